package product;

import app.plan.DetailInfo;

/**
 * Hears which product condition (its DetailInfo) was picked for the plan.
 */
public interface ProductSelectListener {
    void onProductSelected(DetailInfo detailInfo);
}
