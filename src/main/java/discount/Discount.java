package discount;

/**
 * A discount on the bill preview: its name, the code of the charge it applies to and the most it
 * takes off that charge in a month.
 */
public class Discount {
    private final String name;
    private final String itemCode;
    private final int maxAmount;

    public Discount(String name, String itemCode, int maxAmount) {
        this.name = name;
        this.itemCode = itemCode;
        this.maxAmount = maxAmount;
    }

    public String getName() {
        return name;
    }

    public String getItemCode() {
        return itemCode;
    }

    public int getMaxAmount() {
        return maxAmount;
    }
}
