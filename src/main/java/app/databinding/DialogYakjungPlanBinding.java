/*
 * Binds the views of the two-plan chooser: the title and, for each of the two plan cards, its
 * name, its info text and its apply control. inflate inflates dialog_yakjung_plan and hands the
 * root to bind. bind checks all seven views in a fixed order before building the binding. The
 * first view it cannot find ends the lookup with a NullPointerException carrying that view's
 * resource name, so a returned binding has every field set.
 */
package app.databinding;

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
 * Views of the two-plan (약정) chooser (dialog_yakjung_plan: title, each plan card's name, info and apply button), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class DialogYakjungPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYakjungPlanTitle;

  @NonNull
  public final TextView tvYakjungPlanName1;

  @NonNull
  public final TextView tvYakjungPlanInfo1;

  /**
   * The apply controls are typed TextView, so any TextView with the id, a Button included,
   * satisfies the lookup.
   */
  @NonNull
  public final TextView btnApplyPlan1;

  @NonNull
  public final TextView tvYakjungPlanName2;

  @NonNull
  public final TextView tvYakjungPlanInfo2;

  @NonNull
  public final TextView btnApplyPlan2;

  private DialogYakjungPlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvYakjungPlanTitle,
      @NonNull TextView tvYakjungPlanName1,
      @NonNull TextView tvYakjungPlanInfo1,
      @NonNull TextView btnApplyPlan1,
      @NonNull TextView tvYakjungPlanName2,
      @NonNull TextView tvYakjungPlanInfo2,
      @NonNull TextView btnApplyPlan2) {
    this.rootView = rootView;
    this.tvYakjungPlanTitle = tvYakjungPlanTitle;
    this.tvYakjungPlanName1 = tvYakjungPlanName1;
    this.tvYakjungPlanInfo1 = tvYakjungPlanInfo1;
    this.btnApplyPlan1 = btnApplyPlan1;
    this.tvYakjungPlanName2 = tvYakjungPlanName2;
    this.tvYakjungPlanInfo2 = tvYakjungPlanInfo2;
    this.btnApplyPlan2 = btnApplyPlan2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYakjungPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYakjungPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with false; attaching, if wanted, is done by addView below, after the parent
    // has shaped the layout params.
    View root = inflater.inflate(R.layout.dialog_yakjung_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYakjungPlanBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block, id is the id that failed.
    int id;
    // A break from this block skips construction and falls through to the throw; completing the
    // block means every lookup succeeded.
    missingId: {
      id = R.id.tv_yakjung_plan_title;
      // Lookups follow card order, title first, then card 1, then card 2, so when several views
      // are absent the one reported is the earliest in that order.
      TextView tvYakjungPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_yakjung_plan_name1;
      TextView tvYakjungPlanName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanName1 == null) {
        break missingId;
      }

      id = R.id.tv_yakjung_plan_info1;
      TextView tvYakjungPlanInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanInfo1 == null) {
        break missingId;
      }

      id = R.id.btn_apply_plan1;
      TextView btnApplyPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPlan1 == null) {
        break missingId;
      }

      id = R.id.tv_yakjung_plan_name2;
      TextView tvYakjungPlanName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanName2 == null) {
        break missingId;
      }

      id = R.id.tv_yakjung_plan_info2;
      TextView tvYakjungPlanInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYakjungPlanInfo2 == null) {
        break missingId;
      }

      id = R.id.btn_apply_plan2;
      TextView btnApplyPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPlan2 == null) {
        break missingId;
      }

      // All seven views are known non-null here; the cast assumes the layout's root is a
      // LinearLayout.
      return new DialogYakjungPlanBinding((LinearLayout) rootView, tvYakjungPlanTitle, tvYakjungPlanName1, tvYakjungPlanInfo1, btnApplyPlan1, tvYakjungPlanName2, tvYakjungPlanInfo2, btnApplyPlan2);
    }
    // For example, if tv_yakjung_plan_info2 is absent, the five lookups before it succeed, id is
    // left at that id, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
