/*
 * Shows McareItem rows in a RecyclerView and reports a tapped row to a function supplied by the
 * caller. setItems replaces the adapter's own list and redraws. onBindViewHolder reads that list
 * by position and passes the item to the holder's bind, which fills in the name, the HTML
 * description and the price. Each holder gets one click listener, which looks up the holder's
 * current position at click time.
 */
package app.insurance;

import app.text.HtmlTextUtils;
import extensions.ViewExtensions;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.jetbrains.annotations.NotNull;

import app.databinding.InsuranceItemBinding;

import mcare.McareItem;

public final class InsuranceAdapter extends RecyclerView.Adapter {
    @NotNull
    private final kotlin.jvm.functions.Function1 onSelect;
    @NotNull
    private final ArrayList items = new ArrayList();

    public InsuranceAdapter(@NotNull kotlin.jvm.functions.Function1 onSelect) {
        super();
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        this.onSelect = onSelect;
    }

    @Override
    @NotNull
    public InsuranceAdapter.InsuranceViewHolder onCreateViewHolder(@NotNull ViewGroup parent,int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds item views itself and rejects a view
        // that already has a parent.
        InsuranceItemBinding binding = InsuranceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        InsuranceViewHolder vh = new InsuranceViewHolder(binding);
        View itemView = vh.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The listener is set once per holder, not per bind, so it captures no position;
        // dispatchSelect resolves the position when the click happens.
        ViewExtensions.setOnClick(itemView, view -> dispatchSelect(vh, this, (View) view));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates InsuranceViewHolder, so
        // this cast matches.
        bindItem((InsuranceViewHolder) holder, position);
    }

    public void bindItem(@NotNull InsuranceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Elements must be McareItem; anything else fails with ClassCastException in the
        // cast below.
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        holder.bind((McareItem) item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setItems(@NotNull List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter. An empty list leaves zero rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private static final Unit dispatchSelect(InsuranceViewHolder holder, InsuranceAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Position -1 means the holder is no longer tied to an item, for example after a removal
        // not yet laid out. The tap is then ignored rather than indexing the list with -1.
        if (holder.getBindingAdapterPosition() != -1) {
            Object obj = adapter.items.get(holder.getBindingAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            McareItem insuranceItem = (McareItem) obj;
            adapter.onSelect.invoke(insuranceItem);
        }
        return Unit.INSTANCE;
    }

    public static final class InsuranceViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final InsuranceItemBinding binding;

        public InsuranceViewHolder(@NotNull InsuranceItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(@NotNull McareItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            binding.tvName.setText(data.getName());
            // The description text is built from the item code alone and then rendered from HTML
            // into styled text.
            binding.tvDescription.setText(HtmlTextUtils.toSpanned(PlanInfo.build(false, null, data.getCode())));
            TextView textView = binding.tvPrice;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // Groups digits with the default locale's separator and appends 원. For example, price
            // 12900 becomes 12,900원 where that separator is a comma.
            String str = String.format("%,d원", Arrays.copyOf(new Object[]{Integer.valueOf(data.getPrice())}, 1));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            textView.setText(str);
        }
    }
}
