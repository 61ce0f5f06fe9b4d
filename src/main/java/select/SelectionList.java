package select;

/** The lists a card selection can show. */
public class SelectionList {
    public enum Type {
        SERVICECARD
    }
}
