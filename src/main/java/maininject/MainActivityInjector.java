package maininject;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/** Injects MainActivity; the generated activity component implements it. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
