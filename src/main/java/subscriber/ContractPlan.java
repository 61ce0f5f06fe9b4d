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

    /** The mobile lines, by member index. */
    app.plan.CartItem[] getLines();

    app.plan.CartItem getItem(int index);

    void setItem(int index, app.plan.CartItem item);

    int[] getLineDiscounts();

    int getSelectedPosition();

    void setSelectedPosition(int position);

    boolean isCombinationValid();

    int getTotal();

    // What the linked mobile screen reads and sets of the cable bundle it joins.
    String getName();

    /** The mobile line joins the bundle at this member index. */
    void setIndex(int index);

    void setSelected(boolean selected);

    /** Works the lines' discounts out again and writes them into the lines. */
    void apply();

    void recalculate();

    /** The contract the joining mobile line keeps (the bundle's product detail). */
    ProductContract getContract();

    /** Each member's monthly discount. */
    int[] getDiscounts();
}
