package N;

import U.m_2;
import U.p_2;

public final class FloatingActionButtonDefaults {
    public static final FloatingActionButtonDefaults a = new FloatingActionButtonDefaults();

    private FloatingActionButtonDefaults() {
    }

    public final K_2 elevation(float firstElevation, float secondElevation, float thirdElevation, float fourthElevation, m_2 composer, int changed, int defaultMask) {
        // Each composer.e in this method is matched by one composer.P below, and they must stay
        // paired.
        composer.e(380403812);
        // Each bit of defaultMask restores one default: bits 1, 2, 4 and 8 give 6, 12, 8 and 8 for
        // the four elevations in order.
        if ((defaultMask & 1) != 0) {
            firstElevation = Z0.i_2.k(6);
        }

        if ((defaultMask & 2) != 0) {
            secondElevation = Z0.i_2.k(12);
        }

        if ((defaultMask & 4) != 0) {
            thirdElevation = Z0.i_2.k(8);
        }

        if ((defaultMask & 8) != 0) {
            fourthElevation = Z0.i_2.k(8);
        }

        if (p_2.H()) {
            p_2.Q(380403812, changed, -1, "androidx.compose.material.FloatingActionButtonDefaults.elevation (FloatingActionButton.kt:246)");
        }

        // The four elevations key the cached result, and a change in any of them rebuilds it.
        Object[] keys = new Object[]{Z0.i_2.d(firstElevation), Z0.i_2.d(secondElevation), Z0.i_2.d(thirdElevation), Z0.i_2.d(fourthElevation)};
        composer.e(-568225417);

        boolean invalid = false;
        for (int index = 0; index < 4; index++) {
            // Uses |= rather than || so that composer.S runs for every key on every pass.
            invalid |= composer.S(keys[index]);
        }

        Object cached = composer.g();
        // Also builds a result when nothing is cached yet.
        if (invalid || cached == m_2.a.a()) {
            cached = new t_2(firstElevation, secondElevation, thirdElevation, fourthElevation, null);
            composer.K(cached);
        }

        composer.P();
        t_2 result = (t_2) cached;
        if (p_2.H()) {
            p_2.P();
        }

        composer.P();
        return result;
    }
}
