/*
 * Moves a ViewPager2 on one page by animating a fake drag across its full width, eased in and out.
 * When that cannot work, it falls back to an animated setCurrentItem.
 */
package home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

/** Swipes a pager one page on, drawn out over the given time. */
public final class PagerAutoScroller {
    private PagerAutoScroller() {
    }

    public static void scroll(ViewPager2 pager, long duration) {
        int width = pager.getWidth();
        // A width of 0 means the pager is not laid out yet, and a fake drag already running cannot
        // take a second one, so both cases step one page directly.
        if (width == 0 || pager.isFakeDragging()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        // Holds the last animated offset, so each update drags only the difference: with width
        // 1080 and values 300 then 700, it drags by -300 then -400.
        int[] dragged = {0};
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            // If beginFakeDrag did not start a drag, or the drag has ended, the update does
            // nothing.
            if (pager.isFakeDragging()) {
                pager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}
