package androidx.compose.material;

/**
 * Stand-in for compose-material's FloatingActionButtonElevation (not served by the registry here):
 * the type N.FloatingActionButtonDefaults.elevation returns. No member of it is called.
 */
public interface FloatingActionButtonElevation {
}
