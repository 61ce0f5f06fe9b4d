package app.plan;

/**
 * An entry found by its id or name in a searchable list. Each entry overrides what it has; the
 * defaults answer "nothing".
 */
public interface Labeled {

    default String getId() {
        return null;
    }

    default String getHeadline() {
        return "";
    }

    /**
     * The entry's own text when it contains text (ignoring case), else null.
     */
    default String findMatch(String text) {
        return null;
    }

    /**
     * The entry's name when it contains name (ignoring case), else null.
     */
    default String matchName(String name) {
        return null;
    }
}
