package app.core.monkeysphone.ui.screen.detailmobile;

import push.ContentAnalytics;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.DetailBinding;
import card.CardDiscountDialog;
import card.LightantiSearchFragment;
import card.YogumStorageSearchFragment;
import compare.PlanCompareDialog;
import discount.CardChoiceDialog;
import extra.CarrierOptionDialog;
import app.form.DiscountSelectFragment;
import app.form.MessageDialogFragment;
import form.NoticeDialog;
import app.form.NumberPadDialog;
import app.form.PlanDetailFragment;
import form.PlanDialog;
import app.form.PlanSelectDialog;
import app.form.PointDialog;
import format.PriceFormatter;
import app.insurance.InsuranceFragment;
import options.OptionsDialog;
import app.plan.CartItem;
import app.plan.JoinType;
import app.plan.MobilePlan;
import plan.OptionsSource;
import plan.PaymentType;
import plan.PlanHistory;
import plan.PlanOption;
import point.KtPointDialog;
import sjw.core.monkeysphone.SessionInfo;
import telecom.Carrier;
import product.ChangeType;
import usage.CardCategory;
import usage.UsageCounter;
import util.DetailDelegate;
import util.DialogButtonHandler;
import util.PriceCalculator;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for a mobile plan. It routes each tap to a dialog, and the dialog's listener
 * writes the chosen value back.
 */
public class MobileDetailActivity extends BaseDetailActivity implements DialogButtonHandler {
    private static androidx.appcompat.app.c_2 hostContext;
    TextView detailText1;
    SessionInfo sessionInfo;
    RelativeLayout detailRow1;
    TextView detailText2;
    TextView detailText3;
    TextView detailText4;
    private PlanDetailViewModel presenter;
    RelativeLayout detailRow2;
    RelativeLayout detailRow3;
    TextView detailText5;
    DetailDelegate detailDelegate;
    RelativeLayout detailRow4;
    TextView detailText6;
    TextView detailText7;
    TextView detailText8;
    LinearLayout detailContainer1;
    TextView detailText9;
    TextView detailText10;
    RelativeLayout detailRow5;
    View detailView1;
    ConstraintLayout rootLayout;
    ConstraintLayout detailConstraintB;
    TextView detailText11;
    TextView detailText12;
    TextView detailText13;
    TextView detailText14;
    TextView detailText15;
    TextView detailText16;
    TextView detailText17;
    TextView detailText18;
    TextView detailText19;
    TextView detailText20;
    TextView detailText21;
    private DetailBinding binding;
    private Carrier carrier;
    LinearLayout detailContainer2;
    /**
     * Holds a Carrier value and is passed alongside carrier to every dialog and price label.
     */
    private Carrier planType;
    TextView detailText22;
    TextView detailText23;
    LinearLayout detailContainer3;
    TextView detailText24;
    View detailView2;
    TextView detailText25;
    TextView detailText26;
    TextView detailText27;
    TextView detailText28;
    TextView detailText29;
    SeekBar seekBar;
    RelativeLayout detailRow6;
    EditText nameInput;
    TextView detailText30;
    TextView detailText31;
    AutoCompleteTextView searchInput;
    ImageView detailImage1;
    LinearLayout detailContainer4;
    TextView detailText32;
    TextView detailText33;
    ImageView detailImage2;
    ImageView detailImage3;
    TextView detailText34;
    TextView detailText35;
    private TextView warningText;
    ImageView detailImage4;
    ImageView detailImage5;
    TextView detailText36;
    private PlanHistory planHistory;
    TextView detailText37;
    TextView detailText38;
    TextView detailText39;
    TextView detailText40;
    TextView detailText41;
    NoticeDialog noticeDialog;
    private boolean detailFlag;
    /**
     * The plan being edited. Only the join type branch changes it directly; the other branches
     * work on separate MobilePlan objects or hand results to listeners.
     */
    private MobilePlan detailModel;
    /**
     * Mode flag read by several branches, which relax or block certain edits while it is set.
     */
    private boolean isLoadingPlans;

