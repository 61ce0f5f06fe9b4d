/*
 * Drives request classes from a bare AppCompatActivity against the server that StandInRule
 * provides, and checks what reaches the handlers and the screen. One test follows a login that
 * answers CHECK, then a code check that releases the old device, then a second login that
 * succeeds. Another stops the server and checks that the error dialog's OK runs the retry. The
 * last runs UpdateRunnable and expects a store view intent and a finishing activity. Answers land
 * in one-element arrays written by anonymous handlers, and each test polls them with await.
 */
package app.consulting;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.ConfirmDialog;
import crypto.CryptoUtil;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class BaseConnectorTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Logs in and blocks until onResponse stores the parsed result. The password is encrypted with
     * CryptoUtil before it goes out as m_pass, and the model is fixed, so every login here comes
     * from the same device.
     */
    private ApiResult login(String id, String password) throws InterruptedException {
        ApiResult[] answer = new ApiResult[1];
        ApiRequest request = new ApiRequest(activity, ApiRequest.ApiRequestType.LOGIN) {
            @Override
            public void onResponse(int code, ApiResult result) {
                answer[0] = result;
            }
        };
        request.putParam("m_id", id);
        request.putParam("m_pass", CryptoUtil.encrypt(password));
        request.putParam("m_model", "SM-NEW200");
        request.setRefreshing(true, true);
        await(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Handlers named onResponse and onResult both get the parsed answer: a member bound to another
     * device is asked for that device's code, which releases it for this device.
     */
    @Test
    public void handlersGetParsedAnswersOfTheDeviceMove() throws InterruptedException {
        ApiResult check = login("moved@shop.example", "move5678");
        assertEquals("CHECK", check.getResultCode());
        assertEquals("SM-OLD100", check.getItems().get(0));

        ApiResult[] codeAnswer = new ApiResult[1];
        CheckAction codeCheck = new CheckAction(activity, CheckAction.ModifyOrViewMode.CHECK) {
            @Override
            public void onResult(int code, ApiResult result) {
                codeAnswer[0] = result;
            }
        };
        // The CHECK answer's message goes back as m_idx together with the device code; the same
        // login succeeds only after this check answers Y.
        codeCheck.putParam("m_idx", check.getMessage());
        codeCheck.putParam("m_logincode", "482913");
        codeCheck.setRefreshing(true, true);
        await(() -> codeAnswer[0] != null);
        assertEquals("Y", codeAnswer[0].getResultCode());

        ApiResult again = login("moved@shop.example", "move5678");
        assertEquals("Y", again.getResultCode());
        assertEquals("103", again.getMessage());
    }

    @Test
    public void unreachableServerShowsTheErrorDialogWhoseConfirmRunsTheRetry() throws InterruptedException {
        // With the server stopped, the PAY request cannot connect, and that failure is what brings
        // up the ConfirmDialog.
        standIn.server().stop();
        boolean[] retried = new boolean[1];
        BaseConnector request = new StoreRequest(activity, StoreRequest.RequestMode.PAY) { };
        // The message and the retry are set before setRefreshing sends the request, so both are in
        // place when the connection fails.
        request.requestData("서버에 접속할 수 없습니다.", () -> retried[0] = true);
        request.setRefreshing(true, false);

        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("서버에 접속할 수 없습니다.", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
        // The click runs the retry at once, so retried is read with no wait.
        dialog.findViewById(R.id.confirm_ok).performClick();
        assertTrue(retried[0]);
    }

    @Test
    public void updateOpensTheStoreLinkAndClosesTheScreen() throws InterruptedException {
        new UpdateRunnable(activity, true).run();

        // The test waits for the activity to finish and only then reads the started store intent.
        await(activity::isFinishing);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app/update", store.getDataString());
    }
}
