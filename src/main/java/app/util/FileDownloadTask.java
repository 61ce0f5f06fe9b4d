package app.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file (a form template or an image) by GET into the app's cache folder under the
 * given name, then hands it to the callback on the main thread; null when it could not be had.
 * With the cache on, a file already downloaded under that name is handed back as it is.
 */
public class FileDownloadTask extends AsyncTask<Void, Void, File> {

    public interface DownloadCallback {
        void onDownloaded(File file);
    }

    private final Context context;
    private String fileName;
    private String url;
    private boolean useCache = true;
    private DownloadCallback callback;

    public FileDownloadTask(Context context) {
        this.context = context;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected File doInBackground(Void... voids) {
        File file = new File(context.getCacheDir(), fileName);
        if (useCache && file.exists()) {
            return file;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (callback != null) {
            callback.onDownloaded(file);
        }
    }
}
