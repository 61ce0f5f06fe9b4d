/*
 * Defines the simple bundle page: Entry carries the lines, one internet and one Wi-Fi product and
 * an extra discount into the arguments, and createState turns them into a CablePriceProvider. The
 * discount step may arrive before or after that state exists.
 */
package discount;

import android.os.Bundle;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;

import subscriber.CablePriceProvider;
import subscriber.ContractPlan;
import subscriber.DiscountablePlan;

import telecom.Carrier;

/**
 * The simple bundle page (요즘/심플 결합): a fixed discount on the lines, with the internet
 * line's extra discount and the discount step the internet product decides.
 */
public class SimpleDiscount extends BaseDiscountFragment {

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {
        private int extraDiscount;

        public Entry(String name, CartItem[] items, CableItem internet, CableItem wifi) {
            // Each single product becomes a one-element array, and no carrier is set.
            super(null, null, name, items, new CableItem[]{internet}, new CableItem[]{wifi});
        }

        public Entry(DiscountablePlan plan) {
            // The cast needs the plan to also be a ContractPlan, or a ClassCastException is
            // thrown.
            super((ContractPlan) plan);
        }

        public void setExtraDiscount(int extraDiscount) {
            this.extraDiscount = extraDiscount;
        }

        @Override
        public DiscountPage createFragment() {
            return new SimpleDiscount();
        }

        @Override
        protected Bundle saveState() {
            Bundle bundle = super.saveState();
            // Stored under the key createState reads back; if it is absent, getInt gives 0.
            bundle.putInt("_P_EXTRA_DISCOUNT", extraDiscount);
            return bundle;
        }
    }

    /**
     * Stays -1 until a step is set, and createState passes that value on as it is.
     */
    private int discountIndex = -1;

    /** The discount step the internet product on the first line decides. */
    public void setDiscountIndex(int discountIndex) {
        this.discountIndex = discountIndex;
        // The step is pushed into the live state only when that state is a CablePriceProvider;
        // otherwise the field alone keeps it for createState.
        if (frargment_data instanceof CablePriceProvider) {
            ((CablePriceProvider) frargment_data).setDiscountIndex(discountIndex);
        }
    }

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        CablePriceProvider plan = new CablePriceProvider(self);
        plan.setPlanName(name);
        plan.setCartItems(cartItems);
        plan.setExtraDiscount(requireArguments().getInt("_P_EXTRA_DISCOUNT"));
        plan.setDiscountIndex(discountIndex);
        return plan;
    }
}
