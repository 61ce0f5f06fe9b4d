package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the detail row block that MainPanelBinding nests (the view of that id in main_panel): its
 * root alone, as no child of it is bound.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DetailRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    return new DetailRowBinding((LinearLayout) rootView);
  }
}
