/*
 * Handles the device-spec response after a pick in PlanFetchTask. It shows the spec image or the
 * placeholder marker, stores the spec as the slot's plan option, and then picks one of three ways
 * to refresh plan options. A slot that kept its plan subtitle and was not reset reloads options
 * for its current note. A slot needing a new plan gets options directly, or through ImageLoadTask
 * for PHONE4G and PHONE5G. Any other slot is re-resolved through ModelDalmelinTask.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ListMakerAction;
import app.consulting.ApiLoadTask;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;

import android.content.Context;

import app.util.ConfigUtils;
import app.util.ProgressDialog2;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.MobilePlan;
import app.plan.NetworkType;
import app.plan.PlanDetail;
import app.plan.PlanItem2;

import telecom.Carrier;

// 단말 사양을 받아 이미지를 표시하고, 슬롯 상태에 따라 요금제 옵션 조회를 이어간다.
class PlanResultTask extends ListMakerAction {

    final boolean selectionReset;

    final PlanItem2 basePlan;

    final PlanFetchTask parentTask;

    final NetworkType networkType;

    PlanResultTask(PlanFetchTask parentTask, Context context, ListMakerAction.Mode danmalView, boolean z, boolean z2, PlanItem2 basePlan,
                   NetworkType networkType) {
        super(context, danmalView, z);
        this.parentTask = parentTask;
        this.selectionReset = z2;
        this.basePlan = basePlan;
        this.networkType = networkType;
    }

    @Override
    public void onResponse(int successVal, ApiResult result) {
        ActCompareTotal compareScreen = parentTask.compareScreen;
        PlanDetail spec;
        if(result.getResultCode().equals("Y")) {
            spec = (PlanDetail) result.getItems().get(0);
            // No images maps to the marker that loadImage turns into a placeholder drawable.
            String imageUrl = spec.getImages().length == 0 ? "_spec_img_not_registered" : spec.getImages()[0].getUrl();
            compareScreen.loadImage(compareScreen.getSelectedIndex(), imageUrl);
        } else {
            // A network-failure message is shown as is; any other failure shows a missing-spec
            // toast. spec becomes null, so the plan option is cleared.
            if(result.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), result.getMessage());
            } else {
                ToastUtil.showToast(ActCompareTotal.getActivityForToast(), "해당 기기의 스펙이 등록되지 않았습니다.");
            }
            spec = null;
        }

        MobilePlan plan = (MobilePlan) compareScreen.getItem(compareScreen.getSelectedIndex());
        plan.setPlanOption(spec);
        // This check and the next use the same condition: plan subtitle present and no reset.
        if(!StringUtils.isEmpty(plan.getPlanSubtitle()) && !selectionReset) {
            compareScreen.setItemLoading(true, compareScreen.getSelectedIndex());
        }

        if(!StringUtils.isEmpty(plan.getPlanSubtitle()) && !selectionReset) {
            compareScreen.selectedIndices[compareScreen.getSelectedIndex()] = plan.isRentalAvailable();
            compareScreen.loadPlanOptions(plan.getCarrier(), plan.getSecondCarrier(), plan.getSubTitle(), plan.getPlanNoteText(),
                    plan.isRentalAvailable(), plan.getCountText(), compareScreen.createPlanCallback(false));
        } else if(!StringUtils.isEmpty(basePlan.getId())
                && (StringUtils.isEmpty(plan.getPlanNoteText()) || plan.getNetworkType() != networkType)) {
            // Reached when the picked model has an id and the slot either has no plan note or its
            // network type differs from the previous phone type.
            compareScreen.setItemLoading(true, compareScreen.getSelectedIndex());
            compareScreen.selectedIndices[compareScreen.getSelectedIndex()] = false;
            // Kinds other than PHONE4G and PHONE5G pass the model id directly; PHONE4G and PHONE5G
            // first load the carrier's plan summary.
            if(plan.getPlanInfo().getKind() != NetworkType.PHONE4G && plan.getPlanInfo().getKind() != NetworkType.PHONE5G) {
                compareScreen.loadPlanOptions(plan.getCarrier(), plan.getSecondCarrier(), plan.getSubTitle(), basePlan.getId(),
                        false, "0 건", compareScreen.createPlanCallback(false));
            } else {
                BaseConnector loadTask = new ImageLoadTask(this, compareScreen, ApiLoadTask.LoadMode.LOAD, plan);
                loadTask.addParam("MCDP_tk_idx", Carrier.getCarrierKey(plan.getCarrier(), plan.getSecondCarrier()));
                loadTask.putParam("MCDP_m_idx", ConfigUtils.getMemberIdx(compareScreen));
                loadTask.execute(true, true);
            }
        } else {
            // Remaining case: the slot keeps its note and network type, or the model id is empty.
            // The plan is re-resolved by spec index behind a progress dialog that the chained
            // tasks dismiss.
            compareScreen.setItemLoading(true, compareScreen.getSelectedIndex());
            String carrierKey = Carrier.getCarrierKey(plan.getCarrier(), plan.getSecondCarrier());
            ProgressDialog2 progressDialog = new ProgressDialog2(ActCompareTotal.getCurrentActivity());
            progressDialog.show();
            BaseConnector modelTask = new ModelDalmelinTask(this, compareScreen, ListMakerAction.Mode.GET_MODEL_BY_SPEC_IDX,
                    false, plan, progressDialog, carrierKey);
            modelTask.addParam("ps_idx", plan.getPlanLabel());
            modelTask.addParam("tk_idx", carrierKey);
            modelTask.execute(true, false);
        }
    }
}
