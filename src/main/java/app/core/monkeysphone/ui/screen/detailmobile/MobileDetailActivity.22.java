package app.core.monkeysphone.ui.screen.detailmobile;


import callbacks.ColorPicker;
import app.consulting.ApiResult;
import contract.ContractPeriod;
import app.form.MobilePromotionDialog;
import app.form.ReceiptFragment;
import app.form.TvPlusFragment;
import product.ChangeType;
import app.plan.CartItem;
import app.plan.DetailInfo;
import app.plan.DiscountDetail;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import plan.PaymentType;
import app.plan.PlanType;
import pricing.PriceFormatter;
import product.Product;
import benefit.AddonItem;
import push.ContentAnalytics;
import app.util.ConfirmDialog;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import telecom.Carrier;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

// Members used below that are declared elsewhere in this class:
//   private MobilePlan getTaggedDetail()
//   private CartItem getCurrentDetail()
//   private float getPanelWidth(boolean wide)
//   private void refreshPlanState(boolean resetFields)
//   private void showUsageFee(MobilePlan plan, TextView view)
//   private void showPriceInputDialog(AddonItem item, boolean isCurrent, ArrayList list, int index, View view)
//   private void removeChildItem(AddonItem item, boolean isCurrent, ArrayList list, int index, View view)
//   private boolean isMissingData()
//   private void updateItemAt(AddonItem item, int index, ArrayList list, int position, String label)
//   private void applyTvPlatform(String first, String second, int index, DiscountDetail detail, int optionIndex, int subIndex)
//   private void requestRecordAudioPermission()
//   private void verifyDanmal(String firstValue, String secondValue, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, Runnable onConfirm)
//   private void requestDalmelin(String message)
//   private void updateTopOffset()
//   private void bindDetail(CartItem cartItem)
//   private MobilePlan buildPlanFor(CartItem cartItem, int months)
//   private void updateSectionVisibility(boolean resetAll, boolean keepPending, boolean pointChanged, boolean otherChanged, boolean cardChanged, boolean totalChanged, boolean exemptionChanged, boolean limitChanged, boolean cashChanged, boolean flag10, boolean flag11, boolean flag12)
//   private void updateSummaryTexts()
//   private Calendar computeDate(DetailInfo detail)
//   private String formatWon(int amount, boolean withUnit)
//   private void onViewClicked(View view)
//   private Calendar getCalendar()
//   private static boolean forwardTouchEvent(View view, View view1, MotionEvent event)
//   private void openSubDalmelinDetail(View view)
//   private void refreshPlanList()
//   private void showPlanNotice()
//   private void showPlanChangeDialog(String message, Runnable onConfirm)
//   private void confirmPlanSwitch(MobilePlan plan, View view)
//   private void setFoldExpanded(boolean expanded)
//   public void showMobileNotice()
//   class RootLayoutListener
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 hostContext;
    TextView headerText;
    TextView subHeaderText;
    AppCompatImageView statusIcon;
    TextView dataText;
    View topDivider;
    private PlanDetailViewModel presenter;
    RelativeLayout headerLayout;
    RelativeLayout summaryLayout;
    TextView chargeText;
    TextView priceText;
    LinearLayout optionContainer;
    RelativeLayout planLayout;
    LinearLayout discountContainer;
    RelativeLayout bottomLayout;
    RelativeLayout contentWrapper;
    TextView detailText29;
    RelativeLayout detailRowLayout08;
    View clearButton;
    RelativeLayout bottomLayout2;
    View closeButton;
    RelativeLayout actionLayout;
    TextView detailText35;
    View dividerView;
    ConstraintLayout rootLayout;
    ConstraintLayout detailConstraintB;
    TextView modelText;
    TextView contractFeeView;
    TextView cardNameLabel;
    TextView chargeText2;
    TextView totalText;
    TextView changePlanOption;
    TextView cardBenefitText;
    TextView titleText;
    TextView detailText53;
    TextView monthlyText;
    TextView benefitText;
    TextView noticeText;
    private Carrier carrier;
    LinearLayout summaryContainer;
    TextView optionLabel;
    TextView addText;
    TextView cycleTextView;
    TextView serviceLabel;
    TextView discountText;
    TextView labelText;
    TextView periodText;
    SeekBar ratioSeekBar;
    TextView codeText2;
    RelativeLayout cardLayout;
    TextView detailText76;
    RelativeLayout extraLayout;
    private ColorPicker colorPicker;
    ImageView arrowImage3;
    TextView feeLabel;
    AutoCompleteTextView searchInput;
    ImageView expandIcon;
    TextView depositNoteView;
    LinearLayout detailContainer;
    TextView memoText;
    TextView amountText3;
    TextView dateText2;
    TextView countText2;
    ImageView logoImage;
    TextView statusText;
    TextView supportText;
    private TextView warningText;
    TextView detailText92;
    ImageView deviceImage;
    TextView colorText;
    private MobilePlan alternativePlan;
    TextView detailText96;
    TextView amountText5;
    private DetailInfo detailInfo;
    TextView detailText100;
    TextView detailText103;
    Product customerInfoModel;
    TextView nameText;
    TextView noteText;
    ReceiptFragment receiptFragment;
    private boolean isPrepared;
    private final Map cache;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;
    boolean excludeDiscount;

    private void onOptionClick(View view) {
        if (view.getId() == 2131296609) {
            // Toggles the plan consultation mode
            this.isLoadingPlans = !this.isLoadingPlans;
            if (this.isLoadingPlans) {
                ContentAnalytics.logContentSelected(hostContext, "상세상담 요금제상담 클릭");
            } else {
                this.detailModel.setDiscountMode(DiscountMode.GONGSI);
                // The warning is re-shown only when it has text and is currently GONE (8). An
                // empty warning stays hidden.
                if (!StringUtils.isBlank(this.warningText.getText().toString()) && this.warningText.getVisibility() == 8) {
                    this.warningText.setVisibility(0);
                }
            }
        } else {
            MobilePlan target = this.isLoadingPlans ? this.alternativePlan : this.detailModel;
            if (target != null && target.getSubscriptionInfo() != null && target.isRentalMode()
                    && (view.getId() == 2131296600 || view.getId() == 2131296599)) {
                if ((!target.getSubscriptionInfo().isGongsiAllowed() && view.getId() == 2131296600)
                        || (!target.getSubscriptionInfo().isChoiceAllowed() && view.getId() == 2131296599)) {
                    String msg = target.getSubscriptionName() + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?";
                    // In loading mode, confirming switches to the captured plan. Otherwise,
                    // confirming clicks the same view again, which re-enters this handler.
                    if (this.isLoadingPlans) {
                        MobilePlan snapshot = target;
                        showPlanChangeDialog(msg, () -> confirmPlanSwitch(snapshot, view));
                    } else {
                        showPlanChangeDialog(msg, () -> view.performClick());
                    }
                    return;
                }
                // The mode and price are tried on a new MobilePlan built from target, so target
                // keeps its own mode. The copy's mode matches the button: 2131296600 is GONGSI and
                // 2131296599 is CHOICE.
                MobilePlan copy = new MobilePlan(target);
                copy.setMonthlyPrice(copy.getCurrentPrice());
                copy.setDiscountMode(view.getId() == 2131296600 ? DiscountMode.GONGSI : DiscountMode.CHOICE);
                FeeCalculator priceParams = copy.buildPriceParams();
                int requiredPrice = priceParams.getRequiredPrice(false);
                ChangeType subType = copy.getSubscriptionType();
                ChangeType resellType = ChangeType.TYPE_RESELL;
                // Resell subscriptions compare against the base fee amount, truncated to int. The
                // others use the base amount.
                int baseCheck = (subType == resellType)
                        ? (int) priceParams.getBaseFee().getAmount()
                        : priceParams.getBaseAmount();
                if (requiredPrice > baseCheck) {
                    ConfirmDialog dialog = new ConfirmDialog(hostContext);
                    if (requiredPrice > baseCheck) {
                        dialog.setMessage(PriceFormatter.format(this.detailModel.getCarrier(), this.detailModel.getSecondCarrier())
                                + "금 적용 시, 1구간 금액이 기준금액("
                                + StringUtils.formatNumber(requiredPrice)
                                + "원)보다 작아 적용이 불가합니다.\n선택약정 또는 일반할부를 선택해주세요.");
                    } else {
                        dialog.setMessage("구간할부 적용 시 1구간 할부원금이 "
                                + StringUtils.formatNumber(requiredPrice)
                                + "원 이상이거나, 0원일 시에만 적용 가능합니다.");
                        dialog.setSubMessage("초과된 할인항목 : 추가지원금\n위 항목을 재설정하시거나 일반 할부를 선택해주세요.");
                    }
                    if (target.getSubscriptionType() == resellType) {
                        dialog.setNoteText("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                    }
                    dialog.setTitle(null);
                    dialog.show();
                    return;
                }
            }
            if (view.getId() == 2131296600 || view.getId() == 2131296599) {
                if (!StringUtils.isBlank(this.warningText.getText().toString())
                        && this.warningText.getVisibility() == 8
                        && this.isLoadingPlans
                        && view.getId() != 2131296599) {
                    this.warningText.setVisibility(0);
                }
                // Tapping a selected 2131296599 falls back to GONGSI only in loading mode or when
                // nothing is purchased. Tapping a selected 2131296600 changes nothing.
                if (view.isSelected()) {
                    if (view.getId() == 2131296599 && (this.isLoadingPlans || this.detailModel.isNotPurchased())) {
                        this.detailModel.setDiscountMode(DiscountMode.GONGSI);
                    }
                } else {
                    // Selecting 2131296600 leaves loading mode and puts the alternative plan back
                    // on GONGSI, when it exists.
                    if (view.getId() == 2131296600 && this.isLoadingPlans) {
                        this.isLoadingPlans = false;
                        if (this.alternativePlan != null) {
                            this.alternativePlan.setDiscountMode(DiscountMode.GONGSI);
                        }
                    }
                    DiscountMode newMode = view.getId() == 2131296600
                            ? DiscountMode.GONGSI
                            : (view.getId() == 2131296599 ? DiscountMode.CHOICE : null);
                    if (view.getId() == 2131296599) {
                        // The name aside, this is true when the rate is 0. Choosing CHOICE in that
                        // state clears point, other and payment type and resets the base amount to
                        // 24. Sections are hidden first, so their flags reflect the old amounts.
                        boolean hasRate = this.detailModel.getRateOrDefault() == 0;
                        boolean hasPoint = this.detailModel.getPointAmountValue() > 0;
                        boolean hasOther = this.detailModel.getOtherAmountValue() > 0;
                        if (hasRate && (hasPoint || hasOther || this.detailModel.getPaymentType() != PaymentType.NONE)) {
                            updateSectionVisibility(true, false, hasPoint, hasOther, false, false, false, false, false, false, false, false);
                            this.detailModel.setPaymentType(PaymentType.NONE);
                            this.detailModel.setBaseAmount(24);
                            if (hasPoint) {
                                this.detailModel.setPointAmount(0);
                            }
                            if (hasOther) {
                                this.detailModel.setOtherAmount(0);
                            }
                        }
                    }
                    this.detailModel.setDiscountMode(newMode);
                    // These amounts are captured before recalculatePrices. Each flag below is then
                    // true only for an amount that was positive and became zero through the mode
                    // change. Cash also requires subscription days above zero.
                    int other1 = this.detailModel.getOtherAmountTotal();
                    int other2 = this.detailModel.getExemptionAmount();
                    int other3 = this.detailModel.getPointAmountValue();
                    int other4 = this.detailModel.getOtherAmountValue();
                    int other5 = this.detailModel.getCardAmount();
                    int other6 = this.detailModel.getDataLimit();
                    int other7 = this.detailModel.getCashAmountValue();
                    this.detailModel.recalculatePrices();
                    updateSectionVisibility(false, false,
                            other3 > 0 && this.detailModel.getPointAmountValue() == 0,
                            other4 > 0 && this.detailModel.getOtherAmountValue() == 0,
                            other5 > 0 && this.detailModel.getCardAmount() == 0,
                            other1 > 0 && this.detailModel.getOtherAmountTotal() == 0,
                            other2 > 0 && this.detailModel.getExemptionAmount() == 0,
                            other6 > 0 && this.detailModel.getDataLimit() == 0,
                            other7 > 0 && this.detailModel.getSubscriptionDays() > 0 && this.detailModel.getCashAmountValue() == 0,
                            false, false, false);
                }
            }
            showMobileNotice();
        }
        // Runs on every path except the two dialog returns above, so those leave plan state
        // untouched.
        refreshPlanState(true);
    }

    private void setClickListeners2() {
        View.OnClickListener listener = this::onViewClicked;
        this.detailText29.setOnClickListener(listener);
        findViewById(2131298172).setOnClickListener(listener);
        this.contractFeeView.setOnClickListener(listener);
        View touchArea = findViewById(2131298173);
        touchArea.setOnClickListener(listener);
        // Touches on the contract fee view are passed to the touch area behind it, which has its
        // own click listener.
        this.contractFeeView.setOnTouchListener(
                (target, event) -> forwardTouchEvent(touchArea, target, event));
        this.cardNameLabel.setOnClickListener(listener);
        this.chargeText2.setOnClickListener(listener);
        this.changePlanOption.setOnClickListener(listener);
        this.titleText.setOnClickListener(listener);
        this.labelText.setOnClickListener(listener);
        this.optionLabel.setOnClickListener(listener);
        this.cycleTextView.setOnClickListener(listener);
        this.serviceLabel.setOnClickListener(listener);
        this.codeText2.setOnClickListener(listener);
        this.detailText76.setOnClickListener(listener);
        this.feeLabel.setOnClickListener(listener);
        this.depositNoteView.setOnClickListener(listener);
        this.amountText3.setOnClickListener(listener);
        this.dateText2.setOnClickListener(listener);
        this.countText2.setOnClickListener(listener);
        this.detailText35.setOnClickListener(listener);
        findViewById(2131298184).setOnClickListener(listener);
        this.cardBenefitText.setOnClickListener(listener);
        this.detailText53.setOnClickListener(listener);
        this.benefitText.setOnClickListener(listener);
        this.addText.setOnClickListener(listener);
        this.cardLayout.setOnClickListener(listener);
        findViewById(2131299518).setOnClickListener(listener);
        this.dataText.setOnClickListener(listener);
        this.clearButton.setOnClickListener(listener);
        this.closeButton.setOnClickListener(listener);
        // The divider opens the sub-plan detail instead of going through onViewClicked.
        this.dividerView.setOnClickListener(v -> openSubDalmelinDetail(v));
    }

    private void showPriceDialog(int position, ArrayList list, boolean isEdit) {
        AddonItem item = (AddonItem) list.get(position);
        ConfirmDialog dialog = new ConfirmDialog(hostContext);
        dialog.setMessage("프로모션 할인 금액이 수동입력되었습니다.\n변경 후 요금제에도 프로모션할인을 수동입력하시겠습니까?");
        dialog.setPositiveButton("예", view -> showPriceInputDialog(item, isEdit, list, position, view));
        dialog.setNegativeButton("아니요", view -> removeChildItem(item, isEdit, list, position, view));
        // Outside taps do not dismiss this dialog, so the choice goes through one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    static void refreshPlan(MobileDetailActivity a) { a.requestRecordAudioPermission(); }
    static void applyColorItem(MobileDetailActivity a, int p, ArrayList l) { a.showColorDialog(p, l); }

    /**
     * Returns the minimum number of months before a change. It also writes chargeText, as a side
     * effect, for public plans. Public plans are floored at 6. KT is floored at 3 when its default
     * rate is 12 and at 6 otherwise. Other carriers on non-public plans can return 0.
     */
    private int resolveDiscountCode(CartItem cartItem) {
        boolean hasPoint1 = this.detailModel.getPointAmountValue() > 0;
        MobilePlan candidate = buildPlanFor(cartItem, this.detailModel.getMonthlyPriceValue(true, false));
        DetailInfo config = this.detailModel.getConfig();
        String dateStr = "";
        if (!StringUtils.isBlank(config.getDate())) {
            String months = StringUtils.formatMonthsSince(config, getCalendar());
            // "-1" from formatMonthsSince maps to the keep marker, which disables the date-based
            // check. A blank config date leaves dateStr empty, with the same effect.
            dateStr = months.equals("-1") ? "유지" : months + " 이후 변경 가능";
        }
        int minMonths = 0;
        if (this.detailModel.isPublicPlan()) {
            int currentPay = this.detailModel.getMonthlyPriceValue(true, false);
            int newPay = candidate.getPrice(true);
            // A payment of 18 on either side skips the subtraction and shows the fixed text
            // instead. monthDiff then stays 18, and that value is what isChangeAllowed receives
            // below.
            int monthDiff = 18;
            if (currentPay != 18 && newPay != 18) {
                // When excludeDiscount is set, the candidate's price is ignored and the difference
                // is the whole current payment. For example, current 55000 and new 40000 give
                // 15000 normally, or 55000 with the flag.
                monthDiff = currentPay - (this.excludeDiscount ? 0 : newPay);
                PlanType pt = this.detailModel.getPlanType();
                if (pt != PlanType.SK_PREMIUM_PASS_NONE
                        && pt != PlanType.KT_BASIC_COURSE
                        && pt != PlanType.LG_BASIC_PLAN) {
                    Carrier carrier = this.carrier;
                    // A negative difference is clamped to 0 except for the three listed plan types
                    // and the Telink, Hello and MMobile carriers. UMobi is clamped only when
                    // payment minus penalty is at least 44000. Any negative value left over is
                    // shown unsigned, because of Math.abs.
                    if (carrier != Carrier.Telink
                            && carrier != Carrier.Hello
                            && carrier != Carrier.MMobile
                            && (carrier != Carrier.UMobi || this.detailModel.getPlanPayment(true) - this.detailModel.calculateDiscountPenalty(true) >= 44000)
                            && monthDiff < 0) {
                        monthDiff = 0;
                    }
                }
                this.chargeText.setText(formatWon(Math.abs(monthDiff), false));
            } else {
                this.chargeText.setText("확인불가");
            }
            // Months come from the presenter only when the change is refused and the cart amount
            // is below the plan payment. A refusal with a higher or equal amount leaves 0, which
            // the floor of 6 then lifts. An allowed change, or no date, gives 6 directly.
            if (!dateStr.equals("유지") && !dateStr.isEmpty() && !candidate.isChangeAllowed(this.detailModel.getPlanPayment(true) - this.detailModel.calculateDiscountPenalty(true), monthDiff, hasPoint1, getCalendar(), this.detailModel.getConfig())) {
                if (cartItem.getAmount() < this.detailModel.getPlanPayment(false)) {
                    minMonths = this.presenter.getMonthsSince(dateStr);
                }
            } else {
                minMonths = 6;
            }
            return minMonths < 6 ? 6 : minMonths;
        }
        if (!dateStr.equals("유지") && !dateStr.isEmpty()) {
            if (!candidate.isChangeAllowed(this.detailModel.getPlanPayment(true) - this.detailModel.calculateDiscountPenalty(true), 0, hasPoint1, getCalendar(), this.detailModel.getConfig())) {
                if (cartItem.getAmount() < this.detailModel.getPlanPayment(false)) {
                    minMonths = this.presenter.getMonthsSince(dateStr);
                }
            } else {
                minMonths = 6;
            }
        } else if (this.detailModel.getDefaultRate() == 12 && this.carrier == Carrier.KT) {
            minMonths = 3;
        } else {
            minMonths = 6;
        }
        return this.carrier == Carrier.KT
                ? (this.detailModel.getDefaultRate() == 12 ? (minMonths < 3 ? 3 : minMonths) : (minMonths < 6 ? 6 : minMonths))
                : minMonths;
    }

    private void arrangeLayouts() {
        int col1Height = this.contentWrapper.getHeight();
        int col2Height = this.detailRowLayout08.getHeight();
        int diff = Math.abs(col1Height - col2Height);
        int screenHeight = getResources().getDimensionPixelSize(2131165275);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(-2, -2);
        RelativeLayout.LayoutParams text2Params = new RelativeLayout.LayoutParams(this.detailRowLayout08.getWidth(), -2);
        // The column with the shorter content gets the height difference added to its top margin,
        // so both end at the same bottom. For example, heights 100 and 140 with a 16px gap give
        // the action layout 40 + 0 + 16 = 56 and the other layout 16. Margins read here are still
        // 0 when first used.
        if (col1Height < col2Height) {
            actionParams.topMargin = diff + text2Params.topMargin + screenHeight;
            text2Params.topMargin = screenHeight;
        } else {
            text2Params.topMargin = diff + actionParams.topMargin + screenHeight;
            actionParams.topMargin = screenHeight;
        }
        // Rule 3 places each layout below the given anchor view. Width -2 is wrap-content, and the
        // second layout keeps detailRowLayout08's width.
        actionParams.addRule(3, 2131298171);
        this.actionLayout.setLayoutParams(actionParams);
        text2Params.addRule(3, 2131298185);
        this.bottomLayout2.setLayoutParams(text2Params);
    }

    private void onSpecLoaded(int state, ApiResult result) {
        setFoldExpanded(this.isLoadingPlans);
        this.detailModel.setPlanOption(this.colorPicker.getSpecDataOrNull());
        refreshPlanList();
        // A null service name, or one containing "미구매", hides the warning instead of showing the
        // notice.
        if (this.detailModel.getServiceName() == null || this.detailModel.getServiceName().contains("미구매")) {
            this.warningText.setVisibility(8);
        } else {
            showPlanNotice();
        }
    }

    private void applyContractPeriod(ContractPeriod period) {
        String label = period.getLabel();
        // The label must begin with a number followed by "개월". Without "개월", indexOf returns -1
        // and substring throws. Non-digits before it make parseInt throw.
        int months = Integer.parseInt(label.substring(0, label.indexOf("개월")));
        this.detailModel.setBaseAmount(months);
        String discountLabel = period.getValue();
        if (discountLabel.equals("무약정")) {
            this.detailModel.setDefaultAmount(0);
            this.detailModel.setDiscountBase(0);
            this.detailModel.setNoUnlimited(false);
        } else {
            try {
                // A value such as "24개월" parses to 24. "12+12개월" fails here, and the fallback
                // turns the whole string into "12". That fallback also marks the plan approved and
                // sets noUnlimited. Any other format throws from inside the catch.
                int discount = Integer.parseInt(discountLabel.replace("개월", ""));
                this.detailModel.setDefaultAmount(discount);
                this.detailModel.setDiscountBase(discount);
                this.detailModel.setNoUnlimited(false);
            } catch (NumberFormatException e) {
                int discount = Integer.parseInt(discountLabel.replace("12+12개월", "12"));
                this.detailModel.setDefaultAmount(discount);
                this.detailModel.setDiscountBase(discount);
                this.detailModel.setApproved(true);
                this.detailModel.setNoUnlimited(true);
            }
            // Only a period with a contract switches to CHOICE, and only in loading mode. "무약정"
            // never changes the discount mode.
            if (this.isLoadingPlans) {
                this.detailModel.setDiscountMode(DiscountMode.CHOICE);
                refreshPlanState(false);
            }
        }
    }

    private void showColorDialog(int position, ArrayList list) {
        // Nothing opens while there is no current detail.
        if (getCurrentDetail() == null) return;
        AddonItem item = (AddonItem) list.get(position);
        // Matches by id against the tagged detail's benefits and opens the dialog for the first
        // match only. With no match, nothing is shown. netPrice uses the tagged list's index,
        // while the listener gets the position in the given list.
        for (int i = 0; i < getTaggedDetail().getBenefits().size(); i++) {
            AddonItem existing = (AddonItem) getTaggedDetail().getBenefits().get(i);
            if (item.getId().equals(existing.getId())) {
                int netPrice = getTaggedDetail().calculateNetPrice(i, true);
                MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(item, netPrice, true);
                dialog.setSelectedAmount(item.getAmount());
                dialog.setResultListener((pos, name) -> updateItemAt(existing, position, list, pos, name));
                dialog.show(getSupportFragmentManager(), item.getName());
                return;
            }
        }
    }

    static void applyUpdate(MobileDetailActivity a, String p1, String p2, boolean p3, boolean p4, boolean p5, boolean p6, boolean p7, boolean p8, boolean p9, boolean p10, boolean p11, boolean p12, Runnable action) {
        a.verifyDanmal(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, action);
    }

    static void showSelectDialogStatic(MobileDetailActivity a, String p1, String p2, int p3, DiscountDetail d) { a.showSelectDialog(p1, p2, p3, d); }

    private String formatDate(DetailInfo info) {
        Calendar date = computeDate(info);
        int currentYear = getCalendar().get(1);
        int targetYear = date.get(1);
        // A target in the current year shows only the month. Otherwise the two-digit year is
        // prefixed. Calendar field 1 is YEAR.
        String format = currentYear == targetYear ? "MM월" : "yy년 MM월";
        return new SimpleDateFormat(format, Locale.KOREA).format(date.getTime());
    }

    private void refreshSummary() {
        // Passes null when data is missing, so the view binds an empty state.
        bindDetail(isMissingData() ? null : getCurrentDetail());
        updateSummaryTexts();
    }

    private void loadSpec(String specKey, String specTitle, boolean hasColor, int colorIndex) {
        // Adds a new listener on every call, including the blank-key path.
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
        // A blank key clears spec, colors and selection and returns, so no color is applied.
        if (StringUtils.isBlank(specKey)) {
            this.colorPicker.clearSpec();
            this.colorPicker.clearColors();
            this.colorPicker.clearSelection();
            setFoldExpanded(this.isLoadingPlans);
            return;
        }
        // The spec is requested only when the key differs from the loaded one. The old spec is
        // cleared first. The color below is applied whether or not a request was made.
        if (this.colorPicker.getSpecDataOrNull() == null || !specKey.equals(this.colorPicker.getSpecDataOrNull().getKey())) {
            if (this.colorPicker.getSpecDataOrNull() != null) {
                this.colorPicker.clearSpec();
            }
            this.colorPicker.setSpec(specKey, specTitle);
            this.colorPicker.requestSpec(this.isLoadingPlans, true, (state, result) -> onSpecLoaded(state, result));
        }
        if (hasColor) {
            this.colorPicker.setSelectedColorIndex(colorIndex);
            this.colorPicker.applySelectedColor();
        }
    }

    private void updateView(Runnable onComplete) {
        this.searchInput.clearFocus();
        this.clearButton.setVisibility(StringUtils.isBlank(this.detailModel.getPlanSubtitle()) ? 8 : 0);
        this.arrowImage3.setVisibility(StringUtils.isBlank(this.detailModel.getPlanSubtitle()) ? 8 : 0);
        this.detailText92.setText(this.detailModel.getMinuteText());
        this.colorText.setText(this.detailModel.getCountText());
        this.detailText96.setText(this.detailModel.getDataText());
        this.amountText5.setText(StringUtils.formatText(this.detailModel.getDataDescription()));
        int planFee = this.detailModel.calculateRoundedPrice(true, true, true);
        if (planFee < 0) {
            planFee = 0;
        } else {
            // Rounds down to a multiple of 10: 12345 becomes 12340. Negative fees show 0.
            planFee = (int) (Math.floor(((double) planFee) / 10.0d) * 10.0d);
        }
        // The two amounts take opposite panel widths: detailText100 gets the wide size unless this
        // flag is set, and the discount total gets the reverse. Size unit 0 is pixels.
        boolean shouldAnimate = this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE;
        this.detailText100.setText(formatWon(planFee, false));
        this.detailText100.setTextSize(0, getPanelWidth(!shouldAnimate));
        if (this.detailModel.isRentalMode()
                && (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT)) {
            int totalDiscount = this.detailModel.calculateTotalDiscount(true);
            try {
                // A missing tag, or one that is not an Integer, fails the unboxing or the cast and
                // is ignored. The total then excludes any extra discount.
                int extraDiscount = (Integer) this.bottomLayout.getTag();
                totalDiscount += extraDiscount;
            } catch (Exception e) {
            }
            if (totalDiscount < 0) {
                totalDiscount = 0;
            }
            ((TextView) this.detailConstraintB.findViewById(2131299508)).setText(formatWon(totalDiscount, false));
            ((TextView) this.detailConstraintB.findViewById(2131299508)).setTextSize(0, getPanelWidth(shouldAnimate));
        }
        showUsageFee(this.detailModel, this.detailText103);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    private void showSelectDialog(String p1, String p2, int p3, DiscountDetail d) {
        TvPlusFragment f = new TvPlusFragment.Builder(this.carrier).build();
        f.setListener((idx, sub) -> applyTvPlatform(p2, p1, p3, d, idx, sub));
        f.show(getSupportFragmentManager(), TvPlusFragment.class.getName());
    }

    static void showMessageStatic(MobileDetailActivity a, String msg) { a.requestDalmelin(msg); }

    static androidx.appcompat.app.c_2 getHostActivity() { return hostContext; }

    /**
     * Posting defers the offset update until the root layout has handled the work already queued.
     */
    private void postRefresh() { this.rootLayout.post(() -> updateTopOffset()); }
}
