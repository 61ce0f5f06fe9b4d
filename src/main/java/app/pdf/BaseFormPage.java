package app.pdf;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import app.plan.FontConfig;

/**
 * One form page painted onto a downloaded PDF template. generatePage stamps every page of the
 * template through drawForm, in the font family and size of the FontConfig; coordinates are
 * iText points from the lower-left corner of the page.
 */
public abstract class BaseFormPage {

    /** The typefaces of the two font families, read once from the app's assets. */
    private static final Map<FontConfig.FontFamily, BaseFont> FONTS = new EnumMap<>(FontConfig.FontFamily.class);

    /** Text drawn without a size of its own. */
    private static final float DEFAULT_SIZE = 10;

    protected final Context userInfo;
    protected final FontConfig fontConfig;
    private final File pageFile;

    public BaseFormPage(Context context, File pageFile, FontConfig fontConfig) {
        this.userInfo = context;
        this.pageFile = pageFile;
        this.fontConfig = fontConfig != null ? fontConfig : new FontConfig();
    }

    /**
     * Paints one page of the form titled title; index is the page of the template, from 0.
     */
    public abstract void drawForm(String title, PdfContentByte cb, int index) throws DocumentException, IOException;

    /**
     * Stamps the template with drawForm on each of its pages into "<name>_f.pdf" beside it and
     * returns that file; the unpainted template is deleted unless keepSource. A template that
     * cannot be read or painted is returned as it is.
     */
    public File generatePage(String title, boolean keepSource) {
        PageStyle.current = fontConfig;
        String name = pageFile.getName();
        File out = new File(pageFile.getParentFile(), (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + "_f.pdf");
        try {
            PdfReader reader = new PdfReader(pageFile.getAbsolutePath());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                PdfStamper stamper = new PdfStamper(reader, stream);
                for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                    drawForm(title, stamper.getOverContent(page), page - 1);
                }
                stamper.close();
            } finally {
                reader.close();
            }
        } catch (DocumentException | IOException | RuntimeException e) {
            e.printStackTrace();
            out.delete();
            return pageFile;
        }
        if (!keepSource) {
            pageFile.delete();
        }
        return out;
    }

    /**
     * A BIG font adds two points to every size the forms give.
     */
    private float sizeOf(float size) {
        return fontConfig.getFontSize() == FontConfig.FontSize.BIG ? size + 2 : size;
    }

    private Font fontOf(float size, BaseColor color) throws DocumentException, IOException {
        return new Font(baseFont(), sizeOf(size), Font.NORMAL, color);
    }

    private BaseFont baseFont() throws DocumentException, IOException {
        FontConfig.FontFamily family = fontConfig.getFontFamily();
        synchronized (FONTS) {
            BaseFont font = FONTS.get(family);
            if (font == null) {
                String file = family == FontConfig.FontFamily.FREE ? "fonts/free.ttf" : "fonts/gothic.ttf";
                font = BaseFont.createFont(file, BaseFont.IDENTITY_H, BaseFont.EMBEDDED, true, readAsset(file), null);
                FONTS.put(family, font);
            }
            return font;
        }
    }

    private byte[] readAsset(String name) throws IOException {
        try (InputStream in = userInfo.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * One line of text at (x, y) in the default size, left aligned.
     */
    protected void drawValue(PdfContentByte cb, String text, float x, float y) throws DocumentException, IOException {
        drawText(cb, text, x, y, DEFAULT_SIZE, Element.ALIGN_LEFT);
    }

    /**
     * One line of text; align (Element.ALIGN_LEFT, _CENTER or _RIGHT) says which end of it is at x.
     */
    protected void drawText(PdfContentByte cb, String text, float x, float y, float size, int align) throws DocumentException, IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        ColumnText.showTextAligned(cb, align, new Phrase(text, fontOf(size, BaseColor.BLACK)), x, y, 0);
    }

    /**
     * A check mark whose lower-left corner is at (x, y).
     */
    protected void drawMark(PdfContentByte cb, float x, float y) {
        cb.saveState();
        cb.setLineWidth(1.2f);
        cb.moveTo(x, y + 4);
        cb.lineTo(x + 3, y + 1);
        cb.lineTo(x + 8, y + 8);
        cb.stroke();
        cb.restoreState();
    }

    /**
     * A circle of the given radius round (x, y), its line lineWidth thick: the choice circled on
     * the form.
     */
    protected void scale(PdfContentByte cb, float x, float y, float radius, float lineWidth) {
        cb.saveState();
        cb.setLineWidth(lineWidth);
        cb.circle(x, y, radius);
        cb.stroke();
        cb.restoreState();
    }

    /**
     * Text wrapped inside the box from x1 to x2 and from y1 (top) down to y2, gap points between
     * its lines; what does not fit is left out.
     */
    protected void drawTextBox(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align, float gap) throws DocumentException, IOException {
        drawTextBox(cb, text, x1, x2, y1, y2, size, align, gap, BaseColor.BLACK);
    }

    protected void drawTextBox(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align, float gap, BaseColor color) throws DocumentException, IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        ColumnText column = new ColumnText(cb);
        column.setSimpleColumn(x1, Math.min(y1, y2), x2, Math.max(y1, y2));
        column.setLeading(sizeOf(size) + gap);
        column.setAlignment(align);
        column.addText(new Phrase(text, fontOf(size, color)));
        column.go();
    }

    /**
     * Text wrapped inside a box, its lines set at the font's own spacing.
     */
    protected void textBox(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align) throws DocumentException, IOException {
        drawTextBox(cb, text, x1, x2, y1, y2, size, align, sizeOf(size) * 0.2f);
    }

    /**
     * A wrapped text box with a border of the given colour and width round it.
     */
    protected void drawOutlinedTextBox(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align, float gap, BaseColor border, float borderWidth) throws DocumentException, IOException {
        cb.saveState();
        cb.setColorStroke(border);
        cb.setLineWidth(borderWidth);
        cb.rectangle(x1, Math.min(y1, y2), x2 - x1, Math.abs(y1 - y2));
        cb.stroke();
        cb.restoreState();
        drawTextBox(cb, text, x1 + 2, x2 - 2, Math.max(y1, y2) - 2, Math.min(y1, y2), size, align, gap);
    }

    /**
     * One line of text at (x, y) in the default size, left aligned: drawValue under the name the
     * first pieces use.
     */
    protected void drawText(PdfContentByte cb, String text, float x, float y) throws DocumentException, IOException {
        drawValue(cb, text, x, y);
    }

    protected void drawTextLine(PdfContentByte cb, String text, float x, float y) throws DocumentException, IOException {
        drawValue(cb, text, x, y);
    }

    /**
     * Sized and aligned text, as drawText.
     */
    protected void drawTextSized(PdfContentByte cb, String text, float x, float y, float size, int align) throws DocumentException, IOException {
        drawText(cb, text, x, y, size, align);
    }

    protected void text(PdfContentByte cb, String text, float x, float y, float size, int align) throws DocumentException, IOException {
        drawText(cb, text, x, y, size, align);
    }

    /**
     * A check mark, as drawMark.
     */
    protected void drawCheckmark(PdfContentByte cb, float x, float y) {
        drawMark(cb, x, y);
    }

    protected void mark(PdfContentByte cb, float x, float y) {
        drawMark(cb, x, y);
    }

    /**
     * A wrapped text box with a line gap, as drawTextBox.
     */
    protected void drawTextBlock(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align, float gap) throws DocumentException, IOException {
        drawTextBox(cb, text, x1, x2, y1, y2, size, align, gap);
    }

    protected void textBlock(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align, float gap) throws DocumentException, IOException {
        drawTextBox(cb, text, x1, x2, y1, y2, size, align, gap);
    }

    protected void drawWrappedText(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align, float gap) throws DocumentException, IOException {
        drawTextBox(cb, text, x1, x2, y1, y2, size, align, gap);
    }

    /**
     * A wrapped text box at the font's own line spacing, as textBox.
     */
    protected void drawTextBlock(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align) throws DocumentException, IOException {
        textBox(cb, text, x1, x2, y1, y2, size, align);
    }

    protected void drawWrappedText(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align) throws DocumentException, IOException {
        textBox(cb, text, x1, x2, y1, y2, size, align);
    }

    protected void drawColumnText(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align) throws DocumentException, IOException {
        textBox(cb, text, x1, x2, y1, y2, size, align);
    }

    /**
     * A wrapped text box in the given colour, as drawTextBox.
     */
    protected void drawNoticeLine(PdfContentByte cb, String text, float x1, float x2, float y1, float y2, float size, int align, float gap, BaseColor color) throws DocumentException, IOException {
        drawTextBox(cb, text, x1, x2, y1, y2, size, align, gap, color);
    }

    /**
     * The font settings of the page being painted, read where the page is not at hand;
     * generatePage sets them before it paints.
     */
    protected static final class PageStyle {

        private static volatile FontConfig current = new FontConfig();

        private PageStyle() {
        }

        static FontConfig.FontFamily getFontFamily() {
            return current.getFontFamily();
        }

        static FontConfig.FontSize getFontSize() {
            return current.getFontSize();
        }

        static FontConfig.FontFamily fontFamily() {
            return getFontFamily();
        }

        static FontConfig.FontSize fontSize() {
            return getFontSize();
        }
    }
}
