/*
 * Binds a ConstraintLayout-rooted item layout to an icon, a divider and two included sub-layouts.
 * For each include, bind finds its root view by id and passes it to that layout's own bind, then
 * stores the returned binding rather than the view. Lookups run in the order icon, header include,
 * footer include, divider. The first absent id ends in a NullPointerException that names it, and
 * anything the nested bind calls throw is not caught here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludedHeaderBinding headerInclude;

  @NonNull
  public final BaseFragment footerInclude;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageIcon;

  /**
   * Parameters come in the order in which bind finds the views, with imageIcon first, not in the
   * order of the field declarations; the assignments match by name, so any reordering must be
   * mirrored only in the call inside bind.
   */
  private ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull IncludedHeaderBinding headerInclude,
      @NonNull BaseFragment footerInclude, @NonNull View divider) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.divider = divider;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492943, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = 2131296413;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131297392;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // This nested bind runs before the footer and the divider are looked up, so an exception
      // from it is raised ahead of any later missing id.
      IncludedHeaderBinding binding_headerInclude = IncludedHeaderBinding.bind(headerInclude);

      id = 2131297393;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      BaseFragment binding_footerInclude = BaseFragment.bind(footerInclude);

      id = 2131300107;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The header and footer arguments are the nested bindings created above, not the raw include
      // views, so callers reach the included children through those objects.
      return new ItemCardBinding((ConstraintLayout) rootView, imageIcon, binding_headerInclude,
          binding_footerInclude, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
