/*
 * Gives MainActivity the same Hilt wiring that LoginBaseActivity gives the login screen, but on
 * top of BaseActivity and with no binding inflater. A listener registered in the constructor
 * injects MainActivity once, when the context becomes available. The component manager is built
 * lazily under a lock. onCreate prepares the SavedStateHandleHolder, and onDestroy clears it.
 */
package sjw.core.monkeysphone.ui.screen.main;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import maininject.MainActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import sjw.core.monkeysphone.BaseActivity;

abstract class MainBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    MainBaseActivity() {
        registerInjector();
    }

    private final Object lock = new Object();

    private boolean injected = false;
    /**
     * Volatile because componentManager() reads it outside the lock before deciding whether to
     * create it.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Set only when the application is a GeneratedComponentManager; otherwise it stays null and
     * onDestroy skips it.
     */
    private SavedStateHandleHolder handle;

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        Application application = getApplication();
        if (application instanceof GeneratedComponentManager) {
            handle = componentManager().getSavedStateHandleHolder();
            // The holder gets the default creation extras only while it reports itself invalid.
            if (handle.isInvalid()) handle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManager() {
        // A second null check inside the lock keeps a second manager from being created when two
        // threads race past the first check.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }

        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets injected ViewModels be built through Hilt's activity factory, which wraps the
        // default one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (handle != null) handle.clear();
    }
}
