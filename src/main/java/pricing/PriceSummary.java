/*
 * Entry collects the carrier override, TV bundling, full incentive, TV discount and TV item, and
 * saveState writes them under _P_ keys next to the base state. createState reads the same keys
 * back from the fragment arguments to configure a CablePriceProvider. The key strings in the two
 * methods must stay identical, because renaming one side only makes that value read as its
 * default.
 */
package pricing;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;

import android.os.Bundle;

import subscriber.CablePriceProvider;
import subscriber.ContractPlan;

import telecom.Carrier;

/**
 * The price-sum bundle page (프라이스/총액 결합): the lines' fees summed give the discount; the TV
 * may be bundled, with its own discount, and the special carriers' full incentive applies.
 */
public class PriceSummary extends BaseDiscountFragment {

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {
        private Carrier carrier;
        private boolean tvBundled;
        private boolean fullIncentive;
        /**
         * The default of -1 matches the default createState uses when the key is missing, so an
         * unset discount and an absent key read the same.
         */
        private int tvDiscount = -1;
        private CableItem tv;

        public Entry(Carrier carrier, String name, CartItem[] items, CableItem internet, CableItem wifi, CableItem tv) {
            // Each single internet, wifi and TV line is wrapped in a one-element array for the
            // base arguments.
            super(carrier, null, name, items, new CableItem[]{internet}, new CableItem[]{wifi});
            this.carrier = carrier;
            this.tv = tv;
        }

        /**
         * This constructor leaves every Entry field at its default: no carrier, both flags false,
         * TV discount -1 and no TV.
         */
        public Entry(CablePriceProvider plan) {
            super(plan);
        }

        /** The carrier the bundle is kept under, when its discount rules are another carrier's. */
        public void setCarrier(Carrier carrier) {
            this.carrier = carrier;
        }

        public void setTvBundled(boolean tvBundled) {
            this.tvBundled = tvBundled;
        }

        public void setFullIncentive(boolean fullIncentive) {
            this.fullIncentive = fullIncentive;
        }

        public void setTvDiscount(int tvDiscount) {
            this.tvDiscount = tvDiscount;
        }

        public void setTv(CableItem tv) {
            this.tv = tv;
        }

        @Override
        public DiscountPage createFragment() {
            return new PriceSummary();
        }

        @Override
        protected Bundle saveState() {
            Bundle bundle = super.saveState();
            bundle.putSerializable("_P_CARRIER", carrier);
            bundle.putBoolean("_P_TV_BUNDLED", tvBundled);
            bundle.putBoolean("_P_FULL_INCENTIVE", fullIncentive);
            bundle.putInt("_P_TV_DISCOUNT", tvDiscount);
            bundle.putParcelable("_P_TV", tv);
            return bundle;
        }
    }

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        Bundle args = requireArguments();
        Carrier carrier = (Carrier) args.getSerializable("_P_CARRIER");
        // With no saved carrier, the provider falls back to the page's own carrier.
        CablePriceProvider plan = new CablePriceProvider(carrier != null ? carrier : self);
        plan.setPlanName(name);
        plan.setCartItems(cartItems);
        plan.setTvBundled(args.getBoolean("_P_TV_BUNDLED"));
        plan.setTvDiscount(args.getInt("_P_TV_DISCOUNT", -1));
        plan.setFullDiscount(args.getBoolean("_P_FULL_INCENTIVE"));
        CableItem tv = args.getParcelable("_P_TV");
        // With no TV saved, the provider's TV items are left as the provider sets them.
        if (tv != null) {
            plan.setTvItems(new CableItem[]{tv});
        }
        return plan;
    }
}
