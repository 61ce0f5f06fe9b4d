package androidx.compose.material;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.ui.unit.Dp;

import N.C_2;

/**
 * Stand-in for compose-material's ElevationDefaults (not served by the registry here): the
 * animation spec N.C_2.d uses when the elevation moves to an interaction (C_2.a, the quicker
 * ease-in curve) or back from one (C_2.b).
 */
public final class ElevationDefaults {
    public static final ElevationDefaults INSTANCE = new ElevationDefaults();

    private ElevationDefaults() {
    }

    public AnimationSpec<Dp> incomingAnimationSpecForInteraction(Interaction interaction) {
        return C_2.a();
    }

    public AnimationSpec<Dp> outgoingAnimationSpecForInteraction(Interaction interaction) {
        return C_2.b();
    }
}
