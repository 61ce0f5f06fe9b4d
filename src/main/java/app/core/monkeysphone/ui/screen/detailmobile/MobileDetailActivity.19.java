package app.core.monkeysphone.ui.screen.detailmobile;

import push.ContentAnalytics;
import binding.DetailBinding;
import calc.BaseCalcData;
import calc.CalculatorType;
import calc.DualData;
import calc.GamusaData;
import calc.LgEasyData;
import calc.PriceSumData;
import calc.SimpleData;
import calc.UTogetherData;
import card.CardFragment;
import card.ExtraCard;
import card.LightCard;
import cardinfo.CardInfo;
import usage.UsageCounter;
import product.ChangeType;
import discount.DiscountDialog;
import discount.DiscountResultDialog;
import discount.DualDiscountDialog;
import discount.GamusaDialog;
import discount.LgEasyDialog;
import discount.OptionDiscountDialog;
import discount.SimpleDiscountDialog;
import discount.UTogetherDialog;
import form.DetailPresenter;
import form.ServiceKind;
import helper.DialogHelper;
import app.insurance.JoinFragment;
import memo.MemoDialog;
import app.plan.BasePlanSummary;
import model.DcMainData;
import app.plan.FormData;
import model.JoinInfo;
import app.plan.MobilePlan;
import plan.PaymentType;
import app.plan.PlanDetail;
import app.plan.PlanOption;
import app.plan.PlanState;
import app.plan.UsageSummary;
import app.schedule.NoticeCategory;
import notice.StandardNoticeDialog;
import order.OrderRequest;
import picker.ColorPicker;
import pricesum.PriceSumDialog;
import printform.BasePrintFormFragment;
import app.form.PrintFormFragment;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;
import telecom.Carrier;
import app.util.ConfigUtils;
import app.util.DetailHostBase;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Detail screen for one mobile plan and device. It opens discount calculators, reloads plan lists
 * and builds the print form sheet.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 hostContext;
    TextView titleText;
    RelativeLayout headerLayout;
    View dividerView;
    TextView contractDateView;
    AppCompatImageView favoriteIcon;
    TextView modelNameText;
    ImageView deviceImage;
    private PlanDetailViewModel presenter;
    RelativeLayout priceLayout;
    String selectedPlanCode;
    RelativeLayout discountLayout;
    DetailHostBase detailHost;
    TextView colorText;
    TextView capacityText;
    TextView carrierText;
    LinearLayout optionContainer;
    int selectedIndex;
    RelativeLayout supportLayout;
    TextView monthlyFeeText;
    ConstraintLayout rootLayout;
    int scrollPosition;
    TextView planNameText;
    String memoText;
    boolean editable;
    TextView devicePriceText;
    TextView supportAmountText;
    TextView installmentText;
    TextView totalText;
    TextView discountText;
    TextView joinTypeText;
    private DetailBinding binding;
    TextView contractTypeText;
    private Carrier carrier;
    LinearLayout serviceContainer;
    private Carrier planType;
    TextView cardDiscountText;
    TextView pointText;
    TextView cashText;
    LinearLayout cardContainer;
    TextView tradeInText;
    View bottomSpacer;
    TextView extraSupportText;
    ImageView expandIcon;
    TextView monthlyTotalText;
    TextView rentalText;
    LinearLayout rentalContainer;
    RelativeLayout insuranceLayout;
    private ColorPicker colorPicker;
    EditText memoEdit;
    ImageView closeIcon;
    TextView usimText;
    AutoCompleteTextView searchInput;
    ImageView infoIcon;
    LinearLayout priceContainer;
    TextView noticeText;
    ImageView arrowImage4;
    ImageView helpIcon;
    ImageView shareIcon;
    ImageView refreshIcon;
    ImageView calendarIcon;
    TextView installmentMonthsText;
    TextView interestText;
    ImageView backIcon;
    ImageView homeIcon;
    TextView dateText;
    private PlanState planState;
    TextView agencyText;
    TextView specText;
    TextView releaseText;
    PrintFormFragment adapter;
    private final int requestCode;
    private final int secondaryRequestCode;
    private boolean resultPending;
    private boolean dateSelected;
    private final Map cachedResults;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;
    boolean restored;
    private DetailPresenter bannerHandler;
    boolean refreshPending;
    private DialogHelper dialogHelper;

    // Opens the discount calculator for the given calculator name, reusing the saved
    // calculation when it belongs to the same calculator.
    private void showDiscountDialog(String title, String calcName) {
        Bundle extras = detailHost.getExtras();
        DiscountDialog.Builder builder = null;
        DcMainData dcMainData;
        if (extras != null) {
            dcMainData = (DcMainData) StringUtils.getParcelable(extras, "dcMainData", DcMainData.class);
        } else {
            dcMainData = null;
        }
        // When a plan detail is present but does not support this calculator, only the hint is
        // shown and no dialog opens. With no plan detail the check is skipped.
        if (detailModel.getPlanDetail() != null && !detailModel.supportsCalculator(calcName)) {
            showHint(true, calcName);
            return;
        }
        CalculatorType calculatorType = CalculatorType.of(calcName);
        String savedName;
        if (detailModel.getCalcData() != null) {
            savedName = detailModel.getCalcName();
            // The saved calculator name may carry a suffix, and it is cut off before comparing
            // with calcName. For KT everything from the first "(" goes, so "Calc(12)" becomes
            // "Calc". For other carriers only "(" or "-" followed by the saved data's code suffix
            // is cut, with "(" checked first: with suffix "A1", "Calc-A1" becomes "Calc".
            if (this.carrier == Carrier.KT) {
                if (savedName.contains("(")) {
                    savedName = savedName.substring(0, savedName.indexOf("("));
                }
            } else if (savedName.contains("(" + detailModel.getCalcData().getCodeSuffix())
                    || savedName.contains("-" + detailModel.getCalcData().getCodeSuffix())) {
                savedName = savedName.substring(0,
                        savedName.contains("(" + detailModel.getCalcData().getCodeSuffix())
                                ? savedName.indexOf("(" + detailModel.getCalcData().getCodeSuffix())
                                : savedName.indexOf("-" + detailModel.getCalcData().getCodeSuffix()));
            }
        } else {
            savedName = "";
        }
        PriceSumDialog.Builder priceSumBuilder;
        // The saved calculation is reused only when it exists and its trimmed name equals
        // calcName; any other case builds a fresh calculator.
        if (detailModel.getCalcData() != null && calcName.equals(savedName)) {
            if (calculatorType == CalculatorType.TYPE_PRICESUM) {
                Carrier defaultCarrier = this.carrier;
                JoinInfo joinInfo = ((PriceSumData) detailModel.getCalcData()).getJoinInfo();
                // For carriers that use main data, the carrier stored in the join info wins when
                // present; otherwise the screen's carrier is used. It is written into the saved
                // data before the builder reads it.
                Carrier calcCarrier = Carrier.isMainCarrier(this.carrier) && joinInfo != null && joinInfo.getCarrier() != null
                        ? joinInfo.getCarrier() : defaultCarrier;
                ((BaseCalcData) detailModel.getCalcData()).setCarrier(calcCarrier);
                priceSumBuilder = new PriceSumDialog.Builder((PriceSumData) detailModel.getCalcData());
                builder = priceSumBuilder;
                // The first discount item is attached only for main-data carriers whose launch
                // extras hold a DcMainData.
                if (Carrier.isMainCarrier(this.carrier) && dcMainData != null) {
                    priceSumBuilder.setDcItem(dcMainData.getDcItem(0));
                }
            } else if (calculatorType == CalculatorType.TYPE_LGEASY) {
                builder = new LgEasyDialog.Builder((LgEasyData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_GAMUSA_MOBILE) {
                builder = new GamusaDialog.Builder((GamusaData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_SIMPLE) {
                builder = new SimpleDiscountDialog.Builder((SimpleData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_DUAL) {
                builder = new DualDiscountDialog.Builder((DualData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_UTOGETHER) {
                builder = new UTogetherDialog.Builder((UTogetherData) detailModel.getCalcData());
            }
        } else {
            PlanDetail emptyDetail = new PlanDetail();
            // An existing order (non-empty order number) starts from the current plan detail; a
            // new subscription starts from an empty PlanDetail.
            PlanDetail planDetail = !StringUtils.isEmpty(detailModel.getOrderNumber())
                    ? new PlanDetail(detailModel.getPlanDetail()) : emptyDetail;
            // Saved data from a different calculator is dropped here, so it cannot leak into the
            // new dialog or the extra options below.
            if (!calcName.equals(savedName)) {
                detailModel.setCalcData(null);
            }
            if (calculatorType == CalculatorType.TYPE_PRICESUM) {
                priceSumBuilder = new PriceSumDialog.Builder(this.carrier, calcName, 0, planDetail);
                builder = priceSumBuilder;
                if (Carrier.isMainCarrier(this.carrier) && dcMainData != null) {
                    priceSumBuilder.setDcItem(dcMainData.getDcItem(0));
                }
            } else if (calculatorType == CalculatorType.TYPE_LGEASY) {
                builder = new LgEasyDialog.Builder(calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_GAMUSA_MOBILE) {
                builder = new GamusaDialog.Builder(calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_SIMPLE) {
                builder = new SimpleDiscountDialog.Builder(calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_DUAL) {
                builder = new DualDiscountDialog.Builder(this.carrier, null, Carrier.Hello, calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_UTOGETHER) {
                builder = new UTogetherDialog.Builder(this.carrier, calcName, 0, planDetail);
            }
        }
        // Calculator types not handled above leave builder null, and then nothing is shown.
        if (builder != null) {
            builder.setModelCode(detailModel.getModelCode());
            builder.setFromDetail(true);
            // An empty order number marks a new subscription.
            builder.setNewSubscription(StringUtils.isEmpty(detailModel.getOrderNumber()));
            builder.setLoadingPlans(isLoadingPlans);
            // Extra options are carried over only for option builders and only when saved data
            // survived the name check.
            if (builder instanceof OptionDiscountDialog.OptionBuilder && (BaseCalcData) detailModel.getCalcData() != null) {
                ((OptionDiscountDialog.OptionBuilder) builder).setExtraOptions(((BaseCalcData) detailModel.getCalcData()).getExtraOptions());
            }
            MobileDetailActivity activity = this;
            // The title and calcName are captured so the result is applied under the calculator
            // that produced it.
            DiscountDialog.OnResultListener listener = result -> activity.onPlanSelected(title, calcName, result);
            DiscountDialog dialog = builder.build();
            dialog.setOnResultListener(listener);
            dialog.show(getSupportFragmentManager(), DiscountDialog.class.getName());
        }
    }

    static void setPlanState(MobileDetailActivity activity, PlanState planState) {
        activity.planState = planState;
    }

    static void showDiscountResultFor(MobileDetailActivity activity, boolean showAll, String title, boolean editable,
            boolean fromDetail, int index, DiscountResultDialog.Listener listener) {
        activity.showDiscountResult(showAll, title, editable, fromDetail, index, listener);
    }

    // Reloads the plan list and re-applies the plan; discounts that were cleared by the reload are reported.
    private void showDalmelinList() {
        // The discount amounts are recorded before the reload so each can later be compared with
        // its value after the reload.
        int supportAmount = detailModel.getSupportAmount();
        int extraSupportAmount = detailModel.getExtraSupportAmount();
        int tradeInAmount = detailModel.getTradeInAmount();
        int pointDiscount = detailModel.getPointDiscount();
        int cashDiscount = detailModel.getCashDiscount();
        int cardDiscount = detailModel.getCardDiscount();
        int etcDiscount = detailModel.getEtcDiscount();
        boolean basicPlan = detailModel.isBasicPlan();
        BaseConnector connector = new PlanListLoader(hostContext, PlanListLoader.ListMode.DALMELIN_LIST, false) {

            private void onPlanChosen(PlanDetail planDetail) {
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPlanDetail(planDetail);
                MobileDetailActivity.toggleInfoPanel(MobileDetailActivity.this, true);
            }

            private void onRefresh() {
                MobileDetailActivity.refreshAll2(MobileDetailActivity.this);
            }

            @Override
            public void onResult(int requestId, ApiResult result) {
                // Only a "Y" result updates the option panel, and it uses the first returned item.
                if (result.getResultCode().equals("Y")) {
                    UsageSummary summary = (UsageSummary) result.getItems().get(0);
                    MobileDetailActivity.updateOptionPanel(MobileDetailActivity.this, summary.getCode(),
                            MobileDetailActivity.getChangeMode(MobileDetailActivity.this), false,
                            planDetail -> onPlanChosen(planDetail));
                }
                // The point, other and cash amounts are reset whatever the result code is. Payment
                // type and base amount are reset only for plans that have a payment mode.
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPointAmount(0);
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setOtherAmount(0);
                if (MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).hasPaymentMode()) {
                    MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPaymentType(PaymentType.NONE);
                    MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setBaseAmount(24);
                }
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setCashAmount(0);
                MobileDetailActivity activity = MobileDetailActivity.this;
                String chargeCode = MobileDetailActivity.getCurrentPlan(activity).getChargeCode();
                String chargeName = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getChargeName();
                // A flag is true only when the amount was positive before and is zero now. For
                // example, 50000 before and 0 after gives true, while 0 before gives false
                // whatever happens.
                boolean supportCleared = supportAmount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSupportAmount() == 0;
                boolean extraSupportCleared = extraSupportAmount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getExtraSupportAmount() == 0;
                boolean tradeInCleared = tradeInAmount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getTradeInAmount() == 0;
                boolean pointCleared = pointDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPointDiscount() == 0;
                boolean cashCleared = cashDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getCashDiscount() == 0;
                boolean cardCleared = cardDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getCardDiscount() == 0;
                boolean etcCleared = etcDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getEtcDiscount() == 0;
                // The cleared flags are passed along so the update can report which discounts the
                // reload removed.
                MobileDetailActivity.applyUpdate(activity, chargeCode, chargeName, false, supportCleared, extraSupportCleared,
                        tradeInCleared, pointCleared, cashCleared, cardCleared, etcCleared, basicPlan, false, () -> onRefresh());
            }
        };
        connector.putParam("tk_idx", Carrier.getCarrierKey(detailModel.getCarrier(), detailModel.getSecondCarrier()));
        connector.putParam("md_model", detailModel.getModelCode());
        connector.setRefreshing(true, true);
    }

    private void scrollToTop() {
        findViewById(2131298338).scrollTo(0, 0);
    }

    private void onSecondaryClick(View view) {
        LinearLayout linearLayout = (LinearLayout) findViewById(2131297848);
        ArrayList arrayList = new ArrayList<>();
        // The calendar is synced before the notice items are read so that they match the selected
        // date.
        presenter.syncCalendar();
        arrayList.addAll(presenter.getNoticeItems());
        MemoDialog.newInstance(arrayList).show(getSupportFragmentManager(), MemoDialog.class.getName());
        ContentAnalytics.logContentSelected(getCurrentActivity(), "상세상담 유의사항 상세보기 클릭");
    }

    private void updateServiceRows() {
        ViewGroup view = (LinearLayout) findViewById(2131297869);
        view.removeAllViews();
        // A SIM row is added when the type is non-empty and either lacks "기존" or contains ESIM in
        // any case. A type containing "대납" never gets a row.
        if (!StringUtils.isEmpty(detailModel.getUsimType())
                && (!detailModel.getUsimType().contains("기존") || detailModel.getUsimType().toUpperCase().contains("ESIM"))
                && !detailModel.getUsimType().contains("대납")) {
            addSimRow(view, detailModel.getUsimType(), detailModel.getUsimPrice());
        }
        if (!StringUtils.isEmpty(detailModel.getInsuranceName())) {
            // The last argument is true once earlier rows exist in the container.
            addDetailItem(view, detailModel.getInsurance(), "INSURANCE", view.getChildCount() > 0);
        }
        if (!StringUtils.isEmpty(detailModel.getExtraInsuranceName())) {
            addDetailItem(view, detailModel.getExtraInsurance(), "INSURANCE", view.getChildCount() > 0);
        }
        for (int i = 0; i < detailModel.getAddServices().size(); i++) {
            addDetailItem(view, (PlanOption) detailModel.getAddServices().get(i), "SERVICE", view.getChildCount() > 0);
        }
        // The container's visibility is changed only while the arrow is at 180 degrees. At any
        // other rotation it keeps its current state.
        if (arrowImage4.getRotation() == 180.0f) {
            findViewById(2131297869).setVisibility(view.getChildCount() > 0 ? 0 : 8);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the arrow and the related views appear only
        // when at least one row was added.
        arrowImage4.setVisibility(view.getChildCount() > 0 ? 0 : 8);
        findViewById(2131297090).setVisibility(view.getChildCount() > 0 ? 0 : 8);
        findViewById(2131297477).setVisibility(view.getChildCount() > 0 ? 0 : 8);
    }

    // Builds the cards and service forms and shows the print form sheet.
    private void refreshCards() {
        LightCard lightCard;
        if (!StringUtils.isEmpty(detailModel.getLightCardCode())) {
            int cardDiscount = detailModel.getCardDiscount();
            lightCard = LightCard.Companion.newInstance(carrier, planType, detailModel.getLightCardCode(), CardInfo.CardType.LIGHTCARD);
            lightCard.setCardData(detailModel.getLightCardData());
            if (detailModel.hasChangeType()) {
                ChangeType changeType = detailModel.getChangeType();
                ChangeType resellType = ChangeType.TYPE_RESELL;
                if (changeType == resellType) {
                    FeeCalculator feeCalculator = new FeeCalculator(carrier, detailModel.getRentalInfo(), detailModel.getMonthlyFee(),
                            detailModel.getDevicePrice(), detailModel.getPublicSupport(), detailModel.getDiscountRate(),
                            detailModel.getEtcDiscount(), detailModel.getSupportAmount(), detailModel.getExtraSupportAmount(),
                            detailModel.getTradeInAmount(), detailModel.getPointDiscount(), detailModel.getCashDiscount(),
                            0, false, 0, false);
                    int firstSectionAmount = (int) feeCalculator.getFirstSection().getAmount();
                    int maxDiscount = feeCalculator.getMaxDiscount();
                    // The label and amount are set only when the card discount equals the
                    // first-section amount or the maximum discount. When both are equal, the
                    // first-section label is used.
                    if (cardDiscount == firstSectionAmount || cardDiscount == maxDiscount) {
                        String label = cardDiscount == firstSectionAmount
                                ? "1구간 전액 " + StringUtils.formatNumber(cardDiscount) + "원"
                                : "최대 할인액 " + StringUtils.formatNumber(cardDiscount) + "원";
                        // Inside this branch the condition is always true, so resell mode is
                        // switched on.
                        lightCard.setResellMode(detailModel.hasChangeType() && detailModel.getChangeType() == resellType);
                        lightCard.setDiscountLabel(label);
                        lightCard.setDiscountAmount(cardDiscount);
                    }
                }
            }
        } else {
            lightCard = null;
        }
        LightCard afterCard;
        if (!StringUtils.isEmpty(detailModel.getAfterCardCode())) {
            afterCard = LightCard.Companion.newInstance(carrier, planType, detailModel.getAfterCardCode(), CardInfo.CardType.AFTERCARD);
            afterCard.setCardData(detailModel.getAfterCardData());
        } else {
            afterCard = null;
        }
        ExtraCard extraCard;
        if (!StringUtils.isEmpty(detailModel.getExtraCardCode())) {
            extraCard = ExtraCard.Companion.newInstance(carrier, planType, detailModel.getExtraCardCode());
            extraCard.setCardData(detailModel.getExtraCardData());
        } else {
            extraCard = null;
        }
        ArrayList cardList;
        ArrayList cardCodes;
        // Only service cards with a non-empty code are kept. cardCodes and cardList stay parallel,
        // in the same order. Both stay null when there are no service cards.
        if (detailModel.getServiceCards() != null) {
            cardList = new ArrayList<>();
            cardCodes = new ArrayList<>();
            for (UsageCounter serviceCard : (ArrayList<UsageCounter>) detailModel.getServiceCards()) {
                if (!StringUtils.isEmpty(serviceCard.getCardCode())) {
                    cardCodes.add(serviceCard.getCardCode());
                    CardFragment card = LightCard.Companion.newInstance(carrier, planType, serviceCard.getCardCode(), CardInfo.CardType.SERVICECARD);
                    card.setCardData(serviceCard);
                    cardList.add(card);
                }
            }
        } else {
            cardList = null;
            cardCodes = null;
        }
        // The form fragment is built once and reused on later refreshes, so the carrier, plan type
        // and preview settings apply only to the first build.
        if (this.adapter == null) {
            BasePrintFormFragment.Builder builder = new PrintFormFragment.Factory.Builder(true);
            builder.setCarrier(carrier);
            builder.setPlanType(planType);
            builder.setPreview(true);
            this.adapter = (PrintFormFragment) builder.build();
        }
        this.adapter.setCalendar(getBaseCalendar());
        // A null add-service list leaves the existing forms of that kind alone, while an empty
        // list removes them.
        if (detailModel.getAddServices() != null) {
            if (!detailModel.getAddServices().isEmpty()) {
                ArrayList deviceList = new ArrayList<>();
                for (PlanOption planOption : (ArrayList<PlanOption>) detailModel.getAddServices()) {
                    if (planOption.getDevices() != null) {
                        deviceList.addAll(Arrays.asList(planOption.getDevices()));
                    }
                }
                this.adapter.addServiceForms(deviceList, ServiceKind.BUGASERVICE);
            } else {
                this.adapter.removeServiceForms(ServiceKind.BUGASERVICE);
            }
            this.adapter.setPrintFormList(detailModel.getAddServices());
        }
        // Rental forms are removed whenever there is no rental info or it has no items.
        if (detailModel.getRentalInfo() != null && detailModel.getRentalInfo().getRentalItems() != null) {
            ArrayList rentalList = new ArrayList<>(Arrays.asList(detailModel.getRentalInfo().getRentalItems()));
            this.adapter.addServiceForms(rentalList, ServiceKind.RENTAL);
        } else {
            this.adapter.removeServiceForms(ServiceKind.RENTAL);
        }
        this.adapter.setInfoPanel(detailModel.getRentalInfo());
        FormData formData = this.adapter.getSelectedCashState();
        BasePlanSummary planSummary = buildPlanState();
        if (planSummary != null) {
            planSummary.setFormData(formData);
        }
        BasePrintFormFragment form = this.adapter;
        if (form != null) {
            form.setSelectionListener(planSummary);
        }
        // Purchase info is cleared only for a new subscription that has a blocking selection while
        // plans are not loading. In every other case this screen is passed.
        if (!isLoadingPlans && hasBlockingSelection() && StringUtils.isEmpty(detailModel.getOrderNumber())) {
            this.adapter.setPurchaseInfo(null);
        } else {
            PrintFormFragment printForm = this.adapter;
            if (printForm != null) {
                printForm.setPurchaseInfo(this);
            }
        }
        if (detailModel.hasServiceTypes()) {
            this.adapter.setServiceTypes(detailModel.getServiceTypes());
        } else {
            this.adapter.setServiceTypes(null);
        }
        this.adapter.setLightCard(lightCard, detailModel.getLightCardCode());
        this.adapter.setAfterCard(afterCard, detailModel.getAfterCardCode());
        this.adapter.setStorageCard(extraCard, detailModel.getExtraCardCode());
        this.adapter.setServiceCards(cardList, cardCodes);
        // The order request and saved form values are applied only when there is a device or a
        // plan with a code, and the color picker exists.
        if ((detailModel.getDevice() != null
                || detailModel.getPlanDetail() != null && !StringUtils.isEmpty(detailModel.getPlanDetail().getPlanCode()))
                && colorPicker != null) {
            OrderRequest orderRequest = buildOrderRequest();
            this.adapter.setDialogFragment(orderRequest);
            this.adapter.saveForms(detailModel.getFormValues());
            this.adapter.setSpecSheetShown(isLoadingPlans);
            if (detailModel.getPurchaseType() != null) {
                // The spec sheet is hidden only when the purchase type is exactly "단말기 미구매".
                this.adapter.setShowSpecSheet(!detailModel.getPurchaseType().equals("단말기 미구매"));
            }
        }
        if (detailModel.hasChangeType() && !StringUtils.isEmpty(detailModel.getChargeCode())) {
            this.adapter.setExtraNote(detailModel.getRentalInfo().getRentalNote());
        } else {
            this.adapter.setExtraNote(null);
        }
        if (!isMissingData()) {
            this.adapter.setSubPlan(getTaggedDetail().getSubPlans(true),
                    getTaggedDetail().findSubPlan(detailModel.getSubPlanCode(), false));
        }
        // The join listener is set only while the contract date view is visible (0 is
        // View.VISIBLE).
        if (contractDateView.getVisibility() == 0) {
            presenter.syncCalendar();
            this.adapter.setMcareJoinListener(new PrintFormFragment.OnMcareJoinListener() {
                // The model code is captured when the listener is created. The other values are
                // read from the current plan at click time.
                String modelCode = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getModelCode();

                @Override
                public void onMcareJoin() {
                    JoinFragment.newInstance(modelCode,
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getChargeName(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getDeviceCapacity(),
                            MobileDetailActivity.getColorPicker(MobileDetailActivity.this).getSelectedColorIndex(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getDevice().getModelName(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getDevice().getColorName(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPurchaseType(),
                            MobileDetailActivity.getCarrier(MobileDetailActivity.this),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getInsurance())
                            .show(MobileDetailActivity.this.getSupportFragmentManager(), JoinFragment.class.getName());
                }
            });
        }
        this.adapter.setPrintType(bannerHandler);
        // The sheet is shown last, after every setter above has run.
        this.adapter.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
    }

    static void setResultPending(MobileDetailActivity activity, boolean resultPending) {
        activity.resultPending = resultPending;
    }

    static void showDetailDialogFor(MobileDetailActivity activity, String title, String calcName) {
        activity.showDiscountDialog(title, calcName);
    }

    /**
     * The date is stored and the calendar synced before the notice, summaries and plan are
     * refreshed, so those steps read the new date.
     */
    private void onDateSelected(DatePicker picker, int year, int month, int day) {
        dateSelected = true;
        presenter.setSelectedDate(year, month, day);
        presenter.syncCalendar();
        showMobileNotice();
        updateSummaryTexts();
        commitPlanChange();
        bindDetail(getCurrentDetail());
        ToastUtil.show(hostContext, "변경된 날짜 기준으로 당월청구금액, 유지기간이 자동세팅됩니다.");
    }

    private void onShareClick(View view) {
        StandardNoticeDialog.Companion.newInstance(NoticeCategory.MOBILE, ConfigUtils.getConfig(P0()), getSelectedCalendar())
                .show(getSupportFragmentManager(), "StandardNoticeDialog");
    }
}
