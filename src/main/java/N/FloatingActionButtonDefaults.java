/*
 * Composable factory that builds a DefaultFloatingActionButtonElevation from four Dp values and
 * caches it in the composer's remembered slot. Bits set in defaultMask mark arguments the caller
 * left out, which are replaced with fixed defaults. The method rebuilds the cached object only
 * when composer.changed reports a difference in any of the four values, or when nothing has been
 * remembered yet.
 */
package N;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.material.DefaultFloatingActionButtonElevation;
import androidx.compose.material.FloatingActionButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

public final class FloatingActionButtonDefaults {
    /**
     * Shared instance, because the constructor is private.
     */
    public static final FloatingActionButtonDefaults a = new FloatingActionButtonDefaults();

    private FloatingActionButtonDefaults() {
    }

    public final FloatingActionButtonElevation elevation(float firstElevation, float secondElevation, float thirdElevation, float fourthElevation, Composer composer, int changed, int defaultMask) {
        // Each startReplaceableGroup in this method is matched by one endReplaceableGroup below, and they must stay
        // paired.
        composer.startReplaceableGroup(380403812);
        // Each mask bit selects one argument: bit 1 the first, 2 the second, 4 the third, 8 the
        // fourth. For example, a defaultMask of 5 resets the first value to 6 dp and the third to
        // 8 dp, and keeps the caller's second and fourth values.
        if ((defaultMask & 1) != 0) {
            firstElevation = DpKt.getDp(6);
        }

        if ((defaultMask & 2) != 0) {
            secondElevation = DpKt.getDp(12);
        }

        if ((defaultMask & 4) != 0) {
            thirdElevation = DpKt.getDp(8);
        }

        if ((defaultMask & 8) != 0) {
            fourthElevation = DpKt.getDp(8);
        }

        // Tracing runs only while a trace is active; the matching traceEventEnd below is guarded
        // the same way.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(380403812, changed, -1, "androidx.compose.material.FloatingActionButtonDefaults.elevation (FloatingActionButton.kt:246)");
        }

        TwoWayConverter<Dp, AnimationVector1D> dp = VectorConvertersKt.getVectorConverter(Dp.Companion);
        // The floats are boxed as Dp values so each one can serve as a key for composer.changed.
        Object[] keys = new Object[]{dp.getConvertFromVector().invoke(new AnimationVector1D(firstElevation)), dp.getConvertFromVector().invoke(new AnimationVector1D(secondElevation)), dp.getConvertFromVector().invoke(new AnimationVector1D(thirdElevation)), dp.getConvertFromVector().invoke(new AnimationVector1D(fourthElevation))};
        composer.startReplaceableGroup(-568225417);

        boolean invalid = false;
        for (int index = 0; index < 4; index++) {
            // Uses |= rather than || so that composer.changed runs for every key on every pass.
            invalid |= composer.changed(keys[index]);
        }

        // Getting the Empty marker means this group has never stored a value, as on first
        // composition.
        Object cached = composer.rememberedValue();
        if (invalid || cached == Composer.Companion.getEmpty()) {
            cached = new DefaultFloatingActionButtonElevation(firstElevation, secondElevation, thirdElevation, fourthElevation);
            // Storing the new object lets later recompositions with unchanged values reuse it.
            composer.updateRememberedValue(cached);
        }

        composer.endReplaceableGroup();
        DefaultFloatingActionButtonElevation result = (DefaultFloatingActionButtonElevation) cached;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return result;
    }
}
