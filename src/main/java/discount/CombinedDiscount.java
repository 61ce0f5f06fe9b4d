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
 * The dual bundle page (온가족플랜, 총액, 참 쉬운 가족결합): the lines' fees are summed under the
 * rules of the mobile carrier that gathers the bundle (the aggregator), and the bundle is kept under
 * the aggregator (its carrier and bundle carrier), the carrier the linked mobile screen and the line
 * plan lists take; the cable carrier chosen is not kept.
 */
public class CombinedDiscount extends BaseDiscountFragment {

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {

        public Entry(Carrier aggregator, Carrier opponent, Carrier carrier, String name, CartItem[] items, CableItem internet, CableItem wifi) {
            super(aggregator, opponent, name, items, new CableItem[]{internet}, new CableItem[]{wifi});
        }

        public Entry(TelecomProvidedPlan plan) {
            super((ContractPlan) plan);
        }

        @Override
        public DiscountPage createFragment() {
            return new CombinedDiscount();
        }
    }

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        CablePriceProvider plan = new CablePriceProvider(self);
        plan.setPlanName(name);
        plan.setCartItems(cartItems);
        return plan;
    }
}
