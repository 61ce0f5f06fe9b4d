package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Maker;

/**
 * The app's stored settings and session: login, member, push registration and screen options,
 * kept as strings in one preferences file.
 */
public abstract class ConfigUtils {
    private static final String[] LOGIN_KEYS = {"mIdx", "mMail", "mPass", "mLogin", "encrypted", "mDeviceId"};
    private static final String[] USER_KEYS = {"mName", "mTelephone", "mAddress", "mCity", "mCity2", "mCity3"};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when the key was never written.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The member index the login answer carried.
     */
    public static String getMemberIdx(Context context) {
        return getString(context, "mIdx");
    }

    /**
     * A successful login answers with the member index as its message.
     */
    public static void saveLoginInfo(Context context, String memberIdx) {
        putString(context, "mIdx", memberIdx);
    }

    public static String getRegiId(Context context) {
        return getString(context, "mRegi");
    }

    public static void setRegistrationId(Context context, String registrationId) {
        putString(context, "mRegi", registrationId);
    }

    public static Maker getDefaultMaker(Context context) {
        return new Maker(getString(context, "defaultMaker"), "Y".equals(getString(context, "defaultMakerOn")));
    }

    public static void setDefaultMaker(Context context, String makerName, boolean isDefault) {
        putString(context, "defaultMaker", makerName);
        putString(context, "defaultMakerOn", isDefault ? "Y" : "N");
    }

    public static void clearLoginInfo(Context context) {
        remove(context, LOGIN_KEYS);
    }

    public static void clearUserInfo(Context context) {
        remove(context, USER_KEYS);
    }

    private static void remove(Context context, String[] keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Whether the server's last pay check found the member's paid period running.
     */
    public static void setPayChecked(Context context, boolean paid) {
        putString(context, "payChecked", paid ? "Y" : "N");
    }

    /**
     * getString, under the name the contract forms use.
     */
    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    // The names its callers use for the members above.
    public static String getConfigValue(Context context, String key) {
        return getString(context, key);
    }

    public static String getPref(Context context, String key) {
        return getString(context, key);
    }

    public static String getMemberIndex(Context context) {
        return getMemberIdx(context);
    }

    public static String getMIdx(Context context) {
        return getMemberIdx(context);
    }

    // The names the mobile consultation screen uses.

    /**
     * The stored value, or def when the key was never written.
     */
    public static String getString(Context context, String key, String def) {
        String value = getString(context, key);
        return value.isEmpty() ? def : value;
    }

    public static String getConfigOrDefault(Context context, String key, String def) {
        return getString(context, key, def);
    }

    /** The member the app is logged in as, the key of the member's own data. */
    public static String getUserKey(Context context) {
        return getMemberIdx(context);
    }

    public static String getConfig(Context context) {
        return getUserKey(context);
    }

    /** The seller's name printed at the head of a price sheet. */
    public static String getConfigRoot(Context context) {
        return getString(context, "mName");
    }

    /** The stored value, or the fallback when the key was never written (or is empty). */
    public static String getStringOrDefault(Context context, String key, String fallback) {
        String value = getString(context, key);
        return value.isEmpty() ? fallback : value;
    }

    /** The member the phrase list is kept for: getMemberIdx, under the cable screen's name. */
    public static String getInstance(Context context) {
        return getMemberIdx(context);
    }

    /** The stored value, or def when the key was never written (or holds ""). */
    public static String getConfig(Context context, String key, String def) {
        String value = getString(context, key);
        return value.isEmpty() ? def : value;
    }

    /** The code that identifies the logged-in member to the server (the member index). */
    public static String getUserCode(Context context) {
        return getMemberIdx(context);
    }

    public static String getRemoteString(Context context, String key, String def) {
        return getString(context, key, def);
    }

    /** The member's region (the city the login's member info gave), the notices are chosen by. */
    public static String getRegion(Context context) {
        return getString(context, "mCity");
    }
}
