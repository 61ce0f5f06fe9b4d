package app.plan;

/**
 * What the customer applies for on a form: a new line, a number port from another carrier, or a
 * device change on the same carrier; NONE when not chosen.
 */
public enum SubscriptionKind {
    NONE,
    NEW,
    MNP,
    CHANGE
}
