package discount;

import android.os.Bundle;

import app.discount.BaseDiscountFragment;
import app.discount.DiscountPage;
import app.plan.CableItem;
import app.plan.CartItem;

import subscriber.ContractPlan;
import subscriber.SettopProvider;

import telecom.Carrier;

/**
 * The frugal family bundle page (알뜰한 가족결합): the discount depends on whether a TV is taken,
 * whether it is a B tv pop, and the saving option chosen.
 */
public class FrugalDiscount extends BaseDiscountFragment {

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {
        private boolean hasTv;
        private boolean btvPop;
        private int savingOption;

        public Entry(Carrier carrier, String name, CartItem[] items, CableItem internet, CableItem wifi) {
            super(carrier, null, name, items, new CableItem[]{internet}, new CableItem[]{wifi});
        }

        public Entry(SettopProvider plan) {
            super(plan);
        }

        public void setHasTv(boolean hasTv) {
            this.hasTv = hasTv;
        }

        public void setBtvPop(boolean btvPop) {
            this.btvPop = btvPop;
        }

        public void setSavingOption(int savingOption) {
            this.savingOption = savingOption;
        }

        @Override
        public DiscountPage createFragment() {
            return new FrugalDiscount();
        }

        @Override
        protected Bundle saveState() {
            Bundle bundle = super.saveState();
            bundle.putBoolean("_P_HAS_TV", hasTv);
            bundle.putBoolean("_P_BTV_POP", btvPop);
            bundle.putInt("_P_SAVING_OPTION", savingOption);
            return bundle;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle shown again keeps its own TV and option; the entry's flags are for it as well.
        SettopProvider plan = (SettopProvider) frargment_data;
        plan.setTvSelected(requireArguments().getBoolean("_P_HAS_TV"));
        plan.setPopTv(requireArguments().getBoolean("_P_BTV_POP"));
        plan.setSavingOption(requireArguments().getInt("_P_SAVING_OPTION", plan.getSavingOption()));
    }

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        return new SettopProvider(self, name, cartItems, null, null);
    }
}
