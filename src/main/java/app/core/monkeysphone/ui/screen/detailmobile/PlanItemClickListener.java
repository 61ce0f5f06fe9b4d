/*
 * Turns a clicked month label into a month count and applies it to the current plan as its base
 * amount. The count is the integer before "개월": "24개월" gives 24. A label without "개월" makes
 * substring throw, and a non-numeric prefix makes parseInt throw. In rental mode, when the
 * subscription info says the count is not joinable, a confirm dialog asks first and the count is
 * applied only on confirmation; otherwise it is applied at once.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.widget.AdapterView;

import plan.PaymentType;

import java.util.ArrayList;

/**
 * 개월 수 항목 클릭 리스너.
 */
class PlanItemClickListener implements AdapterView.OnItemClickListener {

    final MobileDetailActivity owner;
    final ArrayList labels;

    PlanItemClickListener(MobileDetailActivity activity, ArrayList labels) {
        this.owner = activity;
        this.labels = labels;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String label = (String) labels.get(i);
        final int n = Integer.parseInt(label.substring(0, label.indexOf("개월")));
        if (MobileDetailActivity.getCurrentPlan(owner).isRentalMode() && MobileDetailActivity.getCurrentPlan(owner).getSubscriptionInfo() != null && !MobileDetailActivity.getCurrentPlan(owner).getSubscriptionInfo().isJoinable(n)) {
            MobileDetailActivity.showConfirmDialog(owner, MobileDetailActivity.getCurrentPlan(owner).getSubscriptionName() + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?", () -> selectPlanDelayed(n));
        } else {
            selectPlanIndex(n);
        }
    }

    private void selectPlanDelayed(int n) { selectPlanIndex(n); }

    public void selectPlanIndex(int n) {
        // The payment type is reset to NONE only when a payment mode is set and there are zero
        // subscription days. The base amount is written before both refreshes run.
        if (MobileDetailActivity.getCurrentPlan(owner).hasPaymentMode() && MobileDetailActivity.getCurrentPlan(owner).getSubscriptionDays() == 0) {
            MobileDetailActivity.getCurrentPlan(owner).setPaymentType(PaymentType.NONE);
        }
        MobileDetailActivity.getCurrentPlan(owner).setBaseAmount(n);
        MobileDetailActivity.refreshAll2(owner);
        MobileDetailActivity.refreshDetails(owner);
    }
}
