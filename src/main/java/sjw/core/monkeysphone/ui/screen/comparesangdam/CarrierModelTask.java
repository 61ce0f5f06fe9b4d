/*
 * First step of the carrier-change lookup started by CarrierChangeListener. It holds the plan,
 * carrier pair, carrier key and both dialogs for CarrierDalmelinTask, which reads them through its
 * modelTask field. On result Y the first model is used to request its plan. Otherwise a toast says
 * the carrier has no such device and only the progress dialog is closed, so the choice dialog
 * stays open for another pick.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ListMakerAction;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.util.ProgressDialog2;
import app.util.ToastUtil;

import app.plan.MobilePlan;
import app.plan.PlanItem2;

import telecom.Carrier;

// 새 통신사에서 단말 사양(ps_idx)으로 모델을 조회한 뒤 CarrierDalmelinTask 로 요금제를 요청한다.
class CarrierModelTask extends ListMakerAction {

	final MobilePlan plan;
	final Carrier carrier;
	final Carrier secondCarrier;
	final ProgressDialog2 progressDialog;
	final CarrierChangeListener listener;
	final DialogFragment choiceDialog;
	final String carrierLabel;

	CarrierModelTask(
			CarrierChangeListener listener, Context context, ListMakerAction.Mode specIdx, boolean z, MobilePlan plan,
			Carrier carrier, Carrier secondCarrier, ProgressDialog2 progressDialog, DialogFragment choiceDialog,
			String carrierLabel) {
		super(context, specIdx, z);
		this.listener = listener;
		this.plan = plan;
		this.carrier = carrier;
		this.secondCarrier = secondCarrier;
		this.progressDialog = progressDialog;
		this.choiceDialog = choiceDialog;
		this.carrierLabel = carrierLabel;
	}

	@Override
	public void onResponse(int successValue, ApiResult result) {
		// tk_idx, md_model and p_idx come from the carrier key and from the first model's code and
		// id.
		if(result.getResultCode().equals("Y")) {
			PlanItem2 dalmelinItem = (PlanItem2) result.getItems().get(0);
			BaseConnector task = new CarrierDalmelinTask(this, ActCompareTotal.getCurrentActivity(), PlanListLoader.ListMode.DALMELIN_VIEW, false, dalmelinItem);
			task.addParam("tk_idx", carrierLabel);
			task.addParam("md_model", ((PlanItem2) result.getItems().get(0)).getCode());
			task.addParam("p_idx", dalmelinItem.getId());
			task.setRefreshing(true, false);
		} else {
			ToastUtil.showToast(ActCompareTotal.getActivityForToast(), "선택하신 통신사에는 해당하는 단말기가 없습니다.");
			progressDialog.dismiss();
		}
	}

}
