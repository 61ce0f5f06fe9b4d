/*
 * Step of PlanResultTask's chain for PHONE4G and PHONE5G models. From the first plan summary it
 * picks a name and passes it to loadPlanOptions as the plan id, with the standard plan callback.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ApiLoadTask;
import app.consulting.ApiResult;

import android.content.Context;

import app.plan.MobilePlan;
import app.plan.NetworkType;
import model.PlanSummary;

// 통신사 요금제 요약을 받아 단말 네트워크(4G/5G)에 맞는 요금제로 요금제 옵션을 조회한다.
class ImageLoadTask extends ApiLoadTask {

    final MobilePlan plan;

    final PlanResultTask parentTask;

    ImageLoadTask(PlanResultTask parentTask, Context context, ApiLoadTask.LoadMode planList, MobilePlan plan) {
        super(context, planList);
        this.parentTask = parentTask;
        this.plan = plan;
    }

    @Override
    public void onResponse(int successVal, ApiResult result) {
        PlanSummary planSummary = (PlanSummary) result.getItems().get(0);
        // PHONE4G plans use the count name; every other kind uses the data name.
        String callData = plan.getPlanInfo().getKind() == NetworkType.PHONE4G ? planSummary.getCountName() : planSummary.getDataName();
        parentTask.parentTask.compareScreen.loadPlanOptions(
                plan.getCarrier(), 
                plan.getSecondCarrier(), 
                plan.getSubTitle(), 
                callData, 
                false, 
                "0 건", 
                parentTask.parentTask.compareScreen.createPlanCallback(false));
    }
}
