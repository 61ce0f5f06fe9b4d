package app.consulting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import sjw.core.monkeysphone.R;
import telecom.Carrier;

/**
 * Opens a carrier's electronic application app (T Form, 스마트 신청서, U+전자신청서) by the carrier's
 * code; where it is not installed, its page in the app store. The package of each carrier's app is
 * a setting (form_app_package_skt, _kt, _lg).
 */
public final class AppLauncher {

    /**
     * Told whether the app (true) or its store page (false) was opened.
     */
    public interface OnAppOpenListener {
        void onAppOpened(boolean launched);
    }

    private AppLauncher() {
    }

    public static void openApp(Context context, String carrierCode, OnAppOpenListener listener) {
        String packageName = packageOf(context, carrierCode);
        Intent launch = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        boolean launched = launch != null;
        try {
            if (launched) {
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (packageName != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            launched = false;
        }
        if (listener != null) {
            listener.onAppOpened(launched);
        }
    }

    private static String packageOf(Context context, String carrierCode) {
        if (Carrier.getCarrierKey(Carrier.SKT, null).equals(carrierCode)) {
            return context.getString(R.string.form_app_package_skt);
        } else if (Carrier.getCarrierKey(Carrier.KT, null).equals(carrierCode)) {
            return context.getString(R.string.form_app_package_kt);
        } else if (Carrier.getCarrierKey(Carrier.LG, null).equals(carrierCode)) {
            return context.getString(R.string.form_app_package_lg);
        }
        return null;
    }
}
