/*
 * Verifies a device code entered in the dialog. On a "Y" result it closes the dialog and repeats
 * the login as a LOGIN request with the stored id, password, keepConnected flag and callback.
 * Otherwise it shows the server message as a toast and leaves the dialog open, so the user can try
 * again.
 */
package app.util;

import app.consulting.ApiRequest;
import app.consulting.ApiResult;
import app.consulting.CheckAction;

import android.content.Context;

class LoginCodeCheckRequest extends CheckAction {
    final LoginCodeSubmitListener submitListener;

    LoginCodeCheckRequest(
            LoginCodeSubmitListener submitListener, Context context, ModifyOrViewMode modifyMode
    ) {
        super(context, modifyMode);
        this.submitListener = submitListener;
    }

    @Override
    public void onResult(int resCode, ApiResult result) {
        if (result.getResultCode().equals("Y")) {
            submitListener.dialog.dismiss();
            LoginHelper.login(
                    ApiRequest.ApiRequestType.LOGIN, submitListener.loginTask.keepConnected,
                    submitListener.loginTask.activity,
                    submitListener.id, submitListener.password,
                    submitListener.loginTask.callback
            );
        } else {
            ToastUtil.show(submitListener.loginTask.activity, result.getMessage());
        }
    }
}
