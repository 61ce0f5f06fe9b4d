package app.insurance;

/**
 * HiltFragmentBase.inject casts its component to this type and passes an InsuranceFragment.
 */
public interface FragmentComponent {
    void injectFragment(InsuranceFragment insuranceFragment);
}
