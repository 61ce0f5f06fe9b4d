/*
 * Builds the view references for the support price detail screen, whose root is a
 * NestedScrollView. The inflate overloads inflate the layout and hand its root to bind. bind looks
 * up each required child by id in a fixed order and binds the two included layouts through their
 * own bind methods. Only after all of that does it create one instance whose fields are final.
 * Through LayoutDeviceCompareBinding, this one call also resolves LayoutCompareSpecBinding's
 * views, so a missing id at any of those levels stops the whole bind.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout fragment_support_price_detail, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class FragmentSupportPriceDetailBinding implements ViewBinding {
  /**
   * The view bind was given, returned unchanged by getRoot; it is also the root that every lookup
   * in bind searches under.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMidaNoDetailCalendarContainer;

  @NonNull
  public final TextView tvMidaNoDetailCalendar;

  @NonNull
  public final ImageView ivMidaNoDetailTel;

  @NonNull
  public final ImageView ivMidaNoDetailSubtel;

  /**
   * Binding for the included compare layout, built from the view with id layout_compare rather
   * than kept as a bare View, so callers reach its children through its own fields.
   */
  @NonNull
  public final LayoutDeviceCompareBinding layoutCompare;

  @NonNull
  public final LayoutMidaNoDetailChulgoBinding layoutMidaNoDetailChulgo;

  @NonNull
  public final TextView tvMidaNoDetailNothing;

  @NonNull
  public final RecyclerView rvMidaNoDetail;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private FragmentSupportPriceDetailBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clMidaNoDetailCalendarContainer, @NonNull TextView tvMidaNoDetailCalendar, @NonNull ImageView ivMidaNoDetailTel, @NonNull ImageView ivMidaNoDetailSubtel, @NonNull LayoutDeviceCompareBinding layoutCompare, @NonNull LayoutMidaNoDetailChulgoBinding layoutMidaNoDetailChulgo, @NonNull TextView tvMidaNoDetailNothing, @NonNull RecyclerView rvMidaNoDetail) {
    this.rootView = rootView;
    this.clMidaNoDetailCalendarContainer = clMidaNoDetailCalendarContainer;
    this.tvMidaNoDetailCalendar = tvMidaNoDetailCalendar;
    this.ivMidaNoDetailTel = ivMidaNoDetailTel;
    this.ivMidaNoDetailSubtel = ivMidaNoDetailSubtel;
    this.layoutCompare = layoutCompare;
    this.layoutMidaNoDetailChulgo = layoutMidaNoDetailChulgo;
    this.tvMidaNoDetailNothing = tvMidaNoDetailNothing;
    this.rvMidaNoDetail = rvMidaNoDetail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * params and is then joined by addView; passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSupportPriceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportPriceDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it still holds the id that was not
    // found; the code after the block depends on that.
    int id;
    // Every break leaves this labeled block and falls through to the exception; only a run in
    // which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.cl_mida_no_detail_calendar_container;
      ConstraintLayout clMidaNoDetailCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMidaNoDetailCalendarContainer == null) {
        break missingId;
      }
      id = R.id.tv_mida_no_detail_calendar;
      TextView tvMidaNoDetailCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoDetailCalendar == null) {
        break missingId;
      }
      id = R.id.iv_mida_no_detail_tel;
      ImageView ivMidaNoDetailTel = ViewBindings.findChildViewById(rootView, id);
      if (ivMidaNoDetailTel == null) {
        break missingId;
      }
      id = R.id.iv_mida_no_detail_subtel;
      ImageView ivMidaNoDetailSubtel = ViewBindings.findChildViewById(rootView, id);
      if (ivMidaNoDetailSubtel == null) {
        break missingId;
      }
      id = R.id.layout_compare;
      // Looked up as a plain View because it is the root of an included layout; its own children
      // are checked by the nested bind on the next line.
      View layoutCompare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompare == null) {
        break missingId;
      }
      // If one of that layout's views is missing, the exception is thrown from inside
      // LayoutDeviceCompareBinding.bind and names the nested id, and the outer ids after this
      // point are never checked.
      LayoutDeviceCompareBinding binding_layoutCompare = LayoutDeviceCompareBinding.bind(layoutCompare);
      id = R.id.layout_mida_no_detail_chulgo;
      View layoutMidaNoDetailChulgo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidaNoDetailChulgo == null) {
        break missingId;
      }
      LayoutMidaNoDetailChulgoBinding binding_layoutMidaNoDetailChulgo = LayoutMidaNoDetailChulgoBinding.bind(layoutMidaNoDetailChulgo);
      id = R.id.tv_mida_no_detail_nothing;
      TextView tvMidaNoDetailNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoDetailNothing == null) {
        break missingId;
      }
      id = R.id.rv_mida_no_detail;
      RecyclerView rvMidaNoDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvMidaNoDetail == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a NestedScrollView fails with
      // ClassCastException only once every child has been found.
      return new FragmentSupportPriceDetailBinding((NestedScrollView) rootView, clMidaNoDetailCalendarContainer, tvMidaNoDetailCalendar, ivMidaNoDetailTel, ivMidaNoDetailSubtel, binding_layoutCompare, binding_layoutMidaNoDetailChulgo, tvMidaNoDetailNothing, rvMidaNoDetail);
    }
    // Turns the numeric id into its full resource name; if the container is found but
    // tv_mida_no_detail_calendar is not, id was left at that value by the break, so the message
    // ends in id/tv_mida_no_detail_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
