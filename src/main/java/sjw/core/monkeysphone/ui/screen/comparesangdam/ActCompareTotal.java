/*
 * Drives a comparison screen of several phone slots, each holding a MobilePlan that bindItem turns
 * into carrier, price, discount and plan rows. Slots are seeded in loadSpecForPosition from extras
 * keyed by slot index, sometimes after a server lookup chained through ModelLookupTask and
 * DalmelinLoadTask. A SlotClickHandler on each slot routes taps into carrier, device, plan,
 * support-type, month and discount dialogs, and their results write back into the slot's plan and
 * rebind it. The static currentActivity is set in onCreate and cleared in onDestroy, and the
 * helper tasks use it to host progress dialogs and toasts. saveState and buildExtras write the
 * slots back into bundles under the same keys.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import helper.LifecycleLaunchers;
import helper.SpanHelper;

import app.dialog.DalmelinListDialog;

import app.consulting.ApiLoadTask;
import app.consulting.BaseConnector;
import app.consulting.ListMakerAction;

import callback.AmountCallback;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

import app.util.ConfirmDialog;
import app.util.ProgressDialog2;
import app.util.StringUtils;
import app.util.ConfigUtils;
import app.util.ToastUtil;

import db.CompareUpdate;
import db.CompareViewModel;
import db.NoOpCallback;
import db.SlotEvent;

import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.JoinType;
import app.plan.ListMode;
import app.plan.MobilePlan;
import plan.PaymentType;
import app.plan.PlanDetail;
import app.plan.PlanItem2;
import app.plan.UsageSummary;

import format.DimenResolver;
import format.PriceFormatter;

import app.form.BaseDialog;

import request.RequestFactory;

import telecom.Carrier;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

public class ActCompareTotal extends CompareListBase {

	/**
	 * Retrofit instance taken from the Hilt entry point in onCreate; SlotClickHandler creates
	 * MobileServiceApi from it to ask the server about month options.
	 */
	Retrofit serviceLocator;

	/**
	 * Per-slot flag indexed like the slots. saveState writes it under phonecompare_iscustomize
	 * plus the index, and openDetailPage passes it on as the customize flag. Each flow sets it
	 * from its own source: rental availability, unlimited usage, or the plan labels.
	 */
	boolean[] selectedIndices;

	/**
	 * Set in onCreate and set to null in onDestroy. The task classes read it through
	 * getCurrentActivity and getActivityForToast, so after destruction they get null.
	 */
	private static Activity currentActivity;

	/**
	 * Obtained from ViewModelProvider in onCreate. registerLaunchers collects its slot stream, and
	 * CarrierChangeListener reaches it through viewModelOf.
	 */
	private CompareViewModel viewModel;

	/**
	 * The array is sized once, from getItemCount() at construction, and never resized, so every
	 * slot index used later must be below that count.
	 */
	public ActCompareTotal() {
		selectedIndices = new boolean[getItemCount()];
	}

	/**
	 * Ignores the update and returns the Kotlin Unit singleton; unitOfPublic exposes it outside
	 * the class.
	 */
	private static Unit unitOf(CompareUpdate update) {
		return Unit.INSTANCE;
	}

	/**
	 * Rebuilds a slot from the plan passed in when no server lookup is done or the lookup failed.
	 * The plan is kept as is only when coming from ActCompareSpec without a plan label or from
	 * ActCompareDalmelin without plan note text.
	 */
	private void applyPhoneCompare(String previousActivity, MobilePlan phone, int index, Intent intent) {
		boolean fromSpec = previousActivity.equals(ActCompareSpec.class.getSimpleName())
				&& StringUtils.isEmpty(phone.getPlanLabel());
		boolean fromDalmelin = previousActivity.equals(ActCompareDalmelin.class.getSimpleName())
				&& StringUtils.isEmpty(phone.getPlanNoteText());

		if (!fromSpec && !fromDalmelin) {
			MobilePlan resetPhone;
			// Coming back from ActCompareDalmelin keeps a copy of the phone but drops its plan,
			// prices and image, and resets months to 24 and payment to NONE.
			if (previousActivity.equals(ActCompareDalmelin.class.getSimpleName())) {
				resetPhone = new MobilePlan(phone);
				resetPhone.setBaseAmount(24);
				resetPhone.setPaymentType(PaymentType.NONE);
				resetPhone.setPlanInfo(new PlanItem2());
				resetPhone.setPlanOption(null);
				resetPhone.setPlanPrice(0);
				resetPhone.setMonthlyPrice(0);
				loadImage(index, null);
			} else {
				// Any other caller gets a new plan that carries over only the plan info and option
				// of the passed one, and its image comes from the intent extra for this slot.
				resetPhone = new MobilePlan();
				resetPhone.setPlanInfo(phone.getPlanInfo());
				resetPhone.setPlanOption(phone.getPlanOption());
				loadImage(index, intent.getStringExtra("phonecompare_img" + index));
			}
			// The rebuilt plan is stored and the slot redrawn. The kept-as-is branch below stores
			// the plan without calling bindItem.
			setItem(resetPhone, index);
			bindItem(index);
		} else {
			setItem(phone, index);
			loadImage(index, intent.getStringExtra("phonecompare_img" + index));
			// The slot flag is copied from rental availability only on the kept-as-is branch; the
			// rebuild branch leaves it unchanged.
			selectedIndices[index] = phone.isRentalAvailable();
		}
	}

	/**
	 * Completion for the server lookup started in loadSpecForPosition. A null result runs the
	 * fallback, which ends in applyPhoneCompare. Otherwise the detail goes onto the passed plan,
	 * the slot is stored and redrawn, and showClearedMessage drops any discounts that
	 * releaseInvalidDiscounts clears.
	 */
	private void applyLoadedPlan(Runnable fallback, MobilePlan phone, int index, Intent intent, CartItem result) {
		if (result == null) {
			fallback.run();
		} else {
			phone.setPlanDetail(result);
			loadImage(index, intent.getStringExtra("phonecompare_img" + index));
			setItem(phone, index);
			bindItem(index);
			showClearedMessage(index);
		}
	}

	/**
	 * Confirm handler of the list opened by openDalmelinList. It records the usage's unlimited
	 * flag on the selected slot, then requests plan options for the usage's plan code; the
	 * callback is onPlanSelected with previousUsage false.
	 */
	private void onDalmelinSelected(Object result) {
		UsageSummary s = (UsageSummary) result;
		selectedIndices[getSelectedIndex()] = s.isUnlimited();
		MobilePlan phone = (MobilePlan) getItem(getSelectedIndex());

		loadPlanOptions(phone.getCarrier(),
				phone.getSecondCarrier(),
				phone.getSubTitle(),
				s.getPlanCode(),
				s.isUnlimited(),
				s.getSmsText(),
				createPlanCallback(false));
	}

	/**
	 * Finishes any open MobileDetailActivity first, then opens a new one for this slot with its
	 * device, plan note, discount mode, months, point and cash values and payment type.
	 */
	private void openDetailPage(MobilePlan phone, int slotIndex, View v) {
		if (MobileDetailActivity.getCurrentActivity() != null) {
			MobileDetailActivity.getCurrentActivity().finish();
		}

		MobileDetailActivity.IntentBuilder intentBuilder = new MobileDetailActivity.IntentBuilder(phone.getCarrier(),
				phone.getSecondCarrier());

		intentBuilder.setPhoneModelIdx(phone.getDeviceIdx());
		intentBuilder.setDalmelinIdx(phone.getPlanNoteText());
		intentBuilder.setDiscountModeType(phone.getDiscountMode());
		intentBuilder.setHalbuMonth(phone.getSubscriptionDays());
		intentBuilder.setCustomizeDalmelin(selectedIndices[slotIndex]);
		intentBuilder.setYakjungMonth(phone.getYakjungMonth());

		// The free SMS text is sent only when the slot flag is set.
		if (selectedIndices[slotIndex]) {
			intentBuilder.setFreeSms(phone.getCountText());
		}

		intentBuilder.setPointDiscount(phone.getPointDiscount());
		intentBuilder.setCashDiscount(phone.getCashDiscount());
		intentBuilder.setDirectPayType(phone.getPaymentType());
		intentBuilder.setActivity(ActCompareTotal.class.getSimpleName());
		intentBuilder.setJoinType(phone.getChangeType());

		// In CHOICE discount mode the join type is forced to CHANGE, overriding the value set just
		// above; buildExtras applies the same rule.
		if (phone.getDiscountMode() == DiscountMode.CHOICE) {
			intentBuilder.setJoinType(JoinType.CHANGE);
		}

		// The intent is built against the static currentActivity, which is this screen while it is
		// alive.
		startActivity(intentBuilder.toIntent(currentActivity));
	}

	/**
	 * A null plan clears both the title and the factory price text.
	 */
	private void bindTitles(ViewGroup slot, MobilePlan phone) {
		((TextView) slot.findViewById(2131299386))
				.setText(phone == null ? "" : phone.getMainTitle());

		((TextView) slot.findViewById(2131299374))
				.setText(phone != null ? formatWon(phone.getFactoryPrice()) : "");
	}

	/**
	 * Shows the carrier logo, or an empty layer when there is no carrier. SKT uses a fixed
	 * drawable instead of getLogoRes. The logo is scaled to 0.8 for SKT and LG, 0.9 for KT and 1
	 * for any other carrier.
	 */
	private void bindCarrierIcon(ViewGroup slot, MobilePlan phone) {
		View emptyLayer = slot.findViewById(2131299394);
		ImageView carrierImage = (ImageView) slot.findViewById(2131297603);
		ImageView hasDalmelinImage = (ImageView) slot.findViewById(2131296564);

		boolean noCarrier = phone == null || phone.getCarrier() == null;

		if (noCarrier) {
			carrierImage.setImageBitmap(null);
			carrierImage.setScaleX(1f);
			carrierImage.setScaleY(1f);
		} else {
			if (phone.getCarrier() == Carrier.SKT) {
				carrierImage.setImageResource(2131231195);
			} else {
				carrierImage.setImageResource(phone.getCarrier().getLogoRes());
			}

			if (phone.getCarrier() == Carrier.SKT || phone.getCarrier() == Carrier.LG) {
				carrierImage.setScaleX(0.8f);
				carrierImage.setScaleY(0.8f);
			} else if (phone.getCarrier() == Carrier.KT) {
				carrierImage.setScaleX(0.9f);
				carrierImage.setScaleY(0.9f);
			} else {
				carrierImage.setScaleX(1f);
				carrierImage.setScaleY(1f);
			}
		}

		// The empty layer and the logo are never shown together; the third image follows the logo.
		emptyLayer.setVisibility(noCarrier ? View.VISIBLE : View.GONE);
		carrierImage.setVisibility(noCarrier ? View.GONE : View.VISIBLE);
		hasDalmelinImage.setVisibility(noCarrier ? View.GONE : View.VISIBLE);
	}

	/**
	 * Writes every price row of a slot. A null plan blanks the rows and resets one label's text
	 * and colour. Otherwise the monthly price, point and cash discounts, maximum amount, plan
	 * payment, monthly discount and rounded total are formatted in won.
	 */
	private void bindPriceDetails(ViewGroup slot, MobilePlan phone) {
		TextView txtDiscountMonthly = (TextView) slot.findViewById(2131299402);
		if (phone == null) {

			((TextView) slot.findViewById(2131299375)).setText("");
			((TextView) slot.findViewById(2131299388)).setText("");
			((TextView) slot.findViewById(2131299367)).setText("");

			((TextView) slot.findViewById(2131299382)).setText("할부원금");
			((TextView) slot.findViewById(2131299382)).setTextColor(0xFF333333);

			((TextView) slot.findViewById(2131299381)).setText("");
			((TextView) slot.findViewById(2131299381)).setText("");

			txtDiscountMonthly.setText("");

			((TextView) slot.findViewById(2131299403)).setText("");

			((TextView) slot.findViewById(2131299370)).setText("");
			((TextView) slot.findViewById(2131299371)).setText("");

			((TextView) slot.findViewById(2131299396)).setText("");
		} else {
			// When isChoiceMode is true the monthly row shows zero won. Otherwise the current
			// price is copied into the plan's monthly price, so each bind refreshes it. That price
			// is displayed only for public plans, and age-restricted plans show a fixed text
			// instead.
			if (phone.isChoiceMode()) {
				((TextView) slot.findViewById(2131299375)).setText("0원");
			} else {
				phone.setMonthlyPrice(phone.getCurrentPrice());
				int monthly = (phone.isPublicPlan()) ? phone.getCurrentPrice() : 0;
				String monthlyText = (phone.isAgeRestricted()) ? "확인불가" : formatWon(monthly);
				((TextView) slot.findViewById(2131299375)).setText(monthlyText);
			}

			((TextView) slot.findViewById(2131299388))
					.setText(formatWonSigned(phone.getPointDiscount(), true));
			((TextView) slot.findViewById(2131299367))
					.setText(formatWon(phone.getCashDiscount()));

			// focusedColor highlights the point row when the payment type is POINT and the base
			// price value is 0, and the cash row in the same case with CASH; other rows use
			// defaultColor.
			int focusedColor = ResourcesCompat.getColor(getResources(), 2131100632, null);
			int defaultColor = ResourcesCompat.getColor(getResources(), 2131099772, null);

			((TextView) slot.findViewById(2131299389)).setTextColor(
					(phone.getPaymentType() == PaymentType.POINT && phone.getBasePriceValue() == 0) ? focusedColor
							: defaultColor);

			// Without a carrier the default extra-support label is used for both label views.
			String label = (phone.getCarrier() != null)
					? PriceFormatter.getExtraSupportLabel(phone.getCarrier(), phone.getSecondCarrier())
					: "추가지원";

			((TextView) slot.findViewById(2131296562)).setText(label);
			((TextView) slot.findViewById(2131299389)).setText(label);
			((TextView) slot.findViewById(2131299368)).setTextColor(
					(phone.getPaymentType() == PaymentType.CASH && phone.getBasePriceValue() == 0) ? focusedColor
							: defaultColor);
			((TextView) slot.findViewById(2131299381)).setText(formatWon(phone.getPlanDetailMax().getAmount()));

			String planSubtitle = phone.getPlanSubtitle();
			int maxtextPx = getResources().getDimensionPixelSize(2131166509);
			// The height is read before the text changes so setHeight can restore it afterwards.
			// Auto-size scales uniformly between the two dimensions in 2px steps, with unit 0
			// being pixels.
			int h = txtDiscountMonthly.getHeight();
			txtDiscountMonthly.setText(planSubtitle);
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
					txtDiscountMonthly,
					getResources().getDimensionPixelSize(2131166484),
					maxtextPx,
					2,
					0);
			// 자동 글자 크기 적용 후에도 기존 높이를 유지한다
			txtDiscountMonthly.setHeight(h);

			((TextView) slot.findViewById(2131299403)).setText(formatWon(phone.getPlanPayment(true)));
			((TextView) slot.findViewById(2131299370))
					.setText(formatWonSigned(phone.getMonthlyDiscount(true), true));

			((TextView) slot.findViewById(2131299371)).setText("(총 -"
					+ formatWon(phone.getBaseRate() * phone.getMonthlyDiscount(true)) + ")");

			// The total row is shown only in choice mode and equals base rate times monthly
			// discount; for example, 24 and 5,000 give a total of 120,000.
			slot.findViewById(2131299371)
					.setVisibility(phone.isChoiceMode() ? View.VISIBLE : View.GONE);

			((TextView) slot.findViewById(2131299396))
					.setText(formatWon(phone.calculateRoundedPrice(true, true, true)));
		}

		int textsizePx = getResources().getDimensionPixelSize(2131166509);
		TextView txtDiscountToggle = (TextView) slot.findViewById(2131299399);
		TextView txtCallDetail = (TextView) slot.findViewById(2131299393);
		TextView txtDataDetail = (TextView) slot.findViewById(2131299373);

		// The plan note text decides the three usage rows. Without it, the rows take the full text
		// size and the data row shows a placeholder with no icon. With it, they shrink to 85
		// percent and show minutes, counts and data with a leading icon; a 40px base gives (int)
		// 34.0, which is 34px.
		if (phone == null || StringUtils.isEmpty(phone.getPlanNoteText())) {
			txtDiscountToggle.setVisibility(View.GONE);
			txtDiscountToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizePx);
			txtDiscountToggle.setText("");

			txtCallDetail.setVisibility(View.GONE);
			txtCallDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizePx);
			txtCallDetail.setText("");

			txtDataDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizePx);
			txtDataDetail.setText("미적용");
			txtDataDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			txtDiscountToggle.setVisibility(View.VISIBLE);
			txtDiscountToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (textsizePx * 0.85f));
			txtDiscountToggle.setText(phone.getMinuteText());

			txtCallDetail.setVisibility(View.VISIBLE);
			txtCallDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (textsizePx * 0.85f));
			txtCallDetail.setText(phone.getCountText());

			txtDataDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (textsizePx * 0.85f));
			txtDataDetail.setText(phone.getDataText());
			txtDataDetail.setCompoundDrawablesWithIntrinsicBounds(2131231336, 0, 0, 0);
		}
	}

	/**
	 * Public wrapper around unitOf.
	 */
	public static Unit unitOfPublic(CompareUpdate update) {
		return unitOf(update);
	}

	/**
	 * Static accessor that lets listeners in this package reach the private view model.
	 */
	static CompareViewModel viewModelOf(ActCompareTotal activity) {
		return activity.viewModel;
	}

	static Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * Returns the same value as getCurrentActivity; the toast call sites use this one.
	 */
	public static Activity getActivityForToast() {
		return currentActivity;
	}

	/**
	 * Builds caller-side extras for one slot under the keys that loadSpecForPosition and saveState
	 * use: previousActivity, then phonecompare, phonecompare_img and phonecompare_iscustomize,
	 * each suffixed with the pane index. For example, paneIndex 1 writes phonecompare1.
	 */
	public static Bundle buildArgs(Activity callerActivity, MobilePlan phone, String i, boolean b, int paneIndex) {
		Bundle args = new Bundle();
		args.putString("previousActivity", callerActivity.getClass().getSimpleName());
		args.putParcelable("phonecompare" + paneIndex, phone);
		args.putString("phonecompare_img" + paneIndex, i);
		args.putBoolean("phonecompare_iscustomize" + paneIndex, b);
		return args;
	}

	// CompareViewModel 의 스트림을 수집한다
	private void registerLaunchers() {
		// Each slot event is handed to onSlotSelected inside a suspending collector tied to this
		// screen's lifecycle.
		LifecycleLaunchers.collectSuspending(
				this,
				viewModel.slotLiveData(),
				(slotEvent, cont) -> onSlotSelected((SlotEvent) slotEvent, (Continuation) cont));

		LifecycleLaunchers.collectWith(
				this,
				viewModel.compareLiveData(),
				new NoOpCallback());
	}

	/**
	 * Callback created by createPlanCallback. A null result becomes an empty CartItem. The slot
	 * flag is set when the labels contain either of the two plan-type labels, and it is also
	 * copied onto the result before the detail is applied, rebound and checked for cleared
	 * discounts.
	 */
	private void onPlanSelected(boolean previousUsage, CartItem result) {
		if (result == null) {
			result = new CartItem();
		}

		selectedIndices[getSelectedIndex()] = (result.getLabels().contains("맞춤형")
				|| result.getLabels().contains("선택형"));
		result.setFlag(selectedIndices[getSelectedIndex()]);

		new MobilePlan((MobilePlan) getItem(getSelectedIndex()));
		MobilePlan phone = (MobilePlan) getItem(getSelectedIndex());

		phone.setPlanDetail(result);
		bindItem(getSelectedIndex());
		showClearedMessage(getSelectedIndex());

		// The usage list is reopened when previousUsage is true or the result has no plan code, so
		// an empty result sends the user back to pick a usage.
		if (previousUsage || StringUtils.isEmpty(result.getPlanCode())) {
			openDalmelinList(phone.getCarrier(), phone.getSecondCarrier(), phone.getSubTitle(),
					phone.getDetailText());
		}
	}

	// 선택된 "N개월" 값을 해당 슬롯의 개월 수로 반영한다
	private Object onSlotSelected(SlotEvent event, Continuation cont) {
		MobilePlan phone = (MobilePlan) getItem(event.getSlotIndex());
		if (phone != null) {
			try {
				// The month suffix is stripped before parsing, so "36개월" gives 36. Text that fails
				// to parse falls back to 24. The slot is not rebound here.
				int value = Integer.parseInt(event.getSelection().getMonthLabel().replace("개월", ""));
				phone.setBaseAmount(value);
			} catch (NumberFormatException ignored) {
				phone.setBaseAmount(24);
			}
		}

		return Unit.INSTANCE;
	}

	/**
	 * Starts from this screen's own extras and adds per-slot arguments for the target. The target
	 * is compared by fully qualified class name, while previousActivity uses simple names.
	 */
	@Override
	public Bundle buildExtras(String targetActivity) {
		Intent intent = getIntent();
		Bundle base = intent.getExtras();
		if (base == null) {
			base = new Bundle();
		}

		for (int i = 0; i < getItemCount(); ++i) {
			MobilePlan phone = (MobilePlan) getItem(i);
			if (phone != null) {
				// For ActCompareSpec only slots with a plan option add arguments. For
				// ActCompareDalmelin every filled slot does, with months fixed at 24. Any other
				// target adds nothing.
				if (!targetActivity.equals(ActCompareSpec.class.getName())) {
					if (targetActivity.equals(ActCompareDalmelin.class.getName())) {
						MobilePlan otherPhone = (MobilePlan) getItem(i);
						JoinType joinType = otherPhone.getChangeType();
						if (otherPhone.getDiscountMode() == DiscountMode.CHOICE) {
							joinType = JoinType.CHANGE;
						}

						Bundle args = ActCompareDalmelin.createExtras(otherPhone.getCarrier(), otherPhone.getSecondCarrier(),
								new CartItem(otherPhone.getPlanDetail()), otherPhone.getDiscountMode(),
								joinType, 24, i);
						base.putAll(args);
					}
				} else if (phone.getPlanOption() != null) {
					// The spec arguments carry the slot's plan option wrapped in a new PlanDetail,
					// with 0 and the slot index.
					Bundle args = ActCompareSpec.createBundle(new PlanDetail(phone.getPlanOption()), 0, i);
					base.putAll(args);
				}
			}
		}
		return base;
	}

	/**
	 * A real URL is loaded through Picasso and kept in the view tag, which is where saveState
	 * reads it. The _spec_img_not_registered marker shows a fixed drawable, and a null or empty
	 * URL clears the image. In both of those cases the tag is cleared.
	 */
	protected void loadImage(int index, String url) {
		View frame = getItemViews()[index];
		ImageView image = (ImageView) frame.findViewById(2131297600);

		if (!StringUtils.isEmpty(url) && !url.equals("_spec_img_not_registered")) {
			// The target is square and at least 700px; a view 300px wide loads at 700x700, and one
			// 900px wide loads at 900x900.
			int size = Math.max(image.getWidth(), 700);
			Picasso.get().load(url).resize(size, size).centerInside()
					.into(image);
			image.setTag(url);
		} else {
			if (StringUtils.isNullOrEmpty(url)) {
				image.setImageBitmap(null);
			} else {
				image.setImageResource(2131231380);
			}
			image.setTag(null);
		}

		// The same view is made visible again by bindItem when the plan has no label.
		frame.findViewById(2131297599).setVisibility(View.INVISIBLE);
	}

	/**
	 * Sets the text to the prefix, a space and the styled part, then styles from just after the
	 * space to the end; a 4-character prefix puts the styled start at 5.
	 */
	public void appendSpannedText(TextView tv, Context ctx, int colorId, String prefix, String styled,
			Float prefixSizePx, Float styledSizePx) {
		SpannableStringBuilder b = new SpannableStringBuilder();
		SpannableString s1 = new SpannableString(prefix);
		b.append(s1);
		b.append(" ");
		b.append(new SpannableString(styled));
		tv.setText(b);

		int styledStart = prefix.length() + 1;
		int styledEnd = tv.length();
		SpanHelper.applyStyle(tv, ctx, colorId, prefixSizePx, styledSizePx, styledStart,
				styledEnd, 33);
	}

	/**
	 * Starts PlanFetchTask for the carrier pair and the current member; its response opens the
	 * device picker.
	 */
	protected void loadDanmalPlans(Carrier carrier, Carrier secondCarrier) {
		BaseConnector task = new PlanFetchTask(this, this,
				ApiLoadTask.LoadMode.LOAD,
				carrier, secondCarrier);
		task.addParam("MCDP_tk_idx", Carrier.getCarrierKey(carrier, secondCarrier));
		task.putParam("MCDP_m_idx", ConfigUtils.getMemberIdx(this));
		task.execute(true, false);
	}

	// 요금제 목록 다이얼로그를 띄우고 선택 결과를 onDalmelinSelected 로 받는다
	protected void openDalmelinList(Carrier carrier, Carrier secondCarrier, String planCode, String planDetail) {
		DalmelinListDialog.DalmelinListBuilder builder = new DalmelinListDialog.DalmelinListBuilder(carrier, secondCarrier, ListMode.LIST_DALMELIN);
		builder.setPlanCode(planCode);
		builder.setPlanDetail(planDetail);
		DalmelinListDialog d = (DalmelinListDialog) builder.build();
		d.setOnConfirm(it -> onDalmelinSelected(it));
		d.show(getSupportFragmentManager(), DalmelinListDialog.class.getSimpleName());
	}

	/**
	 * Extends the base reset by clearing the slot flag and calling setItemLoading(true, index).
	 */
	@Override
	protected void resetSelection(int index) {
		super.resetSelection(index);
		selectedIndices[index] = false;
		setItemLoading(true, index);
	}

	/**
	 * Redraws one slot from its plan. The defaults stand for an empty slot: 24 months, no
	 * installment restriction, the second view visible and the title view invisible.
	 */
	@Override
	public void bindItem(int index) {
		ViewGroup slot = getItemViews()[index];
		MobilePlan phone = (MobilePlan) getItem(index);

		// A slot without a plan label loses its image and tag, so saveState writes no image for
		// it.
		if (phone == null || StringUtils.isEmpty(phone.getPlanLabel())) {
			((ImageView) slot.findViewById(2131297600)).setImageBitmap(null);
			slot.findViewById(2131297600).setTag(null);
		}

		String ageText = "지원금";
		String carrierText = "추가지원";
		int baseMonths = 24;
		boolean isRestricted = false;
		int supportPaymentVisibility = View.VISIBLE;
		int detailVisibility = View.INVISIBLE;
		if (phone != null) {
			// Public plans take carrier-specific support labels when a carrier is set; any other
			// plan uses the fixed label.
			if (phone.isPublicPlan()) {
				if (phone.getCarrier() != null) {
					ageText = PriceFormatter.getSupportLabel(phone.getCarrier(), phone.getSecondCarrier());
					carrierText = PriceFormatter.getExtraSupportLabel(phone.getCarrier(), phone.getSecondCarrier());
				}
			} else {
				ageText = "선택약정";
			}

			baseMonths = phone.getSubscriptionDays();
			// The installment row shows a fixed text instead of months when the plan has a payment
			// mode and a base price value of 0.
			isRestricted = phone.hasPaymentMode() && (phone.getBasePriceValue() == 0);
			supportPaymentVisibility = StringUtils.isEmpty(phone.getPlanLabel()) ? View.VISIBLE : View.INVISIBLE;
			detailVisibility = !StringUtils.isEmpty(phone.getPlanLabel()) ? View.VISIBLE : View.INVISIBLE;
		}

		TextView months = (TextView) slot.findViewById(2131299398);
		TextView supportPayment = (TextView) slot.findViewById(2131296562);
		TextView restricted2 = (TextView) slot.findViewById(2131298452);
		// The default labels contain neither word, so the else branch is reached only with a plan.
		// It appends the join type in a second span; if the join type is none of the three, the
		// view keeps its previous text.
		if (!ageText.contains("공통지원") && !ageText.contains("이통사지원")) {
			restricted2.setText(ageText);
		} else {
			float bigTextsizePx = DimenResolver.getDimenFloat(restricted2.getContext(), 2131165456);
			float plaingTextsizePx = DimenResolver.getDimenFloat(restricted2.getContext(), 2131165455);

			if (phone.getChangeType() == JoinType.NEW) {
				appendSpannedText(restricted2, restricted2.getContext(), 2131099776, ageText, "(신규가입)",
						bigTextsizePx, plaingTextsizePx);
			} else if (phone.getChangeType() == JoinType.CHANGE) {
				appendSpannedText(restricted2, restricted2.getContext(), 2131099776, ageText, "(기기변경)",
						bigTextsizePx, plaingTextsizePx);
			} else if (phone.getChangeType() == JoinType.MNP) {
				appendSpannedText(restricted2, restricted2.getContext(), 2131099776, ageText, "(번호이동)",
						bigTextsizePx, plaingTextsizePx);
			}
		}

		months.setText(ageText);
		supportPayment.setText(carrierText);
		((TextView) slot.findViewById(2131299385))
				.setText(isRestricted ? "할부미적용" : baseMonths + "개월");
		slot.findViewById(2131297599)
				.setVisibility(supportPaymentVisibility);
		slot.findViewById(2131299386)
				.setVisibility(detailVisibility);
		// The icon, titles and prices are bound last, and each of those methods handles a null
		// plan.
		bindCarrierIcon(slot, phone);
		bindTitles(slot, phone);
		bindPriceDetails(slot, phone);
	}

	/**
	 * The plan and previousActivity are read from getIntent(), while the image and the customize
	 * flag come from the passed intent. Without a plan or a caller name, the slot is emptied.
	 */
	@Override
	public void loadSpecForPosition(Intent intent, int index) {
		MobilePlan phone = (MobilePlan) StringUtils.getParcelableExtra(getIntent(), "phonecompare" + index,
				MobilePlan.class);
		String previousActivity = getIntent().getStringExtra("previousActivity");

		if (phone != null && !StringUtils.isEmpty(previousActivity)) {
			boolean isCustomized = intent.getBooleanExtra("phonecompare_iscustomize" + index, false);
			MobilePlan parcelablePhone = phone;
			int i = index;
			Runnable onComplete = () -> applyPhoneCompare(previousActivity, parcelablePhone, i, intent);

			AmountCallback onPlanResolved = amount -> applyLoadedPlan(onComplete, parcelablePhone, i, intent, amount);

			// If the label or the note text is missing, the plan is applied at once. Only when
			// both are present is the server asked, with onComplete as the fallback.
			if (StringUtils.isEmpty(phone.getPlanLabel()) || StringUtils.isEmpty(phone.getPlanNoteText())) {
				onComplete.run();
			} else if (!StringUtils.isEmpty(phone.getPlanLabel()) && !StringUtils.isEmpty(phone.getPlanNoteText())) {
				String tkIdx = Carrier.getCarrierKey(phone.getCarrier(), phone.getSecondCarrier());
				// This dialog is dismissed by ModelLookupTask or DalmelinLoadTask on every path.
				ProgressDialog2 progressDialog = new ProgressDialog2(currentActivity);
				progressDialog.show();

				// ModelLookupTask finds the model by spec index, and DalmelinLoadTask then fetches
				// the plan and calls onPlanResolved, which ends in applyLoadedPlan.
				BaseConnector modelTask = new ModelLookupTask(this, this,
						ListMakerAction.Mode.GET_MODEL_BY_SPEC_IDX,
						false, phone, onPlanResolved, previousActivity, isCustomized, onComplete, progressDialog);
				modelTask.addParam("tk_idx", tkIdx);
				modelTask.addParam("ps_idx", phone.getPlanLabel());
				modelTask.execute(true, false);
			}
		} else {
			setItem(null, index);
			loadImage(index, null);
			selectedIndices[index] = false;
		}
	}

	/**
	 * A single SlotClickHandler per slot serves all seven views and tells them apart by view id.
	 */
	@Override
	protected void attachClickListeners(ViewGroup slot, int index) {
		View layoutAdd = slot.findViewById(2131297253);
		View layoutReload = slot.findViewById(2131296977);
		View layoutDalmelin = slot.findViewById(2131299401);
		View layoutInstallment = slot.findViewById(2131299398);
		View layoutDiscount = slot.findViewById(2131299385);
		View layoutMonthly = slot.findViewById(2131296562);
		View layoutFactor = slot.findViewById(2131296557);

		SlotClickHandler listener = new SlotClickHandler(this, index);

		layoutAdd.setOnClickListener(listener);
		layoutReload.setOnClickListener(listener);
		layoutDalmelin.setOnClickListener(listener);
		layoutInstallment.setOnClickListener(listener);
		layoutDiscount.setOnClickListener(listener);
		layoutMonthly.setOnClickListener(listener);
		layoutFactor.setOnClickListener(listener);
	}

	/**
	 * Checks carrier, device title and plan subtitle in that order and toasts the first one
	 * missing. A complete slot gets a confirm dialog, and its positive button opens the detail
	 * page.
	 */
	@Override
	protected void onEmptySlotClicked(int index) {
		markSelected(index);
		MobilePlan phone = (MobilePlan) getItem(index);

		if (phone == null || phone.getCarrier() == null) {
			ToastUtil.showToast(getActivityForToast(), "통신사를 선택해주세요");
		} else if (StringUtils.isEmpty(phone.getMainTitle())) {
			ToastUtil.showToast(currentActivity, "단말기를 선택해주세요");
		} else if (StringUtils.isEmpty(phone.getPlanSubtitle())) {
			ToastUtil.showToast(currentActivity, "요금제를 선택해주세요");
		} else {
			ConfirmDialog dialog = new ConfirmDialog(currentActivity);
			dialog.setMessage("무선상담 페이지로 이동하시겠습니까?");

			int i = index;
			dialog.setPositiveListener(v -> {
				openDetailPage(phone, i, v);
			});

			dialog.setNegativeListener(null);

			dialog.show();
		}
	}

	/**
	 * Saves every slot under the keys that loadSpecForPosition reads, including null plans. The
	 * image key is written only when the image view has a tag.
	 */
	@Override
	public Bundle saveState() {
		Bundle phoneBundle = new Bundle();
		for (int i = 0; i < getItemCount(); ++i) {
			phoneBundle.putParcelable("phonecompare" + i, (MobilePlan) getItem(i));
			if (getItemViews()[i].findViewById(2131297600).getTag() != null) {
				phoneBundle.putString("phonecompare_img" + i,
						getItemViews()[i].findViewById(2131297600).getTag().toString());
			}
			phoneBundle.putBoolean("phonecompare_iscustomize" + i, selectedIndices[i]);
		}
		return phoneBundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// currentActivity is set here, before any slot task can start, because the tasks host
		// their dialogs on it.
		currentActivity = this;
		serviceLocator = dagger.hilt.android.EntryPointAccessors.fromApplication(getApplicationContext(),
				app.mcare.McareApiEntryPoint.class).retrofit();
		viewModel = (CompareViewModel) new ViewModelProvider(this).get(CompareViewModel.class);
		registerLaunchers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentActivity = null;
	}

	@Override
	protected String getScreenName() {
		return ActCompareTotal.class.getSimpleName();
	}

	@Override
	public int getMenuResId() {
		return CompareScreenBase.menuResId;
	}

	// 할인 조건이 풀린 항목이 있으면 토스트로 알린다
	public void showClearedMessage(int slotIndex) {
		MobilePlan phone = (MobilePlan) getItem(slotIndex);
		if (phone != null) {
			int previousPoint = phone.getPointDiscount();
			int previousCash = phone.getCashDiscount();
			phone.releaseInvalidDiscounts();

			StringBuilder clearedItems = new StringBuilder();
			if (previousPoint != phone.getPointDiscount()) {
				clearedItems.append(PriceFormatter.getExtraSupportLabel(phone.getCarrier(), phone.getSecondCarrier()));
			}

			if (previousCash != phone.getCashDiscount()) {
				if (clearedItems.length() > 0) {
					clearedItems.append(", ");
				}
				clearedItems.append("수납금");
			}

			if (clearedItems.length() > 0) {
				clearedItems.append("이 해제되었습니다.");
				ToastUtil.showToast(getActivityForToast(), clearedItems.toString());
			}
		}
	}

	@Override
	public int getLayoutResId() {
		return 2131493078;
	}

	/**
	 * isNegative becomes onPlanSelected's previousUsage; true reopens the usage list after every
	 * result.
	 */
	protected AmountCallback createPlanCallback(boolean isNegative) {
		return (CartItem s) -> onPlanSelected(isNegative, s);
	}

	// 요금제 선택 다이얼로그 생성
	@Override
	protected BaseDialog createFragment(int index) {
		MobilePlan phone = (MobilePlan) getItem(index);
		if (phone == null) {
			ToastUtil.showToast(getActivityForToast(), "통신사를 선택해주세요");
			return null;
		}

		if ((StringUtils.isEmpty(phone.getPlanLabel())) || (StringUtils.isEmpty(phone.getMainTitle()))) {
			ToastUtil.showToast(getActivityForToast(), "단말기를 선택해주세요");
			return null;
		}

		return RequestFactory.Companion.newInstance(phone.getCarrier(), phone.getSecondCarrier(),
				phone.getPlanLabel(), phone.getMainTitle(), false);
	}
}
