package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to onSingleClick only when 500 ms have passed since the
 * last one, so a double tap opens a screen or sends a request once.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public void onSingleClick(View view) {
    }
}
