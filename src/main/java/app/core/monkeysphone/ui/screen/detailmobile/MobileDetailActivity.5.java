package app.core.monkeysphone.ui.screen.detailmobile;


import app.form.PrintFormFragment;
import app.form.NumberPadDialog;
import dialogs.ServiceDateDialog;
import telecom.Carrier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import addon.AddonPlan;
import app.common.Benefit;
import addon.PlanHelper;
import common.ProgressController;
import event.DetailEvent;
import benefit.AddonItem;
import app.dialog.variance.VarianceHistoryDialog;
import app.plan.CartItem;
import app.plan.DetailInfo;
import app.plan.DiscountDetail;
import app.plan.DiscountMode;
import app.plan.ItemDetail;
import app.plan.ItemRate;
import model.LoginCodeCallback;
import app.plan.MobilePlan;
import model.PlanOption;
import payment.PaymentType;
import plan.PlanLookup;
import product.ChangeType;
import product.ProductInfo;
import app.rate.PlanRate;
import app.consulting.SubsidyListRequest;
import section.DetailSection;
import spec.SpecViewModel;
import state.DetailState;
import usage.UsageCounter;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import sjw.core.monkeysphone.SessionHolder;
import sjw.core.monkeysphone.DateSelector;

public class MobileDetailActivity extends BaseMobileDetailActivity implements ImageHost {
    /**
     * Static and shared by all instances. Every inflate, toast and colour lookup in this class
     * uses it, so it must be set before any of them run.
     */
    private static AppCompatActivity hostContext;
    TextView modelNameText;
    TextView colorText;
    DateSelector dataModel;
    TextView capacityText;
    TextView factoryPriceText;
    RelativeLayout headerLayout;
    TextView carrierNameText;
    TextView gongsiAmountText;
    View dimView;
    TextView joinTypeText;
    TextView planNameText;
    ImageView deviceImage;
    AppCompatImageView backButton;
    TextView planFeeText;
    TextView monthlyFeeText;
    ImageView carrierLogo;
    TextView installmentText;
    private MobileDetailPresenter presenter;
    RelativeLayout basicPlanLayout;
    RelativeLayout choiceLayout;
    TextView contractPeriodText;
    RelativeLayout subsidyLayout;
    TextView storeSupportText;
    TextView totalPriceText;
    TextView monthlyTotalText;
    LinearLayout priceSummaryLayout;
    TextView deviceMonthlyText;
    LinearLayout discountSummaryLayout;
    RelativeLayout insuranceLayout;
    TextView planMonthlyText;
    RelativeLayout addonLayout;
    RelativeLayout memoLayout;
    int headerHeight;
    int footerHeight;
    ConstraintLayout simLayout;
    int contentOffset;
    ConstraintLayout planLayout;
    int selectedPosition;
    TextView basicPlanText;
    ConstraintLayout discountLayout;
    ConstraintLayout paymentLayout;
    TextView interestText;
    TextView prepaymentText;
    TextView tvPlusText;
    TextView insuranceText;
    TextView addonFeeText;
    TextView simFeeText;
    TextView welfareText;
    TextView familyDiscountText;
    TextView bundleDiscountText;
    private DetailState detailState;
    TextView cardDiscountText;
    private Carrier carrier;
    TextView memoText;
    LinearLayout addonListLayout;
    private Carrier planType;
    TextView customerNameText;
    ViewGroup container;
    LinearLayout cardContainer;
    View dividerView;
    TextView phoneNumberText;
    ImageView previousCarrierLogo;
    TextView estimateDateText;
    TextView choiceAmountText;
    SeekBar installmentSeekBar;
    SessionHolder sessionHolder;
    ProgressController progressController;
    private SpecViewModel colorPicker;
    TextView usedPhoneText;
    ImageView foldArrowImage;
    TextView selfPayText;
    ImageView planArrowImage;
    LinearLayout insuranceListLayout;
    ImageView discountArrowImage;
    ImageView addonArrowImage;
    ImageView insuranceArrowImage;
    ImageView memoArrowImage;
    TextView discountTotalText;
    private TextView titleText;
    TextView finalPriceText;
    private MobilePlan alternativePlan;
    TextView cashPriceText;
    private DetailInfo contractDate;
    TextView depositText;
    PrintFormFragment adapter;
    private boolean pendingRefresh;
    private boolean dateSelected;
    private final Map cache;
    private boolean priceChanged;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;


