package bill;

/**
 * One row of the bill preview: the charges it sums up, the month it is billed in (null for the
 * monthly amount from then on) and the amount.
 */
public class BillLine {
    private final String text;
    private final String month;
    private final int amount;

    public BillLine(String text, String month, int amount) {
        this.text = text;
        this.month = month;
        this.amount = amount;
    }

    public String getText() {
        return text;
    }

    public String getMonth() {
        return month;
    }

    public int getAmount() {
        return amount;
    }
}
