/*
 * Binds the item_mida_no_detail layout. inflate turns the layout into a ConstraintLayout root and
 * passes it to bind, which resolves five text views in a fixed order. The binding is built only if
 * all five are present. The one-argument inflate goes through the three-argument form with no
 * parent, so the row is not attached. The result never changes after construction and exposes the
 * root and the five views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout item_mida_no_detail, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class ItemMidaNoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemMidaNoDetailDalmelin;

  @NonNull
  public final TextView tvItemMidaNoDetailNoticeGongsi;

  @NonNull
  public final TextView tvItemMidaNoDetailDeviceChangePrice;

  @NonNull
  public final TextView tvItemMidaNoDetailGongsiPrice1;

  @NonNull
  public final TextView tvItemMidaNoDetailGongsiPrice2;

  private ItemMidaNoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemMidaNoDetailDalmelin, @NonNull TextView tvItemMidaNoDetailNoticeGongsi, @NonNull TextView tvItemMidaNoDetailDeviceChangePrice, @NonNull TextView tvItemMidaNoDetailGongsiPrice1, @NonNull TextView tvItemMidaNoDetailGongsiPrice2) {
    this.rootView = rootView;
    this.tvItemMidaNoDetailDalmelin = tvItemMidaNoDetailDalmelin;
    this.tvItemMidaNoDetailNoticeGongsi = tvItemMidaNoDetailNoticeGongsi;
    this.tvItemMidaNoDetailDeviceChangePrice = tvItemMidaNoDetailDeviceChangePrice;
    this.tvItemMidaNoDetailGongsiPrice1 = tvItemMidaNoDetailGongsiPrice1;
    this.tvItemMidaNoDetailGongsiPrice2 = tvItemMidaNoDetailGongsiPrice2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMidaNoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to take layout params from, so the code
    // that adds the root later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMidaNoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The code passes false here and adds the view by hand instead. With true, the inflater would
    // return the parent rather than the inflated layout, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_mida_no_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMidaNoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before testing the result. A break therefore leaves id
    // holding the first missing view's id, and the code after the block uses it to name that view.
    missingId: {
      id = R.id.tv_item_mida_no_detail_dalmelin;
      TextView tvItemMidaNoDetailDalmelin = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailDalmelin == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_notice_gongsi;
      TextView tvItemMidaNoDetailNoticeGongsi = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailNoticeGongsi == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_device_change_price;
      TextView tvItemMidaNoDetailDeviceChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailDeviceChangePrice == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_gongsi_price1;
      TextView tvItemMidaNoDetailGongsiPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailGongsiPrice1 == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_gongsi_price2;
      TextView tvItemMidaNoDetailGongsiPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailGongsiPrice2 == null) {
        break missingId;
      }

      return new ItemMidaNoDetailBinding((ConstraintLayout) rootView, tvItemMidaNoDetailDalmelin, tvItemMidaNoDetailNoticeGongsi, tvItemMidaNoDetailDeviceChangePrice, tvItemMidaNoDetailGongsiPrice1, tvItemMidaNoDetailGongsiPrice2);
    }
    // Example: if tv_item_mida_no_detail_device_change_price is absent, the first two lookups
    // succeed and the third breaks out. The message then names that resource, and the last two
    // views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
