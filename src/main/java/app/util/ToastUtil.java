/*
 * Shows Android toasts. Every entry point ends in one of two builders: show with a duration, or
 * showWithGravity. Each builder makes a Toast from the context and message and displays it at
 * once. The other methods pass their arguments through unchanged, so any change in behaviour
 * belongs in those two builders.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastUtil {

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** A toast placed by gravity (e.g. Gravity.CENTER) instead of at the bottom. */
    public static void showWithGravity(Context context, String message, int gravity, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        // Gravity replaces the default bottom placement; the zero x and y offsets keep the toast
        // at the gravity's anchor with no shift.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    // The names its callers use for the members above.
    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * This centers nothing by itself: the toast lands wherever the passed gravity puts it, the
     * same as showAtGravity and showAt.
     */
    public static void showCentered(Context context, String message, int gravity, int duration) {
        showWithGravity(context, message, gravity, duration);
    }

    public static void showAtGravity(Context context, String message, int gravity, int duration) {
        showWithGravity(context, message, gravity, duration);
    }

    public static void showAt(Context context, String message, int gravity, int duration) {
        showWithGravity(context, message, gravity, duration);
    }

    public static void showWithDuration(Context context, String message, int duration) {
        show(context, message, duration);
    }

    /** A long toast in the middle of the screen. */
    public static void showPopup(Context context, String message) {
        showWithGravity(context, message, android.view.Gravity.CENTER, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String message, int gravity, int duration) {
        showWithGravity(context, message, gravity, duration);
    }
}
