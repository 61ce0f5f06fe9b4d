/*
 * Gives callers typed handles on the nine views of layout dialog_mcareplus_sales_perform_detail:
 * six texts, two buttons and one RecyclerView. Instances come from inflate or bind. The private
 * constructor runs only after bind has found every view, so each field of an instance is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_mcareplus_sales_perform_detail, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogMcareplusSalesPerformDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final Button btnStoreInfo;

  @NonNull
  public final TextView tvSalesCount;

  @NonNull
  public final TextView tvCancelCount;

  @NonNull
  public final TextView tvNetCount;

  @NonNull
  public final TextView tvPaymentAmount;

  /**
   * This class sets neither an adapter nor a layout manager on the list. The caller must attach
   * both before any rows show.
   */
  @NonNull
  public final RecyclerView rvMCareSales;

  /**
   * bind only finds this text. Its visibility stays as the layout declares until the caller
   * changes it.
   */
  @NonNull
  public final TextView tvMCareEmpty;

  @NonNull
  public final Button btnClose;

  /**
   * Parameters are positional and mostly TextView, so the order here must match the call in bind
   * exactly.
   */
  private DialogMcareplusSalesPerformDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName, @NonNull Button btnStoreInfo, @NonNull TextView tvSalesCount, @NonNull TextView tvCancelCount, @NonNull TextView tvNetCount, @NonNull TextView tvPaymentAmount, @NonNull RecyclerView rvMCareSales, @NonNull TextView tvMCareEmpty, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.btnStoreInfo = btnStoreInfo;
    this.tvSalesCount = tvSalesCount;
    this.tvCancelCount = tvCancelCount;
    this.tvNetCount = tvNetCount;
    this.tvPaymentAmount = tvPaymentAmount;
    this.rvMCareSales = rvMCareSales;
    this.tvMCareEmpty = tvMCareEmpty;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMcareplusSalesPerformDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching. A non-null parent still supplies matching layout parameters, and
    // the addView below does the attach when asked.
    View root = inflater.inflate(R.layout.dialog_mcareplus_sales_perform_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMcareplusSalesPerformDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id still holding that
    // view's id, so one call reports at most one missing view.
    missingId: {
      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.btn_store_info;
      Button btnStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_sales_count;
      TextView tvSalesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesCount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_count;
      TextView tvCancelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCount == null) {
        break missingId;
      }

      id = R.id.tv_net_count;
      TextView tvNetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetCount == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.rv_mcare_sales;
      // The generic lookup casts to RecyclerView on assignment. A different view type under
      // rv_mcare_sales throws ClassCastException rather than the missing-view error.
      RecyclerView rvMCareSales = ViewBindings.findChildViewById(rootView, id);
      if (rvMCareSales == null) {
        break missingId;
      }

      id = R.id.tv_mcare_empty;
      TextView tvMCareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMCareEmpty == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to pass.
      return new DialogMcareplusSalesPerformDetailBinding((LinearLayout) rootView, tvStoreName, btnStoreInfo, tvSalesCount, tvCancelCount, tvNetCount, tvPaymentAmount, rvMCareSales, tvMCareEmpty, btnClose);
    }
    // Example: if only btn_close is absent, the first eight lookups pass and the message ends in
    // id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
