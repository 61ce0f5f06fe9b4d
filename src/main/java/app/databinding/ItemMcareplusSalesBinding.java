/*
 * Wraps one inflated item_mcareplus_sales row. inflate builds the row from the layout and hands
 * its root to bind, which looks up the date, customer name, customer phone and status text views
 * in that order. Once all four are found, bind stores them with the LinearLayout root in final
 * fields. Callers then fill the row through the public fields and attach it through getRoot, and
 * nothing changes after construction.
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
 * Direct references to the views of layout item_mcareplus_sales, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class ItemMcareplusSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSalesDate;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, and only after all four lookups have returned non-null views, so each
   * field is assigned exactly once.
   */
  private ItemMcareplusSalesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSalesDate, @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerPhone, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvSalesDate = tvSalesDate;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMcareplusSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // happens in the next step, so root is always the row itself. This class has only this inflate
    // form, so callers must always give a parent, which may be null, and the attach flag.
    View root = inflater.inflate(R.layout.item_mcareplus_sales, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMcareplusSalesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sales_date;
      TextView tvSalesDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesDate == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_phone;
      TextView tvCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMcareplusSalesBinding((LinearLayout) rootView, tvSalesDate, tvCustomerName, tvCustomerPhone, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
