package app.discount;

import androidx.fragment.app.DialogFragment;

import subscriber.ContractPlan;

/**
 * A bundle discount page (결합할인): it shows a bundle's lines and their discounts and hands on the
 * bundle the user settles on. Amounts are kept without VAT and shown with it.
 */
public abstract class DiscountPage extends DialogFragment {

    /** The bundle settled on, or null when the bundle was cleared. */
    public interface Listener {
        void onPlanSelected(ContractPlan plan);
    }

    /** The same answer, for the callers that take it as a result. */
    public interface Callback {
        void onResult(ContractPlan plan);
    }

    /** An amount without VAT as shown: with 10% VAT, rounded to 10 won. */
    public static int toDisplayAmount(int amount) {
        return Math.round(amount * 1.1f / 10) * 10;
    }
}
