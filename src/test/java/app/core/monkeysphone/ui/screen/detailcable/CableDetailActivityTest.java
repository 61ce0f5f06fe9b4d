package app.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.databinding.ShareBinding;
import app.form.BaseFormFragment;
import app.form.PrintFormFragment;
import app.plan.CableItem;
import app.util.StorageUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import stubs.server.StandInRule;
import telecom.Carrier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CableDetailActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** As MainMenuClickListener's carrier choice opens it (openTelecomDetail(false)). */
    private CableDetailActivity open(Carrier carrier) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CableDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("telecom", carrier);
        intent.putExtra("subTelecom", (Carrier) null);
        ActivityController<CableDetailActivity> controller = Robolectric.buildActivity(CableDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static CableItem product(String json) {
        return new Gson().fromJson(json, CableItem.class);
    }

    @Test
    public void opensWithTheCarriersNoticesForToday() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // KT has two notices, one of them expired.
        assertEquals(1, activity.listContainer.getChildCount());
    }

    @Test
    public void internetAndTvGiveTheMonthlyTotalWithVat() {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        activity.cableData.setTv(0, product("{\"code\":\"KT-TV-BASIC\",\"name\":\"지니 TV 베이직\",\"serviceType\":\"TV\",\"price\":16500}"), null);
        activity.refreshAll();
        // (38,500 + 16,500) plus 10% VAT, before bundling.
        TextView total = activity.firstPanel.findViewById(2131299245);
        assertEquals("60,500원", total.getText().toString());
    }

    @Test
    public void mobileLinkHandsTheCableBundleToTheMobileScreen() {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        activity.findViewById(sjw.core.monkeysphone.R.id.btnMobileComlink).performClick();
        ShadowLooper.idleMainLooper();
        // With no mobile consultation to link, the carrier of the mobile screen is asked first.
        androidx.fragment.app.DialogFragment choice = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(telecom.choice.TelecomChoiceFragment.class.getSimpleName());
        choice.requireView().findViewById(sjw.core.monkeysphone.R.id.btn_kt).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MobileDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBundleExtra("bCableData").containsKey("dcMainData"));
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The print sheet with the consulting sheet and a sign-up form picked in the form picker is
     * previewed as one PDF: the captured screen, then the form filled from the consultation.
     */
    @Test
    public void printSheetPreviewsTheConsultingSheetAndThePickedFormAsOnePdf() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        activity.cableData.setTv(0, product("{\"code\":\"KT-TV-BASIC\",\"name\":\"지니 TV 베이직\",\"serviceType\":\"TV\",\"price\":16500}"),
                product("{\"code\":\"KT-STB-UHD\",\"name\":\"UHD 셋톱\",\"serviceType\":\"SETTOP\",\"price\":4400}"));
        activity.refreshAll();
        activity.findViewById(sjw.core.monkeysphone.R.id.cable_btn_print).performClick();
        ShadowLooper.idleMainLooper();
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName());
        ShareBinding share = ShareBinding.bind(sheet.requireView());
        share.wiredFormRow.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        BaseFormFragment picker = (BaseFormFragment) sheet.getChildFragmentManager().findFragmentByTag(BaseFormFragment.class.getSimpleName());
        RecyclerView list = picker.requireView().findViewById(sjw.core.monkeysphone.R.id.rv_document_list);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ((TextView) picker.requireView().findViewById(sjw.core.monkeysphone.R.id.edittext_form_phone)).setText("01098765432");
        picker.requireView().findViewById(sjw.core.monkeysphone.R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(share.wiredFormRow.getRoot().isSelected());
        // The output buttons take a click 500 ms after the last one (BaseClickListener).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        share.btnPreview.performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File merged = null;
        for (File f : StorageUtils.getStorageDir(activity).listFiles()) {
            if (f.getName().startsWith("monkey_")) merged = f;
        }
        PdfReader reader = new PdfReader(merged.getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        String form = PdfTextExtractor.getTextFromPage(reader, 2);
        assertTrue(form, form.contains("01098765432"));
        assertTrue(form, form.contains("500M"));
    }

    private static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** 저장하기 keeps the consultation on the server; opened again with its index, the cart comes back. */
    @Test
    public void aSavedConsultationOpensAgainWithItsProducts() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"id\":\"102\",\"code\":\"KT-NET-1G\",\"name\":\"인터넷 에센스 1G\",\"serviceType\":\"NET\",\"price\":49500}"), false);
        activity.refreshAll();
        activity.findViewById(sjw.core.monkeysphone.R.id.cable_btn_save).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.MenuButtonDialog.class.getSimpleName());
        ((android.view.ViewGroup) menu.requireView().findViewById(2131297860)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment save = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(consultsave.SaveConsultDialog.class.getSimpleName());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) save.requireDialog();
        editText(dialog.getWindow().getDecorView()).setText("이고객 인터넷");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> standIn.server().mobile().getConsultations().size() == 1);
        java.util.Map<String, String> saved = standIn.server().mobile().getConsultations().get(0);
        assertEquals("2", saved.get("tk_idx"));
        assertEquals("이고객 인터넷", saved.get("ds_title"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CableDetailActivity.class);
        intent.putExtra("telecom", Carrier.KT);
        intent.putExtra("lIdx", saved.get("ds_idx"));
        CableDetailActivity loaded = Robolectric.buildActivity(CableDetailActivity.class, intent).setup().get();
        await(() -> loaded.cableData.getNetItem(0) != null);
        assertEquals("KT-NET-1G", loaded.cableData.getNetItem(0).getCode());
    }

    /** Shared with the consulting sheet alone, the captured screen goes out as an image. */
    @Test
    public void printSheetSharesTheConsultingSheetAloneAsAnImage() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        activity.cableData.setTv(0, product("{\"code\":\"KT-TV-BASIC\",\"name\":\"지니 TV 베이직\",\"serviceType\":\"TV\",\"price\":16500}"),
                product("{\"code\":\"KT-STB-UHD\",\"name\":\"UHD 셋톱\",\"serviceType\":\"SETTOP\",\"price\":4400}"));
        activity.refreshAll();
        activity.findViewById(sjw.core.monkeysphone.R.id.cable_btn_print).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName());
        ShareBinding share = ShareBinding.bind(sheet.requireView());
        assertTrue(share.wirelessFormRow.getRoot().isSelected());
        share.btnShare.performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /** With a partner card, the consulting sheet carries the card's guide page after the screen. */
    @Test
    public void printSheetPreviewsTheCardGuideAfterTheScreen() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        usage.UsageCounter card = new usage.UsageCounter();
        card.setCode("KT-CARD-1");
        activity.cableData.setCardBenefit(card);
        activity.refreshAll();
        activity.findViewById(sjw.core.monkeysphone.R.id.cable_btn_print).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName());
        ShareBinding.bind(sheet.requireView()).btnPreview.performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The card's guide sheet was shown and captured for the consulting sheet.
        assertTrue(new File(activity.getCacheDir(), "screenShot").listFiles()[0].getName().startsWith("CardDiscountFragment"));
    }
}
