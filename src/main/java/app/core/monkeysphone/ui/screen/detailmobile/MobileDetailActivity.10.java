package app.core.monkeysphone.ui.screen.detailmobile;

import amount.AmountCallback;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import api.ApiClient;
import api.ServiceType;
import app.consulting.BaseConnector;
import app.consulting.BohumAction;
import device.DeviceInfo;
import app.form.PrintFormFragment;
import label.CarrierLabels;
import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import plan.PaymentType;
import app.plan.PlanCharges;
import app.plan.PlanType;
import app.plan.UsageSummary;
import price.PriceFormatter;
import product.ChangeType;
import product.ProductInfo;
import push.ContentAnalytics;
import state.DetailState;
import telecom.Carrier;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import dalmelin.DalmelinListDialog;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static c_2 hostContext;
    View detailTouchArea;
    RelativeLayout headerLayout;
    String selectedCode;
    RelativeLayout choiceLayout;
    TextView titleText;
    TextView subtitleText;
    LinearLayout contentLayout;
    TextView discountAfterText;
    LinearLayout bottomLayout;
    TextView summaryText;
    int changeThreshold;
    RelativeLayout footerLayout;
    TextView noteText;
    TextView infoText;
    ConstraintLayout feeLayout;
    TextView statusText;
    TextView hintText;
    TextView captionText;
    TextView planLabelText;
    TextView purchaseText;
    TextView choiceText;
    TextView addressText;
    private DetailState detailState;
    TextView planTitleText;
    TextView benefitText;
    private Carrier carrier;
    TextView paymentText;
    /**
     * This holds the second carrier passed to applyCarrier, not a PlanType. Null means there is
     * none.
     */
    private Carrier planType;
    TextView addText;
    TextView benefitLabelText;
    LinearLayout cardContainer;
    TextView depositLabelView;
    TextView labelText;
    TextView valueText;
    SeekBar amountSeekBar;
    SessionHolder bottomSheetHelper;
    TextView codeText;
    TextView cardLabelText;
    RelativeLayout optionLayout;
    RelativeLayout cardRowLayout;
    TextView priceText;
    LinearLayout listLayout;
    ImageView logoImage;
    ImageView arrowImage;
    TextView countText;
    TextView messageText;
    TextView extraText;
    private TextView warningText;
    ImageView badgeIcon;
    TextView descriptionText;
    TextView detailText;
    TextView footerText;
    PrintFormFragment adapter;
    private boolean isPrepared;
    private boolean noticeSuppressed;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;

    /**
     * 현재 상세 정보를 복사해 주어진 요금제 항목을 적용한 사본을 만든다.
     */
    private MobilePlan buildPlanCopy(CartItem cartItem, int index) {
        String discountText;
        // The main discount text is carried over only for a Yo plan whose tagged text contains
        // "Yo". Otherwise the copy keeps the text it got from the constructor.
        if (getTaggedDetail() != null && getTaggedDetail().getMainDiscountText().contains("Yo") && this.detailModel.isYoPlan()) {
            discountText = getTaggedDetail().getMainDiscountText();
        } else {
            discountText = null;
        }
        MobilePlan planCopy = new MobilePlan(this.detailModel);
        // The applied value is reset to its original before the cart item is applied to the copy.
        if (planCopy.getSubscriptionInfo() != null) {
            planCopy.getSubscriptionInfo().setAppliedValue(planCopy.getSubscriptionInfo().getOriginalValue());
        }
        planCopy.setPlanDetail(cartItem);
        // An index of -1 keeps whatever monthly price the copy ends up with. Any other index
        // restores the current model's monthly price.
        if (index != -1) {
            planCopy.setMonthlyPrice(this.detailModel.getMonthlyPriceValue(true, false));
        }
        // These amounts are copied after setPlanDetail, so the copy ends with the current model's
        // values whatever setPlanDetail does to them.
        planCopy.setPointAmount(this.detailModel.getPointAmountValue());
        planCopy.setOtherAmount(this.detailModel.getOtherAmountValue());
        planCopy.setOtherAmountTotal(this.detailModel.getOtherAmountTotal(), this.detailModel.getOtherAmountDetail());
        planCopy.setExemption(this.detailModel.getExemptionAmount(), this.detailModel.getExemptionDetail());
        planCopy.setDataOption(this.detailModel.getDataOption());
        planCopy.setCashAmount(this.detailModel.getCashAmountValue());
        planCopy.setExtraDiscount(this.detailModel.getExtraDiscount());
        planCopy.setBaseRate(this.detailModel.getBaseRate());
        if (discountText != null) {
            planCopy.setMainDiscountText(discountText);
        }
        if (getTaggedDetail() != null) {
            planCopy.setOptionCode(getTaggedDetail().getOptionCode());
        }
        return planCopy;
    }

    /**
     * 요금제 선택 결과를 상세 정보에 반영한다.
     */
    private void applyDetailResult(boolean selected, int requestType, boolean checkEligible, int pointAmount, int cardAmount, int otherAmountTotal, int exemptionAmount, int dataLimit, int cashAmount, boolean rentalAvailable, CartItem cartItem) {
        cartItem.setSelected(selected);
        // Requests 502 and 301 update the current model in place and report released amounts. All
        // other request types select the cart item and rebind the screen.
        if (requestType != 502 && requestType != 301) {
            setSelectedPlan(cartItem);
            bindDetail(cartItem);
            updateNoticeSection();
            showMobileNotice();
            // The card dialog opens only for request 555, and only when checkPaymentLimit passes.
            if (checkPaymentLimit() && requestType == 555) {
                showCardSelectDialog();
            }
        } else {
            this.detailModel.setPlanDetail(cartItem);
            this.detailModel.recalculatePrices();
            boolean clearSubscription;
            // The fee check runs on a copy priced at the cart item, so detailModel's subscription
            // is only touched once the outcome is known. Postponed subscriptions skip the check
            // and keep their subscription.
            if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE) {
                MobilePlan planCopy = new MobilePlan(this.detailModel);
                planCopy.setMonthlyPrice(cartItem.getPrice());
                FeeCalculator feeCalculator = planCopy.buildPriceParams();
                int feeLimit = (int) feeCalculator.getFee().getValue();
                // If the fee would exceed the limit, a subscription with quantity remaining falls
                // back to CHOICE discount. A subscription without remaining quantity is cleared.
                if (feeCalculator.calculateFee(false) > feeLimit) {
                    if (this.detailModel.getSubscriptionInfo().hasRemaining()) {
                        this.detailModel.setDiscountMode(DiscountMode.CHOICE);
                        // A rate that is already set is kept. A zero rate becomes 12 for LG with
                        // no second carrier, otherwise 24.
                        if (this.detailModel.getBaseRate() == 0) {
                            if (this.carrier == Carrier.LG && this.planType == null) {
                                this.detailModel.setBaseRate(12);
                                this.detailModel.setNoUnlimited(true);
                            } else {
                                this.detailModel.setBaseRate(24);
                                this.detailModel.setNoUnlimited(false);
                            }
                        }
                        clearSubscription = false;
                    } else {
                        clearSubscription = true;
                    }
                } else if (!checkEligible || this.detailModel.getSubscriptionInfo().isEligible(cartItem.getPlanPrice(true))) {
                    clearSubscription = false;
                } else {
                    clearSubscription = true;
                }
                if (clearSubscription) {
                    this.detailModel.clearPlanSubscription();
                }
            } else {
                clearSubscription = false;
            }
            // The flags after the first two mostly compare a snapshot taken before selection with
            // the value after recalculation, so a flag is set only for an amount that was positive
            // and is now zero. The last flag reports whether the subscription was cleared above.
            updateSectionVisibility(true, false, pointAmount > 0 && this.detailModel.getPointAmountValue() == 0, this.changeThreshold > 0 && this.detailModel.getOtherAmountValue() == 0, cardAmount > 0 && this.detailModel.getCardAmount() == 0, otherAmountTotal > 0 && this.detailModel.getOtherAmountTotal() == 0, exemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0, dataLimit > 0 && this.detailModel.getDataLimit() == 0, cashAmount > 0 && this.detailModel.getCashAmountValue() == 0, rentalAvailable, false, clearSubscription);
            refreshPlanList();
        }
        // For request 555 on a Yo plan, the option dialog follows the result and uses the tagged
        // detail's current selection.
        if (requestType == 555 && this.detailModel.isYoPlan()) {
            MobilePlan taggedDetail = getTaggedDetail();
            MobileDetailActivity mobileDetailActivity = this;
            showPlanOptionDialog(false, this.detailModel.getMainDiscountText(), taggedDetail.isDiscountSelected(), taggedDetail.getSelectable(), taggedDetail.getPlanPayment(false), (name, index, first, second) -> mobileDetailActivity.showDalmelinOption(name, index, first, second));
        }
    }

    private void applyPlanType(PlanType planType) {
        // The model is reset before the new type is set, so no state from the previous type
        // remains.
        this.detailModel.reset();
        this.detailModel.setPlanType(planType);
        // Only LG recalculates here, and the amounts are read after the monthly price is set and
        // before recalculatePrices.
        if (this.carrier == Carrier.LG) {
            MobilePlan detailModel = this.detailModel;
            detailModel.setMonthlyPrice(detailModel.getCurrentPrice());
            int cashAmountValue = this.detailModel.getCashAmountValue();
            int otherAmountTotal = this.detailModel.getOtherAmountTotal();
            int exemptionAmount = this.detailModel.getExemptionAmount();
            int dataLimit = this.detailModel.getDataLimit();
            int pointAmountValue = this.detailModel.getPointAmountValue();
            int otherAmountValue = this.detailModel.getOtherAmountValue();
            int cardAmount = this.detailModel.getCardAmount();
            this.detailModel.recalculatePrices();
            updateSectionVisibility(true, false, pointAmountValue > 0 && this.detailModel.getPointAmountValue() == 0, otherAmountValue > 0 && this.detailModel.getOtherAmountValue() == 0, cardAmount > 0 && this.detailModel.getCardAmount() == 0, otherAmountTotal > 0 && this.detailModel.getOtherAmountTotal() == 0, exemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0, dataLimit > 0 && this.detailModel.getDataLimit() == 0, cashAmountValue > 0 && this.detailModel.getCashAmountValue() == 0, false, false, false);
        }
        refreshPlanList();
        showMobileNotice();
        showDiscountNotice();
    }

    private void hideWarning() {
        // While plans are loading the text is kept, so it can be shown again. The view is hidden
        // either way.
        if (!this.isLoadingPlans) {
            this.warningText.setText("");
        }
        this.warningText.setVisibility(8);
    }

    /**
     * 통신사 변경 시 관련 텍스트, 아이콘, 정책을 업데이트한다.
     */
    private void applyCarrier(Carrier carrier, Carrier secondCarrier) {
        Carrier tag = (Carrier) this.bottomSheetHelper.tagView.getTag();
        this.carrier = carrier;
        this.planType = secondCarrier;
        this.detailModel.setCarrier(carrier);
        this.detailModel.setSecondCarrier(secondCarrier);
        this.bottomSheetHelper.update(carrier, secondCarrier);
        // Carriers without card support, other than UMobi, get PlanType.NONE and left-aligned,
        // vertically centered choice text. Gravity 19 is CENTER_VERTICAL | LEFT.
        if (!Carrier.isMainCarrier(carrier) && carrier != Carrier.UMobi) {
            this.choiceText.setGravity(19);
            this.detailModel.setPlanType(PlanType.NONE);
            this.planTitleText.setVisibility(View.VISIBLE);
            this.planLabelText.setVisibility(View.GONE);
            this.choiceText.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            if (carrier == Carrier.SKT) {
                this.detailModel.setPlanType(PlanType.SK_PREMIUM_PASS);
            } else if (carrier == Carrier.KT) {
                this.detailModel.setPlanType(PlanType.KT_SIMPLE_COURSE);
            } else if (carrier == Carrier.LG) {
                this.detailModel.setPlanType(PlanType.LG_SIX_PLAN);
            } else {
                MobilePlan detailModel = this.detailModel;
                // UMobi picks the six plan when plan payment minus default amount is at least
                // 44000. For example, 69000 - 25000 = 44000 gives UM_SIX_PLAN, and 68000 - 25000 =
                // 43000 gives UM_BASIC_PLAN.
                detailModel.setPlanType(detailModel.getPlanPayment(true) - this.detailModel.getDefaultAmount(true) >= 44000 ? PlanType.UM_SIX_PLAN : PlanType.UM_BASIC_PLAN);
            }
            // Gravity 17 is CENTER.
            this.choiceText.setGravity(17);
            this.planTitleText.setVisibility(View.VISIBLE);
            this.planLabelText.setVisibility(View.VISIBLE);
            this.choiceText.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
        }
        this.planLabelText.setText(this.detailModel.getPlanType().getLabel());
        ((TextView) findViewById(R.id.text_carrier_tag)).setText(CarrierLabels.INSTANCE.getLabel(carrier) + "\n카드");
        if (Carrier.isMainCarrier(carrier)) {
            findViewById(R.id.text_carrier_tag).setVisibility(View.VISIBLE);
            this.codeText.setVisibility(View.VISIBLE);
            this.cardLabelText.setVisibility(View.VISIBLE);
            this.cardRowLayout.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_carrier_tag).setVisibility(View.GONE);
            this.codeText.setVisibility(View.GONE);
            this.cardLabelText.setVisibility(View.GONE);
            this.cardRowLayout.setVisibility(View.GONE);
        }
        // Carriers outside these five get an empty primary selector and blank labels. The five get
        // the fixed exemption labels.
        if (carrier != Carrier.SKT && carrier != Carrier.KT && carrier != Carrier.LG && carrier != Carrier.UMobi && carrier != Carrier.Skylife) {
            findViewById(R.id.b_primary).setVisibility(View.VISIBLE);
            findViewById(R.id.b_primary_arrow).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.b_primary)).setText("");
            this.detailModel.setPrimaryLabel("");
            this.detailModel.setSecondaryLabel("");
        } else {
            findViewById(R.id.b_primary).setVisibility(View.GONE);
            findViewById(R.id.b_primary_arrow).setVisibility(View.GONE);
            this.detailModel.setPrimaryLabel("가입비 면제");
            this.detailModel.setSecondaryLabel("면제");
        }
        // This sets the rate by carrier alone. Elsewhere LG gets 12 only when there is no second
        // carrier.
        if (carrier == Carrier.LG) {
            this.detailModel.setBaseRate(12);
            this.detailModel.setNoUnlimited(true);
        } else {
            this.detailModel.setBaseRate(24);
            this.detailModel.setNoUnlimited(false);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.l_basic_charge_1);
        if (linearLayout.getLayoutParams() == null) {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 3.0f));
        }
        ((TextView) this.choiceLayout.findViewById(R.id.date_label)).setText("선택약정");
        TextView textView = (TextView) findViewById(R.id.b_carrier_detail_3);
        textView.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
        // Each "/" starts a new line, so "A/B" becomes "A\n/B" and allows two lines.
        String replace = ProductInfo.getDisplayName(carrier).replace("/", "\n/");
        textView.setMaxLines(replace.contains("/") ? 2 : 1);
        textView.setText(replace);
        // Unit 0 is pixels, so the dimension's pixel size is used as is.
        textView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.subTitle));
        if (Carrier.isMainCarrier(carrier)) {
            this.purchaseText.setVisibility(View.VISIBLE);
            this.addressText.setVisibility(View.VISIBLE);
            findViewById(R.id.b_purchase_detail).setVisibility(View.VISIBLE);
            this.benefitText.setVisibility(View.VISIBLE);
            this.paymentText.setVisibility(View.VISIBLE);
            findViewById(R.id.b_payment_detail).setVisibility(View.VISIBLE);
        } else {
            // Hello on KT still shows the purchase rows, even without card support.
            boolean helloOnKt = carrier == Carrier.Hello && secondCarrier == Carrier.KT;
            this.purchaseText.setVisibility(helloOnKt ? View.VISIBLE : View.GONE);
            this.addressText.setVisibility(helloOnKt ? View.VISIBLE : View.GONE);
            findViewById(R.id.b_purchase_detail).setVisibility(helloOnKt ? View.VISIBLE : View.GONE);
            this.benefitText.setVisibility(View.GONE);
            this.paymentText.setVisibility(View.GONE);
            findViewById(R.id.b_payment_detail).setVisibility(View.GONE);
        }
        boolean isSkylife = carrier == Carrier.Skylife;
        this.benefitLabelText.setVisibility(isSkylife ? View.GONE : View.VISIBLE);
        this.addText.setVisibility(isSkylife ? View.GONE : View.VISIBLE);
        findViewById(R.id.b_benefit).setVisibility(isSkylife ? View.GONE : View.VISIBLE);
        this.countText.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
        if (Carrier.isMainCarrier(carrier)) {
            if (carrier == Carrier.SKT) {
                this.depositLabelView.setText("T모아쿠폰");
            } else if (carrier == Carrier.KT) {
                this.depositLabelView.setText("포인트할인");
            } else {
                this.depositLabelView.setText("포인트파크");
            }
            this.labelText.setVisibility(View.VISIBLE);
            this.depositLabelView.setVisibility(View.VISIBLE);
        } else {
            this.labelText.setVisibility(View.GONE);
            this.depositLabelView.setVisibility(View.GONE);
        }
        ImageView imageView = this.badgeIcon;
        if (imageView != null) {
            // Only SKT, KT and LG have a badge. Any other carrier hides it.
            int iconRes = carrier == Carrier.SKT ? R.drawable.ic_tmembership : carrier == Carrier.KT ? R.drawable.ic_point : carrier == Carrier.LG ? R.drawable.ic_fpark : 0;
            if (iconRes == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                this.badgeIcon.setImageResource(iconRes);
            }
        }
        if (!this.noticeSuppressed) {
            showMobileNotice();
        }
        updateTelecomLabels();
        refreshDateIfChanged();
        updateFeeLabels(this.detailModel, this.feeLayout);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.b_main_top);
        // This is posted so the constraints are reset after the visibility changes above have been
        // queued.
        constraintLayout.post(() -> resetConstraints(constraintLayout));
        ((TextView) findViewById(R.id.b_selected_gift)).setText(PlanCharges.ChargeCalculator.getChargeLabel(carrier));
    }

    /**
     * 캐리어 상세정보 조회 후 상세정보 설정
     */
    private void requestList(boolean reload) {
        // Without a carrier no request is sent. The key combines the carrier with the second
        // carrier.
        if (this.carrier == null) {
            return;
        }
        MobileDetailActivity mobileDetailActivity = this;
        ApiClient.INSTANCE.fetch(getContext(), Carrier.getCarrierKey(this.carrier, this.planType), ServiceType.MOBILE.getCode(), result -> mobileDetailActivity.handleListResult(reload, result));
    }

    /**
     * 캐리어 상세정보 조회 후 프론트 적용
     */
    private void applyListResponse(int requestType, DalmelinListDialog dalmelinDialog, boolean reload, Object obj) {
        if (requestType == 555 || obj == null) {
            ((LinearLayout.LayoutParams) this.cardContainer.getLayoutParams()).bottomMargin = 0;
        }
        UsageSummary usageSummary = (UsageSummary) obj;
        Carrier carrier = this.carrier;
        boolean eligibleDefault = true;
        // For LG, a soldier discount cannot combine with the two welfare categories. The dialog is
        // overridden, a toast explains the conflict, and nothing else is applied.
        if (carrier == Carrier.LG && usageSummary != null && usageSummary.getDetail() != null && usageSummary.getDetail().contains("현역병사") && this.detailModel.getPlanCategory() != null) {
            String planCategory = this.detailModel.getPlanCategory();
            String basicLivelihood = "기초생활수급자";
            if (planCategory.contains("기초생활수급자") || this.detailModel.getPlanCategory().contains("차상위계층")) {
                dalmelinDialog.setOverride(true);
                String welfareType = this.detailModel.getPlanCategory().contains("차상위계층") ? "차상위계층" : basicLivelihood;
                ToastUtil.show(hostContext, "현역병사 요금할인과 " + welfareType + " 복지할인은 중복 할인이 불가능합니다.");
                return;
            }
        }
        // These values are taken before any change, so the reset flags reflect what this response
        // removed.
        int pointAmountValue = this.detailModel.getPointAmountValue();
        int otherAmountValue = this.detailModel.getOtherAmountValue();
        int cardAmount = this.detailModel.getCardAmount();
        int otherAmountTotal = this.detailModel.getOtherAmountTotal();
        int exemptionAmount = this.detailModel.getExemptionAmount();
        int dataLimit = this.detailModel.getDataLimit();
        int cashAmountValue = this.detailModel.getCashAmountValue();
        boolean isRentalAvailable = this.detailModel.isRentalAvailable();
        if (usageSummary == null) {
            this.discountAfterText.setText("0원");
            if (requestType == 555) {
                bindDetail(null);
                updateNoticeSection();
                showMobileNotice();
            } else {
                // With no result, every amount that is currently positive is reported as released
                // without checking afterwards. The subscription flag is computed before the clear
                // below, so it matches what gets cleared.
                updateSectionVisibility(true, false, pointAmountValue > 0, otherAmountValue > 0, cardAmount > 0, this.detailModel.getOtherAmountTotal() > 0, this.detailModel.getExemptionAmount() > 0, dataLimit > 0, cashAmountValue > 0, isRentalAvailable, false, requestType == 502 && this.detailModel.isRentalMode() && this.detailModel.getSubscriptionInfo().getQuantity() > 0);
                // An empty CartItem replaces the plan detail rather than null.
                this.detailModel.setPlanDetail(new CartItem());
                if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionInfo().getQuantity() > 0) {
                    this.detailModel.clearPlanSubscription();
                }
                refreshPlanData(false);
            }
        } else {
            boolean notDetail = requestType != 555;
            boolean isUnlimited = usageSummary.isUnlimited();
            // This is true only in rental mode when the current plan payment passes the
            // subscription's eligibility check. It becomes checkEligible for the later recheck.
            boolean eligible = !this.detailModel.isRentalMode() || !this.detailModel.getSubscriptionInfo().isEligible(this.detailModel.getPlanPayment(true)) ? false : eligibleDefault;
            MobileDetailActivity mobileDetailActivity = this;
            boolean checkEligible = eligible;
            // The callback captures the pre-selection snapshots, so applyDetailResult can tell
            // which amounts the new plan dropped.
            AmountCallback callback = cartItem -> mobileDetailActivity.applyDetailResult(isUnlimited, requestType, checkEligible, pointAmountValue, cardAmount, otherAmountTotal, exemptionAmount, dataLimit, cashAmountValue, isRentalAvailable, cartItem);
            openDalmelinView(usageSummary.getCategoryName(), notDetail, reload, isUnlimited, true, true, callback);
        }
    }

    /**
     * 할부지원 상품을 적용한다.
     */
    private void applyProduct(ProductInfo productInfo) {
        boolean isRentalMode = this.detailModel.isRentalMode();
        int pointAmountValue = this.detailModel.getPointAmountValue();
        int otherAmountValue = this.detailModel.getOtherAmountValue();
        int cardAmount = this.detailModel.getCardAmount();
        int otherAmountTotal = this.detailModel.getOtherAmountTotal();
        int exemptionAmount = this.detailModel.getExemptionAmount();
        int dataLimit = this.detailModel.getDataLimit();
        int cashAmountValue = this.detailModel.getCashAmountValue();
        // The rental flag is restored to its current value before the discount mode is read. That
        // way discountMode is the mode before this product change, and the CHOICE transition below
        // can be detected.
        this.detailModel.setRental(isRentalMode);
        DiscountMode discountMode = this.detailModel.getDiscountMode();
        this.detailModel.setRental(productInfo != null);
        this.detailModel.setSubscriptionInfo(productInfo);
        if (this.detailModel.getSubscriptionInfo() != null && productInfo != null) {
            productInfo.setDiscountNotice(this.detailModel.getSubscriptionInfo().getRate());
        }
        DiscountMode newDiscountMode = this.detailModel.getDiscountMode();
        DiscountMode choice = DiscountMode.CHOICE;
        // The base rate is reset only on the transition into CHOICE. A rate already chosen while
        // in CHOICE is kept.
        if (newDiscountMode == choice && discountMode != choice) {
            if (this.carrier == Carrier.LG && this.planType == null) {
                this.detailModel.setBaseRate(12);
                this.detailModel.setNoUnlimited(true);
            } else {
                this.detailModel.setBaseRate(24);
                this.detailModel.setNoUnlimited(false);
            }
        }
        // A postponed-subscript product in rental mode forces cash payment with zero installments
        // and skips the payment resets below.
        if (this.detailModel.isRentalMode() && productInfo != null && this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT) {
            this.detailModel.setPaymentType(PaymentType.CASH);
            productInfo.setInstallmentCount(0);
        } else {
            // A subscript-type product cannot keep a cash amount, so the amount is zeroed and a
            // toast reports it.
            if (productInfo != null && this.detailModel.getCashAmountValue() > 0 && this.detailModel.getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT) {
                this.detailModel.setCashAmount(0);
                this.detailModel.setPaymentType(PaymentType.NONE);
                ToastUtil.show(hostContext, "수납금이 초기화 되었습니다.");
            }
            // Applying any product clears point, other and cash amounts whenever a payment type is
            // set.
            if (productInfo != null) {
                PaymentType paymentType = this.detailModel.getPaymentType();
                PaymentType none = PaymentType.NONE;
                if (paymentType != none) {
                    this.detailModel.setPointAmount(0);
                    this.detailModel.setOtherAmount(0);
                    this.detailModel.setCashAmount(0);
                    this.detailModel.setPaymentType(none);
                }
            }
            // The base amount defaults only when no payment type is set and there are no
            // subscription days. The default is 24 without a product, or the product's first
            // installment option.
            if (this.detailModel.getPaymentType() == PaymentType.NONE && this.detailModel.getSubscriptionDays() == 0) {
                if (productInfo == null) {
                    this.detailModel.setBaseAmount(24);
                } else {
                    this.detailModel.setBaseAmount(productInfo.getInstallmentOptions()[0]);
                }
            }
        }
        // Recalculation comes after all the field changes, so the reset flags compare the snapshot
        // with the final values.
        this.detailModel.recalculatePrices();
        updateSectionVisibility(false, false, pointAmountValue > 0 && this.detailModel.getPointAmountValue() == 0, otherAmountValue > 0 && this.detailModel.getOtherAmountValue() == 0, cardAmount > 0 && this.detailModel.getCardAmount() == 0, otherAmountTotal > 0 && this.detailModel.getOtherAmountTotal() == 0, exemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0, dataLimit > 0 && this.detailModel.getDataLimit() == 0, cashAmountValue > 0 && this.detailModel.getCashAmountValue() == 0, false, false, false);
        refreshPlanState(false);
        PrintFormFragment printFormFragment = this.adapter;
        if (printFormFragment != null) {
            // Rental service forms are removed whether a product was applied or removed.
            printFormFragment.removeServiceForms(DeviceInfo.RENTAL);
        }
        if (productInfo == null) {
            if (this.detailModel.isAvailablePlan()) {
                this.detailModel.setAddon(null);
            }
            refreshPlanList();
            showDiscountNotice();
        } else {
            // For an LG resell product, the plan and monthly prices are rewritten with their
            // current values whenever the stored values differ.
            if (this.carrier == Carrier.LG && productInfo.getChangeType() == ChangeType.TYPE_RESELL) {
                if (this.detailModel.getPlanPriceValue() != this.detailModel.getPlanPrice()) {
                    MobilePlan detailModel = this.detailModel;
                    detailModel.setPlanPrice(detailModel.getPlanPrice());
                }
                if (this.detailModel.getMonthlyPriceValue(true, false) != this.detailModel.getCurrentPrice()) {
                    MobilePlan detailModel = this.detailModel;
                    detailModel.setMonthlyPrice(detailModel.getCurrentPrice());
                }
            }
            // A new, nonzero insurance index starts a product query. In this branch the plan list
            // and discount notice are not refreshed here.
            if (!StringUtils.isEmpty(productInfo.getInsuranceIndex()) && !this.detailModel.getAddonDetailText().equals(productInfo.getInsuranceIndex()) && !productInfo.getInsuranceIndex().equals("0")) {
                BaseConnector productQueryHandler = new ProductQueryHandler(this, hostContext, BohumAction.BohumType.BOHUM_VIEW);
                productQueryHandler.putParam("ins_idx", productInfo.getInsuranceIndex());
                productQueryHandler.setRefreshing(true, true);
            } else {
                // An addon whose index differs from the product's insurance index is dropped.
                if (this.detailModel.getAddon() != null && this.detailModel.getAddon().getIndex() != null && productInfo.getInsuranceIndex() != null && !productInfo.getInsuranceIndex().equals(this.detailModel.getAddon().getIndex())) {
                    this.detailModel.setAddon(null);
                }
                if (this.detailModel.isAvailablePlan() && StringUtils.isEmpty(productInfo.getInsuranceIndex())) {
                    this.detailModel.setAddon(null);
                }
                refreshPlanList();
                showDiscountNotice();
            }
            // This is logged only when a product was applied, not when one was removed.
            ContentAnalytics.logContentSelected(hostContext, "상세상담 할부지원 적용 : " + productInfo.getDisplayLabel());
        }
    }

    /**
     * 해제된 할인 항목을 모아 안내 메시지로 보여준다.
     */
    private void updateSectionVisibility(boolean refreshFirst, boolean contractPlanReset, boolean carrierDiscountReset, boolean otherSupportReset, boolean usedPhoneReset, boolean pointReset, boolean couponReset, boolean cardPaymentReset, boolean cashReset, boolean manualPromoReset, boolean installmentReset, boolean productReset) {
        if (refreshFirst) {
            refreshPlanState(false);
        }
        StringBuilder sb = new StringBuilder();
        int reduce = 0;
        // Point and coupon resets share one label, so each can add at most one entry.
        boolean pointAndCoupon = pointReset || couponReset;
        Carrier carrier = this.carrier;
        // Carriers other than SKT and KT use the LG wording.
        String couponLabel = carrier == Carrier.SKT ? "T모아쿠폰 할인액" : carrier == Carrier.KT ? "포인트할인 금액" : "포인트파크 할인액";
        // Both arrays must stay in the same order and hold exactly 10 entries to match the loop
        // bound.
        boolean[] actions = new boolean[]{contractPlanReset, carrierDiscountReset, otherSupportReset, usedPhoneReset, pointAndCoupon, cardPaymentReset, cashReset, manualPromoReset, installmentReset, productReset};
        String[] discounts = new String[]{"약정플랜", PriceFormatter.formatCarrierLabel(carrier, this.planType), "기타지원", "중고폰할인 금액", couponLabel, CarrierLabels.INSTANCE.getLabel(this.carrier) + " 카드 납부액", "수납금", "수동입력된 프로모션", "할부개월", ProductInfo.getDisplayName(this.carrier) + " 상품"};
        for (int i = 0; i < 10; i++) {
            if (actions[i]) {
                reduce++;
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(discounts[i]);
            }
        }
        // If nothing was released no toast is shown, but the state refresh above has already run.
        if (sb.length() == 0) {
            return;
        }
        sb.append("이 해제되었습니다.");
        // The message is centered with gravity 17. The last argument is 1 when more than two items
        // were released, as in "A, B, C", and 0 otherwise.
        ToastUtil.showWithGravity(hostContext, sb.toString(), 17, reduce > 2 ? 1 : 0);
    }
}
