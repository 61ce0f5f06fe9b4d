/*
 * Takes the coupon code from the coupon input dialog and asks the user to confirm it. On
 * confirmation it sends the code to the coupon-use endpoint as a one-element JSON array through
 * CouponUseLoader. The input dialog is passed along so that the loader can close it after a
 * success.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.consulting.BaseConnector;
import app.consulting.CouponAction;

import androidx.fragment.app.DialogFragment;

import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.LoginCodeCallback;

import org.json.JSONArray;

class CouponInputListener implements LoginCodeCallback {
		final MainActivity mainActivity;
		CouponInputListener(MainActivity a) { mainActivity = a; }

		@Override
		public void onCodeSubmit(DialogFragment dialog, String[] results) {
			// Only results[0] is used. Hyphens and spaces are stripped first, so "ABCD-1234 5678"
			// becomes "ABCD12345678" and is sent as ["ABCD12345678"].
			String couponJson = buildCouponJsonArray(results[0].replace("-", "").replace(" ", ""));

			// 쿠폰 사용 확인 Dialog 생성
			ConfirmDialog dlg_confirm = new ConfirmDialog(mainActivity.getContext());
			dlg_confirm.setMessage("입력하신 쿠폰을 사용하시겠습니까?");
			// Only the positive button sends the request; the negative button just closes the
			// confirmation.
			dlg_confirm.setPositiveListener(view -> useCouponDirectly(dialog, couponJson, view));
			dlg_confirm.setNegativeListener(null);
			dlg_confirm.show();
		}

		private void useCouponDirectly(DialogFragment dialog, String couponJson, android.view.View view) {
			// The request uses the COUPON_ARR_USE action and carries the member index, the JSON
			// array and the IS_USE_COUPON_DIRECTLY flag.
			BaseConnector loader = new CouponUseLoader(this, mainActivity.getContext(),
					CouponAction.CouponType.COUPON_ARR_USE, dialog
			);
			loader.putParam("m_idx", ConfigUtils.getMemberIdx(mainActivity.getContext()));
			loader.putParam("c_num_arr", couponJson);
			loader.putParam("IS_USE_COUPON_DIRECTLY", "Y");
			loader.setRefreshing(true, true);
		}

		/**
		 * Wrapping the single code in a JSONArray produces the array form that the c_num_arr
		 * parameter carries.
		 */
		private String buildCouponJsonArray(String couponCode) {
			JSONArray couponArray = new JSONArray();
			couponArray.put(couponCode);
			return couponArray.toString();
		}
	}
