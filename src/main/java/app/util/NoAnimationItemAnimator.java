package app.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class NoAnimationItemAnimator extends SimpleItemAnimator {
    @Override
    public boolean A(RecyclerView.ViewHolder item) {
        H(item);
        return false;
    }

    @Override
    public boolean x(RecyclerView.ViewHolder item) {
        B(item);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder item, RecyclerView.ViewHolder item2, int fromTop, int fromStart, int toTop, int toEnd) {
        D(item, true);
        D(item2, false);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder item, int fromTop, int fromStart, int toTop, int toEnd) {
        F(item);
        return false;
    }

    @Override
    public void j(RecyclerView.ViewHolder item) { }

    @Override
    public void v() { }

    @Override
    public void k() { }

    @Override public boolean p() { return false; }
}
