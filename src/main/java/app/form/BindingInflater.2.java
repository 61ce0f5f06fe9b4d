package app.form;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DialogMobilePromotionBinding;

import f6.q_2;
import kotlin.jvm.functions.Function3;

// Function reference to DialogMobilePromotionBinding.inflate used by the base dialog
final class BindingInflater extends q_2 implements Function3 {
   /**
    * One shared instance is passed to the base dialog's constructor.
    */
   public static final BindingInflater INSTANCE = new BindingInflater();

   BindingInflater() {
      super(3, DialogMobilePromotionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogMobilePromotionBinding;", 0);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // Arguments arrive untyped, and a null attachToParent would throw when it is unboxed.
      return this.inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
   }

   public final DialogMobilePromotionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return DialogMobilePromotionBinding.inflate(inflater, parent, attachToParent);
   }
}
