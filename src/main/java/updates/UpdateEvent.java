package updates;

import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanItem;
import app.spec.SpecInfo;

/** A device picked in the carrier choice, for the screen to load its plan items from. */
public class UpdateEvent extends PlanItem {
    public UpdateEvent(MobilePlan plan, SpecInfo specInfo, DiscountMode discountMode) {
        super(plan, specInfo, discountMode);
    }
}
