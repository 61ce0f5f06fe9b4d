package sjw.core.monkeysphone.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of zoomable photos. A pinch on a page fitted to the screen (vertical fit mode) zooms the
 * photo instead of turning the page, and a pointer the pager lost track of during a zoom does
 * not end the gesture with an error.
 */
public class PhotoZoomViewPager extends ViewPager {
    private boolean verticalFitMode;

    public PhotoZoomViewPager(Context context) {
        super(context);
    }

    public PhotoZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalFitMode(boolean verticalFitMode) {
        this.verticalFitMode = verticalFitMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (verticalFitMode && ev.getPointerCount() > 1) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
