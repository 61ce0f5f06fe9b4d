/*
 * Exposes one static check, isEnabled, whose answer is always true.
 */
package app.insurance;

public abstract class DefaultFlags {
    public static boolean isEnabled() {
        return true;
    }
}
