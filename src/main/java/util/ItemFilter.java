package util;

import app.discount.BaseDiscountFragment;
import app.plan.CableItem;

/**
 * Whether a discount page may take an internet product on a line: the page, the line, the
 * product and the one it replaces.
 */
public interface ItemFilter {
    boolean accept(BaseDiscountFragment page, int index, CableItem item, CableItem previous);
}
