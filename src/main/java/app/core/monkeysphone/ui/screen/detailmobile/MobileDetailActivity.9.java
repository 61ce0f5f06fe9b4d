package app.core.monkeysphone.ui.screen.detailmobile;

import discount.YoPlanCalculator;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;
import app.form.NumberPadDialog;
import app.form.PrintFormFragment;

import telecom.Carrier;
import product.ChangeType;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ConfigUtils;
import util.DetailHost;
import app.util.DetailHostBase;
import app.util.StringUtils;
import app.util.ToastUtil;
import format.PriceFormatter;
import app.plan.CableCart;
import app.plan.CartItem;
import plan.ContractDate;
import app.plan.DiscountDetail;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import plan.PaymentType;
import subscriber.ContractPlan;
import subscriber.PlanInfo;
import spec.SpecView;
import dialog.DialogHelper;
import state.DetailState;

/**
 * Detail screen for a mobile plan. It restores saved state only for matching carriers and can
 * apply linked cart data passed in through the intent.
 */
public class MobileDetailActivity extends BaseDetailActivity implements DetailHost {
	private static androidx.appcompat.app.c_2 hostContext;
	TextView codeText;
	TextView detailText24;
	sjw.core.monkeysphone.DataModel dataModel;
	TextView detailText30;
	TextView detailText13;
	View divider;
	TextView balanceText;
	AppCompatImageView arrowImage;
	TextView detailText103;
	TextView dataText;
	private PlanDetailViewModel presenter;
	RelativeLayout couponLayout;
	String memoText;
	RelativeLayout detailRowLayout13;
	DetailHostBase priceView;
	TextView actionView;
	TextView cardBenefitText;
	LinearLayout cardContainer;
	RelativeLayout basicPlanLayout;
	TextView dataPlanValueText;
	int addonPlan;
	TextView contractValueText;
	TextView detailText39;
	ConstraintLayout constraintLayout;
	TextView contractText;
	boolean hasChanged;
	ConstraintLayout detailConstraintLayout;
	TextView deferredFeeValue;
	TextView detailText10;
	TextView detailText100;
	TextView dateTextView;
	TextView labelText;
	TextView amountText2;
	TextView detailText65;
	private DialogHelper dialogHelper;
	TextView detailText66;
	private Carrier carrier;
	private Carrier planType;
	TextView amountText4;
	TextView changePlanOption;
	LinearLayout optionLayout2;
	View contentView;
	TextView detailText06;
	TextView detailText03;
	TextView compensationLabelView;
	SeekBar seekBar;
	LinearLayout optionLayout;
	RelativeLayout choiceLayout;
	EditText nameInput;
	private SpecView colorPicker;
	TextView compensationNoteView;
	RelativeLayout bottomLayout;
	EditText phoneInput;
	ImageView checkIcon2;
	TextView colorText;
	LinearLayout colorLayout2;
	AutoCompleteTextView searchInput;
	ImageView badgeIcon;
	LinearLayout bottomLayout3;
	ImageView infoIcon;
	ImageView detailIcon;
	TextView detailText77;
	TextView bannerText;
	ImageView arrowImage3;
	ImageView checkIcon;
	TextView amountText;
	private MobilePlan alternativePlan;
	ImageView arrowIcon;
	TextView detailText96;
	private CartItem colorSpec;
	private ContractDate contractDate;
	View bottomLayout2;
	TextView addressText;
	TextView detailText66Static;
	TextView detailText01Part1;
	TextView amountText3;
	TextView copyButton;
	PrintFormFragment adapter;
	private final int maxDataLimit;
	private final int layoutResId;
	private boolean stateFlag;
	private boolean dateSelected;
	private MobilePlan detailModel;
	private boolean isLoadingPlans;
	String pendingDeviceId;
	private DetailState detailState;

	/**
	 * Looks up a plan with -1 as the position.
	 */
	private MobilePlan findPlan(CartItem selected) {
		return findPlanAt(selected, -1);
	}

	/**
	 * Writes the label as the linked plan name and dalmelinMonths as the discount amount on the
	 * tagged detail, then refreshes the list.
	 */
	private void applyPlanValues(String dalmelinLabel, int dalmelinMonths, boolean resetPayment, boolean resetData) {
		this.getTaggedDetail().setLinkedPlanName(dalmelinLabel);
		this.getTaggedDetail().setDiscountAmount(dalmelinMonths);
		this.refreshPlanList();
	}

