/*
 * Wraps DialogYakjungPlanBinding.inflate as a single shared three-argument Kotlin function object,
 * so it can be passed where a Function3 is expected, as PlanSelectDialog's constructor does.
 */
package app.form;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DialogYakjungPlanBinding;

final class PlanInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final PlanInflater INSTANCE;

    PlanInflater() {
        super(3, DialogYakjungPlanBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogYakjungPlanBinding;", 0);
    }

    static {
        INSTANCE = new PlanInflater();
    }

    public final DialogYakjungPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DialogYakjungPlanBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Casts the untyped arguments and unboxes the Boolean, so the third argument has to be a
        // non-null Boolean.
        return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent));
    }
}
