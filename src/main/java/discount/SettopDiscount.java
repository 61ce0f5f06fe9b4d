package discount;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;
import plan.LgPlan;
import subscriber.ContractPlan;
import telecom.Carrier;

/** The page of LG's easy family bundle (참 쉬운 가족결합), over LG's lines and internet. */
public class SettopDiscount extends BaseDiscountFragment {

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        return new LgPlan(name, cartItems, null, null);
    }

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {

        public Entry(String name, CartItem[] cartItems, CableItem[] internets, CableItem[] wifis) {
            super(Carrier.LG, null, name, cartItems, internets, wifis);
        }

        public Entry(LgPlan bundle) {
            super(bundle);
        }

        @Override
        public DiscountPage createFragment() {
            return new SettopDiscount();
        }
    }
}
