/*
 * Checks two receipt screens in Robolectric. The first test drives a forms sheet through its child
 * fragments: the carrier choice, then the form picker, then the preview. It then checks that an
 * ACTION_VIEW intent was started and that a merged PDF with the expected page count was written.
 * The second test shows a payment request dialog, recreates the activity and reads the title from
 * the restored dialog. The local await advances the main looper between polls so that both worker
 * threads and posted tasks can finish.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.databinding.ShareBinding;
import app.util.StorageUtils;
import receipt.ReceiptDialogFragment;
import receiptdata.ReceiptData;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import stubs.server.StandInRule;
import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

@RunWith(RobolectricTestRunner.class)
public class ReceiptFormFragmentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Runs at most 3000 rounds of a 10 ms real sleep plus a 10 ms looper advance, about 30 s in
     * all. It fails through assertTrue if done never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The main menu's forms sheet: the carrier is chosen first, its wireless forms are listed, the
     * one picked is previewed as a PDF of its pages.
     */
    @Test
    public void theMainMenusFormsSheetPreviewsTheFormPickedForTheChosenCarrier() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReceiptFormFragment sheet = new ReceiptFormFragment.ReceiptFormFactory(true).create();
        sheet.show(activity.getSupportFragmentManager(), MainActivity.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        ShareBinding share = ShareBinding.bind(sheet.requireView());
        // Clicking the wireless row opens the carrier choice as a child of the sheet, under its
        // class's simple name.
        share.wirelessFormRow.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choice = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName());
        // Choosing a carrier opens the form picker. It is looked up in the sheet's child manager
        // under the same MainActivity tag the sheet itself was shown with.
        choice.requireView().findViewById(R.id.btn_skt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EmptyFormFragment picker = (EmptyFormFragment) sheet.getChildFragmentManager().findFragmentByTag(MainActivity.class.getSimpleName());
        RecyclerView list = picker.requireView().findViewById(R.id.rv_document_list);
        // The rows are bound only after the form list loads, so the test polls before clicking the
        // first one.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        picker.requireView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirm, the wireless row is selected, which marks the form as chosen for output.
        assertTrue(share.wirelessFormRow.getRoot().isSelected());
        // The output buttons take a click 500 ms after the last one (BaseClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        share.btnPreview.performClick();

        // The preview starts a viewer activity once the PDF is written, so the test polls for it
        // before reading the intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        File merged = null;
        // The merged output is the file in the storage directory whose name starts with "monkey_".
        // If several match, the last one listed wins.
        for (File f : StorageUtils.getStorageDir(activity).listFiles()) {
            if (f.getName().startsWith("monkey_")) merged = f;
        }
        // SKT 가입신청서: two pages.
        assertEquals(2, new PdfReader(merged.getAbsolutePath()).getNumberOfPages());
    }

    /** The payment request dialog, recreated by the system (screen rotation), still names its carrier and member. */
    @Test
    public void aRecreatedPaymentRequestDialogKeepsItsCarrierAndMember() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The dialog is built from the member id "U1", the carrier and an empty ReceiptData.
        ReceiptDialogFragment.factory.newInstance("U1", Carrier.SKT, new ReceiptData()).show(controller.get().getSupportFragmentManager(), "receipt");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation rebuilds the activity and restores the dialog as a new instance. The title is
        // correct only if the carrier and member were kept in what the fragment saves.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("receipt");
        // The title joins the form name, the carrier and the member id in parentheses.
        assertEquals("수납 요청서 - SKT (U1)", ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
    }
}
