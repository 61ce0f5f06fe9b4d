package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.UUID;
import telecom.Carrier;
import app.plan.DetailInfo;
import addon.AddonPlan;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.io.IOException;
import java.io.FileOutputStream;
import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.core.text.HtmlCompat;
import android.widget.TextView;
import android.text.style.ForegroundColorSpan;
import android.text.Spanned;
import android.text.SpannableString;
import android.os.Parcelable;
import android.graphics.Bitmap;

/**
 * Small text, resource and device helpers shared by the app.
 */
public abstract class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, "" or text of spaces only.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The value under the key if it is of the given type, else null.
     */
    @SuppressWarnings("deprecation")
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getSerializable(key, type);
        }
        Serializable value = bundle.getSerializable(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * A view intent for a link (web page, store page or app scheme).
     */
    public static Intent createIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * This installation's id, made once and kept in the settings.
     */
    public static String getUuid(Context context) {
        String uuid = ConfigUtils.getString(context, "pUuid");
        if (isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            ConfigUtils.putString(context, "pUuid", uuid);
        }
        return uuid;
    }

    /**
     * The line number of the SIM, or "" when there is none or the permission is not granted.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager == null) metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        else windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager == null) metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        else windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * A size in pixels (a dimension) as the value to set in dip on this screen.
     */
    public static float getScaledTextSize(Context context, WindowManager windowManager, int pixels) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return pixels / metrics.density;
    }

    /**
     * The number formed by the leading digits ("12개월" gives 12), or -1 when the text does not
     * start with a digit.
     */
    public static int parseLeadingInt(String text) {
        int end = 0;
        while (text != null && end < text.length() && end < 9 && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Integer.parseInt(text.substring(0, end));
    }

    /**
     * The first number in the text, commas inside it ignored ("1,500 MB" gives 1500), or -1 when
     * the text holds no digit.
     */
    public static int extractNumber(String text) {
        int start = 0;
        while (text != null && start < text.length() && !Character.isDigit(text.charAt(start))) {
            start++;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = start; text != null && i < text.length() && digits.length() < 9; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (c != ',') {
                break;
            }
        }
        return digits.length() == 0 ? -1 : Integer.parseInt(digits.toString());
    }

    /**
     * The number in the text with thousands separators and at most two decimals ("1500" gives
     * "1,500").
     */
    public static String formatNumber(String number) {
        return new DecimalFormat("#,##0.##").format(Double.parseDouble(number));
    }

    /**
     * The part of a monthly value left from the given day to the month's end, that day included
     * (day 16 of a 30-day month leaves half); whole values are rounded down.
     */
    public static double adjustByDate(double value, boolean wholeNumber, Calendar today) {
        int days = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        double left = value * (days - today.get(Calendar.DAY_OF_MONTH) + 1) / days;
        return wholeNumber ? Math.floor(left) : left;
    }

    /**
     * A size whose longer side is at most max, keeping the aspect: longSide x shortSide in, the
     * scaled pair in the same order out ({4000, 3000} with max 1000 gives {1000, 750}).
     */
    public static int[] getResizedSize(Context context, int longSide, int shortSide, int max) {
        if (longSide <= max) {
            return new int[]{longSide, shortSide};
        }
        return new int[]{max, Math.max(1, Math.round((float) shortSide * max / longSide))};
    }

    /**
     * A content URI for a file of the app, served by its FileProvider ("<package>.fileprovider").
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** A Serializable extra of the intent, or null when absent or of another type. */
    public static <T extends Serializable> T getSerializableExtra(Intent intent, String key, Class<T> type) {
        Serializable value = intent.getSerializableExtra(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The number with thousands separators ("1,500"). */
    public static String formatNumber(int number) {
        return new DecimalFormat("#,##0").format(number);
    }

    /**
     * The first decimal number in the text, commas inside it ignored ("1.5 GB" gives 1.5), or 0
     * when the text holds no digit.
     */
    public static double parseDouble(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d[\\d,]*(\\.\\d+)?").matcher(text == null ? "" : text);
        return m.find() ? Double.parseDouble(m.group().replace(",", "")) : 0;
    }

    /**
     * Starts the intent, or says so when no app can take it.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.show(context, "실행할 수 있는 앱이 없습니다.");
        }
    }

    /** An amount in won ("1,500원"); with sign, a positive amount is shown as "+1,500원". */
    public static String formatPrice(int amount, boolean withSign) {
        return (withSign && amount > 0 ? "+" : "") + formatNumber(amount) + "원";
    }

    /** The amount with separators alone ("1,500"): its callers add the unit. */
    public static String formatPrice(int amount) {
        return formatNumber(amount);
    }

    /** The number in a text such as "(33,000원)": its digits only, 0 when it has none. */
    public static int toInt(String text) {
        int value = extractNumber(text);
        return Math.max(value, 0);
    }

    /** Text with HTML markup (as the server writes notices) as styled text. */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** A server text for a TextView: its line breaks written as "<br>" or "\\n" become new lines. */
    public static String formatText(String text) {
        return text == null ? "" : text.replaceAll("(?i)<br\\s*/?>", "\n").replace("\\n", "\n");
    }

    /** Shows text in the given colour. */
    public static void setColoredText(TextView view, String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    /** A text with "{telecom}" replaced by the carrier's name. */
    public static String resolveCarrierText(Carrier carrier, String text) {
        return text == null ? "" : text.replace("{telecom}", carrier == null ? "" : carrier.name());
    }

    public static <T extends Serializable> T getSerializable(Intent intent, String key, Class<T> type) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : getSerializable(extras, key, type);
    }

    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getParcelable(key, type);
        }
        Parcelable value = bundle.getParcelable(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T extends Parcelable> Parcelable[] getParcelableArray(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getParcelableArray(key, type);
        }
        return bundle.getParcelableArray(key);
    }

    public static Intent buildDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    public static Intent createViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** Opens a web page in the browser; title names it in the chooser. */
    public static void openWebPage(Context context, String url, String title) {
        context.startActivity(Intent.createChooser(createViewIntent(url), title));
    }

    public static void openLink(Context context, String url, String title) {
        openWebPage(context, url, title);
    }

    /** Logs a screen event (Firebase Analytics). */
    public static void trackEvent(Context context, String name, String value) {
        Bundle params = new Bundle();
        params.putString("item_name", value);
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    /** Saves a bitmap as PNG in the app's storage folder. */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName, int quality) {
        File file = new File(StorageUtils.getStorageDir(context), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A chooser to share the files (images) together.
     */
    public static Intent buildMergedIntent(Context context, java.util.ArrayList files) {
        java.util.ArrayList<Uri> uris = new java.util.ArrayList<>();
        for (Object file : files) {
            uris.add(getFileUri(context, (File) file));
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, null);
    }

    /**
     * A chooser to share one PDF file.
     */
    public static Intent buildShareIntent(Context context, File pdf) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, getFileUri(context, pdf)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, null);
    }

    /**
     * Whether the add-on was chosen for another plan: its code differs from the plan's and its
     * price is above the plan price, or the device is not bought.
     */
    public static boolean isMismatch(AddonPlan addon, int planPrice, String planCode, String deviceName) {
        if (addon == null || isEmpty(addon.getCode())) {
            return false;
        }
        return (deviceName != null && deviceName.contains("미구매")) || (planCode != null && !addon.getCode().equals(planCode) && addon.getPrice(true) > planPrice);
    }

    private static Calendar offset(DetailInfo info, Calendar base) {
        Calendar date = (Calendar) base.clone();
        if (info != null) {
            date.add(Calendar.MONTH, info.getMonthOffset());
            date.add(Calendar.DAY_OF_MONTH, info.getDayOffset());
        }
        return date;
    }

    /** The last day an offer holds: its months and days counted from the given date. */
    public static String getDeadlineText(DetailInfo info, Calendar base) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(offset(info, base).getTime());
    }

    /** The period an offer runs: from the given date to its deadline. */
    public static String formatPeriod(DetailInfo info, Calendar base) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
        return format.format(base.getTime()) + " ~ " + format.format(offset(info, base).getTime());
    }

    /** How many months the offer runs from the given date ("N개월"). */
    public static String formatMonthsSince(DetailInfo info, Calendar base) {
        return (info == null ? 0 : info.getMonthOffset()) + "개월";
    }

    /**
     * The status bar's height in pixels (the dialogs keep twice this free around them); 24dp when
     * the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(android.app.Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) return;
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /** A parcelable list argument, or null (the typed read from API 33 on). */
    public static <T extends android.os.Parcelable> java.util.ArrayList<T> getParcelableList(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) return null;
        return android.os.Build.VERSION.SDK_INT >= 33 ? bundle.getParcelableArrayList(key, type) : bundle.getParcelableArrayList(key);
    }

    /**
     * Gives the start screen a light status bar on its own background colour.
     */
    public static void initWindow(android.app.Activity activity) {
        android.view.Window window = activity.getWindow();
        window.setStatusBarColor(android.graphics.Color.WHITE);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Runs the action only while a member is logged in (a member index is stored).
     */
    public static void runIfLoggedIn(Context context, Runnable action) {
        if (!isEmpty(ConfigUtils.getMemberIdx(context))) {
            action.run();
        }
    }

    /**
     * Tells that the server could not be reached and offers to try again.
     */
    public static void retryOnNetworkError(Context context, Runnable retry) {
        new ConfirmDialog(context)
                .setMessage("서버와의 연결에 실패하였습니다.\n다시 시도하시겠습니까?")
                .setOnConfirmListener(v -> retry.run())
                .setCancelListener(null)
                .show();
    }

    /**
     * The names the contract forms use: the number in a text (extractNumber), a number with
     * separators, signed when asked, and HTML as styled text.
     */
    public static int parseInt(String text) {
        return extractNumber(text);
    }

    public static String formatAmount(int number) {
        return formatNumber(number);
    }

    public static String formatNumber(int number, boolean withSign) {
        return (withSign && number > 0 ? "+" : "") + formatNumber(number);
    }

    public static Spanned toDisplayText(String html) {
        return fromHtml(html);
    }

    // The names its callers use for the members above.
    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static String format(int number) {
        return formatNumber(number);
    }

    public static String format(String number) {
        return formatNumber(number);
    }

    public static String withComma(String number) {
        return formatNumber(number);
    }

    public static <T extends Serializable> T getExtra(Bundle bundle, String key, Class<T> type) {
        return getSerializable(bundle, key, type);
    }

    public static <T extends Serializable> T getExtra(Intent intent, String key, Class<T> type) {
        return getSerializable(intent, key, type);
    }

    public static Intent createBrowserIntent(String link) {
        return createIntent(link);
    }

    public static Spanned toSpanned(String html) {
        return fromHtml(html);
    }

    /** A kind left unset: null or its NONE value. */
    public static boolean isEmpty(Enum<?> kind) {
        return kind == null || "NONE".equals(kind.name());
    }

    // ---- The cable screen's names for the helpers above, and its counts of mobile lines.

    public static String applyCarrier(Carrier carrier, String text) {
        return resolveCarrierText(carrier, text);
    }

    public static float scaleTextSize(Context context, WindowManager windowManager, int pixels) {
        return getScaledTextSize(context, windowManager, pixels);
    }

    public static String formatPriceText(String number) {
        return formatNumber(number);
    }

    public static void saveImage(Context context, Bitmap bitmap, String fileName, int quality) {
        saveBitmap(context, bitmap, fileName, quality);
    }

    /**
     * The mobile lines with a plan; with bundledOnly, only those the named bundle takes (every
     * line with a plan when no bundle is named).
     */
    public static int countPlans(Carrier carrier, String bundleName, app.plan.CartItem[] lines, boolean bundledOnly) {
        int count = 0;
        for (app.plan.CartItem line : lines) {
            if (line != null && !isEmpty(line.getPlanCode())
                    && (!bundledOnly || isEmpty(bundleName) || line.supportsBundle(carrier, bundleName))) {
                count++;
            }
        }
        return count;
    }

    /**
     * The line positions whose plan differs between the two lists (a line added, removed or on
     * another plan); with priceToo a changed fee counts as well.
     */
    public static int countDifferences(Carrier carrier, app.plan.CartItem[] before, app.plan.CartItem[] now, boolean priceToo) {
        int count = 0;
        for (int i = 0; i < Math.max(before.length, now.length); i++) {
            app.plan.CartItem a = i < before.length ? before[i] : null;
            app.plan.CartItem b = i < now.length ? now[i] : null;
            if ((a == null) != (b == null)) {
                count++;
            } else if (a != null && (!a.getPlanCode().equals(b.getPlanCode())
                    || priceToo && a.getMonthlyFee() != b.getMonthlyFee())) {
                count++;
            }
        }
        return count;
    }

    public static int getScreenSize(WindowManager windowManager) {
        return getScreenWidth(windowManager);
    }

    public static int parseNumber(String text) {
        return extractNumber(text);
    }

    public static <T extends Parcelable> T getParcelableCompat(Bundle bundle, String key, Class<T> type) {
        return getParcelable(bundle, key, type);
    }

    public static <T extends Serializable> T getSerializableCompat(Bundle bundle, String key, Class<T> type) {
        return getSerializable(bundle, key, type);
    }

    /** The text, or "" for null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** A plan's description as shown: HTML, its line breaks kept. */
    public static CharSequence formatDescription(String text) {
        return app.text.HtmlTextUtils.format(text);
    }

    /**
     * The size {width, height} of a width x height picture brought to the given width, its
     * proportions kept (e.g. 2000 x 1000 to 1000 gives 1000 x 500).
     */
    public static int[] getScaledSize(Context context, int width, int height, int targetWidth) {
        return new int[]{targetWidth, width == 0 ? 0 : (int) ((long) height * targetWidth / width)};
    }

    /** A Parcelable extra of the intent, or null when absent or of another type. */
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key, Class<T> type) {
        return getParcelable(intent.getExtras(), key, type);
    }

    /** No value: null, empty or "null". */
    public static boolean isEmptyValue(String value) {
        return isEmpty(value) || "null".equals(value);
    }

    /** A price given as digits, with separators ("1234500" gives "1,234,500"); other text as it is. */
    public static String formatPrice(String amount) {
        try {
            return formatPrice(Integer.parseInt(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager manager =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int screenHeight(WindowManager windowManager) {
        return getScreenHeight(windowManager);
    }
}
