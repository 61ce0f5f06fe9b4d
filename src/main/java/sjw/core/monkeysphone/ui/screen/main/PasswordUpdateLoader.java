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
		 * Every reply gets the same steps, and the result code is not checked: show a toast, store
		 * the encrypted password as mPass, close the dialog.
		 */
		@Override
		public void onResponse(int result_code, ApiResult result) {
			// 비밀번호 변경 완료
			ToastUtil.show(getContext(), "변경되었습니다.");
			ConfigUtils.putString(getContext(), "mPass", password);
			dialog.dismiss();
		}
	}
