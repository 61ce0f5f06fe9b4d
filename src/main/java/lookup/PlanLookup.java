package lookup;

import java.util.ArrayList;
import java.util.List;

import app.rate.PlanRate;

/**
 * Finds the rates of a plan item that apply to one plan.
 */
public final class PlanLookup {

    private PlanLookup() {
    }

    /**
     * The rates among the item's rates (PlanRate tags) given for the plan with this code, in
     * their order; empty when none is.
     */
    public static List<PlanRate> find(String planCode, List tags) {
        List<PlanRate> rates = new ArrayList<>();
        if (planCode == null || tags == null) {
            return rates;
        }
        for (Object tag : tags) {
            if (tag instanceof PlanRate && planCode.equals(((PlanRate) tag).getPlanCode())) {
                rates.add((PlanRate) tag);
            }
        }
        return rates;
    }

    /**
     * find, under the name the contract forms use.
     */
    public static List<PlanRate> findRates(String planCode, List tags) {
        return find(planCode, tags);
    }
}