    /**
     * Single click handler for every control on this screen, dispatched on view id. Most branches
     * are reached through nested "not this id" tests, so the order of tests decides routing. The
     * device-selected and plan-code guards further down only cover ids tested after them. The card
     * choice, welfare, insurance and plan dialogs above those guards open even with no device or
     * plan chosen.
     */
    private void onViewClicked(View view) {
        if (view.getId() != 2131299566 && view.getId() != 2131299537) {
            if (view.getId() != 2131296606 && view.getId() != 2131296607) {
                if (view.getId() == 2131299471) {
                    // The setters below act on this separate MobilePlan, not on detailModel. The
                    // maximum is computed with rental options, exemption and extra usage cleared,
                    // and with no payment type when a payment mode is present.
                    MobilePlan tempPlan = new MobilePlan(detailModel);
                    tempPlan.setRentalOptions(0, null);
                    tempPlan.setExemption(0, null);
                    tempPlan.setExtraUsage(new UsageCounter());
                    if (detailModel.hasPaymentMode()) {
                        tempPlan.setPaymentType(PaymentType.NONE);
                        tempPlan.setBaseAmount(24);
                    }
                    // Upper bound handed to whichever point dialog opens below.
                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                    // KT uses its own point dialog, which also takes options and the exemption
                    // amount. Every other carrier uses the generic PointDialog.
                    if (detailModel.getCarrier() == Carrier.KT) {
                        KtPointDialog ktPointDialog = KtPointDialog.Companion.newInstance(detailModel.getCarrier(),
                                detailModel.getRentalOptions(), detailModel.getOtherAmountTotal(), detailModel.getOptions(),
                                detailModel.getExemptionAmount(), maxValue);
                        ktPointDialog.setListener(new KtPointListener(this));
                        ktPointDialog.n2(n0(), KtPointDialog.class.getName());
                    } else {
                        PointDialog poDialog = new PointDialog.Builder()
                                .telecom(detailModel.getCarrier())
                                .selectedCoupons(detailModel.getRentalOptions())
                                .defaultPoint(detailModel.getOtherAmountTotal())
                                .maxPoint(maxValue)
                                .build();
                        poDialog.setListener((newPoint, pointList) -> onPointParkSelected(newPoint, pointList));
                        poDialog.n2(n0(), "dlg_pointPark");
                    }
                    ContentAnalytics.logContentSelected(hostContext,
                            "\uc0c1\uc138\uc0c1\ub2f4 \ud3ec\uc778\ud2b8\ud30c\ud06c \ud074\ub9ad");
                } else if (view.getId() == 2131299482) {
                    Map params = new HashMap<>();
                    params.put("dcd_type", CardCategory.Type.STORAGECARD.getCode());
                    params.put("tk_idx", Carrier.getCarrierKey(this.carrier, planType));
                    presenter.fetchCardDetail(params);
                } else if (view.getId() == 2131299488) {
                    // Resell mode needs both the used-phone program and TYPE_RESELL. fullAmount
                    // below checks the change type alone, so it can come from the first section
                    // even when isResell is false.
                    boolean isResell = detailModel.hasUsedPhoneProgram()
                            && detailModel.getChangeType() == ChangeType.TYPE_RESELL;
                    MobilePlan tempPlan = new MobilePlan(detailModel);
                    tempPlan.setDepositAmount(0);
                    if (tempPlan.hasPaymentMode()) {
                        tempPlan.setPaymentType(PaymentType.NONE);
                        tempPlan.setBaseAmount(24);
                    }
                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                    // Second separate plan for fullAmount. Unlike tempPlan, it always has its
                    // payment type set to NONE and its extra usage reset, whether or not a payment
                    // mode exists.
                    MobilePlan ptTempPlan = new MobilePlan(detailModel);
                    ptTempPlan.setPaymentType(PaymentType.NONE);
                    ptTempPlan.setDepositAmount(0);
                    ptTempPlan.setExtraUsage(new UsageCounter());
                    PriceCalculator calculator = ptTempPlan.buildPriceCalculator();
                    int fullAmount;
                    if (detailModel.getChangeType() == ChangeType.TYPE_RESELL) {
                        fullAmount = (int) calculator.getFirstSection().getAmount();
                    } else {
                        fullAmount = calculator.getTotal();
                    }
                    NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
                    builder.setUnit("\uc6d0");
                    // Integer.MAX_VALUE from getMaxDiscount means no ceiling. In that case no info
                    // text, maximum or over-limit message is set, and the pad accepts any amount.
                    if (maxValue != Integer.MAX_VALUE) {
                        if (isResell) {
                            builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                    + StringUtils.format(maxValue)
                                    + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                    + StringUtils.format(fullAmount)
                                    + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                            builder.setEnableValue(fullAmount);
                        } else {
                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                    + StringUtils.format(maxValue) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                        }
                        builder.setMaxValue(maxValue);
                        builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                    }
                    NumberPadDialog popupNum = builder.build();
                    popupNum.setListener(amount -> onDepositAmountEntered(amount));
                    popupNum.n2(n0(), NumberPadDialog.class.getName());
                } else if (view.getId() != 2131299489) {
                    if (view.getId() != 2131299440 && view.getId() != 2131299546) {
                        if (view.getId() == 2131299559) {
                            CardChoiceDialog cardChoiceDialog = CardChoiceDialog.Companion.newInstance(this.carrier, planType, true);
                            cardChoiceDialog.setListener(new CardChoiceListener(this, cardChoiceDialog));
                            cardChoiceDialog.n2(n0(), CardChoiceDialog.class.getName());
                        } else if (view.getId() == 2131299549) {
                            // Welfare discounts exist only for main carriers; other carriers get a
                            // toast.
                            if (Carrier.isMainCarrier(this.carrier)) {
                                DiscountSelectFragment couponDialog = new DiscountSelectFragment.DiscountFragmentFactory().create();
                                couponDialog.setListener((name, discount, amount) -> onWelfareDiscountSelected(name, discount, amount));
                                couponDialog.n2(n0(), "bokji");
                            } else {
                                ToastUtil.show(hostContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                            }
                        } else if (view.getId() == 2131298186) {
                            // KT preselects item 1 and every other carrier item 0. The fragment
                            // tag also differs by carrier.
                            int checkItem = this.carrier == Carrier.KT ? 1 : 0;
                            InsuranceFragment.Builder builder = new InsuranceFragment.Builder(checkItem);
                            builder.setInsurance(detailModel.getInsurance());
                            InsuranceFragment dialog = builder.build();
                            dialog.setListener(selected -> applyInsurance(selected));
                            dialog.n2(n0(), this.carrier == Carrier.KT ? "\uad50\uc6d0" : "\ub300\uba85");
                        } else if (view.getId() == 2131299518) {
                            PlanDialog planDialog = PlanDialog.Companion.newInstance(this.carrier, planType, getCalendar(),
                                    detailModel.getQuotaInfo());
                            planDialog.setListener(new PlanSelectListener(this));
                            planDialog.n2(n0(), "PLAN");
                        } else if (hasBlockingSelection()) {
                            ToastUtil.show(hostContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                        } else if (StringUtils.isEmpty(detailModel.getPlanCode())) {
                            ToastUtil.show(hostContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                        } else if (view.getId() != 2131298172 && view.getId() != 2131298173) {
                            if (view.getId() != 2131299442 && view.getId() != 2131299483) {
                                if (view.getId() != 2131299469 && view.getId() != 2131299463
                                        && view.getId() != 2131298463) {
                                    if (view.getId() != 2131298958 && view.getId() != 2131298942
                                            && view.getId() != 2131298442) {
                                        if (view.getId() == 2131299490) {
                                            // UMobi contracts follow the monthly amount, so the
                                            // period dialog never opens and the handler returns.
                                            if (this.carrier == Carrier.UMobi) {
                                                ToastUtil.show(P0(),
                                                        "\uc6d4\uc815\uc561\uc5d0 \ub530\ub77c \uc790\ub3d9\uc73c\ub85c \uc57d\uc815\uc774 \uac00\uc785\ub418\uc5b4, \ubcc0\uacbd\ud558\uc2e4 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                                return;
                                            }
                                            // The current contract period, as a string, is passed
                                            // so the dialog can show the existing choice.
                                            PlanSelectDialog planSelectDialog = PlanSelectDialog.Companion.newInstance(
                                                    detailModel.getContractInfo().getPeriod().toString(), this.carrier);
                                            planSelectDialog.setListener(contractPeriod -> onContractPeriodSelected(contractPeriod));
                                            planSelectDialog.n2(n0(), PlanSelectDialog.class.getSimpleName());
                                        } else if (view.getId() == 2131299473) {
                                            PlanCompareDialog.Builder compareBuilder = new PlanCompareDialog.Builder();
                                            compareBuilder.setModelCode(detailModel.getModelCode());
                                            // The compare dialog gets a separate MobilePlan built
                                            // from detailModel rather than detailModel itself.
                                            compareBuilder.setPlan(new MobilePlan(detailModel));
                                            CartItem plan;
                                            // With plan details hidden, the dialog receives null
                                            // instead of the current cart item.
                                            if (isPlanDetailHidden()) {
                                                plan = null;
                                            } else {
                                                CartItem currentDetail = getCurrentDetail();
                                                plan = new CartItem(currentDetail);
                                            }
                                            compareBuilder.setPlanDetail(plan);
                                            PlanCompareDialog compareDialog = compareBuilder.build();
                                            compareDialog.setListener(result -> onPlanCompared(result));
                                            compareDialog.n2(hostContext.n0(), PlanCompareDialog.class.getName());
                                        } else if (view.getId() == 2131299457) {
                                            if (detailModel.hasUsedPhoneProgram()
                                                    && ChangeType.isInstallmentFixed(detailModel.getChangeType())) {
                                                ToastUtil.show(hostContext,
                                                        detailModel.getChangeTypeName()
                                                        + " \uc801\uc6a9 \uc2dc \n\ud560\ubd80\uac1c\uc6d4\uc744 \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                            } else {
                                                // The installment month array is picked per carrier;
                                                // KT chooses between two arrays by storage service
                                                // code. Carriers other than SKT, KT and LG share the
                                                // last array.
                                                int arrayId = this.carrier == Carrier.SKT ? 2130903074
                                                        : this.carrier == Carrier.KT
                                                        ? StorageUtils.isStorageCode(detailModel.getServiceCode()) ? 2130903071 : 2130903070
                                                        : this.carrier == Carrier.LG ? 2130903072 : 2130903073;
                                                List<String> months = Arrays.asList(getResources().getStringArray(arrayId));
                                                // Copied into an ArrayList because the list from
                                                // Arrays.asList is fixed-size and the remove(0)
                                                // below would throw UnsupportedOperationException.
                                                ArrayList<String> monthList = new ArrayList<>(months);
                                                OptionsSource[] sources = OptionsSource.fromList(monthList);
                                                OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                                // The listener receives monthList before the first
                                                // entry may be removed below. The dialog items and
                                                // the listener must be built from the same list
                                                // contents, or a selected position maps to the wrong
                                                // month.
                                                dialog.setOnItemSelectedListener(new InstallmentMonthListener(this, monthList));
                                                if (Carrier.isMainCarrier(this.carrier)
                                                        && !StorageUtils.isStorageCode(detailModel.getServiceCode())) {
                                                    if (!detailModel.hasUsedPhoneProgram() && !detailModel.getCustomer().isRegistered()) {
                                                        // Drops the first month option for a main carrier,
                                                        // non-storage service, no used-phone program and an
                                                        // unregistered customer. The string array must
                                                        // therefore hold at least one entry. setItems then
                                                        // replaces the sources built above from the
                                                        // untrimmed list.
                                                        monthList.remove(0);
                                                        dialog.setItems(OptionsSource.fromList(monthList));
                                                    }
                                                    // Both branches show the same dialog. The only
                                                    // difference is the trimmed item list above.
                                                    dialog.n2(n0(), OptionsDialog.class.getName());
                                                } else {
                                                    dialog.n2(n0(), OptionsDialog.class.getName());
                                                }
                                            }
                                        } else if (view.getId() == 2131299574) {
                                            ArrayList<String> terms;
                                            // MMobile and Hello use their own term array.
                                            if (this.carrier != Carrier.MMobile && this.carrier != Carrier.Hello) {
                                                List<String> termArray = Arrays.asList(getResources().getStringArray(2130903075));
                                                terms = new ArrayList<>(termArray);
                                            } else {
                                                List<String> termArray = Arrays.asList(getResources().getStringArray(2130903076));
                                                terms = new ArrayList<>(termArray);
                                            }
                                            // Always appended last, so its position is
                                            // terms.size() - 1.
                                            terms.add("\ubb34\uc57d\uc815");
                                            OptionsSource[] sources = OptionsSource.fromList(terms);
                                            OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                            dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                                    onContractTermSelected(terms, parent, itemView, position, itemId));
                                            dialog.n2(n0(), OptionsDialog.class.getName());
                                        } else if (view.getId() == 2131298184) {
                                            // The promotion choice is blocked while a price
                                            // adjustment is applied, unless plans are loading.
                                            if (detailModel.isPriceAdjusted() && !isLoadingPlans) {
                                                ToastUtil.show(hostContext,
                                                        PriceFormatter.getPriceLabel(detailModel.getCarrier(), detailModel.getPlanType())
                                                        + "\uacfc \ub3d9\uc2dc\ud560\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                            } else {
                                                List<String> options = Arrays.asList(new String[]{"24\uac1c\uc6d4",
                                                        "12\uac1c\uc6d4", "\ubb34\uc57d\uc815"});
                                                ArrayList<String> promotionNames = new ArrayList<>(options);
                                                // Main carriers get an extra option inserted at
                                                // index 2. This shifts the last option from position
                                                // 2 to 3 (list size 3 becomes 4), so
                                                // onPromotionTypeSelected resolves the position
                                                // against promotionNames, not fixed indexes.
                                                if (Carrier.isMainCarrier(this.carrier)) {
                                                    promotionNames.add(2,
                                                            "12\uac1c\uc6d4(\ucd94\uac00 12\uac1c\uc6d4 \uc0ac\uc804\uc608\uc57d)");
                                                }
                                                OptionsSource[] sources = OptionsSource.fromList(promotionNames);
                                                OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                                dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                                        onPromotionTypeSelected(promotionNames, parent, itemView, position, itemId));
                                                dialog.n2(n0(), OptionsDialog.class.getName());
                                            }
                                        } else if (view.getId() == 2131299557) {
                                            CarrierOptionDialog optionDialog = CarrierOptionDialog.Companion.newInstance(this.carrier);
                                            optionDialog.setListener(new CarrierOptionListener(this));
                                            optionDialog.n2(n0(), CarrierOptionDialog.class.getName());
                                        }
                                    } else {
                                        // Join type is chosen by id, with 2131298442 falling to
                                        // CHANGE. The support policy is then reset from the new
                                        // join type.
                                        if (view.getId() == 2131298958) {
                                            detailModel.setJoinType(JoinType.NEW);
                                        } else if (view.getId() == 2131298942) {
                                            detailModel.setJoinType(JoinType.MNP);
                                        } else {
                                            detailModel.setJoinType(JoinType.CHANGE);
                                        }
                                        MobilePlan plan = detailModel;
                                        plan.setSupportPolicy(plan.getJoinSupportPolicy());
                                        // Amounts are recalculated only once a device code is set.
                                        // The join type and price views below refresh either way.
                                        if (!StringUtils.isEmpty(detailModel.getDeviceCode())) {
                                            int planAmount = detailModel.getPlanAmount();
                                            int contractAmount = detailModel.getContractAmount();
                                            int lightCardAmount = detailModel.getLightCardAmount();
                                            int otherAmount = detailModel.getOtherAmountTotal();
                                            int exemptionAmount = detailModel.getExemptionAmount();
                                            int storageAmount = detailModel.getStorageAmount();
                                            int serviceAmount = detailModel.getServiceAmount();
                                            // Amounts are snapshotted before recalculate() so each
                                            // flag below is true only for an amount that went from
                                            // positive to zero. For example, contractAmount 10,000
                                            // before and 0 after sets its flag; an amount already
                                            // 0 before never does.
                                            detailModel.recalculate();
                                            // Flags mark amounts that were cleared by the join type change
                                            updateDiscountViews(false, false,
                                                    planAmount > 0 && detailModel.getPlanAmount() == 0,
                                                    contractAmount > 0 && detailModel.getContractAmount() == 0,
                                                    lightCardAmount > 0 && detailModel.getLightCardAmount() == 0,
                                                    otherAmount > 0 && detailModel.getOtherAmountTotal() == 0,
                                                    exemptionAmount > 0 && detailModel.getExemptionAmount() == 0,
                                                    storageAmount > 0 && detailModel.getStorageAmount() == 0,
                                                    serviceAmount > 0 && detailModel.getServiceAmount() == 0,
                                                    false, false, false);
                                            updateSummary();
                                        }
                                        updateJoinTypeViews();
                                        updatePriceViews();
                                    }
                                } else {
                                    // Each of the three ids sets exactly one of these flags.
                                    boolean isExtraSupport = view.getId() == 2131299469;
                                    boolean isOtherSupport = view.getId() == 2131298463;
                                    boolean isPrepayment = view.getId() == 2131299463;
                                    // True when the clicked item already matches the current
                                    // payment type: POINT for extra support, OTHER for other
                                    // support, CASH for prepayment.
                                    boolean isCurrentType = isExtraSupport && detailModel.getPaymentType() == PaymentType.POINT
                                            || isOtherSupport && detailModel.getPaymentType() == PaymentType.OTHER
                                            || isPrepayment && detailModel.getPaymentType() == PaymentType.CASH;
                                    // A selective contract with 0 months gets no extra support.
                                    boolean isZeroContract = detailModel.isSelectiveContract() && detailModel.getContractMonths() == 0;
                                    if (isExtraSupport && isZeroContract) {
                                        ToastUtil.show(hostContext,
                                                "\uc120\ud0dd\uc57d\uc815 \ubb34\uc57d\uc815\uc744 \uc120\ud0dd\ud55c \uacbd\uc6b0, \ucd94\uac00\uc9c0\uc6d0\uc740 \uc81c\uacf5\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                                        return;
                                    }
                                    // When hasUnpaidBalance(true) is false, nothing is left to
                                    // cover, so no extra support can be added.
                                    if (isExtraSupport && !hasUnpaidBalance(true)) {
                                        ToastUtil.show(hostContext,
                                                "\ub354 \uc774\uc0c1 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                        return;
                                    }
                                    boolean isResell = detailModel.hasUsedPhoneProgram()
                                            && detailModel.getChangeType() == ChangeType.TYPE_RESELL;
                                    // A separate plan in which only the clicked amount is zeroed.
                                    // maxValue is then the ceiling for this item without its own
                                    // current value counting against it. The payment type is
                                    // cleared only when the plan has a payment mode, and extra
                                    // usage is always reset.
                                    MobilePlan tempPlan = new MobilePlan(detailModel);
                                    if (isExtraSupport) {
                                        tempPlan.setExtraSupportAmount(0);
                                    }
                                    if (isOtherSupport) {
                                        tempPlan.setOtherSupportAmount(0);
                                    }
                                    if (isPrepayment) {
                                        tempPlan.setPrepaymentAmount(0);
                                    }
                                    if (detailModel.hasPaymentMode()) {
                                        tempPlan.setPaymentType(PaymentType.NONE);
                                    }
                                    tempPlan.setExtraUsage(new UsageCounter());
                                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                                    // Second separate plan, used only for fullAmount. Here the
                                    // payment type is always NONE and exactly one amount is
                                    // zeroed, chosen in the order extra support, prepayment, other
                                    // support.
                                    MobilePlan ptTempPlan = new MobilePlan(detailModel);
                                    ptTempPlan.setPaymentType(PaymentType.NONE);
                                    if (isExtraSupport) {
                                        ptTempPlan.setExtraSupportAmount(0);
                                    } else if (isPrepayment) {
                                        ptTempPlan.setPrepaymentAmount(0);
                                    } else if (isOtherSupport) {
                                        ptTempPlan.setOtherSupportAmount(0);
                                    }
                                    ptTempPlan.setExtraUsage(new UsageCounter());
                                    PriceCalculator calculator = ptTempPlan.buildPriceCalculator();
                                    // The pre-fill amount depends on the change type. Resell takes
                                    // the first section amount. Immediate compensation takes the
                                    // first section minus its first installment, e.g. 300,000 -
                                    // 50,000 = 250,000. Advance compensation adds the advance
                                    // section to the first section. Anything else, or advance
                                    // compensation with no advance section, takes the whole total.
                                    int fullAmount;
                                    if (detailModel.getChangeType() == ChangeType.TYPE_RESELL) {
                                        fullAmount = (int) calculator.getFirstSection().getAmount();
                                    } else if (detailModel.getChangeType() == ChangeType.TYPE_IMMEDIATE_COMPENSATION) {
                                        // The cast binds to getAmount() before the subtraction, so
                                        // the fractional part of the section amount is dropped
                                        // first.
                                        fullAmount = (int) calculator.getFirstSection().getAmount() - calculator.getFirstInstallment(true);
                                    } else if (detailModel.getChangeType() != ChangeType.TYPE_ADVANCE_COMPENSATION
                                            || calculator.getAdvanceSection() == null) {
                                        fullAmount = calculator.getTotal();
                                    } else {
                                        fullAmount = (int) (calculator.getFirstSection().getAmount()
                                                + calculator.getAdvanceSection().getAmount());
                                    }
                                    NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
                                    builder.setUnit("\uc6d0");
                                    if (maxValue != Integer.MAX_VALUE) {
                                        if (isResell) {
                                            builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                                    + StringUtils.format(maxValue)
                                                    + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                                    + StringUtils.format(fullAmount)
                                                    + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                            builder.setEnableValue(fullAmount);
                                        } else if (detailModel.hasUsedPhoneProgram()
                                                && detailModel.getChangeType() == ChangeType.TYPE_IMMEDIATE_COMPENSATION) {
                                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                                    + StringUtils.format(fullAmount) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                                            builder.setEnableValue(fullAmount);
                                        } else {
                                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                                    + StringUtils.format(maxValue) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                                        }
                                        builder.setMaxValue(maxValue);
                                        builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                                    }
                                    NumberPadDialog popupNum = builder.build();
                                    // The listener captures the flags and fullAmount computed when
                                    // the dialog was built; later changes to detailModel are not
                                    // reflected.
                                    popupNum.setListener(amount -> updatePaymentState(isCurrentType, fullAmount, isResell,
                                            isExtraSupport, isPrepayment, isOtherSupport, amount));
                                    // Resell offers a choice dialog with direct entry, the maximum
                                    // and the first-section total. Otherwise an options dialog is
                                    // shown whose labels differ between prepayment and the two
                                    // support kinds.
                                    if (isResell) {
                                        StringBuilder msg = new StringBuilder();
                                        if (isExtraSupport) {
                                            msg.append("\uae30\ud0c0\ud560\uc778\uc744");
                                        } else {
                                            msg.append("\uc218\ub0a9\uae08\uc744");
                                        }
                                        msg.append(" \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 ")
                                                .append(StringUtils.format(calculator.getFirstInstallment(false)))
                                                .append("\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                        MessageDialogFragment.Builder msgDialogBuilder = new MessageDialogFragment.Builder();
                                        msgDialogBuilder.setMessage(msg.toString());
                                        msgDialogBuilder.setNote("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                        if (isExtraSupport || isPrepayment || isOtherSupport) {
                                            msgDialogBuilder.addButton("\ubbf8\uc801\uc6a9",
                                                    button -> resetPaymentOptions(isCurrentType, isExtraSupport, isOtherSupport, isPrepayment, button));
                                        }
                                        msgDialogBuilder.addButton("\uc9c1\uc811 \uc785\ub825", button -> showDialogFragment(popupNum, button));
                                        msgDialogBuilder.addButton("\ucd5c\ub300 \uac00\ub2a5 \uae08\uc561 \uc801\uc6a9\n("
                                                + StringUtils.format(maxValue) + "\uc6d0)",
                                                button -> onOptionSelected(isCurrentType, isExtraSupport, maxValue, isOtherSupport, isPrepayment, button));
                                        msgDialogBuilder.addButton("1\uad6c\uac04 \uc804\uc561 \uc801\uc6a9\n(" + StringUtils.format(fullAmount)
                                                + "\uc6d0)", button -> onPaymentTypeSelected(isExtraSupport, isOtherSupport, isPrepayment, button));
                                        msgDialogBuilder.build().n2(n0(), MessageDialogFragment.class.getName());
                                    } else if (!isExtraSupport && !isPrepayment && !isOtherSupport) {
                                        popupNum.n2(n0(), NumberPadDialog.class.getName());
                                    } else {
                                        OptionsSource[] sources = OptionsSource.of("\ubbf8\uc801\uc6a9",
                                                (!isExtraSupport && !isOtherSupport ? "\uc804\uc561\uc120\ub0a9"
                                                        : "\uc804\uc561\uc9c0\uc6d0") + "",
                                                !isExtraSupport && !isOtherSupport ? "\ubd80\ubd84\ud6c4\ub0a9"
                                                        : "\ubd80\ubd84\uc9c0\uc6d0");
                                        OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                        dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                                onItemSelected(isCurrentType, isExtraSupport, isOtherSupport, isPrepayment, popupNum,
                                                        parent, itemView, position, itemId));
                                        dialog.n2(n0(), OptionsDialog.class.getName());
                                    }
                                }
                            } else {
                                // 2131299442 edits the light card, the other id the after card. A
                                // card must already be chosen, or the search is refused.
                                boolean isLightCard = view.getId() == 2131299442;
                                if (StringUtils.isEmpty(isLightCard ? detailModel.getLightCardName() : detailModel.getAfterCardTitle())) {
                                    ToastUtil.show(hostContext,
                                            "\uce74\ub4dc\uac00 \uc120\ud0dd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uce74\ub4dc\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                                    return;
                                }
                                if (isLightCard) {
                                    YogumStorageSearchFragment storagePop = YogumStorageSearchFragment.Companion.newInstance(
                                            this.carrier, planType, detailModel.getLightCardCode(), CardCategory.Type.LIGHTCARD);
                                    storagePop.setPlanCode(detailModel.getPlanCode());
                                    storagePop.setServices(detailModel.getServices());
                                    storagePop.setCardOption(detailModel.getLightCardOption());
                                    storagePop.setAddonSelected(!StringUtils.isEmpty(detailModel.getAddonCode()));
                                    // Option names are copied by index; each entry of
                                    // getPlanOptions() must be a PlanOption.
                                    int size = detailModel.getPlanOptions().size();
                                    String[] promotions = new String[size];
                                    for (int i = 0; i < size; i++) {
                                        promotions[i] = ((PlanOption) detailModel.getPlanOptions().get(i)).getName();
                                    }
                                    storagePop.setOptionNames(promotions);
                                    String lightCondition = detailModel.getLightCardOption().getCondition();
                                    String afterCondition = detailModel.getAfterCardOption().getCondition();
                                    // Never conditional for KT. Both card conditions must be
                                    // non-empty, and then one of the two cross-checks between
                                    // light and after card conditions must hold.
                                    storagePop.setConditional(this.carrier != Carrier.KT && !StringUtils.isEmpty(lightCondition)
                                            && !StringUtils.isEmpty(afterCondition)
                                            && (!lightCondition.equals("\ubbf8\ud544\uc218")
                                            && afterCondition.contains("\uc870\uac74\ubd80")
                                            || !afterCondition.equals("\ubbf8\ud544\uc218") && lightCondition.contains("\uc870\uac74\ubd80")));
                                    MobilePlan tempPlan = new MobilePlan(detailModel);
                                    tempPlan.setCardUsage(new UsageCounter());
                                    tempPlan.setExtraUsage(new UsageCounter());
                                    tempPlan.setPaymentType(PaymentType.NONE);
                                    PriceCalculator calculator = tempPlan.buildPriceCalculator();
                                    int maxValue = calculator.getMaxDiscount();
                                    // -1 is passed as the maximum whenever hasBlockingSelection()
                                    // reports true.
                                    if (hasBlockingSelection()) {
                                        maxValue = -1;
                                    }
                                    // KT only, and only without a blocking selection. The total
                                    // comes from a calculator built again from tempPlan after its
                                    // card usage, extra usage and payment type were cleared.
                                    if (this.carrier == Carrier.KT && !hasBlockingSelection()) {
                                        storagePop.setPriceInfo(tempPlan.getModelCode(), tempPlan.getUsimAmount(),
                                                tempPlan.getGroupDiscountAmount(), tempPlan.buildPriceCalculator().getTotal());
                                    }
                                    // The resell check tests the change type alone, while
                                    // setResellMode also requires the used-phone program. The
                                    // maximum passed here is the raw calculator value, so the -1
                                    // set above does not reach this path.
                                    if (detailModel.getChangeType() == ChangeType.TYPE_RESELL) {
                                        storagePop.setMaxAmount(calculator.getMaxDiscount());
                                        int fullAmount = (int) calculator.getFirstSection().getAmount();
                                        String descText = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                                + StringUtils.format(calculator.getFirstInstallment(false))
                                                + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                                        MessageDialogFragment.Builder msgDialogBuilder = new MessageDialogFragment.Builder();
                                        msgDialogBuilder.setMessage(descText);
                                        msgDialogBuilder.setNote("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                        MessageDialogFragment noticeFragment = msgDialogBuilder.build();
                                        storagePop.setResellMode(detailModel.hasUsedPhoneProgram()
                                                && detailModel.getChangeType() == ChangeType.TYPE_RESELL);
                                        storagePop.setFullAmountLabel("1\uad6c\uac04 \uc804\uc561 " + StringUtils.format(fullAmount) + "\uc6d0");
                                        storagePop.setFullAmount(fullAmount);
                                        storagePop.setNoticeDialog(noticeFragment);
                                    } else {
                                        storagePop.setMaxAmount(maxValue);
                                    }
                                    storagePop.setListener(addition -> onGiftCardSelected(addition));
                                    storagePop.n2(n0(), YogumStorageSearchFragment.class.getName());
                                } else {
                                    LightantiSearchFragment popupCheck = LightantiSearchFragment.Companion.newInstance(
                                            this.carrier, planType, detailModel.getAfterCardCode());
                                    // For the after card only extra usage is cleared. Card usage
                                    // and payment type stay as in detailModel when the maximum is
                                    // computed.
                                    MobilePlan tempPlan = new MobilePlan(detailModel);
                                    tempPlan.setExtraUsage(new UsageCounter());
                                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                                    popupCheck.setMaxAmount(hasBlockingSelection() ? -1 : maxValue);
                                    popupCheck.setSelectedCard(detailModel.getSelectedAfterCard());
                                    popupCheck.setListener(addition -> onInsuranceSelected(addition));
                                    popupCheck.n2(n0(), MobileDetailActivity.class.getSimpleName());
                                }
                            }
                        } else {
                            // The release price cannot be changed while plans are loading, or for
                            // LG with a used-phone program in resell mode.
                            if (view.getId() == 2131298172) {
                                if (isLoadingPlans) {
                                    ToastUtil.show(hostContext,
                                            "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                                if (this.carrier == Carrier.LG && detailModel.hasUsedPhoneProgram()
                                        && detailModel.getChangeType() == ChangeType.TYPE_RESELL) {
                                    ToastUtil.show(hostContext,
                                            "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294 \ucd9c\uace0\uac00\ub97c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                            }
                            // The other price cannot be changed for LG resell, on a selective
                            // contract, or while plans are loading.
                            if (view.getId() == 2131298173) {
                                if (this.carrier == Carrier.LG && detailModel.hasUsedPhoneProgram()
                                        && detailModel.getChangeType() == ChangeType.TYPE_RESELL) {
                                    ToastUtil.show(hostContext,
                                            "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294"
                                            + PriceFormatter.getPriceLabel(detailModel.getCarrier(), detailModel.getPlanType())
                                            + "\uae08\uc744 \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                                if (detailModel.isSelectiveContract() || isLoadingPlans) {
                                    ToastUtil.show(hostContext,
                                            "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                            }
                            // Checked after the toasts above, so a locked price returns with no
                            // message.
                            if (detailModel.isPriceLocked()) {
                                return;
                            }
                            // Both label arrays hold three actions in the same order, so the
                            // listener maps a position the same way whichever set is shown.
                            boolean withReleasePrice = view.getId() == 2131298172;
                            String[] releaseActions = {"\ucd5c\uc2e0 \ucd9c\uace0\uac00 \uc801\uc6a9",
                                    "\ucd9c\uace0\uac00 \ubcc0\ub3d9\ub0b4\uc5ed",
                                    "\ucd9c\uace0\uac00 \uc9c1\uc811\uc785\ub825"};
                            String priceLabel = PriceFormatter.getPriceLabel(this.carrier, planType);
                            String[] labelActions = {"\ucd5c\uc2e0 " + priceLabel + " \uc801\uc6a9",
                                    priceLabel + " \ubcc0\ub3d9\ub0b4\uc5ed", priceLabel + " \uc9c1\uc811\uc785\ub825"};
                            List<String> actions = Arrays.asList(!withReleasePrice ? labelActions : releaseActions);
                            OptionsSource[] sources = OptionsSource.fromList(new ArrayList<>(actions));
                            OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                            dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                    onReleasePriceActionSelected(withReleasePrice, parent, itemView, position, itemId));
                            dialog.n2(n0(), OptionsDialog.class.getName());
                        }
                    } else {
                        // 2131299440 is the light card and is limited to main carriers. The other
                        // id opens the after card dialog for every carrier.
                        boolean isLightCard = view.getId() == 2131299440;
                        if (isLightCard && !Carrier.isMainCarrier(this.carrier)) {
                            ToastUtil.show(hostContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                            return;
                        }
                        CardDiscountDialog.Args.Builder builder = new CardDiscountDialog.Args.Builder();
                        builder.setCardOption(isLightCard ? detailModel.getLightCardOption() : detailModel.getAfterCardOption());
                        builder.setPlanCode(detailModel.getPlanCode());
                        builder.setServices(detailModel.getServices());
                        builder.setAddonSelected(!StringUtils.isEmpty(detailModel.getAddonCode()));
                        int size = detailModel.getPlanOptions().size();
                        String[] promotions = new String[size];
                        for (int i = 0; i < size; i++) {
                            promotions[i] = ((PlanOption) detailModel.getPlanOptions().get(i)).getName();
                        }
                        builder.setOptionNames(promotions);
                        // Condition, detail and name come from the opposite card, so the dialog
                        // can check the chosen card against the one already applied.
                        builder.setOtherCondition((isLightCard ? detailModel.getAfterCardOption() : detailModel.getLightCardOption()).getCondition());
                        builder.setOtherDetail((isLightCard ? detailModel.getAfterCardOption() : detailModel.getLightCardOption()).getDetail());
                        builder.setOtherCardName(isLightCard ? detailModel.getAfterCardName() : detailModel.getLightCardName());
                        MobilePlan tempPlan = new MobilePlan(detailModel);
                        // Only the light card gets a maximum, KT price info and resell setup. The
                        // after card dialog is built without any of these.
                        if (isLightCard) {
                            tempPlan.setCardUsage(new UsageCounter());
                            tempPlan.setExtraUsage(new UsageCounter());
                            tempPlan.setPaymentType(PaymentType.NONE);
                            PriceCalculator calculator = tempPlan.buildPriceCalculator();
                            int maxValue = calculator.getMaxDiscount();
                            // This branch runs before the device guard, so a blocking selection
                            // can be present here; -1 is then passed as the maximum.
                            if (hasBlockingSelection()) {
                                maxValue = -1;
                            }
                            if (this.carrier == Carrier.KT && !hasBlockingSelection()) {
                                builder.setPriceInfo(tempPlan.getModelCode(), tempPlan.getUsimAmount(),
                                        tempPlan.getGroupDiscountAmount(), tempPlan.buildPriceCalculator().getTotal());
                            }
                            if (detailModel.getChangeType() == ChangeType.TYPE_RESELL) {
                                // In resell mode the raw maximum is passed, so the -1 for a
                                // blocking selection above does not apply.
                                builder.setMaxAmount(calculator.getMaxDiscount());
                                int fullAmount = (int) calculator.getFirstSection().getAmount();
                                String descText = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                        + StringUtils.format(calculator.getFirstInstallment(false))
                                        + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                                MessageDialogFragment.Builder msgDialogBuilder = new MessageDialogFragment.Builder();
                                msgDialogBuilder.setMessage(descText);
                                msgDialogBuilder.setNote("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                MessageDialogFragment noticeFragment = msgDialogBuilder.build();
                                builder.setResellMode(detailModel.hasUsedPhoneProgram()
                                        && detailModel.getChangeType() == ChangeType.TYPE_RESELL);
                                builder.setFullAmountLabel("1\uad6c\uac04 \uc804\uc561 " + StringUtils.format(fullAmount) + "\uc6d0");
                                builder.setFullAmount(fullAmount);
                                builder.setNoticeDialog(noticeFragment);
                            } else {
                                builder.setMaxAmount(maxValue);
                            }
                        }
                        CardDiscountDialog cardDialog = builder.build(this.carrier, planType,
                                isLightCard ? CardCategory.Type.LIGHTCARD : CardCategory.Type.AFTERCARD);
                        cardDialog.setListener(result -> onCardDiscountSelected(isLightCard, result));
                        cardDialog.n2(n0(), CardDiscountDialog.class.getName());
                    }
                }
            } else {
                CartItem plan;
                // A click inside detailConstraintB shows the compared plan; any other parent shows
                // the current detail. Either may be null, which only produces a toast.
                if (view.getParent().equals(detailConstraintB)) {
                    plan = detailModel.getComparedPlan();
                } else {
                    plan = getCurrentDetail();
                }
                if (plan == null) {
                    ToastUtil.show(hostContext, "\uc694\uae08\uc81c \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                } else {
                    ContentAnalytics.logContentSelected(getCurrentActivity(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc694\uae08\uc81c \uc0c1\uc138\ubcf4\uae30 \ud074\ub9ad");
                    PlanDetailFragment.newInstance(plan, this.carrier, planType).n2(n0(), "dalmelin_detail");
                }
            }
        } else if (hasBlockingSelection()) {
            ToastUtil.show(hostContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            // 2131299537 always uses 555. The other id uses 301 while plans are loading and 502
            // otherwise.
            int resultCode = view.getId() == 2131299537 ? 555 : isLoadingPlans ? 301 : 502;
            openDalmelinDialog(detailModel.getDeviceCode(), resultCode);
        }
    }
}
