package plan;

/** One carrier of the server's carrier list. */
public class TelecomItem {
    private final String name;

    public TelecomItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
