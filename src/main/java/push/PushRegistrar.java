/*
 * Gets the Firebase Messaging token, saves it as the registration id and hands it to a callback;
 * register chains this into registerDevice, which sends the token to the server. fetchToken also
 * subscribes to the RELEASE topic on every call. A failed token request shows a non-cancelable
 * error dialog whose confirm button finishes the activity when the context is one.
 */
package push;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.MemberAction;

import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * FCM 토큰 관리 + 서버 등록 담당
 */
public class PushRegistrar {

    public interface TokenCallback {
        void onToken(String token);
    }

    /**
     * FCM에서 토큰을 받아 로컬에 저장한 뒤 콜백, 실패하면 에러 다이얼로그 표시
     */
    public void fetchToken(Context context, TokenCallback callback) {
        // Both listeners attach to the same task; on failure the completion listener still runs,
        // but onTokenComplete ignores unsuccessful tasks, so only the error dialog reacts.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> onTokenComplete(context, callback, task))
                .addOnFailureListener(exception -> showErrorDialog(context, exception));
        FirebaseMessaging.getInstance().subscribeToTopic("RELEASE")
                .addOnCompleteListener(PushRegistrar::onTopicSubscribed);
    }

    /**
     * 토큰을 받아서 로컬 저장 + 토큰이 비어 있지 않으면 서버 등록
     */
    public void register(Context context) {
        fetchToken(context, token -> registerIfNeeded(context, token));
    }

    private void registerIfNeeded(Context context, String token) {
        // A blank token skips server registration entirely, even though fetchToken has already
        // stored it locally.
        if (!StringUtils.isBlank(token)) {
            registerDevice(context, token);
        }
    }

    /**
     * 서버에 디바이스 토큰 등록
     */
    public void registerDevice(Context context, final String token) {
        // Without a stored member index only the UUID registration below runs; with one, the token
        // is also sent against that member.
        String memberIndex = ConfigUtils.getMemberIndex(context);
        if (!StringUtils.isBlank(memberIndex)) {
            BaseConnector action = new MemberAction(context, MemberAction.MemberActionType.UPDATE_REGI) {
                @Override
                public void onResult(int resultCode, ApiResult result) {
                    try {
                        // The registration id is saved again once the member update replies,
                        // whatever its result code.
                        ConfigUtils.setRegistrationId(context, token);
                    } catch (Exception ignored) {}
                }
            };
            action.putParam("m_idx", memberIndex);
            action.putParam("m_regi", token);
            action.setRefreshing(true, false);
        }

        try {
            BaseConnector action = new MemberAction(context, MemberAction.MemberActionType.REGISTER_UUID) {
                @Override
                public void onResult(int resultCode, ApiResult result) {}
            };
            // This UUID call runs whether or not a member index exists, and any exception while
            // building or sending it is swallowed.
            action.putParam("p_uuid", StringUtils.getUuid(context));
            action.putParam("p_regi", token);
            action.setRefreshing(true, false);
        } catch (Exception ignored) {}
    }

    private static void onTopicSubscribed(Task task) {}

    private static void onTokenComplete(Context context, TokenCallback callback, Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            ConfigUtils.setRegistrationId(context, token);
            if (callback != null){
                callback.onToken(token);
            }
        }
    }

    private static void finishActivity(Context context, View view) {
        if (context instanceof Activity){
            ((Activity)context).finish();
        }
    }

    private static void showErrorDialog(Context context, Exception exception) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage("문제가 발생하였습니다\n에러 코드 : " + exception.getMessage());
            dialog.setOnConfirmClickListener(view -> finishActivity(context, view));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception ignored) {}
    }
}
