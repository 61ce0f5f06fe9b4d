package util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

/**
 * Builds a bulleted list from detail lines: one paragraph a non-blank line, each with a bullet of
 * the given radius and gap (dp) in the given colour; with html, a line's tags (&lt;b&gt; …) style it.
 */
public class DetailTextFormatter {
    private final int bulletRadius;
    private final int gapWidth;
    private final boolean html;
    private final int color;

    public DetailTextFormatter(Context context, int bulletRadiusDp, int gapWidthDp, boolean html, int colorRes) {
        this.bulletRadius = toPx(context, bulletRadiusDp);
        this.gapWidth = toPx(context, gapWidthDp);
        this.html = html;
        this.color = ContextCompat.getColor(context, colorRes);
    }

    private static int toPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The lines as bulleted paragraphs; empty when every line is blank. */
    public CharSequence format(String[] lines) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String line : lines) {
            if (line == null || line.trim().isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            int start = text.length();
            text.append(html ? HtmlCompat.fromHtml(line, HtmlCompat.FROM_HTML_MODE_LEGACY) : line);
            text.setSpan(new BulletSpan(gapWidth, color, bulletRadius), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
