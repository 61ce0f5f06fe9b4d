package app.core.monkeysphone.ui.screen.detailcable;

import L5.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import di.ActivityInjector;

import sjw.core.monkeysphone.BaseActivity;

abstract class CableDetailBaseActivity extends BaseActivity implements N5.c_2 {
  private final Object componentLock = new Object();

  /**
   * Volatile with double-checked locking, so each activity creates exactly one component manager
   * even under concurrent access.
   */
  private volatile L5.a_2 componentManager;

  private g_2 componentHolder;

  /**
   * Makes injection run at most once per instance, even if the registered callback fires again.
   */
  private boolean injected = false;

  CableDetailBaseActivity() {
    // Registered in the constructor so injection is wired up before any lifecycle callback.
    registerInjector();
  }

  private void registerInjector() {
    X(new d.b_2() {
      @Override
      public void a(Context context) {
        injectMembers();
      }
    });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof N5.b_2) {
      componentHolder = getComponentManager().b();
      if (componentHolder.b()) {
        componentHolder.c(l());
      }
    }
  }

  public final L5.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected L5.a_2 createComponentManager() {
    return new L5.a_2(this);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((ActivityInjector) f()).injectCableDetailActivity((CableDetailActivity) N5.e_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public X_2.c_2 k() {
    return K5.a_2.a(
        this, super.k());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentHolder is set only when the application is an N5.b_2, so it may be null here.
    if (componentHolder != null) {
      componentHolder.a();
    }
  }
}
