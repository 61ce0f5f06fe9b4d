/*
 * Stand-in for the view-tooltip library the main screen uses (not served by the registry): a
 * text bubble in a PopupWindow next to a view, with the settings the app calls. Its arrow is
 * left out; the bubble is drawn as a rounded rectangle of the given colour.
 */
package tooltip;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A builder: colour, corners, padding and text settings go straight onto one TextView, while
 * placement settings wait in fields until show(). show() wraps that TextView in a PopupWindow and
 * posts placement to the anchor, so sizes are measured after layout. The post does nothing if the
 * activity is finishing or close() already ran.
 */
public final class ViewTooltip {
    public enum ALIGN { START, CENTER, END }

    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    /** Fades the bubble in and out. */
    public static final class FadeTooltipAnimation {
    }

    private final Activity activity;
    private final View anchor;
    private final TextView text;
    private final GradientDrawable background = new GradientDrawable();
    private ALIGN align = ALIGN.CENTER;
    private Position position = Position.TOP;
    private int distance;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private boolean clickToHide;
    private boolean autoHide;
    private long autoHideMillis;
    private boolean fade;

    private ViewTooltip(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        text = new TextView(activity);
        text.setBackground(background);
    }

    public static ViewTooltip on(Activity activity, View anchor) {
        return new ViewTooltip(activity, anchor);
    }

    public ViewTooltip color(int color) {
        background.setColor(color);
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        this.align = align;
        return this;
    }

    public ViewTooltip corner(int radius) {
        background.setCornerRadius(radius);
        return this;
    }

    /** The arrow's size: kept as extra distance from the view. */
    public ViewTooltip arrowSize(int size) {
        // Repeated calls add up rather than replace, so calling it twice doubles the gap, unlike
        // the library, where the value sets the arrow's size.
        distance += size;
        return this;
    }

    public ViewTooltip elevation(int elevation) {
        text.setElevation(elevation);
        return this;
    }

    public ViewTooltip margin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        text.setPadding(left, top, right, bottom);
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip textTypeFace(Typeface typeface) {
        text.setTypeface(typeface);
        return this;
    }

    public ViewTooltip text(String value) {
        text.setText(value);
        return this;
    }

    public ViewTooltip textSize(int unit, float size) {
        text.setTextSize(unit, size);
        return this;
    }

    public ViewTooltip textColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long millis) {
        this.autoHide = autoHide;
        this.autoHideMillis = millis;
        return this;
    }

    public ViewTooltip animation(FadeTooltipAnimation animation) {
        fade = animation != null;
        return this;
    }

    public TooltipView show() {
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (fade) {
            popup.setAnimationStyle(android.R.style.Animation_Toast);
        }
        TooltipView view = new TooltipView(popup);
        if (clickToHide) {
            text.setOnClickListener(v -> view.close());
        }
        anchor.post(() -> {
            if (activity.isFinishing() || view.closed) {
                return;
            }
            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = align == ALIGN.START ? 0 : align == ALIGN.END ? anchor.getWidth() - text.getMeasuredWidth()
                    : (anchor.getWidth() - text.getMeasuredWidth()) / 2;
            int y;
            switch (position) {
                case TOP:
                    y = -(anchor.getHeight() + text.getMeasuredHeight() + distance + marginBottom);
                    break;
                case BOTTOM:
                    y = distance + marginTop;
                    break;
                default:
                    y = -(anchor.getHeight() + text.getMeasuredHeight()) / 2;
                    x = position == Position.LEFT ? -text.getMeasuredWidth() - distance - marginRight
                            : anchor.getWidth() + distance + marginLeft;
            }
            popup.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
            if (autoHide) {
                anchor.postDelayed(view::close, autoHideMillis);
            }
        });
        return view;
    }

    /** A shown bubble. */
    public static final class TooltipView {
        private final PopupWindow popup;
        private boolean closed;

        TooltipView(PopupWindow popup) {
            this.popup = popup;
        }

        public void close() {
            closed = true;
            popup.dismiss();
        }
    }
}
