package app.core.monkeysphone.ui.screen.detailmobile;

import push.ContentAnalytics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import benefit.DiscountOption;
import benefit.PlanPayload;
import care.CareOption;
import device.Platform;
import choice.OptionsDialog;
import consulting.ConsultingRequest;
import consulting.ConsultingType;
import continuation.Continuation;
import app.coroutine.Unit;
import databinding.MobileDetailBinding;
import discount.DiscountDialog;
import events.CouponEvent;
import events.PaymentEvent;
import app.form.NumberPadDialog;
import app.form.ReceiptFragment;
import function.SuspendFunction;
import app.insurance.InsuranceFragment;
import app.insurance.JoinFragment;
import product.ChangeType;
import lifecycle.FlowObserver;
import payment.PaymentDialog;
import picker.ColorPicker;
import app.plan.CartItem;
import plan.ContractState;
import app.plan.DetailInfo;
import app.plan.ItemDetail;
import app.plan.MobilePlan;
import plan.OptionsSource;
import plan.PaymentType;
import app.plan.PlanOption;
import app.plan.PlanState;
import selection.OptionEvent;
import app.plan.BasePlanSummary;
import telecom.Carrier;
import updates.UpdateEvent;
import usage.UsageCounter;
import usage.UsageItem;
import usage.UsageResponse;
import app.util.BaseClickListener;
import app.util.ConfirmDialog;
import app.util.DetailHostBase;
import util.DetailHostImpl;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import web.WebPageDialog;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 hostContext;
    RelativeLayout bannerLayout;
    View actionView;
    TextView legalInfoText;
    ImageView bannerImage;
    ImageView detailImageBottom;
    private PlanDetailViewModel presenter;
    RelativeLayout basicPlanLayout;
    String memoText;
    RelativeLayout choiceLayout;
    TextView standardText;
    DetailHostBase detailHost;
    RelativeLayout selectionLayout;
    TextView joinGuideText;
    ConfirmDialog detailCableController;
    int changeThreshold;
    ConstraintLayout rootLayout;
    int basePrice;
    TextView choiceText;
    TextView cardFeeLabel;
    TextView historyText;
    TextView dataPlanValueText;
    private MobileDetailBinding binding;
    TextView caretText;
    TextView amountText2;
    private Carrier carrier;
    LinearLayout container;
    private Carrier planType;
    TextView transferNoteLabel;
    View divider;
    TextView timeText;
    TextView labelText;
    TextView codeText;
    SeekBar seekBar;
    LinearLayout colorLayout2;
    RelativeLayout couponLayout;
    EditText nameInput;
    private ColorPicker colorPicker;
    TextView footerText;
    EditText phoneInput;
    ImageView arrowImage3;
    TextView transferNameLabel;
    ImageView arrowIcon;
    LinearLayout optionLayout2;
    TextView amountText3;
    LinearLayout buttonRow;
    ImageView signatureImage;
    ImageView arrowIcon2;
    ImageView checkIcon;
    ImageView cancelIcon;
    TextView subNameLabel;
    TextView amountText4;
    private TextView warningText;
    ImageView badgeIcon;
    ImageView infoIcon;
    TextView colorText;
    private MobilePlan alternativePlan;
    TextView caption;
    TextView minimumText;
    private CartItem colorSpec;
    private DetailInfo detailState;
    TextView contractDate;
    TextView cardDiscountNameText;
    TextView descriptionText;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;
    boolean excludeDiscount;

    private void onActionClick(View view) {
        int id = view.getId();
        // Both ids send the same consulting request; the id picks JOIN or USIM and is passed along
        // with the request.
        if (id == 2131299494 || id == 2131299501) {
            ConsultingRequest connector = new DeferOptionLoader(this, hostContext, id == 2131299494 ? ConsultingType.Type.JOIN : ConsultingType.Type.USIM, id);
            connector.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
            connector.send(true, true);
        } else if (view.getId() == 2131299493) {
            presenter.openCouponList();
        } else if (view.getId() == binding.careSection.careButton.getId()) {


            // Platform is null when the manufacturer is unknown or the plan is SIM-only; otherwise
            // only the exact manufacturer string on this line maps to IOS and every other value
            // maps to ANDROID.
            Platform platform = (detailModel.getManufacturer() != null && !detailModel.isSimOnly()) ? detailModel.getManufacturer().equals("애플") ? Platform.IOS : Platform.ANDROID : null;

            final InsuranceFragment dialog = InsuranceFragment.Companion.newInstance(detailModel.getModelName(), platform);
            dialog.setSelectionListener((careOption, value1, value2, value3) -> applyCustomerInfo(careOption, value1, value2, value3));

            ContentAnalytics.logContentSelected(hostContext, "무선상담 엠케어 플러스 클릭");
            dialog.show(getSupportFragmentManager(), InsuranceFragment.class.getName());

        }
    }

    private void showJoinGuide(View view) {
        // On KT, the page title comes from the first option item, so at least one option item must
        // exist.
        if (carrier == Carrier.KT) {
            StringUtils.openWebPage(hostContext, ItemDetail.KYOWON85V3.getValue(true), detailModel.getOptionItems()[0].getItemDetail().getValue(true) + " 가입하기");
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(hostContext);
            dialog.setMessage("대명U라이프는 개통실을 통해 접수 후 고객 연락처로 가입연락을 통해 최종가입됩니다.");
            // A null listener makes the dialog purely informational; confirming only closes it.
            dialog.setOnConfirmListener(null);
            dialog.show();
        }
    }

    private void refreshPlanState(boolean refresh) {
        // Plan lists are only swapped when the loading flag and the selection layout disagree, or
        // when a choice plan moves to the selection layout while the basic layout is off.
        if ((isLoadingPlans && !selectionLayout.isSelected()) || (detailModel.isChoicePlan() && !basicPlanLayout.isSelected() && selectionLayout.isSelected() && !isLoadingPlans)) {
            if (isLoadingPlans && !selectionLayout.isSelected()) {
                // Keep a copy of the current plan and cart item so they can be restored if the
                // user switches back without picking a new plan.
                alternativePlan = new MobilePlan(detailModel);
                if (!isMissingData()) {
                    colorSpec = new CartItem(getCurrentDetail());
                }
                updateRowVisibility(false, false, false);
                if (refresh) {
                    openDalmelinDialog("", 301);
                    refreshPlanList();
                }
            } else if (selectionLayout.isSelected() && !isLoadingPlans) {
                if (alternativePlan == null) {
                    loadPlanItems(Boolean.TRUE);
                } else {
                    // Restore the saved copy, then drop it so a later switch takes a fresh
                    // snapshot instead of reusing stale data.
                    detailModel = new MobilePlan(alternativePlan);
                    alternativePlan = null;
                }
                // A saved item whose text form is "0" counts as no selection and clears the
                // selected plan.
                if (colorSpec != null && !colorSpec.toString().equals("0")) {
                    setSelectedPlan(new CartItem(colorSpec));
                    colorSpec = null;
                } else {
                    setSelectedPlan(null);
                }
                refreshPlanList();
            }
        }

        // Fold state follows the same disagreement test as above, so the picker never folds while
        // the two are already in step.
        if ((isLoadingPlans && !selectionLayout.isSelected()) || (!isLoadingPlans && selectionLayout.isSelected())) {

            setFoldExpanded(isLoadingPlans);
            if (colorPicker != null) {
                if (isLoadingPlans) {
                    colorPicker.fold();
                } else {
                    colorPicker.unfold();
                }
            }
        }

        // Either the basic or the choice layout being selected forces a 24-month agreement before
        // prices are recomputed.
        if ((detailModel.isBasicPlan() && basicPlanLayout.isSelected()) || (detailModel.isChoicePlan() && choiceLayout.isSelected())) {
            detailModel.setAgreementMonths(24);
        }

        if (!StringUtils.isEmpty(detailModel.getPlanCode())) {

            // Snapshot every discount before resetDiscounts so the section update can be told
            // which ones dropped from positive to zero. For example, a card amount of 5000 that
            // resets to 0 passes true; one already 0 stays false.
            int prevHalf = detailModel.getHalfAmount();
            int prevOther = detailModel.getOtherAmount();
            int prevCard = detailModel.getCardAmount();
            int prevOtherTotal = detailModel.getOtherTotalAmount();
            int prevExemption = detailModel.getExemptionAmount();
            int prevLimit = detailModel.getLimitAmount();
            int prevCash = detailModel.getCashAmount();

            detailModel.resetDiscounts();


            updateSectionVisibility(false, false,
                    prevHalf > 0 && detailModel.getHalfAmount() == 0,
                    prevOther > 0 && detailModel.getOtherAmount() == 0,
                    prevCard > 0 && detailModel.getCardAmount() == 0,
                    prevOtherTotal > 0 && detailModel.getOtherTotalAmount() == 0,
                    prevExemption > 0 && detailModel.getExemptionAmount() == 0,
                    prevLimit > 0 && detailModel.getLimitAmount() == 0,
                    prevCash > 0 && detailModel.getCashAmount() == 0, false, false, false);

            refreshPricing();
        }

        updateButtonStates();

        // The refresh and the notice run last, after the discounts and button states have been
        // updated.
        if (refresh) {
            refreshPlanList();
            showDiscountNotice();
        }
    }

    /**
     * Static forwarder that lets code outside the instance reach the private formatter.
     */
    static String formatPrimaryOptionFor(final MobileDetailActivity activity, final PlanOption.Entry entry) {
        return activity.formatPrimaryOption(entry);
    }

    private void bindClickListeners() {
        MobileDetailActivity activity = this;
        View.OnClickListener listener = view -> activity.onButtonClick(view);
        bannerImage.setOnClickListener(listener);
        actionView.setOnClickListener(listener);
        detailImageBottom.setOnClickListener(listener);
    }

    private void showSelectionSheet(View view) {
        ReceiptFragment.Builder data = new ReceiptFragment.Builder();
        data.setCarrier(carrier);
        data.setSubCarrier(planType);
        data.build().show(getSupportFragmentManager(), ReceiptFragment.class.getName());
    }

    private void applySelection(CareOption addon) {
        if (addon == null) {
            addon = new CareOption();
        } else {
            if (hasBlockingSelection()) {
                ToastUtil.show(hostContext, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getRatePlanCode()) && (isLoadingPlans || !StringUtils.isEmpty(detailModel.getDeviceCode()))) {
                ToastUtil.show(hostContext, "요금제를 선택해 주세요!");
                return;
            }
        }

        detailModel.setCareSkipped(false);
        detailModel.setCareOption(addon);
        commitPlanChange();
    }

    private void bindSecondaryClick() {
        MobileDetailActivity activity = this;
        View.OnClickListener listener = view -> activity.onSecondaryClick(view);
        arrowIcon2.setOnClickListener(listener);
    }

    /**
     * Static forwarder used by the update-event collector in observeViewModel.
     */
    public static Object handleUpdateResultFor(MobileDetailActivity activity, UpdateEvent event, Continuation continuation) {
        return activity.handleUpdateResult(event, continuation);
    }

    static String formatSecondaryOptionFor(final MobileDetailActivity activity, final PlanOption.Entry entry) {
        return activity.formatSecondaryOption(entry);
    }

    private void observeViewModel() {
        FlowObserver.collect(this, presenter.getCardProducts(), new SuspendFunction() {
            public Object onState(ContractState state, Continuation continuation) {
                if (state instanceof ContractState.Idle) {
                    return Unit.INSTANCE;
                } else if (state instanceof ContractState.Empty) {
                    return Unit.INSTANCE;
                } else if (state instanceof ContractState.Loaded) {
                    ContractState.Loaded loaded = (ContractState.Loaded) state;
                    // The first item is read only when the result is "Y", so a "Y" response must
                    // carry at least one item.
                    if (((UsageResponse) loaded.getData()).getResult().equals("Y")) {
                        UsageItem item = (UsageItem) ((UsageResponse) loaded.getData()).getItems().get(0);
                        PaymentDialog dialog = PaymentDialog.Companion.newInstance(MobileDetailActivity.getCarrier(MobileDetailActivity.this),
                                MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this), item.getProductCode());
                        // Pricing runs on a copy with a fresh usage counter, so the total shown in
                        // the dialog leaves the live plan untouched.
                        MobilePlan plan = new MobilePlan(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this));
                        plan.setUsageCounter(new UsageCounter());
                        int count = plan.getPriceSummary().getTotalAmount();
                        // During a plan change the dialog starts at -1 instead of the computed
                        // total.
                        dialog.setInitialValue(MobileDetailActivity.isPlanChangeOf(MobileDetailActivity.this) ? -1 : count);
                        dialog.setPlanValue(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPlanPrice());
                        dialog.setDetailType(MobileDetailActivity.resolveDetailType(MobileDetailActivity.this));
                        dialog.show(MobileDetailActivity.this.getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                    } else {
                        ToastUtil.show(MobileDetailActivity.getHostActivity(), "등록된 수납카드 상품이 없습니다.");
                    }

                } else if (!(state instanceof ContractState.Failed)) {
                    return Unit.INSTANCE;
                } else if (((ContractState.Failed) state).getError() != null) {
                    ((ContractState.Failed) state).getError().printStackTrace();
                }

                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                return onState((ContractState) o1, (Continuation) o2);
            }
        });
        FlowObserver.collect(this, presenter.getOptionEvents(), (given0, given1) -> handleOptionResult(this, (OptionEvent) given0, (Continuation) given1));
        FlowObserver.collect(this, presenter.getCouponEvents(), (given0, given1) -> handleCouponResult(this, (CouponEvent) given0, (Continuation) given1));
        FlowObserver.collect(this, presenter.getPaymentEvents(), (given0, given1) -> handlePaymentResult(this, (PaymentEvent) given0, (Continuation) given1));
        FlowObserver.collect(this, presenter.getUpdateEvents(), (given0, given1) -> handleUpdateResultFor(this, (UpdateEvent) given0, (Continuation) given1));
        FlowObserver.collectValue(this, presenter.getAddressEvents(), (given0)
                -> handleAddressResult(this, (AddressEvent) given0));
    }

    private void onSliderChanged(int maxAmount, int value) {
        PaymentType paymentType = detailModel.getPaymentType();
        PaymentType cash = PaymentType.CASH;
        // Dropping below the maximum turns full prepayment into no prepayment. Installment months
        // go back to the plan's default months when options exist, or else to 24, but only in the
        // carrier and join-type cases tested below.
        if (paymentType == cash && value < maxAmount) {
            detailModel.setPaymentType(PaymentType.NONE);

            Carrier carrier;
            if (!detailModel.hasInstallmentPlan() || detailModel.getInstallmentInfo() == null
                    || (carrier = this.carrier) == Carrier.KT || (carrier == Carrier.SKT && detailModel.getJoinType() == ChangeType.TYPE_CHANGE)) {
                if (detailModel.getInstallmentInfo() != null && detailModel.hasInstallmentPlan() && detailModel.getInstallmentInfo().getOptions() != null) {
                    detailModel.setInstallmentMonths(detailModel.getInstallmentInfo().getDefaultMonths());
                } else {
                    detailModel.setInstallmentMonths(24);
                }
            }
        }

        // A value at or above the maximum counts as full prepayment. For example, with a maximum
        // of 300000, entering 300000 sets CASH, while entering 120000 stores it as a partial
        // amount.
        if (value >= maxAmount) {
            detailModel.setPaymentType(cash);
        } else {
            detailModel.setPartialAmount(value);
        }

        updateSummary();
        refreshPlanList();
    }

    private void applyDefaultSelection(CareOption addon) {
        if (addon == null) {
            addon = new CareOption();
        } else {
            if (hasBlockingSelection()) {
                ToastUtil.show(hostContext, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getRatePlanCode()) && (isLoadingPlans || !StringUtils.isEmpty(detailModel.getDeviceCode()))) {
                ToastUtil.show(hostContext, "요금제를 선택해 주세요!");
                return;
            }
        }

        detailModel.setCareSkipped(false);
        detailModel.setCareOption(addon);
        commitPlanChange();
    }

    private void bindShareClick() {
        MobileDetailActivity activity = this;
        View.OnClickListener listener = view -> activity.onShareClick(view);
        cancelIcon.setOnClickListener(listener);
    }

    static String formatTertiaryOptionFor(final MobileDetailActivity activity, final PlanOption.Entry entry) {
        return activity.formatTertiaryOption(entry);
    }

    private void setupFoldView() {
        MobileDetailActivity activity = this;
        colorPicker = new ColorPicker(hostContext, detailModel.getModelName(), detailModel.getColorName(), false, false);
        colorPicker.setOnFoldBtnClickListener((height, folded) -> activity.onFoldChanged(height, folded));

        // Zero sizes are MATCH_CONSTRAINT, so the picker takes its size from the constraints set
        // below.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.i = 0;
        params.l = 0;
        params.t = 0;
        params.v = 0;
        colorPicker.setLayoutParams(params);
        // Index 0 puts the picker first among the children, so it is drawn beneath the other
        // views.
        rootLayout.addView(colorPicker, 0);
        colorPicker.setActionButton(2131231070, false, new BaseClickListener() {
            @Override
            public void onClick(View view) {
                loadPlanItems(Boolean.TRUE);
            }
        });
        colorPicker.setFoldEnabled(true);
    }

    private void onPaymentItemSelected(AdapterView view, View view1, int position, long id) {
        // Position 0 clears prepayment. When nothing was prepaid, months reset to the plan
        // default, or to 24 with the installment info cleared if no options are listed.
        if (position == 0) {
            if (detailModel.getPaymentType() == PaymentType.CASH) {
                detailModel.setPaymentType(PaymentType.NONE);
                if (detailModel.getPrepaidAmount() == 0) {
                    if (!detailModel.hasInstallmentPlan() || detailModel.getInstallmentInfo() == null || detailModel.getInstallmentInfo().getOptions() == null || detailModel.getInstallmentInfo().getOptions().length <= 0) {
                        detailModel.setInstallmentMonths(24);
                        if (detailModel.hasInstallmentPlan() && detailModel.getInstallmentInfo() != null) {
                            detailModel.clearInstallmentInfo();
                        }
                    } else {
                        detailModel.setInstallmentMonths(detailModel.getInstallmentInfo().getDefaultMonths());
                    }
                }
            }

            detailModel.setPartialAmount(0);

            refreshPlanList();
        } else if (position == 1) { // 전액선납
            detailModel.setPaymentType(PaymentType.CASH);
            // With full prepayment and no device amount left, installment months are set to 0.
            if (detailModel.getPriceSummary().getDeviceAmount(true) == 0) {
                detailModel.setInstallmentMonths(0);
            }

            refreshPlanList();
            updateSummary();
        } else if (position == 2) { // 부분후납
            // The maximum is taken from a copy with no partial amount and no cash prepayment, so
            // an earlier prepayment does not shrink the limit offered.
            MobilePlan plan = new MobilePlan(detailModel);
            plan.setPartialAmount(0);
            if (detailModel.isCashPrepaid()) {
                plan.setPaymentType(PaymentType.NONE);
            }
            int maxAmount = plan.getPriceSummary().getMaxPrepayAmount();

            NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
            builder.setUnit("원");
            builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(maxAmount) + "원 입니다.");
            builder.setMaxValue(maxAmount);
            builder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
            NumberPadDialog dialog = builder.build();
            MobileDetailActivity activity = this;
            // The dialog value goes through onSliderChanged, which compares it against the same
            // maximum computed here.
            dialog.setListener(value -> activity.onSliderChanged(maxAmount, value));
            dialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
        }
    }

    private void dispatchResult(DiscountDialog.Listener builder, String btn, int allcost, boolean discount, boolean force) {
        // Device selection is checked before the rate plan. A toast appears only when a button
        // label is given, so calls without one fail silently.
        if (this.hasBlockingSelection()) {
            if (!StringUtils.isEmpty(btn)) {
                ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            }
        } else if (StringUtils.isEmpty(detailModel.getRatePlanCode())) {
            if (!StringUtils.isEmpty(btn)) {
                ToastUtil.show(hostContext, "요금제를 선택해주세요!");
            }
        } else {
            if (builder != null) {
                builder.onResult(btn, allcost, discount, force);
            }
        }
    }

    private void setTextSizeByLevel(TextView textView, int level) {
        scaleTextAndIcon(textView, null, level);
    }

    static View createLabelFor(final MobileDetailActivity activity, final CharSequence sequence) {
        return activity.createLabel(sequence);
    }

    /**
     * Blocking means plans are not being loaded and no device code is set yet.
     */
    private boolean hasBlockingSelection() {
        return !isLoadingPlans && StringUtils.isEmpty(detailModel.getDeviceCode());
    }

    private void showPaymentChoices(View view) {
        OptionsDialog dialog = new OptionsDialog.Builder(OptionsSource
                .of("미적용", "전액선납", "부분후납")).build();
        MobileDetailActivity activity = this;
        dialog.setOnItemClickListener((parent, itemView, position, rowId) -> activity.onPaymentItemSelected(parent, itemView, position, rowId));
        dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
    }

    private void onPlanSelected(String optionCode, String optionName, DiscountOption option) {
        // A null option clears the discount without toasts; a toast is shown only when the user
        // actually picked an option.
        if (this.hasBlockingSelection()) {
            if (option != null) {
                ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            }
        } else if (StringUtils.isEmpty(detailModel.getRatePlanCode())) {
            if (option != null) {
                ToastUtil.show(hostContext, "요금제를 선택해주세요!");
            }
        } else {
            // The old option is cleared before the new one is set, so no fields from the previous
            // option survive.
            detailModel.clearDiscountOption();
            detailModel.setDiscountOption(option);
            if (option != null) {
                detailModel.setDiscountCode(optionCode);
                detailModel.setDiscountName(optionName);
                if (option instanceof PlanPayload) {
                    detailHost.setSelectedIndex(option.getSelectedIndex());
                }
                CartItem cartData = option.getItem(option.getSelectedIndex());
                // The same cart key means only the discount changed, so the list is refreshed in
                // place instead of changing the option.
                if (detailModel.getCartItem().getKey().equals(cartData.getKey())) {

                    // On LG, when military service applies, the two named welfare categories are
                    // reset, and the removed category is shown to the user.
                    if (carrier == Carrier.LG && hasMilitaryService() && detailModel.getWelfareType() != null
                            && (detailModel.getWelfareType().contains("기초생활수급자") || detailModel.getWelfareType().contains("차상위계층"))) {
                        String category = detailModel.getWelfareType();

                        detailModel.clearWelfareDiscount();
                        ToastUtil.show(hostContext, category + " 복지할인이 초기화되었습니다.");
                    }

                    refreshPlanList();

                } else {
                    MobileDetailActivity activity = this;
                    changeOption(cartData.getKey(), isLoadingPlans, cartData.isForced(), item -> activity.applyPaymentResult(item));
                }

                // The hint runs after either branch and is shown when the current detail does not
                // support the chosen option for this carrier.
                if (getCurrentDetail() != null && !getCurrentDetail().supportsOption(carrier, optionName)) {
                    showHint(false, optionName);
                }
            } else {
                DetailHostBase host = detailHost;
                if (host != null) {
                    ((DetailHostImpl) host).refresh(true);
                }
                refreshPlanList();
            }
        }
    }

    private void scaleTextAndIcon(TextView textView, ImageView imageView, int level) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled dimension is applied in raw pixels.
        textView.setTextSize(0, getResources().getDimensionPixelSize(2131166515) * presenter.getTextScale(level));
        if (imageView != null) {
            // The initial icon height covers one text line plus padding and extra spacing; it is
            // only used when the icon has no layout params yet.
            int lineHeight = (int) (textView.getLineHeight() + textView.getPaddingBottom() + textView.getPaddingTop() + textView.getLineSpacingExtra());
            if (imageView.getLayoutParams() == null) {
                // WRAP_CONTENT width, aligned to the parent's top and left.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, lineHeight);
                params.rightMargin = getResources().getDimensionPixelSize(2131165272);
                params.addRule(10);
                params.addRule(9);
                imageView.setLayoutParams(params);
            }
            // The height is always overwritten with the font's top-to-bottom extent, so after
            // rescaling the icon matches the new text size.
            imageView.getLayoutParams().height = (int) (textView.getPaint().getFontMetrics().bottom - textView.getPaint().getFontMetrics().top);
        }
    }

    static PlanState resolvePlanModel(final MobileDetailActivity activity) {
        return activity.buildPlanState();
    }

    // An empty entry in either list counts as a match; once the second list is present, it alone decides.
    private boolean isAllowedEquipment(UsageCounter counter) {
        String[] excludeList = counter.getExcludedColors();
        String[] linkedList = counter.getBlockedColors();
        boolean allowed;
        check: {
            if (excludeList != null) {
                for (String excludeStr : excludeList) {
                    if (StringUtils.isEmpty(excludeStr) || !StringUtils.isEmpty(excludeStr) && excludeStr.equals(detailModel.getColorName())) {
                        allowed = false;
                        break check;
                    }
                }
            }
            allowed = true;
        }

        if (linkedList != null) {
            for (String linkedStr : linkedList) {
                if (StringUtils.isEmpty(linkedStr) || !StringUtils.isEmpty(linkedStr) && linkedStr.equals(detailModel.getColorName())) {
                    return false;
                }
            }
            return true;
        }

        return allowed;
    }

    private void openPlanSummary(View view) {
        JoinFragment.newInstance(detailModel.getDeviceCode(), detailModel.getModelName(), detailModel.getColorName(), colorPicker.getSelectedColorIndex(),
                detailModel.getDevice().getImageUrl(), detailModel.getDevice().getDeviceName(), detailModel.getManufacturer(), carrier, detailModel.getStorage())
                .show(getSupportFragmentManager(), JoinFragment.class.getName());
    }

    private void onCheckboxClick(BasePlanSummary summary, View view) {
        // The selection is reset to 0 before rebinding, so the detail view redraws from the first
        // entry.
        summary.setSelection(0);
        bindDetail(getCurrentDetail());
    }

    private void observeLiveData() {
        presenter.getBalance().observe(this, given0 -> onBalanceChanged(this, (Integer) given0));
        presenter.getRemain().observe(this, given0 -> onRemainChanged(this, (Integer) given0));
    }

    static void refreshAll(final MobileDetailActivity activity) {
        activity.postRefresh();
    }

    private boolean hasUnpaidBalance(boolean plan) {
        return detailModel.getDiscountTotal() > detailModel.getDiscountLimit();
    }

    private void openEsimPage(View view) {
        WebPageDialog.Companion.newInstance("eSIM", carrier).show(getSupportFragmentManager(), WebPageDialog.class.getName());
    }

    private static void onNoopClick(View view) {
    }
}
