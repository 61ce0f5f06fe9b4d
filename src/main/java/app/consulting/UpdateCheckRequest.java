/*
 * Compares the installed app version with the server's current one and shows update dialogs. The
 * request sends APP_VERSION, and parseResponse puts the server's NOW_VERSION and then the local
 * version into the result list. startUpdateCheck runs the request. On a connection failure it
 * shows a confirm dialog that restarts the check when dismissed; otherwise it hands both versions
 * as floats to the callback. showUpdateDialog builds a dialog whose confirm button runs an
 * UpdateRunnable to open the store.
 */
package app.consulting;

import app.form.MessageDialogFragment2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.util.ConfirmDialog;
import app.util.LabelStrings;
import app.util.StringUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateCheckRequest extends BaseConnector {
	
	public static interface UpdateCallback {
		
		// 설치된 버전, 현재 최신버전, 에러메세지
		public void onUpdateResult(float local, float remote, String message);
	}

	public UpdateCheckRequest(Context context) {
		super(context, LabelStrings.getUpdateCheckLabel(context));
		putParam("APP_VERSION", StringUtils.getAppVersion(context));
	}

	@Override
	public ApiResult parseResponse(String response) {
		ApiResult result = new ApiResult();
		
		String rs = "N";
		String content = "";
		ArrayList<String> versions = null;
		
		try {
			JSONObject data = new JSONObject(response);
			String resultCode = data.getString("result");
			// The list is created only after "result" is read, so a reply without it leaves the
			// list null. NOW_VERSION sits at index 0, which onResponse reads.
			versions = new ArrayList<>();
			versions.add(data.getString("NOW_VERSION"));
			versions.add(StringUtils.getAppVersion(getContext()));
			rs = resultCode;
		} catch (JSONException e) {
			e.printStackTrace();
			content = "메세지 파싱 실패";
		} catch (NullPointerException e) {
			content = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}

		result.setResultCode(rs);
		result.setMessage(content);
		result.setList(versions);
		
		return result;
	}

	public static void checkUpdate(Context context, UpdateCallback callback) {
		// Shows errors, with no message and no follow-up task.
		checkUpdateWithMessage(context, callback, null, null);
	}

	public static void checkUpdateWithMessage(Context context, UpdateCallback callback, String message, Runnable afterTask) {
		startUpdateCheck(context, callback, message, afterTask, true);
	}

	public static void startUpdateCheck(Context context, UpdateCallback callback, String message, Runnable afterTask, boolean showError) {
		UpdateCheckRequest task = new UpdateCheckRequest(context) {
			@Override
			public void onResponse(int tid, ApiResult result) {
				// A connection failure is detected by matching the exact text set in
				// parseResponse, so the two strings must change together.
				if (result.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
					// The context is cast to Activity. A null or destroyed one gets neither a
					// dialog nor a callback.
					if (context == null || ((Activity)context).isDestroyed()) {
						return;
					}
					
					Dialog dialog = new ConfirmDialog(context)
							.setMessage(result.getMessage())
							.buildDialog(null);
					// Dismissing the dialog starts a fresh check with the default settings, so the
					// loop repeats for as long as the connection keeps failing.
					dialog.setOnDismissListener(d -> {
						reopenUpdateCheck(context, callback, d);
					});
					dialog.show();
				} else {
					float installedVersion = Float.parseFloat(StringUtils.getAppVersion(context));
					// This stays -1 when the list is null or its first entry is not a number, and
					// the callback then receives -1 as the remote version.
					float availableVersion = -1;

					try {
						availableVersion = Float.parseFloat((String) result.getList().get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}

					callback.onUpdateResult(installedVersion, availableVersion, result.getMessage());
				}
			}

			private static void reopenUpdateCheck(Context context, UpdateCallback callback, DialogInterface d) {
				checkUpdate(context, callback);
			}
		};
		task.requestData(message, afterTask);
		task.setRefreshing(true, showError);
	}
	
	public static void showUpdateDialog(AppCompatActivity activity, String whatsnew, boolean cancelable, boolean finishActivityWhenUpdating, boolean showCancelButton, Runnable cancelAction) {
		MessageDialogFragment2.MessageDialogBuilder builder = new MessageDialogFragment2.MessageDialogBuilder();
		builder.setMessage("업데이트가 필요합니다.\n업데이트 버튼을 누르시면 플레이스토어로 이동합니다.");
		builder.setMessageList(whatsnew);
		builder.setGuide("업데이트 버튼이 보이지않나요?", LabelStrings.getUpdateGuideLabel(activity));
		builder.setConfirm("지금 업데이트 하기", new UpdateRunnable(activity, finishActivityWhenUpdating));
		
		if (showCancelButton) {
			// Without showCancelButton, cancelAction is never attached to the dialog.
			builder.setCancel("나중에 하기", cancelAction);
		}
		
		MessageDialogFragment2 dialog = builder.build();
		dialog.setCancelable(cancelable);
		dialog.show(activity.getSupportFragmentManager(), MessageDialogFragment2.class.getSimpleName());
	}
	
	public static void showRecommendedUpdateDialog(AppCompatActivity activity, boolean finishActivityWhenUpdating, Runnable cancelAction) {
		// Not cancelable and with no cancel button, so back presses and outside touches do not
		// close the dialog.
		showUpdateDialog(activity, "원활한 앱 이용을 위해 최신버전 설치를 권장합니다.", false, finishActivityWhenUpdating, false, cancelAction);
	}

}
