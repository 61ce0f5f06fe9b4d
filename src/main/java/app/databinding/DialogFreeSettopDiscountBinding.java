/*
 * Builds the free set-top notice's view references: the one-argument inflate calls the
 * three-argument one with no parent. That call inflates dialog_free_settop_discount and passes its
 * root to bind. bind finds the title, message and close views in that order and hands them, with
 * the root, to the private constructor.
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
 * Views of the free set-top notice (dialog_free_settop_discount: title, message, close), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class DialogFreeSettopDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView closeButton;

  private DialogFreeSettopDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView,
      @NonNull TextView messageView,
      @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent, so its own
    // layout_width and layout_height take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies LayoutParams, and the add
    // below does the attaching.
    View root = inflater.inflate(R.layout.dialog_free_settop_discount, parent, false);
    // With attachToParent true, parent must not be null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeSettopDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found; falling through to the return means all three were found.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The close control is looked up as a TextView, so any TextView subclass under this id
      // satisfies it.
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the three lookups; a layout with another root
      // type throws ClassCastException here.
      return new DialogFreeSettopDiscountBinding((LinearLayout) rootView,
          titleView, messageView, closeButton);
    }
    // Reports the first missing view in lookup order (title, then message, then close), in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
