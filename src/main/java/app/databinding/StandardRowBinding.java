package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sjw.core.monkeysphone.R;

/**
 * Views of one carrier's row of the standard-months dialog (standard_row: b reset, d sub-carrier
 * logo, e carrier logo, f contract months, g installment months), hand-written in the style of
 * the generated bindings.
 */
public final class StandardRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  private StandardRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.b = rootView.findViewById(R.id.btn_reset);
    this.d = rootView.findViewById(R.id.iv_sub_carrier);
    this.e = rootView.findViewById(R.id.iv_carrier);
    this.f = rootView.findViewById(R.id.tv_contract_month);
    this.g = rootView.findViewById(R.id.tv_installment_month);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardRowBinding bind(@NonNull View rootView) {
    return new StandardRowBinding((LinearLayout) rootView);
  }
}
