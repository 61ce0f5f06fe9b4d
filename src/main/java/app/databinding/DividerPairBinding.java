/*
 * Wraps an already inflated ConstraintLayout and exposes two of its child views as divider1 and
 * divider2. Only bind creates instances, since this class has no inflate method; it looks up
 * divider1 and then divider2, and it throws a NullPointerException naming the first id it does not
 * find.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DividerPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  private DividerPairBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerPairBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = 2131299202;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131300152;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view class makes this cast throw
      // ClassCastException, even after both lookups have succeeded.
      return new DividerPairBinding((ConstraintLayout) rootView, divider1, divider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
