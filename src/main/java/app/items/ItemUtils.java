/*
 * Static helpers that walk a map of ItemGroups, each holding a list of RecordItem lists, in the
 * map's iteration order, then list by list and item by item. The same three-level walk is used to
 * copy the whole structure, to turn every item into a Device, and to pick out or label only the
 * items whose count is above zero. A null map is treated as empty. The copying, converting and
 * labelling paths return null instead of a partial result when their catch clause fires.
 */
package app.items;

import app.group.ItemGroup;

import app.plan.Device;
import app.plan.RecordItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ItemUtils {
    /**
     * Returns a map with the same keys in the same order whose groups and item lists are new
     * objects, each RecordItem duplicated through its copy constructor, so edits to the copy do
     * not touch the original's lists. A null original gives an empty map. For a group holding [[a,
     * b], [c]] the copy is a new ItemGroup holding [[a', b'], [c']].
     */
    public static final Map<String, ItemGroup> deepCopy(Map<String, ItemGroup> original) {
        Map<String, ItemGroup> copy = new LinkedHashMap<>();
        try {
            if (original != null) {
                for (Map.Entry<String, ItemGroup> entry : original.entrySet()) {
                    String key = entry.getKey();
                    ItemGroup group = entry.getValue();
                    int size = group.getItems().size();
                    // Placeholders give the new group one slot per source list, which the loop
                    // below fills by position with set(index, …).
                    ArrayList<List<RecordItem>> lists = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        lists.add(new ArrayList<>());
                    }
                    ItemGroup groupCopy = new ItemGroup(lists);
                    int index = 0;
                    for (List<RecordItem> items : group.getItems()) {
                        List<RecordItem> itemsCopy = new ArrayList<>();
                        for (RecordItem item : items) {
                            itemsCopy.add(new RecordItem(item));
                        }
                        groupCopy.getItems().set(index, itemsCopy);
                        // index follows the source list being copied, so copied lists keep their
                        // original order.
                        index++;
                    }
                    copy.put(key, groupCopy);
                }
            }
        } catch (Throwable e) {
            // any failure while copying yields no copy
            return null;
        }
        return copy;
    }

    /**
     * Flattens every item of every group into a Device built from the item's id as text, its
     * title, its description and a true flag, then copies count and name onto it. Unlike
     * collectNonEmpty it keeps items whose count is zero or below. A null map gives an empty list.
     */
    public static final ArrayList<Device> toListEntries(Map<String, ItemGroup> records) {
        try {
            ArrayList<Device> result = new ArrayList<>();
            if (records != null) {
                for (Map.Entry<String, ItemGroup> itemGroup : records.entrySet()) {
                    for (List<RecordItem> items : itemGroup.getValue().getItems()) {
                        for (RecordItem item : items) {
                            Device device = new Device(String.valueOf(item.getId()), item.getTitle(), item.getDescription(), true);
                            device.setCount(item.getCount());
                            device.setName(item.getName());
                            result.add(device);
                        }
                    }
                }
            }
            return result;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Keeps the items with a count above zero, in walk order. The RecordItem objects themselves
     * are added, so changing them changes the items inside the map. A null map gives an empty
     * list.
     */
    public static final ArrayList<RecordItem> collectNonEmpty(Map<String, ItemGroup> records) {
        ArrayList<RecordItem> list = new ArrayList<>();
        if (records != null) {
            for (Map.Entry<String, ItemGroup> itemGroup : records.entrySet()) {
                for (List<RecordItem> items : itemGroup.getValue().getItems()) {
                    for (RecordItem item : items) {
                        if (item.getCount() > 0) {
                            list.add(item);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Labels the items with a positive count, using the title or the name when the title is empty,
     * and adds a space, the count and a fixed suffix character when the count is above one.
     * Example: A with count 1, an untitled item named n with count 3 and C with count 0 give A, n
     * 3 plus the suffix, with C skipped. A null or empty map gives an empty string.
     */
    public static final String joinTitles(Map<String, ItemGroup> groups) {
        try {
            StringBuilder sb = new StringBuilder();
            // size counts only items already written, so skipped zero-count items never leave a
            // stray separator.
            int size = 0;
            if (groups != null) {
                if (groups.isEmpty()) {
                    return "";
                }
                Iterator<Map.Entry<String, ItemGroup>> it = groups.entrySet().iterator();
                while (it.hasNext()) {
                    for (List<RecordItem> items : it.next().getValue().getItems()) {
                        Iterator<RecordItem> it3 = items.iterator();
                        while (it3.hasNext()) {
                            RecordItem item = it3.next();
                            if (item.getCount() > 0) {
                                size++;
                                // The separator is written before every item except the first.
                                if (size > 1) {
                                    sb.append(", ");
                                }
                                if (item.getTitle().length() == 0) {
                                    sb.append(item.getName());
                                } else {
                                    sb.append(item.getTitle());
                                }
                                if (item.getCount() > 1) {
                                    sb.append(" ").append(item.getCount()).append("\uc7a5");
                                }
                            }
                        }
                    }
                }
                return sb.toString();
            }
            // Reached only for a null map, giving the empty builder's text.
            return sb.toString();
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }
}
