package addon;

import java.util.ArrayList;
import java.util.List;

import app.common.Benefit;
import app.plan.DetailInfo;

/**
 * The dated benefits of a selectable plan item, as the detail screen copies them onto a plan.
 */
public final class PlanHelper {

    private PlanHelper() {
    }

    /** The benefits of an option a plan takes over: benefits carry no plan code, so all of them. */
    public static List mergeBenefits(String planCode, List benefits) {
        List<Benefit> merged = new ArrayList<>();
        if (benefits != null) {
            for (Object benefit : benefits) {
                merged.add((Benefit) benefit);
            }
        }
        return merged;
    }

    public static DetailInfo toDetailInfo(Benefit benefit) {
        return benefit.toDetailInfo();
    }
}
