/*
 * Gives callers typed, final references to an insurance section built on a LinearLayout: a title
 * TextView, a RecyclerView for entries and a TextView for the empty state. inflate creates the
 * view tree from the layout and passes it to bind. bind looks up the three child ids in a fixed
 * order and returns an instance only when all three are found; otherwise it throws, naming the
 * first id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout include_mcareplus_insurance, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class IncludeMcareplusInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInsuranceTitle;

  @NonNull
  public final RecyclerView lvInsurance;

  @NonNull
  public final TextView tvInsuranceEmpty;

  private IncludeMcareplusInsuranceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInsuranceTitle, @NonNull RecyclerView lvInsurance, @NonNull TextView tvInsuranceEmpty) {
    this.rootView = rootView;
    this.tvInsuranceTitle = tvInsuranceTitle;
    this.lvInsurance = lvInsurance;
    this.tvInsuranceEmpty = tvInsuranceEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMcareplusInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here and attaching happens
    // below. As a result, attachToParent true with a null parent fails with NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.include_mcareplus_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMcareplusInsuranceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. For example,
    // with the title present but lv_insurance absent, the message names lv_insurance and the
    // empty-state TextView is never looked up.
    missingId: {
      id = R.id.tv_insurance_title;
      TextView tvInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceTitle == null) {
        break missingId;
      }

      id = R.id.lv_insurance;
      RecyclerView lvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (lvInsurance == null) {
        break missingId;
      }

      id = R.id.tv_insurance_empty;
      TextView tvInsuranceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceEmpty == null) {
        break missingId;
      }

      return new IncludeMcareplusInsuranceBinding((LinearLayout) rootView, tvInsuranceTitle, lvInsurance, tvInsuranceEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
