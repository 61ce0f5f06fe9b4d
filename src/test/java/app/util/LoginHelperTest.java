/*
 * Tests LoginHelper.login against the StandInRule server, covering four answers. "Y" stores the
 * session, "T" marks a temporary password, "N" passes on the server's message, and "CHECK" opens a
 * CodeInputDialog. The login helper waits for either a callback or that dialog, because the CHECK
 * path shows the dialog before any callback comes. Once the right code is entered, the login runs
 * again and ends in a callback.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consulting.ApiRequest;
import app.form.CodeInputDialog;
import crypto.CryptoUtil;
import stubs.server.StandInRule;

import static stubs.server.StandInRule.await;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;
    /**
     * Slot 0 holds the result code from either callback, and slot 1 holds the failure message.
     */
    private final String[] outcome = new String[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void login(String id, String password) throws InterruptedException {
        // Both slots are cleared so that a login reusing the field cannot pass on a code left from
        // an earlier one.
        outcome[0] = outcome[1] = null;
        // The password goes in already encrypted with CryptoUtil, and the success test expects
        // that same encrypted text to be stored.
        LoginHelper.login(ApiRequest.ApiRequestType.LOGIN, false, activity, id, CryptoUtil.encrypt(password), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess(String resCode) {
                outcome[0] = resCode;
            }

            @Override
            public void onFailure(String resCode, String resMsg) {
                outcome[0] = resCode;
                outcome[1] = resMsg;
            }
        });
        // The CHECK answer opens a dialog without calling back, so waiting only on outcome would
        // never finish for it.
        await(() -> outcome[0] != null || codeDialog() != null);
    }

    private CodeInputDialog codeDialog() {
        // The dialog is found by its simple class name used as the fragment tag.
        return (CodeInputDialog) activity.getSupportFragmentManager().findFragmentByTag(CodeInputDialog.class.getSimpleName());
    }

    /** "Y" stores the member index, mail and the encrypted password. */
    @Test
    public void loginYStoresTheSession() throws InterruptedException {
        login("staff@shop.example", "pass1234");
        assertEquals("Y", outcome[0]);
        assertEquals("101", ConfigUtils.getMemberIdx(activity));
        assertEquals("staff@shop.example", ConfigUtils.getString(activity, "mMail"));
        assertEquals(CryptoUtil.encrypt("pass1234"), ConfigUtils.getString(activity, "mPass"));
    }

    /** A temporary password logs in with "T", which the main screen answers with a password change. */
    @Test
    public void temporaryPasswordAnswersT() throws InterruptedException {
        login("temp@shop.example", "temp0000");
        assertEquals("T", outcome[0]);
        assertEquals("102", ConfigUtils.getMemberIdx(activity));
        // The code the test sees for a temporary password is the helper's MARK_TEMP constant.
        assertEquals(LoginHelper.MARK_TEMP, outcome[0]);
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() throws InterruptedException {
        login("staff@shop.example", "wrong");
        assertEquals("N", outcome[0]);
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", outcome[1]);
        // After a failed login the member index reads as an empty string, so no session is stored.
        assertEquals("", ConfigUtils.getMemberIdx(activity));
    }

    /**
     * "CHECK" (bound to another device) asks for that device's code; the right code frees the
     * account and the login is made again, now "Y".
     */
    @Test
    public void checkAsksForTheOldDevicesCodeAndLogsInAgain() throws InterruptedException {
        login("moved@shop.example", "move5678");
        CodeInputDialog dialog = codeDialog();
        assertNotNull(dialog);
        List<String> shown = new ArrayList<>();
        collect(dialog.requireView(), shown);
        // The dialog's texts are joined together and checked for the line naming the earlier
        // device.
        assertTrue(String.join("|", shown).contains("이전 사용 단말기 : SM-OLD100"));

        // A wrong code shows a toast and leaves the dialog waiting for another try.
        fill(dialog, "000000");
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("인증코드가 일치하지 않습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        fill(dialog, "482913");
        // After the right code is entered, the waiting is done on the callback, because the dialog
        // already exists.
        await(() -> outcome[0] != null);
        assertEquals("Y", outcome[0]);
        assertEquals("103", ConfigUtils.getMemberIdx(activity));
    }

    /**
     * The walk is depth first. EditText is a TextView, so input fields are collected along with
     * labels.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void fill(CodeInputDialog dialog, String code) {
        LinearLayout fields = dialog.requireView().findViewById(sjw.core.monkeysphone.R.id.ll_code_input_fields);
        for (int i = 0; i < fields.getChildCount(); i++) {
            ((EditText) fields.getChildAt(i)).setText(code);
        }
        dialog.requireView().findViewById(sjw.core.monkeysphone.R.id.btn_code_input_positive).performClick();
        // Idling the looper runs the click's queued work before the test waits on its result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
