package danmal.subsidy;

import java.util.List;

import app.plan.DiscountMode;
import app.plan.PlanItem2;

/** A device picked in the device list: the device, its add-ons, whether the full view was on, and the discount mode. */
public interface InstallAction extends DanmalSelectFragment.OnSelectListItemListener {
    void onInstall(PlanItem2 planItem, List list, boolean fullMode, DiscountMode mode);
}
