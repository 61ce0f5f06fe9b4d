/*
 * Hooks the cable detail screen into Hilt: one component manager is created lazily and shared, the
 * concrete CableDetailActivity has its members injected once when the context becomes available,
 * the default ViewModel factory is routed through Hilt, and a SavedStateHandleHolder is fetched in
 * onCreate and cleared in onDestroy.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import di.ActivityInjector;

import sjw.core.monkeysphone.BaseActivity;

abstract class CableDetailBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();

  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private SavedStateHandleHolder componentHolder;

  /**
   * Guards injectMembers so that repeated context-available callbacks inject only once.
   */
  private boolean injected = false;

  CableDetailBaseActivity() {
    // Registered in the constructor so the listener is already in place when the activity's
    // context becomes available.
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default ViewModel creation extras, so saved-state handles
      // can still be built for ViewModels.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectMembers() {
    if (!injected) {
      // Set before injecting so a reentrant callback cannot inject twice; the cast below requires
      // this instance to be a CableDetailActivity.
      injected = true;
      ((ActivityInjector) generatedComponent()).injectCableDetailActivity((CableDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed in, so Hilt's factory is built around it rather than
    // replacing it outright.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentHolder is set only when the application is a GeneratedComponentManager, so it may be null here.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
