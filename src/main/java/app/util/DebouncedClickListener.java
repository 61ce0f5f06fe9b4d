/*
 * Passes a click on to the wrapped callback only if at least intervalMillis have passed on the
 * monotonic clock since the last accepted click.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener{

    private int intervalMillis;

    private long lastClickTime;

    private Function1 clickListener;


    public DebouncedClickListener(int intervalMillis, Function1 onSingleClick){
        super();

        Intrinsics.checkNotNullParameter(onSingleClick, "onSingleClick");
        this.intervalMillis = intervalMillis;
        this.clickListener = onSingleClick;
    }

    @Override
    public void onClick(View v) {

        Intrinsics.checkNotNullParameter(v, "view");
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - this.lastClickTime;
        // Clicks arriving within the interval of the last accepted click are ignored
        if (elapsedTime < this.intervalMillis) {
            return;
        } else {
            // Only accepted clicks move the window. With 500 ms, clicks at 1000, 1300 and 1600 ms
            // deliver the first and third, because 1300 and 1600 are both measured from 1000.
            this.lastClickTime = currentClickTime;
            this.clickListener.invoke(v);
        }
    }
}
