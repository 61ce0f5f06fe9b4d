/*
 * Builds the view references of the dialog_mcareplus dialog: inflate creates the layout and passes
 * its root to bind. bind looks up five views in order: the insurance button, two included blocks,
 * then close and confirm. Each included block is wrapped in its own
 * IncludeMcareplusInsuranceBinding. The two include fields share one binding type but wrap
 * different views (ios_layout and android_layout), so each holds its own set of child references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_mcareplus, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogMcareplusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView insuranceButton;

  @NonNull
  public final IncludeMcareplusInsuranceBinding iosLayout;

  @NonNull
  public final IncludeMcareplusInsuranceBinding androidLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button confirmButton;

  private DialogMcareplusBinding(@NonNull LinearLayout rootView, @NonNull TextView insuranceButton, @NonNull IncludeMcareplusInsuranceBinding iosLayout, @NonNull IncludeMcareplusInsuranceBinding androidLayout, @NonNull Button closeButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.insuranceButton = insuranceButton;
    this.iosLayout = iosLayout;
    this.androidLayout = androidLayout;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMcareplusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; a non-null parent only supplies the root's LayoutParams, and the
    // add below does the attaching.
    View root = inflater.inflate(R.layout.dialog_mcareplus, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMcareplusBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup exits this block with id set to the missing view's id; reaching the
    // return means all five views were found.
    missingId: {
      id = R.id.insurance_button;
      TextView insuranceButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceButton == null) {
        break missingId;
      }

      id = R.id.ios_layout;
      // Taken as a plain View because it is handed to a nested binding rather than stored
      // directly.
      View iosLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (iosLayoutView == null) {
        break missingId;
      }
      // Wraps only iosLayoutView; the same binding type wraps android_layout below, giving two
      // independent instances.
      IncludeMcareplusInsuranceBinding iosLayout = IncludeMcareplusInsuranceBinding.bind(iosLayoutView);

      id = R.id.android_layout;
      View androidLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (androidLayoutView == null) {
        break missingId;
      }
      IncludeMcareplusInsuranceBinding androidLayout = IncludeMcareplusInsuranceBinding.bind(androidLayoutView);

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; another root type
      // throws ClassCastException here.
      return new DialogMcareplusBinding((LinearLayout) rootView, insuranceButton, iosLayout, androidLayout, closeButton, confirmButton);
    }
    // Names the first missing view in lookup order, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
