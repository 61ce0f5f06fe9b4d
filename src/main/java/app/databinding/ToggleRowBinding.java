package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the toggle row block that MainPanelBinding nests (the view of that id in main_panel): its
 * root alone, as no child of it is bound.
 */
public final class ToggleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToggleRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleRowBinding bind(@NonNull View rootView) {
    return new ToggleRowBinding((LinearLayout) rootView);
  }
}
