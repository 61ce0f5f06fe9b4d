package subscriber;

import app.plan.DiscountMode;

/**
 * A bundle whose discounts depend on the plan's discount mode.
 */
public interface ModeContract {

    void setDiscountMode(DiscountMode mode);
}
