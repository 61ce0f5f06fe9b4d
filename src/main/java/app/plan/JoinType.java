package app.plan;

/**
 * How the customer joins: new line, number portability or device change.
 */
public enum JoinType {
    NONE,
    NEW,
    MNP,
    CHANGE
}
