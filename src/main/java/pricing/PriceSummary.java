package pricing;

import android.os.Bundle;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;
import subscriber.CablePriceProvider;
import subscriber.ContractPlan;
import telecom.Carrier;

/**
 * The page of a price-sum bundle (프라이스/총액 결합): the lines' fees make its discount; a bundled TV
 * adds its TV discount, or the full TV-plus incentive.
 */
public class PriceSummary extends BaseDiscountFragment {

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        return new CablePriceProvider(self, name, cartItems, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what Entry.saveState wrote under the same keys.
        CablePriceProvider bundle = (CablePriceProvider) frargment_data;
        Bundle args = getArguments();
        Carrier carrier = (Carrier) args.getSerializable("_P_CARRIER");
        if (carrier != null) {
            bundle.setCarrier(carrier);
        }
        bundle.setTvBundled(args.getBoolean("_P_TV_BUNDLED"));
        bundle.setFullDiscount(args.getBoolean("_P_FULL_INCENTIVE"));
        bundle.setTvDiscount(args.getInt("_P_TV_DISCOUNT", -1));
        CableItem tv = args.getParcelable("_P_TV");
        if (tv != null) {
            bundle.setTvItems(new CableItem[]{tv});
        }
        bundle.refresh();
    }

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {

        private Carrier carrier;
        private boolean tvBundled;
        private boolean fullIncentive;
        private int tvDiscount = -1;
        private CableItem tv;

        public Entry(Carrier self, String name, CartItem[] cartItems, CableItem internet, CableItem wifi, CableItem tv) {
            super(self, null, name, cartItems, new CableItem[]{internet}, new CableItem[]{wifi});
            this.tv = tv;
        }

        /** The bundle already priced, as the cart holds it. */
        public Entry(CablePriceProvider bundle) {
            super(bundle);
            tvDiscount = bundle.getTvDiscount();
            tvBundled = tvDiscount >= 0;
            fullIncentive = bundle.isFullDiscount();
        }

        public void setCarrier(Carrier carrier) {
            this.carrier = carrier;
        }

        public void setTvBundled(boolean tvBundled) {
            this.tvBundled = tvBundled;
        }

        public void setFullIncentive(boolean fullIncentive) {
            this.fullIncentive = fullIncentive;
        }

        /** -1 marks a TV that is not bundled. */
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
}
