package app.text;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Text helpers: HTML to styled text, and the Korean phone and business-number formats.
 */
public final class HtmlTextUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private HtmlTextUtils() {
    }

    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** "01012345678" gives "010-1234-5678", "0212345678" gives "02-1234-5678"; other input as is. */
    public static String formatPhoneNumber(String phone) {
        String d = digits(phone);
        if (d.startsWith("02") && (d.length() == 9 || d.length() == 10)) {
            return d.substring(0, 2) + "-" + d.substring(2, d.length() - 4) + "-" + d.substring(d.length() - 4);
        }
        if (d.length() == 10 || d.length() == 11) {
            return d.substring(0, 3) + "-" + d.substring(3, d.length() - 4) + "-" + d.substring(d.length() - 4);
        }
        return phone;
    }

    /** Business number 3-2-5 as the digits come: "1234" gives "123-4", "1234567890" "123-45-67890". */
    public static String formatBusinessNumber(String number) {
        String d = digits(number);
        if (d.length() > 10) {
            d = d.substring(0, 10);
        }
        if (d.length() <= 3) {
            return d;
        }
        if (d.length() <= 5) {
            return d.substring(0, 3) + "-" + d.substring(3);
        }
        return d.substring(0, 3) + "-" + d.substring(3, 5) + "-" + d.substring(5);
    }

    /** 050 numbers 4-4-4 as the digits come: "05071234567" gives "0507-1234-567". */
    public static String formatPhone050(String number) {
        String d = digits(number);
        if (d.length() > 12) {
            d = d.substring(0, 12);
        }
        if (d.length() <= 4) {
            return d;
        }
        if (d.length() <= 8) {
            return d.substring(0, 4) + "-" + d.substring(4);
        }
        return d.substring(0, 4) + "-" + d.substring(4, 8) + "-" + d.substring(8);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /**
     * Whether a server answer's result code reports success ("Y").
     */
    public static boolean isValid(String resultCode) {
        return "Y".equals(resultCode);
    }

    // The names its callers use for toSpanned; format keeps the text's line breaks.
    public static Spanned fromHtml(String html) {
        return toSpanned(html);
    }

    public static Spanned format(String text) {
        return toSpanned(text == null ? null : text.replace("\n", "<br>"));
    }

    /**
     * The text with its characters from start to end in the colour and type style (Typeface
     * constants), e.g. the "전면" of "전면 12MP".
     */
    public static CharSequence styleText(String text, int color, int start, int end, int style) {
        android.text.SpannableString styled = new android.text.SpannableString(text);
        styled.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new android.text.style.StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /**
     * styleText with the arguments whose bit is set in mask left to their defaults: start 0 (bit
     * 2), end the first word's end (bit 3), style normal (bit 4).
     */
    public static CharSequence styleText$default(String text, int color, int start, int end, int style, int mask, Object marker) {
        int wordEnd = text.indexOf(' ');
        return styleText(text, color, (mask & 4) != 0 ? 0 : start, (mask & 8) != 0 ? (wordEnd < 0 ? text.length() : wordEnd) : end,
                (mask & 16) != 0 ? android.graphics.Typeface.NORMAL : style);
    }
}
