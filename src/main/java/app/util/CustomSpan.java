package app.util;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Opens up the lines of a notice: below each line it adds a share of the font's height (a third
 * unless another share is given), so wrapped and indented lines stay apart.
 */
public class CustomSpan implements LineHeightSpan {
    private static final float DEFAULT_SPACING = 1f / 3;
    private final float spacing;

    public CustomSpan() {
        this(null);
    }

    public CustomSpan(Float spacing) {
        this.spacing = spacing == null ? DEFAULT_SPACING : spacing;
    }

    /** Java's form of the constructor with the share left to its default when bit 0 of mask is set. */
    public CustomSpan(Float spacing, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : spacing);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int extra = Math.round((fm.descent - fm.ascent) * spacing);
        fm.descent += extra;
        fm.bottom += extra;
    }
}
