/*
 * Gives code typed access to the twenty-one text views of the device_spec_info layout. inflate
 * builds the layout and hands its root to bind, and bind resolves each text view by id in a fixed
 * sequence, stopping at the first one that is absent. Only a complete set reaches the private
 * constructor, so every field of a returned binding is a live view under getRoot(). Because all
 * fields are final, a binding stays tied to the views found at bind time, and a re-inflated layout
 * needs a new binding.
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
 * Direct references to the views of layout device_spec_info (one text a spec), hand-written in the style of the generated bindings. bind throws when one of them is missing.
 */
public final class DeviceSpecInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout only after all lookups succeed. It is what
   * getRoot returns and what inflate adds to parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the twenty fields below are final TextViews set only through bind, so none of them is
   * ever null or replaced while the binding exists.
   */
  @NonNull
  public final TextView tvDeviceSpecInfoName;

  @NonNull
  public final TextView tvDeviceSpecInfoBrand;

  @NonNull
  public final TextView tvDeviceSpecInfoSize;

  @NonNull
  public final TextView tvDeviceSpecInfoReleaseDate;

  @NonNull
  public final TextView tvDeviceSpecInfoScreenSize;

  @NonNull
  public final TextView tvDeviceSpecInfoProcessor;

  @NonNull
  public final TextView tvDeviceSpecInfoOs;

  @NonNull
  public final TextView tvDeviceSpecInfoMemory;

  @NonNull
  public final TextView tvDeviceSpecInfoBattery;

  @NonNull
  public final TextView tvDeviceSpecInfoWarranty;

  @NonNull
  public final TextView tvDeviceSpecInfoDisplay;

  @NonNull
  public final TextView tvDeviceSpecInfoStorage;

  @NonNull
  public final TextView tvDeviceSpecInfoFrontCamera;

  @NonNull
  public final TextView tvDeviceSpecInfoRearCamera;

  @NonNull
  public final TextView tvDeviceSpecInfoSensor;

  @NonNull
  public final TextView tvDeviceSpecInfoConnectivity;

  @NonNull
  public final TextView tvDeviceSpecInfoNetwork;

  @NonNull
  public final TextView tvDeviceSpecInfoAudio;

  @NonNull
  public final TextView tvDeviceSpecInfoColor;

  @NonNull
  public final TextView tvDeviceSpecInfoSimInfo;

  @NonNull
  public final TextView tvDeviceSpecInfoDimensions;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null. Its
   * parameter order is the contract that bind's final call must follow.
   */
  private DeviceSpecInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceSpecInfoName, @NonNull TextView tvDeviceSpecInfoBrand, @NonNull TextView tvDeviceSpecInfoSize, @NonNull TextView tvDeviceSpecInfoReleaseDate, @NonNull TextView tvDeviceSpecInfoScreenSize, @NonNull TextView tvDeviceSpecInfoProcessor, @NonNull TextView tvDeviceSpecInfoOs, @NonNull TextView tvDeviceSpecInfoMemory, @NonNull TextView tvDeviceSpecInfoBattery, @NonNull TextView tvDeviceSpecInfoWarranty, @NonNull TextView tvDeviceSpecInfoDisplay, @NonNull TextView tvDeviceSpecInfoStorage, @NonNull TextView tvDeviceSpecInfoFrontCamera, @NonNull TextView tvDeviceSpecInfoRearCamera, @NonNull TextView tvDeviceSpecInfoSensor, @NonNull TextView tvDeviceSpecInfoConnectivity, @NonNull TextView tvDeviceSpecInfoNetwork, @NonNull TextView tvDeviceSpecInfoAudio, @NonNull TextView tvDeviceSpecInfoColor, @NonNull TextView tvDeviceSpecInfoSimInfo, @NonNull TextView tvDeviceSpecInfoDimensions) {
    this.rootView = rootView;
    this.tvDeviceSpecInfoName = tvDeviceSpecInfoName;
    this.tvDeviceSpecInfoBrand = tvDeviceSpecInfoBrand;
    this.tvDeviceSpecInfoSize = tvDeviceSpecInfoSize;
    this.tvDeviceSpecInfoReleaseDate = tvDeviceSpecInfoReleaseDate;
    this.tvDeviceSpecInfoScreenSize = tvDeviceSpecInfoScreenSize;
    this.tvDeviceSpecInfoProcessor = tvDeviceSpecInfoProcessor;
    this.tvDeviceSpecInfoOs = tvDeviceSpecInfoOs;
    this.tvDeviceSpecInfoMemory = tvDeviceSpecInfoMemory;
    this.tvDeviceSpecInfoBattery = tvDeviceSpecInfoBattery;
    this.tvDeviceSpecInfoWarranty = tvDeviceSpecInfoWarranty;
    this.tvDeviceSpecInfoDisplay = tvDeviceSpecInfoDisplay;
    this.tvDeviceSpecInfoStorage = tvDeviceSpecInfoStorage;
    this.tvDeviceSpecInfoFrontCamera = tvDeviceSpecInfoFrontCamera;
    this.tvDeviceSpecInfoRearCamera = tvDeviceSpecInfoRearCamera;
    this.tvDeviceSpecInfoSensor = tvDeviceSpecInfoSensor;
    this.tvDeviceSpecInfoConnectivity = tvDeviceSpecInfoConnectivity;
    this.tvDeviceSpecInfoNetwork = tvDeviceSpecInfoNetwork;
    this.tvDeviceSpecInfoAudio = tvDeviceSpecInfoAudio;
    this.tvDeviceSpecInfoColor = tvDeviceSpecInfoColor;
    this.tvDeviceSpecInfoSimInfo = tvDeviceSpecInfoSimInfo;
    this.tvDeviceSpecInfoDimensions = tvDeviceSpecInfoDimensions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object given to bind, which is the view inflate adds to parent when
    // attachToParent is true.
    return rootView;
  }

  @NonNull
  public static DeviceSpecInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so the root takes layout params from parent without
    // being added, then adds it by hand if requested. A null parent with attachToParent true fails
    // at addView. Any missing id is reported by bind, after the views are already created.
    View root = inflater.inflate(R.layout.device_spec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSpecInfoBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, once a lookup breaks out, it still names the id
    // that could not be found.
    int id;
    // Every lookup follows the same pattern: set id, search the descendants of rootView, and break
    // on null. Example: if tv_device_spec_info_warranty is absent, the nine lookups from name
    // through battery succeed, the tenth sets id to the warranty id and breaks, and the exception
    // names the warranty view. Any later missing views go unreported.
    missingId: {
      id = R.id.tv_device_spec_info_name;
      TextView tvDeviceSpecInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoName == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing. It does
      // not need to match the constructor, because each result is held in its own local variable.
      id = R.id.tv_device_spec_info_brand;
      TextView tvDeviceSpecInfoBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoBrand == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_size;
      TextView tvDeviceSpecInfoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoSize == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_release_date;
      TextView tvDeviceSpecInfoReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_screen_size;
      TextView tvDeviceSpecInfoScreenSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoScreenSize == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_processor;
      TextView tvDeviceSpecInfoProcessor = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoProcessor == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_os;
      TextView tvDeviceSpecInfoOs = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoOs == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_memory;
      TextView tvDeviceSpecInfoMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoMemory == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_battery;
      TextView tvDeviceSpecInfoBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoBattery == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_warranty;
      TextView tvDeviceSpecInfoWarranty = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoWarranty == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_display;
      TextView tvDeviceSpecInfoDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoDisplay == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_storage;
      TextView tvDeviceSpecInfoStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoStorage == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_front_camera;
      TextView tvDeviceSpecInfoFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoFrontCamera == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_rear_camera;
      TextView tvDeviceSpecInfoRearCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoRearCamera == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_sensor;
      TextView tvDeviceSpecInfoSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoSensor == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_connectivity;
      TextView tvDeviceSpecInfoConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoConnectivity == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_network;
      TextView tvDeviceSpecInfoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_audio;
      TextView tvDeviceSpecInfoAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoAudio == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_color;
      TextView tvDeviceSpecInfoColor = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoColor == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_sim_info;
      TextView tvDeviceSpecInfoSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoSimInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_spec_info_dimensions;
      TextView tvDeviceSpecInfoDimensions = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpecInfoDimensions == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. All twenty-one are
      // TextViews, so swapping two would still compile and would silently put the wrong view into
      // a field.
      return new DeviceSpecInfoBinding((LinearLayout) rootView, tvDeviceSpecInfoName, tvDeviceSpecInfoBrand, tvDeviceSpecInfoSize, tvDeviceSpecInfoReleaseDate, tvDeviceSpecInfoScreenSize, tvDeviceSpecInfoProcessor, tvDeviceSpecInfoOs, tvDeviceSpecInfoMemory, tvDeviceSpecInfoBattery, tvDeviceSpecInfoWarranty, tvDeviceSpecInfoDisplay, tvDeviceSpecInfoStorage, tvDeviceSpecInfoFrontCamera, tvDeviceSpecInfoRearCamera, tvDeviceSpecInfoSensor, tvDeviceSpecInfoConnectivity, tvDeviceSpecInfoNetwork, tvDeviceSpecInfoAudio, tvDeviceSpecInfoColor, tvDeviceSpecInfoSimInfo, tvDeviceSpecInfoDimensions);
    }
    // Runs only after a break. getResourceName converts the stored numeric id into a name of the
    // form package:id/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
