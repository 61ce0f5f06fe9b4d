package app.plan;

/**
 * The device charges of an installment plan (FeeCalculator): the principal, the installment
 * interest on it and what is paid over the period (the screen's monthly share is it over the
 * months), in won.
 */
public class Charges {

    private double principal;
    private double interest;
    private double discount;

    public Charges(double principal, double interest, double discount) {
        this.principal = principal;
        this.interest = interest;
        this.discount = discount;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
