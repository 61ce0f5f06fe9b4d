/*
 * Stores the given MobileServiceApi in the activity's detailViewModel field, replacing whatever
 * that field held before.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api2.MobileServiceApi;

public abstract class CallbackBinder {
    public static void bindCallback(MobileDetailActivity activity, MobileServiceApi api) {
        activity.detailViewModel = api;
    }
}
