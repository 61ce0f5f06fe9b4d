package app.plan;

/**
 * What a plan entry opens: nothing, a link, a form, an image, or an image with a form.
 */
public enum PlanState {
    NONE,
    URL,
    FORM,
    IMAGE,
    IMAGE_FORM
}
