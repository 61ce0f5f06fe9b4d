/*
 * Receives the cart item picked for slot handler.index and decides how it enters the cable data.
 * Availability is checked against the loaded product's carrier, or the activity's carrier when
 * there is no product. With a product, the item is written into it, committed, and the discount is
 * reapplied against the base product read before the change; for an editable price provider, a
 * TvPlusFragment first asks whether to remove or replace the old item. Without a product, a price
 * check may show action buttons. Available items are also kept in activity.products before the
 * screen refreshes.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import callback.AmountCallback;

import app.form.TvPlusFragment;

import subscriber.CablePriceProvider;
import subscriber.CableProduct;

import app.util.ToastUtil;

import app.plan.CartItem;
import app.plan.NetworkType;

import telecom.Carrier;

class PlanSelectListener implements AmountCallback {
    final ContractSearchHandler handler;

    PlanSelectListener(ContractSearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSelected(CartItem item) {
        // The carrier of the loaded product wins; the activity's carrier is used only when no
        // product exists yet.
        Carrier targetCarrier = handler.detailActivity.cableData.getProduct() == null
                ? handler.detailActivity.carrier
                : handler.detailActivity.cableData.getProduct().getCarrier();

        // A missing plan passes a null name, so the availability check also runs before any plan
        // is chosen.
        if (item.isAvailable(targetCarrier, handler.detailActivity.cableData.getPlan() == null ? null : handler.detailActivity.cableData.getPlan().getName())) {
            if (handler.detailActivity.cableData.getProduct() != null) {
                // The dialog path needs all four conditions; if any fails, the item is written
                // straight into the product in the else branch.
                if (handler.detailActivity.carrier == Carrier.KT
                        && handler.detailActivity.cableData.getProduct() instanceof CablePriceProvider
                        && ((CablePriceProvider) handler.detailActivity.cableData.getProduct()).isEditable()
                        && ((CablePriceProvider) handler.detailActivity.cableData.getProduct()).canReplace(item)) {
                    TvPlusFragment.Builder builder = new TvPlusFragment.Builder(handler.detailActivity.carrier);
                    // Only slot 0 builds the dialog in basic mode.
                    builder.setBasic(handler.index == 0);
                    builder.setGulhabMode(handler.detailActivity.cableData.getProduct().getMode());
                    TvPlusFragment dialog = builder.build();
                    // The listener runs after the user answers, so it uses this copy of the slot
                    // index taken when the dialog opened.
                    int capturedIndex = handler.index;
                    dialog.setListener((action, option) -> {
                        // The base product is read before the item changes so the discount step
                        // can compare against the state before the change.
                        CableProduct oldProduct = (CableProduct) handler.detailActivity.cableData.getProduct().getBaseProduct();
                        // An action of -1 removes the old item at the slot, and any other value
                        // replaces it; either way the new item is then set and committed.
                        if (action == -1) {
                            ((CablePriceProvider) handler.detailActivity.cableData.getProduct()).removeItem(capturedIndex);
                        } else {
                            ((CablePriceProvider) handler.detailActivity.cableData.getProduct()).replaceItem(capturedIndex);
                        }
                        handler.detailActivity.cableData.getProduct().setItem(capturedIndex, item);
                        handler.detailActivity.cableData.getProduct().commit();
                        ContractSearchHandler.forwardApplyDiscount(handler, oldProduct);
                        // The screen refreshes again here because the refresh at the end of
                        // onSelected runs when the dialog is shown, before this listener is
                        // called.
                        handler.detailActivity.refreshAll();
                    });
                    dialog.show(handler.detailActivity.getSupportFragmentManager(), TvPlusFragment.class.getSimpleName());
                } else {
                    CableProduct oldProduct = (CableProduct) handler.detailActivity.cableData.getProduct().getBaseProduct();
                    handler.detailActivity.cableData.getProduct().setItem(handler.index, item);
                    handler.detailActivity.cableData.getProduct().commit();
                    ContractSearchHandler.forwardApplyDiscount(handler, oldProduct);
                }
            } else {
                // Net price is list price minus discount; for example 65000 - 3000 = 62000 lies in
                // [59900, 70000) and qualifies for a 4G item, while a net 70000 does not.
                int price = item.getPrice() - item.getDiscount();
                boolean canBundleDirectly = item.getNetworkType() == NetworkType.PHONE4G && price >= 59900 && price < 70000;

                // With no product loaded, the buttons appear only for a loaded premium
                // single-bundle plan on this carrier; pressing them refreshes the add-ons and then
                // the whole screen.
                if (handler.detailActivity.cableData.isLoaded() && targetCarrier == Carrier.KT
                        && handler.detailActivity.cableData.getPlan().getName().contains("프리미엄")
                        && handler.detailActivity.cableData.getPlan().getName().contains("싱글결합")
                        && canBundleDirectly) {
                    CableDetailActivity.showActionButtons(handler.detailActivity, true, true, null, view -> {
                        CableDetailActivity.refreshAddons(handler.detailActivity);
                        handler.detailActivity.refreshAll();
                    });
                }
            }

            // An index beyond the slot array stores nothing, but the screen is still refreshed.
            if (handler.index < handler.detailActivity.products.length) {
                handler.detailActivity.products[handler.index] = item;
            }
        } else {
            // For an unavailable item on the premium single-bundle plan, the action buttons are
            // shown with the first flag false and the second telling whether slot 0 is filled;
            // every other plan gets a toast saying the bundle discount cannot apply. Both cases
            // return without refreshing.
            if (handler.detailActivity.cableData.isLoaded() && targetCarrier == Carrier.KT
                    && handler.detailActivity.cableData.getPlan().getName().contains("프리미엄")
                    && handler.detailActivity.cableData.getPlan().getName().contains("싱글결합")) {
                CableDetailActivity.showActionButtons(handler.detailActivity, false, handler.detailActivity.products[0] != null, null, null);
                return;
            }

            ToastUtil.show(CableDetailActivity.getDialogContext(), "결합 할인을 적용할 수 없는 요금제입니다.");
            return;
        }

        handler.detailActivity.refreshAll();
    }
}
