package app.core.monkeysphone.ui.screen.detailmobile;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.ListMakerAction;
import app.plan.PlanItem2;
import plan.SavedEstimate;
import telecom.Carrier;

/**
 * The last step of restoring a saved consultation: after the screen has taken the saved fields,
 * its options and totals are rebuilt on the UI thread, and the saved device (its spec index, the
 * first of deviceCodes) and plan (its index, the first of productCodes) are put back: the device
 * as the carrier sells it, then the plan as the screen picks one by its index. The other code
 * lists (rows of extras and usages) are handed in as the screen split them; no row is matched
 * from them.
 */
class SavedEstimateLoader implements Runnable {
    private final MobileDetailActivity activity;
    private final SavedEstimate detailData;
    private final String deviceCode;
    private final String planCode;

    SavedEstimateLoader(MobileDetailActivity activity, String[] usageCodes, String secondaryCode, String primaryCode,
                        SavedEstimate detailData, String tertiaryCode, String[] productCodes, String[] extraCodes,
                        String[] priceAmounts, String[] extraSecondDiscounts, String[] monthlyAmounts,
                        String[] extraAmounts, String[] deviceCodes, String[] extraDiscounts) {
        this.activity = activity;
        this.detailData = detailData;
        this.deviceCode = deviceCodes[0];
        this.planCode = productCodes[0];
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            MobileDetailActivity.refreshOptions(activity);
            MobileDetailActivity.refreshTotals(activity, true, false);
            if (deviceCode.isEmpty()) {
                restorePlan();
                return;
            }
            BaseConnector lookup = new ListMakerAction(activity, ListMakerAction.Mode.GET_MODEL_BY_SPEC_IDX, false) {
                @Override
                public void onResponse(int code, ApiResult result) {
                    if (result.hasData()) {
                        MobileDetailActivity.getCurrentPlan(activity).setPlanInfo((PlanItem2) result.getItems().get(0));
                    }
                    restorePlan();
                }
            };
            lookup.putParam("ps_idx", deviceCode);
            lookup.putParam("tk_idx", Carrier.getCarrierKey(detailData.getCarrier(), detailData.getPreviousCarrier()));
            lookup.setRefreshing(true, false);
        });
    }

    private void restorePlan() {
        // The saved card amount comes back with the device: the totals above, taken with no device, trimmed it to 0.
        MobileDetailActivity.getCurrentPlan(activity).setCardDiscount(detailData.getCardDiscount());
        if (!planCode.isEmpty()) {
            MobileDetailActivity.applyTitle(activity, planCode);
        }
    }
}
