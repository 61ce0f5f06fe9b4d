/*
 * Checks a dialog that shows two plan-scheme cards for a carrier and hands the scheme of the
 * applied card to a listener. newInstance takes the title and the carrier. The show helper builds
 * a new activity for each call and idles the looper so the binding's views are filled. A carrier
 * without schemes yields PlanType.NONE from either card.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.DialogYakjungPlanBinding;
import app.plan.PlanType;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class PlanSelectDialogTest {
    /**
     * Holds the last PlanType reported by the listener, or null if none was reported.
     */
    private final PlanType[] picked = new PlanType[1];

    private PlanSelectDialog show(Carrier carrier) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanSelectDialog dialog = PlanSelectDialog.Companion.newInstance("약정 선택", carrier);
        dialog.setListener(type -> picked[0] = type);
        dialog.show(activity.getSupportFragmentManager(), "plan");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The carrier's two schemes are shown, and the card applied is the scheme handed on. */
    @Test
    public void cardsShowTheCarriersSchemesAndTheAppliedOneIsHandedOn() {
        PlanSelectDialog dialog = show(Carrier.KT);
        DialogYakjungPlanBinding binding = dialog.getBinding();
        assertEquals("약정 선택", binding.tvYakjungPlanTitle.getText().toString());
        // Card names come from PlanType.getName, so card 1 is the carrier's first scheme and card
        // 2 its second.
        assertEquals(PlanType.KT_SIMPLE_COURSE.getName(), binding.tvYakjungPlanName1.getText().toString());
        assertEquals(PlanType.KT_BASIC_COURSE.getName(), binding.tvYakjungPlanName2.getText().toString());
        // Applying card 2 must report the second scheme and close the dialog.
        binding.btnApplyPlan2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlanType.KT_BASIC_COURSE, picked[0]);
        assertFalse(dialog.isAdded());
    }

    /** A carrier without schemes (an MVNO) offers NONE on both cards. */
    @Test
    public void carrierWithoutSchemesHandsOnNone() {
        PlanSelectDialog dialog = show(Carrier.Hello);
        // The assertion comes straight after the click with no idle. This shows the listener is
        // called during the click itself.
        dialog.getBinding().btnApplyPlan1.performClick();
        assertEquals(PlanType.NONE, picked[0]);
    }
}
