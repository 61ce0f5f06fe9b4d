/*
 * Renders a view into a white bitmap, optionally under a title band and, for a scroll view, with
 * its whole child measured to full height. The bitmap is then cut into A4-proportioned slices or
 * kept as one, and written as JPEG files or as a single A4 PDF in a folder of the app cache. The
 * setters must be called before capture, which runs on the calling thread. The callback then
 * receives the files, an empty array on any failure, and onDone runs after it in both cases.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Draws a view (with its whole scrolled content when asked) into images or one PDF under
 * cache/&lt;folder&gt;, optionally under a title line, and hands the files to the callback.
 */
public class ScreenCaptureHelper {

    public enum ScreenCaptureOptions {
        MODE_IMAGE,
        MODE_PDF
    }

    public interface ScreenCaptureCallback {
        void onCaptured(File[] files);
    }

    private final Context context;
    private final String folder;
    /**
     * PDF unless setMode says otherwise.
     */
    private ScreenCaptureOptions mode = ScreenCaptureOptions.MODE_PDF;
    private String title;
    private ScreenCaptureCallback callback;
    private boolean silent;

    public ScreenCaptureHelper(Context context, String folder) {
        this.context = context;
        this.folder = folder;
    }

    public void setMode(ScreenCaptureOptions mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCallback(ScreenCaptureCallback callback) {
        this.callback = callback;
    }

    /** A silent capture reports no failure toast (the rounds of a repeated capture). */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Passes no name, so the file name becomes "capture_" plus the current time in milliseconds.
     */
    public void capture(View view, boolean wholeContent, boolean splitPages, Runnable onDone) {
        capture(null, view, wholeContent, splitPages, onDone);
    }

    /**
     * wholeContent draws a scrolling view's full child instead of the visible part; splitPages cuts
     * a long picture into A4-high pages. The callback gets the files (none when drawing failed),
     * then onDone runs.
     */
    public void capture(String fileName, View view, boolean wholeContent, boolean splitPages, Runnable onDone) {
        File[] files;
        try {
            Bitmap picture = draw(view, wholeContent);
            ArrayList<Bitmap> pages = new ArrayList<>();
            // A4 is 210 x 297 mm, so a slice is width * 297 / 210 pixels high, rounded down by
            // integer division: 1080 px wide gives 1527. Without splitting, one slice holds the
            // whole picture.
            int pageHeight = splitPages ? picture.getWidth() * 297 / 210 : picture.getHeight();
            for (int top = 0; top < picture.getHeight(); top += pageHeight) {
                // The last slice takes only the rest: a 3200 px picture in 1527 px slices gives
                // 1527, 1527 and 146.
                pages.add(Bitmap.createBitmap(picture, 0, top, picture.getWidth(), Math.min(pageHeight, picture.getHeight() - top)));
            }
            File dir = new File(context.getCacheDir(), folder);
            dir.mkdirs();
            String name = fileName != null ? fileName : "capture_" + System.currentTimeMillis();
            files = mode == ScreenCaptureOptions.MODE_PDF ? new File[]{writePdf(new File(dir, name + ".pdf"), pages)} : writeImages(dir, name, pages);
        } catch (Exception e) {
            files = new File[0];
            if (!silent) {
                ToastUtil.show(context, "화면을 저장하지 못했습니다.");
            }
        }
        if (callback != null) {
            callback.onCaptured(files);
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    private Bitmap draw(View view, boolean wholeContent) {
        View content = view;
        // Only a scroll view with at least one child is swapped for that child; any other view is
        // drawn as laid out, even with wholeContent.
        if (wholeContent && (view instanceof ScrollView || view instanceof NestedScrollView) && ((ViewGroup) view).getChildCount() > 0) {
            content = ((ViewGroup) view).getChildAt(0);
        }
        int width = content.getWidth();
        int height = content.getHeight();
        if (width == 0 || height == 0 || content != view) {
            // Not laid out yet, or a scrolled child taller than the screen: measure its own height.
            width = width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
            // An exact width and an unspecified height let the content report its full height; the
            // layout call then sizes it so that draw covers all of it.
            content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = Math.max(1, content.getMeasuredHeight());
            content.layout(0, 0, width, height);
        }
        // The title band is 40 dp high: at density 2.75 it is 110 px, with text 55 px high.
        int header = title == null ? 0 : Math.round(40 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(width, height + header, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (title != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(header / 2f);
            // The text starts a quarter of the band in, with its baseline at 70% of the band
            // height.
            canvas.drawText(title, header / 4f, header * 0.7f, paint);
            // Shifts the origin so the view is drawn below the band rather than under it.
            canvas.translate(0, header);
        }
        content.draw(canvas);
        return bitmap;
    }

    private static File[] writeImages(File dir, String name, ArrayList<Bitmap> pages) throws Exception {
        File[] files = new File[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            // A single slice keeps the plain name; several get "_0", "_1" and so on.
            files[i] = new File(dir, name + (pages.size() > 1 ? "_" + i : "") + ".jpg");
            try (OutputStream out = new FileOutputStream(files[i])) {
                pages.get(i).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return files;
    }

    private static File writePdf(File file, ArrayList<Bitmap> pages) throws Exception {
        // Zero margins let each scaled slice use the whole page.
        Document document = new Document(PageSize.A4, 0, 0, 0, 0);
        try (OutputStream out = new FileOutputStream(file)) {
            PdfWriter.getInstance(document, out);
            document.open();
            for (Bitmap page : pages) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                page.compress(Bitmap.CompressFormat.PNG, 100, png);
                Image image = Image.getInstance(png.toByteArray());
                // Scales while keeping the aspect ratio, so an A4-proportioned slice fills the
                // page exactly.
                image.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                document.newPage();
                document.add(image);
            }
            // Closes the document inside the try, so the PDF is finished before its stream is
            // closed.
            document.close();
        }
        return file;
    }
}
