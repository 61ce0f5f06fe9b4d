/*
 * Binds the layout_new_print_header layout. inflate builds the header's ConstraintLayout root and
 * hands it to bind. bind finds a nested container, three text views, two image views and three row
 * containers in a fixed order. The binding is created only when all nine are found, and it exposes
 * them as final fields next to the root returned by getRoot. The three row containers are bound
 * only as whole ConstraintLayouts; none of their children is bound here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of a printed page header (layout_new_print_header: title, page, date, carrier logos, join type/subsidy type/join date rows), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class LayoutNewPrintHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout inside the root, separate from rootView; bind finds it by id among
   * the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clNewPrintHeaderContainer;

  @NonNull
  public final TextView tvNewPrintHeaderTitle;

  @NonNull
  public final TextView tvNewPrintHeaderPage;

  @NonNull
  public final TextView tvNewPrintHeaderDate;

  @NonNull
  public final ImageView ivNewPrintHeaderLogo;

  @NonNull
  public final ImageView ivNewPrintHeaderSubLogo;

  /**
   * Each of these three row containers is bound only as a whole; no view inside them has a field
   * of its own.
   */
  @NonNull
  public final ConstraintLayout clNewPrintHeaderJoinType;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderGongsiType;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderJoinDate;

  /**
   * bind passes these arguments by position in the same order it looks the views up. Several
   * parameters share a type, so changing the order here means changing that call to match.
   */
  private LayoutNewPrintHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNewPrintHeaderContainer,
      @NonNull TextView tvNewPrintHeaderTitle,
      @NonNull TextView tvNewPrintHeaderPage,
      @NonNull TextView tvNewPrintHeaderDate,
      @NonNull ImageView ivNewPrintHeaderLogo,
      @NonNull ImageView ivNewPrintHeaderSubLogo,
      @NonNull ConstraintLayout clNewPrintHeaderJoinType,
      @NonNull ConstraintLayout clNewPrintHeaderGongsiType,
      @NonNull ConstraintLayout clNewPrintHeaderJoinDate) {
    this.rootView = rootView;
    this.clNewPrintHeaderContainer = clNewPrintHeaderContainer;
    this.tvNewPrintHeaderTitle = tvNewPrintHeaderTitle;
    this.tvNewPrintHeaderPage = tvNewPrintHeaderPage;
    this.tvNewPrintHeaderDate = tvNewPrintHeaderDate;
    this.ivNewPrintHeaderLogo = ivNewPrintHeaderLogo;
    this.ivNewPrintHeaderSubLogo = ivNewPrintHeaderSubLogo;
    this.clNewPrintHeaderJoinType = clNewPrintHeaderJoinType;
    this.clNewPrintHeaderGongsiType = clNewPrintHeaderGongsiType;
    this.clNewPrintHeaderJoinDate = clNewPrintHeaderJoinDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewPrintHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and does not attach; the header is added to a container later by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewPrintHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so root is the header itself and not the parent. The parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.layout_new_print_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewPrintHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the container and end with the join date row. If several ids are
      // missing, only the first one in this order is reported.
      id = R.id.cl_new_print_header_container;
      ConstraintLayout clNewPrintHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_new_print_header_date;
      TextView tvNewPrintHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderDate == null) {
        break missingId;
      }

      // The two image views are checked like the text views, so a layout without either logo view
      // makes bind throw.
      id = R.id.iv_new_print_header_logo;
      ImageView ivNewPrintHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_new_print_header_sub_logo;
      ImageView ivNewPrintHeaderSubLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderSubLogo == null) {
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

      // This line runs only when all nine views were found. The cast needs the layout root to be a
      // ConstraintLayout.
      return new LayoutNewPrintHeaderBinding((ConstraintLayout) rootView, clNewPrintHeaderContainer, tvNewPrintHeaderTitle, tvNewPrintHeaderPage, tvNewPrintHeaderDate, ivNewPrintHeaderLogo, ivNewPrintHeaderSubLogo, clNewPrintHeaderJoinType, clNewPrintHeaderGongsiType, clNewPrintHeaderJoinDate);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
