/*
 * Handles a number chosen in a NumberPadDialog by writing it to the current plan as the rental
 * period, then bringing the plan's three option texts in line with it. A positive count fills the
 * texts from the DEFFER_DEFFER formatters. Zero or less clears them, but only when a tertiary
 * label is present, and shows a toast naming the carrier's charge description. Both paths end with
 * refreshAll2.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.form.NumberPadDialog;

import app.util.ToastUtil;
import app.util.StringUtils;

import app.plan.PlanCharges;

/**
 * 숫자 선택 결과 리스너.
 */
class DeferCountListener implements NumberPadDialog.ValueListener {

    final MobileDetailActivity owner;

    DeferCountListener(MobileDetailActivity activity) { this.owner = activity; }

    @Override
    public void onValueSelected(int value) {
        MobileDetailActivity.getCurrentPlan(owner).setRentalPeriod(value);
        if (value > 0) {
            MobileDetailActivity.getCurrentPlan(owner).setTertiaryLabel(MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER));
            MobileDetailActivity.getCurrentPlan(owner).setQuaternaryLabel(MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER));
            MobileDetailActivity.getCurrentPlan(owner).setPlanDescriptionText(MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER));
        } else if (!StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(owner).getTertiaryLabel())) {
            MobileDetailActivity.getCurrentPlan(owner).setTertiaryLabel("");
            MobileDetailActivity.getCurrentPlan(owner).setQuaternaryLabel("");
            MobileDetailActivity.getCurrentPlan(owner).setPlanDescriptionText("");
            ToastUtil.show(MobileDetailActivity.getHostActivity(), "'" + PlanCharges.ChargeCalculator.describe(MobileDetailActivity.getCarrier(owner)) + "'가 해지되어 'Nano+eSIM'이 초기화됩나다.");
        }
        MobileDetailActivity.refreshAll2(owner);
    }
}
