package androidx.compose.material;

/**
 * Stand-in for compose-material's ElevationOverlay (androidx.compose.material is not served by the
 * registry here): the type the app's N.E_2$b hands out. No member of it is called.
 */
public interface ElevationOverlay {
}
