/*
 * Feeds a pager's RecyclerView adapter with banner images that wrap around without end: the item
 * count is Integer.MAX_VALUE, and each position maps to a banner by modulo. Each page is a bare
 * full-size ImageView. Its background colour is parsed from the banner's link string, with white
 * when that fails. Taps report the banner index through onSelected. Press, release and cancel
 * report through onTouch, so the caller can hold the auto-scroll while a finger is down.
 */
package home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.functions.Function1;

import plan.BannerItem;

/**
 * The main screen's banner pager: the banners repeat endlessly (position modulo their count). A
 * tap reports the banner's index; touches on a page report their action (down, up, cancel) so
 * the auto-scroll can pause while a finger rests on it.
 */
public class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.Holder> {
    private final Context context;
    private final List<BannerItem> items;
    private final Function1<Integer, ?> onSelected;
    private final Function1<Integer, ?> onTouch;

    @SuppressWarnings("unchecked")
    public BannerPagerAdapter(Context context, List items, Function1<Integer, ?> onSelected, Function1<Integer, ?> onTouch) {
        this.context = context;
        this.items = items;
        this.onSelected = onSelected;
        this.onTouch = onTouch;
    }

    /** The number of distinct banners. */
    public int getRealCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The modulo turns the huge adapter position into a banner index: with 3 banners, position
        // 7 gives index 1. The click lambda captures this index, not the position.
        int index = position % items.size();
        BannerItem item = items.get(index);
        // Color.parseColor throws on a string that is not a colour, and the catch then paints the
        // page white.
        try {
            holder.image.setBackgroundColor(Color.parseColor(item.getLink()));
        } catch (Exception e) {
            holder.image.setBackgroundColor(Color.WHITE);
        }
        Glide.with(context).load(item.getImageUrl()).into(holder.image);
        holder.image.setOnClickListener(v -> onSelected.invoke(index));
        // Returning false leaves the event unconsumed, so the click listener above still fires on
        // a tap.
        holder.image.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onTouch.invoke(action);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // An empty list must report 0, since the modulo in onBindViewHolder would divide by zero.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
