/*
 * Hilt entry point in the fragment component whose one method injects a JoinFragment.
 */
package app.insurance;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void injectFragment(JoinFragment fragment);
}
