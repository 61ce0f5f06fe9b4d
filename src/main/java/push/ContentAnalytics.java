/*
 * Sends a select_content analytics event whose bundle carries the caller's value under the key
 * tag; any exception thrown while getting the instance or logging is swallowed.
 */
package push;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a content selection to Firebase Analytics with the given tag value.
 */
public abstract class ContentAnalytics {
    private static String tagKey = "tag";

    public static void logContentSelected(Context context, String tagValue) {
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            Bundle params = new Bundle();
            params.putString(tagKey, tagValue);
            analytics.logEvent("select_content", params);
        } catch (Exception ignored) {}
    }
}
