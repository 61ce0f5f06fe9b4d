package plan;

import java.util.ArrayList;

/**
 * A main-screen banner: its title and image with its background colour (link), and, in the
 * detail answer, what it opens (type and contents: image addresses, or the page address first).
 */
public class BannerItem {
    private final String title;
    private final String imageUrl;
    private final String link;
    private final BannerType type;
    private final ArrayList<String> contents;

    public BannerItem(String title, String imageUrl, String link, BannerType type, ArrayList<String> contents) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
        this.type = type;
        this.contents = contents;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public BannerType getType() {
        return type;
    }

    public ArrayList<String> getContents() {
        return contents;
    }
}
