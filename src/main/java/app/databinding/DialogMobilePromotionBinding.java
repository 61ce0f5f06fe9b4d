/*
 * Gives callers typed handles on the eleven views of layout dialog_mobile_promotion. The three
 * controls are not Buttons: the close control is an ImageView, and cancel and confirm are
 * TextViews. A one-argument inflate is provided for creating the dialog content with no parent.
 * Every path goes through bind, which builds an instance only when all eleven views are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of the mobile promotion dialog (dialog_mobile_promotion: close, scrolled title/description/choices/price/footer/notice, message, cancel and confirm), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class DialogMobilePromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so only View-level click handling is available on it.
   */
  @NonNull
  public final ImageView btnDlgClose;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvPromotionDescription;

  /**
   * Only the container is bound. Views inside it have no fields here and must be reached through
   * it.
   */
  @NonNull
  public final LinearLayout llPromotionChoice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromotionFooter;

  @NonNull
  public final TextView tvPromotionNotice;

  @NonNull
  public final TextView tvPromotionMessage;

  /**
   * Cancel and confirm are bound as TextView. Code must not cast them to Button unless the layout
   * changes and this class with it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Positional parameters. The call in bind must pass them in this same order, because eight of
   * them are TextView and a swap would still compile.
   */
  private DialogMobilePromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDlgClose,
      @NonNull ScrollView svContent,
      @NonNull TextView tvPromotionTitle,
      @NonNull TextView tvPromotionDescription,
      @NonNull LinearLayout llPromotionChoice,
      @NonNull TextView tvPrice,
      @NonNull TextView tvPromotionFooter,
      @NonNull TextView tvPromotionNotice,
      @NonNull TextView tvPromotionMessage,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnDlgClose = btnDlgClose;
    this.svContent = svContent;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvPromotionDescription = tvPromotionDescription;
    this.llPromotionChoice = llPromotionChoice;
    this.tvPrice = tvPrice;
    this.tvPromotionFooter = tvPromotionFooter;
    this.tvPromotionNotice = tvPromotionNotice;
    this.tvPromotionMessage = tvPromotionMessage;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root gets no parent-derived layout parameters and is not
   * attached to anything.
   */
  @NonNull
  public static DialogMobilePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMobilePromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The explicit addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mobile_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMobilePromotionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path. Only the first missing view is reported, because
    // id is overwritten before each lookup and nothing after the break runs.
    missingId: {
      id = R.id.btn_dlg_close;
      ImageView btnDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgClose == null) {
        break missingId;
      }

      id = R.id.sv_content;
      // The generic lookup casts to ScrollView on assignment. Another view type under sv_content
      // throws ClassCastException rather than the missing-view error.
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotion_description;
      TextView tvPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDescription == null) {
        break missingId;
      }

      id = R.id.ll_promotion_choice;
      LinearLayout llPromotionChoice = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionChoice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_promotion_footer;
      TextView tvPromotionFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionFooter == null) {
        break missingId;
      }

      id = R.id.tv_promotion_notice;
      TextView tvPromotionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionNotice == null) {
        break missingId;
      }

      id = R.id.tv_promotion_message;
      TextView tvPromotionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionMessage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // The lookup asks only for a TextView, so a Button subclass in the layout would also satisfy
      // it.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // All eleven lookups passed. The root must be a LinearLayout for this cast.
      return new DialogMobilePromotionBinding((LinearLayout) rootView, btnDlgClose, svContent, tvPromotionTitle, tvPromotionDescription, llPromotionChoice, tvPrice, tvPromotionFooter, tvPromotionNotice, tvPromotionMessage, btnCancel, btnConfirm);
    }
    // Example: if btn_dlg_close is present but sv_content is absent, the second lookup breaks and
    // the message ends in id/sv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
