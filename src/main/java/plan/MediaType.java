package plan;

/** What a plan's media opens: its images in a popup, or a link in the browser. */
public enum MediaType {
    IMAGES,
    LINK
}
