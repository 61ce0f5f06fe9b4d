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
 * The page of SK's frugal family bundle (알뜰한 가족결합): whether a TV is taken with it, whether that
 * TV is B tv pop, and the saving option chosen.
 */
public class FrugalDiscount extends BaseDiscountFragment {

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        return new SettopProvider(self, name, cartItems, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what Entry.saveState wrote under the same keys.
        SettopProvider bundle = (SettopProvider) frargment_data;
        bundle.setTvSelected(getArguments().getBoolean("_P_HAS_TV"));
        bundle.setPopTv(getArguments().getBoolean("_P_BTV_POP"));
        bundle.setSavingOption(getArguments().getInt("_P_SAVING_OPTION"));
        bundle.refresh();
    }

    public static class Entry extends BaseDiscountFragment.BaseFragmentArgs {

        private boolean hasTv;
        private boolean btvPop;
        private int savingOption;

        public Entry(Carrier self, String name, CartItem[] cartItems, CableItem internet, CableItem wifi) {
            super(self, null, name, cartItems, new CableItem[]{internet}, new CableItem[]{wifi});
        }

        public Entry(SettopProvider bundle) {
            super(bundle);
            hasTv = bundle.isTvSelected();
            btvPop = bundle.isPopTv();
            savingOption = bundle.getSavingOption();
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
}
