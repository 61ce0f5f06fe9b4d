/*
 * Static entry points for login, session check and logout. login builds a LoginTask with the
 * credentials and device details, and that task handles the server reply; checkLogin runs the same
 * path with the CHECK request type. requestLogout asks the server to end the session and then
 * clears the stored login and user data through logout. logout can also restart the app at the
 * login screen. showConfirmDialog and logoutAndNavigate reach the same local logout without a
 * server call.
 */
package app.util;

import app.consulting.ApiRequest;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.form.MessageDialogFragment2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import sjw.core.monkeysphone.ui.screen.login.LoginActivity;

/**
 * 서버 로그인/로그아웃 요청과 로그아웃 후 세션 정리를 담당하는 helper입니다.
 */
public abstract class LoginHelper {
    public static String MARK_TEMP = "T", KEY_PASSWORD_TEMP = "pIsPasswordTemp";

    public interface LoginCallback {
        void onSuccess(String resCode);
        void onFailure(String resCode, String resMsg);
    }

    private static void finishActivityIf(boolean keepConnected, AppCompatActivity activity) {
        if (keepConnected) {
            activity.finish();
        }
    }

    /**
     * manBtn decides whether the app returns to LoginActivity, and keepConnected only decides
     * whether the logged-out toast appears; stored data is cleared in both cases.
     */
    private static void logout(Context context, boolean manBtn, boolean keepConnected) {
        if (keepConnected) {
            ToastUtil.show(context, "로그아웃되었습니다.");
        }

        // Login and user info are cleared before LoginActivity starts, so the new screen begins
        // without a session.
        ConfigUtils.clearLoginInfo(context);
        ConfigUtils.clearUserInfo(context);

        if(manBtn){
            Intent it = new Intent(context, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task with the old
            // screens removed, so Back cannot return to them; NEW_TASK also allows starting from a
            // context that is not an Activity.
            it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(it);

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * 로그인/세션 확인 요청을 생성합니다.
     */
    public static void login(ApiRequest.ApiRequestType apiType, boolean keepConnected, final AppCompatActivity activity, final String mail, final String pass, final LoginCallback listener) {
        login(apiType, keepConnected, activity, mail, pass, true, listener);
    }

    public static void login(ApiRequest.ApiRequestType apiType, boolean keepConnected, final AppCompatActivity activity, final String mail, final String pass, boolean showProgress, final LoginCallback listener) {
        // The activity serves both as the request context and as the screen on which LoginTask
        // shows its dialogs.
        BaseConnector connector = new LoginTask(activity, apiType, activity, mail, pass, listener, keepConnected);

        connector.putParam("m_id", mail);
        connector.putParam("m_pass", pass);
        connector.putParam("m_regi", ConfigUtils.getRegiId(activity));
        connector.putParam("m_model", Build.MODEL);
        // Besides the id and password, the request carries the stored m_regi value, the device
        // model name and the device phone number.
        connector.putParam("m_deviceHp", StringUtils.getPhoneNumber(activity));

        // requestData gets the server-unreachable text and a runnable that finishes the activity
        // only when keepConnected is true.
        connector.requestData("서버에 접속할 수 없습니다.\n잠시 후 다시 시도해주세요.", ()->{
            finishActivityIf(keepConnected, activity);
        });

        // showProgress is passed through here, while the other requests in this code pass true.
        connector.setRefreshing(true, showProgress);
    }


    /**
     * CHECK 요청으로 로그인 상태를 확인합니다.
     */
    public static void checkLogin(boolean keepConnected, final AppCompatActivity activity, final String mail, final String pass, final LoginCallback listener) {
        login(ApiRequest.ApiRequestType.CHECK, keepConnected, activity, mail, pass, listener);
    }

    public static void checkLogin(boolean keepConnected, final AppCompatActivity activity, final String mail, final String pass, boolean showProgress, final LoginCallback listener) {
        login(ApiRequest.ApiRequestType.CHECK, keepConnected, activity, mail, pass, showProgress, listener);
    }

    public static void requestLogout(final AppCompatActivity activity, final boolean isFinish) {
        new ApiRequest(activity, ApiRequest.ApiRequestType.LOGOUT) {
            @Override
            public void onResult(int resCode, ApiResult result) {
                String resCd = result.getCode(), resMsg = result.getMessage();

                // isFinish forces the local logout even when the server answers with a code other
                // than Y; otherwise the server message is shown and the session stays.
                if(resCd.equals("Y") || isFinish){
                    LoginHelper.logout(activity, true, true);
                }
                else
                    new ConfirmDialog(getContext())
                            .setMessage(resMsg).show();
            }
        }.setRefreshing(true, true);
    }

    public static void showConfirmDialog(AppCompatActivity activity, String message){
        MessageDialogFragment2.MessageDialogBuilder builder = new MessageDialogFragment2.MessageDialogBuilder();
        builder.setMessage(message);
        builder.setConfirm("확인", null);

        MessageDialogFragment2 d = builder.build();
        d.setCancelable(false);
        // Any dismissal, including by the confirm button, logs out with a toast and returns to the
        // login screen.
        d.setDismissCallback(new DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                logoutAndNavigate(activity, true, true);
            }
        });

        d.show(activity.getSupportFragmentManager(), MessageDialogFragment2.class.getSimpleName());
    }

    /**
     * 세션을 정리하고 필요 시 로그인 화면으로 이동합니다.
     */
    public static void logoutAndNavigate(Context ctx, boolean toLoginScreen, boolean showToast) {
        logout(ctx, toLoginScreen, showToast);
    }
}
