/*
 * Gives code typed access to the views of the device_spec_header layout. inflate builds the layout
 * and passes its root to bind, which looks up three text views, one image view and four
 * ConstraintLayout containers by id, one after another, and stops at the first that is absent.
 * Only a complete set reaches the private constructor, so every public field of a returned binding
 * refers to a view under getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout device_spec_header (the spec sheet's title, page, logo and date), hand-written in the style of the generated bindings. bind throws when one of them is missing.
 */
public final class DeviceSpecHeaderBinding implements ViewBinding {
  /**
   * The view that was passed to bind. It is typed as LinearLayout because bind casts it, and a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewPrintHeaderTitle;

  @NonNull
  public final TextView tvNewPrintHeaderPage;

  @NonNull
  public final ImageView ivNewPrintHeaderLogo;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderJoinType;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderGongsiType;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderJoinDate;

  @NonNull
  public final TextView tvNewPrintHeaderDate;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderBox;

  /**
   * Private, so bind is the only way to create an instance. It receives views that bind has
   * already checked for null and stores them unchanged.
   */
  private DeviceSpecHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewPrintHeaderTitle, @NonNull TextView tvNewPrintHeaderPage, @NonNull ImageView ivNewPrintHeaderLogo, @NonNull ConstraintLayout clNewPrintHeaderJoinType, @NonNull ConstraintLayout clNewPrintHeaderGongsiType, @NonNull ConstraintLayout clNewPrintHeaderJoinDate, @NonNull TextView tvNewPrintHeaderDate, @NonNull ConstraintLayout clNewPrintHeaderBox) {
    this.rootView = rootView;
    this.tvNewPrintHeaderTitle = tvNewPrintHeaderTitle;
    this.tvNewPrintHeaderPage = tvNewPrintHeaderPage;
    this.ivNewPrintHeaderLogo = ivNewPrintHeaderLogo;
    this.clNewPrintHeaderJoinType = clNewPrintHeaderJoinType;
    this.clNewPrintHeaderGongsiType = clNewPrintHeaderGongsiType;
    this.clNewPrintHeaderJoinDate = clNewPrintHeaderJoinDate;
    this.tvNewPrintHeaderDate = tvNewPrintHeaderDate;
    this.clNewPrintHeaderBox = clNewPrintHeaderBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so the root takes layout params from parent without being
   * added, then adds it by hand when asked. parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static DeviceSpecHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_spec_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSpecHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the exception names the first
    // missing view in this order even if later ones are also missing. Example: if the logo is
    // absent, title and page resolve, id becomes R.id.iv_new_print_header_logo, the lookup returns
    // null, and control jumps past the return.
    missingId: {
      id = R.id.tv_new_print_header_title;
      TextView tvNewPrintHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_page;
      TextView tvNewPrintHeaderPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderPage == null) {
        break missingId;
      }

      id = R.id.iv_new_print_header_logo;
      ImageView ivNewPrintHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderLogo == null) {
        break missingId;
      }

      id = R.id.cl_new_print_header_join_type;
      ConstraintLayout clNewPrintHeaderJoinType = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderJoinType == null) {
        break missingId;
      }

      id = R.id.cl_new_print_header_gongsi_type;
      ConstraintLayout clNewPrintHeaderGongsiType = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderGongsiType == null) {
        break missingId;
      }

      id = R.id.cl_new_print_header_join_date;
      ConstraintLayout clNewPrintHeaderJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderJoinDate == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_date;
      TextView tvNewPrintHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderDate == null) {
        break missingId;
      }

      id = R.id.cl_new_print_header_box;
      ConstraintLayout clNewPrintHeaderBox = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderBox == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new DeviceSpecHeaderBinding((LinearLayout) rootView, tvNewPrintHeaderTitle, tvNewPrintHeaderPage, ivNewPrintHeaderLogo, clNewPrintHeaderJoinType, clNewPrintHeaderGongsiType, clNewPrintHeaderJoinDate, tvNewPrintHeaderDate, clNewPrintHeaderBox);
    }
    // getResourceName turns the numeric id into its name, of the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
