package discount;

import android.os.Bundle;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.DiscountMode;
import subscriber.ContractPlan;
import subscriber.DiscountablePlan;
import telecom.Carrier;

/**
 * The page of a simple bundle (심플): the cable discount is the internet's price difference with
 * the TV taken (the discount index the item filter sets), plus the net add-on discounts.
 */
public class SimpleDiscount extends BaseDiscountFragment {

    private int extraDiscount;

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        return new DiscountablePlan(DiscountMode.NONE, cartItems, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what Entry.saveState wrote under the same key.
        extraDiscount = getArguments().getInt("_P_EXTRA_DISCOUNT");
    }

    /** The internet item picked sets the cable discount: its price difference and the extras. */
    public void setDiscountIndex(int discountIndex) {
        ((DiscountablePlan) frargment_data).setCableDiscount(discountIndex + extraDiscount);
    }

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {

        private int extraDiscount;

        public Entry(String name, CartItem[] cartItems, CableItem internet, CableItem wifi) {
            super(null, null, name, cartItems, new CableItem[]{internet}, new CableItem[]{wifi});
        }

        public Entry(DiscountablePlan bundle) {
            super(bundle);
        }

        /** The net add-on discounts taken with the bundle. */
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
            bundle.putInt("_P_EXTRA_DISCOUNT", extraDiscount);
            return bundle;
        }
    }
}
