package usage;

import app.plan.PlanOption;

import java.util.ArrayList;

/** A group of a discount card's options (e.g. usage tiers), with its code and instalment count. */
public class UsageGroup {
    private String code = "";
    private int count;
    private ArrayList<PlanOption> items;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<PlanOption> getItems() {
        return items;
    }
}
