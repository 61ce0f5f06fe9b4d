/*
 * Lets a sort row's code reach its two icon ImageViews, title TextView and drag-handle ImageView
 * through typed, final fields on a LinearLayout root. The one-argument inflate delegates with no
 * parent and no attaching. The three-argument form inflates item_preset_sort and passes the tree
 * to bind, which resolves the four ids in order and returns an instance only when all exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of a preset sort row (item_preset_sort: carrier icons, title, drag handle), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView telecomIcon;

  @NonNull
  public final ImageView subTelecomIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView dragHandle;

  /**
   * Private, so only bind creates instances. Three parameters share the ImageView type, so
   * swapping telecomIcon, subTelecomIcon or dragHandle in bind's call would compile and bind the
   * wrong views.
   */
  private ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView telecomIcon,
      @NonNull ImageView subTelecomIcon,
      @NonNull TextView titleText,
      @NonNull ImageView dragHandle) {
    this.rootView = rootView;
    this.telecomIcon = telecomIcon;
    this.subTelecomIcon = subTelecomIcon;
    this.titleText = titleText;
    this.dragHandle = dragHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into layout
    // params. The container that later adds the row then supplies its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preset_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.telecom_icon;
      ImageView telecomIcon = ViewBindings.findChildViewById(rootView, id);
      if (telecomIcon == null) {
        break missingId;
      }

      id = R.id.sub_telecom_icon;
      ImageView subTelecomIcon = ViewBindings.findChildViewById(rootView, id);
      if (subTelecomIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // drag_handle is looked up last, so if both it and title_text are missing, the message names
      // title_text.
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, telecomIcon, subTelecomIcon, titleText, dragHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
