/*
 * Binds the mcare_join screen layout. inflate creates the LinearLayout root and passes it to bind,
 * which finds the back button, the title and the ViewPager2 container in that order. The binding
 * is built only once all three exist. The pager is handed out as it is; nothing here sets its
 * adapter or pages.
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
import androidx.viewpager2.widget.ViewPager2;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout mcare_join, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class McareJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpCareContainer;

  private McareJoinBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull TextView tvTitle, @NonNull ViewPager2 vpCareContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.vpCareContainer = vpCareContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument form, so callers always give a parent, which may be null, and say
   * whether to attach.
   */
  @NonNull
  public static McareJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so bind receives the screen's own root; the parent only
    // supplies fitting layout params.
    View root = inflater.inflate(R.layout.mcare_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McareJoinBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in field order. If one is missing, the block is left early, and id
    // names that view in the exception.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_care_container;
      ViewPager2 vpCareContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpCareContainer == null) {
        break missingId;
      }

      // This runs only after all three lookups succeed. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new McareJoinBinding((LinearLayout) rootView, btnBack, tvTitle, vpCareContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
