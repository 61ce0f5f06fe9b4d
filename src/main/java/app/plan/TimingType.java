package app.plan;

/**
 * When an add-on's charge falls; EARLY ones are charged in the first month.
 */
public enum TimingType {
    NONE,
    EARLY
}
