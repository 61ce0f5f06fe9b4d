package telecom;

import app.plan.MobilePlan;

/**
 * What a plan's discounts come to over its contract, and what is paid back (위약금) when the
 * contract ends early: the device subsidy still owed, and the contract, choice and benefit
 * discounts received, each in proportion to the months left. Amounts are in won with VAT,
 * rounded down to 10 won. The penalty table of the forms shows them after 12 and after 18 months.
 */
public class DiscountTable {

    private static final int FIRST_ROW = 12;
    private static final int SECOND_ROW = 18;

    private final MobilePlan plan;
    private final int months;

    public DiscountTable(MobilePlan plan) {
        this.plan = plan;
        this.months = plan.getDiscountBase() > 0 ? plan.getDiscountBase() : 24;
    }

    /**
     * What is paid back after elapsed months: the subsidy part for a public-subsidy plan, the
     * choice discounts received otherwise.
     */
    public int getAccountBalance(boolean publicPlan, int elapsed) {
        return publicPlan ? subsidyPart(elapsed) : choicePart(elapsed);
    }

    /**
     * The device subsidy given with the contract.
     */
    public int getMonthlyDiscount1() {
        return plan.getAppliedSubsidy();
    }

    /**
     * The choice discounts of the whole contract.
     */
    public int getMonthlyDiscount2() {
        return plan.getChoiceDiscount(true) * months;
    }

    /**
     * The subsidy paid back after 12 months (A) and after 18 months (B).
     */
    public int getCashDiscountA() {
        return subsidyPart(FIRST_ROW);
    }

    public int getCashDiscountB() {
        return subsidyPart(SECOND_ROW);
    }

    /**
     * The choice discounts paid back after 12 months (A) and after 18 months (B).
     */
    public int getCardDiscountA() {
        return choicePart(FIRST_ROW);
    }

    public int getCardDiscountB() {
        return choicePart(SECOND_ROW);
    }

    /**
     * The monthly choice discount, also over a contract extended by 12 months.
     */
    public int getMonthlyDiscount() {
        return plan.getChoiceDiscount(true);
    }

    /**
     * The choice discounts of a contract extended by 12 months, all months together.
     */
    public int extendedDiscount() {
        return plan.getChoiceDiscount(true) * (months + 12);
    }

    public int getSpecialBase() {
        return subsidyPart(FIRST_ROW);
    }

    public int getSpecialMonthly() {
        return contractPart(FIRST_ROW);
    }

    public int getMonthly() {
        return contractPart(FIRST_ROW);
    }

    public int getPlanPart() {
        return choicePart(FIRST_ROW);
    }

    public int getAddonPart() {
        return benefitPart(FIRST_ROW);
    }

    public int getSpecialAddon() {
        return subsidyPart(SECOND_ROW);
    }

    public int getSpecialNet() {
        return contractPart(SECOND_ROW);
    }

    public int getNet() {
        return contractPart(SECOND_ROW);
    }

    public int getNetPart() {
        return choicePart(SECOND_ROW);
    }

    public int getExtraPart() {
        return benefitPart(SECOND_ROW);
    }

    private int subsidyPart(int elapsed) {
        return share(plan.getAppliedSubsidy(), elapsed);
    }

    private int contractPart(int elapsed) {
        return share(plan.getContractDiscount(true) * Math.min(elapsed, months), elapsed);
    }

    private int choicePart(int elapsed) {
        return share(plan.getChoiceDiscount(true) * Math.min(elapsed, months), elapsed);
    }

    private int benefitPart(int elapsed) {
        return share(plan.calculateBenefitDiscount(true) * Math.min(elapsed, months), elapsed);
    }

    /**
     * The part of amount for the months left after elapsed, rounded down to 10 won.
     */
    private int share(int amount, int elapsed) {
        int left = Math.max(0, months - elapsed);
        return (int) (Math.floor((double) amount * left / months / 10) * 10);
    }
}
