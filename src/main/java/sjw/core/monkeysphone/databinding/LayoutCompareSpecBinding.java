/*
 * Resolves the spec rows of one comparison column: a ConstraintLayout holding eight spec
 * TextViews, a Guideline and an action TextView. It is bound either on its own through inflate or,
 * as LayoutDeviceCompareBinding does, by passing bind the root of the included layout_compare_spec
 * view. bind checks the ids in declaration order and stops at the first one absent, so each call
 * reports at most one missing id.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout layout_compare_spec, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class LayoutCompareSpecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSpecDisplay;

  @NonNull
  public final TextView tvSpecChipset;

  @NonNull
  public final TextView tvSpecStorage;

  @NonNull
  public final TextView tvSpecCamera;

  @NonNull
  public final TextView tvSpecBattery;

  @NonNull
  public final TextView tvSpecSize;

  @NonNull
  public final TextView tvSpecWeight;

  @NonNull
  public final TextView tvSpecNetwork;

  /**
   * Required like the text views, so a layout without this Guideline fails bind even though the
   * Guideline is only a positioning aid.
   */
  @NonNull
  public final Guideline guidelineSpec;

  @NonNull
  public final TextView btnSpecAction;

  /**
   * Private, so instances come only from bind, after all ten children were found.
   */
  private LayoutCompareSpecBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSpecDisplay, @NonNull TextView tvSpecChipset, @NonNull TextView tvSpecStorage, @NonNull TextView tvSpecCamera, @NonNull TextView tvSpecBattery, @NonNull TextView tvSpecSize, @NonNull TextView tvSpecWeight, @NonNull TextView tvSpecNetwork, @NonNull Guideline guidelineSpec, @NonNull TextView btnSpecAction) {
    this.rootView = rootView;
    this.tvSpecDisplay = tvSpecDisplay;
    this.tvSpecChipset = tvSpecChipset;
    this.tvSpecStorage = tvSpecStorage;
    this.tvSpecCamera = tvSpecCamera;
    this.tvSpecBattery = tvSpecBattery;
    this.tvSpecSize = tvSpecSize;
    this.tvSpecWeight = tvSpecWeight;
    this.tvSpecNetwork = tvSpecNetwork;
    this.guidelineSpec = guidelineSpec;
    this.btnSpecAction = btnSpecAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added by a direct
   * addView call on it.
   */
  @NonNull
  public static LayoutCompareSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching is left to the addView below, so the view
    // handed to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_compare_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareSpecBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that failed.
    int id;
    // A break from any check skips the return and lands on the exception after the block.
    missingId: {
      id = R.id.tv_spec_display;
      TextView tvSpecDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecDisplay == null) {
        break missingId;
      }
      id = R.id.tv_spec_chipset;
      TextView tvSpecChipset = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecChipset == null) {
        break missingId;
      }
      id = R.id.tv_spec_storage;
      TextView tvSpecStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecStorage == null) {
        break missingId;
      }
      id = R.id.tv_spec_camera;
      TextView tvSpecCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecCamera == null) {
        break missingId;
      }
      id = R.id.tv_spec_battery;
      TextView tvSpecBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecBattery == null) {
        break missingId;
      }
      id = R.id.tv_spec_size;
      TextView tvSpecSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecSize == null) {
        break missingId;
      }
      id = R.id.tv_spec_weight;
      TextView tvSpecWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecWeight == null) {
        break missingId;
      }
      id = R.id.tv_spec_network;
      TextView tvSpecNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecNetwork == null) {
        break missingId;
      }
      id = R.id.guideline_spec;
      // Uses the same lookup as the text views; the Guideline is found among the root's
      // descendants by id.
      Guideline guidelineSpec = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSpec == null) {
        break missingId;
      }
      id = R.id.btn_spec_action;
      TextView btnSpecAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecAction == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type raises ClassCastException after
      // every child lookup has already succeeded.
      return new LayoutCompareSpecBinding((ConstraintLayout) rootView, tvSpecDisplay, tvSpecChipset, tvSpecStorage, tvSpecCamera, tvSpecBattery, tvSpecSize, tvSpecWeight, tvSpecNetwork, guidelineSpec, btnSpecAction);
    }
    // For example, if tv_spec_display is present but tv_spec_chipset is not, id still equals
    // R.id.tv_spec_chipset, and the message ends in id/tv_spec_chipset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
