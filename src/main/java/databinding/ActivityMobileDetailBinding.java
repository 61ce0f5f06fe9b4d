/*
 * Binds the device detail screen as five nested bindings under a ConstraintLayout root: header,
 * plan summary, care section, summary and bottom bar. For each one, bind finds that section's root
 * view by id and passes it to the section's own bind, so the section's views are reached through
 * these nested objects and not as direct fields. The first section whose id is absent ends the
 * chain and is named in the exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout activity_mobile_detail, resolved once by bind (hand-written in the style of
 * the generated bindings). bind throws when one of them is missing.
 */
public final class ActivityMobileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of these fields is a nested binding object rather than a view, created from the section
   * view found in bind.
   */
  @NonNull
  public final MobileDetailHeaderBinding header;

  @NonNull
  public final MobileDetailPlanSummaryBinding planSummary;

  @NonNull
  public final MobileDetailCareSectionBinding careSection;

  @NonNull
  public final MobileDetailSummaryBinding summaryLayout;

  @NonNull
  public final MobileDetailBottomBarBinding bottomBar;

  private ActivityMobileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MobileDetailHeaderBinding header, @NonNull MobileDetailPlanSummaryBinding planSummary, @NonNull MobileDetailCareSectionBinding careSection, @NonNull MobileDetailSummaryBinding summaryLayout, @NonNull MobileDetailBottomBarBinding bottomBar) {
    this.rootView = rootView;
    this.header = header;
    this.planSummary = planSummary;
    this.careSection = careSection;
    this.summaryLayout = summaryLayout;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sections are handled in this order, so a section's bind runs, and may throw, before the
      // ids of later sections are even looked up.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Exceptions thrown by a section's bind are not caught; they pass straight out of this
      // method and skip the missing-id message below.
      MobileDetailHeaderBinding header = MobileDetailHeaderBinding.bind(headerView);

      id = R.id.plan_summary;
      View planSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (planSummaryView == null) {
        break missingId;
      }
      MobileDetailPlanSummaryBinding planSummary = MobileDetailPlanSummaryBinding.bind(planSummaryView);

      id = R.id.care_section;
      View careSectionView = ViewBindings.findChildViewById(rootView, id);
      if (careSectionView == null) {
        break missingId;
      }
      MobileDetailCareSectionBinding careSection = MobileDetailCareSectionBinding.bind(careSectionView);

      id = R.id.summary_layout;
      View summaryLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayoutView == null) {
        break missingId;
      }
      MobileDetailSummaryBinding summaryLayout = MobileDetailSummaryBinding.bind(summaryLayoutView);

      id = R.id.bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      MobileDetailBottomBarBinding bottomBar = MobileDetailBottomBarBinding.bind(bottomBarView);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityMobileDetailBinding((ConstraintLayout) rootView, header, planSummary, careSection, summaryLayout, bottomBar);
    }
    // Only a failed lookup of a section's own root view gets here; id holds that section's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
