/*
 * Builds and drives the form-setup dialog for a telecom document, binding the input-mode,
 * subscription-kind, plan and carrier option buttons, the name, phone and seller-address fields
 * and the payment line, then filling them from the plan summary passed in the arguments. Selection
 * state lives on the views themselves, through isSelected plus tags holding JoinType, Carrier or
 * FormConfig values, and setSelectedState keeps the checkbox drawable in step with it.
 * onViewCreated binds the views and calls setupViews. onTelecomSelected starts FormLoadThread,
 * whose callbacks add the form-group buttons and settings and then call restoreSelection or
 * loadHistory. getPrintData reads the selections back into a FormData, and submitSelection pushes
 * settings and input mode into the child form fragment's arguments.
 */
package app.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import app.plan.BasePlanSummary;
import app.plan.DialogParams;
import app.plan.Device;
import app.plan.FontConfig;
import app.plan.FormConfig;
import app.plan.FormData;
import app.plan.JoinType;
import app.plan.PlanCategory;
import app.plan.PlanOffer;

import app.util.ConfigUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import telecom.Carrier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseFormFragment extends BaseTelecomFragment {
	/**
	 * Option for filling the form in for the customer; its selection enables the editable fields,
	 * and getPrintData stores it as the mAutoInputApply preference.
	 */
	View autoInputView;
	private LinearLayout subscriptionContainer;
	private TextView disclaimerView;
	/**
	 * Plan summary from the "data" argument; it supplies the initial name, phone, carrier, payment
	 * and subscription values and is replaced through setFormData.
	 */
	BasePlanSummary formData;
	/**
	 * Filled in setupCarrierOptions in the order SKT, KT, LG, hand-entered; refreshForm and
	 * getPrintData search it by tag and by selection.
	 */
	View[] carrierViews;
	protected EditText nameEdit;
	protected EditText phoneEdit;
	protected EditText sellerAddressEdit;
	/**
	 * Read from the arguments in onCreate and saved in buildStateBundle; the option listeners work
	 * from autoInputView's selection instead.
	 */
	boolean autoInputMode= true;
	private TextView paymentMethodView;
	/**
	 * Form group to restore: when it is null after loading, restoreSelection picks one from the
	 * product, otherwise loadHistory re-selects it; getPrintData overwrites it with the current
	 * pick.
	 */
	FormConfig defaultFormGroup;
	/**
	 * Font and guide settings, filled by SettingLoadCallback or the settings dialog and forwarded
	 * to the form fragment as _P_SETTING.
	 */
	FontConfig settingData;
	/**
	 * Holds the form-group buttons added by FormGroupLoadCallback; each child's tag is a
	 * FormConfig.
	 */
	LinearLayout formGroupContainer;
	TextView paymentNoteView;
	private View firstPlanView;
	private View secondPlanView;
	private View carrierSktView;
	private View carrierKtView;
	private View carrierLgView;
	private View directCarrierView;
	private View manualInputView;
	/**
	 * Opens the settings dialog for btn_list2; saving there calls onSettingChanged, which
	 * resubmits the selection with the new settings.
	 */
	private void onDialogButtonClick(View v) {
		switch (v.getId()) {
			case R.id.btn_list2:
				FormSettingsFragment fragment = new FormSettingsFragment.Factory().create();
				fragment.setSaveListener(this::onSettingChanged);
				fragment.show(getChildFragmentManager(),FormSettingsFragment.class.getSimpleName());
				break;
		}
	}

	/**
	 * Attached only when auto input is allowed, in which case setupDisclaimer shrinks this view to
	 * zero size.
	 */
	private void onDisclaimerClick(View v) {
		ToastUtil.show(getContext(),"서식지 유형을 선택해주세요.");
	}

	/**
	 * Sets the selection and, for enabled views only, shows or clears the checkbox drawable on the
	 * option's label; a disabled view's drawable is left as it is.
	 */
	private void setSelectedState(View v, boolean selected) {
		v.setSelected(selected);
		if(v.isEnabled())
			getLabelView(v).setCompoundDrawablesWithIntrinsicBounds(selected? R.drawable.checkbox_selected:0,0,0,0);
	}

	/**
	 * Leaves at most selectedView selected among the children and deselects the rest; passing
	 * selected=false, or a view not in the container, clears them all.
	 */
	void selectChild(ViewGroup container, View selectedView, boolean selected) {
		for (int i=0; i<container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			setSelectedState(child, child.equals(selectedView) && selected);
		}
	}

	/**
	 * Same rule as selectChild, applied to a fixed array of views.
	 */
	void selectSingle(View[] views, View selectedView, boolean selected) {
		for (View v : views)
			setSelectedState(v, v.equals(selectedView) && selected);
	}

	private void setInfoVisible(boolean visible) {
		if (visible)
			getView().findViewById(R.id.layout_form_info).setVisibility(View.VISIBLE);
		else
			getView().findViewById(R.id.layout_form_info).setVisibility(View.GONE);
	}

	private void setupAutoInputOptions() {
		View[] views = new View[] { manualInputView, autoInputView };
		// Auto input is the default, because only a stored value of exactly "N" selects manual
		// input; only the chosen view is marked here.
		setSelectedState(!ConfigUtils.getString(getContext(), "mAutoInputApply").equals("N")? autoInputView:manualInputView, true);
		autoInputView.setBackgroundResource(R.drawable.button_left);
		manualInputView.setBackgroundResource(R.drawable.button_right);
		setViewText(manualInputView, "미기입");
		setViewText(autoInputView, "기입");

		// Both options share one listener, so onPlanOptionSelected can switch between them.
		View.OnClickListener listener = v-> onPlanOptionSelected(views, v);
		for (int i=0; i<views.length; i++)
			views[i].setOnClickListener(listener);
	}

	private void setupCarrierOptions(boolean visible) {
		// The array is built even when the carrier row is hidden, because refreshForm and
		// getPrintData still read it.
		carrierViews = new View[] { carrierSktView, carrierKtView, carrierLgView, directCarrierView };
		if (visible) {
			// The last option has no carrier and is entered by hand
			Carrier[] carriers = new Carrier[] { Carrier.SKT, Carrier.KT, Carrier.LG, null };
			for (int i=0; i<carrierViews.length; i++) {
				// Outer buttons get the rounded left and right backgrounds and inner ones the
				// centre; with four options the result is left, center, center, right.
				int res = i== 0 ? R.drawable.button_left :
						i==carrierViews.length-1 ?
								R.drawable.button_right : R.drawable.button_center;
				carrierViews[i].setBackgroundResource(res);
				// The tag carries the Carrier so refreshForm can match a saved carrier name; the
				// hand-entered option keeps a null tag.
				carrierViews[i].setTag(carriers[i]);
				setViewText(carrierViews[i], carriers[i]==null? "MVNO(직접입력)" : carriers[i].getDisplayName());
			}

			View.OnClickListener carrierListener = this::onCarrierSelected;
			for (int i=0; i<carrierViews.length; i++)
				carrierViews[i].setOnClickListener(carrierListener);
		}
		else
			getView().findViewById(R.id.layout_form_carrier).setVisibility(View.GONE);
	}

	private void setupPlanOptions(boolean visible) {
		if (visible) {
			View[] views = new View[] { firstPlanView, secondPlanView };
			secondPlanView.setBackgroundResource(R.drawable.button_left);
			firstPlanView.setBackgroundResource(R.drawable.button_right);
			setViewText(firstPlanView, "미기입");
			// The first plan starts selected.
			selectSingle(views, firstPlanView, true);
			setViewText(secondPlanView, "기입");
			for (int i=0; i<views.length; i++)
				views[i].setOnClickListener(v->onPlanSelected(views, v));
		}
		else
			getView().findViewById(R.id.layout_form_plan).setVisibility(View.GONE);
	}

	private void setViewText(View v, String value) {
		getLabelView(v).setText(value);
	}

	private void setupSubscriptionTypes(boolean visible) {
		if (visible) {
			// Copied into an ArrayList because Arrays.asList is fixed-size and the first kind is
			// removed next.
			List<JoinType> kinds = new ArrayList<>(Arrays.asList(JoinType.kindsFor(telecom)));
			if (kinds.size()!=0) {
				// The first kind is not offered as a button; the remaining kinds are laid out left
				// to right with equal weight.
				kinds.remove(0);
				for (int i=0; i<kinds.size(); i++) {
					View optionView = createOptionView(kinds.get(i).getLabel());
					int res = i==0 ? R.drawable.button_left :
							i==kinds.size()-1 ?
									R.drawable.button_right : R.drawable.button_center;
					optionView.setBackgroundResource(res);
					optionView.setTag(kinds.get(i));
					optionView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
					optionView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping the selected kind clears every kind, so none may be
							// selected; getPrintData then records JoinType.NONE.
							selectChild(subscriptionContainer, v, !v.isSelected());
						}
					});
					subscriptionContainer.addView(optionView);
				}
				// For a purchased mobile product, the button matching its change type is
				// preselected by position: NEW is the first child, MNP the second and CHANGE the
				// third, while any other type passes null and clears them all.
				if (formData instanceof PlanOffer && isMobile() && !((PlanOffer)formData).isUnpurchased()) {
					View selectedView = ((PlanOffer) formData).getProduct().getChangeType()== JoinType.NEW ? subscriptionContainer.getChildAt(0) :
							((PlanOffer) formData).getProduct().getChangeType()== JoinType.MNP ? subscriptionContainer.getChildAt(1) :
											((PlanOffer) formData).getProduct().getChangeType()== JoinType.CHANGE ?
													subscriptionContainer.getChildAt(2) : null;
					selectChild(subscriptionContainer, selectedView, true);
				}
			}
			else
				getView().findViewById(R.id.layout_form_subscription).setVisibility(View.GONE);
		}
		else
			getView().findViewById(R.id.layout_form_subscription).setVisibility(View.GONE);
	}

	/**
	 * Switches every option and input between editable and greyed out (text 0xFF333333 versus
	 * 0xFFAAAAAA). Disabling clears the typed fields and the payment tag and note. Enabling fills
	 * phone and seller address only when they are empty, so user edits survive. Both paths hide
	 * the disclaimer and scroll to the top.
	 */
	void setFormEnabled(boolean enabled) {
		getView().findViewById(R.id.textview_form_required).setFocusable(true);
		getView().findViewById(R.id.textview_form_required).setFocusableInTouchMode(true);
		disclaimerView.setVisibility(View.GONE);
		ArrayList<View> views = new ArrayList<>();
		for (int i=0; i<subscriptionContainer.getChildCount(); i++) {
			views.add(subscriptionContainer.getChildAt(i));
		}
		views.add(secondPlanView);
		views.add(firstPlanView);
		views.add(carrierSktView);
		views.add(carrierKtView);
		views.add(carrierLgView);
		views.add(directCarrierView);
		for (View v : views) {
			v.setEnabled(enabled);
			// A disabled view loses its checkbox but keeps its selected state, so enabling again
			// redraws the checkbox.
			getLabelView(v).setCompoundDrawablesWithIntrinsicBounds(v.isSelected()&enabled? R.drawable.checkbox_selected:0,0,0,0);
			getLabelView(v).setEnabled(enabled);
		}
		paymentMethodView.setEnabled(enabled);
		paymentMethodView.setTextColor(enabled? 0xFF333333 : 0xFFAAAAAA);
		paymentMethodView.setHintTextColor(enabled? 0xFF333333 : 0xFFAAAAAA);
		nameEdit.setEnabled(enabled);
		phoneEdit.setEnabled(enabled);
		sellerAddressEdit.setEnabled(enabled);
		phoneEdit.setTextColor(enabled? 0xFF333333 : 0xFFAAAAAA);
		sellerAddressEdit.setTextColor(enabled? 0xFF333333 : 0xFFAAAAAA);
		paymentMethodView.setTextColor(enabled? 0xFF333333 : 0xFFAAAAAA);
		paymentNoteView.setEnabled(enabled);
		if (!enabled) {
			paymentMethodView.setTag(null);
			paymentMethodView.setText("");
			sellerAddressEdit.setText("");
			nameEdit.setText("");
			phoneEdit.setText("");
			paymentNoteView.setText("");
			paymentNoteView.setVisibility(View.GONE);
		}
		else {
			if (StringUtils.isEmpty(phoneEdit.getText()==null? "" : phoneEdit.getText().toString()))
				phoneEdit.setText(formData.getPhone());
			if (StringUtils.isEmpty(sellerAddressEdit.getText()==null? "" : sellerAddressEdit.getText().toString()))
				sellerAddressEdit.setText(loadSellerAddress(getContext()));
		}
		getView().findViewById(R.id.contentScroll).scrollTo(0, 0);
	}

	/**
	 * When auto input is allowed, the disclaimer is shrunk to zero size and left blank; otherwise
	 * it wraps a notice. The ConstraintSet is cloned before and applied after, so the constraints
	 * lost by replacing the layout params are put back.
	 */
	private void setupDisclaimer() {
		ConstraintSet constraintSet = new ConstraintSet();
		ConstraintLayout container = getView().findViewById(R.id.layout_form_autoinput_container);
		constraintSet.clone(container);
		if (isAutoInputAllowed()) {
			disclaimerView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
			disclaimerView.setText("");
			disclaimerView.setOnClickListener(this::onDisclaimerClick);
		}
		else {
			disclaimerView.setLayoutParams(new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT));
			disclaimerView.setText("기재사항이 없습니다.");
		}
		constraintSet.applyTo(container);
	}

	/**
	 * The seller-address heading and field show only when auto input is allowed.
	 */
	private void setPairVisible(boolean visible) {
		View[] pairViews = new View[] { getView().findViewById(R.id.textview_form_sellerrequired),
			getView().findViewById(R.id.layout_form_sellerdata) };
		for (int i=0; i<pairViews.length; i++)
			pairViews[i].setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Colours the text from the first "(" to its end, so "Name (required)" colours "(required)".
	 * The text must contain "(", because indexOf would return -1, which setSpan rejects.
	 */
	private void highlightParenthesis(TextView textView) {
		String text = textView.getText().toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorSelected)),
				text.indexOf("("), text.length(), 0);
		textView.setText(ssb);
	}

	private void setSectionVisible(boolean visible) {
		if (visible)
			getView().findViewById(R.id.layout_form_section).setVisibility(View.VISIBLE);
		else
			getView().findViewById(R.id.layout_form_section).setVisibility(View.GONE);
	}

	/**
	 * Inflated with no parent, so the caller sets the layout params and adds the view to a
	 * container.
	 */
	View createOptionView(String label) {
		View optionView = View.inflate(getContext(), R.layout.layout_custom_option, null);
		getLabelView(optionView).setText(label);
		return optionView;
	}

	/**
	 * Each option layout holds its text in textview_option_text, and the checkbox drawable is
	 * drawn on this label.
	 */
	TextView getLabelView(View view) {
		return view.findViewById(R.id.textview_option_text);
	}

	/**
	 * Returns the first selected child, or null when none is selected.
	 */
	private View findSelectedChild(ViewGroup container) {
		for (int i=0; i<container.getChildCount(); i++) {
			if (container.getChildAt(i).isSelected())
				return container.getChildAt(i);
		}
		return null;
	}

	private View findSelectedView(View[] views) {
		for (View v : views)
			if (v.isSelected())
				return v;
		return null;
	}

	/**
	 * Reads the seller address written by saveSellerAddress to the private "app" preferences, or
	 * an empty string if none is stored.
	 */
	private String loadSellerAddress(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		return prefs.getString("sellerAddr", "");
	}

	/**
	 * True only for SKT mobile products with a portable count above zero, nothing ported yet and
	 * the second plan not selected. Because && evaluates left to right, the PlanOffer cast runs
	 * only after the telecom and isMobile checks pass.
	 */
	boolean isSktPortingAllowed() {
		return telecom == Carrier.SKT && isMobile() &&
				((PlanOffer)formData).getProduct().getPortableCount()>0 &&
				((PlanOffer)formData).getProduct().getPortedCount()==0 &&
				!secondPlanView.isSelected();
	}

	private void scrollToTop() {
		getView().findViewById(R.id.contentScroll).scrollTo(0, 0);
	}

	/**
	 * Taps on the already selected mode are ignored. A switch marks every device in the form
	 * fragment with the mode, and enables the form only for auto input with a form group chosen,
	 * so switching to manual clears the typed fields.
	 */
	private void onPlanOptionSelected(View[] views, View v) {
		if (v.isSelected())
			return;

		boolean autoInputMode = v.equals(autoInputView);
		selectSingle(views, v, true);
		for (Device d : formFragment.getItems())
			d.setAutoInput(autoInputMode);
		setFormEnabled(getFormGroup()!=null && autoInputMode);
	}

	/**
	 * Tapping a selected carrier deselects it. Tapping the unselected hand-entered option opens
	 * CodeInputDialog instead; AddressPickCallback selects the option and sets its label only
	 * after input, so cancelling leaves it unselected.
	 */
	private void onCarrierSelected(View v) {
		if (!v.isSelected()) {
			if (v.getId() == R.id.btn_direct_carrier) {
				DialogParams dialogParams= new DialogParams(1, true);
				dialogParams.setHint("번호이동 전 통신사를 입력해주세요.");
				CodeInputDialog.CodeInputDialogBuilder builder = new CodeInputDialog.CodeInputDialogBuilder(
						"번호 이동 전 통신사 입력", dialogParams);
				builder.setMessage("번호이동 전 통신사를 입력해주세요.");
				CodeInputDialog dialog = builder.build();
				dialog.setOnInputListener(new AddressPickCallback(this, v));
				dialog.show(getChildFragmentManager(), CodeInputDialog.class.getSimpleName());
			}
			else
				selectSingle(carrierViews, v, true);
		}
		else
			setSelectedState(v, false);
		// This runs right after the dialog is shown, so while the hand-entered option is
		// unselected its label returns to the default text and any earlier entered name is
		// dropped.
		if(!directCarrierView.isSelected())
			getLabelView(directCarrierView).setText("MVNO(직접입력)");
	}

	/**
	 * Since a selected button returns early, the selection argument is always true. The form
	 * fragment is resubmitted only once it exists, because the porting flag depends on the plan
	 * choice.
	 */
	private void onPlanSelected(View[] views, View v) {
		if (v.isSelected())
			return;
		selectSingle(views, v, !v.isSelected());
		if (formFragment!=null)
			submitSelection(false, isSktPortingAllowed());
	}

	private void onSettingChanged(FontConfig data) {
		settingData = data;
		submitSelection(false, isSktPortingAllowed());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments come from FormArgs.toBundle under the keys data, defaultFormGroup and
		// isAutoInputMode.
		this.formData = StringUtils.getParcelable(getArguments(), "data", BasePlanSummary.class);
		this.defaultFormGroup = StringUtils.getSerializable(getArguments(), "defaultFormGroup", FormConfig.class);
		this.autoInputMode =getArguments().getBoolean("isAutoInputMode");
	}

	/**
	 * Refills the views from the stored preference and formData; loadHistory calls it after
	 * re-selecting the saved form group.
	 */
	protected void refreshForm() {
		boolean autoInputApply =!ConfigUtils.getString(getContext(), "mAutoInputApply").equals("N");

		setSelectedState(autoInputView, autoInputApply);
		// Manual input is marked only when auto input is off and a form group is chosen.
		setSelectedState(manualInputView, !autoInputView.isSelected() && getFormGroup()!=null);
		setFormEnabled(autoInputView.isSelected() && getFormGroup()!=null);
		// Without a default group, restoring the saved values is skipped.
		if (defaultFormGroup==null)
			return;
		if (formData != null)
			for (int i=0; i<formGroupContainer.getChildCount(); i++) {
				View child = formGroupContainer.getChildAt(i);
				setSelectedState(child, child.getTag() == defaultFormGroup);
			}
		if (formData != null) {
			for (int i=0; i<subscriptionContainer.getChildCount(); i++) {
				JoinType kind = (JoinType) subscriptionContainer.getChildAt(i).getTag();
				setSelectedState(subscriptionContainer.getChildAt(i), kind == formData.getSubscriptionKind());
			}
		}
		// Exactly one plan button ends up selected; without formData it is the first plan.
		if (formData != null && formData.isSecondPlan()) {
			setSelectedState(secondPlanView, true);
			setSelectedState(firstPlanView,false);
		}
		else {
			setSelectedState(firstPlanView, true);
			setSelectedState(secondPlanView,false);
		}

		nameEdit.setText(formData.getName());
		phoneEdit.setText(formData.getPhone());
		sellerAddressEdit.setText(loadSellerAddress(getContext()));
		if (formData!=null && !StringUtils.isEmpty(formData.getCarrierName())) {
			// carrierIndex keeps the last tagged option whose display name equals the saved name;
			// the untagged hand-entered option never matches here.
			int carrierIndex = -1;
			for (int i=0; i<carrierViews.length; i++) {
				if (carrierViews[i].getTag()!=null && ((Carrier) carrierViews[i].getTag()).getDisplayName().equals(formData.getCarrierName()))
					carrierIndex = i;
			}
			// A carrier name that matches no option goes into the hand-entered option
			if (carrierIndex == -1) {
				selectSingle(carrierViews, directCarrierView, true);
				getLabelView(directCarrierView).setText(formData.getCarrierName());
			}
			else
				selectSingle(carrierViews, carrierViews[carrierIndex], true);
		}
		BasePlanSummary carrierData = this.formData;
		if (carrierData != null && carrierData.getPaymentMethod() != null) {
			FormData.PaymentMethod paymentMethod = carrierData.getPaymentMethod();
			String paymentMethodTitle = paymentMethod.getLabel();
			// Methods other than NONE and GIRO get a suffix asking for the last four digits. The
			// method itself goes into the tag, which getPrintData reads back.
			if (paymentMethod != FormData.PaymentMethod.NONE && paymentMethod != FormData.PaymentMethod.GIRO)
				paymentMethodTitle += "뒤 4자리 입력";
			paymentMethodView.setText(paymentMethodTitle);
			paymentMethodView.setTag(paymentMethod);

			// The payment note is shown only for an actual payment method.
			if (paymentMethod != FormData.PaymentMethod.NONE) {
				paymentNoteView.setVisibility(View.VISIBLE);
				paymentNoteView.setText(carrierData.getPaymentNote());
			}
		}

		// Posted to the main looper with a 300 ms delay instead of scrolling at once.
		new Handler(Looper.getMainLooper()).postDelayed(this::scrollToTop, 300);
	}

	@Override
	protected Bundle buildStateBundle() {
		Bundle state = super.buildStateBundle();
		state.putParcelable("_P_PRINT_DATA", formData);
		state.putSerializable("_P_FORM_GROUP", defaultFormGroup);
		state.putBoolean("_P_INPUT_DATA_MODE", autoInputMode);
		return state;
	}

	/**
	 * commit writes synchronously, so the address is stored before getPrintData returns.
	 */
	void saveSellerAddress(Context context, String value) {
		SharedPreferences prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("sellerAddr", value);
		editor.commit();
	}

	@Override
	protected FormConfig getFormGroup() {
		return findSelectedChild(formGroupContainer)==null? null :
				(FormConfig) findSelectedChild(formGroupContainer).getTag();
	}

	@Override
	protected FormData getPrintData(boolean isPrint) {
		if (isPrint) {
			defaultFormGroup = (FormConfig) findSelectedChild(formGroupContainer).getTag();
			ConfigUtils.putString(getContext(), "mAutoInputApply", autoInputView.isSelected()?"Y":"N");
			FormData data = new FormData();
			View selectedSubscriptionView = findSelectedChild(subscriptionContainer);
			if (selectedSubscriptionView != null)
				data.setSubscriptionKind((JoinType) selectedSubscriptionView.getTag());
			else
				data.setSubscriptionKind(JoinType.NONE);
			data.setSecondPlan(secondPlanView.isSelected());
			data.setName(nameEdit.getText().toString());
			data.setPhone(phoneEdit.getText().toString());
			if (findSelectedView(new View[]{autoInputView, manualInputView}).equals(autoInputView)) {
				String address = sellerAddressEdit.getText().toString();
				data.setSellerAddress(address);
				saveSellerAddress(getContext(), address);
			}
			if (findSelectedView(carrierViews)!=null)
				data.setCarrierName(getLabelView(findSelectedView(carrierViews)).getText().toString());
			else
				data.setCarrierName("");
			data.setPaymentMethod((FormData.PaymentMethod) paymentMethodView.getTag());
			data.setPaymentNote(paymentNoteView.getText().toString());
			return data;
		}
		else
			return formData.toFormData();
	}

	@Override
	protected String getTitle() {
		return "가입 서식지";
	}

	@Override
	public void onStart() {
		super.onStart();
		// ADJUST_PAN keeps the window size and pans it so the focused field stays visible above
		// the keyboard.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Chooses the form group for the product and applies it like a tap, defaulting to index 0. For
	 * mobile PlanOffer products, youth plans match YOUTH for NEW, MNP and NONE, and for CHANGE
	 * they match YOUTH_CHANGE when four groups exist or YOUTH when two exist. Other plans match
	 * the group whose tag string equals the join type's string, so an MNP product picks the group
	 * whose FormConfig prints as "MNP".
	 */
	public void restoreSelection() {
		int matchedIndex = 0;
		if (isMobile()) {
			// Pick the form group that fits the product's join type; youth plans use the youth forms
			for (int i=0; i<formGroupContainer.getChildCount(); i++) {
				// A mobile summary that is not a PlanOffer leaves without selecting or submitting
				// anything.
				if (!(formData instanceof PlanOffer))
					return;

				PlanOffer po = (PlanOffer)formData;
				JoinType ji = po.getProduct().getChangeType();
				PlanCategory pc = po.getProduct().getAgeCategory();
				Object childTag = formGroupContainer.getChildAt(i).getTag();
				if (pc == PlanCategory.YOUTH ?
						(ji == JoinType.NEW && childTag.equals(FormConfig.YOUTH) ||
								ji== JoinType.CHANGE &&
										(formGroupContainer.getChildCount()==4 &&
												childTag.equals(FormConfig.YOUTH_CHANGE) ||
												formGroupContainer.getChildCount()==2 &&
														childTag.equals(FormConfig.YOUTH)) ||
								ji== JoinType.MNP &&childTag.equals(FormConfig.YOUTH) ||
								ji == JoinType.NONE && childTag.equals(FormConfig.YOUTH)) :
						ji.toString().equals(childTag.toString())) {
					matchedIndex = i;
					break;
				}
			}
		}
		selectChild(formGroupContainer, formGroupContainer.getChildAt(matchedIndex), true);
		setFormEnabled(autoInputView.isSelected());
		// The form fragment reads the chosen group from this argument.
		formFragment.getArguments().putSerializable("_P_FORM_GROUP", (FormConfig) formGroupContainer.getChildAt(matchedIndex).getTag());
		submitSelection(false, isSktPortingAllowed());
		onFormChanged();
	}

	@Override
	protected void submitSelection(boolean refresh, boolean sktPortingAllowed) {
		// Settings and input mode are copied into the form fragment's arguments before the base
		// class submits.
		formFragment.getArguments().putParcelable("_P_SETTING", settingData);
		formFragment.getArguments().putBoolean("_P_INPUT_DATA_MODE", autoInputView.isSelected());
		super.submitSelection(refresh, sktPortingAllowed);
	}

	@Override
	protected void onTelecomSelected() {
		// Loading runs on a worker thread, and its callbacks finish by restoring or loading a
		// selection.
		new FormLoadThread(this).start();
	}

	/**
	 * Called after a form group is applied; it does nothing here.
	 */
	protected void onFormChanged() {
	}

	protected void setupViews() {
		setupAutoInputOptions();
		setPairVisible(isAutoInputAllowed());
		setupDisclaimer();
		setupSubscriptionTypes(isMobile());
		setupPlanOptions(isMobile() && isMultiPlanAllowed());
		setSectionVisible(isMobile());
		// The info section shows for mobile products, and for other products only when Carrier
		// says their type requires it.
		setInfoVisible(isMobile() || !isMobile() && Carrier.isInfoRequired(formData.getProductType()));
		setupCarrierOptions(isMobile());
		// The form starts disabled until a form group is loaded and selected.
		setFormEnabled(false);
		getView().findViewById(R.id.btn_list2).setOnClickListener(this::onDialogButtonClick);
	}

	@Override
	protected void resetSelection() {
		super.resetSelection();
		selectSingle(new View[] { autoInputView, manualInputView }, autoInputView, true);
		// Passing false clears both plan buttons before the first one is selected.
		selectSingle(new View[] { firstPlanView, secondPlanView }, secondPlanView, false);
		selectSingle(new View[] { firstPlanView, secondPlanView }, firstPlanView, true);
		selectSingle(new View[]{carrierSktView, carrierKtView,carrierLgView, directCarrierView},
				carrierSktView, false);
		selectChild(subscriptionContainer, subscriptionContainer.getChildAt(0), false);
		setFormEnabled(false);
		if (formGroupContainer.getChildCount()>0)
			restoreSelection();
	}

	@Override
	protected void loadHistory() {
		for (int i=0; i<formGroupContainer.getChildCount(); i++) {
			View child = formGroupContainer.getChildAt(i);
			setSelectedState(child, child.getTag()== defaultFormGroup);
		}
		refreshForm();
		super.loadHistory();
	}

	/**
	 * Also pushes the summary to an existing form fragment, so both stay in step.
	 */
	public void setFormData(BasePlanSummary formData) {
		this.formData = formData;
		if (formFragment != null)
			formFragment.getArguments().putParcelable("_P_PRINT_DATA", formData);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		disclaimerView = getView().findViewById(R.id.textview_form_disclaimer);
		formGroupContainer = getView().findViewById(R.id.layout_form_settings);
		subscriptionContainer = getView().findViewById(R.id.layout_form_registration);

		manualInputView = getView().findViewById(R.id.btn_input_manual);
		autoInputView = getView().findViewById(R.id.btn_input_auto);
		TextView cardTypeView= getView().findViewById(R.id.textview_form_cardtype);
		cardTypeView.setText(product.ProductTypes.Companion.labelOf(formData.getProductType())+"카드");
		firstPlanView = getView().findViewById(R.id.btn_1plan);
		secondPlanView = getView().findViewById(R.id.btn_2plan);
		sellerAddressEdit = getView().findViewById(R.id.edittext_form_selleraddress);
		carrierSktView = getView().findViewById(R.id.btn_lguplus_carrier);
		carrierKtView = getView().findViewById(R.id.btn_skt_carrier);
		carrierLgView = getView().findViewById(R.id.btn_kt_carrier);
		directCarrierView = getView().findViewById(R.id.btn_direct_carrier);
		paymentMethodView = getView().findViewById(R.id.textview_form_paymentmethod);
		paymentNoteView = getView().findViewById(R.id.textview_form_paymentinput);
		nameEdit = getView().findViewById(R.id.edittext_form_name);
		phoneEdit = getView().findViewById(R.id.edittext_form_phone);
		highlightParenthesis((TextView) getView().findViewById(R.id.textview_form_required));
		highlightParenthesis((TextView) getView().findViewById(R.id.textview_form_sellerrequired));

		setupViews();

		// Scrolls a focused field to the top of the content scroll view.
		final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, boolean hasFocus) {
				if (hasFocus) {
					((ScrollView)getView().findViewById(R.id.contentScroll)).smoothScrollTo(0, v.getTop());
				}
			}
		};
		sellerAddressEdit.setOnFocusChangeListener(focusListener);
		nameEdit.setOnFocusChangeListener(focusListener);
		phoneEdit.setOnFocusChangeListener(focusListener);

		// The IME next action moves focus from name to phone and from phone to seller address;
		// posting defers the focus change until the current editor action has been handled.
		TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
			private void moveFocus(TextView textView) {
				if (textView.equals(nameEdit))
					phoneEdit.requestFocus();
				else if (textView.equals(phoneEdit))
					sellerAddressEdit.requestFocus();
			}

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// “다음” 버튼을 눌렀을 때
				if(actionId == EditorInfo.IME_ACTION_NEXT)
					v.post(()-> moveFocus(v));
				return false; // true 를 리턴하면 다음으로 넘어가지 않습니다.
			}
		};
		nameEdit.setOnEditorActionListener(listener);
		phoneEdit.setOnEditorActionListener(listener);
	}

	/**
	 * Decides whether the form can be filled in for the customer; it controls the seller-address
	 * pair and the disclaimer.
	 */
	protected abstract boolean isAutoInputAllowed();

	protected void saveFormData(FormData data) {
		formData.setFormData(data);
	}

	/**
	 * Decides whether the one-or-two-plan choice is shown for mobile products.
	 */
	protected abstract boolean isMultiPlanAllowed();

	/**
	 * Returns the text of the first carrier label found selected, or null.
	 */
	public String getSelectedCarrier() {
		for (View carrierView : carrierViews) {
			TextView textView = getLabelView(carrierView);
			if (textView.isSelected())
				return textView.getText().toString();
		}
		return null;
	}

	@Override
	protected int getDialogWidth() {
		return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) -
				getContext().getResources().getDimensionPixelSize(R.dimen.margin_form5)*2;
	}

	/**
	 * Arguments for opening the dialog: toBundle adds the keys onCreate reads, and newFragment
	 * picks the mobile or non-mobile subclass; autoInputMode defaults to true.
	 */
	public static class FormArgs extends PickerBuilder {
		BasePlanSummary formData;
		private FormConfig defaultFormGroup;
		 boolean autoInputMode = true;

		public FormArgs(Carrier telecom, Carrier subTelecom, boolean mobile) {
			super(telecom, subTelecom, mobile);
		}

		@Override
		public BaseTelecomFragment newFragment() {
			return mobile ? new PrintDocumentFragment() : new TelecomDocumentFragment();
		}

		@Override
		public Bundle toBundle() {
			Bundle bundle = super.toBundle();
			bundle.putParcelable("data", formData);
			bundle.putSerializable("defaultFormGroup", defaultFormGroup);
			bundle.putBoolean("isAutoInputMode", autoInputMode);
			return bundle;
		}

		public void setAutoInputMode(boolean autoInputMode) {
			this.autoInputMode = autoInputMode;
		}

		public void setDefaultFormGroup(FormConfig formGroup) {
			this.defaultFormGroup = formGroup;
		}

		public void setFormData(BasePlanSummary formData) {
			this.formData = formData;
		}
	}
}
