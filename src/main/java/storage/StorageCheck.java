package storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Where recordings are kept and the checks around saving them: free space, the default file name
 * (the recording's date and time) and which names are allowed.
 */
public final class StorageCheck {
    /** Below this much free space (50 MB) a new recording is refused. */
    static final long LOW_SPACE_BYTES = 50L * 1024 * 1024;
    private static final Pattern VALID_NAME = Pattern.compile("[0-9A-Za-z가-힣 _-]{0,40}");

    private StorageCheck() {
    }

    /** Free bytes on the data partition. */
    public static long getAvailableSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static boolean isStorageLow(Context context) {
        return getAvailableSpace() < LOW_SPACE_BYTES;
    }

    /**
     * Whether recordings are listed from the shared (external) storage, as AudioRecords, rather
     * than as files of the internal folder.
     */
    public static boolean isStorageAvailable() {
        return isAlternateStorage();
    }

    /** Letters, digits, spaces, "_" and "-", at most 40; "" keeps the default name alone. */
    public static boolean isValidFileName(String name) {
        return name != null && VALID_NAME.matcher(name).matches();
    }

    /** The default name of a recording made now: "녹음_yyyyMMdd_HHmmss". */
    public static String defaultFileName() {
        return "녹음_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA).format(new Date());
    }

    /** Recordings go to the app's music folder on the external storage while it is mounted. */
    public static boolean isAlternateStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The folder of saved recordings: the external music folder, or an internal one. */
    public static File getRecordDir(Context context) {
        File external = isAlternateStorage() ? context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) : null;
        File dir = external != null ? external : new File(context.getFilesDir(), "recordings");
        dir.mkdirs();
        return dir;
    }
}
