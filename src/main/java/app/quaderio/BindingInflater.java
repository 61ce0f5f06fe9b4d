/*
 * Wraps the static FragmentQuadeRioBinding.inflate in a Kotlin three-argument function object.
 * QuadeRioFragment hands the shared INSTANCE to its base class, which calls invoke with an
 * inflater, a parent and an attach flag.
 */
package app.quaderio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.FragmentQuadeRioBinding;

import kotlin.jvm.functions.Function3;

/**
 * Adapts FragmentQuadeRioBinding.inflate to a three-argument function so the base class can
 * inflate this fragment's view.
 */
final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, FragmentQuadeRioBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/FragmentQuadeRioBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object container, Object attachtorootbool) {
        // Unboxes the untyped arguments. A null or non-Boolean attach flag throws here, before any
        // inflation happens.
        return inflate((LayoutInflater) inflater, (ViewGroup) container, ((Boolean) attachtorootbool).booleanValue());
    }

    public final FragmentQuadeRioBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z) {
        // Only the inflater is null-checked; the parent is passed through as given.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentQuadeRioBinding.inflate(p0, p1, z);
    }
}
