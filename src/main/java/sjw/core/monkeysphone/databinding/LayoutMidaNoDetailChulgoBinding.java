/*
 * Resolves the six text views of the layout_mida_no_detail_chulgo block, whose root is a
 * LinearLayout. FragmentSupportPriceDetailBinding.bind calls bind here with the root of its
 * included view of that id, and inflate does the same for a newly inflated copy. bind involves no
 * nested bindings: it walks its six ids in order and either creates the instance or throws for the
 * first one absent.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout layout_mida_no_detail_chulgo, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class LayoutMidaNoDetailChulgoBinding implements ViewBinding {
  /**
   * The view given to bind, returned as is by getRoot and used as the search root for every
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemMidaNoChangeDetailChulgoDalmelin;

  @NonNull
  public final TextView tvItemMidaNoDetailNoticeChulgo;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoBeforePrice;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoArrow;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoChangePrice;

  @NonNull
  public final TextView tvItemMidaNoDetailChulgoErrorMessage;

  /**
   * Private, so an instance exists only once bind has found all six text views.
   */
  private LayoutMidaNoDetailChulgoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemMidaNoChangeDetailChulgoDalmelin, @NonNull TextView tvItemMidaNoDetailNoticeChulgo, @NonNull TextView tvItemMidaNoDetailChulgoBeforePrice, @NonNull TextView tvItemMidaNoDetailChulgoArrow, @NonNull TextView tvItemMidaNoDetailChulgoChangePrice, @NonNull TextView tvItemMidaNoDetailChulgoErrorMessage) {
    this.rootView = rootView;
    this.tvItemMidaNoChangeDetailChulgoDalmelin = tvItemMidaNoChangeDetailChulgoDalmelin;
    this.tvItemMidaNoDetailNoticeChulgo = tvItemMidaNoDetailNoticeChulgo;
    this.tvItemMidaNoDetailChulgoBeforePrice = tvItemMidaNoDetailChulgoBeforePrice;
    this.tvItemMidaNoDetailChulgoArrow = tvItemMidaNoDetailChulgoArrow;
    this.tvItemMidaNoDetailChulgoChangePrice = tvItemMidaNoDetailChulgoChangePrice;
    this.tvItemMidaNoDetailChulgoErrorMessage = tvItemMidaNoDetailChulgoErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMidaNoDetailChulgoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, since the root is added with a direct
   * addView call on it.
   */
  @NonNull
  public static LayoutMidaNoDetailChulgoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated without attaching; the addView below does any attaching, so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_mida_no_detail_chulgo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMidaNoDetailChulgoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that failed.
    int id;
    // A break from any check skips the return and reaches the exception after the block.
    missingId: {
      id = R.id.tv_item_mida_no_change_detail_chulgo_dalmelin;
      TextView tvItemMidaNoChangeDetailChulgoDalmelin = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoChangeDetailChulgoDalmelin == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_notice_chulgo;
      TextView tvItemMidaNoDetailNoticeChulgo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailNoticeChulgo == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_chulgo_before_price;
      TextView tvItemMidaNoDetailChulgoBeforePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoBeforePrice == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_chulgo_arrow;
      TextView tvItemMidaNoDetailChulgoArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoArrow == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_chulgo_change_price;
      TextView tvItemMidaNoDetailChulgoChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoChangePrice == null) {
        break missingId;
      }
      id = R.id.tv_item_mida_no_detail_chulgo_error_message;
      TextView tvItemMidaNoDetailChulgoErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMidaNoDetailChulgoErrorMessage == null) {
        break missingId;
      }

      // The cast happens only after all six lookups, so a root that is not a LinearLayout raises
      // ClassCastException at this point.
      return new LayoutMidaNoDetailChulgoBinding((LinearLayout) rootView, tvItemMidaNoChangeDetailChulgoDalmelin, tvItemMidaNoDetailNoticeChulgo, tvItemMidaNoDetailChulgoBeforePrice, tvItemMidaNoDetailChulgoArrow, tvItemMidaNoDetailChulgoChangePrice, tvItemMidaNoDetailChulgoErrorMessage);
    }
    // For example, if the first two views are found but tv_item_mida_no_detail_chulgo_before_price
    // is not, id still holds that id, and the message ends in
    // id/tv_item_mida_no_detail_chulgo_before_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
