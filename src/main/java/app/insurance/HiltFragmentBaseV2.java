/*
 * Base for dialog fragments on BaseDialogFragment that performs Hilt injection itself. On attach
 * it wraps the base context once in a Hilt context wrapper, lazily builds one
 * FragmentComponentManager, casts the generated component to FragmentInjector and injects this
 * object as a JoinFragment, guarded by the injected flag. getContext, the layout inflater and the
 * default ViewModel factory all pass through Hilt helpers, and each reads state that
 * ensureComponentContext or componentManager set up on first use.
 */
package app.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import kotlin.jvm.functions.Function3;

public abstract class HiltFragmentBaseV2 <VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManagerHolder {

    /**
     * Created on first need and then reused; its activity is what a repeated onAttach(Activity)
     * must match.
     */
    private ContextWrapper componentContext;
    /**
     * Set alongside componentContext; when true, getContext returns the cached wrapper instead of
     * null once super.getContext() is null.
     */
    private boolean hasBaseContext;
    private final Object componentLock = new Object();
    /**
     * Written once under componentLock; volatile makes the unlocked read in componentManager see
     * the finished object.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    HiltFragmentBaseV2(Function3<LayoutInflater, ViewGroup, Boolean, VB> function3) {
        super(function3);
    }

    /**
     * Only the first call with a null wrapper builds it; later calls, including after detach,
     * leave both fields as they were.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null until a base context exists, instead of calling createContextWrapper with a null
        // super.getContext().
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone points at a Hilt wrapper around the inflater's context, so views inflated
        // through it are created with that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Runs once, because both both onAttach overloads call inject and the flag stops the second call.
        if (!injected) {
            injected = true;
            FragmentInjector component =
                    (FragmentInjector) generatedComponent();
            // This cast holds only when the concrete subclass is a JoinFragment; otherwise the
            // first attach throws ClassCastException.
            component.injectFragment((JoinFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A reattach must pass the activity that findActivity gives for the existing componentContext.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the Activity overload, there is no check that the context matches an earlier
        // attach.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
