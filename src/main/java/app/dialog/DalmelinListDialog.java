package app.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.consulting.ApiResult;
import app.consulting.PlanListLoader;
import app.plan.UsageSummary;
import app.util.ToastUtil;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import telecom.Carrier;

/**
 * The plans (요금제) of a carrier, of one device when its model code is given (DALMELIN_LIST):
 * name, fee, data, calls and messages; the picked plan is marked. A tap hands the plan
 * (UsageSummary) to the result listener; the compare listener gets the plan comparison screen's
 * intent when asked for.
 */
public class DalmelinListDialog extends BaseListDialog {
    private ResultListener resultListener;
    private CompareListener compareListener;

    public interface ResultListener {
        void onSelected(Object result);
    }

    public interface CompareListener {
        void onCompare(Intent intent);
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setOnResultListener(ResultListener listener) {
        setResultListener(listener);
    }

    public void setOnConfirm(ResultListener listener) {
        setResultListener(listener);
    }

    /** Refuses the plan being handed on: the list stays open. */
    public void setOverride(boolean override) {
        stayOpen = override;
    }

    public void setOnCompareListener(CompareListener listener) {
        this.compareListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        String filter = args.getString("filter", "");
        PlanListLoader loader = new PlanListLoader(requireContext(), PlanListLoader.ListMode.DALMELIN_LIST, false) {
            @Override
            public void onResponse(int code, ApiResult result) {
                List<Object> plans = new ArrayList<>();
                if (result.getItems() != null) {
                    for (Object item : result.getItems()) {
                        if (filter.isEmpty() || filter.equals(((UsageSummary) item).getExtraDetail())) {
                            plans.add(item);
                        }
                    }
                }
                if (plans.isEmpty()) {
                    ToastUtil.showToast(getContext(), result.getMessage());
                }
                setRows(plans);
            }
        };
        loader.putParam("tk_idx", Carrier.getCarrierKey((Carrier) args.getSerializable("carrier"),
                (Carrier) args.getSerializable("subCarrier")));
        loader.putParam("md_model", args.getString("modelCode", ""));
        loader.setRefreshing(true, false);
    }

    @Override
    protected String rowText(Object row) {
        UsageSummary plan = (UsageSummary) row;
        Bundle args = requireArguments();
        boolean picked = plan.getId().equals(args.getString("selectedCode"))
                || plan.getDetail().equals(args.getString("selectedName"));
        return (picked ? "✔ " : "") + plan.getDetail() + "  " + plan.getRemainder() + "원\n"
                + plan.getDataText() + " / " + plan.getMinutesText() + " / " + plan.getSmsText();
    }

    @Override
    protected void onRowPicked(Object row) {
        if (resultListener != null) {
            resultListener.onSelected(row);
        }
    }

    /** Opens the plan comparison through the compare listener, when one is set. */
    @Override
    protected void onCompareClicked() {
        if (compareListener != null) {
            compareListener.onCompare(new Intent(requireContext(), ActCompareDalmelin.class));
        }
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    // The cable screen's names: its plan search handler takes the plan picked, its compare callback
    // the comparison.
    public void setOnPlanSelectedListener(app.common.Listeners.ResultListener listener) {
        setResultListener(listener::onResult);
    }

    public void setCompareCallback(app.dalmelin.DalmelinBaseDialog.CompareCallback callback) {
        setOnCompareListener(callback::onCompare);
    }

    /** Closes the list once the compare screen it opened has started. */
    public void dismiss2() {
        dismiss();
    }
}
