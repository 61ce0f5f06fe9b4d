/*
 * Gives callers typed handles on the nine views of layout dialog_rental_dalmelin_detail. These are
 * an ImageView close control, six texts and two ConstraintLayout containers. Instances come only
 * from bind, directly or through either inflate overload. The containers are bound as wholes, so
 * any views inside them without fields here must be reached through the container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_rental_dalmelin_detail, resolved once by bind (hand-written in
 * the style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogRentalDalmelinDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, so clicks are handled through plain View listeners.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView basicPriceText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView plainTextView;

  /**
   * Only the container itself is bound. Its children have no fields in this class unless listed
   * separately, as the header texts are.
   */
  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final TextView discountHeader;

  @NonNull
  public final TextView priceHeader;

  @NonNull
  public final ConstraintLayout paymentContainer;

  @NonNull
  public final TextView paymentHeader;

  /**
   * Positional parameters. The call in bind must keep this order, since six are TextView and two
   * are ConstraintLayout.
   */
  private DialogRentalDalmelinDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView basicPriceText, @NonNull TextView monthText, @NonNull TextView plainTextView, @NonNull ConstraintLayout priceContainer, @NonNull TextView discountHeader, @NonNull TextView priceHeader, @NonNull ConstraintLayout paymentContainer, @NonNull TextView paymentHeader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.basicPriceText = basicPriceText;
    this.monthText = monthText;
    this.plainTextView = plainTextView;
    this.priceContainer = priceContainer;
    this.discountHeader = discountHeader;
    this.priceHeader = priceHeader;
    this.paymentContainer = paymentContainer;
    this.paymentHeader = paymentHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated without parent-derived layout parameters and left unattached.
   */
  @NonNull
  public static DialogRentalDalmelinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRentalDalmelinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false. The addView below attaches it and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rental_dalmelin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRentalDalmelinDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup so a break leaves it on the first missing view. Later ids are
    // never checked.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.basic_price_text;
      TextView basicPriceText = ViewBindings.findChildViewById(rootView, id);
      if (basicPriceText == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.plain_text_view;
      TextView plainTextView = ViewBindings.findChildViewById(rootView, id);
      if (plainTextView == null) {
        break missingId;
      }

      id = R.id.price_container;
      // The generic lookup casts to ConstraintLayout on assignment. A container of another type
      // under price_container throws ClassCastException instead of the missing-view error.
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.discount_header;
      TextView discountHeader = ViewBindings.findChildViewById(rootView, id);
      if (discountHeader == null) {
        break missingId;
      }

      id = R.id.price_header;
      TextView priceHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHeader == null) {
        break missingId;
      }

      id = R.id.payment_container;
      ConstraintLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.payment_header;
      TextView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      // All nine lookups passed. The root must be a LinearLayout for this cast.
      return new DialogRentalDalmelinDetailBinding((LinearLayout) rootView, closeButton, basicPriceText, monthText, plainTextView, priceContainer, discountHeader, priceHeader, paymentContainer, paymentHeader);
    }
    // Example: if every view but payment_header is present, the loop runs through eight lookups,
    // breaks on the ninth, and the message ends in id/payment_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
