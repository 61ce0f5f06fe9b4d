package app.dialog;

import kotlin.jvm.functions.Function0;

/**
 * A page of a printed summary: it takes the counts its header shows, a callback for when it has
 * been laid out, and draws everything from its data on renderAll.
 */
public interface ErrorDialog {
    void setEtcCount(int count);

    void setDiscountCount(int count);

    void setCallback(Function0 callback);

    void renderAll();
}
