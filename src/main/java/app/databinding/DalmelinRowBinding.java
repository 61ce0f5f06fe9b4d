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
 * Views of one carrier's row of the default-plan dialog (dalmelin_row: logos, the 4G and 5G plan
 * slots and the row's reset), hand-written in the style of the generated bindings.
 */
public final class DalmelinRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarrier;

  @NonNull
  public final ImageView ivSubCarrier;

  @NonNull
  public final TextView tvStandardDalmelin4G;

  @NonNull
  public final TextView tvStandardDalmelin5G;

  @NonNull
  public final Button btnReset;

  private DalmelinRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivCarrier = rootView.findViewById(R.id.iv_carrier);
    this.ivSubCarrier = rootView.findViewById(R.id.iv_sub_carrier);
    this.tvStandardDalmelin4G = rootView.findViewById(R.id.tv_standard_dalmelin_4g);
    this.tvStandardDalmelin5G = rootView.findViewById(R.id.tv_standard_dalmelin_5g);
    this.btnReset = rootView.findViewById(R.id.btn_reset);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalmelinRowBinding bind(@NonNull View rootView) {
    return new DalmelinRowBinding((LinearLayout) rootView);
  }
}
