/*
 * Applies the contract plan returned from the discount page to the cable detail screen. Every
 * product slot is cleared first. A non-null plan is stored, its code saved, its items and options
 * copied into cableData, and the slots refilled from plan.selectItems; a null plan resets the plan
 * info and contract plan. The screen refreshes at the end either way.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.discount.DiscountPage;

import subscriber.CableProduct;
import subscriber.ContractPlan;
import subscriber.PlanInfo;

import app.plan.CartItem;

class ResponseCallback implements DiscountPage.Callback {
    final ContractSearchHandler handler;

    ResponseCallback(ContractSearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(ContractPlan plan) {
        for (int i = 0; i < handler.detailActivity.products.length; i++) {
            handler.detailActivity.products[i] = null;
        }

        if (plan != null) {
            handler.detailActivity.cableData.setContractPlan(plan);
            handler.detailActivity.cableStore.save(plan.getCode());

            // The plan must be a CableProduct, and its options array needs at least as many
            // entries as its items.
            for (int i = 0; i < ((CableProduct) plan).getItems().length; i++) {
                handler.detailActivity.cableData.setItem(i, ((CableProduct) plan).getItems()[i], false);
                handler.detailActivity.cableData.setOption(i, ((CableProduct) plan).getOptions()[i], false);
            }

            // The request is capped at the slot count, so 4 slots and a plan count of 6 ask for 4
            // items; the loop also stops at the returned length if fewer come back.
            CartItem[] items = plan.selectItems(Math.min(handler.detailActivity.products.length, plan.getCount()));
            int i = 0;
            while (i < Math.min(handler.detailActivity.products.length, items.length)) {
                handler.detailActivity.products[i] = items[i];
                i++;
            }
        } else {
            handler.detailActivity.cableData.setPlanInfo(new PlanInfo());
            handler.detailActivity.cableData.setContractPlan(null);
        }

        handler.detailActivity.refreshAll();
    }
}
