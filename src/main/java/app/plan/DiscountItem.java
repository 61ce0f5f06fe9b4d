package app.plan;

/**
 * A welfare discount to pick: its name, a description, the amount as shown, whether the amount is
 * a price or a percentage, and that percentage or price as a number (the code the screen applies).
 */
public class DiscountItem {
    private final String name;
    private final String description;
    private final String amount;
    private final DiscountDetail detail;
    private final int code;

    public DiscountItem(String name, String description, String amount, DiscountDetail detail, int code) {
        this.name = name;
        this.description = description;
        this.amount = amount;
        this.detail = detail;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public DiscountDetail getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }
}
