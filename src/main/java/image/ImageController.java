package image;

import app.plan.DiscountMode;
import app.spec.SpecInfo;

/**
 * A device picked outside the screen (the Skylife device choice) that the plan items load from:
 * its spec and the discount mode it was picked under.
 */
public interface ImageController {
    SpecInfo getSpecInfo();

    DiscountMode getDiscountMode();
}
