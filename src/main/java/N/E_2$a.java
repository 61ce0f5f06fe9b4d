/*
 * A stateless no-argument lambda, shared through its single instance, whose invoke yields a zero
 * Dp. It builds that Dp by passing the float from a() through the Dp vector converter.
 */
package N;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class E_2$a extends Lambda implements Function0 {
    /**
     * Single shared instance, reusable because the lambda holds no state.
     */
    public static final E_2$a a = new E_2$a();

    E_2$a() {
        super(0);
    }

    /**
     * Always builds the value from 0; invoke() wraps it as a Dp.
     */
    public final float a() {
        return DpKt.getDp(0);
    }

    @Override
    public Object invoke() {
        return VectorConvertersKt.getVectorConverter(Dp.Companion).getConvertFromVector().invoke(new AnimationVector1D(this.a()));
    }
}
