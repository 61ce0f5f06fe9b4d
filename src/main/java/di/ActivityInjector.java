package di;

import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/** The cable screen's member injector, an entry point of the activity component. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectCableDetailActivity(CableDetailActivity activity);
}
