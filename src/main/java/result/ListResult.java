package result;

import java.util.List;

/**
 * The answer of a list lookup: whether it succeeded, its rows, and the server's message.
 */
public class ListResult {
    private final boolean success;
    private final List items;
    private final String message;

    public ListResult(boolean success, List items, String message) {
        this.success = success;
        this.items = items;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }
}
