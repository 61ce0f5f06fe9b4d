/*
 * Binds the mida_no_header layout. inflate creates the LinearLayout root, and bind finds a
 * category detail text view and a divider view under it and wraps all three. Both inflate forms
 * end in bind, so the same missing-view check runs however the header is created.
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
 * Direct references to the views of layout mida_no_header, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class MidaNoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMidaNoHeaderCategoryDetail;

  /**
   * The divider is typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewMidaNoHeaderDivider;

  private MidaNoHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMidaNoHeaderCategoryDetail, @NonNull View viewMidaNoHeaderDivider) {
    this.rootView = rootView;
    this.tvMidaNoHeaderCategoryDetail = tvMidaNoHeaderCategoryDetail;
    this.viewMidaNoHeaderDivider = viewMidaNoHeaderDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MidaNoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This builds the header with no parent and does not attach it; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MidaNoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation so root stays the header's own LinearLayout, which
    // bind casts.
    View root = inflater.inflate(R.layout.mida_no_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MidaNoHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_mida_no_header_category_detail;
      TextView tvMidaNoHeaderCategoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoHeaderCategoryDetail == null) {
        break missingId;
      }

      id = R.id.view_mida_no_header_divider;
      // The lookup result is typed as View, so no cast can fail at this step; only the null check
      // can stop the bind.
      View viewMidaNoHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMidaNoHeaderDivider == null) {
        break missingId;
      }

      // The root cast requires mida_no_header to have a LinearLayout as its top view.
      return new MidaNoHeaderBinding((LinearLayout) rootView, tvMidaNoHeaderCategoryDetail, viewMidaNoHeaderDivider);
    }
    // Reached only by a break; id is the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
