package app.core.monkeysphone.ui.screen.detailmobile;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.ListMakerAction;
import app.plan.DiscountDetail;
import app.plan.MobilePlan;
import app.plan.PlanItem2;
import app.plan.PlanOption;
import java.util.ArrayList;
import plan.SavedEstimate;
import telecom.Carrier;

/**
 * The last step of restoring a saved consultation: after the screen has taken the saved fields,
 * its options and totals are rebuilt on the UI thread, and the saved device (its spec index, the
 * first of deviceCodes) and plan (its index, the first of productCodes) are put back: the device
 * as the carrier sells it, then the plan as the screen picks one by its index; with them the
 * extras (SavedEstimate): the 결합 as the bundle row leaves it and the 부가서비스 as their picker does.
 * The other code lists (prices, usages) are handed in as the screen split them; no row is matched
 * from them.
 */
class SavedEstimateLoader implements Runnable {
    private final MobileDetailActivity activity;
    private final SavedEstimate detailData;
    private final String deviceCode;
    private final String planCode;
    private final String[] extraCodes, extraNames, extraKinds, extraAmounts;

    SavedEstimateLoader(MobileDetailActivity activity, String[] usageCodes, String secondaryCode, String primaryCode,
                        SavedEstimate detailData, String tertiaryCode, String[] productCodes, String[] extraCodes,
                        String[] priceAmounts, String[] extraSecondDiscounts, String[] monthlyAmounts,
                        String[] extraAmounts, String[] deviceCodes, String[] extraDiscounts) {
        this.activity = activity;
        this.detailData = detailData;
        this.deviceCode = deviceCodes[0];
        this.planCode = productCodes[0];
        this.extraCodes = extraCodes;
        this.extraNames = extraDiscounts;
        this.extraKinds = extraSecondDiscounts;
        this.extraAmounts = extraAmounts;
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
        if (planCode.isEmpty()) {
            restoreAmounts();
        } else {
            MobileDetailActivity.applyTitle(activity, planCode, this::restoreAmounts);
        }
    }

    /**
     * The saved card amount, 선택약정 term and extras come back after the device and the plan: the
     * totals above, taken with no device, trimmed the amount to 0, the carrier's set-up and picking
     * the plan put the term back to their own, and picking the plan clears what was entered.
     */
    private void restoreAmounts() {
        MobileDetailActivity.getCurrentPlan(activity).setCardDiscount(detailData.getCardDiscount());
        MobileDetailActivity.getCurrentPlan(activity).setDiscountBase(detailData.getDiscountValue());
        MobileDetailActivity.getCurrentPlan(activity).setNoUnlimited(detailData.isNoUnlimitedData());
        restoreExtras(MobileDetailActivity.getCurrentPlan(activity));
        MobileDetailActivity.refreshAll2(activity);
    }

    /** The first extra is the 결합 (its code, discount name, PRICE or PERCENT and amount); the rest are the 부가서비스. */
    private void restoreExtras(MobilePlan plan) {
        if (!at(extraNames, 0).isEmpty()) {
            plan.setPlanTitle(at(extraCodes, 0));
            plan.setPlanDetailText(at(extraNames, 0));
            plan.setDiscountType(DiscountDetail.valueOf(at(extraKinds, 0)));
            plan.setDiscountAmount(Integer.parseInt(at(extraAmounts, 0)));
        }
        ArrayList<PlanOption> services = new ArrayList<>();
        for (int i = 1; i < extraCodes.length; i++) {
            PlanOption service = new PlanOption();
            service.setCode(extraCodes[i]);
            service.setName(at(extraNames, i));
            service.setGroup(at(extraKinds, i));
            service.setRank(Integer.parseInt(at(extraAmounts, i)));
            services.add(service);
        }
        plan.setSelectedItems(services);
    }

    /** String.split drops trailing empty entries (a service without a group): those read as empty. */
    private static String at(String[] values, int index) {
        return index < values.length ? values[index] : "";
    }
}
