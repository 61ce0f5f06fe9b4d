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

    /** The rates of an option that the plan with this code keeps (find). */
    public static List mergeRates(String planCode, List rates) {
        return find(planCode, rates);
    }

    public static app.plan.DetailInfo toDetailInfo(PlanRate rate) {
        return rate.toDetailInfo();
    }

    /**
     * Whether a month label as the detail screen writes it ("MM월" in the calendar's year, else
     * "yy년 MM월") lies before the calendar's month. A label that does not parse is not before.
     */
    public static boolean isBeforeDate(String label, java.util.Calendar calendar) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:(\\d{2})년 )?(\\d{1,2})월").matcher(label == null ? "" : label);
        if (!m.find()) {
            return false;
        }
        int year = m.group(1) == null ? calendar.get(java.util.Calendar.YEAR) : 2000 + Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2)) - 1;
        return year * 12 + month < calendar.get(java.util.Calendar.YEAR) * 12 + calendar.get(java.util.Calendar.MONTH);
    }
}
