/*
 * Follows a login made with a temporary password until that password is replaced. LoginActivity
 * logs in and stores auto-login. SplashActivity then logs in by itself and starts MainActivity
 * with the temporary-password mark. MainActivity shows a code input dialog where the new password
 * is typed twice. A final LoginHelper.checkLogin with the new password must succeed on the server.
 * The active network is given internet first, and each step waits through
 * StartFromSplashTest.await for its asynchronous answer.
 */
package sjw.core.monkeysphone.ui.screen.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.form.CodeInputDialog;
import app.util.ConfigUtils;
import app.util.LoginHelper;
import crypto.CryptoUtil;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import start.StartFromSplashTest;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * After a login with auto-login kept on, the next start logs in by itself and goes straight
     * to the main screen; a temporary password there asks for a new one, which the server then
     * takes for the next login.
     */
    @Test
    public void autoLoginOpensMainWhichAsksToReplaceATemporaryPassword() throws InterruptedException {
        // Gives the active network the internet capability, so code that checks connectivity sees
        // a connection.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_email)).setText("temp@shop.example");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("temp0000");
        login.findViewById(R.id.btn_login_ok).performClick();
        // Waits until the login starts its next screen; by then "mLogin" must be stored as "Y",
        // which the splash relies on.
        StartFromSplashTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("Y", ConfigUtils.getString(login, "mLogin"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its next screen only after its own login answers, hence the wait.
        StartFromSplashTest.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The intent carries LoginHelper.MARK_TEMP under KEY_PASSWORD_TEMP; on this, main asks for
        // a new password.
        assertEquals(LoginHelper.MARK_TEMP, toMain.getStringExtra(LoginHelper.KEY_PASSWORD_TEMP));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Runs queued main-looper work so the dialog, tagged with CodeInputDialog's simple class
        // name, has been added.
        shadowOf(Looper.getMainLooper()).idle();
        CodeInputDialog change = (CodeInputDialog) main.getSupportFragmentManager().findFragmentByTag(CodeInputDialog.class.getSimpleName());
        ViewGroup fields = change.requireView().findViewById(R.id.ll_code_input_fields);
        ((EditText) fields.getChildAt(0)).setText("newpass1");
        ((EditText) fields.getChildAt(1)).setText("newpass1");
        change.requireView().findViewById(R.id.btn_code_input_positive).performClick();
        // The change is complete once the encrypted new password is stored under "mPass".
        StartFromSplashTest.await(() -> CryptoUtil.encrypt("newpass1").equals(ConfigUtils.getString(main, "mPass")));

        // Holds "Y" on success or the failure code otherwise, so the assert compares against
        // whichever answer came.
        String[] answer = new String[1];
        // Checks the new password with the server directly, apart from anything stored on the
        // device.
        LoginHelper.checkLogin(false, main, "temp@shop.example", CryptoUtil.encrypt("newpass1"), false, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess(String resCode) {
                answer[0] = "Y";
            }

            @Override
            public void onFailure(String resCode, String resMsg) {
                answer[0] = resCode;
            }
        });
        StartFromSplashTest.await(() -> answer[0] != null);
        assertEquals("Y", answer[0]);
    }
}
