/*
 * Hilt base dialog that keeps a component manager and a wrapped Context for the fragment. The
 * component manager is built lazily with double-checked locking; both onAttach overloads build the
 * context wrapper and then run the one-time injection step. getContext and onGetLayoutInflater
 * hand out wrapped contexts, so views and lookups go through the fragment's component.
 */
package app.form;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedFragment extends BaseDialog implements GeneratedComponentManagerHolder {

    /**
     * Created on first use from the host context and then reused.
     */
    private ContextWrapper contextWrapper;
    /**
     * Result of the get-context-fix flag check; getContext uses it to decide whether to return
     * null before attach.
     */
    private boolean injected;
    /**
     * Volatile so the null check outside the lock in componentManager sees a fully built object.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the call, so the injection step runs at most once even though both onAttach
     * overloads call it.
     */
    private boolean injectedFlag = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // super is used so that this class's getContext() is not re-entered
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the fragment has a host context unless the flag check allowed
        // otherwise; otherwise returns the wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    protected void injectIfNeeded() {
        if (!injectedFlag) {
            injectedFlag = true;
            // Casts the generated component to ScreenCaptureListener and passes this fragment,
            // cast to ScreenCaptureDialog, to it.
            ScreenCaptureListener injector = (ScreenCaptureListener)generatedComponent();
            injector.onCaptureRequested((ScreenCaptureDialog)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);

        // Clones the inflater around a wrapped context so layouts inflated here resolve against
        // the fragment's component.
        LayoutInflater newFactory = parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
        return newFactory;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity than the one its wrapper
        // was built for.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    /**
     * Hook called once from componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


}
