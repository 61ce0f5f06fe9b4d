package di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import sjw.core.monkeysphone.ui.screen.splash.SplashActivity;

/** Injects SplashActivity; the generated activity component implements it. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
