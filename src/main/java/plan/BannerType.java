package plan;

/** What a main-screen banner opens: an image set or a web page. */
public enum BannerType {
    IMAGES,
    LINK
}
