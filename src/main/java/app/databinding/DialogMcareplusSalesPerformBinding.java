/*
 * Gives callers typed handles on the thirteen views of layout dialog_mcareplus_sales_perform: ten
 * texts, one progress bar and three buttons. Callers get an instance from inflate, which inflates
 * the layout and passes its root to bind, or from bind on a root that is already inflated. bind is
 * the only code that calls the private constructor, and it does so only after every lookup has
 * succeeded. Filling the texts and wiring the buttons is left to the code that holds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_mcareplus_sales_perform, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogMcareplusSalesPerformBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it is given to LinearLayout only after
   * all lookups, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvSettlementMonth;

  @NonNull
  public final TextView tvPerformanceMonth;

  @NonNull
  public final TextView tvCurrentMonthCount;

  @NonNull
  public final TextView tvPreviousMonthCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSalesAmount;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvSettleAmount;

  @NonNull
  public final TextView tvClawbackAmount;

  @NonNull
  public final Button btnMCareSaleDetail;

  @NonNull
  public final Button btnProgressContainerDetail;

  @NonNull
  public final Button btnClose;

  /**
   * Stores the arguments exactly as bind passes them. Eleven of the parameters share the types
   * TextView or Button, so a swapped order would still compile; the call at the end of bind must
   * be kept in step with this list.
   */
  private DialogMcareplusSalesPerformBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName, @NonNull TextView tvSettlementMonth, @NonNull TextView tvPerformanceMonth, @NonNull TextView tvCurrentMonthCount, @NonNull TextView tvPreviousMonthCount, @NonNull ProgressBar progressBar, @NonNull TextView tvSalesAmount, @NonNull TextView tvPaymentAmount, @NonNull TextView tvSettleAmount, @NonNull TextView tvClawbackAmount, @NonNull Button btnMCareSaleDetail, @NonNull Button btnProgressContainerDetail, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.tvSettlementMonth = tvSettlementMonth;
    this.tvPerformanceMonth = tvPerformanceMonth;
    this.tvCurrentMonthCount = tvCurrentMonthCount;
    this.tvPreviousMonthCount = tvPreviousMonthCount;
    this.progressBar = progressBar;
    this.tvSalesAmount = tvSalesAmount;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvSettleAmount = tvSettleAmount;
    this.tvClawbackAmount = tvClawbackAmount;
    this.btnMCareSaleDetail = btnMCareSaleDetail;
    this.btnProgressContainerDetail = btnProgressContainerDetail;
    this.btnClose = btnClose;
  }

  /**
   * Narrows ViewBinding's getRoot to LinearLayout. This is the view a caller hands to a dialog as
   * its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMcareplusSalesPerformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent with attachToRoot false. A non-null parent still shapes the
    // root's layout parameters, while the attach happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_mcareplus_sales_perform, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMcareplusSalesPerformBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside it means every view was found.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was absent. The lookups after that one never run, so only the first missing view is
      // reported.
      id = R.id.tv_store_name;
      // The generic result of findChildViewById is cast to TextView on assignment. An id that
      // resolves to a view of another type therefore throws ClassCastException instead of taking
      // the missing-view path.
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_settlement_month;
      TextView tvSettlementMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementMonth == null) {
        break missingId;
      }

      id = R.id.tv_performance_month;
      TextView tvPerformanceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceMonth == null) {
        break missingId;
      }

      id = R.id.tv_current_month_count;
      TextView tvCurrentMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonthCount == null) {
        break missingId;
      }

      id = R.id.tv_previous_month_count;
      TextView tvPreviousMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousMonthCount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_sales_amount;
      TextView tvSalesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_settle_amount;
      TextView tvSettleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettleAmount == null) {
        break missingId;
      }

      id = R.id.tv_clawback_amount;
      TextView tvClawbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvClawbackAmount == null) {
        break missingId;
      }

      id = R.id.btn_mcare_sale_detail;
      Button btnMCareSaleDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnMCareSaleDetail == null) {
        break missingId;
      }

      id = R.id.btn_progress_container_detail;
      Button btnProgressContainerDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnProgressContainerDetail == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // All thirteen lookups passed.
      return new DialogMcareplusSalesPerformBinding((LinearLayout) rootView, tvStoreName, tvSettlementMonth, tvPerformanceMonth, tvCurrentMonthCount, tvPreviousMonthCount, progressBar, tvSalesAmount, tvPaymentAmount, tvSettleAmount, tvClawbackAmount, btnMCareSaleDetail, btnProgressContainerDetail, btnClose);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // only tv_settlement_month is absent, the first lookup passes, the second breaks with id equal
    // to R.id.tv_settlement_month, and the message ends in id/tv_settlement_month.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance can exist with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