    private void addSimRow(ViewGroup container, String label, String originalLabel) {
        ViewGroup row = (ViewGroup) View.inflate(hostContext, 2131493193, null);

        // The else branch runs only when the upper-cased label contains "ESIM" and either contains
        // "NANO" or contains "기존". Every other label, including one with "NANO" but no "ESIM",
        // takes the first branch.
        if (!label.toUpperCase().contains("NANO") && !label.contains("기존") || !label.toUpperCase().contains("ESIM")) {
            if (label.toUpperCase().contains("SIM")) {
                // Cuts the label just after its first "SIM", matched without regard to case. For
                // example, "Nano USIM 8800" has "SIM" at index 6, so it becomes substring(0, 9),
                // which is "Nano USIM".
                label = label.substring(0, label.toUpperCase().indexOf("SIM") + 3);
            }
        } else {
            String planR = detailModel.getDeviceName();
            // The row's clear button is hidden only when the device name is non-null and contains
            // none of the three markers. A null device name leaves it visible.
            if (planR != null && !planR.contains("자급제") && !planR.contains("중고폰") && !planR.contains("유심단독")) {
                row.findViewById(2131296717).setVisibility(View.GONE);
            }
            label = "Nano+eSIM";
        }

        String labelLower = detailModel.getTertiaryLabel();
        String priceStr;
        // The slice starts at the last "(" and ends before the last ")", so it keeps the "(" and
        // drops the ")". A ")" must come after the last "(", or substring throws. A null tertiary
        // label throws before this line is reached.
        if (labelLower.contains("(")) {
            priceStr = labelLower.substring(labelLower.lastIndexOf("("), labelLower.lastIndexOf(")"));
        } else {
            priceStr = "알수없음";
        }

        int price = StringUtils.extractNumber(priceStr);
        ((TextView) row.findViewById(2131299777)).setText(label);
        ((TextView) row.findViewById(2131299778)).setText(this.formatWon(price, false));

        row.findViewById(2131296717).setOnClickListener(v -> this.clearInputFields(v));

        TextView priceView = row.findViewById(2131299775);
        priceView.setEnabled(false);
        priceView.setHint("");

        ((TextView) row.findViewById(2131299776)).setText(originalLabel);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are set here because inflating with a
        // null parent does not apply the row root's XML layout params.
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        container.addView(row);
        // Posted so the row is attached and has been laid out before its price layout is fitted.
        row.post(() -> this.fitPriceLayoutAlt(row));
    }

    // ── 군인 ──

    private boolean hasMilitaryService() {
        // A benefit only counts if its value is above 0, so a named benefit set to 0 does not. A
        // null subtitle or a null benefit list is treated as absent.
        if (detailModel.getPlanSubtitle() != null && detailModel.getPlanSubtitle().contains("현역병사")) return true;
        if (detailModel.getBenefits() != null) {
            for (AddonItem item : (ArrayList<AddonItem>) detailModel.getBenefits()) {
                if (item.getName().contains("현역병사") && item.getValue() > 0) return true;
            }
        }
        return false;
    }

