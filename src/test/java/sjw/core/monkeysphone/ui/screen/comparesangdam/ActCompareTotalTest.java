package sjw.core.monkeysphone.ui.screen.comparesangdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ConfigUtils;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import start.MainMenuPath;
import sjw.core.monkeysphone.R;
import start.StartFromSplashTest;
import stubs.server.StandInRule;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ActCompareTotalTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private ActCompareTotal activity;

    private ListView shownList(String tag) throws InterruptedException {
        StartFromSplashTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ListView list = MainMenuPath.listIn(dialog.getDialog().getWindow().getDecorView());
        StartFromSplashTest.await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private String text(ViewGroup slot, int id) {
        return ((TextView) slot.findViewById(id)).getText().toString();
    }

    /**
     * The months menu (the carrier's array, kept whole as the server's device row says "Y") sets
     * the slot to 36 months, which lowers the monthly total; "상담" then opens the mobile
     * consultation with the slot's carrier, device, plan and months.
     */
    @Test
    public void monthsMenuRepricesAndConsultHandsTheSlotOn() throws InterruptedException {
        slotPricesTheChosenCarrierDeviceAndPlan();
        ViewGroup slot = activity.getSlotViews()[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.findViewById(R.id.tv_compare_months).performClick();
        ListView months = shownList("OptionsDialog");
        assertEquals("12개월", months.getAdapter().getItem(0));
        months.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("36개월", text(slot, R.id.tv_compare_months));
        assertEquals("134,300원", text(slot, R.id.tv_compare_total));

        slot.findViewById(R.id.btn_compare_consult).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(telecom.Carrier.SKT, started.getSerializableExtra("telecom"));
        assertEquals("5001", started.getStringExtra("phoneModelIdx"));
        assertEquals("101", started.getStringExtra("dalmelinIdx"));
        assertEquals(36, started.getIntExtra("halbuMonth", 0));
    }

    /** Fills the slot: the carrier in the carrier chooser, the device at that place of the picker (its plan follows). */
    private ViewGroup fill(int index, int carrierButton, int device, String deviceName) throws InterruptedException {
        ViewGroup slot = activity.getSlotViews()[index];
        slot.findViewById(R.id.btn_compare_add).performClick();
        StartFromSplashTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag("TelecomChoiceFragment") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TelecomChoiceFragment"))
                .requireView().findViewById(carrierButton).performClick();
        shownList("DanmalSelectFragment").performItemClick(null, device, device);
        StartFromSplashTest.await(() -> deviceName.equals(text(slot, R.id.tv_compare_title)));
        StartFromSplashTest.await(() -> !text(slot, R.id.tv_compare_plan_name).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return slot;
    }

    /** Opens the slot's months menu and picks the month option at place, returning the first option shown. */
    private String pickMonths(ViewGroup slot, int place) throws InterruptedException {
        slot.findViewById(R.id.tv_compare_months).performClick();
        ListView months = shownList("OptionsDialog");
        String first = (String) months.getAdapter().getItem(0);
        months.performItemClick(null, place, place);
        shadowOf(Looper.getMainLooper()).idle();
        StartFromSplashTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag("OptionsDialog") == null);
        return first;
    }

    /**
     * From the main menu's price compare, every device of the seed in a slot, SKT's two and KT's
     * one: each slot's months menu opens with its carrier's months, the first of them kept only
     * where the server's device row says status Y, and the month picked becomes the slot's.
     */
    @Test
    public void mainMenuCompareMonthsMenuForEveryDevice() throws InterruptedException {
        MainActivity main = MainMenuPath.main(standIn);
        main.findViewById(R.id.btn_compare).performClick();
        MainMenuPath.menuEntry(main, 0);
        activity = Robolectric.buildActivity(ActCompareTotal.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup galaxySkt = fill(0, R.id.btn_skt, 0, "갤럭시 S24 울트라");
        ViewGroup iphoneSkt = fill(1, R.id.btn_skt, 1, "아이폰 15");
        ViewGroup galaxyKt = fill(2, R.id.btn_kt, 0, "갤럭시 S24 울트라");
        assertEquals("12개월", pickMonths(galaxySkt, 3));
        assertEquals("36개월", text(galaxySkt, R.id.tv_compare_months));
        assertEquals("24개월", pickMonths(iphoneSkt, 0));
        assertEquals("24개월", text(iphoneSkt, R.id.tv_compare_months));
        assertEquals("12개월", pickMonths(galaxyKt, 0));
        assertEquals("12개월", text(galaxyKt, R.id.tv_compare_months));
    }

    /**
     * A slot filled step by step: the carrier, a device from the picker (its name and factory
     * price), then, as the member has no default plan, the plan the server gives for the device
     * (the carrier's first of its network); the slot then
     * shows the plan, its public support, the installment principal, the monthly plan payment and
     * the monthly total the MobilePlan computes.
     */
    @Test
    public void slotPricesTheChosenCarrierDeviceAndPlan() throws InterruptedException {
        ConfigUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "101");
        activity = Robolectric.buildActivity(ActCompareTotal.class).setup().get();
        ViewGroup slot = activity.getSlotViews()[0];
        // The slot's click handler ignores taps within 0.5 s of the device's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.findViewById(R.id.btn_compare_add).performClick();
        StartFromSplashTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag("TelecomChoiceFragment") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TelecomChoiceFragment"))
                .requireView().findViewById(R.id.btn_skt).performClick();

        // The carrier's logo stands left of "통신사 선택", not over it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView add = slot.findViewById(R.id.btn_compare_add);
        View logo = slot.findViewById(R.id.iv_compare_carrier);
        assertTrue(logo.isShown() && logo.getRight() <= add.getLeft() + add.getTotalPaddingLeft() + add.getLayout().getLineLeft(0));

        shownList("DanmalSelectFragment").performItemClick(null, 0, 0);
        StartFromSplashTest.await(() -> "갤럭시 S24 울트라".equals(text(slot, R.id.tv_compare_title)));
        assertEquals("1,698,400원", text(slot, R.id.tv_compare_factory_price));

        StartFromSplashTest.await(() -> "5GX 프라임".equals(text(slot, R.id.tv_compare_plan_name)));
        assertEquals("500,000원", text(slot, R.id.tv_compare_monthly));
        assertEquals("1,198,400원", text(slot, R.id.tv_compare_principal));
        assertEquals("97,900원", text(slot, R.id.tv_compare_plan_payment));
        assertEquals("150,950원", text(slot, R.id.tv_compare_total));
    }
}
