/*
 * Reads the first plan summary fetched for a 4G or 5G phone, takes its 4G plan index for a 4G
 * device and its 5G index otherwise, and hands it to ModelLoadRequest to open the plan view.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ApiLoadTask;
import app.consulting.ApiResult;
import app.plan.NetworkType;
import model.PlanSummary;
import app.plan.PlanItem2;

import android.content.Context;

class PhoneLoadCallback extends ApiLoadTask {
    final ModelLoadRequest request;
    final PlanItem2 item;

    PhoneLoadCallback(ModelLoadRequest request, Context context, ApiLoadTask.LoadMode mode, PlanItem2 item) {
        super(context, mode);
        this.request = request;
        this.item = item;
    }

    @Override
    public void onResult(int actionKind, ApiResult apiResult) {
        PlanSummary planItem = (PlanSummary) apiResult.getList().get(0);
        String planCode = item.getKind() == NetworkType.PHONE4G ? planItem.get4gPlanIdx()
                : planItem.get5gPlanIdx();
        ModelLoadRequest.forwardToDalmelin(request, item, planCode);
    }
}
