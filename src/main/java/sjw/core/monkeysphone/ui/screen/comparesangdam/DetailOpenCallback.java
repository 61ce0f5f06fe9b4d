/*
 * Final step of the carrier lookup that ModelLoadRequest starts. It takes the plan-view result,
 * builds a MobilePlan from it and opens the mobile detail screen for the chosen carriers, or shows
 * a toast when that carrier lacks the device. The slot, carriers, chooser dialog and progress
 * dialog come from the request that created it, and the color index comes from that request's
 * screen.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ApiResult;
import app.consulting.PlanListLoader;
import app.plan.MobilePlan;
import app.plan.PlanDetail;
import app.plan.PlanItem2;
import app.plan.CartItem;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import telecom.Carrier;
import app.util.ProgressDialog2;
import app.util.ToastUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

class DetailOpenCallback extends PlanListLoader {
    final ModelLoadRequest request;
    final PlanItem2 item;

    DetailOpenCallback(ModelLoadRequest request, Context context, ListMode listMode, boolean oneLine, PlanItem2 item) {
        super(context, listMode, oneLine);
        this.request = request;
        this.item = item;
    }

    @Override
    public void onResult(int actionKind, final ApiResult apiResult) {
        // The request's fields are copied, and the work is then posted to the main looper so the
        // screen start, dialog dismissals and toasts run on the UI thread, whatever thread
        // delivers the result.
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        final PlanItem2 planItem = item;
        final PlanDetail option = request.option;
        final Carrier carrier = request.carrier;
        final Carrier subCarrier = request.subCarrier;
        final int index = request.index;
        final DialogFragment fragment = request.fragment;
        final ProgressDialog2 progress = request.progress;

        uiHandler.post(
                () -> openDetailAndFinish(apiResult, planItem, option, carrier, subCarrier, index, fragment, progress));
    }

    private void openDetailAndFinish(ApiResult apiResult, PlanItem2 planItem, PlanDetail option,
                                     Carrier carrier, Carrier subCarrier, int index, DialogFragment fragment, ProgressDialog2 progress) {
        if (apiResult.getCode().equals("Y")) {
            MobilePlan mobilePlan = new MobilePlan();
            mobilePlan.setPlanInfo(planItem);
            mobilePlan.setPlanOption(option);
            mobilePlan.setPlanDetail((CartItem) apiResult.getList().get(0));
            // Any open detail screen is finished first, so only the newly started one remains.
            if (MobileDetailActivity.getCurrentActivity() != null) {
                MobileDetailActivity.getCurrentActivity().finish();
            }
            MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(carrier,
                    subCarrier);
            builder.setPhoneModelIdx(mobilePlan.getDeviceIdx());
            builder.setDalmelinIdx(mobilePlan.getPlanNoteText());
            builder.setCustomizeDalmelin(mobilePlan.isRentalAvailable());
            builder.setFreeSms(mobilePlan.getCountText());
            // The color picked in the compare slot carries over to the detail screen.
            builder.setPhoneColorIndex(request.spec.selected[index]);
            builder.setActivity(ActCompareSpec.class.getSimpleName());
            request.spec.startActivity(builder.toIntent(ActCompareSpec.getCurrentActivity()));//跳转到详情界面
            fragment.dismiss();
        } else {
            ToastUtil.show(ActCompareSpec.getCurrentActivity(), "선택하신 통신사에는 해당 단말기가 없습니다.");
        }
        // Closed on both outcomes, ending the progress that loadModelBySpec showed.
        progress.dismiss();
    }
}
