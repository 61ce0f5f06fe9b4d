/*
 * Shows a dialog listing welfare discounts fetched from the server, one row per item in a
 * RecyclerView. The fragment's listener is handed to DiscountAdapter when the response arrives. A
 * row tap reports its name, detail and code, and the listener's return value decides whether the
 * dialog closes. Cancel reports nulls and zero, while the close button only dismisses. onStart
 * sizes the window from the screen size minus dimension resources and gives it a transparent
 * background.
 */
package app.form;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DiscountItemBinding;
import app.databinding.DiscountSelectBinding;

import app.consulting.ApiCallbackTask;
import app.consulting.ApiResult;

import app.plan.DiscountDetail;
import app.plan.DiscountItem;

import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.ArrayList;

public class DiscountSelectFragment extends BaseDialog {

  /**
   * Must be set before the server response arrives, because the adapter copies it only then.
   */
  DiscountSelectionListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    DiscountSelectBinding binding = DiscountSelectBinding.inflate(inflater);
    binding.titleText.setText("복지할인 선택");

    LinearLayoutManager mgr = new LinearLayoutManager(getContext());
    binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), mgr.getOrientation()));
    binding.recyclerView.setLayoutManager(mgr);
    // Cancel and close share this handler; only cancel tells the listener, with null name and
    // detail and a code of 0.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel && listener != null) {
          listener.onDiscountSelected(null, null, 0);
        }
        dismiss();
      }
    };
    binding.buttonCancel.setOnClickListener(clickListener);
    binding.buttonClose.setOnClickListener(clickListener);
    // 복지할인 목록을 API로 부터 가져오기
    new ApiCallbackTask(getContext()) {
      @Override
      public void onResponse(int i, ApiResult r) {
        // On status "Y" the list is turned into an array for the adapter; any other status shows a
        // toast and closes the dialog.
        ArrayList list = r.getList();
        if (r.getStatus().equals("Y")) {
          DiscountItem[] items = (DiscountItem[]) list.toArray(new DiscountItem[list.size()]);
          DiscountAdapter adapter = new DiscountAdapter(getContext(), items);
          // The adapter keeps its own copy of the listener, so calling setListener on the fragment
          // afterwards does not reach it.
          adapter.setListener(DiscountSelectFragment.this.listener);
          binding.recyclerView.setAdapter(adapter);
        } else {
          ToastUtil.show(getContext(), "등록된 복지할인이 없습니다.");
          DiscountSelectFragment.this.dismiss();
        }
      }
    }.execute(true, true);
    return binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Width is screen width minus one dimension resource and height is screen height minus
    // another, written into the window's attribute object.
    getDialog().getWindow().getAttributes().width = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(2131165279);
    getDialog().getWindow().getAttributes().height = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(2131165289);
    // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
  }

  public void setListener(DiscountSelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Called for both a row tap and cancel; a cancel's return value is ignored because that handler
   * always dismisses.
   */
  public static interface DiscountSelectionListener {
    /**
     * 복지할인이 선택되거나 취소된 경우 호출되며, 취소된 경우 name, detail 은 null.
     *
     * @return true면 선택창을 닫음
     */
    boolean onDiscountSelected(String name, DiscountDetail detail, int views);
  }

  public static class DiscountFragmentFactory {
    public DiscountSelectFragment create() {
      return new DiscountSelectFragment();
    }
  }

  /**
   * Binds a fixed array of items; its length is the item count and it never changes after
   * construction.
   */
  class DiscountAdapter extends RecyclerView.Adapter {

    private Context context;
    private DiscountItem[] items;
    DiscountSelectionListener listener;

    class DiscountViewHolder extends RecyclerView.ViewHolder {
      TextView nameView, detailView, amountView;

      public DiscountViewHolder(DiscountItemBinding binding) {
        super(binding.getRoot());
        nameView = binding.nameText;
        detailView = binding.detailText;
        amountView = binding.amountText;
        // The row is inflated without a parent, so it gets explicit layout params here: full width
        // and content height.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
    }

    public DiscountAdapter(Context context, DiscountItem[] items) {
      this.context = context;
      this.items = items;
    }

    /**
     * Detail and amount views are hidden when their text is empty, so a row can show just the
     * name.
     */
    public void bindItem(DiscountViewHolder holder, int position) {
      DiscountItem item = items[position];
      holder.nameView.setText(item.getName());
      holder.detailView.setText(item.getDescription());
      holder.amountView.setText(item.getAmount());
      if (item.getDescription().isEmpty()) {
        holder.detailView.setVisibility(View.GONE);
      } else {
        holder.detailView.setVisibility(View.VISIBLE);
      }
      if (item.getAmount().isEmpty()) {
        holder.amountView.setVisibility(View.GONE);
      } else {
        holder.amountView.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      DiscountItemBinding binding = DiscountItemBinding.inflate(layoutInflater);
      DiscountViewHolder viewHolder = new DiscountViewHolder(binding);
      binding.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time, so the tapped row maps to the item currently bound
          // there.
          DiscountItem item = items[viewHolder.getBindingAdapterPosition()];
          if (listener != null) {
            // True closes the dialog; false keeps it open so another row can be tried.
            if (listener.onDiscountSelected(item.getName(), item.getDetail(), item.getCode())) {
              DiscountSelectFragment.this.dismiss();
            }
          } else {
            // With no listener any tap just closes the dialog.
            outerFragment().dismiss();
          }
        }
      });
      return viewHolder;
    }

    public void setListener(DiscountSelectionListener listener) {
      this.listener = listener;
    }

    @Override
    public int getItemCount() {
      return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder reusableHolder, int position) {
      bindItem((DiscountViewHolder) reusableHolder, position);
    }

    /**
     * Gives the adapter's click code a plain reference to the enclosing dialog.
     */
    final DiscountSelectFragment outerFragment() {
      return DiscountSelectFragment.this;
    }
  }
}
