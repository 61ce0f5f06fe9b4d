/*
 * Binds the plan summary print page, fragment_quade_rio, into final fields for a print header, the
 * current plan's details, a second set of details for the change plan, and two sections of extra
 * services and discounts. inflate inflates the page and hands its root to bind. bind looks up
 * every required view in a fixed order and wraps the header view in its own binding. Only when all
 * are found does bind call the private constructor. Otherwise it throws a NullPointerException
 * naming the first missing id. Callers fill the text views and section layouts through the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of the plan summary print page (fragment_quade_rio: header, the plan and the change plan, extra services, discount cards), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class FragmentQuadeRioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header is held as its own binding, so its inner views are reached through this field, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutNewPrintHeaderBinding layoutQuadeRioPrintHeader;

  /**
   * The six fields from here through the description hold the current plan's name, price, data,
   * voice, SMS and description.
   */
  @NonNull
  public final TextView tvQuadeRioName;

  @NonNull
  public final TextView tvQuadeRioPrice;

  @NonNull
  public final TextView tvQuadeRioData;

  @NonNull
  public final TextView tvQuadeRioVoice;

  @NonNull
  public final TextView tvQuadeRioSms;

  @NonNull
  public final TextView tvQuadeRioDescription;

  /**
   * The change-plan details are held in this container and the six text views after it, which
   * mirror the current plan's six fields one for one.
   */
  @NonNull
  public final FrameLayout flQuadeRioChangeYogumjeContainer;

  @NonNull
  public final TextView tvQuadeRioChangeName;

  @NonNull
  public final TextView tvQuadeRioChangePrice;

  @NonNull
  public final TextView tvQuadeRioChangeData;

  @NonNull
  public final TextView tvQuadeRioChangeVoice;

  @NonNull
  public final TextView tvQuadeRioChangeSms;

  @NonNull
  public final TextView tvQuadeRioChangeDescription;

  /**
   * Each of the two sections pairs an outer ConstraintLayout with an inner LinearLayout; the
   * services section comes first, then the discounts.
   */
  @NonNull
  public final ConstraintLayout clQuadeRioBugaService;

  @NonNull
  public final LinearLayout llQuadeRioBugaService;

  @NonNull
  public final ConstraintLayout clQuadeRioDiscount;

  @NonNull
  public final LinearLayout llQuadeRioDiscount;

  private FragmentQuadeRioBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNewPrintHeaderBinding layoutQuadeRioPrintHeader,
      @NonNull TextView tvQuadeRioName,
      @NonNull TextView tvQuadeRioPrice,
      @NonNull TextView tvQuadeRioData,
      @NonNull TextView tvQuadeRioVoice,
      @NonNull TextView tvQuadeRioSms,
      @NonNull TextView tvQuadeRioDescription,
      @NonNull FrameLayout flQuadeRioChangeYogumjeContainer,
      @NonNull TextView tvQuadeRioChangeName,
      @NonNull TextView tvQuadeRioChangePrice,
      @NonNull TextView tvQuadeRioChangeData,
      @NonNull TextView tvQuadeRioChangeVoice,
      @NonNull TextView tvQuadeRioChangeSms,
      @NonNull TextView tvQuadeRioChangeDescription,
      @NonNull ConstraintLayout clQuadeRioBugaService,
      @NonNull LinearLayout llQuadeRioBugaService,
      @NonNull ConstraintLayout clQuadeRioDiscount,
      @NonNull LinearLayout llQuadeRioDiscount) {
    this.rootView = rootView;
    this.layoutQuadeRioPrintHeader = layoutQuadeRioPrintHeader;
    this.tvQuadeRioName = tvQuadeRioName;
    this.tvQuadeRioPrice = tvQuadeRioPrice;
    this.tvQuadeRioData = tvQuadeRioData;
    this.tvQuadeRioVoice = tvQuadeRioVoice;
    this.tvQuadeRioSms = tvQuadeRioSms;
    this.tvQuadeRioDescription = tvQuadeRioDescription;
    this.flQuadeRioChangeYogumjeContainer = flQuadeRioChangeYogumjeContainer;
    this.tvQuadeRioChangeName = tvQuadeRioChangeName;
    this.tvQuadeRioChangePrice = tvQuadeRioChangePrice;
    this.tvQuadeRioChangeData = tvQuadeRioChangeData;
    this.tvQuadeRioChangeVoice = tvQuadeRioChangeVoice;
    this.tvQuadeRioChangeSms = tvQuadeRioChangeSms;
    this.tvQuadeRioChangeDescription = tvQuadeRioChangeDescription;
    this.clQuadeRioBugaService = clQuadeRioBugaService;
    this.llQuadeRioBugaService = llQuadeRioBugaService;
    this.clQuadeRioDiscount = clQuadeRioDiscount;
    this.llQuadeRioDiscount = llQuadeRioDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuadeRioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuadeRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that only the addView below attaches the root, while a given parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_quade_rio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuadeRioBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the view that was not found.
    int id;
    // A break skips construction and lands on the throw after the block; finishing the block means
    // all eighteen lookups succeeded.
    missingId: {
      id = R.id.layout_quade_rio_print_header;
      // The header is first found as a plain View so it can be null-checked before
      // LayoutNewPrintHeaderBinding.bind is given it.
      View layoutQuadeRioPrintHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuadeRioPrintHeaderView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, and id moves on to the next lookup only after
      // this call, so anything thrown here comes from the header binding itself.
      LayoutNewPrintHeaderBinding layoutQuadeRioPrintHeader = LayoutNewPrintHeaderBinding.bind(layoutQuadeRioPrintHeaderView);

      id = R.id.tv_quade_rio_name;
      TextView tvQuadeRioName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioName == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_price;
      TextView tvQuadeRioPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioPrice == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_data;
      TextView tvQuadeRioData = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioData == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_voice;
      TextView tvQuadeRioVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioVoice == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_sms;
      TextView tvQuadeRioSms = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioSms == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_description;
      TextView tvQuadeRioDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioDescription == null) {
        break missingId;
      }

      id = R.id.fl_quade_rio_change_yogumje_container;
      // Each lookup is typed by its assignment; a view with the right id but a different class
      // fails with ClassCastException rather than the missing-view message.
      FrameLayout flQuadeRioChangeYogumjeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flQuadeRioChangeYogumjeContainer == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_change_name;
      TextView tvQuadeRioChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeName == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_change_price;
      TextView tvQuadeRioChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_change_data;
      TextView tvQuadeRioChangeData = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeData == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_change_voice;
      TextView tvQuadeRioChangeVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeVoice == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_change_sms;
      TextView tvQuadeRioChangeSms = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeSms == null) {
        break missingId;
      }

      id = R.id.tv_quade_rio_change_description;
      TextView tvQuadeRioChangeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvQuadeRioChangeDescription == null) {
        break missingId;
      }

      id = R.id.cl_quade_rio_buga_service;
      // The outer and inner layouts of each section are checked separately, so a layout with the
      // outer view but not the inner one still fails at the inner id.
      ConstraintLayout clQuadeRioBugaService = ViewBindings.findChildViewById(rootView, id);
      if (clQuadeRioBugaService == null) {
        break missingId;
      }

      id = R.id.ll_quade_rio_buga_service;
      LinearLayout llQuadeRioBugaService = ViewBindings.findChildViewById(rootView, id);
      if (llQuadeRioBugaService == null) {
        break missingId;
      }

      id = R.id.cl_quade_rio_discount;
      ConstraintLayout clQuadeRioDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clQuadeRioDiscount == null) {
        break missingId;
      }

      id = R.id.ll_quade_rio_discount;
      LinearLayout llQuadeRioDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llQuadeRioDiscount == null) {
        break missingId;
      }

      // Every view and the header binding are known here, and the constructor arguments follow the
      // field order; the cast needs the page root to be a LinearLayout.
      return new FragmentQuadeRioBinding((LinearLayout) rootView, layoutQuadeRioPrintHeader, tvQuadeRioName, tvQuadeRioPrice, tvQuadeRioData, tvQuadeRioVoice, tvQuadeRioSms, tvQuadeRioDescription, flQuadeRioChangeYogumjeContainer, tvQuadeRioChangeName, tvQuadeRioChangePrice, tvQuadeRioChangeData, tvQuadeRioChangeVoice, tvQuadeRioChangeSms, tvQuadeRioChangeDescription, clQuadeRioBugaService, llQuadeRioBugaService, clQuadeRioDiscount, llQuadeRioDiscount);
    }
    // For example, if only cl_quade_rio_discount is absent, the sixteen lookups before it succeed,
    // id is left at that id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
