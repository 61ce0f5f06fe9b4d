/*
 * Holds the views of one device comparison column: name, summary, two images, colour name, a
 * thumbnail row, note, remark, three action TextViews and the nested spec block.
 * FragmentSupportPriceDetailBinding.bind calls bind here with its layout_compare view. This bind
 * in turn calls LayoutCompareSpecBinding.bind on the layout_compare_spec child, so one call checks
 * two layouts. Lookups run in the order of the fields, and the first absent id ends the call with
 * an exception naming it.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout layout_device_compare, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class LayoutDeviceCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompareName;

  @NonNull
  public final TextView tvCompareSummary;

  @NonNull
  public final ImageView ivCompareImg;

  @NonNull
  public final ImageView ivCompareEmpty;

  @NonNull
  public final TextView tvCompareColorname;

  @NonNull
  public final LinearLayout llCompareThumb;

  /**
   * Binding of the included spec layout, giving callers its views through its own fields rather
   * than through this class.
   */
  @NonNull
  public final LayoutCompareSpecBinding layoutCompareSpec;

  @NonNull
  public final TextView tvCompareNote;

  @NonNull
  public final TextView tvCompareRemark;

  @NonNull
  public final TextView btnCompareDetail;

  @NonNull
  public final TextView btnCompareResetItem;

  @NonNull
  public final TextView btnCompareMore;

  /**
   * Private, so instances come only from bind, after every child and the nested binding were
   * resolved.
   */
  private LayoutDeviceCompareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCompareName, @NonNull TextView tvCompareSummary, @NonNull ImageView ivCompareImg, @NonNull ImageView ivCompareEmpty, @NonNull TextView tvCompareColorname, @NonNull LinearLayout llCompareThumb, @NonNull LayoutCompareSpecBinding layoutCompareSpec, @NonNull TextView tvCompareNote, @NonNull TextView tvCompareRemark, @NonNull TextView btnCompareDetail, @NonNull TextView btnCompareResetItem, @NonNull TextView btnCompareMore) {
    this.rootView = rootView;
    this.tvCompareName = tvCompareName;
    this.tvCompareSummary = tvCompareSummary;
    this.ivCompareImg = ivCompareImg;
    this.ivCompareEmpty = ivCompareEmpty;
    this.tvCompareColorname = tvCompareColorname;
    this.llCompareThumb = llCompareThumb;
    this.layoutCompareSpec = layoutCompareSpec;
    this.tvCompareNote = tvCompareNote;
    this.tvCompareRemark = tvCompareRemark;
    this.btnCompareDetail = btnCompareDetail;
    this.btnCompareResetItem = btnCompareResetItem;
    this.btnCompareMore = btnCompareMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the root is then added with a direct
   * addView call on it.
   */
  @NonNull
  public static LayoutDeviceCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; attaching happens through addView, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_device_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceCompareBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it is the id that was not found.
    int id;
    // Any break leaves the block and falls to the exception; the return inside it runs only when
    // nothing was missing.
    missingId: {
      id = R.id.tv_compare_name;
      TextView tvCompareName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareName == null) {
        break missingId;
      }
      id = R.id.tv_compare_summary;
      TextView tvCompareSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareSummary == null) {
        break missingId;
      }
      id = R.id.iv_compare_img;
      ImageView ivCompareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareImg == null) {
        break missingId;
      }
      id = R.id.iv_compare_empty;
      ImageView ivCompareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareEmpty == null) {
        break missingId;
      }
      id = R.id.tv_compare_colorname;
      TextView tvCompareColorname = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareColorname == null) {
        break missingId;
      }
      id = R.id.ll_compare_thumb;
      LinearLayout llCompareThumb = ViewBindings.findChildViewById(rootView, id);
      if (llCompareThumb == null) {
        break missingId;
      }
      id = R.id.layout_compare_spec;
      // Fetched as a plain View because it is the root of the included spec layout; its contents
      // are checked by the nested bind next.
      View layoutCompareSpec = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareSpec == null) {
        break missingId;
      }
      // A missing spec view makes LayoutCompareSpecBinding.bind throw with the spec id, so
      // tv_compare_note and the ids after it are not checked in that case.
      LayoutCompareSpecBinding binding_layoutCompareSpec = LayoutCompareSpecBinding.bind(layoutCompareSpec);
      id = R.id.tv_compare_note;
      TextView tvCompareNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareNote == null) {
        break missingId;
      }
      id = R.id.tv_compare_remark;
      TextView tvCompareRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareRemark == null) {
        break missingId;
      }
      id = R.id.btn_compare_detail;
      TextView btnCompareDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareDetail == null) {
        break missingId;
      }
      id = R.id.btn_compare_reset_item;
      TextView btnCompareResetItem = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareResetItem == null) {
        break missingId;
      }
      id = R.id.btn_compare_more;
      TextView btnCompareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all lookups succeeded.
      return new LayoutDeviceCompareBinding((LinearLayout) rootView, tvCompareName, tvCompareSummary, ivCompareImg, ivCompareEmpty, tvCompareColorname, llCompareThumb, binding_layoutCompareSpec, tvCompareNote, tvCompareRemark, btnCompareDetail, btnCompareResetItem, btnCompareMore);
    }
    // If tv_compare_name is found but tv_compare_summary is not, id still equals
    // R.id.tv_compare_summary, and the message ends in id/tv_compare_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
