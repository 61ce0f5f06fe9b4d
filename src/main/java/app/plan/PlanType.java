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
                return "프리미엄 패스";
            case SK_PREMIUM_PASS_NONE:
                return "프리미엄 패스 미가입";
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

    /** The scheme's name on the two-plan chooser. */
    public String getName() {
        switch (this) {
            case SK_PREMIUM_PASS: return "프리미엄 패스";
            case SK_PREMIUM_PASS_NONE: return "프리미엄 패스 미가입";
            case KT_SIMPLE_COURSE:
            case UM_SIX_PLAN:
            case LG_SIX_PLAN: return "6개월 요금제 유지";
            case KT_BASIC_COURSE:
            case LG_BASIC_PLAN:
            case UM_BASIC_PLAN: return "기본 요금제";
            default: return "요금제 선택";
        }
    }

    /**
     * The scheme's terms on the chooser and on the plan summary: a numbered item with dashed lines.
     */
    public String getInfo() {
        switch (this) {
            case NONE: return "① 선택한 요금제를 유지합니다.\n- 요금제 변경 시 지원금이 달라질 수 있습니다.";
            case SK_PREMIUM_PASS:
            case KT_SIMPLE_COURSE:
            case LG_SIX_PLAN:
            case UM_SIX_PLAN: return "① 개통 요금제를 6개월 유지합니다.\n- 유지 기간 후 요금제 변경이 가능합니다.\n- 기간 내 변경 시 지원금 차액이 청구됩니다.";
            default: return "② 기본 요금제로 가입합니다.\n- 공시지원금은 기본 요금제 기준입니다.";
        }
    }
}
