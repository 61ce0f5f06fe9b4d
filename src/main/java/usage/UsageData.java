package usage;

import app.plan.PlanOption;

import java.util.ArrayList;

/**
 * A discount card's terms as the server gives them: the instalment months it is offered for, its
 * single options and its option groups.
 */
public class UsageData {
    private int[] counts = new int[0];
    private ArrayList<PlanOption> items;
    private ArrayList<UsageGroup> groups;

    public int[] getCounts() {
        return counts;
    }

    public ArrayList<PlanOption> getItems() {
        return items;
    }

    public ArrayList<UsageGroup> getGroups() {
        return groups;
    }
}
