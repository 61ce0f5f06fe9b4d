package app.model;

/**
 * The maker chosen as default on the device lists, and whether the choice is on.
 */
public final class Maker {
    private final String name;
    private final boolean isDefault;

    public Maker(String name, boolean isDefault) {
        this.name = name;
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
