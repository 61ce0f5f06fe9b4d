/*
 * Handles the coupon-use reply. On "Y" it shows a completion toast, reloads the pay status on the
 * activity reached through the listener, and closes the coupon input dialog. On any other result
 * it shows the server message in a confirm dialog and leaves the input dialog open, so the user
 * can correct the code.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.consulting.ApiResult;
import app.consulting.CouponAction;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.util.ConfirmDialog;
import app.util.ToastUtil;

class CouponUseLoader extends CouponAction {
		final CouponInputListener couponListener;
		final DialogFragment dialog;
		CouponUseLoader(CouponInputListener l, Context context, CouponType kind, DialogFragment dialog) { super(context, kind); couponListener = l; this.dialog = dialog; }
		@Override
		public void onResponse(int result_code, ApiResult result) {
			if (result.getResultCode().equals("Y")) {
				ToastUtil.show(getContext(), "쿠폰 사용이 완료되었습니다.");
				// 쿠폰 사용 후 결제 정보 재조회
				MainActivity.showPayCheck(couponListener.mainActivity);
				// The input dialog is dismissed only after success, after the pay status reload
				// has been started.
				dialog.dismiss();
			} else {
				// 오류 메시지 팝업
				ConfirmDialog dlg_confirm = new ConfirmDialog(getContext());
				dlg_confirm.setMessage(result.getMessage());
				dlg_confirm.setPositiveListener(null);
				dlg_confirm.show();
			}
		}
	}
