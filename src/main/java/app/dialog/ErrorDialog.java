package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A page of a printed summary: it takes the counts its header shows, a callback for when it has
 * been laid out, and draws everything from its data on renderAll. The pages name these in two
 * ways (QuadeRioFragment: setEtcCount, setDiscountCount, setCallback, renderAll; the device spec
 * sheet: setPageTotal, setPageCount, setOnLoadListener, renderContent); a page implements one of
 * the two sets and each name of the other set calls its pair.
 */
public interface ErrorDialog {
    default void setEtcCount(int count) {
        setPageTotal(count);
    }

    default void setDiscountCount(int count) {
        setPageCount(count);
    }

    default void setCallback(Function0 callback) {
        setOnLoadListener(callback);
    }

    default void renderAll() {
        renderContent();
    }

    default void setPageTotal(int pageTotal) {
        setEtcCount(pageTotal);
    }

    default void setPageCount(int pageCount) {
        setDiscountCount(pageCount);
    }

    default void setOnLoadListener(Function0<Unit> listener) {
        setCallback(listener);
    }

    default void renderContent() {
        renderAll();
    }
}
