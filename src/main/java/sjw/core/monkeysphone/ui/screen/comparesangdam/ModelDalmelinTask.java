/*
 * Middle step, started by PlanResultTask when the slot's plan is to be re-resolved after a device
 * change. It takes the first model from the spec lookup and asks DalmelinViewAfterModelTask for
 * the plan whose id is the slot's note text. It keeps the plan, progress dialog, carrier key and
 * parent for that follow-up.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ListMakerAction;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;

import android.content.Context;

import app.util.ProgressDialog2;

import app.plan.MobilePlan;
import app.plan.PlanItem2;

// 단말기 사양 조회 결과의 모델명(md_model)으로 요금제(p_idx)를 조회한다.
class ModelDalmelinTask extends ListMakerAction {

    final MobilePlan plan;
    final ProgressDialog2 dialog;
    final String carrierKey;
    final PlanResultTask resultTask;

    ModelDalmelinTask(PlanResultTask resultTask, Context context, ListMakerAction.Mode rentalAgree, boolean z, MobilePlan plan, ProgressDialog2 dialog, String carrierKey) {
        super(context, rentalAgree, z);
        this.resultTask = resultTask;
        this.plan = plan;
        this.dialog = dialog;
        this.carrierKey = carrierKey;
    }

    @Override
    public void onResponse(int successValue, ApiResult result) {
        // On success the dialog is handed on to DalmelinViewAfterModelTask; on failure it is
        // dismissed with no message.
        if(result.getResultCode().equals("Y")) {
            BaseConnector load = new DalmelinViewAfterModelTask(this, ActCompareTotal.getCurrentActivity(), PlanListLoader.ListMode.DALMELIN_VIEW, false);
            load.addParam("tk_idx", carrierKey);
            load.addParam("md_model", ((PlanItem2) result.getItems().get(0)).getCode());
            // p_idx is the slot's plan note text, the same value loadSpecForPosition requires
            // before a lookup.
            load.addParam("p_idx", plan.getPlanNoteText());
            load.execute(true, false);
        } else {
            dialog.dismiss();
        }
    }
}
