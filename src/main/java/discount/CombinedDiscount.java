package discount;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;
import subscriber.CablePriceProvider;
import subscriber.ContractPlan;
import subscriber.TelecomProvidedPlan;
import telecom.Carrier;

/**
 * The page of a dual bundle (듀얼): the mobile carrier's family bundle (온가족플랜, 총액, 쉬운 가족)
 * taken with a cable carrier's lines; the mobile carrier prices it over the lines' fees.
 */
public class CombinedDiscount extends BaseDiscountFragment {

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        return new CablePriceProvider(self, name, cartItems, null, null);
    }

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {

        /**
         * The aggregating mobile carrier prices the bundle for the cable carrier's cart; the
         * region is the cable carrier's sub-carrier.
         */
        public Entry(Carrier aggregator, Carrier region, Carrier cableCarrier, String name, CartItem[] cartItems,
                     CableItem internet, CableItem wifi) {
            super(aggregator, cableCarrier, name, cartItems, new CableItem[]{internet}, new CableItem[]{wifi});
        }

        public Entry(TelecomProvidedPlan bundle) {
            super((ContractPlan) bundle);
        }

        @Override
        public DiscountPage createFragment() {
            return new CombinedDiscount();
        }
    }
}
