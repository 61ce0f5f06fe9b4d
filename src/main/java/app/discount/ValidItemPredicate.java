/*
 * Filters equipment items through the base fragment's validity check.
 */
package app.discount;

import app.plan.CableItem;

import java.util.function.Predicate;

public final class ValidItemPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Any non-CableItem argument throws ClassCastException before the check runs.
        return BaseDiscountFragment.isValidItem((CableItem) obj);
    }
}
