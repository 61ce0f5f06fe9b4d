/*
 * Non-cancelable dialog about a free set-top discount, built on a view-binding base class that
 * inflates its layout through BindingInflater. Companion.newInstance stores the title in the
 * arguments; configureFragment copies it into titleText, and setupViews puts it on the title view
 * and renders the layout's message text as HTML. The close button is the only way out.
 */
package app.form;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.os.BundleKt;

import app.base.BaseDialogFragment;
import app.databinding.DialogFreeSettopDiscountBinding;
import app.text.HtmlTextUtils;
import app.util.StringUtils;

import kotlin.TuplesKt;

public final class FreeSettopDialog extends BaseDialogFragment<DialogFreeSettopDiscountBinding> {
   public static final Companion Companion = new Companion();
   private static final String TITLE_KEY = "FREE_SETTOP_TITLE";
   /**
    * Empty default, so setupViews has text to set even when the dialog has no arguments.
    */
   private String titleText = "";

   public FreeSettopDialog() {
      super(BindingInflater.INSTANCE);
   }

   private static void onCloseClick(FreeSettopDialog dialog, View view) {
      dialog.dismiss();
   }

   @Override
   public void onStart() {
      super.onStart();
      // Both are needed: setCancelable blocks the back key and outside touches, and the second
      // call states the outside-touch rule on the dialog itself.
      this.setCancelable(false);
      this.requireDialog().setCanceledOnTouchOutside(false);
   }

   @Override
   public int getDialogHeight() {
      Dialog dialog = this.getDialog();
      Window window = dialog.getWindow();
      // 60% of the screen height, e.g. 2000 px gives 1200 px.
      return (int)(StringUtils.getScreenHeight(window.getWindowManager()) * 0.6F);
   }

   @Override
   public void configureFragment() {
      super.configureFragment();
      Bundle args = this.getArguments();
      if (args != null) {
         // String.valueOf turns a missing title into the text "null" rather than null.
         this.titleText = String.valueOf(args.getString(TITLE_KEY));
      }

   }

   @Override
   public void setupViews() {
      super.setupViews();
      this.getBinding().titleView.setText(this.titleText);
      // The message text comes from the layout and is re-read and converted to styled spans each
      // time setupViews runs.
      this.getBinding().messageView.setText(HtmlTextUtils.toSpanned(this.getBinding().messageView.getText().toString()));
   }

   @Override
   public void setupListeners() {
      // Since the dialog can't be cancelled, this listener is the only path to dismiss.
      this.getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
   }

   public static final class Companion {
      private Companion() {
      }

      public final FreeSettopDialog newInstance(String title) {
         FreeSettopDialog dialog = new FreeSettopDialog();
         // The key must match the one read in configureFragment.
         dialog.setArguments(BundleKt.bundleOf(TuplesKt.to(TITLE_KEY, title)));
         return dialog;
      }
   }
}
