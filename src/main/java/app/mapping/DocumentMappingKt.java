package app.mapping;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.Document;
import app.data.DocumentList;

import app.ui.DocumentItem;
import app.ui.DocumentItemList;

public abstract class DocumentMappingKt {
    public static final DocumentItemList toDocumentList(DocumentList documentList) {
        Intrinsics.checkNotNullParameter(documentList, "<this>");
        Iterable iterable = (Iterable)documentList.getDocuments();
        // The list is pre-sized to the source's size when it is a Collection, and to 10 otherwise;
        // an empty source yields an empty DocumentItemList.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<? extends Document> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            arrayList.add(DocumentMappingKt.toDocument((Document)iterator.next()));
        }
        ArrayList arrayList2 = arrayList;
        return new DocumentItemList((List)arrayList2);
    }

    /**
     * Copies seven fields one to one into the item; a null receiver fails at the Kotlin parameter
     * check with a NullPointerException.
     */
    public static final DocumentItem toDocument(Document document) {
        Intrinsics.checkNotNullParameter(document, "<this>");
        // A new item starts unselected, the eighth parameter's default.
        return new DocumentItem(document.getId(), document.getTitle(), document.getCategory(), document.getDescription(), document.getCreatedAt(), document.getFileUrl(), document.getStatus(), false);
    }
}
