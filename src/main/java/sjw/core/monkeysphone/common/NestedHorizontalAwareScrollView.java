package sjw.core.monkeysphone.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Vertical scroll view (nested scrolling) that leaves a mostly sideways drag to its children, so
 * rows that scroll horizontally inside it keep working.
 */
public class NestedHorizontalAwareScrollView extends NestedScrollView {
    private float downX;
    private float downY;

    public NestedHorizontalAwareScrollView(Context context) {
        super(context);
    }

    public NestedHorizontalAwareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
