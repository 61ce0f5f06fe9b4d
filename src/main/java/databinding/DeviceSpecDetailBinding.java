/*
 * Binds a guide page with four sections (design, special, camera and after service), each made of
 * a title TextView, a decoration View and a content TextView under a LinearLayout root. bind looks
 * up the twelve views section by section, in title, decoration, content order, and builds the
 * object only when all of them are present. Unlike the other bindings here, this class has only
 * the three-argument inflate, so callers must always pass a parent, which may be null, and the
 * attach flag.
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
 * Direct references to the views of layout device_spec_detail (title, decoration and text of each guide section), hand-written in the style of the generated bindings. bind throws when one of them is missing.
 */
public final class DeviceSpecDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Title of the design section; its decoration and content follow as the next two fields, the
   * same pattern the other three sections repeat.
   */
  @NonNull
  public final TextView tvDeviceSpecGuideDetailDesign;

  /**
   * The decoration views are typed as plain View, so a widget of any class under these ids passes
   * bind without a cast failure.
   */
  @NonNull
  public final View viewDeviceSpecGuideDetailDesignDecoration;

  /**
   * Content of the design section, paired with the title above it.
   */
  @NonNull
  public final TextView tvDeviceSpecGuideDetailDesignContent;

  /**
   * Start of the special section: title, decoration, content.
   */
  @NonNull
  public final TextView tvDeviceSpecGuideDetailSpecial;

  @NonNull
  public final View viewDeviceSpecGuideDetailSpecialDecoration;

  @NonNull
  public final TextView tvDeviceSpecGuideDetailSpecialContent;

  /**
   * Start of the camera section, in the same title, decoration, content order.
   */
  @NonNull
  public final TextView tvDeviceSpecGuideDetailCamera;

  @NonNull
  public final View viewDeviceSpecGuideDetailCameraDecoration;

  @NonNull
  public final TextView tvDeviceSpecGuideDetailCameraContent;

  /**
   * Start of the after-service section, the last of the four.
   */
  @NonNull
  public final TextView tvDeviceSpecGuideDetailAfterService;

  @NonNull
  public final View viewDeviceSpecGuideDetailAfterServiceDecoration;

  @NonNull
  public final TextView tvDeviceSpecGuideDetailAfterServiceContent;

  /**
   * The arguments follow the field order, three per section; two arguments of the same type
   * swapped here would still compile and would leave sections mixed up, so keep this order in line
   * with bind's constructor call.
   */
  private DeviceSpecDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceSpecGuideDetailDesign, @NonNull View viewDeviceSpecGuideDetailDesignDecoration, @NonNull TextView tvDeviceSpecGuideDetailDesignContent, @NonNull TextView tvDeviceSpecGuideDetailSpecial, @NonNull View viewDeviceSpecGuideDetailSpecialDecoration, @NonNull TextView tvDeviceSpecGuideDetailSpecialContent, @NonNull TextView tvDeviceSpecGuideDetailCamera, @NonNull View viewDeviceSpecGuideDetailCameraDecoration, @NonNull TextView tvDeviceSpecGuideDetailCameraContent, @NonNull TextView tvDeviceSpecGuideDetailAfterService, @NonNull View viewDeviceSpecGuideDetailAfterServiceDecoration, @NonNull TextView tvDeviceSpecGuideDetailAfterServiceContent) {
    this.rootView = rootView;
    this.tvDeviceSpecGuideDetailDesign = tvDeviceSpecGuideDetailDesign;
    this.viewDeviceSpecGuideDetailDesignDecoration = viewDeviceSpecGuideDetailDesignDecoration;
    this.tvDeviceSpecGuideDetailDesignContent = tvDeviceSpecGuideDetailDesignContent;
    this.tvDeviceSpecGuideDetailSpecial = tvDeviceSpecGuideDetailSpecial;
    this.viewDeviceSpecGuideDetailSpecialDecoration = viewDeviceSpecGuideDetailSpecialDecoration;
    this.tvDeviceSpecGuideDetailSpecialContent = tvDeviceSpecGuideDetailSpecialContent;
    this.tvDeviceSpecGuideDetailCamera = tvDeviceSpecGuideDetailCamera;
    this.viewDeviceSpecGuideDetailCameraDecoration = viewDeviceSpecGuideDetailCameraDecoration;
    this.tvDeviceSpecGuideDetailCameraContent = tvDeviceSpecGuideDetailCameraContent;
    this.tvDeviceSpecGuideDetailAfterService = tvDeviceSpecGuideDetailAfterService;
    this.viewDeviceSpecGuideDetailAfterServiceDecoration = viewDeviceSpecGuideDetailAfterServiceDecoration;
    this.tvDeviceSpecGuideDetailAfterServiceContent = tvDeviceSpecGuideDetailAfterServiceContent;
  }

  /**
   * Returns the LinearLayout that holds all four sections.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory that takes an inflater; with attachToParent true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static DeviceSpecDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.device_spec_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSpecDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the first view not found, in
    // section order.
    missingId: {
      id = R.id.tv_device_spec_guide_detail_design;
      TextView tvDeviceSpecGuideDetailDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailDesign == null) {
        break missingId;
      }

      // Looked up as View, so no narrowing cast can fail for the decoration views.
      id = R.id.view_device_spec_guide_detail_design_decoration;
      View viewDeviceSpecGuideDetailDesignDecoration = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSpecGuideDetailDesignDecoration == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_guide_detail_design_content;
      TextView tvDeviceSpecGuideDetailDesignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailDesignContent == null) {
        break missingId;
      }

      // The special section's lookups run only if all three design views were found.
      id = R.id.tv_device_spec_guide_detail_special;
      TextView tvDeviceSpecGuideDetailSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailSpecial == null) {
        break missingId;
      }

      id = R.id.view_device_spec_guide_detail_special_decoration;
      View viewDeviceSpecGuideDetailSpecialDecoration = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSpecGuideDetailSpecialDecoration == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_guide_detail_special_content;
      TextView tvDeviceSpecGuideDetailSpecialContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailSpecialContent == null) {
        break missingId;
      }

      // The camera section's lookups run only after the design and special sections are complete.
      id = R.id.tv_device_spec_guide_detail_camera;
      TextView tvDeviceSpecGuideDetailCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailCamera == null) {
        break missingId;
      }

      id = R.id.view_device_spec_guide_detail_camera_decoration;
      View viewDeviceSpecGuideDetailCameraDecoration = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSpecGuideDetailCameraDecoration == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_guide_detail_camera_content;
      TextView tvDeviceSpecGuideDetailCameraContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailCameraContent == null) {
        break missingId;
      }

      // After service is searched last, so its absence is reported only when the three earlier
      // sections are complete.
      id = R.id.tv_device_spec_guide_detail_after_service;
      TextView tvDeviceSpecGuideDetailAfterService = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailAfterService == null) {
        break missingId;
      }

      id = R.id.view_device_spec_guide_detail_after_service_decoration;
      View viewDeviceSpecGuideDetailAfterServiceDecoration = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSpecGuideDetailAfterServiceDecoration == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_guide_detail_after_service_content;
      TextView tvDeviceSpecGuideDetailAfterServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecGuideDetailAfterServiceContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DeviceSpecDetailBinding((LinearLayout) rootView, tvDeviceSpecGuideDetailDesign, viewDeviceSpecGuideDetailDesignDecoration, tvDeviceSpecGuideDetailDesignContent, tvDeviceSpecGuideDetailSpecial, viewDeviceSpecGuideDetailSpecialDecoration, tvDeviceSpecGuideDetailSpecialContent, tvDeviceSpecGuideDetailCamera, viewDeviceSpecGuideDetailCameraDecoration, tvDeviceSpecGuideDetailCameraContent, tvDeviceSpecGuideDetailAfterService, viewDeviceSpecGuideDetailAfterServiceDecoration, tvDeviceSpecGuideDetailAfterServiceContent);
    }
    // The message reads like Missing required view with ID:
    // pkg:id/tv_device_spec_guide_detail_camera, naming the id left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
