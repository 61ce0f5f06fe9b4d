package app.plan;

/**
 * An entry shown in a list, with the number it is shown and ordered by.
 */
public interface Displayable {

    default int getRemainder() {
        return 0;
    }

    default int getLevel() {
        return 0;
    }

    /** Higher shows first. */
    default int getPriority() {
        return getLevel();
    }
}
