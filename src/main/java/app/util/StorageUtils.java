/*
 * Picks a storage folder and checks device models against a fixed exclusion list.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class StorageUtils {


    public static File getStorageDir(Context context) {
        // App-specific external storage is used when mounted and available; otherwise internal
        // files storage is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = context.getExternalFilesDir(null);
            if (path == null) {
                return context.getFilesDir();
            }
            return path;
        }
        return context.getFilesDir();
    }

    public static boolean isExcludedModel(String model) {

        if (model == null) {
            return false;
        }

        // The match against the two model strings is exact and case-sensitive, and null is never
        // excluded.
        return model.equals("SM-R175NZBAKOO") || model.equals("SM-R180NZNAKOO");
    }
}
