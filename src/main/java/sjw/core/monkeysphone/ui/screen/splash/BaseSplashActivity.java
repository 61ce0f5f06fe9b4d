/*
 * Handles dependency injection for the splash screen through Hilt. A listener registered in the
 * constructor injects the activity once its context is available. Injection uses a component
 * manager that is created lazily and at most once. In onCreate the activity attaches the
 * saved-state holder that view-model creation depends on, and onDestroy clears it again.
 */
package sjw.core.monkeysphone.ui.screen.splash;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import di.SplashActivityInjector;

abstract class BaseSplashActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private final Object lock = new Object();
    private SavedStateHandleHolder lifecycleHelper;
    /**
     * Volatile so that the unsynchronized first null check in componentManager sees a fully
     * published manager.
     */
    private volatile ActivityComponentManager componentHolder;
    /**
     * Guards inject so that repeated context-available callbacks inject the activity only once.
     */
    private boolean injected = false;

    BaseSplashActivity() {
        // The listener fires during ComponentActivity's onCreate, so fields are injected before
        // subclass code that follows its super.onCreate call.
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid; a valid holder is kept
            // as is.
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // creating a manager.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponent();
                }
            }
        }
        return componentHolder;
    }

    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            SplashActivityInjector injector = (SplashActivityInjector) generatedComponent();
            SplashActivity act = UnsafeCasts.<SplashActivity>unsafeCast(this);
            injector.injectSplashActivity(act);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models with injected dependencies are created
        // through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a GeneratedComponentManager, because nothing was
        // attached in that case.
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
