package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import app.consulting.ApiResult;
import app.consulting.PlanListLoader;
import app.plan.CartItem;
import app.util.StringUtils;
import app.util.ToastUtil;
import callback.AmountCallback;

/**
 * The plan detail (요금제 상세) of one plan for the mobile screen: the first row of the answer goes
 * to the screen's price option (applyPriceOption). A failure is told unless the lookup is silent;
 * closeOnFinish closes the open plan dialogs once it is applied.
 */
class DalmelinConnector extends PlanListLoader {

    private final MobileDetailActivity activity;
    private final boolean applyResult;
    private final boolean silent;
    private final boolean closeOnFinish;
    private final AmountCallback callback;

    DalmelinConnector(MobileDetailActivity activity, Context context, ListMode mode, boolean skipSubsidy,
                      boolean showProgress, boolean applyResult, boolean silent, boolean closeOnFinish, AmountCallback callback) {
        super(context, mode, skipSubsidy);
        this.activity = activity;
        this.applyResult = applyResult;
        this.silent = silent;
        this.closeOnFinish = closeOnFinish;
        this.callback = callback;
    }

    @Override
    public void onResponse(int code, ApiResult result) {
        if ("Y".equals(result.getCode()) && result.getList() != null && !result.getList().isEmpty()
                && result.getList().get(0) instanceof CartItem) {
            activity.applyPriceOption((CartItem) result.getList().get(0), callback, applyResult);
            if (closeOnFinish) {
                MobileDetailActivity.closeDialogs(activity);
            }
        } else if (!silent && !StringUtils.isEmpty(result.getMessage())) {
            ToastUtil.show(getContext(), result.getMessage());
        }
    }
}
