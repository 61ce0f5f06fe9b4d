/*
 * Checks a number pad dialog configured through its Builder. Key presses build a number that is
 * shown with thousands separators. OK hands the number to the listener only when it lies within
 * the minimum and maximum, or equals the single allowed value. Otherwise a toast with the
 * configured message is shown and the listener is not called. The dialog closes after a good value
 * unless the builder turned dismissal off.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sjw.core.monkeysphone.R;

@RunWith(RobolectricTestRunner.class)
public class NumberPadDialogTest {
    private AppCompatActivity activity;
    /**
     * This stays null until the listener runs, so assertNull proves that OK was refused.
     */
    private final Integer[] picked = new Integer[1];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The point entry's pad: at most 30,000 won, unless it is the allowed 99,999. */
    private NumberPadDialog show(NumberPadDialog.Builder builder) {
        NumberPadDialog dialog = builder.build();
        // The listener stores the value that OK accepted.
        dialog.setListener(value -> picked[0] = value);
        dialog.show(activity.getSupportFragmentManager(), NumberPadDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void press(NumberPadDialog dialog, int... ids) {
        for (int id : ids) dialog.requireView().findViewById(id).performClick();
    }

    @Test
    public void keysBuildTheAmountAndOkHandsItOnWithinTheBounds() {
        NumberPadDialog dialog = show(new NumberPadDialog.Builder().setUnit("원").setMaxValue(30000)
                .setOverMessage("최대 적용가능금액을 초과하였습니다").setInfoMessage("최대 적용 가능 금액은 30,000원 입니다"));
        // The leading 00 on an empty entry adds no digits. 2, 5, 00 and 0 then give 25000, shown
        // as "25,000".
        press(dialog, R.id.bt_00, R.id.bt_2, R.id.bt_5, R.id.bt_00, R.id.bt_0);
        assertEquals("25,000", ((TextView) dialog.requireView().findViewById(R.id.tv_number)).getText().toString());
        // One more 0 makes 250000, which is over the 30000 maximum. OK then shows the over message
        // and skips the listener.
        press(dialog, R.id.bt_0, R.id.bt_ok);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("최대 적용가능금액을 초과하였습니다", ShadowToast.getTextOfLatestToast());
        assertNull(picked[0]);

        // Two backspaces drop two digits, so 250000 becomes 2500. That is within bounds, so OK
        // reports it and the dialog closes.
        press(dialog, R.id.bt_back, R.id.bt_back, R.id.bt_ok);
        assertEquals(Integer.valueOf(2500), picked[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void enabledValueAboveTheMaximumPassesAndTheMinimumHolds() {
        // The maximum is 100, but 999 is the enabled exception. The minimum of 10 still applies to
        // every other value.
        NumberPadDialog.Builder builder = new NumberPadDialog.Builder().setMaxValue(100).setEnableValue(999)
                .setMinValue(10).setUnderMessage("최소 10원 이상 입력해주세요.");
        // With dismissal off, the dialog stays added after an accepted OK, as the last assertion
        // checks.
        builder.setDismiss(false);
        NumberPadDialog dialog = show(builder);
        // 5 is below the minimum of 10, so OK shows the under message.
        press(dialog, R.id.bt_5, R.id.bt_ok);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("최소 10원 이상 입력해주세요.", ShadowToast.getTextOfLatestToast());
        // Backspace clears the 5. 999 is above the maximum of 100 but equals the enabled value, so
        // OK accepts it.
        press(dialog, R.id.bt_back, R.id.bt_9, R.id.bt_9, R.id.bt_9, R.id.bt_ok);
        assertEquals(Integer.valueOf(999), picked[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
    }
}
