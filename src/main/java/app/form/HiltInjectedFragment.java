package app.form;

import H5.a_2;

import L5.f_2;

import N5.d_2;
import N5.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

abstract class HiltInjectedFragment extends BaseDialog implements N5.c_2 {

    private ContextWrapper contextWrapper;
    private boolean injected;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injectedFlag = false;

    /**
     * The wrapper is built once; later calls keep the first one.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // super is used so that this class's getContext() is not re-entered
            injected = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and injected was never set. Otherwise it
        // returns the wrapper, creating it on first use.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    protected void injectIfNeeded() {
        // The flag is set before the call, so injection runs at most once even though both
        // onAttach overloads reach here.
        if (!injectedFlag) {
            injectedFlag = true;
            ScreenCaptureListener injector = (ScreenCaptureListener)f();
            injector.onCaptureRequested((ScreenCaptureDialog)e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);

        LayoutInflater newFactory = parentInflater.cloneInContext(f_2.c(parentInflater, this));
        return newFactory;
    }

    @Override
    public final Object f() {
        return this.componentManager().f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return K5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Re-attaching is accepted only when the wrapper's base is the same activity; a different
        // one fails this check.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    public final f_2 componentManager() {
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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

    protected f_2 createComponentManager() {
        return new f_2(this);
    }


}
