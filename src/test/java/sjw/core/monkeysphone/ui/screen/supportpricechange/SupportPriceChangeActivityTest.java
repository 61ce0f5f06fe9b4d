package sjw.core.monkeysphone.ui.screen.supportpricechange;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.form.MessageDialogFragment2;
import app.pririvo.MidaNoDetailFragment;
import danmal.subsidy.DanmalSelectFragment;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;
import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

@RunWith(RobolectricTestRunner.class)
public class SupportPriceChangeActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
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
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(MidaNoDetailFragment.class.getName());
        DanmalSelectFragment picker = (DanmalSelectFragment) detail.getChildFragmentManager().findFragmentByTag(DanmalSelectFragment.class.getName());
        ListView devices = findList(picker.getDialog().getWindow().getDecorView());
        StandInRule.await(() -> devices.getAdapter().getCount() > 0);
        devices.performItemClick(null, 0, 0);
        return detail;
    }

    /**
     * The main menu's screen: the device picked shows its spec and its support history at SKT, one
     * row a plan; a price the server could not confirm ("18") reads "확인불가".
     */
    @Test
    public void pickedDeviceShowsItsSpecAndSupportHistory() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportPriceChangeActivity.class);
        SupportPriceChangeActivity activity = Robolectric.buildActivity(SupportPriceChangeActivity.class, intent).setup().get();
        pickFirstDevice(activity);

        RecyclerView rows = activity.findViewById(R.id.rv_mida_no_detail);
        StandInRule.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("갤럭시 S24 울트라", ((TextView) activity.findViewById(R.id.tv_compare_name)).getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View first = rows.getChildAt(0);
        assertEquals("5GX 프라임", ((TextView) first.findViewById(R.id.tv_item_mida_no_detail_dalmelin)).getText().toString());
        assertEquals("(신규) 500,000원", ((TextView) first.findViewById(R.id.tv_item_mida_no_detail_gongsi_price1)).getText().toString());
        assertEquals("(MNP) 확인불가", ((TextView) first.findViewById(R.id.tv_item_mida_no_detail_gongsi_price2)).getText().toString());
        assertEquals("1,698,400원", ((TextView) activity.findViewById(R.id.tv_item_mida_no_detail_chulgo_before_price)).getText().toString());
    }

    /**
     * Another carrier picked reloads the device's history there; the consultation asked for opens
     * the mobile screen with that carrier, the device and the history's first plan; back, once
     * confirmed, closes the screen.
     */
    @Test
    public void anotherCarrierReloadsAndTheConsultationOpensThere() throws InterruptedException {
        SupportPriceChangeActivity activity = Robolectric.buildActivity(SupportPriceChangeActivity.class).setup().get();
        Fragment detail = pickFirstDevice(activity);
        RecyclerView rows = activity.findViewById(R.id.rv_mida_no_detail);
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.iv_mida_no_detail_tel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choice = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getName());
        choice.requireView().findViewById(R.id.btn_kt).performClick();
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.btn_compare_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent consult = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileDetailActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals(Carrier.KT, consult.getSerializableExtra("telecom"));
        assertEquals("5002", consult.getStringExtra("phoneModelIdx"));
        assertEquals("201", consult.getStringExtra("dalmelinIdx"));

        // Back asks first, then closes the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(MessageDialogFragment2.class.getName());
        ask.requireView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
