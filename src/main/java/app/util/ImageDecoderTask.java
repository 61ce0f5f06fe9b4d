package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image from its link on a worker thread and decodes it no larger than the screen needs:
 * an image fitted to the page (verticalFit) down to the given height, another down to the screen
 * width and the given height; fullSize keeps every pixel. The bitmap, or the failure, is handed
 * over on the main thread.
 */
public class ImageDecoderTask {
    public interface SuccessCallback {
        void onDecoded(Bitmap bitmap);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final WindowManager windowManager;
    private final String url;
    private final int height;
    private final boolean verticalFit;
    private final boolean fullSize;
    private boolean showProgress;
    private Runnable failureListener;
    private SuccessCallback successListener;

    public ImageDecoderTask(Context context, WindowManager windowManager, String url, int height, boolean verticalFit, boolean fullSize) {
        this.context = context;
        this.windowManager = windowManager;
        this.url = url;
        this.height = height;
        this.verticalFit = verticalFit;
        this.fullSize = fullSize;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setFailureListener(Runnable failureListener) {
        this.failureListener = failureListener;
    }

    public void setSuccessListener(SuccessCallback successListener) {
        this.successListener = successListener;
    }

    public void start() {
        final ProgressDialog2 progress = showProgress ? new ProgressDialog2(context) : null;
        if (progress != null) {
            progress.show();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Bitmap bitmap = decode();
            main.post(() -> {
                if (progress != null) {
                    progress.dismiss();
                }
                if (bitmap == null) {
                    if (failureListener != null) {
                        failureListener.run();
                    }
                } else if (successListener != null) {
                    successListener.onDecoded(bitmap);
                }
            });
        }).start();
    }

    private Bitmap decode() {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            byte[] data = response.body().bytes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Halves while the image still covers the target, e.g. 4000 px high for a 900 px page
            // is read at a quarter (1000 px).
            int targetWidth = verticalFit ? 1 : StringUtils.getScreenWidth(windowManager);
            int targetHeight = Math.max(height, 1);
            int sample = 1;
            while (!fullSize && options.outWidth / (sample * 2) >= targetWidth && options.outHeight / (sample * 2) >= targetHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
