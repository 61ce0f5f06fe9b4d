/*
 * Item animator that applies every add, remove, move and change at once. Each animate method
 * reports the change finished straight away and returns false, which tells RecyclerView there is
 * nothing for runPendingAnimations to run. The end and pending hooks are therefore empty, and
 * isRunning always returns false.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class NoAnimationItemAnimator extends SimpleItemAnimator {
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder item) {
        dispatchRemoveFinished(item);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder item) {
        dispatchAddFinished(item);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder item, RecyclerView.ViewHolder item2, int fromTop, int fromStart, int toTop, int toEnd) {
        // true marks the old holder and false the new one.
        dispatchChangeFinished(item, true);
        dispatchChangeFinished(item2, false);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder item, int fromTop, int fromStart, int toTop, int toEnd) {
        dispatchMoveFinished(item);
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) { }

    @Override
    public void runPendingAnimations() { }

    @Override
    public void endAnimations() { }

    @Override public boolean isRunning() { return false; }
}
