/*
 * Holds a static doNothing method, which takes no arguments and has no effect.
 */
package app.util;

public abstract class EmptyHelper {

    public static void doNothing() { }
}
