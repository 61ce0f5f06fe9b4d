package app.insurance;

import android.text.TextUtils;

/**
 * The HTML line that describes a plan in the plan list: the text, bold if asked, after an optional
 * title.
 */
public final class PlanInfo {
    private PlanInfo() {
    }

    public static String build(boolean bold, String title, String text) {
        String body = TextUtils.htmlEncode(text == null ? "" : text);
        if (bold) {
            body = "<b>" + body + "</b>";
        }
        return title == null || title.isEmpty() ? body : TextUtils.htmlEncode(title) + "<br>" + body;
    }
}
