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

    // The names the mobile consultation screen and its bundle dialogs use.

    private boolean enabled;
    private boolean selected;
    private int chosenIndex = -1;
    private int[] memberDiscounts;

    public void setItem(int memberIndex, CartItem plan) {
        applyPlan(memberIndex, plan);
    }

    public void recalculate() {
        refresh();
    }

    /**
     * Each member's discount, or the amount set for it with setMemberDiscount.
     */
    public int[] getDiscounts() {
        int[] discounts = new int[getLineCount()];
        for (int i = 0; i < discounts.length; i++) {
            boolean set = memberDiscounts != null && i < memberDiscounts.length && memberDiscounts[i] >= 0;
            discounts[i] = set ? memberDiscounts[i] : getDiscount(i);
        }
        return discounts;
    }

    public int[] getAmounts() {
        return getDiscounts();
    }

    public void setMemberDiscount(int memberIndex, int discount) {
        if (memberDiscounts == null) {
            memberDiscounts = new int[getLineCount()];
            java.util.Arrays.fill(memberDiscounts, -1);
        }
        if (memberIndex >= 0 && memberIndex < memberDiscounts.length) {
            memberDiscounts[memberIndex] = discount;
        }
    }

    public int getSize() {
        return getLineCount();
    }

    public String getName() {
        return getCode();
    }

    public ProductContract getContract() {
        return this;
    }

    public ContractPlan getContractPlan() {
        return this;
    }

    public boolean isShared() {
        return getContractType() == ContractType.SHARE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int memberIndex) {
        chosenIndex = memberIndex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Takes the chosen member line: the discounts are worked out again, set amounts dropped.
     */
    public void apply() {
        memberDiscounts = null;
        refresh();
    }

    /**
     * Puts back the plan of a member slot from the list of the lines' plans.
     */
    public void restoreIndex(int memberIndex, java.util.ArrayList<CartItem> plans) {
        if (plans != null && memberIndex >= 0 && memberIndex < plans.size()) {
            applyPlan(memberIndex, plans.get(memberIndex));
        }
    }

    /**
     * The plans of the member lines, by member index.
     */

    public abstract String getCarrierName();
}
