/*
 * Second step of slot seeding in loadSpecForPosition; it reads the plan, callback, caller,
 * customize flag and fallback from ModelLookupTask. On result Y the model is applied and the first
 * plan detail is handed to the callback. On failure, a caller of ActCompareSpec retries through
 * loadPlanOptions with the model code, and any other caller runs the fallback. The progress dialog
 * is dismissed on every path.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.PlanListLoader;
import app.consulting.ApiResult;

import android.content.Context;

import app.plan.CartItem;
import app.plan.PlanItem2;

// 조회한 단말 모델(dalmelinItem)을 parentTask.plan 에 넣은 뒤 요금제 결과를 AmountCallback 으로 전달한다.
class DalmelinLoadTask extends PlanListLoader {

    final PlanItem2 dalmelinItem;

    final ModelLookupTask parentTask;

    DalmelinLoadTask(ModelLookupTask parentTask, Context context, PlanListLoader.ListMode dalmelinView, boolean z, PlanItem2 dalmelinItem) {
        super(context, dalmelinView, z);
        this.parentTask = parentTask;
        this.dalmelinItem = dalmelinItem;
    }

    @Override
    public void onResponse(int successVal, ApiResult result) {
        if(result.getResultCode().equals("Y")) {
            // A 48-month term is cut to 24 when the model is not checked.
            if(parentTask.plan.getSubscriptionDays() == 48 && !dalmelinItem.isChecked()) {
                parentTask.plan.setBaseAmount(24);
            }

            parentTask.plan.setPlanInfo(dalmelinItem);
            parentTask.callback.accept((CartItem) result.getItems().get(0));
        } else if(parentTask.previousActivity.equals(ActCompareSpec.class.getSimpleName())) {
            parentTask.plan.setPlanInfo(dalmelinItem);
            parentTask.compareScreen.loadPlanOptions(parentTask.plan.getCarrier(), parentTask.plan.getSecondCarrier(), dalmelinItem.getCode(), "", parentTask.isCustomize, parentTask.plan.getCountText(), parentTask.callback);
        } else {
            parentTask.runnable.run();
        }

        parentTask.progressDialog.dismiss();
    }
}
