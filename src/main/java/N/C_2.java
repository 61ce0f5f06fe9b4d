/*
 * Holds three fixed tween specs and a suspending helper d that moves a Dp-valued Animatable to a
 * target. Helper d animates with a spec looked up from ElevationDefaults for the given
 * interactions, or jumps straight to the target when no spec is found. Helper d returns the
 * coroutine-suspended marker when the underlying call suspends, and Unit otherwise.
 */
package N;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.material.ElevationDefaults;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * b and c share the same curve and differ only in their first argument; a uses FastOutSlowInEasing instead.
 */
public abstract class C_2 {
    /**
     * 120 ms duration and zero start delay, with the standard fast-out-slow-in curve.
     */
    private static final TweenSpec a = new TweenSpec(120, 0, EasingKt.getFastOutSlowInEasing());
    /**
     * 150 ms duration and zero delay, 30 ms longer than c.
     */
    private static final TweenSpec b = new TweenSpec(150, 0, new CubicBezierEasing(0.4F, 0.0F, 0.6F, 1.0F));
    private static final TweenSpec c = new TweenSpec(120, 0, new CubicBezierEasing(0.4F, 0.0F, 0.6F, 1.0F));

    public static final TweenSpec a() {
        return a;
    }

    public static final TweenSpec b() {
        return b;
    }

    public static final TweenSpec c() {
        return c;
    }

    /**
     * Helper d suspends through the passed continuation, so it must be driven from a coroutine.
     */
    public static final Object d(
            final Animatable animatable,
            final float target,
            final Interaction from,
            final Interaction to,
            final Continuation continuation
    ) {
        // to takes precedence over from. When both are null, the call falls back to animatable.snapTo
        // with no spec.
        AnimationSpec spec;

        if (to != null) {
            spec = ElevationDefaults.INSTANCE.incomingAnimationSpecForInteraction(to);
        } else if (from != null) {
            spec = ElevationDefaults.INSTANCE.outgoingAnimationSpecForInteraction(from);
        } else {
            spec = null;
        }

        // A null spec can also come back from the ElevationDefaults lookup itself, so this branch
        // covers more than the both-null case.
        if (spec != null) {
            // The raw float target is wrapped as a Dp through the vector converter, and the
            // current velocity is passed on so a running animation keeps its momentum.
            Object result = animatable.animateTo(
                    VectorConvertersKt.getVectorConverter(Dp.Companion).getConvertFromVector().invoke(new AnimationVector1D(target)),
                    spec,
                    animatable.getVelocity(),
                    null,
                    continuation
            );
            // Passing the suspended marker back up lets the caller suspend; a finished call
            // collapses to Unit.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }

        // This path sets the value immediately, with no animation.
        Object result = animatable.snapTo(
                VectorConvertersKt.getVectorConverter(Dp.Companion).getConvertFromVector().invoke(new AnimationVector1D(target)),
                continuation
        );
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

}
