/*
 * Holds the views of the default-plan dialog, looked up once when the binding is built. inflate
 * inflates dialog_standard_dalmelin, adds it to the parent only if asked, and hands the root to
 * the private constructor. The constructor finds each carrier row by id and passes it to
 * DalmelinRowBinding.bind, then finds the close, save and reset buttons. Callers then use the
 * final public fields and getRoot, with no later lookups.
 */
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
 * Views of the default-plan dialog (dialog_standard_dalmelin: a row per carrier, close, reset and
 * save), hand-written in the style of the generated bindings.
 */
public final class DialogStandardDalmelinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DalmelinRowBinding clStandardSkt;

  @NonNull
  public final DalmelinRowBinding clStandardKt;

  @NonNull
  public final DalmelinRowBinding clStandardLg;

  @NonNull
  public final DalmelinRowBinding clStandard7m;

  @NonNull
  public final DalmelinRowBinding clStandardMm;

  @NonNull
  public final DalmelinRowBinding clStandardUm;

  @NonNull
  public final DalmelinRowBinding clStandardHelloKt;

  @NonNull
  public final DalmelinRowBinding clStandardHelloLg;

  @NonNull
  public final DalmelinRowBinding clStandardSkylife;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  private DialogStandardDalmelinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.clStandardSkt = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_skt));
    this.clStandardKt = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_kt));
    this.clStandardLg = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_lg));
    this.clStandard7m = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_7m));
    this.clStandardMm = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_mm));
    this.clStandardUm = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_um));
    this.clStandardHelloKt = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_hello_kt));
    this.clStandardHelloLg = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_hello_lg));
    this.clStandardSkylife = DalmelinRowBinding.bind(rootView.findViewById(R.id.cl_standard_skylife));
    this.btnClose = rootView.findViewById(R.id.btn_close);
    // Save must be found before reset, because the reset lookup starts from save's parent.
    this.btnSave = rootView.findViewById(R.id.btn_save);
    // The dialog's own reset is the last view of that id; each row holds one too.
    View footer = (View) btnSave.getParent();
    // findViewById on that parent searches only the parent's own subtree and returns the first
    // match, so a reset button inside a carrier row is matched only if that row sits under the
    // same parent.
    this.btnReset = footer.findViewById(R.id.btn_reset);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardDalmelinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply the root's layout
    // params; attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_standard_dalmelin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
    return new DialogStandardDalmelinBinding((LinearLayout) root);
  }
}
