/*
 * Hilt entry point in the fragment component that injects an InsuranceFragment.
 */
package app.insurance;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;

@EntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface FragmentComponent {
    void injectFragment(InsuranceFragment insuranceFragment);
}
