/*
 * Binds the discount list dialog: a title, a RecyclerView for the entries, and cancel and close
 * controls. inflate inflates dialog_discount_select and passes the root to bind. bind resolves the
 * four views in order and builds the binding only when all are found. A missing view stops bind
 * with a NullPointerException naming its id. The binding only exposes the list; no adapter or
 * items are set here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of the discount list dialog (dialog_discount_select: title, list, cancel and close), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class DiscountSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Only the RecyclerView itself is bound.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonClose;

  private DiscountSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView buttonCancel,
      @NonNull TextView buttonClose) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated without attaching; addView below does it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_discount_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById is generic, so the result is typed by this assignment; a view with this
      // id that is not a RecyclerView fails with ClassCastException rather than the missing-view
      // error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cancel view's id is btn_cancel while close uses button_close, so the id prefixes
      // differ from the field names.
      id = R.id.btn_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // All four views are present here, and the cast requires the dialog root to be a
      // LinearLayout.
      return new DiscountSelectBinding((LinearLayout) rootView,
          titleText, recyclerView, buttonCancel, buttonClose);
    }
    // The message names the first id in title, list, cancel, close order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
