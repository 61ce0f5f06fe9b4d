/*
 * Filters cart items to those that are not null.
 */
package app.discount;

import app.plan.CartItem;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Null passes the cast and yields false; any non-CartItem object throws
        // ClassCastException.
        return Objects.nonNull((CartItem) obj);
    }
}
