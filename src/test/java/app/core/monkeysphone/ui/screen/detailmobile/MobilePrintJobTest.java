/*
 * Drives the mobile consultation screen through its print flow under Robolectric with native
 * graphics, then reads the PDF it writes. Each test starts a consultation through
 * MobileDetailActivityTest.consultation over the StandInRule's stubbed server and opens a print
 * sheet. It presses preview, waits for an ACTION_VIEW intent, and opens the file in StorageUtils'
 * storage directory whose name starts with "monkey_". The first test also records the text and
 * layout of each page shown for capture, using fragment lifecycle callbacks. The third test only
 * requires that recreating the activity while pages are up runs without an exception.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.form.BaseFormFragment;
import app.form.PrintFormFragment;
import app.databinding.ShareBinding;
import app.util.StorageUtils;
import sjw.core.monkeysphone.R;
import start.MainMenuPath;
import stubs.server.StandInRule;

/** The mobile consultation screen's print job: print sheet (its consulting pages), sign-up form picked for the carrier, preview. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MobilePrintJobTest {
    /**
     * The rule is handed to MainMenuPath.main at the start of each test, so every consultation
     * runs against its stubbed server.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Polls the condition up to 3000 times. Each pass sleeps 10 ms on the test thread and then
     * advances the main looper by 10 ms, so both background work and main-thread posts make
     * progress. The final assert turns a timeout, after about 30 seconds, into a test failure
     * instead of a silent return.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Without this idle call, callbacks posted to the main thread would not run while the
            // test thread waits, and a result delivered there would never be seen.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Fills a consultation with a date, an add-on service, a welfare discount and a phone number.
     * It then switches the print sheet from the consulting sheet to a carrier form and previews.
     * Both the captured pages' text and the last PDF page's extracted text are checked.
     */
    @Test
    public void thePickedSignUpFormIsPreviewedFilledFromTheConsultation() throws Exception {
        // From the main menu: SKT, device 5001 from the screen's picker, plan 101 from its list.
        MobileDetailActivity activity = MobileDetailActivityTest.consultation(MainMenuPath.main(standIn), R.id.btn_skt);
        // The consultation's date, picked on the screen (2131297852), is the form's date.
        activity.findViewById(2131297852).performClick();
        // The click opens a DatePickerDialog, and ShadowDialog.getLatestDialog returns it so the
        // date can be set directly instead of through the picker's wheels.
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March; later only the year "2025" is looked
        // for in the form.
        date.updateDate(2025, 2, 7);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set callback before the next clicks read the screen.
        ShadowLooper.idleMainLooper();
        // 부가서비스: the picker's first service (원스토리 데이터 팩, 5,500원) ticked; 복지할인: the first welfare discount (장애인 35%).
        activity.findViewById(R.id.amount_text).performClick();
        MobileDetailActivityTest.settle();
        // The service picker is found by its class name used as the fragment tag.
        androidx.fragment.app.DialogFragment services = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(picker.SelectionDialog.class.getName());
        // Clicking position 0 of the dialog's list ticks the first entry; the positive button then
        // confirms the choice.
        MainMenuPath.listIn(services.getDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        ((androidx.appcompat.app.AlertDialog) services.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MobileDetailActivityTest.settle();
        // This raw resource id opens the fragment tagged "bokji" read below.
        activity.findViewById(2131299549).performClick();
        MobileDetailActivityTest.settle();
        RecyclerView welfare = activity.getSupportFragmentManager().findFragmentByTag("bokji").requireView().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand so that getChildAt(0) has a row view to click.
        // Passing 1000 as a raw MeasureSpec has zero mode bits, which is UNSPECIFIED with size
        // 1000.
        welfare.measure(1000, 1000);
        welfare.layout(0, 0, 1000, 1000);
        welfare.getChildAt(0).performClick();
        MobileDetailActivityTest.settle();
        // The customer's phone as typed on the screen.
        ((TextView) activity.findViewById(R.id.phone_edit_text)).setText("01098765432");
        // The print/share menu needs a second of looper time to show before MainMenuPath.menuEntry
        // picks its entry 0.
        activity.findViewById(R.id.menu_print_share).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainMenuPath.menuEntry(activity, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The sheet lives in the activity's fragment manager, tagged with MobileDetailActivity's
        // simple name.
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MobileDetailActivity.class.getSimpleName());
        // Binding the sheet's existing view gives typed access to its form rows and preview
        // button.
        ShareBinding share = ShareBinding.bind(sheet.requireView());
        // The consulting sheet (the screen captured) starts selected.
        assertTrue(share.wirelessFormRow.getRoot().isSelected());
        // Clicking the wired row opens a BaseFormFragment in the sheet's child fragment manager.
        // Its document list fills asynchronously, which is why await is used before the first row
        // is clicked.
        share.wiredFormRow.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        BaseFormFragment picker = (BaseFormFragment) sheet.getChildFragmentManager().findFragmentByTag(BaseFormFragment.class.getSimpleName());
        RecyclerView list = picker.requireView().findViewById(R.id.rv_document_list);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        picker.requireView().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // After confirm, the selection has moved from the consulting sheet's row to the wired form
        // row.
        assertTrue(share.wiredFormRow.getRoot().isSelected());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The consulting sheet's pages are shown to be captured: the device spec sheet and the plan summary.
        StringBuilder pages = new StringBuilder();
        // Registered recursively, so page fragments nested in child managers are reported as well.
        // Each page is read in onFragmentStopped, which comes after it was shown and before its
        // view is destroyed, so requireView still returns it.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStopped(FragmentManager fm, Fragment f) {
                if (f instanceof devicespec.DeviceSpecFragment || f instanceof app.quaderio.QuadeRioFragment) {
                    // The texts are appended to the same builder in the order the pages stop,
                    // which is why the asserts match substrings rather than positions.
                    texts(f.requireView(), pages);
                }
                // Each page shows all it holds: the spec's last line lies within the page, the summary's date clear of its title.
                if (f instanceof devicespec.DeviceSpecFragment) {
                    // The rear-camera line counts as shown when its rect in page coordinates is
                    // non-empty and its bottom does not pass the page height. With a page 1000
                    // high, a bottom of 1000 passes and 1001 fails.
                    Rect rear = bounds(f.requireView(), R.id.tv_device_spec_info_rear_camera);
                    pages.append("|rear shown ").append(!rear.isEmpty() && rear.bottom <= f.requireView().getHeight());
                } else if (f instanceof app.quaderio.QuadeRioFragment) {
                    // Rect.intersects is strict, so a date box that merely touches the title's
                    // edge, with bottom equal to top, still counts as clear.
                    pages.append("|date clear ").append(!Rect.intersects(bounds(f.requireView(), R.id.tv_new_print_header_title),
                            bounds(f.requireView(), R.id.tv_new_print_header_date)));
                }
            }
        }, true);
        // Preview starts the capture of each page and the merge into one PDF. The callbacks above
        // must be registered before this click, or the pages would stop unrecorded.
        share.btnPreview.performClick();

        // peekNextStartedActivity waits without consuming the intent, and getNextStartedActivity
        // then takes it for the check.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertTrue(Intent.ACTION_VIEW.equals(view.getAction()));
        File merged = null;
        // The merged PDF is picked by its "monkey_" name prefix. If no such file exists, merged
        // stays null and opening the reader throws.
        for (File f : StorageUtils.getStorageDir(activity).listFiles()) {
            if (f.getName().startsWith("monkey_")) merged = f;
        }
        PdfReader reader = new PdfReader(merged.getAbsolutePath());
        // The captured screen, the spec sheet (its maker and CPU) and the plan summary (voice, SMS, description, the
        // service and the welfare discount), then the form's pages.
        assertTrue(pages.toString(), pages.toString().contains("|갤럭시 S24 울트라|티타늄 블랙|삼성|2024-01-31|스냅드래곤 8 Gen 3|")
                && pages.toString().contains("|전면 1200만|"));
        assertTrue(pages.toString(), pages.toString().contains("|5GX 프라임|97,900원|무제한|집/이동전화 무제한|기본제공|5GX 프라임 요금제|")
                && pages.toString().contains("|원스토리 데이터 팩|5,500원|") && pages.toString().contains("|복지 할인|장애인 : 월 34,270원|"));
        assertTrue(pages.toString(), pages.toString().contains("|rear shown true") && pages.toString().contains("|date clear true"));
        // Three captured pages plus at least one form page give at least 4.
        assertTrue(reader.getNumberOfPages() >= 4);
        // Only the last page, the form, is searched for the phone number typed on the screen.
        String form = PdfTextExtractor.getTextFromPage(reader, reader.getNumberOfPages());
        assertTrue(form, form.contains("01098765432"));
        // The device and plan (their Latin parts: the template font's Hangul does not extract) and the device price.
        assertTrue(form, form.contains("S24"));
        assertTrue(form, form.contains("5GX"));
        // The device price appears in its comma-grouped form.
        assertTrue(form, form.contains("1,698,400"));
        assertTrue(form, form.contains("2025"));
    }

    /**
     * Opens a plan change from the card layout and picks the plan at position 1 of the
     * DalmelinListDialog. It then opens the current plan's detail, tagged "dalmelin_detail", and
     * previews the charge detail's print sheet.
     */
    @Test
    public void inPlanChangeTheCurrentPlansDetailOpensAndItsChargeDetailIsPreviewed() throws Exception {
        MobileDetailActivity activity = MobileDetailActivityTest.consultation(MainMenuPath.main(standIn), R.id.btn_skt);
        // 요금제 변경: the plan to change to from the panel's list, beside the current 5GX 프라임.
        activity.findViewById(R.id.card_layout).performClick();
        MobileDetailActivityTest.settle();
        activity.findViewById(R.id.choice_header_text).performClick();
        MobileDetailActivityTest.settle();
        androidx.fragment.app.DialogFragment list = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.DalmelinListDialog.class.getName());
        // Position 1 is the second entry in the list.
        MainMenuPath.listIn(list.getDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        MobileDetailActivityTest.settle();
        // The current plan's detail opens.
        activity.findViewById(R.id.current_divider).performClick();
        MobileDetailActivityTest.settle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("dalmelin_detail");
        assertEquals("5GX 프라임", ((TextView) detail.requireView().findViewById(R.id.tvName)).getText().toString());
        // 요금 상세 → 미리보기: its page is captured and the PDF opens.
        detail.requireView().findViewById(R.id.layDetails).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Here the sheet sits in the detail fragment's child manager under PrintFormFragment's own
        // simple name, not in the activity's manager.
        PrintFormFragment sheet = (PrintFormFragment) detail.getChildFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName());
        ShareBinding.bind(sheet.requireView()).btnPreview.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        File merged = null;
        for (File f : StorageUtils.getStorageDir(activity).listFiles()) {
            if (f.getName().startsWith("monkey_")) merged = f;
        }
        // Only a non-empty PDF is required for this path.
        assertTrue(new PdfReader(merged.getAbsolutePath()).getNumberOfPages() > 0);
    }

    @Test
    public void aPageShownForCaptureDoesNotCrashTheScreenWhenItIsRecreated() throws Exception {
        MobileDetailActivity activity = MobileDetailActivityTest.consultation(MainMenuPath.main(standIn), R.id.btn_skt);
        activity.findViewById(R.id.menu_print_share).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainMenuPath.menuEntry(activity, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager().findFragmentByTag(MobileDetailActivity.class.getSimpleName());
        ShareBinding.bind(sheet.requireView()).btnPreview.performClick();
        // A PrintPageDialog among the activity's fragments means the pages are on screen for
        // capture, which is the moment the recreate must hit.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.form.PrintPageDialog));
        // A rotation while the pages are on screen for their capture: the recreated pages close instead of throwing.
        activity.recreate();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts from the part's own size at the origin. offsetDescendantRectToMyCoords then shifts it
     * by each ancestor's offset up to the page. For example, ignoring scroll, a 200×40 part at top
     * 50 inside a child at top 300 gives (0,350)-(200,390). The page must be a ViewGroup and the
     * part one of its descendants.
     */
    private static Rect bounds(android.view.View page, int id) {
        android.view.View part = page.findViewById(id);
        Rect rect = new Rect(0, 0, part.getWidth(), part.getHeight());
        ((android.view.ViewGroup) page).offsetDescendantRectToMyCoords(part, rect);
        return rect;
    }

    /**
     * Walks the tree in preorder, so a TextView's text comes before its children's. Empty texts
     * are skipped, so the output never holds "||".
     */
    private static void texts(android.view.View view, StringBuilder into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.append('|').append(((TextView) view).getText());
        }
        // For a view that is not a ViewGroup, the instanceof test fails on the first check and no
        // children are visited.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }
}
