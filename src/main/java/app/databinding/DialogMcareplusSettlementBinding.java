/*
 * Gives callers typed handles on the nine views of layout dialog_mcareplus_settlement: six texts
 * and three buttons, including the previous- and next-month buttons placed around tvMonth. This
 * class only finds and holds the views. Moving between months, filling amounts and reacting to
 * clicks are done by code that obtains the binding through inflate or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_mcareplus_settlement, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogMcareplusSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreName;

  /**
   * No listener is set here on either month button. The caller wires them and rewrites tvMonth
   * itself.
   */
  @NonNull
  public final Button btnPrevMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final Button btnNextMonth;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvSettleAmount;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvCertificateCount;

  @NonNull
  public final Button btnClose;

  /**
   * Order must match the call in bind, since several parameters share the types Button and
   * TextView and a swap would still compile.
   */
  private DialogMcareplusSettlementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName, @NonNull Button btnPrevMonth, @NonNull TextView tvMonth, @NonNull Button btnNextMonth, @NonNull TextView tvPaymentAmount, @NonNull TextView tvSettleAmount, @NonNull TextView tvBankAccount, @NonNull TextView tvCertificateCount, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.btnPrevMonth = btnPrevMonth;
    this.tvMonth = tvMonth;
    this.btnNextMonth = btnNextMonth;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvSettleAmount = tvSettleAmount;
    this.tvBankAccount = tvBankAccount;
    this.tvCertificateCount = tvCertificateCount;
    this.btnClose = btnClose;
  }

  /**
   * The LinearLayout root, for use as the dialog's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMcareplusSettlementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout parameters. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mcareplus_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMcareplusSettlementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the first view that could not be
    // found. Views after it are not checked.
    missingId: {
      id = R.id.tv_store_name;
      // The generic lookup casts its result to the declared type. A view of another type under one
      // of these ids raises ClassCastException, not the missing-view error.
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.btn_prev_month;
      Button btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.btn_next_month;
      Button btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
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

      id = R.id.tv_bank_account;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_certificate_count;
      TextView tvCertificateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateCount == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Every view was found. The cast requires the root to be a LinearLayout.
      return new DialogMcareplusSettlementBinding((LinearLayout) rootView, tvStoreName, btnPrevMonth, tvMonth, btnNextMonth, tvPaymentAmount, tvSettleAmount, tvBankAccount, tvCertificateCount, btnClose);
    }
    // Example: if btn_prev_month is absent but tv_store_name is present, the second lookup breaks
    // and the message ends in id/btn_prev_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
