package app.core.monkeysphone.ui.screen.detailmobile;

import app.api2.MobileServiceApi;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * BaseDetailActivity casts its activity component to this type to hand the screen its server API.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface MobileDetailActivityInjector {
    MobileServiceApi mobileServiceApi();
}
