/*
 * Holds a reference to the add-on text of the plan summary layout. inflate builds the layout and
 * passes its root to bind, which requires option_addon_text below that root and throws otherwise.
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
 * Direct references to the views of layout mobile_detail_plan_summary, resolved once by bind (hand-written in the style of
 * the generated bindings). bind throws when one of them is missing.
 */
public final class MobileDetailPlanSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionAddonText;

  private MobileDetailPlanSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView optionAddonText) {
    this.rootView = rootView;
    this.optionAddonText = optionAddonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileDetailPlanSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is neither attached nor given layout
    // params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileDetailPlanSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_detail_plan_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileDetailPlanSummaryBinding bind(@NonNull View rootView) {
    // Set before the lookup so the message after the labelled block can name the ID that failed.
    int id;
    missingId: {
      id = R.id.option_addon_text;
      TextView optionAddonText = ViewBindings.findChildViewById(rootView, id);
      if (optionAddonText == null) {
        break missingId;
      }

      // Built only after the lookup succeeded, so optionAddonText is never null.
      return new MobileDetailPlanSummaryBinding((LinearLayout) rootView, optionAddonText);
    }
    // getResourceName turns the integer ID into its package-qualified name, one ending in
    // ":id/option_addon_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
