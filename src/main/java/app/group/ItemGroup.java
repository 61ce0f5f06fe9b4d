package app.group;

import java.util.List;

import app.plan.RecordItem;

/**
 * A group of record items, kept as lists of items (one list per row of the group).
 */
public class ItemGroup {
    private final List<List<RecordItem>> items;

    public ItemGroup(List<List<RecordItem>> items) {
        this.items = items;
    }

    public List<List<RecordItem>> getItems() {
        return items;
    }
}
