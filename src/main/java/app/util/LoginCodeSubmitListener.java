/*
 * Takes the code typed into the device code dialog and sends it in a CHECK request. It keeps the
 * login task, dialog and credentials so that LoginCodeCheckRequest can dismiss the dialog and
 * retry the login.
 */
package app.util;

import app.consulting.CheckAction;
import app.form.CodeInputDialog;

import androidx.fragment.app.DialogFragment;

public class LoginCodeSubmitListener implements LoginCodeCallback {
    final LoginTask loginTask;
    final CodeInputDialog dialog;
    final String id, password, message;

    LoginCodeSubmitListener(
            LoginTask loginTask, CodeInputDialog dialog, String id, String password, String message
    ) {
        this.loginTask = loginTask;
        this.dialog = dialog;
        this.id = id;
        this.password = password;
        this.message = message;
    }

    @Override
    public void onCodeSubmit(DialogFragment dialog, String[] value) {
        CheckAction ca = new LoginCodeCheckRequest(this, loginTask.activity, CheckAction.ModifyOrViewMode.CHECK);

        // m_idx carries the server message LoginTask received when it opened the dialog; only the
        // first submitted value is sent as the code.
        ca.putParam("m_idx", message);
        ca.putParam("m_logincode", value[0]);
        ca.setRefreshing(true, true);
    }
}
