package predicate;

import java.util.function.Predicate;

import app.plan.CableItem;

/** A TV product of the B tv series other than pop. */
public final class BtvSeriesPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        String name = ((CableItem) obj).getName().toUpperCase();
        return name.contains("B TV") && !name.contains("POP");
    }
}
