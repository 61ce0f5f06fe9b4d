package androidx.compose.material;

/**
 * Stand-in for compose-material's default floating action button elevation (not served by the
 * registry here): holds the four elevations (Dp values as floats) that
 * N.FloatingActionButtonDefaults.elevation remembers it under.
 */
public final class DefaultFloatingActionButtonElevation implements FloatingActionButtonElevation {
    private final float firstElevation;
    private final float secondElevation;
    private final float thirdElevation;
    private final float fourthElevation;

    public DefaultFloatingActionButtonElevation(float firstElevation, float secondElevation,
            float thirdElevation, float fourthElevation) {
        this.firstElevation = firstElevation;
        this.secondElevation = secondElevation;
        this.thirdElevation = thirdElevation;
        this.fourthElevation = fourthElevation;
    }
}
