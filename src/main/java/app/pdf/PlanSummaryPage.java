package app.pdf;

import android.content.Context;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.plan.CableItem;
import app.plan.FontConfig;
import app.plan.PlanSummary;
import app.util.StringUtils;

/**
 * Fills a wired (internet, TV, phone) form from the wired consultation. A form takes three
 * devices; copy pageIndex of it carries devices 3 x pageIndex to 3 x pageIndex + 2, under the
 * customer's phone, the service and plan names and the date.
 */
public class PlanSummaryPage extends BaseFormPage {

    private static final int DEVICES_PER_PAGE = 3;

    private final PlanSummary summary;
    private int pageIndex;

    public PlanSummaryPage(Context context, File pageFile, PlanSummary summary, FontConfig fontConfig) {
        super(context, pageFile, fontConfig);
        this.summary = summary;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void drawForm(String title, PdfContentByte cb, int index) throws DocumentException, IOException {
        if (index != 0) {
            return;
        }
        drawText(cb, summary.getPhone(), 60, 780, 9, Element.ALIGN_LEFT);
        drawText(cb, summary.getServiceName(), 60, 760, 9, Element.ALIGN_LEFT);
        drawText(cb, summary.getPlanName(), 300, 760, 9, Element.ALIGN_LEFT);
        for (int i = 0; i < DEVICES_PER_PAGE; i++) {
            CableItem device = summary.getDeviceAt(pageIndex * DEVICES_PER_PAGE + i);
            if (device != null && !StringUtils.isEmpty(device.getName())) {
                drawText(cb, device.getName(), 60, 720 - i * 20, 9, Element.ALIGN_LEFT);
            }
        }
        drawText(cb, new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(new Date()), 535, 60, 9, Element.ALIGN_RIGHT);
    }
}
