/*
 * Runs the login screen. It reads the email and password fields, sends the credentials through
 * LoginHelper, saves the auto-login choice in ConfigUtils on success, and then replaces itself
 * with MainActivity. The screen also opens the find-password screen, the join screen and a preview
 * dialog. A successful join result feeds the new account's credentials straight into the same
 * login path. In onCreate, setupViews sets the default view state before setListeners attaches the
 * click handlers.
 */
package sjw.core.monkeysphone.ui.screen.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import crypto.CryptoUtil;

import databinding.ActLoginBinding;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import preview.PreviewDialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import app.consulting.ApiRequest;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.LoginHelper;
import app.util.StringUtils;
import app.util.ToastUtil;

import extensions.ViewExtensions;

import sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

public final class LoginActivity extends LoginBaseActivity {
    public LoginActivity() {
        // The shared inflater lets the base class build an ActLoginBinding, which getBinding()
        // then returns for the casts below.
        super(LoginBindingInflater.INSTANCE);
    }

    /**
     * Created as a field initializer, so it is registered before the activity starts, as AndroidX
     * requires of result launchers; JoinActivity's result arrives in onJoinResult.
     */
    private final ActivityResultLauncher joinLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> onJoinResult(this, (ActivityResult) result));

    @Override
    public void setListeners() {
        ActLoginBinding binding = (ActLoginBinding) getBinding();

        ViewExtensions.setOnClick(binding.ivLoginAutologin, view -> toggleSelection((View) view));
        ViewExtensions.setOnClick(binding.btnLoginFindpass, view -> openFindPassword(this, (View) view));
        ViewExtensions.setOnClick(binding.btnLoginJoin, view -> onJoinClick(this, (View) view));
        // The binding is captured here, so the field texts are read when the button is clicked,
        // not when the listener is set.
        ViewExtensions.setOnClick(binding.btnLoginOk, view -> onLoginClick(binding, this, (View) view));
        ViewExtensions.setOnClick(binding.btnLoginPreview, view -> showPreviewDialog(this, (View) view));
    }

    @Override
    public void setupViews() {
        ActLoginBinding binding = (ActLoginBinding) getBinding();
        // Auto-login starts selected; toggleSelection flips this state and onLoginClick reads it.
        binding.ivLoginAutologin.setSelected(true);
        ViewExtensions.hide(binding.btnLoginPreview);
    }

    private void login(String email, String password, boolean isAutoLogin) {
        // Only the password is passed through CryptoUtil.encrypt; the email is sent as typed.
        LoginHelper.login(ApiRequest.ApiRequestType.LOGIN, false, this, email, CryptoUtil.encrypt(password), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess(String employeeNumber) {
                // Marks that a login with an encrypted password has succeeded; it is written only
                // when the flag is not already "Y".
                if (!"Y".equals(ConfigUtils.getString(getApplicationContext(), "encrypted"))) {
                    ConfigUtils.putString(getApplicationContext(), "encrypted", "Y");
                }

                // Every successful login overwrites "mLogin", so the stored auto-login choice
                // always matches the last login.
                if (isAutoLogin) {
                    ConfigUtils.putString(getApplicationContext(), "mLogin", "Y");
                } else {
                    ConfigUtils.putString(getApplicationContext(), "mLogin", "N");
                }

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // finish() below removes the login screen, so pressing back from MainActivity does
                // not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(LoginHelper.KEY_PASSWORD_TEMP, employeeNumber);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ConfirmDialog confirmDialog = new ConfirmDialog(LoginActivity.this);

                // The server sends escaped line breaks
                if (msg.contains("\\n")) {
                    // For example, a message holding a literal backslash followed by "n" between
                    // two sentences is shown on two lines.
                    msg = msg.replace("\\n", "\n");
                }

                confirmDialog.setMessage(msg);
                confirmDialog.setOnConfirmListener(null);
                confirmDialog.show();
            }
        });
    }

    private void launchJoin() {
        Intent intent = new Intent(this, JoinActivity.class);
        // Launching through joinLauncher, rather than startActivity, is what routes JoinActivity's
        // result to onJoinResult.
        joinLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the config value "mAlwaysOn" is "Y", the screen stays on while this window is
        // visible.
        if (ConfigUtils.getString(this, "mAlwaysOn").equals("Y")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setupViews();
        setListeners();
    }

    @Override
    protected void finishScreen() {
        finish();
    }

    /**
     * Returns Unit to fit the Kotlin function type that ViewExtensions.setOnClick expects; the
     * same holds for the other click handlers.
     */
    private static Unit toggleSelection(View v) {
        Intrinsics.checkNotNullParameter(v, "it");
        v.setSelected(!v.isSelected());
        return Unit.INSTANCE;
    }

    private static Unit openFindPassword(LoginActivity activity, View v) {
        Intrinsics.checkNotNullParameter(v, "it");
        activity.startActivity(new Intent(activity, FindEmailPasswordActivity.class));
        return Unit.INSTANCE;
    }

    private static Unit onJoinClick(LoginActivity activity, View v) {
        Intrinsics.checkNotNullParameter(v, "it");
        activity.launchJoin();
        return Unit.INSTANCE;
    }

    private static Unit onLoginClick(ActLoginBinding binding, LoginActivity activity, View v) {
        Intrinsics.checkNotNullParameter(v, "it");
        String id = binding.etLoginEmail.getText().toString();
        String pw = binding.etLoginPassword.getText().toString();
        // The email is checked first, so if both fields are blank only the email toast appears; no
        // request is sent until both checks pass.
        if (StringUtils.isBlank(id)) {
            ToastUtil.show(activity.getApplicationContext(), "이메일을 입력해주세요.");
            return Unit.INSTANCE;
        }

        if (StringUtils.isBlank(pw)) {
            ToastUtil.show(activity.getApplicationContext(), "비밀번호를 입력해주세요.");
            return Unit.INSTANCE;
        }

        boolean autoLogin = binding.ivLoginAutologin.isSelected();
        activity.login(id, pw, autoLogin);
        return Unit.INSTANCE;
    }

    private static Unit showPreviewDialog(LoginActivity activity, View v) {
        Intrinsics.checkNotNullParameter(v, "it");
        DialogFragment dialog = PreviewDialog.Companion.newInstance(false);
        FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        // Using the class name as the tag lets the FragmentManager find this dialog by that name
        // later.
        dialog.show(fm, PreviewDialog.class.getName());
        return Unit.INSTANCE;
    }

    /**
     * Runs only for RESULT_OK; each extra defaults to "" when the intent or the extra is missing.
     */
    private static void onJoinResult(LoginActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        boolean isOk = result.getResultCode() == Activity.RESULT_OK;
        if (isOk) {
            String email = "";

            Intent data = result.getData();
            if (data != null) {
                String value = data.getStringExtra(JoinActivity.EXTRA_EMAIL);
                if (value != null) {
                    email = value;
                }
            }

            String pw = "";
            data = result.getData();
            if (data != null) {
                String value = data.getStringExtra(JoinActivity.EXTRA_PASSWORD);
                if (value != null) {
                    pw = value;
                }
            }

            // If JoinActivity returns only an email, then pw is "" and nothing happens. When both
            // values are present, login runs with auto-login forced on, whatever the toggle shows.
            if (email.length() > 0 && pw.length() > 0) {
                activity.login(email, pw, true);
            }
        }
    }
}
