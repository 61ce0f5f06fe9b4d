package offer;

/**
 * A special offer on a charge: the monthly price it bills instead of the charge's own price (a
 * negative price bills nothing, as the bill preview shows it).
 */
public class Offer {
    private final String code;
    private final int monthlyPrice;

    public Offer(String code, int monthlyPrice) {
        this.code = code;
        this.monthlyPrice = monthlyPrice;
    }

    public String getCode() {
        return code;
    }

    public int getMonthlyPrice() {
        return monthlyPrice;
    }
}
