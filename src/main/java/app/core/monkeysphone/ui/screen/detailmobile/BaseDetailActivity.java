/*
 * Injection runs from the context-available listener the constructor registers, so it happens
 * inside super.onCreate, before the back-press callback is added. The component it reads is built
 * lazily by componentManager on first use.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import sjw.core.monkeysphone.BaseActivity;

/**
 * The Hilt base of the mobile consultation screen (what Hilt generates for an @AndroidEntryPoint
 * activity, written by hand): the activity component is made once per instance, the screen gets its
 * server API (CallbackBinder) once its context is available, and view models come from Hilt's factory. Back presses
 * go to handleBackPress.
 */
abstract class BaseDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();

    /**
     * Volatile so the double-checked locking in componentManager never hands another thread a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    BaseDetailActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Checked again under the lock so two threads that both saw null create only one
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void injectMembers() {
        // Guards against a second injection if the listener is called again for this instance.
        if (!injected) {
            injected = true;
            MobileDetailActivityInjector injector = (MobileDetailActivityInjector) generatedComponent();
            CallbackBinder.bindCallback(UnsafeCasts.<MobileDetailActivity>unsafeCast(this), injector.mobileServiceApi());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's own default factory is passed in as the fallback for Hilt's factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tied to this activity's lifecycle and enabled from the start, so every back press
        // reaches handleBackPress until the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
    }

    /**
     * Subclasses override this to handle back themselves; by default the screen just closes.
     */
    protected void handleBackPress() {
        finish();
    }
}
