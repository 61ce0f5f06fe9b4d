package app.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import app.plan.CableItem;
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
}
