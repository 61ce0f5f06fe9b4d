/*
 * Binds layout dialog_obvavia_signup: one close button and two included sub-layouts. Each
 * sub-layout is found by id and its root handed to its own binding class, BaseFragment or
 * IncludedHeaderBinding. Callers reach the views inside the sub-layouts through those nested
 * objects. Lookups stop at the first id of this layout that cannot be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_obvavia_signup, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogObvaviaSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnObvaviaSignupClose;

  /**
   * Holds what BaseFragment.bind returns for the included view, not the view itself.
   */
  @NonNull
  public final BaseFragment layoutObvaviaSignupBase;

  @NonNull
  public final IncludedHeaderBinding layoutObvaviaSignupConfirm;

  /**
   * Order must match the call at the end of bind.
   */
  private DialogObvaviaSignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnObvaviaSignupClose, @NonNull BaseFragment layoutObvaviaSignupBase, @NonNull IncludedHeaderBinding layoutObvaviaSignupConfirm) {
    this.rootView = rootView;
    this.btnObvaviaSignupClose = btnObvaviaSignupClose;
    this.layoutObvaviaSignupBase = layoutObvaviaSignupBase;
    this.layoutObvaviaSignupConfirm = layoutObvaviaSignupConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObvaviaSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached; the parent, if non-null, only shapes layout parameters. With
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_obvavia_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObvaviaSignupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_obvavia_signup_close;
      Button btnObvaviaSignupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupClose == null) {
        break missingId;
      }

      id = R.id.layout_obvavia_signup_base;
      // Fetched as a plain View because only its presence is checked here. The typed wrapper comes
      // from the bind call on the next line.
      View layoutObvaviaSignupBaseView = ViewBindings.findChildViewById(rootView, id);
      if (layoutObvaviaSignupBaseView == null) {
        break missingId;
      }
      // Runs before the confirm lookup, so anything BaseFragment.bind throws surfaces before
      // layout_obvavia_signup_confirm is checked. It does not change id.
      BaseFragment layoutObvaviaSignupBase = BaseFragment.bind(layoutObvaviaSignupBaseView);

      id = R.id.layout_obvavia_signup_confirm;
      View layoutObvaviaSignupConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (layoutObvaviaSignupConfirmView == null) {
        break missingId;
      }
      IncludedHeaderBinding layoutObvaviaSignupConfirm = IncludedHeaderBinding.bind(layoutObvaviaSignupConfirmView);

      return new DialogObvaviaSignupBinding((LinearLayout) rootView, btnObvaviaSignupClose, layoutObvaviaSignupBase, layoutObvaviaSignupConfirm);
    }
    // Reports only the three lookups made in this method. Example: if layout_obvavia_signup_base
    // is absent, the message ends in id/layout_obvavia_signup_base.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
