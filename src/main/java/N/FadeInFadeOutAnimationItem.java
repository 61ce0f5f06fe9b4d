/*
 * Immutable value pair of a key and a three-argument transition function. Equality and hashing
 * both cover the two fields, so items can be compared or stored in hash-based collections by
 * content.
 */
package N;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class FadeInFadeOutAnimationItem {

    private final Object key;
    private final Function3 transition;

    public FadeInFadeOutAnimationItem(Object key, Function3 transition) {
        this.key = key;
        this.transition = transition;
    }

    public final Object a() {
        return this.key;
    }

    public final Function3 b() {
        return this.transition;
    }

    /**
     * Returns the same key as a().
     */
    public final Object c() {
        return this.key;
    }

    /**
     * Equal only when key and transition both match under Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FadeInFadeOutAnimationItem)) {
            return false;
        } else {
            FadeInFadeOutAnimationItem item = (FadeInFadeOutAnimationItem) other;

            return (!Intrinsics.areEqual(this.key, item.key)) ? false : Intrinsics.areEqual(this.transition, item.transition);
        }
    }

    @Override
    public int hashCode() {
        // The hash is key hash times 31 plus transition hash, and a null key counts as 0. Only the
        // transition is dereferenced directly, so a hash needs a non-null transition.
        return (this.key == null ? 0 : this.key.hashCode()) * 31 + this.transition.hashCode();
    }

    @Override
    public String toString() {
        return "FadeInFadeOutAnimationItem(key=" + this.key + ", transition=" + this.transition + ')';
    }
}
