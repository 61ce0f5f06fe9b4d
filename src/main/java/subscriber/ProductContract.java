package subscriber;

import android.os.Parcelable;

import app.plan.CartItem;

/**
 * A bundle contract between several lines, seen from one member line: which member it is, the
 * contract's code and kind, and each member's monthly discount (without VAT). The bundle kinds
 * (DiscountablePlan and the others of the discount dialogs) decide how the discount is shared.
 */
public abstract class ProductContract implements Parcelable, ContractPlan {

    public abstract int getMemberIndex();

    public abstract String getCode();

    public abstract ContractType getContractType();

    public abstract boolean isPremium();

    public abstract boolean isContribution();

    /**
     * The monthly discount of the member, without VAT.
     */
    public abstract int getDiscount(int memberIndex);

    /**
     * Puts the member's plan into the contract; refresh recomputes the discounts after it.
     */
    public abstract void applyPlan(int memberIndex, CartItem plan);

    public abstract void refresh();

    public abstract ProductContract copy();

    /**
     * How many member lines the contract has.
     */
    public abstract int getLineCount();

    /**
     * Whether the member line takes part in the discount.
     */
    public abstract boolean isChecked(int memberIndex);

    /**
     * The plans of the member lines, by member index.
     */

    public abstract String getCarrierName();

    // What the mobile plan reads and sets of the bundle it is in.
    public abstract ContractPlan getContractPlan();

    public abstract boolean isShared();

    public abstract void setMemberDiscount(int memberIndex, int discount);

    public abstract int getSize();

    public abstract int[] getAmounts();

    public abstract void setEnabled(boolean enabled);
}