    private void applyInsurance(ItemRate[] deviceList) {
        // The device check comes before the plan check. Either toast leaves the model untouched.
        if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setItemRates(deviceList);
            this.refreshPlanList();
        }
    }

    private void removeChildItem(AddonItem parentItem, boolean hasDialog, ArrayList<AddonItem> itemList, int index, View unused) {
        parentItem.setValue(0);
        this.bindDetail(getCurrentDetail());
        // The next item's dialog opens only when the chain was dialog-driven and another item
        // follows.
        if (hasDialog && itemList.size() > index + 1) {
            this.showColorDialog(index + 1, itemList);
        }
    }

    /**
     * The argument is added unconverted to a pixel dimension, so callers pass pixels. Fallback
     * params are built only when the view has none.
     */
    private void updateTopMargin(int topMarginDp) {
        View childContainer = findViewById(2131297846);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) childContainer.getLayoutParams();

        if (lp == null) {
            // The width is WRAP_CONTENT (-2) and the height is MATCH_PARENT (-1).
            lp = new ConstraintLayout.LayoutParams(-2, -1);
            int rightMargin = getResources().getDimensionPixelSize(2131165273);
            lp.rightMargin = rightMargin;
            lp.i = 0;
            lp.l = 0;
            lp.v = 0;
        }

        int dp3 = getResources().getDimensionPixelSize(2131165290);
        lp.topMargin = topMarginDp + dp3;
        childContainer.setLayoutParams(lp);
    }

    /**
     * Static bridges that give code outside this class access to private methods.
     */
    public static Object invokeHandleAction(MobileDetailActivity obj, DetailEvent event, W5.e_2 continuation) {
        return obj.handleAction(event, continuation);
    }

    static boolean isMissingDataOf(MobileDetailActivity obj) {
        return obj.isMissingData();
    }

    /**
     * Only rates dated no earlier than the current calendar add their date to seenDates. At most
     * one new option comes from each call: the one for the last rate, and only if that rate passes
     * the date check. If the last rate is in the past, no option is added, even when earlier dates
     * were recorded.
     */
    private void copyRatePlans(PlanOption option, PlanOption target, Set<String> seenDates, ArrayList<PlanOption> filteredOptions, ArrayList<PlanOption> allOptions) {
        if (!option.hasRates()) return;
        List mergedList = PlanLookup.mergeRates(detailModel.getRateCode(), option.getRates());
        target.setHasRates(true);
        target.setTitle(option.getTitle());
        target.setRates(mergedList);

        for (int i = 0; i < option.getRates().size(); i++) {
            PlanRate rate = (PlanRate) option.getRates().get(i);
            DetailInfo detail = PlanLookup.toDetailInfo(rate);
            String dateStr = this.formatDate(detail);
            if (!PlanLookup.isBeforeDate(dateStr, this.getCalendar())) {
                seenDates.add(this.formatDate(detail));
                if (i == option.getRates().size() - 1) {
                    PlanOption newOption = new PlanOption();
                    newOption.setDetailInfo(detail);
                    newOption.setDateLabel(this.formatDate(detail));
                    filteredOptions.add(newOption);
                    allOptions.add(newOption);
                }
            }
        }
    }

    private boolean isMissingData() {
        // A null tagged detail, a null current detail, or an empty device code all count as
        // missing.
        return this.getTaggedDetail() == null || this.getCurrentDetail() == null || StringUtils.isEmpty(getCurrentDetail().getDeviceCode());
    }

    private void applyDiscountChange(boolean isPositive, int amount) {
        // These snapshots are taken before the amount is written. A discount is flagged only if it
        // goes from above 0 to exactly 0. One that was already 0, or that only shrinks, is not
        // flagged.
        int prevTvSub = detailModel.getTvSubDiscount();
        int prevInternet = detailModel.getInternetDiscount();
        int prevCinema = detailModel.getCinemaDiscount();
        int prevWifi = detailModel.getWifiDiscount();
        int prevSpecial = detailModel.getSpecialDiscount();
        int prevAddA15 = detailModel.getExtraDiscount();
        int prevHug = detailModel.getHugDiscount();

        if (isPositive) detailModel.setFactoryPrice(amount);
        else detailModel.setGongsiAmount(amount);

        boolean tvSubChanged = prevTvSub > 0 && detailModel.getTvSubDiscount() == 0;
        boolean internetChanged = prevInternet > 0 && detailModel.getInternetDiscount() == 0;
        boolean cinemaChanged = prevCinema > 0 && detailModel.getCinemaDiscount() == 0;
        boolean wifiChanged = prevWifi > 0 && detailModel.getWifiDiscount() == 0;
        boolean specialChanged = prevSpecial > 0 && detailModel.getSpecialDiscount() == 0;
        boolean addA15Changed = prevAddA15 > 0 && detailModel.getExtraDiscount() == 0;
        boolean hugChanged = prevHug > 0 && detailModel.getHugDiscount() == 0;

        updateSectionVisibility(true,
        false,
        specialChanged, addA15Changed, hugChanged, internetChanged, cinemaChanged, wifiChanged, tvSubChanged,
        false, false, false);
        this.showDiscountNotice();
        this.refreshPlanList();
    }

    private void updateItemAt(AddonItem target, int index, ArrayList<AddonItem> itemList, int switchValue, String selectedName) {
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) this.cardContainer.getLayoutParams();
        if (switchValue > 0) {
            // 0 is View.VISIBLE. The extra bottom margin is used only when a value is chosen and
            // the container is not visible. Every other case uses 0.
            if (this.container.getVisibility() == 0) {
                containerParams.bottomMargin = 0;
            } else {
                containerParams.bottomMargin = getResources().getDimensionPixelSize(2131165382);
            }
        } else {
            containerParams.bottomMargin = 0;
        }

        target.setValue(switchValue);
        target.setValueName(selectedName);
        this.bindDetail(getCurrentDetail());
        // This chains the dialogs through the list. The next item opens a price dialog if it has
        // price options, and a colour dialog otherwise. Nothing opens after the last item.
        if (index < itemList.size() - 1) {
            if ((itemList.get(index + 1)).hasPriceOptions()) {
                this.showPriceDialog(index + 1, itemList, true);
            } else {
                this.showColorDialog(index + 1, itemList);
            }
        }
    }

    /**
     * One listener serves all three layouts. The screen starts with the basic plan selected and
     * GONGSI mode set before the first refresh is scheduled.
     */
    private void initListeners() {
        View.OnClickListener listener = this::onOptionClick;
        this.subsidyLayout.setOnClickListener(listener);
        this.basicPlanLayout.setOnClickListener(listener);
        this.choiceLayout.setOnClickListener(listener);
        this.setOptionSelected(this.basicPlanLayout, true);
        detailModel.setDiscountMode(DiscountMode.GONGSI);
        this.scheduleRefresh();
    }

    static void restoreEstimateOf(MobileDetailActivity obj, LoginCodeCallback detailData) {
        obj.restoreEstimate(detailData);
    }

    private void    copyPlansFromCatalog(PlanOption option, PlanOption target, Set<String> seenDates, ArrayList<PlanOption> filteredOptions, ArrayList<PlanOption> allOptions) {
        if (!option.hasBenefits()) return;
        List mergedList = PlanHelper.mergeBenefits(detailModel.getRateCode(), option.getBenefits());
        target.setHasBenefits(true);
        target.setTitle(option.getTitle());
        target.setBenefits(mergedList);

        // Follows the same date rules as copyRatePlans. The date check here also uses
        // PlanLookup.isBeforeDate.
        for (int i = 0; i < option.getBenefits().size(); i++) {
            Benefit benefit = (Benefit) option.getBenefits().get(i);
            DetailInfo detail = PlanHelper.toDetailInfo(benefit);
            String dateStr = this.formatDate(detail);
            if (!PlanLookup.isBeforeDate(dateStr, this.getCalendar())) {
                seenDates.add(this.formatDate(detail));
                if (i == option.getBenefits().size() - 1) {
                    PlanOption newOption = new PlanOption();
                    newOption.setDetailInfo(detail);
                    newOption.setDateLabel(this.formatDate(detail));
                    filteredOptions.add(newOption);
                    allOptions.add(newOption);
                }
            }
        }
    }

    private void removeItem(PlanOption option, View unused) {
        // Add-on plans are matched by identity. The selected slot is checked first, and a plan in
        // neither slot leaves the model unchanged. Other options are removed from the extra
        // services. Their section is refreshed only when an adapter exists.
        if (option instanceof AddonPlan) {
            AddonPlan addonItem = (AddonPlan) option;
            if (addonItem == detailModel.getSelectedAddonPlan()) {
                detailModel.setSelectedAddonPlan(null);
            } else if (addonItem == detailModel.getBundledAddonPlan()) {
                detailModel.setBundledAddonPlan(null);
            }
        } else {
            detailModel.getExtraServices().remove(option);
            PrintFormFragment adapter = this.adapter;
            if (adapter != null) {
                adapter.refreshSection(DetailSection.BUGASERVICE);
            }
        }
        this.refreshAddonList();
    }

    private void onPopupItemSelected(boolean isPositive, AdapterView<?> adapterView, View view, int itemIndex, long id) {
        if (itemIndex == 0) {
            int prevTvSub = detailModel.getTvSubDiscount();
            int prevInternet = detailModel.getInternetDiscount();
            int prevCinema = detailModel.getCinemaDiscount();
            int prevWifi = detailModel.getWifiDiscount();
            int prevSpecial = detailModel.getSpecialDiscount();
            int prevAddA15 = detailModel.getExtraDiscount();
            int prevHug = detailModel.getHugDiscount();

            if (isPositive) detailModel.setFactoryPrice(detailModel.getDefaultFactoryPrice());
            else detailModel.setGongsiAmount(detailModel.getDefaultGongsiAmount());

            // The flags are computed before recalculate(). They therefore reflect only what the
            // reset setter changed.
            boolean tvSubChanged = prevTvSub > 0 && detailModel.getTvSubDiscount() == 0;
            boolean internetChanged = prevInternet > 0 && detailModel.getInternetDiscount() == 0;
            boolean cinemaChanged = prevCinema > 0 && detailModel.getCinemaDiscount() == 0;
            boolean wifiChanged = prevWifi > 0 && detailModel.getWifiDiscount() == 0;
            boolean specialChanged = prevSpecial > 0 && detailModel.getSpecialDiscount() == 0;
            boolean addA15Changed = prevAddA15 > 0 && detailModel.getExtraDiscount() == 0;
            boolean hugChanged = prevHug > 0 && detailModel.getHugDiscount() == 0;

            detailModel.recalculate();
            updateSectionVisibility(true,
            false,
            specialChanged, addA15Changed, hugChanged, internetChanged, cinemaChanged, wifiChanged,
            tvSubChanged,
            false, false, false);
            this.showDiscountNotice();
            this.refreshPlanList();
        } else if (itemIndex == 1) {
            VarianceHistoryDialog dialog = VarianceHistoryDialog.Companion.newInstance(carrier, planType, detailModel.getModelCode(), detailModel.getDeviceName(), detailModel.getRateCode());
            // The tag records which amount the history belongs to: FACTORY_PRICE when isPositive,
            // GONGSI otherwise.
            String tag = (isPositive ? SubsidyListRequest.SubsidyType.FACTORY_PRICE : SubsidyListRequest.SubsidyType.GONGSI).toString();
            dialog.show(getSupportFragmentManager(), tag);
        } else {
            NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
            builder.setUnit("원");
            NumberPadDialog numberPadDialog = builder.build();
            numberPadDialog.setListener(newValue -> {
                this.applyDiscountChange(isPositive, newValue);
            });
            numberPadDialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
        }
        // This runs for every popup choice. For the number pad it runs as soon as the dialog
        // opens, before any value arrives. applyDiscountChange refreshes again once a value is
        // entered.
        this.refreshPlanList();
    }

    // ── TV 플러스 / 매장 할인 ──

    private void applyTvPlatform(String platformName, String category, int newIndex, DiscountDetail discount, int amount1, int amount2) {
        // A value of -1 in either amount means "no amounts". In that case both stored amounts are
        // cleared, not just the one that is -1.
        if (amount1 != -1 && amount2 != -1) {
            // The TV plus reset happens before the new values are written. A name only needs to
            // contain both "TV" and "플러스" to count.
            if (platformName.contains("TV") && platformName.contains("플러스")) {
                detailModel.resetTvPlus();
            }
            detailModel.setTvCategory(category);
            detailModel.setTvProductName(platformName);
            detailModel.setTvIndex(newIndex);
            detailModel.setTvDiscountDetail(discount);
            detailModel.setFirstTvAmount(amount1);
            detailModel.setFirstTvLabel("TV플러스");
            detailModel.setSecondTvAmount(amount2);
            detailModel.setSecondTvLabel("TV플러스");
            if (this.getCurrentDetail() != null && !this.getCurrentDetail().supportsProduct(carrier, detailModel.getTvProductName())) {
                this.showHint(false, platformName);
            }
        } else {
            detailModel.clearFirstTvAmount();
            detailModel.clearSecondTvAmount();
            if (platformName.contains("TV") && platformName.contains("플러스")) {
                detailModel.resetTvPlus();
            }
            // This branch shows the hint only for the exact name "TV플러스". The branch above shows
            // it for any unsupported product name.
            if (this.getCurrentDetail() != null && !this.getCurrentDetail().supportsProduct(carrier, platformName) && platformName.equals("TV플러스")) {
                this.showHint(false, platformName);
            }
        }
        this.refreshPlanList();
    }

    private void refreshSpecs(int newIndex) {
        this.refreshSpec(detailModel.getSpecType(), detailModel.getDeviceName(), newIndex);
    }

    static PaymentType.PaymentCallback createPaymentCallbackOf(MobileDetailActivity obj) {
        return obj.createPaymentCallback();
    }

    private void updateGongsiTextColor() {
        if (this.choiceLayout.isSelected()) {
            TextView tvT1 = this.findViewById(2131299556);
            tvT1.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131100632));
        } else {
            TextView tvT1 = this.findViewById(2131299556);
            tvT1.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131099772));
        }
    }

    private void showDetailDialog(PlanOption option, String tag, View view) {
        ServiceDateDialog detailDialog = ServiceDateDialog.Companion.newInstance(carrier, planType, this.getCalendar(), option.getServiceCode());
        // The listener is bound to this option. The dialog opens on the current calendar date.
        detailDialog.setOnDateSelectedListener(new ServiceDateListener(this, option));
        detailDialog.show(getSupportFragmentManager(), tag);
    }

    private void applyMobileHandset(UsageCounter mobile) {
        // The same two guards as applyInsurance. A null usage stores a cost of 0.
        if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            int gpcodeCost = 0;
            if (mobile != null) {
                gpcodeCost = mobile.getPrice();
            }
            detailModel.setPrimaryUsage(mobile);
            if (detailModel.isDeviceChange() && detailModel.getChangeType() == ChangeType.TYPE_RESELL) {
                detailModel.getPriceInfo().setUsageCost(gpcodeCost);
            } else {
                detailModel.getPriceInfo().setUsageCost(gpcodeCost);
            }
            // Pricing is refreshed before the plan list, so the list is built from the new cost.
            this.refreshPricing();
            this.refreshPlanList();
        }
    }

    private void restoreEstimate(LoginCodeCallback detailData) {
        // String.split returns [""] for an empty string and drops trailing empty fields. Parallel
        // arrays can therefore differ in length when values are empty. Every getter here must be
        // non-null, including the three usage objects.
        String[] productCodes = detailData.getProductCodes().split(",");
        String[] deviceCodes = detailData.getDeviceCodes().split(",");
        String[] priceAmounts = detailData.getPriceAmounts().split(",");
        String[] monthlyAmounts = detailData.getMonthlyAmounts().split(",");
        String[] extraCodes = detailData.getExtraCodes().split(",");
        String[] extraDiscounts = detailData.getExtraDiscounts().split(",");
        String[] extraSecondDiscounts = detailData.getExtraSecondDiscounts().split(",");
        String[] extraAmounts = detailData.getExtraAmounts().split(",");
        String primaryCode = detailData.getPrimaryUsage().getCode();
        String secondaryCode = detailData.getSecondaryUsage().getCode();
        String tertiaryCode = detailData.getTertiaryUsage().getCode();
        int usageCount = detailData.getUsageList().size();
        String[] usageCodes = new String[usageCount];
        for (int r = 0; r < usageCount; r++) {
            usageCodes[r] = ((UsageCounter) detailData.getUsageList().get(r)).getCode();
        }

        updateRowVisibility(true, true, false);

        carrier = detailData.getCarrier();
        planType = detailData.getPreviousCarrier();

        updateRowVisibility(false, true, false);

        if (detailData.isProductApplied() && detailData.getProduct() != null) {
            // The saved product gets its mode and value before it is wrapped into ProductInfo
            // further down.
            detailData.getProduct().setDiscountMode(detailData.isGongsi() ? DiscountMode.GONGSI : DiscountMode.CHOICE);
            detailData.getProduct().setDiscountValue(detailData.getDiscountValue());
        }
        detailModel.setDiscountMode(detailData.getDiscountMode());
        // The product's own discount value is used only when a product is applied and present.
        // Otherwise the estimate-level value is used.
        if (detailData.isProductApplied() && detailData.getProduct() != null) {
            detailModel.setDiscountValue(detailData.getProductDiscountValue());
        } else {
            detailModel.setDiscountValue(detailData.getDiscountValue());
        }

        // The saved folded flag is stored in this field and also drives the fold state.
        isLoadingPlans = detailData.isFolded();
        this.setFoldExpanded(isLoadingPlans);

        detailModel.setProductApplied(detailData.isProductApplied());

        detailModel.setProductInfo(new ProductInfo(detailData.getProduct()));

        this.updateButtonStates();
        this.updateCarriers(detailData.getCarrier(), detailData.getPreviousCarrier());

        detailModel.setJoinType(detailData.getJoinType());

        detailModel.setSubscriberType(detailData.getSubscriberType());

        int installmentMonths = detailData.getInstallmentMonths();
        boolean isPostpaid = detailData.isPostpaid();
        detailModel.setContractType(detailData.getContractType());
        detailModel.setInstallmentMonths(installmentMonths);
        detailModel.setPostpaid(isPostpaid);
        detailModel.setWelfareType(detailData.getWelfareType());
        detailModel.setWelfareGrade(detailData.getWelfareGrade());
        detailModel.setStoreDiscount(detailData.getStoreDiscount());
        detailModel.setStoreDiscountName(detailData.getStoreDiscountName());
        detailModel.setAutoDiscounts(detailData.getAutoDiscounts());
        detailModel.setPrimaryUsage(detailData.getPrimaryUsage());
        detailModel.setSecondaryUsage(detailData.getSecondaryUsage());
        detailModel.setTertiaryUsage(detailData.getTertiaryUsage());
        detailModel.setUsageList(detailData.getUsageList());
        detailModel.setTvCategory(detailData.getTvCategory());
        detailModel.setTvProductName(detailData.getTvProductName());
        detailModel.setTvDiscountDetail(detailData.getTvDiscountDetail());
        detailModel.setTvIndex(detailData.getTvIndex());
        detailModel.setFirstTvAmount(detailData.getFirstTvAmount());
        detailModel.setFirstTvLabel(detailData.getFirstTvLabel());
        detailModel.setSecondTvAmount(detailData.getSecondTvAmount());
        detailModel.setSecondTvLabel(detailData.getSecondTvLabel());
        detailModel.setCardDiscount(detailData.getCardDiscount());
        detailModel.setCardDiscountName(detailData.getCardDiscountName());
        detailModel.setCardCode(detailData.getCardCode());
        detailModel.setFamilyDiscount(detailData.getFamilyDiscount());
        detailModel.setVipDiscount(detailData.getVipDiscount());

        if (detailData.getItemRates() == null) {
            detailModel.clearItemRates();
        } else {
            int decodeCount = 0;
            int abcxAmount = 0;
            boolean hasUnmatched = false;

            // Three tallies over the saved rates. decodeCount counts rates that have an item, and
            // it sizes the matched array. abcxAmount sums the counts of those rates whose item
            // name lacks the BORAM120 label. hasUnmatched is set by any rate with no item and a
            // count above 0. For example, rates of (item A, 2), (BORAM120 item, 5) and (null, 1)
            // give decodeCount 2, abcxAmount 2 and hasUnmatched true.
            for (int i = 0; i < detailData.getItemRates().length; i++) {
                if (detailData.getItemRates()[i].getItem() != null) {
                    if (!detailData.getItemRates()[i].getItem().getName().contains(ItemDetail.BORAM120.getLabel(true)))
                        abcxAmount += detailData.getItemRates()[i].getCount();
                    decodeCount++;
                }
                if (detailData.getItemRates()[i].getItem() == null && detailData.getItemRates()[i].getCount() > 0) hasUnmatched = true;
            }

            // Only rates that still have an item are kept
            ItemRate[] matched = new ItemRate[decodeCount];
            int cursor = 0;
            for (int i = 0; i < detailData.getItemRates().length; i++) {
                if (detailData.getItemRates()[i].getItem() != null) {
                    matched[cursor++] = detailData.getItemRates()[i];
                }
            }

            // Only for KT. Rates without an item are already left out of matched.
            if (hasUnmatched && carrier == Carrier.KT) {
                ToastUtil.showCentered(hostContext, "변경 된 교원라이프 상품이 초기화 되었습니다. 재설정 해주세요.", 17, 1);
            }

            // Only for KT, a non-BORAM120 total above 2 drops every saved rate instead of keeping
            // the matched ones. In the example above the total is 2, so the matched rates are
            // kept. The unmatched toast above and this toast can both appear.
            if (carrier == Carrier.KT && abcxAmount > 2) {
                detailModel.clearItemRates();
                ToastUtil.show(hostContext, "교원라이프가 초기화 되었습니다.");
            } else {
                detailModel.setItemRates(matched);
            }
        }

        // The insurance code is skipped only when it is empty and the agency code is "2461". For
        // any other agency, an empty code is still set.
        if (StringUtils.isEmpty(detailData.getInsuranceCode()) && detailData.getAgencyCode().equals("2461")) {
            ToastUtil.show(hostContext, "현재 가입 가능한 보험이 없어 보험 상품이 초기화됩니다.");
        } else {
            detailModel.setInsuranceCode(detailData.getInsuranceCode());
        }

        detailModel.setMemo(detailData.getMemo());

        // An empty path clears the image. Otherwise the download runs on a new thread.
        if (StringUtils.isEmpty(detailData.getImagePath())) {
            ((ImageView) findViewById(2131297718)).setImageBitmap(null);
        } else {
            new Thread(() -> this.downloadSignature(detailData)).start();
        }

        // The saved date is used unless it is already in the past
        Calendar endDate = Calendar.getInstance();
        // If the text cannot be parsed, the catch leaves endDate at the moment it was created, so
        // the current time is used.
        try {
            String dateStr = detailData.getEstimateDate();
            Date parsed = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            if (parsed != null) endDate.setTime(parsed);
            Calendar now = Calendar.getInstance();
            if (now.after(endDate)) endDate.setTime(now.getTime());
        } catch (ParseException e) {
        }
        dataModel.setCalendar(endDate);
        // This is set even when parsing failed.
        dateSelected = true;

        // The codes were split and captured at the top of the method, before any model field was
        // overwritten. The loader works from those copies off the UI thread.
        new Thread(new SavedEstimateLoader(this, usageCodes, secondaryCode, primaryCode, detailData, tertiaryCode,
                productCodes, extraCodes, priceAmounts, extraSecondDiscounts, monthlyAmounts, extraAmounts,
                deviceCodes, extraDiscounts)).start();
    }

    private void refreshSpec(String type, String specId, int price) {
        boolean deviceUnchanged;
        // deviceUnchanged is true only when spec data exists and its device name equals the
        // model's device name.
        if (colorPicker.getSpecDataOrNull() != null
                && detailModel.getDeviceName() != null
                && colorPicker != null && colorPicker.getSpecDataOrNull() != null
                && detailModel.getDeviceName().equals(colorPicker.getSpecDataOrNull().getDeviceName())) {
            deviceUnchanged = true;
        } else {
            deviceUnchanged = false;
        }
        this.scheduleDelayedUpdate(type, specId, price, deviceUnchanged);
    }

    static void handleSubscription(MobileDetailActivity obj, CartItem cartItem) {
        obj.showSelectionWarning(cartItem);
    }

    private void updateChoiceTextColor() {
        if (basicPlanLayout.isSelected()) {
            basicPlanText.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131100632));
        } else {
            basicPlanText.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131099772));
        }
    }
}
