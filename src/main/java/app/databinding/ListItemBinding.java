/*
 * Binds a ConstraintLayout-rooted list row to two nested ConstraintLayouts, an icon and six text
 * views. The single-argument inflate passes a null parent and false to the three-argument one,
 * which inflates the row layout and passes the root to bind. bind finds the children in
 * declaration order. It builds the binding only when every one of them is present; otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView listText1;

  @NonNull
  public final AppCompatTextView listText2;

  @NonNull
  public final AppCompatTextView listText3;

  @NonNull
  public final AppCompatTextView listText4;

  /**
   * listText5 is declared as a plain TextView, while the other five text fields are
   * AppCompatTextView, so code that treats all six alike must use TextView as their common type.
   */
  @NonNull
  public final TextView listText5;

  @NonNull
  public final AppCompatTextView listText6;

  private ListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatTextView listText1,
      @NonNull AppCompatTextView listText2, @NonNull AppCompatTextView listText3,
      @NonNull AppCompatTextView listText4, @NonNull TextView listText5,
      @NonNull AppCompatTextView listText6) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.imageIcon = imageIcon;
    this.listText1 = listText1;
    this.listText2 = listText2;
    this.listText3 = listText3;
    this.listText4 = listText4;
    this.listText5 = listText5;
    this.listText6 = listText6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached row: with a null parent, the inflater has no container from which to build
   * layout parameters for the root, and nothing is attached.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the row root itself; attaching
    // is then done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131493006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = 2131296578;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131296579;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131297607;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131299433;
      AppCompatTextView listText1 = ViewBindings.findChildViewById(rootView, id);
      if (listText1 == null) {
        break missingId;
      }

      id = 2131299434;
      AppCompatTextView listText2 = ViewBindings.findChildViewById(rootView, id);
      if (listText2 == null) {
        break missingId;
      }

      id = 2131299435;
      AppCompatTextView listText3 = ViewBindings.findChildViewById(rootView, id);
      if (listText3 == null) {
        break missingId;
      }

      id = 2131299436;
      AppCompatTextView listText4 = ViewBindings.findChildViewById(rootView, id);
      if (listText4 == null) {
        break missingId;
      }

      id = 2131299437;
      // Assigned to TextView, so any TextView subclass under this id satisfies the lookup, whereas
      // the AppCompatTextView lookups reject a plain TextView with a ClassCastException.
      TextView listText5 = ViewBindings.findChildViewById(rootView, id);
      if (listText5 == null) {
        break missingId;
      }

      id = 2131299438;
      AppCompatTextView listText6 = ViewBindings.findChildViewById(rootView, id);
      if (listText6 == null) {
        break missingId;
      }

      // Example: if listText3 and listText6 are both absent, the search stops at listText3,
      // listText6 is never looked up, and the message names only listText3's id.
      return new ListItemBinding((ConstraintLayout) rootView, constraintLayout1, constraintLayout2,
          imageIcon, listText1, listText2, listText3, listText4, listText5, listText6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
