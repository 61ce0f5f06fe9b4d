package emulator;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on a virtual device (emulator), from the build's fingerprint,
 * model, hardware and product names.
 */
public final class EmulatorDetector {
    public interface Callback {
        void onDetected(boolean isEmulator);
    }

    private EmulatorDetector() {
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector();
    }

    public void detect(Callback callback) {
        callback.onDetected(isEmulator());
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk") || Build.MANUFACTURER.contains("Genymotion");
    }
}
