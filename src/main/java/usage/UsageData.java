package usage;

import java.util.ArrayList;
import java.util.List;

import app.plan.PlanOption;

/**
 * A billing-discount card's terms as the card info sends them: the instalment month counts it
 * supports, its usage items and its groups of items (each group a usage code and count).
 */
public class UsageData {

    private int[] counts = new int[0];
    private List<PlanOption> items = new ArrayList<>();
    private List<UsageGroup> groups = new ArrayList<>();

    public int[] getCounts() {
        return counts;
    }

    public void setCounts(int[] counts) {
        this.counts = counts;
    }

    public List<PlanOption> getItems() {
        return items;
    }

    public void setItems(List<PlanOption> items) {
        this.items = items;
    }

    public List<UsageGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<UsageGroup> groups) {
        this.groups = groups;
    }
}
