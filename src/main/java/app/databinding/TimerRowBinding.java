package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the timer row block that MainPanelBinding nests (the view of that id in main_panel): its
 * root alone, as no child of it is bound.
 */
public final class TimerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TimerRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerRowBinding bind(@NonNull View rootView) {
    return new TimerRowBinding((LinearLayout) rootView);
  }
}
