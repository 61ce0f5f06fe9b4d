/*
 * Wraps an already inflated ConstraintLayout that holds a LinearLayout container and six value
 * TextViews, and exposes each of them as a final field. bind is the only factory, since this class
 * has no inflate method. It looks up the container first and then tvValue1 through tvValue6. The
 * first id that yields null becomes a NullPointerException whose message carries that id's
 * resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot be refreshed: all fields are final and set once, so rebinding after the view
 * tree is replaced requires a new call to bind.
 */
public final class SummaryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only referenced here and never filled, so views added to this container elsewhere do not
   * appear in any field of the binding.
   */
  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  @NonNull
  public final TextView tvValue6;

  private SummaryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout summaryContainer, @NonNull TextView tvValue1,
      @NonNull TextView tvValue2, @NonNull TextView tvValue3, @NonNull TextView tvValue4,
      @NonNull TextView tvValue5, @NonNull TextView tvValue6) {
    this.rootView = rootView;
    this.summaryContainer = summaryContainer;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = 2131297782;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = 2131298709;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = 2131298732;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = 2131298733;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = 2131298736;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = 2131299008;
      TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = 2131299163;
      TextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue6 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout at this point means that a root of a different class passes
      // all the lookups and then fails with ClassCastException rather than with the missing-view
      // exception.
      return new SummaryListBinding((ConstraintLayout) rootView, summaryContainer, tvValue1,
          tvValue2, tvValue3, tvValue4, tvValue5, tvValue6);
    }
    // Example: if tvValue4 is absent, id still holds the value assigned just before its lookup, so
    // the message names tvValue4's resource and not tvValue5 or tvValue6, which were never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
