/*
 * Lets the base dialog create its view binding through a three-argument function: invoke unpacks
 * the untyped arguments and calls DialogMobilePromotionBinding.inflate.
 */
package app.form;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DialogMobilePromotionBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to DialogMobilePromotionBinding.inflate used by the base dialog
final class PromotionInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * A single shared instance, passed by MobilePromotionDialog's constructor.
    */
   public static final PromotionInflater INSTANCE = new PromotionInflater();

   PromotionInflater() {
      // Describes the reference for Kotlin's function-reference support: arity 3, owner class and
      // method name.
      super(3, DialogMobilePromotionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogMobilePromotionBinding;", 0);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // The third argument is unboxed from Boolean, so it must be non-null.
      return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
   }

   public final DialogMobilePromotionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return DialogMobilePromotionBinding.inflate(inflater, parent, attachToParent);
   }
}
