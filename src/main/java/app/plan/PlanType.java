package app.plan;

/**
 * Carrier plan scheme chosen with a public subsidy: each carrier's premium scheme and its basic one.
 */
public enum PlanType {
    NONE,
    SK_PREMIUM_PASS,
    SK_PREMIUM_PASS_NONE,
    KT_SIMPLE_COURSE,
    KT_BASIC_COURSE,
    LG_SIX_PLAN,
    LG_BASIC_PLAN,
    UM_SIX_PLAN,
    UM_BASIC_PLAN;

    /**
     * The scheme's code as the forms print it.
     */
    public String getCode() {
        return name();
    }
}
