package app.insurance;

/**
 * HiltFragmentBaseV2.inject casts its component to this type and passes a JoinFragment.
 */
public interface FragmentInjector {
    void injectFragment(JoinFragment fragment);
}
