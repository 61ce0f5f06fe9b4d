package sjw.core.monkeysphone.ui.screen.main;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import contextaware.OnContextAvailableListener;

import factories.DefaultViewModelFactories;

import generated.ComponentApplication;
import generated.ComponentOwner;
import generated.ContextUnwrapper;

import maininject.MainActivityInjector;

import manager.ActivityComponent;
import manager.ActivityComponentHandle;

import sjw.core.monkeysphone.BaseActivity;

/**
 * Sets up injection for MainActivity. Injection runs at most once per instance, when the context
 * becomes available.
 */
abstract class MainBaseActivity extends BaseActivity implements ComponentOwner {
    MainBaseActivity() {
        // Registered in the constructor, before the context becomes available, so injection is not
        // missed.
        registerInjector();
    }

    private final Object lock = new Object();

    private boolean injected = false;
    private volatile ActivityComponent componentManager;
    private ActivityComponentHandle handle;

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
        if (application instanceof ComponentApplication) {
            handle = getComponentManager().getHandle();
            // Extras are supplied only while the handle is invalid, so a valid handle keeps its
            // existing extras.
            if (handle.isInvalid()) handle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponent getComponentManager() {
        // Double-checked locking. The volatile field publishes the instance built under the lock,
        // so there is one manager per activity.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }

        return componentManager;
    }

    protected ActivityComponent createComponentManager() {
        return new ActivityComponent(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // Marked before injecting, so a repeated context callback skips injection.
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) ContextUnwrapper.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // handle stays null when the application is not a ComponentApplication, hence the check.
        if (handle != null) handle.clear();
    }
}
