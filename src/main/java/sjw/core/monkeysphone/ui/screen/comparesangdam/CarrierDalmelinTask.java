/*
 * Last step of the carrier-change lookup. On result Y it writes the new carrier pair, the model
 * and the first plan detail onto the plan held by CarrierModelTask, then redraws the selected
 * slot. The progress and choice dialogs are dismissed whatever the result.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.PlanListLoader;
import app.consulting.ApiResult;

import android.content.Context;

import app.plan.CartItem;
import app.plan.PlanItem2;

// 요금제 조회에 성공하면 선택한 통신사와 단말/요금제를 슬롯에 저장하고 다시 그린다.
class CarrierDalmelinTask extends PlanListLoader {

	final PlanItem2 dalmelinItem;
	final CarrierModelTask modelTask;

	CarrierDalmelinTask(CarrierModelTask modelTask, Context context, PlanListLoader.ListMode dalmelinList, boolean z,
			PlanItem2 dalmelinItem) {
		super(context, dalmelinList, z);
		this.modelTask = modelTask;
		this.dalmelinItem = dalmelinItem;
	}

	@Override
	public void onResponse(int successValue, ApiResult result) {
		// Only the first item of a successful result is used.
		if(result.getResultCode().equals("Y")) {
			modelTask.plan.setCarrier(modelTask.carrier);
			modelTask.plan.setSecondCarrier(modelTask.secondCarrier);
			modelTask.plan.setPlanInfo(dalmelinItem);
			modelTask.plan.setPlanDetail((CartItem) result.getItems().get(0));
			ActCompareTotal v2 = modelTask.listener.slotHandler.compareScreen;
			v2.bindItem(v2.getSelectedIndex());
		}

		modelTask.progressDialog.dismiss();
		modelTask.choiceDialog.dismiss();
	}
}
