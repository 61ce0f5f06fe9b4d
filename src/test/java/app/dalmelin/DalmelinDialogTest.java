/*
 * Shows DalmelinDialog over a bare activity, with member "1" saved as logged in through
 * ConfigUtils. It waits for the stubbed server's saved defaults to fill the carrier rows. It then
 * saves and checks that the listener ran, the dialog closed and the server holds nine default-plan
 * rows for that member.
 */
package app.dalmelin;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.ConfigUtils;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class DalmelinDialogTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The member's saved default plans fill their carrier's row; saving sends every row and closes the dialog. */
    @Test
    public void savedDefaultsShowAndSaveSendsEveryRow() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfigUtils.saveLoginInfo(activity, "1");
        // A one-element array lets the lambda set a flag, since Java lambdas capture only
        // effectively final locals.
        boolean[] saved = new boolean[1];
        DalmelinDialog dialog = new DalmelinDialog();
        dialog.setOnSavedListener(() -> {
            saved[0] = true;
            // The listener is a Kotlin function type returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "dalmelin");
        shadowOf(Looper.getMainLooper()).idle();

        TextView mvno5g = dialog.requireView().findViewById(R.id.cl_standard_7m).findViewById(R.id.tv_standard_dalmelin_5g);
        TextView skt5g = dialog.requireView().findViewById(R.id.cl_standard_skt).findViewById(R.id.tv_standard_dalmelin_5g);
        // The defaults arrive asynchronously, so the check waits for the name. The tag then holds
        // the plan code "101" saved with it.
        await(() -> "5GX 프라임".equals(skt5g.getText().toString()));
        assertEquals("101", skt5g.getTag());
        // A row with no saved default shows "-".
        assertEquals("-", mvno5g.getText().toString());

        dialog.requireView().findViewById(R.id.btn_save).performClick();
        await(() -> saved[0]);
        assertFalse(dialog.isAdded());
        assertEquals(9, standIn.server().mobile().defaultPlans("1").size());
    }
}
