/*
 * Abstract base for dialogs that let the user pick items and then run one of four OutputMode
 * actions on them. ArgsBuilder subclasses create the concrete fragment and pack carrier and mode
 * values into its arguments, which onViewCreated reads back. Each output button's listener
 * continues to onItemSelected with its mode only while at least one child of itemContainer is
 * selected. Subclasses supply the title, the footer text refreshed after each selection change,
 * and the item views; formatTelecomText and formatSummary turn Device lists into display strings.
 */
package app.form;

import app.pdf.PdfGenerateTask;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import app.util.BaseClickListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.BasePlanSummary;
import app.plan.Device;
import app.plan.FormConfig;

import app.databinding.ShareBinding;
import app.databinding.ViewBindings;

import telecom.Carrier;
import app.manual.MenuDialog;
import app.sorting.ListSorter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class TelecomShareFragment extends BaseDialog {
	protected abstract String getTitleText();

	protected abstract String  getFooterText();
	
	/**
	 * Subclasses only supply createFragment; the setters are called before build, which attaches
	 * the bundle to the new fragment.
	 */
	public abstract static class  ArgsBuilder {
		Carrier telecom;
		Carrier subTelecom;
		boolean mobileMode;
		boolean onlyMobileMain;
		boolean preview;
		
		public ArgsBuilder(boolean mobileMode) {
			super();
			this.mobileMode = mobileMode;
		}

		protected abstract TelecomShareFragment createFragment();
		
		public TelecomShareFragment build() {
			TelecomShareFragment opd = createFragment();
			opd.setArguments(toBundle());
			return opd;
		}

		/**
		 * Keys must match the ones read in onViewCreated; a null carrier is stored as null.
		 */
		public Bundle toBundle() {
			Bundle args = new Bundle();

			args.putSerializable("telecom",telecom);
			args.putSerializable("subTelecom",subTelecom);
			args.putBoolean("isMobileMode", mobileMode);
			args.putBoolean("_P_IS_ONLY_MOBILE_MAIN_MODE",onlyMobileMain);

			return args;
		}
		
		public void setPreview(boolean preview) {
			this.preview = preview;
		}

		public void setOnlyMobileMain(boolean onlyMobileMain) {
			this.onlyMobileMain = onlyMobileMain;
		}
		
		public void setSubTelecom(Carrier subTelecom) {
			this.subTelecom = subTelecom;
		}
		
		public void setTelecom(Carrier telecom) {
			this.telecom = telecom;
		}
	}
	
	protected ShareBinding binding;
	protected BasePlanSummary selectedListener;
	public Carrier telecom;
	public Carrier subTelecom;
	public boolean mobileMode;
	boolean onlyMobileMain = false;
	
	boolean resumed = false;

	protected abstract void onItemSelected(PdfGenerateTask.OutputMode mode);

	/**
	 * Close button: hides the keyboard before dismissing.
	 */
	private void onShareClick(View view) {
		StringUtils.hideKeyboard(getActivity());

		dismiss();
	}
	
	private void onMenuClick(View view) {
		MenuDialog.Companion.newInstance("출력 메뉴얼").show(getChildFragmentManager(),MenuDialog.class.getName());
	}
	
	/**
	 * Groups devices into "Category(names)" runs. Example: sorted A/x (1), A/y (1), B/z (2) gives
	 * "A(x, y), B(z 2장)". A run ends when the next category differs, so equal categories that are
	 * not adjacent after ListSorter.sort form separate groups; a null list gives an empty string.
	 */
	protected String formatTelecomText(List<Device> devices) {
		if (devices==null) return "";
		
		StringBuilder  result = new StringBuilder();
		List<Device> sorted = ListSorter.sort(devices);
		for (int i = 0;i<sorted.size();i++) {
			if (i ==0 || !sorted.get(i).getCategory().equals(sorted.get(i-1).getCategory())) {
				if (i>0) result.append(", ");
				result.append(sorted.get(i).getCategory()).append("(");
			}
			
			if (sorted.get(i).getCount()==1) {
				result.append(sorted.get(i).getName());
			} else {
				Device d = sorted.get(i);
				result.append(sorted.get(i).getName()).append(" ").append(d.getCount()).append("장");
			}
			
			if (i ==sorted.size()-1 || !sorted.get(i).getCategory().equals(sorted.get(i+1).getCategory())) {
				result.append(")");
			}
			
			// A comma inside a group is added only when the next device shares the category; the
			// comma between groups comes from the header branch.
			if (i<sorted.size()-1 && sorted.get(i).getCategory().equals(sorted.get(i+1).getCategory())) result.append(", ");
		}

		return result.toString();
	}
	
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		StringUtils.hideKeyboard(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle state) {
		binding = ShareBinding.inflate(inflater, parent,false);
		return binding.getRoot();
	}
	
	/**
	 * Updates one item's selected flag and check icon, then refreshes the footer so getFooterText
	 * can reflect the new selection.
	 */
	protected void setSelectedState(View view , boolean selected) {
		view.setSelected(selected);
		ViewBindings.bind(view).checkIcon.setVisibility(selected? View.VISIBLE : View.GONE);
		
		setInfoText(getFooterText());
	}
	
	protected void setItemLabel(View item,int iconId,String label) {
		ViewBindings.bind(item).iconImage.setImageResource(iconId);
		ViewBindings.bind(item).labelText.setText(label);
	}
	
	/**
	 * The scan runs at click time, so it follows setSelectedState. With nothing selected, the
	 * toast wording depends on whether the clicked view is btnPreview, btnShare or another button.
	 */
	protected BaseClickListener createClickListener(PdfGenerateTask.OutputMode mode) {
		return new BaseClickListener() {
			@Override
			public void onSingleClick(View view) {
				boolean selected = false;
				for (int i=0;i<binding.itemContainer.getChildCount();i++) {
					if (binding.itemContainer.getChildAt(i).isSelected()) {
						selected = true;
						break;
					}
				}
				
				if (selected) onItemSelected(mode);
				else {
					String action = view==binding.btnPreview ? "미리보기" : view==binding.btnShare ? "공유" : "출력";
					ToastUtil.show(getContext(), action+"하실 항목을 선택해주세요");
				}
			}
		};
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		binding = null;
	}
	
	/**
	 * Moves the FormConfig from the previous listener to the new one; the first listener set gets
	 * null, and passing null drops the config.
	 */
	public void setSelectionListener(BasePlanSummary listener) {
		FormConfig config = null;
		if (selectedListener!=null) config = selectedListener.getFormConfig();
		selectedListener = listener;
		if (selectedListener!=null) selectedListener.setFormConfig(config);
	}
	
	/**
	 * Centered only when the rendered HTML is empty, otherwise start-aligned.
	 */
	protected void setInfoText(String msg) {
		binding.infoText.setText(Html.fromHtml(msg));
		if (binding.infoText.length()==0) binding.infoText.setGravity(Gravity.CENTER);
		else binding.infoText.setGravity(Gravity.START);
	}


	@Override
	public void onResume() {
		super.onResume();
		resumed = false;
	}
	
	@Override
	public void onViewCreated(View view,Bundle state) {
		super.onViewCreated(view,state);

		
		setCancelOnTouchOutside(false);
		
		// Values always come from getArguments(), under the keys written by toBundle.
		state = getArguments();
		if (state != null) {
			telecom = StringUtils.getSerializable(state, "telecom", Carrier.class);
			subTelecom = StringUtils.getSerializable(state, "subTelecom", Carrier.class);
			mobileMode = state.getBoolean("isMobileMode");
			onlyMobileMain = state.getBoolean("_P_IS_ONLY_MOBILE_MAIN_MODE");
		}

		
		// Each output button gets its own listener bound to one OutputMode.
		binding.btnPreview.setOnClickListener(createClickListener(PdfGenerateTask.OutputMode.PREVIEW));
		binding.btnFramework.setOnClickListener(createClickListener(PdfGenerateTask.OutputMode.FRAMEWORK));
		binding.btnPc.setOnClickListener(createClickListener(PdfGenerateTask.OutputMode.PC));
		binding.btnShare.setOnClickListener(createClickListener(PdfGenerateTask.OutputMode.SHARE));

		binding.titleText.setText(getTitleText());
		
		binding.btnClose.setOnClickListener(v->onShareClick(v));
		binding.btnManual.setOnClickListener(v->onMenuClick(v));
	}
	
	@Override
	protected int getDialogWidth() {
		// Full screen width minus the larger of dlg_h_margin and twice the status bar height;
		// requireNonNull makes a missing dialog fail here instead of at getWindow.
		int widthMargin = Math.max(getResources().getDimensionPixelSize(R.dimen.dlg_h_margin), StringUtils.getStatusBarHeight(context)*2);
		Dialog dialog = getDialog();
		Objects.requireNonNull(dialog);
		return StringUtils.getScreenWidth(dialog.getWindow().getWindowManager())-widthMargin;
	}
	
	@Override
	protected int getDialogHeight() {
		int widthMargin = Math.max(getResources().getDimensionPixelSize(R.dimen.dlg_h_margin), StringUtils.getStatusBarHeight(context)*2);
		Dialog dialog = getDialog();
		Objects.requireNonNull(dialog);
		return StringUtils.getScreenHeight(dialog.getWindow().getWindowManager())-widthMargin;
	}

	/**
	 * Joins the names of devices with a positive count, in list order. Example: counts a=0, b=1,
	 * c=3 give "b, c 3장", or "b, c" with supressCount; the builder-length check keeps out a
	 * leading comma when earlier entries were skipped.
	 */
	protected String formatSummary(ArrayList<Device>summary,boolean supressCount) {
		StringBuilder builder = new StringBuilder();
		if (summary!=null) {
			for (int i=0;i<summary.size();i++) {
				if (summary.get(i).getCount()>0) {
					if (i>0 && builder.length()>0) builder.append(", ");
					builder.append(summary.get(i).getName());
					if (summary.get(i).getCount()>1 && !supressCount) builder.append(" ").append(summary.get(i).getCount()).append("장");
				}
			}
		}
		
		return builder.toString();
	}
}
