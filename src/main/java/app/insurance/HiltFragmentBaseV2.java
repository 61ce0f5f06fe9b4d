package app.insurance;

import L5.f_2;

import N5.c_2;
import N5.d_2;
import N5.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import e6.q_2;

/**
 * Same as HiltFragmentBase, except that inject goes through FragmentInjector with a JoinFragment.
 */
public abstract class HiltFragmentBaseV2 extends Xa.j_2 implements c_2 {

    private ContextWrapper componentContext;
    private boolean hasBaseContext;
    private final Object componentLock = new Object();
    private volatile f_2 componentManager;
    private boolean injected = false;

    HiltFragmentBaseV2(q_2 function3) {
        super(function3);
    }

    /**
     * Builds componentContext only on the first call. hasBaseContext is recorded then and is not
     * changed later.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.A(), this);
            hasBaseContext = H5.a_2.a(super.A());
        }
    }

    @Override
    public Context A() {
        // Returns null until a base context exists, instead of calling f_2.b with a null
        // super.A().
        if (super.A() == null && !hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater K0(Bundle bundle) {
        LayoutInflater inflater = super.K0(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    public final f_2 getComponentManager() {
        // Double-checked locking. componentManager is volatile, so other threads see it only once
        // it is fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // Runs once, because both x0 and y0 call inject and the flag stops the second call.
        if (!injected) {
            injected = true;
            FragmentInjector component =
                    (FragmentInjector) f();
            component.injectFragment((JoinFragment) e_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public androidx.lifecycle.X_2.c_2 k() {
        return K5.a_2.b(this, super.k());
    }

    @Override
    public void x0(Activity activity) {
        super.x0(activity);
        ContextWrapper wrapper = componentContext;
        // A reattach must pass the activity that f_2.d gives for the existing componentContext.
        d_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void y0(Context context) {
        super.y0(context);
        ensureComponentContext();
        inject();
    }
}
