/*
 * Binds one output row of item_share_row: two images and a label under a ConstraintLayout root.
 * ShareBinding calls bind on three rows inside dialog_share, and inflate can also create a
 * standalone row. bind finds the children in order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import sjw.core.monkeysphone.R;

/**
 * Views of an output row (item_share_row: its check mark, icon and label), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class ViewBindings implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  private ViewBindings(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon,
      @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindings inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindings inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated with parent for layout parameters but not attached. addView attaches it
    // only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_share_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindings bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception below names the first child not found.
    missingId: {
      id = R.id.check_icon;
      // The androidx helper is written out in full because this class is itself named
      // ViewBindings.
      ImageView checkIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ViewBindings((ConstraintLayout) rootView,
          checkIcon, iconImage, labelText);
    }
    // The missing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
