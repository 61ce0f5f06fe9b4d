package billing;

/**
 * How a charge on the bill preview is billed.
 */
public final class BillingRule {
    private BillingRule() {
    }

    /**
     * When a charge is billed: NONE is the monthly charge, PRE_MONTH is billed in full this month,
     * PRE_DAY is billed by the day from the opening date, and DEFERRED is billed from next month.
     */
    public enum Timing {
        NONE,
        PRE_MONTH,
        PRE_DAY,
        DEFERRED
    }
}
