package model;

/**
 * The member's default plans at a carrier (ApiLoadTask LOAD), a PlanItem as the mobile screen
 * reads the first row: the 4G plan index (countName) and
 * the 5G plan index (dataName).
 */
public class PlanSummary extends app.plan.PlanItem {
    private final String countName;
    private final String dataName;

    public PlanSummary(String countName, String dataName) {
        this.countName = countName;
        this.dataName = dataName;
    }

    public String getCountName() {
        return countName;
    }

    public String getDataName() {
        return dataName;
    }

    public String get4gPlanIdx() {
        return getCountName();
    }

    public String get5gPlanIdx() {
        return getDataName();
    }

    // The mobile screen's names: the two indices in the order the device picker takes them.
    public String getTieType() {
        return getDataName();
    }

    public String getTieNumber() {
        return getCountName();
    }
}
