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
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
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
}
