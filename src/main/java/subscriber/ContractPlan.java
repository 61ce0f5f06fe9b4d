package subscriber;

/**
 * The bundle plan a mobile line is in, as the forms read it: how its discount is shared, which
 * member this line is, how many lines it has and which take part.
 */
public interface ContractPlan {

    ContractType getContractType();

    int getMemberIndex();

    int getLineCount();

    boolean isChecked(int memberIndex);

    /**
     * The names the contract forms use for the contract type and the member index.
     */
    default ContractType getType() {
        return getContractType();
    }

    default int getSelectedIndex() {
        return getMemberIndex();
    }

    /**
     * Puts a plan into a member's slot; recalculate works the discounts out again after it.
     */
    void setItem(int memberIndex, app.plan.CartItem plan);

    void recalculate();

    /**
     * The monthly discount of each member line, by member index.
     */
    int[] getDiscounts();

    /**
     * Which member line this mobile line is, and whether it is chosen; apply takes the choice.
     */
    void setIndex(int memberIndex);

    void setSelected(boolean selected);

    void apply();

    ProductContract getContract();

    String getName();

    // What the cable screen reads of the plan a discount page hands on (CableProduct's lines).
    String getCode();

    PlanInfo getSummary();

    app.plan.CartItem[] takeCartItems(int count);

    app.plan.CartItem[] selectItems(int count);

    default int getCount() {
        return getLineCount();
    }

    // What a discount page (BaseDiscountFragment) reads and changes of the plan it shows.
    ContractType getDiscountType();

    boolean isLineEmpty(int index);

    app.plan.CartItem getItem(int index);

    int[] getLineDiscounts();

    int getSelectedPosition();

    void setSelectedPosition(int position);

    boolean isCombinationValid();

    int getTotal();

    /** The mobile lines, by member index. */
    app.plan.CartItem[] getLines();
}
