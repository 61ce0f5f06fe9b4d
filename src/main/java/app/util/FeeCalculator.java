package app.util;

import app.plan.DiscountMode;
import app.plan.MobilePlan;
import plan.PeriodFee;
import product.ProductInfo;
import telecom.Carrier;

/**
 * The device side of a mobile consultation: what is left of the device price after the subsidy
 * and the payments (cash, points, other, card, rental, exemption, data, storage card), and the
 * monthly installment of that rest over the installment months.
 */
public class FeeCalculator {

    /**
     * The yearly installment fee rate the carriers charge on the rest of the device price.
     */
    private static final double INSTALLMENT_RATE = 0.059;

    private final ProductInfo subscription;
    private final int months;
    private final int devicePrice;
    private final int subsidy;
    private final int payments;
    private final boolean withInterest;

    public FeeCalculator(Carrier carrier, ProductInfo subscription, DiscountMode mode, int months, int devicePrice, int subsidy, int cash,
            int point, int other, int card, int rental, int exemption, int data, boolean withInterest, int storage, boolean withStorage) {
        // A product without months (a consultation restored without a program holds one) is no program.
        this.subscription = subscription != null && subscription.getMonths() > 0 ? subscription : null;
        this.months = months;
        this.devicePrice = devicePrice;
        this.subsidy = subsidy;
        this.payments = cash + point + other + card + rental + exemption + data + (withStorage ? storage : 0);
        this.withInterest = withInterest;
    }

    /**
     * From the plan's current amounts, without installment fee.
     */
    public FeeCalculator(Carrier carrier, DiscountMode mode, MobilePlan plan) {
        this(carrier, mode, plan, false, false);
    }

    public FeeCalculator(Carrier carrier, DiscountMode mode, MobilePlan plan, boolean withInterest, boolean withStorage) {
        this(carrier, plan.getSubscriptionInfo(), mode, plan.getInstallmentMonths(), plan.getPlanPrice(), plan.getAppliedSubsidy(),
                plan.getCashAmount(), plan.getPointAmount(), plan.getOtherAmount(), plan.getCardAmount(), plan.getRentalAmount(),
                plan.getExemptionAmount(), plan.getDataUsageAmount(), withInterest, 0, withStorage);
    }

    /**
     * The device price less the subsidy and the payments; negative when they exceed the price.
     */
    public Result getResult() {
        return new Result(devicePrice - subsidy - payments);
    }

    /**
     * How much more may be paid towards the device: the rest of the price, at least 0.
     */
    public int calculate() {
        return (int) Math.max(0, getResult().getValue());
    }

    /**
     * What the subscription program covers of the device price (its monthly amount over its
     * months); 0 without a program or when not asked for.
     */
    public int getDeduction(boolean withSubscription) {
        if (!withSubscription || subscription == null) {
            return 0;
        }
        return subscription.getMonthlyAmount() * subscription.getMonths();
    }

    /**
     * The monthly installment of the rest of the price, with the installment fee when asked,
     * rounded down to 10 won; 0 without installment months.
     */
    public int getTotal() {
        int rest = calculate();
        if (months <= 0 || rest == 0) {
            return 0;
        }
        double monthly;
        if (withInterest) {
            double rate = INSTALLMENT_RATE / 12;
            monthly = rest * rate / (1 - Math.pow(1 + rate, -months));
        } else {
            monthly = (double) rest / months;
        }
        return (int) (Math.floor(monthly / 10) * 10);
    }

    /**
     * An amount as computed, before rounding.
     */
    public static class Result {

        private final double value;

        Result(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }

    /**
     * The installment up to the program's switch month (the whole term without a program).
     */
    public PeriodFee firstPeriod() {
        return period(0, subscription != null ? Math.min(months, subscription.getSwitchMonth()) : months);
    }

    /**
     * The installment after the program's switch month; null without a program.
     */
    public PeriodFee secondPeriod() {
        return subscription == null ? null : period(Math.min(months, subscription.getSwitchMonth()), months);
    }

    public int firstMonthlyFee() {
        PeriodFee first = firstPeriod();
        int span = subscription != null ? Math.min(months, subscription.getSwitchMonth()) : months;
        return span <= 0 ? 0 : (int) (first.total() / span);
    }

    public int secondMonthlyFee() {
        PeriodFee second = secondPeriod();
        int span = subscription != null ? months - Math.min(months, subscription.getSwitchMonth()) : 0;
        return second == null || span <= 0 ? 0 : (int) (second.total() / span);
    }

    /**
     * The installment fee over the whole term.
     */
    public int getDepositFee() {
        return (int) Math.round(period(0, months).interest());
    }

    /**
     * The monthly amount of a resell (rental) program; 0 without a program.
     */
    public int getResellPrice() {
        return subscription == null ? 0 : subscription.getMonthlyAmount();
    }

