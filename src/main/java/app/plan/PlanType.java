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

    /**
     * The scheme's name on the consultation screen.
     */
    public String getLabel() {
        switch (this) {
            case SK_PREMIUM_PASS:
            case SK_PREMIUM_PASS_NONE:
                return "프리미엄 패스";
            case KT_SIMPLE_COURSE:
                return "심플 코스";
            case KT_BASIC_COURSE:
                return "베이직 코스";
            case LG_SIX_PLAN:
            case UM_SIX_PLAN:
                return "식스 플랜";
            case LG_BASIC_PLAN:
            case UM_BASIC_PLAN:
                return "베이직 플랜";
            default:
                return "";
        }
    }

    /**
     * The title of the scheme's row in the notices, a bullet before the name.
     */
    public String getTitle() {
        return "·" + getLabel();
    }

    public String getDescription() {
        return this == NONE ? "" : getLabel() + " 조건으로 공시지원금이 적용됩니다.";
    }

    public String getValue() {
        return getCode();
    }
}
