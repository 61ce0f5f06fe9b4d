/*
 * Binds the dialog_preset_sort layout. inflate creates the LinearLayout root and passes it to
 * bind, which finds the close icon, the RecyclerView, the empty text and the apply text in that
 * order. The binding is built only when all four exist. Setting up the list's adapter and
 * switching between the list and the empty text are left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of the preset sort dialog (dialog_preset_sort: close, list, empty text, apply), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class PresetSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * bind checks only that the RecyclerView exists; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView btnApply;

  private PresetSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyView,
      @NonNull TextView btnApply) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetSortBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and no attachment; the dialog content is added to a window or
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so root is the dialog's own LinearLayout, which bind then
    // casts.
    View root = inflater.inflate(R.layout.dialog_preset_sort, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // This runs only when all four lookups succeed, and it needs the root to be a LinearLayout.
      return new PresetSortBinding((LinearLayout) rootView, btnClose, recyclerView, emptyView, btnApply);
    }
    // Only the first missing id in lookup order is reported, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
