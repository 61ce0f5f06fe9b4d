/*
 * Bridges a view's first global layout to QuadeRioFragment's stored callback. The callback is read
 * at layout time, so one set after registration is still used.
 */
package app.quaderio;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

// Notifies the fragment's callback once, after the first layout pass
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;

    final QuadeRioFragment fragment;

    ViewLayoutListener(View view, QuadeRioFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Detaching before invoking keeps any relayout that the callback causes from running it
        // again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Function0 callback = fragment.getCallbackValue();
        if (callback != null) {
            callback.invoke();
        }
    }
}
