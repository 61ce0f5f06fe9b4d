package app.core.monkeysphone.ui.screen.detailcable;

import app.amount.AmountCallback;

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
    public void onAmountSelected(CartItem item) {
        // Availability is checked against the current product's carrier when there is one,
        // otherwise against the activity's carrier.
        Carrier targetCarrier = handler.activity.cableData.getProduct() == null
                ? handler.activity.carrier
                : handler.activity.cableData.getProduct().getCarrier();

        if (item.isAvailable(targetCarrier, handler.activity.cableData.getPlan() == null ? null : handler.activity.cableData.getPlan().getName())) {
            if (handler.activity.cableData.getProduct() != null) {
                // Only an editable, replaceable KT product asks the user through a dialog; the
                // change is applied only after they choose.
                if (handler.activity.carrier == Carrier.KT
                        && handler.activity.cableData.getProduct() instanceof CablePriceProvider
                        && ((CablePriceProvider) handler.activity.cableData.getProduct()).isEditable()
                        && ((CablePriceProvider) handler.activity.cableData.getProduct()).canReplace(item)) {
                    TvPlusFragment.Builder builder = new TvPlusFragment.Builder(handler.activity.carrier);
                    builder.setBasic(handler.index == 0);
                    builder.setGulhabMode(handler.activity.cableData.getProduct().getMode());
                    TvPlusFragment dialog = builder.build();
                    // The index is captured when the dialog opens and used when the listener runs.
                    int capturedIndex = handler.index;
                    dialog.setListener((action, option) -> {
                        // The base product is read before the item changes, so the discount step
                        // gets the old product.
                        CableProduct oldProduct = (CableProduct) handler.activity.cableData.getProduct().getBaseProduct();
                        // An action of -1 removes the item at the captured index; any other action
                        // replaces it.
                        if (action == -1) {
                            ((CablePriceProvider) handler.activity.cableData.getProduct()).removeItem(capturedIndex);
                        } else {
                            ((CablePriceProvider) handler.activity.cableData.getProduct()).replaceItem(capturedIndex);
                        }
                        handler.activity.cableData.getProduct().setItem(capturedIndex, item);
                        handler.activity.cableData.getProduct().commit();
                        ContractSearchHandler.forwardApplyDiscount(handler, oldProduct);
                        handler.activity.refreshAll();
                    });
                    dialog.show2(handler.activity.getSupportFragmentManager(), TvPlusFragment.class.getSimpleName());
                } else {
                    // The old base product is taken before setItem and commit, for the discount
                    // step.
                    CableProduct oldProduct = (CableProduct) handler.activity.cableData.getProduct().getBaseProduct();
                    handler.activity.cableData.getProduct().setItem(handler.index, item);
                    handler.activity.cableData.getProduct().commit();
                    ContractSearchHandler.forwardApplyDiscount(handler, oldProduct);
                }
            } else {
                // Price is net of discount. 69000 - 5000 = 64000 qualifies, 75000 - 3000 = 72000
                // does not; the range is 59900 inclusive to 70000 exclusive, on PHONE4G only.
                int price = item.getPrice() - item.getDiscount();
                boolean canBundleDirectly = item.getNetworkType() == NetworkType.PHONE4G && price >= 59900 && price < 70000;

                if (handler.activity.cableData.isLoaded() && targetCarrier == Carrier.KT
                        && handler.activity.cableData.getPlan().getName().contains("프리미엄")
                        && handler.activity.cableData.getPlan().getName().contains("싱글결합")
                        && canBundleDirectly) {
                    CableDetailActivity.showActionButtons(handler.activity, true, true, null, view -> {
                        CableDetailActivity.refreshAddons(handler.activity);
                        handler.activity.refreshAll();
                    });
                }
            }

            // The item is stored only when the index is inside products; otherwise only the
            // refresh runs.
            if (handler.index < handler.activity.products.length) {
                handler.activity.products[handler.index] = item;
            }
        } else {
            // In either unavailable branch the method returns before refreshAll and products stay
            // unchanged.
            if (handler.activity.cableData.isLoaded() && targetCarrier == Carrier.KT
                    && handler.activity.cableData.getPlan().getName().contains("프리미엄")
                    && handler.activity.cableData.getPlan().getName().contains("싱글결합")) {
                CableDetailActivity.showActionButtons(handler.activity, false, handler.activity.products[0] != null, null, null);
                return;
            }

            ToastUtil.show(CableDetailActivity.getDialogContext(), "결합 할인을 적용할 수 없는 요금제입니다.");
            return;
        }

        handler.activity.refreshAll();
    }
}
