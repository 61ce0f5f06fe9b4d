/*
 * Runs when the device code dialog is cancelled and reports failure "N" to the login callback,
 * with an empty message when keepConnected is set.
 */
package app.util;

public class LoginCodeCancelRunnable implements Runnable {
    final LoginTask loginTask;

    LoginCodeCancelRunnable(LoginTask loginTask) { this.loginTask = loginTask; }

    @Override
    public void run() {
        if (loginTask.callback != null) {
            loginTask.callback.onFailure("N", loginTask.keepConnected ? "" : "인증코드 입력을 취소하였습니다.");
        }
    }
}
