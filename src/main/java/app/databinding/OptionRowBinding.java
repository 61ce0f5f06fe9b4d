package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the option row block that MainPanelBinding nests (the view of that id in main_panel): its
 * root alone, as no child of it is bound.
 */
public final class OptionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OptionRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionRowBinding bind(@NonNull View rootView) {
    return new OptionRowBinding((LinearLayout) rootView);
  }
}
