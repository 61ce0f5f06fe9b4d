/*
 * Binds one discount row of item_discount: its name, description and amount text views. inflate
 * inflates the row, attaching it only on request, and passes the root to bind. bind finds the
 * three views in turn and builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of a discount row (item_discount: name, description, amount), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class DiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView amountText;

  private DiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText,
      @NonNull TextView detailText,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.detailText = detailText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, so attaching happens only in the
    // explicit addView.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after a break names the view that was absent.
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Reached only if name, detail and amount were all found; the cast needs the row root to be
      // a LinearLayout.
      return new DiscountItemBinding((LinearLayout) rootView,
          nameText, detailText, amountText);
    }
    // For example, a row lacking detail_text stops at the second lookup, and the message ends with
    // that id's resource name, never reaching amount_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