    /**
     * The principal and fee paid in months [from, to) of an equal-payment installment of the rest
     * of the price.
     */
    private PeriodFee period(int from, int to) {
        double balance = calculate();
        if (months <= 0 || balance == 0) {
            return new PeriodFee(0, 0);
        }
        double rate = withInterest ? INSTALLMENT_RATE / 12 : 0;
        double payment = rate == 0 ? balance / months : balance * rate / (1 - Math.pow(1 + rate, -months));
        double principal = 0;
        double interest = 0;
        for (int month = 0; month < to; month++) {
            double fee = balance * rate;
            balance -= payment - fee;
            if (month >= from) {
                principal += payment - fee;
                interest += fee;
            }
        }
        // Whole won: the monthly shares of an even split add up to the price only up to rounding.
        return new PeriodFee(Math.round(principal), Math.round(interest));
    }

    /**
     * The names the contract forms use: the rest of the price (calculate), the total and the
     * first period.
     */
    public int getTotalFee() {
        return calculate();
    }

    public int principal() {
        return calculate();
    }

    public int getInstallmentFee() {
        return calculate();
    }

    public int getBasePrice() {
        return getTotal();
    }

    public PeriodFee getCharge() {
        return firstPeriod();
    }

    // The names the mobile consultation screen uses. A program splits the installment into
    // sections: the first runs to its switch month, the advance section after it.

    public PeriodFee getFirstSection() {
        return firstPeriod();
    }

    public PeriodFee getAdvanceSection() {
        return secondPeriod();
    }

    public PeriodFee getBaseFee() {
        return firstPeriod();
    }

    /**
     * The monthly installment of the first section, with the installment fee when asked.
     */
    public int getFirstInstallment(boolean withInterest) {
        int span = subscription != null ? Math.min(months, subscription.getSwitchMonth()) : months;
        PeriodFee first = firstPeriod();
        return span <= 0 ? 0 : (int) ((withInterest ? first.total() : first.principal()) / span);
    }

    /**
     * The most that may be paid towards the device: the rest of its price.
     */
    public int getMaxDiscount() {
        return calculate();
    }

    public int getValue() {
        return calculate();
    }

    public int getRequiredPrice(boolean withSubscription) {
        return calculate();
    }

    /**
     * The device price less the subsidy, before any payment.
     */
    public int getTotalAmount() {
        return devicePrice - subsidy;
    }

    /**
     * What the program covers: the most of the rest its plan may leave.
     */
    public Result getFee() {
        return new Result(getDeduction(true));
    }

    public int getBaseAmount() {
        return getDeduction(true);
    }

    /**
     * The rest of the price to be paid in installments, with the installment fee when asked.
     */
    public int getTotal(boolean withInterest) {
        return withInterest ? calculate() + getDepositFee() : calculate();
    }

    public int calculateFee(boolean withInterest) {
        return getTotal(withInterest);
    }

    /**
     * From single amounts, over the program's months (24 without a program): the device price,
     * the release price, the public subsidy and the rate, then the payments (etc, support, extra
     * support, trade-in, point, cash, data and storage).
     */
    public FeeCalculator(Carrier carrier, ProductInfo subscription, int devicePrice, int releasePrice, int subsidy, int rate, int etc,
            int support, int extraSupport, int tradeIn, int point, int cash, int data, boolean withInterest, int storage, boolean withStorage) {
        this(carrier, subscription, DiscountMode.GONGSI, subscription != null && subscription.getMonths() > 0 ? subscription.getMonths() : 24, devicePrice, subsidy, cash,
                point, etc + support + extraSupport + tradeIn, 0, 0, 0, data, withInterest, storage, withStorage);
    }

    // The names the compare screens use: the rest of the price, and what may still be paid.
    public int getAmount() {
        return calculate();
    }

    public int getLimit() {
        return calculate();
    }

    /**
     * The first section's charges: principal, installment fee and what is paid over the section
     * (both together).
     */
    public app.plan.Charges getCharges() {
        PeriodFee first = firstPeriod();
        return new app.plan.Charges(first.principal(), first.interest(), first.total());
    }

    /**
     * The second (advance) section's charges; null without a program.
     */
    public app.plan.Charges getExtraCharges() {
        PeriodFee second = secondPeriod();
        return second == null ? null : new app.plan.Charges(second.principal(), second.interest(), second.total());
    }

    /** As above, with the device's prices as the plan holds them (the release price counts; none is 0). */
    public FeeCalculator(Carrier carrier, ProductInfo subscription, int devicePrice, MobilePlan.DevicePrice prices, int subsidy, int rate, int etc,
            int support, int extraSupport, int tradeIn, int point, int cash, int data, boolean withInterest, int storage, boolean withStorage) {
        this(carrier, subscription, devicePrice, prices == null ? 0 : prices.getReleasePrice(), subsidy, rate, etc, support, extraSupport,
                tradeIn, point, cash, data, withInterest, storage, withStorage);
    }
}
