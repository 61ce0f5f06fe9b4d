/*
 * First server step when loadSpecForPosition seeds a slot whose plan has both a label and note
 * text. It carries the screen, plan, completion callback, caller name, customize flag, fallback
 * runnable and progress dialog, and DalmelinLoadTask reads them as fields. On result Y, the first
 * model's code and the plan's note text are sent as md_model and p_idx.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ListMakerAction;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;

import android.content.Context;

import callback.AmountCallback;

import app.plan.MobilePlan;
import app.plan.PlanItem2;

import telecom.Carrier;

import app.util.ProgressDialog2;

// 단말 사양(ps_idx)으로 모델을 조회한 뒤 DalmelinLoadTask 로 요금제 정보를 요청한다.
class ModelLookupTask extends ListMakerAction {

    final MobilePlan plan;
    final AmountCallback callback;
    final String previousActivity;
    final boolean isCustomize;
    final Runnable runnable;
    final ProgressDialog2 progressDialog;

    final ActCompareTotal compareScreen;

    ModelLookupTask(ActCompareTotal compareScreen, Context context, ListMakerAction.Mode specIdx, boolean z, MobilePlan plan, AmountCallback callback,
                    String previousActivity, boolean isCustomize, Runnable runnable, ProgressDialog2 progressDialog) {
        super(context, specIdx, z);
        this.compareScreen = compareScreen;
        this.plan = plan;
        this.callback = callback;
        this.previousActivity = previousActivity;
        this.isCustomize = isCustomize;
        this.runnable = runnable;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(int successValue, ApiResult result) {
        // On success the progress dialog is handed on and DalmelinLoadTask dismisses it. On failure
        // the slot is rebuilt by the fallback and the dialog is dismissed here.
        if(result.getResultCode().equals("Y")) {
            PlanItem2 model = (PlanItem2) result.getItems().get(0);
            BaseConnector load = new DalmelinLoadTask(this, ActCompareTotal.getCurrentActivity(), PlanListLoader.ListMode.DALMELIN_VIEW, false, model);
            load.addParam("tk_idx", Carrier.getCarrierKey(plan.getCarrier(), plan.getSecondCarrier()));
            load.addParam("md_model", model.getCode());
            load.addParam("p_idx", plan.getPlanNoteText());
            load.execute(true, true);
        } else {
            runnable.run();
            progressDialog.dismiss();
        }
    }
}
