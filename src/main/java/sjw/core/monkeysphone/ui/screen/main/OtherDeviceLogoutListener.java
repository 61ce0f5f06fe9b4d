/*
 * Receives the result of the verification dialog opened from the drawer's device-move item. A
 * success shows LoginHelper's confirm dialog saying this device will be logged out; a failure does
 * nothing.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.form.VerifyCodeDialog;

import app.util.LoginHelper;

class OtherDeviceLogoutListener implements VerifyCodeDialog.VerifyResultListener{
		final MainActivity mainActivity;
		OtherDeviceLogoutListener(MainActivity a) { mainActivity = a; }
		@Override
		public void onResult(boolean success) {
			if(success) {
				// 인증 처리 완료 시, 로그아웃
				LoginHelper.showConfirmDialog(mainActivity.getContext(), "다른 기기에서 로그인을 요청하여 현재 기기에서 로그아웃합니다.");
			}
		}
	}
