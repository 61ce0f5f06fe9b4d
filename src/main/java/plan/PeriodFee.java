package plan;

/**
 * What is paid for the device over one period of the installment: the principal and the
 * installment fee (interest) on it.
 */
public record PeriodFee(double principal, double interest) {

    public double total() {
        return principal + interest;
    }

    /**
     * The names the contract forms use.
     */
    public double getPrincipal() {
        return principal();
    }

    public double getInterest() {
        return interest();
    }

    /**
     * The principal of the period (할부원금), as the consultation screen shows it.
     */
    public double getAmount() {
        return principal();
    }
}
