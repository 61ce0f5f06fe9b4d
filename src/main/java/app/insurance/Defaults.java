/*
 * Static switch whose isEnabled check always answers true.
 */
package app.insurance;

public abstract class Defaults {
    public static boolean isEnabled() {
        return true;
    }
}
