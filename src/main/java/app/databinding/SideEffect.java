/*
 * Gives typed access to two text views and two text-button views of dialog_cash_receipt, under a
 * LinearLayout root. inflate builds the layout and hands it to bind, which checks for each child
 * in turn and constructs the binding once all four are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of the cash receipt guide (dialog_cash_receipt: the Hometax line, the notice, the guide and close buttons), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class SideEffect implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHometax;

  /**
   * Typed as AppCompatTextView, so the view with id text_notice must be that class or a subclass
   * of it. A plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textNotice;

  @NonNull
  public final TextView buttonCashReceipt;

  @NonNull
  public final TextView buttonClose;

  private SideEffect(@NonNull LinearLayout rootView,
      @NonNull TextView textHometax,
      @NonNull AppCompatTextView textNotice,
      @NonNull TextView buttonCashReceipt,
      @NonNull TextView buttonClose) {
    this.rootView = rootView;
    this.textHometax = textHometax;
    this.textNotice = textNotice;
    this.buttonCashReceipt = buttonCashReceipt;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideEffect inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideEffect inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for its layout parameters, but attached only by the explicit
    // addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cash_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideEffect bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the first view not found is the one named in the
    // exception.
    missingId: {
      id = R.id.text_hometax;
      TextView textHometax = ViewBindings.findChildViewById(rootView, id);
      if (textHometax == null) {
        break missingId;
      }

      id = R.id.text_notice;
      AppCompatTextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.button_cash_receipt;
      TextView buttonCashReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonCashReceipt == null) {
        break missingId;
      }

      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      return new SideEffect((LinearLayout) rootView,
          textHometax, textNotice, buttonCashReceipt, buttonClose);
    }
    // The id is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
