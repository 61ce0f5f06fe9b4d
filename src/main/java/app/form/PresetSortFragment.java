/*
 * Dialog that loads the saved presets, lets the user reorder them by dragging and sends the new
 * order to the server. onCreateView starts the list request, and its response builds the
 * RecyclerView, adapter and ItemTouchHelper; the helper's move callback swaps rows in the
 * adapter's list. The Apply button pairs each item's idx in the dragged order with the sort values
 * kept from the loaded order, posts them, closes the dialog and reports the reply through
 * SortAppliedListener. presetMode picks the request type, the holder class and the idx parameter
 * name.
 */
package app.form;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.R;
import app.consulting.ApiResult;
import app.consulting.BasePresetPage;
import app.databinding.ItemBinding;
import app.databinding.PresetSortBinding;
import app.plan.ItemData;
import app.util.DividerDecoration;
import app.util.StringUtils;
import telecom.Carrier;

import java.util.ArrayList;
import java.util.Collections;

public class PresetSortFragment extends BaseDialog {
	public interface SortAppliedListener {public void onSortApplied();}
	
	/**
	 * Null before onCreateView and after onDestroyView; the list response checks it before
	 * touching any view.
	 */
	private PresetSortBinding binding;
	private boolean presetMode;
	/**
	 * Set in setupRecyclerView before the adapter is attached, so it exists whenever a holder's
	 * drag handle is touched.
	 */
	private ItemTouchHelper itemTouchHelper;
	/**
	 * Called when the sort request gets a reply; it is not null-checked, so it must be set before
	 * Apply is pressed.
	 */
	private SortAppliedListener sortListener;
	
	private void onCloseClick(View view) {
		dismiss();
	}
	
	/**
	 * The adapter is built only once the list response arrives, so the list stays empty until
	 * then. An empty response shows emptyView in place of the list; a response after the dialog
	 * closed is dropped.
	 */
	private void loadPresets() {
		// A fresh list per load; the response appends to it and hands this same instance to the
		// adapter as its source list, which drag moves then reorder in place.
		ArrayList<ItemData> allItems = new ArrayList<>();
		new BasePresetPage(requireContext(),presetMode, BasePresetPage.Action.PRESET_LIST) {
			@Override
			public void onResponse(int index, ApiResult apiResult) {
				if (binding == null) return;
				ArrayList<ItemData> items = apiResult.getList();

				allItems.addAll(items);
				setupRecyclerView(presetMode,allItems);
				// Visibility follows the size of this response only, so an empty reply hides the
				// list and shows emptyView.
				toggleEmptyView(items.size()==0);
			}
		}.setRefreshing(true,true);
	}
	
