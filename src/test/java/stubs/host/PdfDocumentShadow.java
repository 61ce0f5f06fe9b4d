/*
 * Keeps two lists: startPage adds a bitmap for each page and finishPage adds its PageInfo. writeTo
 * pairs the two by index and loops over pages.size(), so each page has to be finished before the
 * next one starts. Robolectric runs these methods in place of PdfDocument's own.
 */
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android's PdfDocument for tests: Robolectric lacks its native half (every page fails with
 * "document is closed"). Each page is drawn on a bitmap of the page's size (native graphics), and
 * writeTo writes the pages with itextpdf, one image filling each page.
 */
@Implements(PdfDocument.class)
public class PdfDocumentShadow {
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // ARGB_8888 at the page's width and height, one pixel for each unit of page size.
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        bitmaps.add(bitmap);
        // Page has no public constructor, so reflection builds one over a Canvas on the bitmap.
        // Whatever the app draws on the page lands in that bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        pages.add(page.getInfo());
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return pages;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        Document document = new Document();
        try {
            // setCloseStream(false) keeps document.close() from closing the caller's stream.
            PdfWriter.getInstance(document, out).setCloseStream(false);
            for (int i = 0; i < pages.size(); i++) {
                Rectangle size = new Rectangle(pages.get(i).getPageWidth(), pages.get(i).getPageHeight());
                document.setPageSize(size);
                // The page size is set before open() for the first page and before newPage() for
                // later ones, because iText applies the current size when a page begins.
                if (i == 0) {
                    document.open();
                } else {
                    document.newPage();
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, png);
                Image image = Image.getInstance(png.toByteArray());
                // Placing the image at the origin and scaling it to the page makes each image
                // cover its whole page. For example, a 595x842 page gets an image of 595x842.
                image.setAbsolutePosition(0, 0);
                image.scaleAbsolute(size.getWidth(), size.getHeight());
                document.add(image);
            }
        } catch (DocumentException e) {
            // Wrapped so the failure fits writeTo's IOException signature.
            throw new IOException(e);
        }
        document.close();
    }

    @Implementation
    protected void close() {
    }
}
