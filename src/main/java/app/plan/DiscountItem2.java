package app.plan;

/**
 * A discount entered or read for one product: its code, the name shown, and the value (an amount
 * in won, as text, so an empty entry stays apart from 0). The detail is the extra text of a
 * deferral option.
 */
public class DiscountItem2 {
    private String discountCode = "";
    private String name = "";
    private String discountValue = "0";
    private String detail = "";

    /** No discount chosen. */
    public DiscountItem2() {
    }

    public DiscountItem2(String code, String name, String value) {
        this.discountCode = code;
        this.name = name;
        this.discountValue = value;
    }

    public DiscountItem2(String code, String name, String value, String detail) {
        this(code, name, value);
        this.detail = detail;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
    }

    public String getValue() {
        return discountValue;
    }

    /** The value as entered. */
    public String getDiscountValue() {
        return discountValue;
    }

    /** The value as an amount; text that is not a number counts as 0. */
    public int getAmount() {
        try {
            return Integer.parseInt(discountValue.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getDetail() {
        return detail;
    }

    // A deferral option's texts under the names the consultation screen uses: the value is its
    // sub-label, the detail its description.
    public String getSubLabel() {
        return getValue();
    }

    public String getDescription() {
        return getDetail();
    }
}
