/*
 * Last step of the chain PlanResultTask, then ModelDalmelinTask, then this task. On Y it clears
 * the selected slot's flag and requests plan options for the returned plan code, with the standard
 * plan callback. Otherwise it toasts that the carrier has no matching device. The screen is
 * reached through ModelDalmelinTask.resultTask.parentTask.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.PlanListLoader;
import app.consulting.ApiResult;

import android.content.Context;

import app.util.ToastUtil;

import app.plan.CartItem;
import app.plan.UsageSummary;

// 기기 사양으로 조회한 모델의 요금제(p_idx)를 받아 요금제 옵션을 조회한다.
class DalmelinViewAfterModelTask extends PlanListLoader {

    final ModelDalmelinTask parentTask;

    DalmelinViewAfterModelTask(ModelDalmelinTask parentTask, Context context, PlanListLoader.ListMode dalmelinView, boolean z) {
        super(context, dalmelinView, z);
        this.parentTask = parentTask;
    }

    @Override
    public void onResponse(int successValue, ApiResult result) {
        if(result.getResultCode().equals("Y")) {
            // Only the first item of the result is read.
            UsageSummary cartItem = (CartItem) result.getItems().get(0);
            ActCompareTotal compareScreen = parentTask.resultTask.parentTask.compareScreen;
            compareScreen.selectedIndices[compareScreen.getSelectedIndex()] = false;
            compareScreen.loadPlanOptions(
                    parentTask.plan.getCarrier(), 
                    parentTask.plan.getSecondCarrier(), 
                    parentTask.plan.getSubTitle(), 
                    cartItem.getPlanCode(), 
                    false, 
                    "0 건", 
                    compareScreen.createPlanCallback(false));
        } else {
            ToastUtil.show(
                    ActCompareTotal.getActivityForToast(), 
                    "선택하신 통신사에는 해당하는 단말기가 없습니다.");
        }

        // Dismissed on both results; ModelDalmelinTask passed this dialog on.
        parentTask.dialog.dismiss();
    }
}
