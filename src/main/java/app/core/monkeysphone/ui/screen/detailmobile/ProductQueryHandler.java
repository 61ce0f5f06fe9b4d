/*
 * Handles the add-on query response by setting or clearing the current plan's add-on, then
 * refreshing the screen and the details. A "Y" code whose first item has info with a non-empty
 * code stores that item and copies the add-on detail text into the subscription info. Any other
 * response, including a failed one, clears the add-on and disables it.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.consulting.ApiResult;
import app.consulting.BohumAction;

import addon.AddonPlan;

import android.content.Context;

import app.util.StringUtils;

/**
 * 부가 상품 조회 결과 처리.
 */
class ProductQueryHandler extends BohumAction {

    final MobileDetailActivity owner;

    ProductQueryHandler(MobileDetailActivity activity, Context ctx, BohumAction.BohumType type) {
        super(ctx, type);
        this.owner = activity;
    }

    @Override
    public void onResponse(int requestId, ApiResult result) {
        if (result.getCode().equals("Y")) {
            // A successful result with no items is handled like a missing item below.
            AddonPlan term = result.getItems().isEmpty() ? null : (AddonPlan) result.getItems().get(0);
            if (term != null && term.getInfo() != null && !StringUtils.isEmpty(term.getInfo().getCode())) {
                // The enabled flag ends up false when the returned add-on has the same code as the
                // one already set. It ends up true when the add-on is new or none was set.
                if (MobileDetailActivity.getCurrentPlan(owner).getAddon() != null && MobileDetailActivity.getCurrentPlan(owner).getAddon().getInfo() != null
                        && term.getInfo() != null && MobileDetailActivity.getCurrentPlan(owner).getAddon().getInfo().getCode().equals(term.getInfo().getCode())) {
                    MobileDetailActivity.getCurrentPlan(owner).setAddon(term);
                    MobileDetailActivity.getCurrentPlan(owner).getSubscriptionInfo().setDetailText(MobileDetailActivity.getCurrentPlan(owner).getAddonDetailText());
                    MobileDetailActivity.getCurrentPlan(owner).setAddonEnabled(false);
                } else {
                    MobileDetailActivity.getCurrentPlan(owner).setAddon(term);
                    MobileDetailActivity.getCurrentPlan(owner).getSubscriptionInfo().setDetailText(MobileDetailActivity.getCurrentPlan(owner).getAddonDetailText());
                    MobileDetailActivity.getCurrentPlan(owner).setAddonEnabled(true);
                }
            } else {
                MobileDetailActivity.getCurrentPlan(owner).setAddonEnabled(false);
                MobileDetailActivity.getCurrentPlan(owner).setAddon(null);
            }
        } else {
            MobileDetailActivity.getCurrentPlan(owner).setAddonEnabled(false);
            MobileDetailActivity.getCurrentPlan(owner).setAddon(null);
        }
        // Both refreshes run on every path, after the add-on fields are settled.
        MobileDetailActivity.refreshAll2(owner);
        MobileDetailActivity.refreshDetails(owner);
    }
}
