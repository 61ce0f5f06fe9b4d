package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sjw.core.monkeysphone.R;

/**
 * Views of the standard-months dialog (dialog_standard_halbu_yakjung: b close, c reset, d save and
 * a row per carrier: g Telink, h Hello on KT, i Hello on LG, j KT, k LG, l M Mobile, m SKT,
 * n Skylife, o U+ Mobile), hand-written in the style of the generated bindings.
 */
public final class DialogStandardHalbuYakjungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  @NonNull
  public final Button d;

  @NonNull
  public final StandardRowBinding g;

  @NonNull
  public final StandardRowBinding h;

  @NonNull
  public final StandardRowBinding i;

  @NonNull
  public final StandardRowBinding j;

  @NonNull
  public final StandardRowBinding k;

  @NonNull
  public final StandardRowBinding l;

  @NonNull
  public final StandardRowBinding m;

  @NonNull
  public final StandardRowBinding n;

  @NonNull
  public final StandardRowBinding o;

  private DialogStandardHalbuYakjungBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.b = rootView.findViewById(R.id.btn_close);
    this.d = rootView.findViewById(R.id.btn_save);
    // The dialog's own reset is the one beside save; each row holds one too.
    this.c = ((View) d.getParent()).findViewById(R.id.btn_reset);
    this.g = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_7m));
    this.h = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_hello_kt));
    this.i = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_hello_lg));
    this.j = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_kt));
    this.k = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_lg));
    this.l = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_mm));
    this.m = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_skt));
    this.n = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_skylife));
    this.o = StandardRowBinding.bind(rootView.findViewById(R.id.cl_standard_um));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardHalbuYakjungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_standard_halbu_yakjung, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new DialogStandardHalbuYakjungBinding((LinearLayout) root);
  }
}
