/*
 * Handles the password-check reply. "Y" opens the profile edit screen with CLEAR_TOP and then
 * closes the password dialog. Any other result shows the server message as a toast and leaves the
 * dialog open for another try.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.consulting.ApiResult;
import app.consulting.MemberAction;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import app.util.ToastUtil;

import sjw.core.monkeysphone.ActProfileNew;

class ProfileRequiredLoader extends MemberAction {
		final MainActivity mainActivity;
		final DialogFragment dialog;
		ProfileRequiredLoader(MainActivity a, Context context, MemberActionType kind, DialogFragment dialog) { super(context, kind); mainActivity = a; this.dialog = dialog; }
		@Override
		public void onResponse(int result_code, ApiResult result) {
			if (result.getResultCode().equals("Y")) {
				// 비밀번호 확인 완료 시 프로필 수정 화면으로 이동
				Intent intent = new Intent(getContext(), ActProfileNew.class);
				// CLEAR_TOP reuses an existing profile screen in the task instead of stacking a
				// new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mainActivity.startActivity(intent);
				dialog.dismiss();
			} else {
				// 오류 메시지 표시
				ToastUtil.show(getContext(), result.getMessage());
			}
		}
	}
