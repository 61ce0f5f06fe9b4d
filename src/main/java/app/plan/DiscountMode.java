package app.plan;

/**
 * How the device is discounted: the public subsidy (공시지원금) or the 25% choice discount on the plan
 * (선택약정).
 */
public enum DiscountMode {
    NONE,
    GONGSI,
    CHOICE
}
