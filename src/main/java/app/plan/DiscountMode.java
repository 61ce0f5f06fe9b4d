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
}
