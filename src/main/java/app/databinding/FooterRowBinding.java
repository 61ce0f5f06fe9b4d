package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the footer row block that MainPanelBinding nests (the view of that id in main_panel): its
 * root alone, as no child of it is bound.
 */
public final class FooterRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FooterRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRowBinding bind(@NonNull View rootView) {
    return new FooterRowBinding((RelativeLayout) rootView);
  }
}
