/*
 * Holds a fixed array of banner frames and reads a frame's image address, colour or show time by
 * index. Valid indexes run from zero to size minus one; any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package plan;

/** The images one banner slot rotates through, each with its background colour and show time. */
public class InstallAction {
    public static class Item {
        final String imageUrl;
        final String color;
        final int duration;

        public Item(String imageUrl, String color, int duration) {
            this.imageUrl = imageUrl;
            this.color = color;
            this.duration = duration;
        }
    }

    /**
     * The caller's array, kept as given and not copied.
     */
    private final Item[] items;

    public InstallAction(Item[] items) {
        this.items = items;
    }

    public String getImageUrl(int index) {
        return items[index].imageUrl;
    }

    public String getColor(int index) {
        return items[index].color;
    }

    public int getDuration(int index) {
        return items[index].duration;
    }

    public int size() {
        return items.length;
    }
}
