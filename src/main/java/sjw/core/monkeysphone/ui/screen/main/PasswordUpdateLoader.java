package sjw.core.monkeysphone.ui.screen.main;

import app.consulting.ApiResult;
import app.consulting.MemberAction;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.util.ConfigUtils;
import app.util.ToastUtil;

class PasswordUpdateLoader extends MemberAction {
		final String password;
		final MainActivity mainActivity;
		final DialogFragment dialog;
		PasswordUpdateLoader(MainActivity m, Context context, MemberActionType kind, String pass, DialogFragment dialog) { super(context, kind); mainActivity = m; password = pass; this.dialog = dialog; }
		/**
		 * Success shows a toast, stores the encrypted password as mPass and closes the dialog.
		 * Failure shows the server message and leaves the dialog open for another try.
		 */
		@Override
		public void onResponse(int result_code, ApiResult result) {
			if (!result.getResultCode().equals("Y")) {
				ToastUtil.show(getContext(), result.getMessage()); return;
			}
			// 비밀번호 변경 완료
			ToastUtil.show(getContext(), "변경되었습니다.");
			ConfigUtils.putString(getContext(), "mPass", password);
			dialog.dismiss();
		}
	}
