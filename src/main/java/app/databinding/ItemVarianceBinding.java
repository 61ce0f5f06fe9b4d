/*
 * Binds the item_variance row layout. inflate creates the ConstraintLayout root and passes it to
 * bind. bind looks up eleven text views and four guidelines one after another and builds the
 * binding only when all fifteen are found. The text views are the date and info views, plus a
 * before price, arrow and after price for each of the three columns. The guidelines are required
 * views just like the text. Every reference is fixed at construction, so a binding stays tied to
 * the one row it was built from.
 */
package app.databinding;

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
 * Views of a subsidy change row (item_variance: date, status badge, before/arrow/after prices for new, MNP and device change, the column guidelines), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class ItemVarianceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemVarianceDate;

  @NonNull
  public final TextView tvItemVarianceInfo;

  @NonNull
  public final TextView tvItemVariancePriceBeforeNew;

  /**
   * tvArrow, tvArrowMnp and tvArrowDeviceChange sit between each before/after pair. bind requires
   * all three, just like the price views.
   */
  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvItemVariancePriceAfterNew;

  @NonNull
  public final TextView tvItemVariancePriceBeforeMnp;

  @NonNull
  public final TextView tvArrowMnp;

  @NonNull
  public final TextView tvItemVariancePriceAfterMnp;

  @NonNull
  public final TextView tvItemVariancePriceBeforeDeviceChange;

  @NonNull
  public final TextView tvArrowDeviceChange;

  @NonNull
  public final TextView tvItemVariancePriceAfterDeviceChange;

  /**
   * The four guidelines are looked up and null-checked even though they hold no text. If one is
   * removed from the layout, bind throws just as it does for a missing text view.
   */
  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final Guideline guidelineThird;

  @NonNull
  public final Guideline guidelineFourth;

  /**
   * The parameter order matches both the field order and the order in which bind resolves the
   * views, and bind passes them by position. Eleven of these parameters are TextViews, so a
   * mismatch between this list and the call in bind would still compile and would put text into
   * the wrong view.
   */
  private ItemVarianceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemVarianceDate,
      @NonNull TextView tvItemVarianceInfo,
      @NonNull TextView tvItemVariancePriceBeforeNew,
      @NonNull TextView tvArrow,
      @NonNull TextView tvItemVariancePriceAfterNew,
      @NonNull TextView tvItemVariancePriceBeforeMnp,
      @NonNull TextView tvArrowMnp,
      @NonNull TextView tvItemVariancePriceAfterMnp,
      @NonNull TextView tvItemVariancePriceBeforeDeviceChange,
      @NonNull TextView tvArrowDeviceChange,
      @NonNull TextView tvItemVariancePriceAfterDeviceChange,
      @NonNull Guideline guidelineFirst,
      @NonNull Guideline guidelineSecond,
      @NonNull Guideline guidelineThird,
      @NonNull Guideline guidelineFourth) {
    this.rootView = rootView;
    this.tvItemVarianceDate = tvItemVarianceDate;
    this.tvItemVarianceInfo = tvItemVarianceInfo;
    this.tvItemVariancePriceBeforeNew = tvItemVariancePriceBeforeNew;
    this.tvArrow = tvArrow;
    this.tvItemVariancePriceAfterNew = tvItemVariancePriceAfterNew;
    this.tvItemVariancePriceBeforeMnp = tvItemVariancePriceBeforeMnp;
    this.tvArrowMnp = tvArrowMnp;
    this.tvItemVariancePriceAfterMnp = tvItemVariancePriceAfterMnp;
    this.tvItemVariancePriceBeforeDeviceChange = tvItemVariancePriceBeforeDeviceChange;
    this.tvArrowDeviceChange = tvArrowDeviceChange;
    this.tvItemVariancePriceAfterDeviceChange = tvItemVariancePriceAfterDeviceChange;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.guidelineThird = guidelineThird;
    this.guidelineFourth = guidelineFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVarianceBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and no attachment; the root gets its layout params only when a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVarianceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps root as the row's own ConstraintLayout, which is what bind
    // and its cast expect. The given parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_variance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVarianceBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives a break. The code after
    // the block turns it into a resource name for the error.
    int id;
    missingId: {
      id = R.id.tv_item_variance_date;
      TextView tvItemVarianceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVarianceDate == null) {
        break missingId;
      }

      id = R.id.tv_item_variance_info;
      TextView tvItemVarianceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVarianceInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_variance_price_before_new;
      TextView tvItemVariancePriceBeforeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceBeforeNew == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_variance_price_after_new;
      TextView tvItemVariancePriceAfterNew = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceAfterNew == null) {
        break missingId;
      }

      id = R.id.tv_item_variance_price_before_mnp;
      TextView tvItemVariancePriceBeforeMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceBeforeMnp == null) {
        break missingId;
      }

      id = R.id.tv_arrow_mnp;
      TextView tvArrowMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowMnp == null) {
        break missingId;
      }

      id = R.id.tv_item_variance_price_after_mnp;
      TextView tvItemVariancePriceAfterMnp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceAfterMnp == null) {
        break missingId;
      }

      id = R.id.tv_item_variance_price_before_device_change;
      TextView tvItemVariancePriceBeforeDeviceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceBeforeDeviceChange == null) {
        break missingId;
      }

      id = R.id.tv_arrow_device_change;
      TextView tvArrowDeviceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowDeviceChange == null) {
        break missingId;
      }

      id = R.id.tv_item_variance_price_after_device_change;
      TextView tvItemVariancePriceAfterDeviceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVariancePriceAfterDeviceChange == null) {
        break missingId;
      }

      // findChildViewById is generic, so the same call returns a Guideline here. The declared type
      // of the local decides the cast, and a view of another type with this id would throw
      // ClassCastException.
      id = R.id.guideline_first;
      Guideline guidelineFirst = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = R.id.guideline_second;
      Guideline guidelineSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = R.id.guideline_third;
      Guideline guidelineThird = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThird == null) {
        break missingId;
      }

      id = R.id.guideline_fourth;
      Guideline guidelineFourth = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFourth == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeed. The cast requires the layout's
      // root to be a ConstraintLayout.
      return new ItemVarianceBinding((ConstraintLayout) rootView, tvItemVarianceDate, tvItemVarianceInfo, tvItemVariancePriceBeforeNew, tvArrow, tvItemVariancePriceAfterNew, tvItemVariancePriceBeforeMnp, tvArrowMnp, tvItemVariancePriceAfterMnp, tvItemVariancePriceBeforeDeviceChange, tvArrowDeviceChange, tvItemVariancePriceAfterDeviceChange, guidelineFirst, guidelineSecond, guidelineThird, guidelineFourth);
    }
    // The name is looked up only on the failure path. The exception carries the full resource name
    // of the first missing view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
