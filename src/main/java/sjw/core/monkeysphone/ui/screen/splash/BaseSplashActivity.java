package sjw.core.monkeysphone.ui.screen.splash;

import L5.a_2;
import L5.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import di.SplashActivityInjector;

abstract class BaseSplashActivity extends BaseActivity implements N5.c_2 {
    private final Object lock = new Object();
    private g_2 lifecycleHelper;
    private volatile a_2 componentHolder;
    private boolean injected = false;

    /**
     * Registers the injection callback in the constructor, so it exists before onCreate runs.
     */
    BaseSplashActivity() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        X(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof N5.b_2) {
            lifecycleHelper = getComponent().b();
            if (lifecycleHelper.b()) {
                lifecycleHelper.c(l());
            }
        }
    }

    public final a_2 getComponent() {
        // Double-checked locking. With volatile, other threads see only a fully built holder, and
        // it is created once.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponent();
                }
            }
        }
        return componentHolder;
    }

    protected a_2 createComponent() {
        return new a_2(this);
    }

    protected void inject() {
        // The flag keeps injection to a single run, however many times the callback fires.
        if (!injected) {
            injected = true;
            SplashActivityInjector injector = (SplashActivityInjector) f();
            SplashActivity act = (SplashActivity) N5.e_2.a(this);
            injector.injectSplashActivity(act);
        }
    }

    @Override
    public final Object f() {
        return getComponent().f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return K5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate returns.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when injectIfNeeded skipped the application check, so it must be guarded
        // here.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }
}
