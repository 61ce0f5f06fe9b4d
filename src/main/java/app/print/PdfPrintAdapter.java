/*
 * Serves a finished PDF file to the print framework. onLayout answers without counting pages: it
 * reports one document named jobName and always passes true as the layout-changed flag. onWrite
 * then copies the file at path, byte for byte, into the destination descriptor the framework gives
 * it.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a finished PDF file to the device's print service as the print job's document.
 */
public class PdfPrintAdapter extends PrintDocumentAdapter {

    private final Context context;
    private final String path;
    private final String jobName;

    public PdfPrintAdapter(Context context, String path, String jobName) {
        this.context = context;
        this.path = path;
        this.jobName = jobName;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                         LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout is answered with onLayoutCancelled only, and no document info is
        // built.
        if (cancel != null && cancel.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                        WriteResultCallback callback) {
        // Both streams close when this block ends, whether the copy succeeds or throws.
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The whole file is copied whatever ranges were asked for in pages, so every page is
            // reported as written.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            // Any read or write failure ends the job with the exception's message, which may be
            // null.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
