/*
 * Defines an LG bundle page whose arguments carry the lines plus internet and Wi-Fi products, and
 * whose state is an LgPlan made from the page name and cart items.
 */
package discount;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;

import plan.LgPlan;

import subscriber.ContractPlan;

import telecom.Carrier;

/** LG's easy bundle page (참 쉬운 결합): the lines with their internet and Wi-Fi products. */
public class SettopDiscount extends BaseDiscountFragment {

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {

        public Entry(String name, CartItem[] items, CableItem[] internets, CableItem[] wifis) {
            // The carrier is fixed to LG here, with null as the second carrier.
            super(Carrier.LG, null, name, items, internets, wifis);
        }

        public Entry(LgPlan plan) {
            super(plan);
        }

        @Override
        public DiscountPage createFragment() {
            return new SettopDiscount();
        }
    }

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        // Both carriers are ignored: only the name and cart items reach the LgPlan.
        return new LgPlan(name, cartItems, null, null);
    }
}
