/*
 * A stateless no-argument lambda, shared through its instance a, that supplies the default
 * elevation overlay.
 */
package N;

import androidx.compose.material.DefaultElevationOverlay;
import androidx.compose.material.ElevationOverlay;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class E_2$b extends Lambda implements Function0 {
    /**
     * One instance suffices because invoke reads no state.
     */
    public static final E_2$b a = new E_2$b();

    E_2$b() {
        super(0);
    }

    /**
     * Always returns the same shared DefaultElevationOverlay object.
     */
    @Override
    public final ElevationOverlay invoke() {
        return DefaultElevationOverlay.INSTANCE;
    }
}
