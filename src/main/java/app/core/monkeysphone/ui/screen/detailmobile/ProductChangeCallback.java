/*
 * Stores a chosen DetailInfo as the current plan's config and then calls applyPlan with the
 * activity's plan. The plan is read only after the config has been written.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import product.ProductSelectListener;

import app.plan.DetailInfo;

/**
 * 상세 정보 선택 결과 콜백.
 */
class ProductChangeCallback implements ProductSelectListener {

    final MobileDetailActivity owner;

    ProductChangeCallback(MobileDetailActivity activity) { this.owner = activity; }

    @Override
    public void onProductSelected(DetailInfo detailInfo) {
        MobileDetailActivity.getCurrentPlan(owner).setPlanConfig(detailInfo);
        MobileDetailActivity.applyPlan(owner, MobileDetailActivity.getPlanOf(owner));
    }
}
