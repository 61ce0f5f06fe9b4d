/*
 * Robolectric test of ScheduleChangeDialog, the dialog that edits a period counted from an opening
 * date. A default value in month form picks the month option and fills its number, and the summary
 * shows the end date reached from the opening date. Choosing days clears the month field, and
 * saving hands the new period text to the listener and dismisses the dialog. Each step idles the
 * main looper so that the dialog's queued UI work runs before the assertions.
 */
package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sjw.core.monkeysphone.R;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class ScheduleChangeDialogTest {

    /** The default period shows as given; a period changed to days ends that many days after the opening date and goes to the listener. */
    @Test
    public void defaultShowsAndAChangedPeriodIsSaved() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calendar opening = Calendar.getInstance();
        opening.set(2026, Calendar.JANUARY, 10);
        // The default text is in month form with 14 months, and the dialog parses it to check the
        // month option and fill in 14.
        ScheduleChangeDialog dialog = ScheduleChangeDialog.Companion.newInstance("회선유지일", Carrier.KT, StopField.CABLE_STOP, "M + 14개월(기본값)", opening);
        String[] saved = new String[1];
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        dialog.setOnSaveListener(value -> {
            saved[0] = value;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "schedule");
        // Idling runs the fragment transaction, so requireView has a view to search.
        shadowOf(Looper.getMainLooper()).idle();

        EditText months = dialog.requireView().findViewById(R.id.et_standard_change_schedule_month_number);
        assertTrue(((RadioButton) dialog.requireView().findViewById(R.id.rb_standard_change_schedule_month)).isChecked());
        assertEquals("14", months.getText().toString());
        // The summary shows the date 14 months after the opening date.
        assertEquals("2027년 03월 10일까지", ((TextView) dialog.requireView().findViewById(R.id.tv_standard_change_schedule_summary)).getText().toString());

        ((RadioButton) dialog.requireView().findViewById(R.id.rb_standard_change_schedule_day)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.requireView().findViewById(R.id.et_standard_change_schedule_day_number)).setText("30");
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to days empties the month number, so only one period can be entered at a time.
        assertEquals("", months.getText().toString());
        // 30 days after the opening date is now shown as the end date.
        assertEquals("2026년 02월 09일까지", ((TextView) dialog.requireView().findViewById(R.id.tv_standard_change_schedule_summary)).getText().toString());

        dialog.requireView().findViewById(R.id.btn_standard_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved text uses the D + days form in place of the month form.
        assertEquals("D + 30일", saved[0]);
        assertFalse(dialog.isAdded());
    }
}
