/*
 * Gives a discount card typed, final access to its title TextView and a content LinearLayout,
 * under a LinearLayout root. The one-argument inflate delegates with a null parent and no
 * attaching. The three-argument form inflates item_join_discount and hands the tree to bind, which
 * checks both ids in order and throws naming the first one absent.
 */
package app.databinding;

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
 * Views of a discount card (item_join_discount: title and the notice lines container), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class ItemJoinDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemJoinDiscountTitle;

  /**
   * Typed as LinearLayout, a ViewGroup, so it can hold child views added at run time. bind's local
   * uses the same type, and a layout element of another class makes that assignment throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llItemJoinDiscountContent;

  private ItemJoinDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemJoinDiscountTitle,
      @NonNull LinearLayout llItemJoinDiscountContent) {
    this.rootView = rootView;
    this.tvItemJoinDiscountTitle = tvItemJoinDiscountTitle;
    this.llItemJoinDiscountContent = llItemJoinDiscountContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_join_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_join_discount_title;
      TextView tvItemJoinDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemJoinDiscountTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_join_discount_content;
      // Searched among the root's descendants only. If the root itself carried this id, it would
      // not be found and bind would throw.
      LinearLayout llItemJoinDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemJoinDiscountContent == null) {
        break missingId;
      }

      return new ItemJoinDiscountBinding((LinearLayout) rootView, tvItemJoinDiscountTitle, llItemJoinDiscountContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
