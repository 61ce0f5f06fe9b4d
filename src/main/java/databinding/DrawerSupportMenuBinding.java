/*
 * Gives code typed access to the two text views of the drawer_support_menu layout. It can be
 * inflated on its own, and DrawerBinding also calls bind on the included copy of this layout. bind
 * resolves the views by id in order, throws on the first one missing, and hands a complete pair to
 * the private constructor.
 */
package databinding;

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
 * Direct references to the views of layout drawer_support_menu, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DrawerSupportMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnContact;

  /**
   * Private, so bind is the only caller. Both views arrive already checked for null.
   */
  private DrawerSupportMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCall, @NonNull TextView btnContact) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnContact = btnContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSupportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSupportMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false, then adding by hand, keeps the returned root the
    // layout's own view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_support_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSupportMenuBinding bind(@NonNull View rootView) {
    int id;
    // Checks btn_call first, so when both views are missing only btn_call is named.
    missingId: {
      id = R.id.btn_call;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root, including the one DrawerBinding passes in,
      // is not a LinearLayout.
      return new DrawerSupportMenuBinding((LinearLayout) rootView, btnCall, btnContact);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
