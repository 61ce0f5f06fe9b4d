/*
 * Stores the product chosen for add-on slot index, then advances the add-on sync. For KT plans
 * whose name contains the premium single text, a product that cannot be combined brings up a
 * confirm dialog and is not stored. The slot is still updated and the sync still continues. Each
 * call hands off to syncNext with index + 1 until index is count - 1, which finishes the step.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import callback.AmountCallback;

import telecom.Carrier;

import app.util.StringUtils;
import app.util.ConfirmDialog;

import app.plan.CartItem;

class ProductCallback implements AmountCallback {

    final StateSyncTask task;
    final int index;
    final int count;

    ProductCallback(StateSyncTask task, int index, int count) {
        this.task = task;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onSelected(CartItem product) {
        boolean validKtCheckbox = false;
        boolean validRelatedProduct = false;

        if (task.savedData.getPlan() != null) {
            if ((task.activity.carrier == Carrier.KT)
                    && task.savedData.getPlan().getName().contains("프리미엄 싱글")) {
                validKtCheckbox = true;
            }

            if (validKtCheckbox) {
                // A null product counts as combinable, so clearing a slot is allowed under the KT
                // rule.
                if (product == null || product.isCombinable(Carrier.KT, task.savedData.getPlan().getName())) {
                    validRelatedProduct = true;
                }
            }
        }

        if (validKtCheckbox) {
            if (!validRelatedProduct) {
                new ConfirmDialog(CableDetailActivity.getDialogContext())
                        .setMessage("해당 요금제는\n[프리미엄 싱글결합]\n결합 상품 가입이 불가능합니다.")
                        .setConfirmListener(null)
                        .show();
            } else {
                // Writes to activity.products are bounds-checked, while cartItems is written
                // whenever the saved products are non-null.
                if (index < task.activity.products.length) {
                    task.activity.products[index] = product;
                }

                if (task.savedData.getProducts() != null) {
                    task.cartItems[index] = product;
                }
            }
        } else {
            if (index < task.activity.products.length) {
                task.activity.products[index] = product;
            }

            if (task.savedData.getProducts() != null) {
                task.cartItems[index] = product;
            }
        }

        // Enabled only for a non-null product with no status message; visible in every case.
        task.addonSlots.setEnabled(index, (product != null) && (StringUtils.isEmpty(product.getStatusMessage())));
        task.addonSlots.setVisible(index, true);

        // With count 3, indexes 0 and 1 call syncNext and index 2 finishes the step.
        if (index == count - 1) {
            StateSyncTask.finishStep(task);
        } else {
            StateSyncTask.syncNext(task, index + 1, count);
        }
    }
}
