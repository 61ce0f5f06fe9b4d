package androidx.compose.material;

/**
 * Stand-in for compose-material's default elevation overlay (not served by the registry here): the
 * one shared instance that the app's N.E_2$b returns.
 */
public final class DefaultElevationOverlay implements ElevationOverlay {
    public static final DefaultElevationOverlay INSTANCE = new DefaultElevationOverlay();

    private DefaultElevationOverlay() {
    }
}
