/*
 * Binds the views of dialog_share under a ConstraintLayout root: text views, two LinearLayout
 * containers, three nested output rows, the action and selection buttons and a guideline. bind
 * looks up each child in order. For each of the three row views it also runs the bind of the
 * sibling ViewBindings class, so each row is exposed as its own binding with check mark, icon and
 * label. A missing view anywhere, including inside a row, stops construction with an exception.
 * inflate only creates the view tree and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import sjw.core.monkeysphone.R;

/**
 * Views of the output dialog (dialog_share: title, the rows to output, the summary, the output and the selection buttons), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class ShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Here ViewBindings is the app.databinding class of that name, the binding of an item_share_row
   * row, not the androidx helper.
   */
  @NonNull
  public final ViewBindings wirelessFormRow;

  @NonNull
  public final ViewBindings wiredFormRow;

  @NonNull
  public final ViewBindings receiptRow;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnFramework;

  @NonNull
  public final TextView btnPc;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnManual;

  @NonNull
  public final ImageView btnClose;

  /**
   * clearButton holds the view with id btn_cancel, and cancelButton holds the one with id
   * btn_close. The field names follow a different scheme from the ids, so match them by the id in
   * bind when changing the layout.
   */
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * A ConstraintLayout Guideline is an invisible anchor that other views are positioned against;
   * it is bound like any other child and must exist.
   */
  @NonNull
  public final Guideline buttonGuideline;

  /**
   * Only bind calls this, with every view and row binding already resolved.
   */
  private ShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView infoText,
      @NonNull LinearLayout rowLayout,
      @NonNull LinearLayout itemContainer,
      @NonNull ViewBindings wirelessFormRow,
      @NonNull ViewBindings wiredFormRow,
      @NonNull ViewBindings receiptRow,
      @NonNull TextView btnPreview,
      @NonNull TextView btnFramework,
      @NonNull TextView btnPc,
      @NonNull TextView btnShare,
      @NonNull TextView btnManual,
      @NonNull ImageView btnClose,
      @NonNull TextView clearButton,
      @NonNull TextView cancelButton,
      @NonNull TextView confirmButton,
      @NonNull Guideline buttonGuideline) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoText = infoText;
    this.rowLayout = rowLayout;
    this.itemContainer = itemContainer;
    this.wirelessFormRow = wirelessFormRow;
    this.wiredFormRow = wiredFormRow;
    this.receiptRow = receiptRow;
    this.btnPreview = btnPreview;
    this.btnFramework = btnFramework;
    this.btnPc = btnPc;
    this.btnShare = btnShare;
    this.btnManual = btnManual;
    this.btnClose = btnClose;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.buttonGuideline = buttonGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given so the root receives its layout parameters, but the inflater does not attach
    // it. The explicit addView does that when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so breaking out of the labeled block leaves in it the first id
    // that was not found.
    int id;
    missingId: {
      id = R.id.title_text;
      // The helper is named in full because the simple name ViewBindings in this package means the
      // row binding class.
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.wireless_form_row;
      View wirelessFormRowView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wirelessFormRowView == null) {
        break missingId;
      }
      // The row binding checks the row's own children and throws if one is missing. A bad row
      // therefore ends bind here, with its own message, instead of reaching the break below.
      ViewBindings wirelessFormRow = ViewBindings.bind(wirelessFormRowView);

      id = R.id.wired_form_row;
      View wiredFormRowView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wiredFormRowView == null) {
        break missingId;
      }
      ViewBindings wiredFormRow = ViewBindings.bind(wiredFormRowView);

      id = R.id.receipt_row;
      View receiptRowView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receiptRowView == null) {
        break missingId;
      }
      ViewBindings receiptRow = ViewBindings.bind(receiptRowView);

      id = R.id.btn_preview;
      TextView btnPreview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_framework;
      TextView btnFramework = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnFramework == null) {
        break missingId;
      }

      id = R.id.btn_pc;
      TextView btnPc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPc == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_manual;
      TextView btnManual = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      // The close control is the ImageView with id btn_dialog_close; the TextView with id
      // btn_close is bound separately, further down, as cancelButton.
      id = R.id.btn_dialog_close;
      ImageView btnClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView clearButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.button_guideline;
      Guideline buttonGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonGuideline == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has another type, even
      // after all lookups succeeded.
      return new ShareBinding((ConstraintLayout) rootView,
          titleText, infoText, rowLayout, itemContainer, wirelessFormRow, wiredFormRow, receiptRow, btnPreview, btnFramework, btnPc, btnShare, btnManual, btnClose, clearButton, cancelButton, confirmButton, buttonGuideline);
    }
    // The missing id becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
