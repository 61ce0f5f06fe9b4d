/*
 * Runs PdfGenerateTask in preview mode for one SKT mobile plan and one form whose URL is built
 * from the app's base_prefix string. The StandInRule server answers the download of that form. The
 * test waits for the task to start an activity and checks that it is a PDF view intent. It then
 * finds the written file in the app storage directory and reads it with iText to check the page
 * count and the painted figures.
 */
package app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consulting.FormAction;
import app.plan.CartItem;
import app.plan.Device;
import app.plan.FontConfig;
import app.plan.JoinType;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import app.plan.PlanItem2;
import app.plan.PlanOffer;
import app.plan.PlanType;
import app.util.StorageUtils;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class PdfGenerateTaskTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Polls up to 3000 rounds of 10 ms, thirty seconds of sleeping, and idles the main looper each
     * time so that work posted back by the task runs. The assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The SKT pre-application form of a mobile plan (device 1,000,000, public subsidy 500,000) is
     * downloaded, painted and opened as one PDF carrying the price and the subsidy.
     */
    @Test
    public void aMobilePlansFormIsPaintedAndOpenedAsOnePdf() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CartItem cart = new CartItem();
        cart.setRemainder(60000);
        cart.setOpenSubsidy(300000);
        // 500000 is the amount the PDF must show as -500,000. The 300000 set beside it is not
        // looked for.
        cart.setOpenSubsidySec(500000);
        MobilePlan plan = new MobilePlan();
        plan.setCarrier(Carrier.SKT);
        plan.setPlanType(PlanType.SK_PREMIUM_PASS);
        plan.setChangeType(JoinType.MNP);
        // The 1000000 argument is the device price, expected in the PDF as 1,000,000.
        plan.setPlanInfo(new PlanItem2("M1", "단말", "", "", "", NetworkType.PHONE5G, "", NetworkType.PHONE5G, 1000000, false, "", "", "", "", false));
        plan.setPlanDetail(cart);
        PlanOffer offer = new PlanOffer(Carrier.SKT, null, "몽키폰", "홍길동", "01012345678", "2025-01-02", plan, "256GB",
                FormAction.Visibility.GONGSI);
        Uri base = Uri.parse(activity.getString(R.string.base_prefix));
        ArrayList<Device> forms = new ArrayList<>();
        forms.add(new Device("1", "사전 양식", base.buildUpon().path("files/form_a4.pdf").toString(), true));

        // Only the offer, a FontConfig, the string 상담 and the form list are passed, and the rest
        // are null. The result appears after start() returns, which is why the test polls below.
        new PdfGenerateTask(activity, PdfGenerateTask.OutputMode.PREVIEW, offer, new FontConfig(), "상담", null,
                null, null, null, forms, null, null, null, null, null).start();

        // peek leaves the intent in place so that the next line can take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File merged = null;
        // The merged output is the file whose name starts with monkey_. If several match, the last
        // one listed is used.
        for (File f : StorageUtils.getStorageDir(activity).listFiles()) {
            if (f.getName().startsWith("monkey_")) {
                merged = f;
            }
        }
        PdfReader reader = new PdfReader(merged.getAbsolutePath());
        // A single form page is painted over, so the output has exactly one page.
        assertEquals(1, reader.getNumberOfPages());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        assertTrue(text, text.contains("1,000,000"));
        assertTrue(text, text.contains("-500,000"));
    }
}
