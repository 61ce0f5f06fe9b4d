package bill;

/**
 * A promotion on a charge: the monthly price it bills while it runs, for how many months.
 */
public class Promotion {
    private final String code;
    private final int monthlyPrice;
    private final int months;

    public Promotion(String code, int monthlyPrice, int months) {
        this.code = code;
        this.monthlyPrice = monthlyPrice;
        this.months = months;
    }

    public String getCode() {
        return code;
    }

    public int getMonthlyPrice() {
        return monthlyPrice;
    }

    public int getMonths() {
        return months;
    }
}
