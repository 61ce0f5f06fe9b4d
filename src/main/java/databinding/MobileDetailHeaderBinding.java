/*
 * Gives typed access to the four required views of the detail header layout: an icon, a text and
 * two plain views. inflate creates the tree, and bind looks the views up one by one in that order.
 * It stops at the first one absent, so a binding object exists only when all four are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout mobile_detail_header, resolved once by bind (hand-written in the style of
 * the generated bindings). bind throws when one of them is missing.
 */
public final class MobileDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final View leadingView;

  @NonNull
  public final View trailingView;

  private MobileDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionIcon, @NonNull TextView optionText, @NonNull View leadingView, @NonNull View trailingView) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionText = optionText;
    this.leadingView = leadingView;
    this.trailingView = trailingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_icon;
      // The generic lookup returns whatever type the local asks for. If option_icon is some other
      // view class, this assignment throws ClassCastException rather than the missing-view
      // exception.
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.leading_view;
      // leadingView and trailingView are plain View, so any view class under these IDs is
      // accepted.
      View leadingView = ViewBindings.findChildViewById(rootView, id);
      if (leadingView == null) {
        break missingId;
      }

      id = R.id.trailing_view;
      View trailingView = ViewBindings.findChildViewById(rootView, id);
      if (trailingView == null) {
        break missingId;
      }

      return new MobileDetailHeaderBinding((LinearLayout) rootView, optionIcon, optionText, leadingView, trailingView);
    }
    // Example: a layout with option_icon and option_text but no leading_view breaks at the third
    // check. id is then R.id.leading_view and the message names leading_view; trailing_view is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
