/*
 * Result handler for the by-spec model lookup that loadModelBySpec starts, holding what later
 * steps need: the screen, carrier key, progress dialog, spec, carriers, slot index and carrier
 * chooser. A found model that is not a 4G or 5G phone goes straight to the plan view with an empty
 * plan code. A 4G or 5G phone first has its plan summary fetched by PhoneLoadCallback, which comes
 * back through forwardToDalmelin. A miss shows a toast and closes the progress dialog.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ApiLoadTask;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.ListMakerAction;
import app.consulting.PlanListLoader;
import app.plan.NetworkType;
import app.plan.PlanDetail;
import app.plan.PlanItem2;
import telecom.Carrier;
import app.util.ConfigUtils;
import app.util.ProgressDialog2;
import app.util.ToastUtil;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

class ModelLoadRequest extends ListMakerAction {
    final ActCompareSpec spec;
    final String tkIdx;
    final ProgressDialog2 progress;
    final PlanDetail option;
    final Carrier carrier;
    final Carrier subCarrier;
    final int index;
    final DialogFragment fragment;

    ModelLoadRequest(ActCompareSpec spec, Context context, Mode actionMode, boolean oneLine, String tkIdx, ProgressDialog2 progress, PlanDetail option, Carrier carrier, Carrier subCarrier, int index, DialogFragment fragment) {
        super(context, actionMode, oneLine);
        this.spec = spec;
        this.tkIdx = tkIdx;
        this.progress = progress;
        this.option = option;
        this.carrier = carrier;
        this.subCarrier = subCarrier;
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onResult(int actionKind, ApiResult apiResult) {
        if (apiResult.getCode().equals("Y")) {
            PlanItem2 planItem = (PlanItem2) apiResult.getList().get(0);
            if (planItem.getKind() != NetworkType.PHONE4G && planItem.getKind() != NetworkType.PHONE5G) {
                openDalmelinView(planItem, "");
            } else {
                // 4G/5G phones need the plan index looked up first
                BaseConnector task = new PhoneLoadCallback(this, ActCompareSpec.getHostActivity(),
                        ApiLoadTask.LoadMode.LOAD, planItem);
                // Sends the same carrier key and the member index to get the plan summary for this
                // phone.
                task.putParam("MCDP_tk_idx", tkIdx);
                task.putParam("MCDP_m_idx", ConfigUtils.getMemberIdx(ActCompareSpec.getHostActivity()));
                task.setRefreshing(true, true);
            }
        } else {
            ToastUtil.show(ActCompareSpec.getCurrentActivity(), "선택하신 통신사에는 해당 단말기가 없습니다.");
            progress.dismiss();
        }
    }

    /**
     * Requests the plan view for the model on this carrier, with planCode as p_idx (empty for
     * other kinds). DetailOpenCallback receives this request so it can reach the spec, carriers
     * and dialogs.
     */
    private void openDalmelinView(PlanItem2 planItem, String planCode) {
        BaseConnector task = new DetailOpenCallback(this, ActCompareSpec.getCurrentActivity(),
                PlanListLoader.ListMode.DALMELIN_VIEW, false, planItem);
        task.putParam("tk_idx", tkIdx);
        task.putParam("md_model", planItem.getModelCode());
        task.putParam("p_idx", planCode);
        task.setRefreshing(true, true);
    }

    /**
     * Static entry point that lets PhoneLoadCallback reach the private openDalmelinView.
     */
    static void forwardToDalmelin(ModelLoadRequest request, PlanItem2 planItem, String planCode) {
        request.openDalmelinView(planItem, planCode);
    }
}
