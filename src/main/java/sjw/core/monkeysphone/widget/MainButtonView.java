/*
 * Builds a clickable LinearLayout with three children added in a fixed order: an icon, a title and
 * a small line of sub-text. The icon and the sub-text start hidden. The XML constructor delegates
 * to the code constructor with style 0, which stacks the children, and then copies android:id,
 * android:src and android:text from the attributes. After that, every setter and getter acts
 * directly on one child view.
 */
package sjw.core.monkeysphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu button: an icon over a title (android.R.id.text1) and an optional line of small text
 * under it. In layouts the title is android:text and the icon android:src.
 */
public class MainButtonView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final TextView subTextView;

    public MainButtonView(Context context, AttributeSet attrs) {
        // Built through the context-only constructor, so the superclass never sees attrs; the id,
        // icon and title are therefore copied by hand below, and other View attributes given in
        // XML are not read here.
        this(context, 0);
        TypedArray ids = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.id});
        // NO_ID is kept when the layout gives no id.
        setId(ids.getResourceId(0, NO_ID));
        ids.recycle();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        // A resource id of 0 means android:src is absent, so the icon stays GONE.
        int icon = a.getResourceId(0, 0);
        if (icon != 0) {
            setIcon(icon);
        }
        CharSequence text = a.getText(1);
        // getText returns null when android:text is absent; the title is then left empty.
        if (text != null) {
            setText(text.toString());
        }
        a.recycle();
    }

    /** style 2 lays icon and title side by side; any other style stacks them. */
    public MainButtonView(Context context, int style) {
        super(context);
        setOrientation(style == 2 ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        // The title gets android.R.id.text1 so that callers can find it with findViewById; this is
        // separate from the id of the whole button.
        textView.setId(android.R.id.text1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF212121);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subTextView = new TextView(context);
        subTextView.setGravity(Gravity.CENTER);
        subTextView.setTextColor(0xFF757575);
        subTextView.setTextSize(11);
        subTextView.setVisibility(GONE);
        addView(subTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    /**
     * The icon starts GONE, so setting an image also makes it visible.
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    /** The title's size in pixels. */
    public void setTextSize(int pixels) {
        // COMPLEX_UNIT_PX takes the value as raw pixels, unlike setTextSize(float), which takes
        // sp; 24 gives 24 px at any density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
    }

    /**
     * Only sets the text; the sub-text stays GONE until setSubTextVisibility shows it.
     */
    public void setSubTextView(String text) {
        subTextView.setText(text);
    }

    public CharSequence getSubText() {
        return subTextView.getText();
    }

    public void setSubTextVisibility(int visibility) {
        subTextView.setVisibility(visibility);
    }
}
