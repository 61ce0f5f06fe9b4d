package logininject;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import sjw.core.monkeysphone.ui.screen.login.LoginActivity;

/** Injects LoginActivity; the generated activity component implements it. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity activity);
}
