package ui.standarddialog;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.OptionsDialog;
import sjw.core.monkeysphone.R;
import start.MainMenuPath;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class HalbuYakjungDialogTest {
    /**
     * Each test gets its own server, so setups saved here do not carry over to other tests.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The member's saved months fill their carrier's row, others show the 24-month defaults; a
     * contract picked for KT is saved with every other row and the dialog closes.
     */
    @Test
    public void savedMonthsShowAndSaveKeepsEveryCarrier() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] saved = new boolean[1];
        HalbuYakjungDialog dialog = HalbuYakjungDialog.Companion.newInstance("1");
        // The listener is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        dialog.setListener(() -> {
            saved[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "halbu");
        shadowOf(Looper.getMainLooper()).idle();

        View skt = dialog.requireView().findViewById(R.id.cl_standard_skt);
        View kt = dialog.requireView().findViewById(R.id.cl_standard_kt);
        TextView sktInstallment = skt.findViewById(R.id.tv_installment_month);
        // This is StandInRule.await: at most 500 rounds using plain idle(), without the clock
        // advance that StartFromSplashTest.await uses.
        await(() -> "36개월".equals(sktInstallment.getText().toString()));
        // KT is checked only after SKT's saved value has shown, so its default value is not read
        // before loading ends.
        assertEquals("24개월", ((TextView) kt.findViewById(R.id.tv_installment_month)).getText().toString());

        kt.findViewById(R.id.tv_contract_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OptionsDialog.class.getName());
        // listIn finds the ListView inside the options dialog's window. Position 2 is the third
        // entry, and it is saved as position "2".
        MainMenuPath.listIn(options.requireDialog().getWindow().getDecorView()).performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12+12개월", ((TextView) kt.findViewById(R.id.tv_contract_month)).getText().toString());

        dialog.requireView().findViewById(R.id.btn_save).performClick();
        await(() -> saved[0]);
        // After saving, the dialog dismisses itself.
        assertFalse(dialog.isAdded());
        // The second key is the carrier's server code: "2" for KT, "1" for SKT and "12" for Hello
        // on LG.
        Map<String, String> ktSetup = standIn.server().mobile().savedSetup("1", "2");
        assertEquals("12+12개월", ktSetup.get("MCS_contract_month"));
        assertEquals("2", ktSetup.get("MCS_contract_month_position"));
        assertEquals("36개월", standIn.server().mobile().savedSetup("1", "1").get("MCS_installment_month"));
        // The Hello-on-LG row was never touched and still holds its default, which shows that save
        // sends every row.
        assertEquals("24개월", standIn.server().mobile().savedSetup("1", "12").get("MCS_installment_month"));
    }
}
