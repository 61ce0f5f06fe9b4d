package store;

import java.util.ArrayList;
import java.util.List;

/**
 * The comparison list last shown on the mobile screen, so that an unchanged list is not shown
 * again unless asked for.
 */
public final class CompareStore {

    public static final CompareStore shared = new CompareStore();

    private List<?> lastList;

    private CompareStore() {
    }

    /** Whether items equal the list last shown; items becomes the list last shown. */
    public synchronized boolean isSameList(List<?> items) {
        boolean same = lastList != null && lastList.equals(items);
        lastList = items == null ? null : new ArrayList<>(items);
        return same;
    }
}
