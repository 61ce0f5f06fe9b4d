package helper;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Styling of part of a text view's text. */
public final class SpanHelper {
    private SpanHelper() {
    }

    /**
     * Sizes the text before start to prefixSizePx, and the text from start to end to styledSizePx
     * in the colour colorId (flags: the spans' Spanned flags). A null size leaves that part's size.
     */
    public static void applyStyle(TextView tv, Context ctx, int colorId, Float prefixSizePx, Float styledSizePx, int start,
            int end, int flags) {
        SpannableString text = new SpannableString(tv.getText());
        if (prefixSizePx != null) {
            text.setSpan(new AbsoluteSizeSpan(Math.round(prefixSizePx)), 0, start, flags);
        }
        if (styledSizePx != null) {
            text.setSpan(new AbsoluteSizeSpan(Math.round(styledSizePx)), start, end, flags);
        }
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, colorId)), start, end, flags);
        tv.setText(text);
    }
}