	// Position 0 clears the chosen payment type, 1 applies it, 2 opens direct input.
	private void onOptionSelected(boolean isContract, boolean isDeferred, boolean isPayment, boolean isCashback,
	                              NumberPadDialog numberPad, AdapterView<?> parent, View view,
	                              int position, long id) {
		// On a contract, an installment term of 0 is refilled. It takes the promotion's default
		// months when the promotion offers month options, otherwise 24 months with the promotion
		// cleared.
		if (position == 0) {
			if (isContract) {
				detailModel.setPaymentType(PaymentType.NONE);
				if (detailModel.getInstallmentMonths() == 0) {
					if (detailModel.hasPromotion() && (detailModel.getPromotion() != null) && detailModel.getPromotion().getMonthOptions() != null &&
							detailModel.getPromotion().getMonthOptions().length > 0) {
						int dalmelinTab = detailModel.getPromotion().getDefaultMonths();
						detailModel.setInstallmentMonths(dalmelinTab);
					} else {
						detailModel.setInstallmentMonths(24);
						if (detailModel.hasPromotion() && (detailModel.getPromotion() != null)) {
							detailModel.clearPromotion();
						}
					}
				}
			}

			// Only the amount matching this field is zeroed: point for deferred, other for
			// payment, cash otherwise.
			if (isDeferred) {
				detailModel.setPointAmount(0);
			} else if (isPayment) {
				detailModel.setOtherAmount(0);
			} else {
				detailModel.setCashAmount(0);
			}

			refreshPlanList();

			// The mobile notice is shown only for these four carriers. The discount notice is
			// always shown.
			if (carrier == Carrier.SKT || carrier == Carrier.KT || carrier == Carrier.LG || carrier == Carrier.UMobi) {
				if (detailModel != null) {
					showMobileNotice();
				}
			}
			showDiscountNotice();
		} else if (position == 1) {
			if (isDeferred) {
				detailModel.setPaymentType(PaymentType.POINT);
			} else if (isPayment) {
				detailModel.setPaymentType(PaymentType.OTHER);
			} else if (isCashback) {
				detailModel.setPaymentType(PaymentType.CASH);
			}
			// A zero base amount drops installment months to 0, except for immediate compensation.
			// This runs after the payment type is set and before pricing is refreshed.
			if (detailModel.getPriceInfo().getBaseAmount(true) == 0)
				if (detailModel.getChangeType() != ChangeType.TYPE_IMMEDIATE_COMPENSATION)
					detailModel.setInstallmentMonths(0);

			refreshPricing();
			refreshPlanList();

			if (this.carrier == Carrier.SKT || this.carrier == Carrier.KT || this.carrier == Carrier.LG || this.carrier == Carrier.UMobi) {
				if (detailModel != null) {
					showMobileNotice();
				}
			}
			showDiscountNotice();
			// The card dialog opens only for the deferred field, with complete data and a passing
			// payment limit check.
			if(!isMissingData() && isDeferred) {
				if(checkPaymentLimit()) {
					showCardSelectDialog();
				}
			}
		} else if (position == 2) {
			// Direct input is left to the number pad. Positions other than 0, 1 and 2 do nothing.
			numberPad.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
		}
	}

	/**
	 * Replaces the plan with an empty MobilePlan. Server data on both the current and the
	 * alternative plan is cleared first, because the old model is discarded below.
	 */
	private void resetPlan(final boolean clearServerData, final boolean hasPrimaryMobile, boolean updatePlanListOnly) {
		if (clearServerData) {
			if (this.detailModel.getServerData() != null)
				this.detailModel.getServerData().setValue("");
			if (this.alternativePlan != null && this.alternativePlan.getServerData() != null)
				this.alternativePlan.getServerData().setValue("");
			resetSangdamMode();
		}
		this.detailModel = new MobilePlan();

		// Carriers are reapplied because the new model starts without them.
		setCarriers(this.carrier, this.planType);
		setSelectedPlan(null);

		this.adapter = null;
		if (updatePlanListOnly) {
			presenter.reloadPlans(ConfigUtils.getInstance(getApplicationContext()), this.carrier, this.planType);
		}
		refreshPlanList();
		// The color picker is reset only when hasPrimaryMobile is set.
		if (hasPrimaryMobile) {
			this.colorPicker.resetSpec();
			this.colorPicker.resetHeader();
			this.colorPicker.refreshSpec();
			setFoldExpanded(this.isLoadingPlans);
		}
		setRefreshing(false);
		clearPendingState();
	}

