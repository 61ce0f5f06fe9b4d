/*
 * Supplies the fragment's view-binding factory as one shared three-argument function object. It
 * takes a layout inflater, an optional parent and an attach flag, and forwards all three to the
 * binding's static inflate.
 */
package devicespec;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.FragmentDeviceSpecBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, FragmentDeviceSpecBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/FragmentDeviceSpecBinding;", 0);
    }

    /**
     * Untyped entry for callers holding this as a plain three-argument function. It casts each
     * argument and unboxes the flag, so a null flag throws here.
     */
    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) bool);
    }

    public FragmentDeviceSpecBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        return inflate(layoutInflater, viewGroup, bool.booleanValue());
    }

    /**
     * Only the inflater is null-checked, so the parent may be null.
     */
    public final FragmentDeviceSpecBinding inflate(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentDeviceSpecBinding.inflate(p0, viewGroup, z);
    }
}
