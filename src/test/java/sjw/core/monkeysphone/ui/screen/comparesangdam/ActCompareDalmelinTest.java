/*
 * Fills the comparison screen's slots from intent extras and reads back every TextView's text. The
 * extras are two createExtras bundles merged into one intent, one each for slot 0 and slot 1. Slot
 * contents live in the static ActCompareDalmelin.slots, so they outlast the activity: a second
 * opening that adds only slot 2 still shows the first two plans. tearDown clears that array so no
 * test sees another's slots.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.JoinType;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class ActCompareDalmelinTest {
    @After
    public void tearDown() {
        // Without this reset the static slots would leak into later tests.
        java.util.Arrays.fill(ActCompareDalmelin.slots, null);
    }

    /**
     * The three support figures differ so the shown amount reveals which one a join type picks.
     * Number porting shows 400,000 and new signup shows 350,000.
     */
    private static CartItem plan(String name, int fee) {
        CartItem plan = new CartItem();
        plan.setDetail(name);
        plan.setRemainder(fee);
        plan.setOpenSubsidy(300000);
        plan.setOpenSubsidySec(400000);
        plan.setOpenSubsidyNew(350000);
        return plan;
    }

    /**
     * Walks depth-first, adding each TextView's text before descending into any children.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Each slot shows its plan's fee and the support of its join type (number porting here); a
     * selective-contract plan shows no device support; slots stay filled for the next opening.
     */
    @Test
    public void slotsShowFeeAndTheJoinTypesSupport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCompareDalmelin.class);
        // The last argument is the slot (0, then 1). putAll keeps both slots only because the two
        // bundles' keys differ.
        Bundle extras = ActCompareDalmelin.createExtras(Carrier.SKT, null, plan("5G 프라임", 89000),
                DiscountMode.GONGSI, JoinType.MNP, 24, 0);
        extras.putAll(ActCompareDalmelin.createExtras(Carrier.KT, null, plan("5G 심플", 69000),
                DiscountMode.CHOICE, JoinType.CHANGE, 24, 1));
        intent.putExtras(extras);
        ActCompareDalmelin activity = Robolectric.buildActivity(ActCompareDalmelin.class, intent).setup().get();
        // The joined text is also the failure message of each assertTrue, so a failure prints
        // everything shown.
        String shown = String.join("|", texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(shown, shown.contains("SKT\n5G 프라임\n월 89,000원"));
        assertTrue(shown, shown.contains("지원금 400,000원 (24개월)"));
        assertTrue(shown, shown.contains("KT\n5G 심플\n월 69,000원"));
        // The KT plan uses the selective-contract mode, so it shows the contract term instead of a
        // device support amount.
        assertTrue(shown, shown.contains("선택약정 (24개월)"));
        // Only two of the slots are filled, so the empty-slot label must appear.
        assertTrue(shown, shown.contains("비어있음"));
        assertEquals(activity, ActCompareDalmelin.getInstance());

        // Finishing does not clear the static slots. The next opening adds slot 2 to the two
        // already held.
        activity.finish();
        Intent third = new Intent(RuntimeEnvironment.getApplication(), ActCompareDalmelin.class)
                .putExtras(ActCompareDalmelin.createExtras(Carrier.LG, null, plan("5G 스탠다드", 75000),
                        DiscountMode.GONGSI, JoinType.NEW, 24, 2));
        ActCompareDalmelin again = Robolectric.buildActivity(ActCompareDalmelin.class, third).setup().get();
        String later = String.join("|", texts(again.getWindow().getDecorView(), new ArrayList<>()));
        // Slot 2's new-signup plan shows the 350,000 figure, while the earlier plans are still
        // present.
        assertTrue(later, later.contains("5G 프라임") && later.contains("5G 심플") && later.contains("지원금 350,000원"));
    }
}
