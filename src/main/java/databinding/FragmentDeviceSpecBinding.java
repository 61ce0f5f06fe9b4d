/*
 * Gives the device spec screen typed handles on its views. inflate builds the tree unattached,
 * adds it to the parent only when asked, and passes the root to bind. bind looks up ten children
 * in layout order and wraps the three included layouts at once in their own binding classes. It
 * builds the holder only after every lookup succeeded, and the fields are final, so a binding
 * stays tied to the one tree it was bound to.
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
 * Direct references to the views of layout fragment_device_spec (the printed device spec sheet), hand-written in the style of the generated bindings. bind throws when one of them is missing.
 */
public final class FragmentDeviceSpecBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included header's own binding, built from the view with ID layout_new_print_header; its
   * children are reached through it, not through this class.
   */
  @NonNull
  public final DeviceSpecHeaderBinding layoutNewPrintHeader;

  @NonNull
  public final View viewDeviceSpecTopLine;

  @NonNull
  public final TextView tvDeviceSpecProductName;

  @NonNull
  public final ImageView ivDeviceSpecDanmal;

  @NonNull
  public final TextView tvDeviceSpecDanmalLabel;

  @NonNull
  public final View viewDeviceSpecBox;

  @NonNull
  public final DeviceSpecInfoBinding layoutDeviceSpecInfo;

  @NonNull
  public final TextView tvDeviceSpecTitle;

  @NonNull
  public final DeviceSpecDetailBinding layoutDeviceSpecGuideDetail;

  @NonNull
  public final View viewDeviceSpecBottomLine;

  private FragmentDeviceSpecBinding(@NonNull LinearLayout rootView, @NonNull DeviceSpecHeaderBinding layoutNewPrintHeader, @NonNull View viewDeviceSpecTopLine, @NonNull TextView tvDeviceSpecProductName, @NonNull ImageView ivDeviceSpecDanmal, @NonNull TextView tvDeviceSpecDanmalLabel, @NonNull View viewDeviceSpecBox, @NonNull DeviceSpecInfoBinding layoutDeviceSpecInfo, @NonNull TextView tvDeviceSpecTitle, @NonNull DeviceSpecDetailBinding layoutDeviceSpecGuideDetail, @NonNull View viewDeviceSpecBottomLine) {
    this.rootView = rootView;
    this.layoutNewPrintHeader = layoutNewPrintHeader;
    this.viewDeviceSpecTopLine = viewDeviceSpecTopLine;
    this.tvDeviceSpecProductName = tvDeviceSpecProductName;
    this.ivDeviceSpecDanmal = ivDeviceSpecDanmal;
    this.tvDeviceSpecDanmalLabel = tvDeviceSpecDanmalLabel;
    this.viewDeviceSpecBox = viewDeviceSpecBox;
    this.layoutDeviceSpecInfo = layoutDeviceSpecInfo;
    this.tvDeviceSpecTitle = tvDeviceSpecTitle;
    this.layoutDeviceSpecGuideDetail = layoutDeviceSpecGuideDetail;
    this.viewDeviceSpecBottomLine = viewDeviceSpecBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent's type
    // without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_device_spec, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with null this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSpecBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block, and id still holds the ID just tried.
    // Only the return at the end leaves without an exception, so the first missing ID in this
    // order is reported and later ones are never checked.
    missingId: {
      id = R.id.layout_new_print_header;
      View layoutNewPrintHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPrintHeaderView == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, so anything DeviceSpecHeaderBinding.bind
      // throws surfaces before the remaining IDs are looked up.
      DeviceSpecHeaderBinding layoutNewPrintHeader = DeviceSpecHeaderBinding.bind(layoutNewPrintHeaderView);

      id = R.id.view_device_spec_top_line;
      View viewDeviceSpecTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSpecTopLine == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_product_name;
      TextView tvDeviceSpecProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecProductName == null) {
        break missingId;
      }

      id = R.id.iv_device_spec_danmal;
      ImageView ivDeviceSpecDanmal = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSpecDanmal == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_danmal_label;
      TextView tvDeviceSpecDanmalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecDanmalLabel == null) {
        break missingId;
      }

      id = R.id.view_device_spec_box;
      View viewDeviceSpecBox = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSpecBox == null) {
        break missingId;
      }

      id = R.id.layout_device_spec_info;
      View layoutDeviceSpecInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceSpecInfoView == null) {
        break missingId;
      }
      DeviceSpecInfoBinding layoutDeviceSpecInfo = DeviceSpecInfoBinding.bind(layoutDeviceSpecInfoView);

      id = R.id.tv_device_spec_title;
      TextView tvDeviceSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecTitle == null) {
        break missingId;
      }

      id = R.id.layout_device_spec_guide_detail;
      View layoutDeviceSpecGuideDetailView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceSpecGuideDetailView == null) {
        break missingId;
      }
      DeviceSpecDetailBinding layoutDeviceSpecGuideDetail = DeviceSpecDetailBinding.bind(layoutDeviceSpecGuideDetailView);

      id = R.id.view_device_spec_bottom_line;
      View viewDeviceSpecBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSpecBottomLine == null) {
        break missingId;
      }

      return new FragmentDeviceSpecBinding((LinearLayout) rootView, layoutNewPrintHeader, viewDeviceSpecTopLine, tvDeviceSpecProductName, ivDeviceSpecDanmal, tvDeviceSpecDanmalLabel, viewDeviceSpecBox, layoutDeviceSpecInfo, tvDeviceSpecTitle, layoutDeviceSpecGuideDetail, viewDeviceSpecBottomLine);
    }
    // Example: with view_device_spec_box absent, id is R.id.view_device_spec_box here, and the
    // message ends in ":id/view_device_spec_box", the package-qualified name getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
