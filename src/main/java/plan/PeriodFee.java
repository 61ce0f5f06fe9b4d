package plan;

/**
 * What is paid for the device over one period of the installment: the principal and the
 * installment fee (interest) on it.
 */
public record PeriodFee(double principal, double interest) {

    public double total() {
        return principal + interest;
    }
}
