/*
 * Detects an emulator from Build fields and reports the answer through a callback, using one
 * shared instance.
 */
package device;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on a virtual device (an emulator), where the camera cannot be used.
 */
public final class VirtualDeviceChecker {
    private static VirtualDeviceChecker instance;

    public interface Callback {
        void onResult(boolean isVirtual);
    }

    private VirtualDeviceChecker() {
    }

    public static synchronized VirtualDeviceChecker getInstance(Context context) {
        if (instance == null) {
            instance = new VirtualDeviceChecker();
        }
        return instance;
    }

    /**
     * The callback runs at once on the calling thread; nothing is cached, so each call re-reads
     * Build.
     */
    public void check(Callback callback) {
        callback.onResult(isVirtual());
    }

    private static boolean isVirtual() {
        // String.valueOf makes a null Build field the text "null", so none of the tests below
        // throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || String.valueOf(Build.HARDWARE).matches("goldfish|ranchu|vbox86");
    }
}
