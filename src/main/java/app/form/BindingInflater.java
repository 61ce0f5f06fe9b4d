/*
 * Adapts the static DialogFreeSettopDiscountBinding.inflate method into a three-argument Kotlin
 * function object. FreeSettopDialog hands this object to its base class, which uses it to build
 * the dialog's view binding; the object holds no state of its own.
 */
package app.form;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DialogFreeSettopDiscountBinding;

// Function reference to DialogFreeSettopDiscountBinding.inflate
final class BindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
   /**
    * Single shared instance passed to the FreeSettopDialog constructor; one is enough because it
    * has no fields.
    */
   public static final BindingInflater INSTANCE = new BindingInflater();

   BindingInflater() {
      super(3, DialogFreeSettopDiscountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogFreeSettopDiscountBinding;", 0);
   }

   /**
    * Typed entry point that forwards the inflater, the optional parent and the attach flag
    * straight to the binding's inflate.
    */
   public final DialogFreeSettopDiscountBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
      return DialogFreeSettopDiscountBinding.inflate(p0, p1, p2);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // Untyped overload reached through Function3; it casts each argument and unboxes the
      // Boolean, so callers must pass a LayoutInflater, a ViewGroup (or null) and a non-null
      // Boolean in that order.
      return this.invoke((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
   }
}
