package app.plan;

/**
 * The form group a consultation form is printed in: adult, youth, or youth on a device change.
 */
public enum FormConfig {
    ADULT,
    YOUTH,
    YOUTH_CHANGE
}
