package predicate;

import java.util.function.Predicate;

import app.plan.CableItem;

/** A TV product of the B tv pop series. */
public final class PopSeriesPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((CableItem) obj).getName().toUpperCase().contains("POP");
    }
}