	private void setupRecyclerView(boolean mode,ArrayList<ItemData> items) {
		RecyclerView recycler = binding.recyclerView;
		
		// Turns off change animations for rebinds of a row; moves still animate.
		if (recycler.getItemAnimator()!=null && recycler.getItemAnimator() instanceof SimpleItemAnimator) {
			((SimpleItemAnimator)recycler.getItemAnimator()).setSupportsChangeAnimations(false);
		}
		
		recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
		recycler.addItemDecoration(new DividerDecoration(0xFFD7D7D7,getResources().getDimensionPixelSize(R.dimen.recycler_divider_weight)));
		
		ItemAdapter adapter = new ItemAdapter(mode,items);
		
		// The move callback gets the adapter as its ItemMovePredicate, so each accepted move goes
		// through ItemAdapter.canMove.
		itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(adapter));
		itemTouchHelper.attachToRecyclerView(recycler);
		recycler.setAdapter(adapter);
	}
	
	private void toggleEmptyView(boolean show) {
		binding.recyclerView.setVisibility(!show?View.VISIBLE:View.INVISIBLE);
		binding.emptyView.setVisibility(show?View.VISIBLE:View.INVISIBLE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle state) {
		binding = PresetSortBinding.inflate(inflater);
		
		loadPresets();
		
		binding.btnClose.setOnClickListener(v->onCloseClick(v));
		
		return binding.getRoot();
	}
	
	/**
	 * Must be called before the view is created, since onCreateView starts the list request with
	 * this value.
	 */
	public void setPresetMode(boolean mode) {
		this.presetMode = mode;
	}
	
	public void setSortListener(SortAppliedListener listener) {
		this.sortListener = listener;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}
	
	@Override
	protected int getDialogWidth() {
		// The margin is the larger of dlg_h_margin and twice the status bar height; e.g. a 1080 px
		// screen, 48 px dimen and 60 px status bar give 1080 - 120 = 960 px.
		int widthMargin = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.dlg_h_margin), StringUtils.getStatusBarHeight(requireContext())*2);
		return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager())-widthMargin;
	}
	
	@Override
	protected int getDialogHeight() {
		int widthMargin = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.dlg_h_margin), StringUtils.getStatusBarHeight(requireContext())*2);
		// Half the screen height minus the same margin; e.g. a 2000 px screen and 120 px margin
		// give (int)(1000 - 120) = 880 px.
		return (int)(StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager())*0.5-widthMargin);
	}
	
	/**
	 * Binds one ItemData row: carrier logo, optional sub-carrier badge and title. The two
	 * subclasses add nothing, so they differ only in which class onCreateViewHolder picks.
	 */
	abstract static class BaseItemHolder extends RecyclerView.ViewHolder {
		private final ItemBinding binding;
		
		public BaseItemHolder(ItemBinding b) {
			super(b.getRoot());
			binding = b;
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set here because the
			// binding is inflated without a parent.
			itemView.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
		}
		
		private void bindData(ItemData data) {
			int resId = getIconRes(data.getTelecom());
			binding.telecomIcon.setImageResource(resId);
			if (data.getSubTelecom()==null) binding.subTelecomIcon.setVisibility(View.GONE);
			else {
				binding.subTelecomIcon.setVisibility(View.VISIBLE);
				// SKT and KT have their own badges; any other non-null carrier falls through to
				// the lgs drawable.
				int telecomResId  =data.getSubTelecom() == Carrier.SKT? R.drawable.sks : data.getSubTelecom()== Carrier.KT? R.drawable.kts : R.drawable.lgs;
				binding.subTelecomIcon.setImageResource(telecomResId);
			}
			// A null or empty title is shown as a fixed placeholder text.
			binding.titleText.setText(StringUtils.isEmpty(data.getTitle())?"제목없음":data.getTitle());
		}
		
		protected int getIconRes(Carrier telecom) {
			return telecom.getLogoRes();
		}
	}
	
	static class ItemViewHolder extends BaseItemHolder {
		public ItemViewHolder(ItemBinding b) {
			super(b);
		}
	}
	
	static class AltItemViewHolder extends BaseItemHolder {
		public AltItemViewHolder(ItemBinding b) {
			super(b);
		}
	}
	
	/**
	 * Holds two lists: sourceItems, the shared list that drags reorder and binding reads, and
	 * items, a copy of the loaded order that nothing here changes.
	 */
	class ItemAdapter extends RecyclerView.Adapter<BaseItemHolder> implements ItemMoveCallback.ItemMovePredicate {
		boolean presetMode;
		ArrayList<ItemData> sourceItems;
		ArrayList<ItemData> items = new ArrayList<>();
		
		public ItemAdapter(boolean mode,ArrayList<ItemData> source) {
			super();
			presetMode = mode;
			sourceItems = source;
			
			items.addAll(sourceItems);
		}
		
		@Override
		public void onBindViewHolder(BaseItemHolder holder,int i) {
			BaseItemHolder vh = holder;
			// Binds from sourceItems, the list canMove reorders, so rows show the dragged order.
			vh.bindData(sourceItems.get(i));
		}
		
		@Override
		public BaseItemHolder onCreateViewHolder(ViewGroup parent,int viewType) {
			BaseItemHolder itemHolder = presetMode?new PresetSortFragment.AltItemViewHolder(ItemBinding.inflate(LayoutInflater.from(requireContext()))):new PresetSortFragment.ItemViewHolder(ItemBinding.inflate(LayoutInflater.from(requireContext())));
			itemHolder.binding.dragHandle.getBackground().setColorFilter(0xFFAAAAAA, PorterDuff.Mode.SRC_IN);
			itemHolder.binding.dragHandle.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view,MotionEvent motionEvent) {
					if (motionEvent.getActionMasked()==MotionEvent.ACTION_DOWN) {
						// Starting the drag on the handle's ACTION_DOWN lets a row move without a
						// long press; returning false leaves the touch event to other handlers.
						itemTouchHelper.startDrag(itemHolder);
					}
					return false;
				}
			});
			
			// Sends the indexes in the current order together with the sort values of the original order
			binding.btnApply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					StringBuilder oldBuilder = new StringBuilder();
					StringBuilder newBuilder = new StringBuilder();
					 // Example: loaded A (idx 5, sort 1) and B (idx 7, sort 2), with B dragged
					 // above A, give sourceItems [B, A] and items [A, B], so the ids sent are
					 // "7,5" and sort_arr is "1,2".
					 for (int i=0;i<sourceItems.size();i++) {
					 	if (oldBuilder.length()>0) oldBuilder.append(",");
					 	oldBuilder.append(sourceItems.get(i).getIdx());
					 }
					 
					 for (int i=0;i<items.size();i++) {
					 	if (newBuilder.length()>0) newBuilder.append(",");
					 	newBuilder.append(items.get(i).getSort());
					 }
					 
					 BasePresetPage apiInterface =new BasePresetPage(requireContext(),presetMode, BasePresetPage.Action.PRESET_SORT) {
						 @Override
						 public void onResponse(int index, ApiResult apiResult) {
							// Runs for any reply, with no check of the result code.
							sortListener.onSortApplied();
						 }
					 };
					 if (presetMode) apiInterface.putParam("BMC_idx_arr",oldBuilder.toString());
					 else apiInterface.putParam("BMCC_idx_arr",oldBuilder.toString());
					 apiInterface.putParam("sort_arr",newBuilder.toString());
					 apiInterface.setRefreshing(true,false);
					 // The dialog closes right after the request is sent, without waiting for its
					 // reply.
					 PresetSortFragment.this.dismiss();
				}
			});
			
			return itemHolder;
		}
		
		@Override
		public int getItemCount() {
			return sourceItems==null ?  0 : sourceItems.size();
		}
		
		@Override
		public boolean canMove(int from,int to) {
			// Swaps only the two given positions and always accepts the move, so the order stays
			// right when each call moves a row by one place.
			Collections.swap(sourceItems,from,to);
			notifyItemMoved(from,to);
			return true;
		}
		
	}
}
