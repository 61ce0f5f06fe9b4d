package app.plan;

/**
 * How the device is discounted: the public subsidy (공시지원금) or the 25% choice discount on the plan
 * (선택약정).
 */
public enum DiscountMode {
    NONE,
    GONGSI,
    CHOICE;

    /**
     * Whether the plan is under a contract; NONE is the no-contract (무약정) plan.
     */
    public boolean isCommitted() {
        return this != NONE;
    }

    /**
     * Whether the plan can take the discount mode under the device's conditions.
     */
    public static boolean isApplicable(MobilePlan plan, DiscountMode mode, MobilePlan.DiscountCondition condition) {
        if (condition == null) {
            return true;
        }
        return mode == CHOICE ? condition.allowsChoice() : condition.allowsGongsi();
    }

    /**
     * A promotion rides on the public subsidy only while the first section of the installment
     * reaches the program's base amount; other modes always take it.
     */
    public static boolean isAvailable(MobilePlan plan, DiscountMode mode, MobilePlan.Promotion promotion) {
        if (mode != GONGSI || promotion == null) {
            return true;
        }
        app.util.FeeCalculator calculator = plan.buildPriceParams();
        return calculator.getFirstSection().getAmount() >= calculator.getBaseAmount();
    }
}
