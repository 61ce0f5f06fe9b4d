/*
 * Tests SupportPriceChangeActivity against seeded price history on the StandInRule server; one
 * test reaches the screen from the main menu, the other builds it directly. Both tests open the
 * device picker and take its first device, then wait for the history rows. The picker, calendar,
 * carrier chooser, spec and confirm dialogs are children of the MidaNoDetailFragment and are found
 * by class-name tag in its child fragment manager. findView searches a view tree for a widget type
 * inside those dialogs. firstRow lays out the RecyclerView at a fixed size so its rows exist
 * before their texts are read.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange;

import static extensions.DateExtensionsKt.adjustDateTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.calendar.CalendarDialog;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.form.MessageDialogFragment2;
import app.pririvo.MidaNoDetailFragment;
import danmal.subsidy.DanmalSelectFragment;
import request.RequestFactory;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import start.MainMenuPath;
import start.StartFromSplashTest;
import stubs.server.StandInRule;
import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

@RunWith(RobolectricTestRunner.class)
public class SupportPriceChangeActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root
     * included; returns null when the tree has none.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the device name opens the device picker; its first device is picked. */
    private static Fragment pickFirstDevice(SupportPriceChangeActivity activity) throws InterruptedException {
        activity.findViewById(R.id.tv_compare_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail fragment holds the screen's dialogs; the picker is its child, tagged with its
        // class name.
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(MidaNoDetailFragment.class.getName());
        DanmalSelectFragment picker = (DanmalSelectFragment) detail.getChildFragmentManager().findFragmentByTag(DanmalSelectFragment.class.getName());
        ListView devices = findView(picker.getDialog().getWindow().getDecorView(), ListView.class);
        // The device list fills from the server, so it is polled before the tap.
        StandInRule.await(() -> devices.getAdapter().getCount() > 0);
        // performItemClick with no view, position 0 and id 0 picks the first device.
        devices.performItemClick(null, 0, 0);
        // Returned so callers can reach later dialogs through its child fragment manager.
        return detail;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The history's first row, laid out. */
    private static View firstRow(RecyclerView rows) {
        // Measures and lays out again on every call, so the first row reflects the adapter's
        // latest data after a reload.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(0);
    }

    /**
     * From the main menu's 공시지원 변동: the device picked shows its history at SKT as of today,
     * after the seeded change 30 days ago (its factory price lowered, plan 101's support raised);
     * the calendar set 40 days back shows the figures before it; 상세 opens the device's spec.
     */
    @Test
    public void mainMenuHistoryAtTwoDatesAndItsDetail() throws InterruptedException {
        // Starts from the main screen that MainMenuPath.main returns, then follows the
        // support-change button.
        MainActivity main = MainMenuPath.main(standIn);
        main.findViewById(R.id.btn_support_change).performClick();
        StandInRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Building from the started intent gives the screen whatever extras the main screen put in
        // it.
        SupportPriceChangeActivity activity = Robolectric.buildActivity(SupportPriceChangeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Fragment detail = pickFirstDevice(activity);
        RecyclerView rows = activity.findViewById(R.id.rv_mida_no_detail);
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 2);
        // The screen scrolls: below the device block, the 출고가 change and both history rows are laid out and come into view.
        NestedScrollView screen = (NestedScrollView) rows.getParent().getParent();
        shadowOf(Looper.getMainLooper()).idle();
        // After layout, the factory-price block has a height and both history rows are child
        // views.
        assertTrue(activity.findViewById(R.id.layout_mida_no_detail_chulgo).getHeight() > 0 && rows.getChildCount() == 2);
        // Scrolls by the content's full height, to the bottom, so the second row should be on
        // screen.
        screen.scrollTo(0, screen.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.getChildAt(1).getGlobalVisibleRect(new Rect()) && rows.getChildAt(1).getHeight() > 0);
        assertEquals("갤럭시 S24 울트라", text(activity.getWindow().getDecorView(), R.id.tv_compare_name));
        // Factory price before and after the seeded change: 1,698,400 to 1,598,400, a drop of
        // 100,000.
        assertEquals("1,698,400원", text(activity.getWindow().getDecorView(), R.id.tv_item_mida_no_detail_chulgo_before_price));
        assertEquals("1,598,400원", text(activity.getWindow().getDecorView(), R.id.tv_item_mida_no_detail_chulgo_change_price));
        assertEquals("5GX 프라임", text(firstRow(rows), R.id.tv_item_mida_no_detail_dalmelin));
        // As of today the first row shows the plan's support raised from 500,000 to 600,000.
        assertEquals("(신규) 500,000원 ➞ 600,000원", text(firstRow(rows), R.id.tv_item_mida_no_detail_gongsi_price1));

        activity.findViewById(R.id.cl_mida_no_detail_calendar_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment calendar = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(CalendarDialog.class.getName());
        // Forty days before the adjusted now lies before the change 30 days ago, so figures from
        // before the change should show.
        LocalDate before = adjustDateTime(LocalDateTime.now()).toLocalDate().minusDays(40);
        DatePicker picker = findView(calendar.getDialog().getWindow().getDecorView(), DatePicker.class);
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        ((AlertDialog) calendar.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the first row shows only the old amount, with no arrow to a new one.
        StandInRule.await(() -> "(신규) 500,000원".equals(text(firstRow(rows), R.id.tv_item_mida_no_detail_gongsi_price1)));
        assertEquals("1,698,400원", text(activity.getWindow().getDecorView(), R.id.tv_item_mida_no_detail_chulgo_before_price));
        // With no change by that date, the before price stays and the change price is made
        // invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_item_mida_no_detail_chulgo_change_price).getVisibility());

        activity.findViewById(R.id.btn_compare_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The spec dialog is tagged with RequestFactory's class name.
        DialogFragment spec = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(RequestFactory.class.getName());
        // Ends once the spec dialog shows the device name and a maker line.
        StandInRule.await(() -> StartFromSplashTest.texts(spec.getDialog().getWindow().getDecorView(), new ArrayList<>()).contains("갤럭시 S24 울트라")
                && StartFromSplashTest.texts(spec.getDialog().getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(t -> t.startsWith("제조사 : 삼성")));
    }

    /**
     * Another carrier picked reloads the device's history there; the consultation asked for opens
     * the mobile screen with that carrier, the device and the history's first plan; back, once
     * confirmed, closes the screen.
     */
    @Test
    public void anotherCarrierReloadsAndTheConsultationOpensThere() throws InterruptedException {
        // Built with no intent, unlike the menu test, and it still loads a device list.
        SupportPriceChangeActivity activity = Robolectric.buildActivity(SupportPriceChangeActivity.class).setup().get();
        Fragment detail = pickFirstDevice(activity);
        RecyclerView rows = activity.findViewById(R.id.rv_mida_no_detail);
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.iv_mida_no_detail_tel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choice = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getName());
        choice.requireView().findViewById(R.id.btn_kt).performClick();
        // At KT the same device's history has one row instead of two.
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 1);
        // The new device's colour slots replace the old ones.
        assertEquals(10, ((ViewGroup) activity.findViewById(R.id.ll_compare_thumb)).getChildCount());

        activity.findViewById(R.id.btn_compare_more).performClick();
        StandInRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent consult = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileDetailActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals(Carrier.KT, consult.getSerializableExtra("telecom"));
        // The intent carries device "5002" and plan "201" from the history's first row, along with
        // KT.
        assertEquals("5002", consult.getStringExtra("phoneModelIdx"));
        assertEquals("201", consult.getStringExtra("dalmelinIdx"));

        // Back asks first, then closes the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back shows a confirm dialog first; its OK finishes the screen.
        DialogFragment ask = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(MessageDialogFragment2.class.getName());
        ask.requireView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
