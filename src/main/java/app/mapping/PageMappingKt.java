/*
 * Static helpers that turn data-layer pages into UI page items. toPageItemList maps each page of a
 * PageList, in order, through toPageItem and wraps the results in a PageItemList.
 */
package app.mapping;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.Page;
import app.data.PageList;

import app.ui.PageItem;
import app.ui.PageItemList;

public abstract class PageMappingKt {
    public static final PageItem toPageItem(Page page) {
        Intrinsics.checkNotNullParameter(page, "<this>");
        // Only the id and name are carried over, and the third argument is always false.
        return new PageItem(page.getId(), page.getName(), false);
    }

    public static final PageItemList toPageItemList(PageList page) {
        Intrinsics.checkNotNullParameter(page, "<this>");
        Iterable iterable = (Iterable)page.getPages();
        // Capacity comes from the source size when it is a Collection, and is 10 otherwise; item
        // order follows the iterator.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<? extends Page> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            arrayList.add(PageMappingKt.toPageItem((Page)iterator.next()));
        }
        ArrayList arrayList2 = arrayList;
        return new PageItemList((List)arrayList2);
    }
}