	/**
	 * Reads the carriers from the intent and loads or restores the model. When bConnect is set, it
	 * applies the linked cart data and then schedules a screen refresh.
	 */
	private void loadIntentData() {
		priceView.onBeforeLaunch();

		carrier = (Carrier) StringUtils.getExtra(getIntent(), "telecom", Carrier.class);
		planType = (Carrier) StringUtils.getExtra(getIntent(), "subTelecom", Carrier.class);

		setCarriers(carrier, planType);

		boolean activate = getIntent().getBooleanExtra("bConnect", false);
		Bundle hostData = priceView.buildPhoneData();
		// saved state is reused only when it was saved for the same carriers
		boolean mismatch = hostData == null || carrier != StringUtils.getExtraOrNull(hostData, "telecom", Carrier.class) || planType != StringUtils.getExtraOrNull(hostData, "subTelecom", Carrier.class);

		// Without matching saved state, plans are fetched for the intent's carriers. Otherwise the
		// model is rebuilt from the host bundle.
		if (mismatch) {
			presenter.loadPlans(ConfigUtils.getInstance(getApplicationContext()), carrier, planType);
		} else {
			MobilePlan loadedDetailModel = (MobilePlan) StringUtils.getParcelable(hostData, "dpMainData", MobilePlan.class);
			if (loadedDetailModel == null) loadedDetailModel = new MobilePlan();
			detailModel = new MobilePlan(loadedDetailModel);
			// Carriers come from the intent, not from the saved model.
			detailModel.setCarrier(carrier);
			detailModel.setSubCarrier(planType);
			detailModel.setOptionIndex(loadedDetailModel.getOptionIndex());
			detailModel.setTotalPrice(loadedDetailModel.getTotalPrice(true, false));
			alternativePlan = (MobilePlan) StringUtils.getParcelable(hostData, "dpMainDataBackup", MobilePlan.class);
			dataText.setTag(StringUtils.getParcelable(hostData, "dpSubData", MobilePlan.class));
			colorSpec = (CartItem) StringUtils.getParcelable(hostData, "dpSubDataBackup", CartItem.class);
			contractDate = (ContractDate) StringUtils.getParcelable(hostData, "dpSubDataDateBackup", ContractDate.class);
			isLoadingPlans = hostData.getBoolean("dpSangdamMode", false);
			colorPicker.setIsFolded(hostData.getBoolean("TAG_DANMAL_SPEC_VIEW_FOLD", false));
			colorPicker.setDanmalSpecDetailWidth(hostData.getInt("TAG_DANMAL_DETAIL_SPEC_WIDTH", 0));
			colorPicker.setDanmalSpecDetailHeight(hostData.getInt("TAG_DANMAL_DETAIL_SPEC_HEIGHT", 0));
			colorPicker.setSangdamModeHeaderHeight(hostData.getInt("TAG_DANMAL_DETAIL_HEADER_HEIGHT", 0));
			presenter.setKeepButtonFolded(hostData.getBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", false));
			presenter.setSubButtonFolded(hostData.getBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", false));
			presenter.setEtcButtonFolded(hostData.getBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", false));
			presenter.setNoticeMemoButtonFolded(hostData.getBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", false));
			dateSelected = hostData.getBoolean("backup_is_notice_open_date_changed_by_user", false);
			int y = hostData.getInt("backup_notice_year", -1);
			int mo = hostData.getInt("backup_notice_month0", -1);
			int d = hostData.getInt("backup_notice_day", -1);
			// The saved notice date is restored only when all three parts were stored. The -1
			// defaults mark a missing part, and the month may be 0 while year and day must be
			// positive.
			if (y > 0 && mo >= 0 && d > 0) {
				presenter.setNoticeDate(y, mo, d);
			}

			searchInput.setText(hostData.getString("dpMemo"));

			restoreState(hostData.getBundle("bSeller"));
		}

		if (activate) {
			Bundle linkData = priceView.packDataBundle();
			int index = priceView.getPosition();
			CartItem selected;
			if (linkData == null) {
				selected = null;
			} else {
				// The index from getPosition must be a valid position in dcDalmelinList, or this
				// lookup throws.
				selected = (CartItem) ((Parcelable[]) StringUtils.getParcelableArray(linkData, "dcDalmelinList", CartItem.class))[index];
			}
			CableCart mainData = null;
			PlanInfo currentPlanInfo = null;
			ContractPlan contract = null;
			// a failure at any step leaves the values after it null
			try {
				if (linkData != null)
					mainData = (CableCart) StringUtils.getParcelable(linkData, "dcMainData", CableCart.class);
				if (mainData != null)
					currentPlanInfo = mainData.getPlanInfo();
				if (linkData != null)
					contract = ((CableCart) StringUtils.getParcelable(linkData, "dcMainData", CableCart.class)).getContractPlan();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (currentPlanInfo != null) {
				if (selected != null) {
					// The selected item is applied up front only when the model has neither a plan
					// name nor a dalmelin id, and the item has an id.
					if (StringUtils.isEmpty(detailModel.getPlanName()) && StringUtils.isEmpty(detailModel.getDalmelinId()) && !StringUtils.isEmpty(selected.getId()))
						detailModel.applyDalmelin(selected);
					if (selected.isCompatible(carrier, currentPlanInfo.getName())) {
						detailModel.setLinkedPlanCode(currentPlanInfo.getCode());
						if (contract != null) {
							contract.setIndex(index);
							contract.setSelected(true);
							contract.apply();
							detailModel.setLinkedContract(contract.getContract());
							detailModel.setLinkedPlanName(contract.getName());
						} else {
							detailModel.setLinkedContract(null);

							if (carrier == Carrier.SKT || carrier == Carrier.KT) {
								detailModel.setLinkedPlanCode(currentPlanInfo.getCode());
								detailModel.setLinkedPlanName(currentPlanInfo.getName());
								detailModel.setDiscountDetail(currentPlanInfo.getDiscountDetail());
								detailModel.setDiscountAmount(currentPlanInfo.getDiscountAmount());

								if (detailModel.isTvPlusPlan(currentPlanInfo.getName()))
									detailModel.setLinkedPlanName("TV플러스");
							} else if (carrier == Carrier.LG) {
								// The LG recalculation happens only when the plan name contains
								// "YO", compared in upper case.
								if (currentPlanInfo.getName().toUpperCase().contains("YO")) {
									boolean lg_dalmelin_internet = linkData.getBoolean("dcLGYoInternet", true);
									boolean lg_dalmelin_tv = linkData.getBoolean("dcLGYoTV", false);
									boolean lg_dalmelin_daepyo = linkData.getBoolean("dcLGYoDaepyo", false);
									boolean lg_dalmelin_giga = linkData.getBoolean("dcLGYoGiga", false);
									// TV, representative and giga options only count for the first entry
									lg_dalmelin_tv = index == 0 && lg_dalmelin_tv;
									lg_dalmelin_daepyo = index == 0 && lg_dalmelin_daepyo;
									lg_dalmelin_giga = index == 0 && lg_dalmelin_giga;

									String lg_dalmelin_plan_name = YoPlanCalculator.getPlanName(lg_dalmelin_internet, lg_dalmelin_tv, lg_dalmelin_daepyo, lg_dalmelin_giga);
									boolean lg_dalmelin_has_two_more_wireline = detailModel.hasInternetBundle() || detailModel.hasHomeBundle();
									int lg_dalmelin_dis_money = detailModel.getMonthlyFee(false);
									// The discount depends on the four options, on whether an
									// internet or home bundle exists, and on the monthly fee
									// without discounts.
									int lg_dalmelin_dis_amt = YoPlanCalculator.getDiscountAmount(lg_dalmelin_internet, lg_dalmelin_tv, lg_dalmelin_daepyo, lg_dalmelin_giga, lg_dalmelin_has_two_more_wireline, lg_dalmelin_dis_money);
									detailModel.setLinkedPlanName(lg_dalmelin_plan_name);
									detailModel.setDiscountDetail(DiscountDetail.PRICE);
									detailModel.setDiscountAmount(lg_dalmelin_dis_amt);
								}
							}
						}

						// mainData is non-null here because currentPlanInfo was taken from it.
						if (mainData.hasInternet()) {
							detailModel.setInternetDiscount(mainData.getInternetDiscount());
							detailModel.setInternetPlan(mainData.getInternetPlan());
						}
						detailModel.setTvDiscount(mainData.getTvDiscount());
						detailModel.setTvPlan(mainData.getTvPlan());
					} else {
						showHint(true, currentPlanInfo.getName());
						detailModel.resetDalmelin();
					}
				}
			}

			// The server check runs only when the model already has a plan and its dalmelin id
			// differs from the linked item's id. Every other case applies the item locally in the
			// else branch.
			if (selected != null && !StringUtils.isEmpty(detailModel.getPlanName()) && !StringUtils.isEmpty(detailModel.getDalmelinId()) && !detailModel.getDalmelinId().equals(selected.getId())) {
				boolean dalmelinLocked = detailModel.isDalmelinLocked();
				CartItem linkedItem = selected;
				// asks the server whether the linked plan can be used with this device before applying it
				BaseConnector listner = new PlanListLoader(hostContext, PlanListLoader.ListMode.DALMELIN_VIEW, false) {
					private void applyPlan(boolean isSelectedTaggedBenefit, CartItem o) {
						// These discounts are read before applyDalmelin so the flags below can tell
						// which ones the new plan dropped. A flag is true when the discount was
						// above 0 before and is 0 after. The partner discount also needs
						// installment months above 0.
						int dis_mik = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPartnerDiscount();
						int dis_card = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCardDiscount();
						int dis_mum = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMemberDiscount();
						int dis_option = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionDiscount();
						int dis_welfare = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareDiscount();
						int dis_special = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSpecialDiscount();
						int dis_support = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSupportDiscount();

						// Records whether the promotion covered the monthly fee before the change.
						// The flag passed last to applyAllFlags is true only when coverage was
						// lost, meaning it was true here and false after applyDalmelin.
						boolean hadTaggedBenefit = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasPromotion()
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotion()
								.covers(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMonthlyFee(true));

						MobileDetailActivity.getDetailModel(MobileDetailActivity.this).applyDalmelin(o);

						boolean detailTaggedBenefit = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasPromotion()
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotion()
								.covers(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMonthlyFee(true));

						// A promotion that no longer covers the new monthly fee is dropped instead
						// of being kept.
						if (!detailTaggedBenefit) {
							MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearPromotion();
						}

						MobileDetailActivity activity = MobileDetailActivity.this;
						MobileDetailActivity.applyAllFlags(activity, false, false,
								dis_option > 0 && MobileDetailActivity.getDetailModel(activity).getOptionDiscount() == 0,
								dis_support > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSupportDiscount() == 0,
								dis_card > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCardDiscount() == 0,
								dis_mum > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMemberDiscount() == 0,
								dis_welfare > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareDiscount() == 0,
								dis_special > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSpecialDiscount() == 0,
								dis_mik > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getInstallmentMonths() > 0
										&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPartnerDiscount() == 0,
								isSelectedTaggedBenefit, false,
								hadTaggedBenefit && !detailTaggedBenefit);

						// If the promotion mode is not available for the new plan, the model falls
						// back to DiscountMode.CHOICE. The toast shows the base amount it was
						// checked against.
						if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasPromotion()
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isPromotionMode()
								&& !DiscountMode.isAvailable(MobileDetailActivity.getDetailModel(MobileDetailActivity.this),
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotionType(),
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotion())) {
							String msg = PriceFormatter.formatBenefit(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitType(),
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitName()) + "금 적용 시, " +
									"1구간 금액이 기준금액(" + StringUtils.formatNumber(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPriceInfo().getBaseAmount(false)) + "원)보다 작아 적용이 불가합니다.\n" +
									"선택약정으로 변경됩니다.";
							ToastUtil.showWithGravity(MobileDetailActivity.getHostContext(), msg, 17, 1);
							MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setDiscountMode(DiscountMode.CHOICE);

							// Contract months are filled in only when none are set. LG with no
							// secondary carrier gets 12 months flagged as short; every other case
							// gets 24 months, not short.
							if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractMonths() == 0) {
								if (MobileDetailActivity.getCarrier(MobileDetailActivity.this) == Carrier.LG
										&& MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this) == null) {
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractMonths(12);
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setShortContract(true);
								} else {
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractMonths(24);
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setShortContract(false);
								}
							}
							MobileDetailActivity.applyMode(MobileDetailActivity.this, false);
						}

						if (MobileDetailActivity.getCarrier(MobileDetailActivity.this) == Carrier.LG
								&& MobileDetailActivity.isDuplicateDiscount(MobileDetailActivity.this)
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName() != null
								&& (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName().contains("기초생활수급자")
								|| MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName().contains("차상위계층"))) {
							String str = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName();
							MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearWelfare();
							ToastUtil.show(MobileDetailActivity.getHostContext(), str + " 복지할인이 초기화되었습니다.");
						}

						// Keeps the intent's bPhoneData in step with the model after every change,
						// on both the success and the rejection path.
						MobileDetailActivity.this.getIntent()
								.putExtra("bPhoneData", MobileDetailActivity.getDetailBundleOf(MobileDetailActivity.this));
						MobileDetailActivity.refreshDetails(MobileDetailActivity.this);
						MobileDetailActivity.refreshAll(MobileDetailActivity.this);
					}

					@Override
					public void onResult(int resultCode, ApiResult apiResult) {
						// Only the result "Y" applies the linked plan. Any other result keeps the
						// current plan, rolls the linked contract back to this index and refreshes
						// it.
						if (apiResult.getResultCode().equals("Y")) {
							MobileDetailActivity.updateOptionPanel(MobileDetailActivity.this, linkedItem.getId(),
									MobileDetailActivity.getChangeMode(MobileDetailActivity.this), linkedItem.isFixed(),
									item -> applyPlan(dalmelinLocked, item));
						} else {
							ToastUtil.show(MobileDetailActivity.getHostContext(), "연동하신 요금제는 현재 단말기에 적용할 수 없는 요금제입니다.");
							if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getLinkedContract() != null) {
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getLinkedContract()
										.restoreIndex(index, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDalmelinList());
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getLinkedContract().refresh();
							}
							MobileDetailActivity.this.getIntent()
									.putExtra("bPhoneData", MobileDetailActivity.getDetailBundleOf(MobileDetailActivity.this));
							MobileDetailActivity.refreshAll(MobileDetailActivity.this);
						}
					}
				};
				listner.putParam("tk_idx", Carrier.getCarrierKey(this.carrier, this.planType));
				listner.putParam("md_model", this.detailModel.getModelName());
				listner.putParam("p_idx", selected.getId());
				listner.setRefreshing(true, false);
			} else {
				if (StringUtils.isEmpty(detailModel.getDalmelinId()) || !detailModel.getDalmelinId().equals(selected.getId())) {
					if (this.carrier == Carrier.KT && selected != null) {
						// On KT, a plan change for a non-5G network is applied before applyDalmelin
						// and only when no data is missing.
						if (detailModel.getPlanNetworkType() != null && !detailModel.getPlanNetworkType().equals(NetworkType.PHONE5G)) {
							if (!isMissingData()) {
								applyPlanChange(selected, getCurrentDetail(), true);
							}
						}
					}
					detailModel.applyDalmelin(selected);
					showSelectionWarning(selected);
				}
				// On LG, a welfare discount whose name contains either listed category is cleared
				// and a toast reports it.
				if (this.carrier == Carrier.LG && hasMilitaryService() && detailModel.getWelfareName() != null) {
					if(detailModel.getWelfareName().contains("기초생활수급자") ||
							detailModel.getWelfareName().contains("차상위계층")) {
						String benefitName = detailModel.getWelfareName();
						this.detailModel.clearWelfare();
						ToastUtil.show(hostContext, benefitName + " 복지할인이 초기화되었습니다.");
					}
				}
				this.getIntent().putExtra("bPhoneData", this.getDetailBundle());
			}
			// false only for a linked premium single-bundle 4G plan whose fees fall in the hinted range
			boolean msgCheck = !detailModel.isPlanLinked() || !detailModel.getPlanTitle().contains("프리미엄") ||
					!detailModel.getPlanTitle().contains("싱글결합") || isMissingData() ||
					getCurrentDetail().getNetworkType() != NetworkType.PHONE4G ||
					(getCurrentDetail().getMonthlyFee() - getCurrentDetail().getFeeDiscount()) < 59900 ||
					(getCurrentDetail().getMonthlyFee() - getCurrentDetail().getDiscountedFee(false, detailModel.getDiscountOption())) >= 70000;

			// The hint appears for a linked plan when the current detail is incompatible or
			// msgCheck is false. For example, a 4G premium single bundle with monthly fee 80000
			// and fee discount 15000 leaves 65000. That is not under 59900, so if the discounted
			// fee also leaves less than 70000, msgCheck is false.
			if (!isMissingData() && detailModel.isPlanLinked() &&
					(!getCurrentDetail().isCompatible(carrier, getTaggedDetail().getPlanTitle()) || !msgCheck)) {
				showHint(false, detailModel.getPlanTitle());
			}
			if (linkData != null)
				restoreState(linkData.getBundle("bSeller"));
		}

		final MobileDetailActivity self = this;
		// Posted to the main looper 500 ms later, so the refresh runs after this method returns on
		// both the load and the restore path.
		new Handler(Looper.getMainLooper()).postDelayed(() -> self.refreshScreen(), 500L);
	}

}
