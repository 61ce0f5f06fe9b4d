/*
 * A singleton function object that takes a layout inflater, a parent view group and an attach flag
 * and returns DialogRecorderMenuBinding.inflate for them; RecorderMenuDialogFragment passes
 * INSTANCE to its base class as the way to build its view binding.
 */
package recorder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.DialogRecorderMenuBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

final class RecorderMenuBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final RecorderMenuBindingInflater INSTANCE = new RecorderMenuBindingInflater();

    RecorderMenuBindingInflater() {
        super(3, DialogRecorderMenuBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogRecorderMenuBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The untyped invoke casts its three arguments in order; a non-Boolean third argument
        // fails with ClassCastException and a null one fails on unboxing.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public final DialogRecorderMenuBinding inflate(LayoutInflater p0, ViewGroup viewGroup, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return DialogRecorderMenuBinding.inflate(p0, viewGroup, p2);
    }
}
