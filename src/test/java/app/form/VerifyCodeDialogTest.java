/*
 * Checks a dialog that shows a six-digit login code for moving an account to a new device. setUp
 * logs in through an ApiRequest against the server that StandInRule provides. The show helper then
 * waits until the dialog has loaded its code. The listener receives true only when the dialog is
 * closed after the code was used. The server's stored code is checked at each step through
 * standIn.server().
 */
package app.form;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consulting.ApiRequest;
import app.consulting.ApiResult;
import app.consulting.CheckAction;
import crypto.CryptoUtil;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeDialogTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApiResult[] answer = new ApiResult[1];
        // An anonymous subclass captures the login answer, so await can poll for it.
        ApiRequest login = new ApiRequest(activity, ApiRequest.ApiRequestType.LOGIN) {
            @Override
            public void onResponse(int code, ApiResult result) {
                answer[0] = result;
            }
        };
        login.putParam("m_id", "staff@shop.example");
        // The password is sent encrypted with CryptoUtil rather than as plain text.
        login.putParam("m_pass", CryptoUtil.encrypt("pass1234"));
        // The request runs once this call is made, and onResponse stores its result.
        login.setRefreshing(true, false);
        await(() -> answer[0] != null);
        // Result code "Y" marks a successful login, which the dialog's code request depends on.
        assertEquals("Y", answer[0].getResultCode());
    }

    private VerifyCodeDialog showDialog(boolean[] moved) throws InterruptedException {
        VerifyCodeDialog dialog = new VerifyCodeDialog.VerifyCodeDialogFactory().create();
        // moved[0] receives the flag passed to the listener, which says whether the move took
        // place.
        dialog.setListener(verify -> moved[0] = verify);
        dialog.show(activity.getSupportFragmentManager(), VerifyCodeDialog.class.getSimpleName());
        // The code arrives from the server after the view exists, so the test waits for text in
        // the code view.
        await(() -> dialog.getView() != null
                && ((TextView) dialog.requireView().findViewById(R.id.tv_verify_code)).length() > 0);
        return dialog;
    }

    private String code(VerifyCodeDialog dialog) {
        return ((TextView) dialog.requireView().findViewById(R.id.tv_verify_code)).getText().toString();
    }

    /** The shown six-digit code is the one the new device must enter; once it is used, closing reports the move. */
    @Test
    public void codeUsedOnTheNewDeviceReportsTheMoveOnClose() throws InterruptedException {
        boolean[] moved = new boolean[1];
        VerifyCodeDialog dialog = showDialog(moved);
        assertEquals(6, code(dialog).length());
        // The shown code is the one the server keeps for the logged-in account.
        assertEquals(code(dialog), standIn.server().loginCodeOf("staff@shop.example"));

        ApiResult[] check = new ApiResult[1];
        // In CHECK mode this action sends a member index and a login code, as the new device
        // would.
        CheckAction newDevice = new CheckAction(activity, CheckAction.ModifyOrViewMode.CHECK) {
            @Override
            public void onResult(int c, ApiResult result) {
                check[0] = result;
            }
        };
        newDevice.putParam("m_idx", "101");
        newDevice.putParam("m_logincode", code(dialog));
        newDevice.setRefreshing(true, false);
        await(() -> check[0] != null);
        // "Y" means the server accepted the code for that member.
        assertEquals("Y", check[0].getResultCode());

        // OK after the code was used reports the move. The server then keeps "-" in place of the
        // code.
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        await(() -> moved[0]);
        assertFalse(dialog.isAdded());
        assertEquals("-", standIn.server().loginCodeOf("staff@shop.example"));
    }

    @Test
    public void closingWhileTheCodeIsUnusedKeepsTheDevice() throws InterruptedException {
        boolean[] moved = new boolean[1];
        VerifyCodeDialog dialog = showDialog(moved);
        String shown = code(dialog);
        dialog.requireView().findViewById(R.id.btn_close).performClick();
        // Closing while the code is unused reports no move, and the server keeps the shown code.
        await(() -> !dialog.isAdded());
        assertFalse(moved[0]);
        assertEquals(shown, standIn.server().loginCodeOf("staff@shop.example"));
    }
}
