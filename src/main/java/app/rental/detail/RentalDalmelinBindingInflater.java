/*
 * Function-reference singleton that adapts the static DialogRentalDalmelinDetailBinding.inflate to
 * a three-argument function. RentalPlanDetailDialog hands this object to its base class. invoke
 * casts the untyped arguments and forwards them to inflate.
 */
package app.rental.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.databinding.DialogRentalDalmelinDetailBinding;

final class RentalDalmelinBindingInflater extends FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final RentalDalmelinBindingInflater INSTANCE = new RentalDalmelinBindingInflater();

    RentalDalmelinBindingInflater() {
        // The arity 3 and the JVM signature string describe the referenced static inflate method.
        super(3, DialogRentalDalmelinDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/DialogRentalDalmelinDetailBinding;", 0);
    }

    public final DialogRentalDalmelinDetailBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return DialogRentalDalmelinDetailBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // The arguments must be a LayoutInflater, a ViewGroup and a non-null Boolean; other types
        // fail the cast, and a null flag fails when unboxed.
        return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}
