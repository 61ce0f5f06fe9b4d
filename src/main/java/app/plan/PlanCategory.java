package app.plan;

/**
 * Age category of a plan, sent by the server under its name (P_logAgeType).
 */
public enum PlanCategory {
    NONE,
    YOUTH
}
