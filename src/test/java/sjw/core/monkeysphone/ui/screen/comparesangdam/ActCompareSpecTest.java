package sjw.core.monkeysphone.ui.screen.comparesangdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import start.MainMenuPath;
import start.StartFromSplashTest;
import stubs.server.StandInRule;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class ActCompareSpecTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static DialogFragment shown(ActCompareSpec activity, String tag) throws InterruptedException {
        StartFromSplashTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * From the main menu's spec compare, the slot title's device picker fills the slot with the
     * device's spec and colours (a swatch beside the picture; a tap marks it and names its colour); 상담 at SKT then opens the mobile
     * consultation on that device (model index, not its name), the chosen colour and the plan the
     * server gives for it: the member has no default plan, so the carrier's first plan of the
     * device's network.
     */
    @Test
    public void pickedDeviceShowsItsSpecAndConsultOpensTheMobileScreen() throws InterruptedException {
        MainActivity main = MainMenuPath.main(standIn);
        main.findViewById(R.id.btn_compare).performClick();
        MainMenuPath.menuEntry(main, 1);
        ActCompareSpec activity = Robolectric.buildActivity(ActCompareSpec.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The slot's click handler ignores taps within 0.5 s of the device's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup slot = activity.getSlotViews()[0];
        TextView title = slot.findViewById(R.id.tv_compare_title);
        title.performClick();
        ListView devices = MainMenuPath.listIn(shown(activity, "DanmalSelectFragment").getDialog().getWindow().getDecorView());
        StartFromSplashTest.await(() -> devices.getAdapter().getCount() > 0);
        devices.performItemClick(null, 0, 0);
        StartFromSplashTest.await(() -> title.getText().length() > 0);

        assertEquals("갤럭시 S24 울트라", title.getText().toString());
        assertTrue(((TextView) slot.findViewById(R.id.tv_compare_maker)).getText().toString().startsWith("삼성\n출시일 : 2024-01-31"));
        ViewGroup colours = slot.findViewById(R.id.ll_compare_colors);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(colours.getChildAt(1).getWidth() > 0 && colours.getChildAt(1).getHeight() > 0);
        colours.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(colours.getChildAt(1).isSelected() && ((ViewGroup) colours.getChildAt(1)).getChildAt(1).getWidth() > 0);
        assertEquals("티타늄 그레이", ((TextView) slot.findViewById(R.id.tv_compare_color_name)).getText().toString());
        assertEquals(View.GONE, activity.getSlotViews()[1].findViewById(R.id.ll_compare_colors).getVisibility());

        slot.findViewById(R.id.btn_compare_consult).performClick();
        shown(activity, "TelecomChoiceFragment").requireView().findViewById(R.id.btn_skt).performClick();
        StartFromSplashTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Carrier.SKT, started.getSerializableExtra("telecom"));
        assertEquals("5001", started.getStringExtra("phoneModelIdx"));
        assertEquals("101", started.getStringExtra("dalmelinIdx"));
        assertEquals(1, started.getIntExtra("phoneColorIndex", -1));

        // The screen shows the device and plan 101 (5GX 프라임, 97,900원 with VAT) at SKT's figures:
        // the price less the plan's public support, over 24 months with the 5.9% fee.
        MobileDetailActivity mobile = Robolectric.buildActivity(MobileDetailActivity.class, started).setup().get();
        int[] views = {R.id.detail_text36, R.id.contract_fee_view, R.id.detail_text23, R.id.detail_text24, R.id.detail_text31, R.id.detail_text100};
        List<String> shown = new ArrayList<>();
        StartFromSplashTest.await(() -> {
            shown.clear();
            for (int view : views) {
                shown.add(((TextView) mobile.findViewById(view)).getText().toString());
            }
            return shown.get(5).equals("150,950원");
        });
        assertEquals(List.of("1,698,400원", "-500,000원", "1,273,436원", "49,933원+3,117원", "97,900원", "150,950원"), shown);
    }
}
