package app.core.monkeysphone.ui.screen.detailmobile;

import Ea.ActionFragment;
import Ea.ImagePopupFragment;
import Ea.ReceiptFormFragment;
import Ea.TelecomShareFragment;

import app.consulting.ApiResult;
import Ma.BaseConnector;
import Ma.GuideApi;

import telecom.Carrier;

import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.util.ConfirmDialog;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.Charges;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanState;
import app.plan.PlanType;

import product.ChangeType;
import product.ProductInfo;

import app.databinding.MobileDetailBinding;

/**
 * Detail screen for a mobile plan. refreshDetailViews redraws every price and period row from
 * detailModel.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    /**
     * Static, so it is shared by all instances. It is used for colors, toasts and API calls in
     * this class.
     */
    private static AppCompatActivity hostActivity;
    TextView contractText;
    TextView amountView;
    TextView detailText04;
    TextView labelC1;
    TextView detailText23;
    TextView detailText24;
    TextView balanceText;
    TextView secondPrincipalLabel;
    private PlanDetailViewModel presenter;
    RelativeLayout basicPlanLayout;
    TextView amountText4;
    RelativeLayout choiceLayout;
    TextView detailText22;
    TextView detailText20;
    TextView addressView;
    ConfirmDialog confirmDialog;
    TextView caption;
    TextView deferredFeeValue;
    LinearLayout optionLayout;
    RelativeLayout contentLayout;
    LinearLayout optionLayout2;
    RelativeLayout bottomLayout;
    TextView codeText;
    TextView codeText2;
    TextView detailText36;
    TextView basedOnDateView;
    TextView choiceTextT0;
    TextView detailText41;
    TextView contractFeeView;
    TextView contractDateView;
    TextView cycleTextView;
    TextView depositNoteView;
    TextView descriptionText;
    TextView chargeText2;
    TextView descText;
    TextView cardNameLabel;
    private MobileDetailBinding binding;
    TextView labelText;
    private Carrier carrier;
    TextView discountLabelView;
    TextView detailText12;
    TextView dateText2;
    TextView labelD1;
    View divider;
    TextView detailText16;
    TextView otherDiscountLabelView;
    TextView detailText05;
    TextView otherDiscountView;
    TextView detailText53;
    SeekBar seekBar;
    TextView detailText85;
    TextView detailText77;
    RelativeLayout couponLayout;
    EditText nameInput;
    TextView detailText76;
    RelativeLayout detailRowLayout13;
    EditText phoneInput;
    ImageView detailIconM;
    TextView labelU1;
    AutoCompleteTextView searchInput;
    ImageView arrowIcon;
    TextView countText2;
    LinearLayout colorLayout;
    TextView labelM1;
    TextView detailText34;
    TextView depositLabelView;
    TextView subscriptionNameView;
    TextView labelS1;
    TextView detailText55;
    private TextView warningText;
    ImageView arrowImage3;
    TextView monthlyRentalView;
    ImageView badgeIcon;
    TextView detailText103;
    ImageView statusIcon;
    TextView monthlyInstallmentView;
    TextView detailText100;
    TextView bannerText;
    TextView detailText65;
    TextView detailText72;
    TextView detailText35;
    TextView titleText;
    TextView principalLabelView;
    TextView compensationLabelView;
    private final int layoutResId;
    private boolean flag;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;

    /**
     * Rebuilds every row of the detail screen from detailModel, which must be non-null. The method
     * can change the model along the way: the UMobi plan type, a cleared KT subscription, and
     * merged charges. It ends early through the returns in the layout branches below.
     */
    private void refreshDetailViews() {
        int paddingStart = getResources().getDimensionPixelSize(2131165380);
        int paddingEnd = getResources().getDimensionPixelSize(2131165378);
        searchInput.clearFocus();
        // The banner is shown while plans are loading or when the model is not purchased. While
        // loading, a fixed word replaces the plan's display name.
        if (!isLoadingPlans && !this.detailModel.isNotPurchased()) {
            bannerText.setVisibility(View.GONE);
        } else {
            String bannerMessage = new StringBuilder()
                    .append(isLoadingPlans ? "\uc694\uae08\uc81c" : this.detailModel.getDisplayName())
                    .append(" \uc0c1\ub2f4 \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc120\ud0dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4")
                    .toString();
            bannerText.setText(bannerMessage);
            bannerText.setVisibility(View.VISIBLE);
        }
        // The banner is sized to the current height of another view. Before that view has been
        // laid out, its height is 0.
        bannerText.setLayoutParams(new RelativeLayout.LayoutParams(-1, findViewById(2131298169).getHeight()));
        detailText36.setText(formatWon(this.detailModel.getPlanPrice(), false));
        String baseDateText;
        if (!this.detailModel.hasPriceChange()) {
            try {
                // Characters 2 to 9 of the service code are used as a date, with dashes turned
                // into slashes. For example, "ab12-34-56" yields "12/34/56". "00/00/00" means no
                // date. A code that is too short or null throws, and the exception is caught,
                // leaving the text empty.
                String date = this.detailModel.getServiceCode().substring(2, 10).replace("-", "/");
                if (!date.equals("00/00/00")) {
                    baseDateText = "(" + date + " \uae30\uc900)";
                } else {
                    baseDateText = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                baseDateText = "";
            }
        } else {
            baseDateText = "";
        }
        basedOnDateView.setText(baseDateText);
        // A non-public plan shows a zero fee and disables the row's parent, so it cannot be
        // selected.
        if (!this.detailModel.isPublicPlan()) {
            contractFeeView.setText(formatWon(0, false));
            contractDateView.setText("");
            ((View) contractFeeView.getParent()).setEnabled(false);
            contractFeeView.setTextColor(-5592406);
        } else {
            ((View) contractFeeView.getParent()).setEnabled(true);
            contractFeeView.setTextColor(-13421773);
            String feeText;
            String feeDateText;
            // Age-restricted plans show fixed text and no base date instead of a price.
            if (this.detailModel.isAgeRestricted()) {
                feeText = "\ud655\uc778\ubd88\uac00";
                feeDateText = "";
            } else {
                // isPublicPlan() is always true in this branch.
                feeText = formatWon(this.detailModel.getMonthlyPriceValue(this.detailModel.isPublicPlan(), false), true);
                if (!this.detailModel.hasPendingChange()) {
                    try {
                        String date = this.detailModel.getTitleText().substring(2, 10).replace("-", "/");
                        if (!date.equals("00/00/00")) {
                            feeDateText = "(" + date + " \uae30\uc900)";
                        } else {
                            feeDateText = "";
                        }
                    } catch (Exception e) {
                        feeDateText = "";
                    }
                } else {
                    feeDateText = "";
                }
            }
            contractDateView.setText(feeDateText);
            contractFeeView.setText(feeText);
        }
        // MVNOs other than UMobi show the option row only for a public plan or a positive monthly
        // discount. The main carriers and UMobi, below, additionally center the label and show
        // the charge text for public plans.
        if (!Carrier.isMainCarrier(carrier) && carrier != Carrier.UMobi) {
            if (!this.detailModel.isPublicPlan() && this.detailModel.getMonthlyDiscount() <= 0) {
                optionLayout2.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
            } else {
                cardNameLabel.setGravity(19);
                chargeText2.setVisibility(View.GONE);
                cardNameLabel.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
            }
        } else {
            if (carrier == Carrier.UMobi) {
                this.detailModel.setPlanType(this.detailModel.getPlanPayment(true)
                        - this.detailModel.calculateDiscountPenalty(true) >= 44000
                        ? PlanType.UM_SIX_PLAN : PlanType.UM_BASIC_PLAN);
            }
            if (this.detailModel.isPublicPlan()) {
                cardNameLabel.setGravity(17);
                chargeText2.setVisibility(View.VISIBLE);
                cardNameLabel.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
            } else if (this.detailModel.getMonthlyDiscount() > 0) {
                cardNameLabel.setGravity(19);
                chargeText2.setVisibility(View.GONE);
                cardNameLabel.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
            } else {
                optionLayout2.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
            }
        }
        chargeText2.setText(this.detailModel.getPlanType().getLabel());
        // Option views are refreshed only when a change type is set.
        if (this.detailModel.getChangeType() != null) {
            refreshOptionViews();
            updateSelectionState();
        }
        // When both amounts are zero, a placeholder with its own background and end padding is
        // shown. Otherwise their sum is shown and a refresh is scheduled.
        if (this.detailModel.getOtherAmountTotal() == 0 && this.detailModel.getExemptionAmount() == 0) {
            this.otherDiscountView.setBackgroundResource(2131231622);
            this.otherDiscountView.setGravity(8388627);
            this.otherDiscountView.setText("\ubbf8\uc801\uc6a9");
            this.otherDiscountView.setPadding(paddingStart, 0, paddingEnd, 0);
        } else {
            this.otherDiscountView.setBackgroundResource(2131231575);
            this.otherDiscountView.setGravity(8388629);
            this.otherDiscountView.setText(formatWon(this.detailModel.getOtherAmountTotal()
                    + this.detailModel.getExemptionAmount(), true));
            this.otherDiscountView.setPadding(paddingStart, 0, paddingStart, 0);
            scheduleRefresh();
        }
        // The reservation button is shown only for main carriers whose plan info exists and has a
        // state other than NONE.
        if (Carrier.isMainCarrier(carrier) && this.detailModel.getPlanInfo() != null
                && this.detailModel.getPlanInfo().getState() != PlanState.NONE) {
            contractText.setVisibility(View.VISIBLE);
            contractText.getBackground().setColorFilter(-857892392, PorterDuff.Mode.SRC_IN);
            contractText.setOnClickListener(new View.OnClickListener() {
                private void loadImageReservation() {
                    BaseConnector connector = new GuideApi(MobileDetailActivity.getHostActivity(),
                            GuideApi.GuideType.RESERVAT) {
                        @Override
                        public void onResult(int index, ApiResult result) {
                            // Only status "Y" opens the popup with the returned data. Any other
                            // status shows a toast instead.
                            if (result.getResultCode().equals("Y")) {
                                new ImagePopupFragment.Builder("\uc0ac\uc804 \uc608\uc57d", result.getItems()).build()
                                        .show(MobileDetailActivity.this.getSupportFragmentManager(),
                                                ImagePopupFragment.class.getSimpleName());
                            } else {
                                ToastUtil.show(MobileDetailActivity.getHostActivity(),
                                        "\uc0ac\uc804 \uc608\uc57d \uc815\ubcf4\uac00 \ubcc0\uacbd\uc911\uc785\ub2c8\ub2e4.");
                            }
                        }
                    };
                    // The request type is built from the current carrier's code, so each carrier
                    // requests its own reservation image.
                    connector.putParam("VI_type", "IMAGE_RESERV_"
                            + MobileDetailActivity.getCarrier(MobileDetailActivity.this).getLabel());
                    connector.setRefreshing(true, false);
                }

                private void onImageClick(View view) {
                    loadImageReservation();
                }

                private void onFormClick(View view) {
                    openReservationForm();
                }

                private void openReservationForm() {
                    // The form fragment is given the primary and secondary carriers and a
                    // selection listener taken from the activity's plan model.
                    TelecomShareFragment.Builder builder = new ReceiptFormFragment.Builder(true);
                    builder.setTelecom(MobileDetailActivity.getCarrier(MobileDetailActivity.this));
                    builder.setSubTelecom(MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this));
                    ReceiptFormFragment fragment = (ReceiptFormFragment) builder.build();
                    fragment.setSelectionListener(MobileDetailActivity.resolvePlanModel(MobileDetailActivity.this));
                    fragment.show(MobileDetailActivity.this.getSupportFragmentManager(), "printReservat");
                }

                @Override
                public void onClick(View view) {
                    // The plan state is read again on every click, so the handler follows the
                    // model as it is at click time rather than at refresh time. The URL state only
                    // records a tracking event. States other than the four listed do nothing.
                    if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.URL) {
                        StringUtils.trackEvent(MobileDetailActivity.getHostActivity(),
                                "reservat_" + MobileDetailActivity.getCarrier(MobileDetailActivity.this).getLabel(),
                                "\uc0ac\uc804\uc608\uc57d");
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.FORM) {
                        openReservationForm();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.IMAGE) {
                        loadImageReservation();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.IMAGE_FORM) {
                        // IMAGE_FORM lets the user choose between the image popup and the form.
                        // Each choice reuses the same path as the single-state cases above.
                        ActionFragment actionFragment = new ActionFragment();
                        actionFragment.setFirstClickListener(clicked -> onImageClick(clicked));
                        actionFragment.setSecondClickListener(clicked -> onFormClick(clicked));
                        actionFragment.show(MobileDetailActivity.this.getSupportFragmentManager(), "reservat");
                    }
                }
            });
        } else {
            contractText.setVisibility(View.GONE);
        }
        // This view appears only when plan info exists and the cash amount is at least 100000.
        if (this.detailModel.getPlanInfo() != null && this.detailModel.getCashAmountValue() >= 100000) {
            detailText04.setVisibility(View.VISIBLE);
            detailText04.getBackground().setColorFilter(-865613092, PorterDuff.Mode.SRC_IN);
            detailText04.setOnClickListener(view -> showSelectionSheet(view));
        } else {
            detailText04.setVisibility(View.GONE);
        }
        detailText12.setText(formatWon(this.detailModel.getMonthlyDiscount(), true));
        labelD1.setText(formatWon(this.detailModel.getOtherAmountValue(), true));
        detailText16.setText(formatWon(this.detailModel.getCardAmount(), true));
        // Zero subscription days show a placeholder instead of a month count.
        labelM1.setText(this.detailModel.getSubscriptionDays() == 0 ? "\ubbf8\uc801\uc6a9"
                : this.detailModel.getSubscriptionDays() + "\uac1c\uc6d4");
        detailText77.setText(formatWon(this.detailModel.getDataLimit(), true));
        // No instalment note is shown when the data limit is 0.
        detailText76.setText(this.detailModel.getDataLimit() == 0 ? ""
                : "(" + this.detailModel.getDataUnitCount() + "\uac1c\uc6d4 \ud560\ubd80)");
        // In CHOICE mode with a positive discount, the label copies detailText41's current text,
        // so that view must already be filled by this point. Text containing "12+12" is replaced
        // by a fixed label.
        if (this.detailModel.getMonthlyDiscount() > 0 && this.detailModel.getDiscountMode() == DiscountMode.CHOICE) {
            if (detailText41.getText().toString().contains("12+12")) {
                cardNameLabel.setText("12\uac1c\uc6d4");
            } else {
                cardNameLabel.setText(detailText41.getText().toString());
            }
        } else {
            cardNameLabel.setText("24\uac1c\uc6d4");
        }
        if (this.detailModel.getDataLimit() == 0) {
            detailText85.setText("\ubbf8\uc801\uc6a9");
        } else {
            detailText85.setText(StringUtils.isEmpty(this.detailModel.getSmsUsageLabel()) ? ""
                    : this.detailModel.getSmsUsageLabel());
        }
        labelU1.setText(StringUtils.isEmpty(this.detailModel.getSmsUsageText()) ? ""
                : this.detailModel.getSmsUsageText());
        countText2.setText(formatWon(this.detailModel.getSmsUsed(), true));
        FeeCalculator feeCalculator = new FeeCalculator(carrier, this.detailModel.getDiscountMode(), this.detailModel);
        if (carrier == Carrier.KT && this.detailModel.isRentalMode()
                && this.detailModel.getSubscriptionName().contains("\uccb4\uc778\uc9c0")
                && this.detailModel.getSubscriptionName().contains("AI")
                && this.detailModel.getSubscriptionName().contains("\ud074\ub7fd")
                && !this.detailModel.getPlanSubtitle().contains("\uccb4\uc778\uc9c0")) {
            ToastUtil.show(hostActivity, this.detailModel.getSubscriptionName()
                    + "\uc0c1\ud488\uc774 \ucd08\uae30\ud654 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            this.detailModel.clearPlanSubscription();
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subscriptionNameView,
                getResources().getDimensionPixelSize(2131166485),
                getResources().getDimensionPixelSize(2131165387), 2, 0);
        subscriptionNameView.setText(this.detailModel.getSubscriptionName());
        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            Charges charges = this.detailModel.buildPriceCalculator().getCharges();
            // Computes the monthly fee for TYPE_RENTAL_SUBSCRIPT. The factor days / (days -
            // monthCount) is integer division, so it is a whole number. For example, principal
            // 600000 + interest 30000 - discount 30000 = 600000; with 24 days and monthCount 12
            // the factor is 24/12 = 2, giving 1200000 / 24 = 50000 per month. A null charges
            // object gives 0.
            int monthlyFee = Math.round((float) (charges != null
                    ? (int) (charges.getPrincipal() + charges.getInterest() - charges.getDiscount())
                    * (this.detailModel.getSubscriptionDays() / (this.detailModel.getSubscriptionDays()
                    - this.detailModel.getSubscriptionInfo().getMonthCount())) : 0)
                    / this.detailModel.getSubscriptionDays());
            // The total shown is days times the rounded monthly fee, not the raw net charge, so it
            // always divides evenly into months. With the numbers above it is 24 * 50000 =
            // 1200000.
            this.labelS1.setText(formatWon(this.detailModel.getSubscriptionDays() * monthlyFee, true));
            monthlyRentalView.setText("(\uc6d4 " + formatWon(monthlyFee, true) + ")");
        } else {
            this.labelS1.setText(formatWon(this.detailModel.getUnitTotal(), true));
            monthlyRentalView.setText("(\uc6d4 " + formatWon(this.detailModel.getSubscriptionDiscount(), true) + ")");
        }
        detailText34.setText(formatWon(this.detailModel.getCashAmountValue(), false));
        // With zero subscription days, every charge field shows zero, and the fee calculator's
        // charges are not read.
        if (this.detailModel.getSubscriptionDays() == 0) {
            detailText35.setText("0\uc6d0");
            balanceText.setText("0\uc6d0");
            labelC1.setVisibility(View.GONE);
            amountView.setText("0\uc6d0");
            detailText22.setVisibility(View.GONE);
            amountText4.setText("0\uc6d0");
            detailText23.setText("0\uc6d0");
            detailText20.setText("0\uc6d0");
            detailText24.setText("0\uc6d0+0\uc6d0");
            deferredFeeValue.setText("0\uc6d0+0\uc6d0");
            detailText100.setText(formatWon(0, false));
            detailText103.setText(formatWon(0, false));
        } else {
            Charges charges = feeCalculator.getCharges();
            Charges extraCharges = feeCalculator.getExtraCharges();
            int firstMonths;
            // Only the split and compensation types in rental mode bill the first period over
            // monthCount. Every other type bills all subscription days in the first period.
            if (this.detailModel.isRentalMode() && (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL
                    || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE
                    || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT
                    || ChangeType.isCompensationType(this.detailModel.getSubscriptionType()))) {
                firstMonths = this.detailModel.getSubscriptionInfo().getMonthCount();
            } else {
                firstMonths = this.detailModel.getSubscriptionDays();
            }
            // Plans without a second period fold the extra charges into the first one
            if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RESELL
                    && this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE
                    && this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE_SUBSCRIPT
                    && !ChangeType.isCompensationType(this.detailModel.getSubscriptionType())) {
                charges.setPrincipal(charges.getPrincipal() + (extraCharges == null ? 0.0 : extraCharges.getPrincipal()));
                charges.setInterest(charges.getInterest() + (extraCharges == null ? 0.0 : extraCharges.getInterest()));
                charges.setDiscount(charges.getDiscount() + (extraCharges == null ? 0.0 : extraCharges.getDiscount()));
                extraCharges = null;
            }
            int firstPrincipal;
            int firstInterest;
            int firstTotal;
            int firstMonthly;
            int firstMonthlyPrincipal;
            int firstMonthlyInterest;
            // The months check prevents division by zero in the per-month split. A null charges
            // object or zero months leaves every first-period figure at 0.
            if (charges != null && firstMonths != 0) {
                firstPrincipal = (int) charges.getPrincipal();
                firstInterest = (int) charges.getInterest();
                firstTotal = firstPrincipal + firstInterest;
                // The monthly amount is the discount field divided by the months, truncated to an
                // int, then rounded down to a multiple of 10. For example, a discount of 250000
                // over 24 months gives 10416, which becomes 10410.
                firstMonthly = (int) (Math.floor((int) (charges.getDiscount() / firstMonths) / 10.0) * 10.0);
                firstMonthlyPrincipal = firstPrincipal / firstMonths;
                // The monthly interest is whatever remains of the rounded monthly amount after the
                // even principal share, clamped at zero. For example, principal 240000 over 24
                // months is 10000 per month; with a monthly amount of 10410 the interest shown is
                // 410.
                firstMonthlyInterest = Math.max(0, firstMonthly - firstMonthlyPrincipal);
            } else {
                firstMonthly = 0;
                firstMonthlyPrincipal = 0;
                firstPrincipal = 0;
                firstInterest = 0;
                firstTotal = 0;
                firstMonthlyInterest = 0;
            }
            int secondMonths;
            // Compensation types use extraMonths for the second period, or all subscription days
            // when extraMonths is 0. For other types the second period is whatever remains after
            // the first, which is 0 when the first period already covers every day.
            if (ChangeType.isCompensationType(this.detailModel.getSubscriptionType())) {
                if (this.detailModel.getSubscriptionInfo().getExtraMonths() == 0) {
                    secondMonths = this.detailModel.getSubscriptionDays();
                } else {
                    secondMonths = this.detailModel.getSubscriptionInfo().getExtraMonths();
                }
            } else {
                secondMonths = this.detailModel.getSubscriptionDays() - firstMonths;
            }
            int secondTotal;
            int secondInterest;
            int secondMonthly;
            int secondMonthlyPrincipal;
            int secondMonthlyInterest;
            int secondPrincipal;
            if (extraCharges != null && secondMonths != 0) {
                secondPrincipal = (int) extraCharges.getPrincipal();
                secondInterest = (int) extraCharges.getInterest();
                secondTotal = secondPrincipal + secondInterest;
                secondMonthly = (int) (Math.floor((int) (extraCharges.getDiscount() / secondMonths) / 10.0) * 10.0);
                secondMonthlyPrincipal = secondPrincipal / secondMonths;
                secondMonthlyInterest = Math.max(0, secondMonthly - secondMonthlyPrincipal);
            } else {
                secondInterest = 0;
                secondPrincipal = 0;
                secondMonthly = 0;
                secondMonthlyPrincipal = 0;
                secondTotal = 0;
                secondMonthlyInterest = 0;
            }
            int firstDisplayTotal;
            if (ChangeType.isRentalType(this.detailModel.getSubscriptionType())) {
                // The unit total is added to the displayed principal only after
                // firstMonthlyPrincipal has been computed. As a result, the per-month split never
                // includes it.
                firstPrincipal += this.detailModel.getUnitTotal();
                firstDisplayTotal = this.detailModel.getUnitTotal() + firstTotal;
            } else {
                firstDisplayTotal = firstTotal;
            }
            detailText35.setText(formatWon(firstPrincipal, false));
            balanceText.setText(formatWon(secondPrincipal, false));
            // Interest labels appear only when the corresponding interest is positive.
            labelC1.setVisibility(firstInterest > 0 ? View.VISIBLE : View.GONE);
            amountView.setText(formatWon(firstInterest, false));
            detailText22.setVisibility(secondInterest > 0 ? View.VISIBLE : View.GONE);
            amountText4.setText(formatWon(secondInterest, false));
            detailText23.setText(formatWon(firstDisplayTotal, false));
            detailText20.setText(formatWon(secondTotal, false));
            detailText24.setText(formatWon(firstMonthlyPrincipal, false) + "+" + formatWon(firstMonthlyInterest, false));
            deferredFeeValue.setText(formatWon(secondMonthlyPrincipal, false) + "+"
                    + formatWon(secondMonthlyInterest, false));
            detailText100.setText(formatWon(firstMonthly, false));
            // The rounded monthly amounts are kept on the layouts as Integer tags.
            contentLayout.setTag(Integer.valueOf(firstMonthly));
            bottomLayout.setTag(Integer.valueOf(secondMonthly));
            // && binds tighter than ||. TYPE_RENTAL_EXEMPTION therefore takes this branch even
            // when rental mode is off.
            if (this.detailModel.isRentalMode() && ChangeType.isRentalType(this.detailModel.getSubscriptionType())
                    || this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION) {
                detailText103.setText(formatWon(Math.max(0, firstTotal), false));
                this.monthlyInstallmentView.setText(formatWon(firstMonthly, false));
            } else if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
                // The subscription total is days times the rounded monthly amount, clamped at 0.
                // For example, 24 days at 10410 gives 249840.
                detailText103.setText(formatWon(Math.max(0, this.detailModel.getSubscriptionDays() * firstMonthly), false));
                this.monthlyInstallmentView.setText(formatWon(firstMonthly, false));
            } else {
                detailText103.setText("0\uc6d0");
                this.monthlyInstallmentView.setText("0\uc6d0");
            }
        }
        // These labels are set after both branches, so they hold the same text whether or not
        // there are subscription days.
        labelC1.setText("(\uc6d0\ub9ac\uae08\uade0\ub4f1 \uc5f05.9%)");
        detailText22.setText("(\uc6d0\ub9ac\uae08\uade0\ub4f1 \uc5f05.9%)");
        boolean isRentalType = this.detailModel.isRentalMode()
                && ChangeType.isRentalType(this.detailModel.getSubscriptionType());
        boolean isSplitPlan = this.detailModel.isRentalMode()
                && (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT);
        depositLabelView.setTextColor(this.detailModel.getCashAmountValue() > 0
                ? ContextCompat.getColor(hostActivity, 2131100632)
                : ContextCompat.getColor(hostActivity, 2131099772));
        if (!isRentalType) {
            if (this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_EXEMPTION
                    && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT) {
                if (this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE_SUBSCRIPT
                        && this.detailModel.getSubscriptionType() != ChangeType.TYPE_SUBSCRIPT
                        && !ChangeType.isCompensationType(this.detailModel.getSubscriptionType())) {
                    // Regular installment plan
                    ((View) contractFeeView.getParent()).setVisibility(View.VISIBLE);
                    choiceTextT0.setVisibility(View.VISIBLE);
                    detailText12.setVisibility(View.VISIBLE);
                    discountLabelView.setVisibility(View.VISIBLE);
                    this.otherDiscountView.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    otherDiscountLabelView.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    detailText85.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    detailText77.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    detailRowLayout13.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    findViewById(2131299443).setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    countText2.setVisibility(View.GONE);
                    labelU1.setVisibility(View.GONE);
                    findViewById(2131299484).setVisibility(View.GONE);
                    detailText34.setVisibility(View.VISIBLE);
                    depositLabelView.setVisibility(View.VISIBLE);
                    depositLabelView.setTextColor(this.detailModel.getCashAmountValue() > 0
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    labelM1.setVisibility(View.VISIBLE);
                    findViewById(2131299458).setVisibility(View.VISIBLE);
                    // A split plan labels two periods, the first ending at monthCount and the
                    // second running to the last subscription day. The smaller span covers only
                    // the optional suffix. When no suffix is appended, the span is empty.
                    if (isSplitPlan) {
                        contentLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                        contentLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                        RelativeSizeSpan span = new RelativeSizeSpan(0.7F);
                        SpannableStringBuilder builder = new SpannableStringBuilder("1~"
                                + this.detailModel.getSubscriptionInfo().getMonthCount() + "\uac1c\uc6d4");
                        int length = builder.length();
                        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE) {
                            builder.append(" (\ud560\ubd80\uc720\uc608)");
                        }
                        builder.setSpan(span, length, builder.length(), 0);
                        ((TextView) contentLayout.findViewById(2131299453)).setText("1\uad6c\uac04");
                        ((TextView) contentLayout.findViewById(2131299454)).setText(builder);
                        bottomLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                        bottomLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                        // monthCount + 1 is evaluated as an int before the string concatenation.
                        // For example, monthCount 12 gives "13~", not "121~".
                        SpannableStringBuilder secondBuilder = new SpannableStringBuilder(
                                this.detailModel.getSubscriptionInfo().getMonthCount() + 1 + "~"
                                + this.detailModel.getSubscriptionDays() + "\uac1c\uc6d4");
                        int secondLength = secondBuilder.length();
                        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                            secondBuilder.append(" (\uae30\uae30 \ubc18\ub0a9 \uc2dc \uba74\uc81c)");
                        }
                        secondBuilder.setSpan(span, secondLength, secondBuilder.length(), 0);
                        ((TextView) bottomLayout.findViewById(2131299453)).setText("2\uad6c\uac04");
                        ((TextView) bottomLayout.findViewById(2131299454)).setText(secondBuilder);
                    } else {
                        contentLayout.findViewById(2131299453).setVisibility(View.GONE);
                        contentLayout.findViewById(2131299454).setVisibility(View.GONE);
                        bottomLayout.findViewById(2131299453).setVisibility(View.GONE);
                        bottomLayout.findViewById(2131299454).setVisibility(View.GONE);
                    }
                    principalLabelView.setTextColor(this.detailModel.getBasePriceValue() > 0 && !isSplitPlan
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    secondPrincipalLabel.setTextColor(this.detailModel.getBasePriceValue() > 0 && !isSplitPlan
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    // Split plans hide the combined principal-plus-fee totals for both periods.
                    detailText23.setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    contentLayout.findViewById(2131299461).setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    detailText20.setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    bottomLayout.findViewById(2131299461).setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    ((TextView) contentLayout.findViewById(2131299466))
                            .setTextColor(isSplitPlan
                            && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_EXEMPTION
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    ((TextView) bottomLayout.findViewById(2131299466))
                            .setTextColor(isSplitPlan
                            && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_EXEMPTION
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION) {
                        ((TextView) findViewById(2131299458)).setText("\ub80c\ud0c8\uae30\uac04");
                        principalLabelView.setText("\ubd84\ud560\uc0c1\ud658\uc6d0\uae08");
                        principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165390));
                        ((TextView) contentLayout.findViewById(2131298177)).setText("\uc0c1\ud658\uc218\uc218\ub8cc");
                        ((TextView) contentLayout.findViewById(2131299461)).setVisibility(View.GONE);
                        detailText23.setVisibility(View.GONE);
                        ((TextView) findViewById(2131299487)).setText("\uc6d4 \ub80c\ud0c8\ub8cc");
                        detailText24.setVisibility(View.GONE);
                        contentLayout.findViewById(2131299466).setVisibility(View.GONE);
                        deferredFeeValue.setVisibility(View.GONE);
                        bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                        detailText103.setVisibility(View.VISIBLE);
                        findViewById(2131299480).setVisibility(View.VISIBLE);
                        findViewById(2131299478).setVisibility(View.VISIBLE);
                        this.monthlyInstallmentView.setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) findViewById(2131299458)).setText("\ud560\ubd80");
                        principalLabelView.setText("\ud560\ubd80\uc6d0\uae08");
                        principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165389));
                        ((TextView) contentLayout.findViewById(2131298177)).setText("\ud560\ubd80\uc218\uc218\ub8cc");
                        ((TextView) contentLayout.findViewById(2131299461))
                                .setText("\ud560\ubd80\uc6d0\uae08\n+\ud560\ubd80\uc218\uc218\ub8cc");
                        ((TextView) findViewById(2131299487))
                                .setText(new StringBuilder().append(isSplitPlan ? "1\uad6c\uac04 " : "")
                                .append("\uc6d4 \ub2e8\ub9d0\uae30 \ud560\ubd80\uae08").toString());
                        detailText23.setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                        ((TextView) contentLayout.findViewById(2131299461))
                                .setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                        detailText24.setVisibility(View.VISIBLE);
                        contentLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                        deferredFeeValue.setVisibility(View.VISIBLE);
                        bottomLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                        detailText103.setVisibility(View.GONE);
                        findViewById(2131299480).setVisibility(View.GONE);
                        findViewById(2131299478).setVisibility(View.GONE);
                        this.monthlyInstallmentView.setVisibility(View.GONE);
                    }
                    secondPrincipalLabel.setText("\ud560\ubd80\uc6d0\uae08");
                    ((View) this.labelS1.getParent()).setVisibility(View.GONE);
                    findViewById(2131299475).setVisibility(View.GONE);
                    // The second-period block is shown only for split plans.
                    bottomLayout.setVisibility(isSplitPlan ? View.VISIBLE : View.GONE);
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, 2131299457);
                    ((TextView) contentLayout.findViewById(2131299444)).setVisibility(View.GONE);
                    ((TextView) contentLayout.findViewById(2131299445)).setVisibility(View.GONE);
                    ((TextView) contentLayout.findViewById(2131299452)).setVisibility(View.GONE);
                    ((TextView) contentLayout.findViewById(2131299456)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299444)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299445)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299452)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299456)).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299455).setVisibility(View.GONE);
                    bottomLayout.findViewById(2131299455).setVisibility(View.GONE);
                    // The return skips the rental layout below, which would otherwise override
                    // these visibilities.
                    return;
                }
                // Deferred, subscription and compensation plans
                boolean isCompensation = ChangeType.isCompensationType(this.detailModel.getSubscriptionType());
                ((View) contractFeeView.getParent()).setVisibility(View.VISIBLE);
                choiceTextT0.setVisibility(View.VISIBLE);
                if (isCompensation) {
                    detailText12.setVisibility(View.VISIBLE);
                    discountLabelView.setVisibility(View.VISIBLE);
                    this.otherDiscountView.setVisibility(View.VISIBLE);
                    otherDiscountLabelView.setVisibility(View.VISIBLE);
                    detailText85.setVisibility(View.VISIBLE);
                    detailText77.setVisibility(View.VISIBLE);
                    detailRowLayout13.setVisibility(View.VISIBLE);
                    findViewById(2131299443).setVisibility(View.VISIBLE);
                    detailText34.setVisibility(View.VISIBLE);
                    depositLabelView.setVisibility(View.VISIBLE);
                    labelM1.setVisibility(View.VISIBLE);
                    findViewById(2131299458).setVisibility(View.VISIBLE);
                } else {
                    detailText12.setVisibility(View.GONE);
                    discountLabelView.setVisibility(View.GONE);
                    this.otherDiscountView.setVisibility(View.GONE);
                    otherDiscountLabelView.setVisibility(View.GONE);
                    detailText85.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    detailText77.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    detailRowLayout13.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    findViewById(2131299443).setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    detailText34.setVisibility(View.GONE);
                    depositLabelView.setVisibility(View.GONE);
                    labelM1.setVisibility(View.GONE);
                    findViewById(2131299458).setVisibility(View.GONE);
                }
                findViewById(2131299484).setVisibility(View.GONE);
                countText2.setVisibility(View.GONE);
                labelU1.setVisibility(View.GONE);
                principalLabelView.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
                secondPrincipalLabel.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
                detailText23.setVisibility(View.GONE);
                contentLayout.findViewById(2131299461).setVisibility(View.GONE);
                detailText20.setVisibility(View.GONE);
                bottomLayout.findViewById(2131299461).setVisibility(View.GONE);
                ((TextView) contentLayout.findViewById(2131299466))
                        .setTextColor(ContextCompat.getColor(hostActivity, 2131100632));
                principalLabelView.setText("\ud560\ubd80\uc6d0\uae08");
                secondPrincipalLabel.setText("\ud560\ubd80\uc6d0\uae08");
                principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165389));
                ((TextView) findViewById(2131299487)).setText("\uc6d4 \ub2e8\ub9d0\uae30 \ud560\ubd80\uae08");
                detailText103.setVisibility(View.GONE);
                findViewById(2131299480).setVisibility(View.GONE);
                findViewById(2131299478).setVisibility(View.GONE);
                this.monthlyInstallmentView.setVisibility(View.GONE);
                ((View) this.labelS1.getParent()).setVisibility(View.GONE);
                findViewById(2131299475).setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                if (isCompensation) {
                    contentLayout.findViewById(2131299444).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299444).setVisibility(View.GONE);
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, labelM1.getId());
                } else {
                    contentLayout.findViewById(2131299444).setVisibility(View.VISIBLE);
                    contentLayout.findViewById(2131299444).setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, 2131299481);
                }
                // The deposit click handler applies only to TYPE_SUBSCRIPT in rental mode. It is
                // cleared otherwise so that a handler from an earlier refresh does not stay
                // attached.
                if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT) {
                    contentLayout.findViewById(2131299444).setOnClickListener(view -> showSubscriptDeposit(view));
                } else {
                    contentLayout.findViewById(2131299444).setOnClickListener(null);
                }
                if (isCompensation) {
                    contentLayout.findViewById(2131299452).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299456).setVisibility(View.GONE);
                } else {
                    contentLayout.findViewById(2131299452).setVisibility(View.VISIBLE);
                    contentLayout.findViewById(2131299456).setVisibility(View.VISIBLE);
                }
                contentLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299455).setVisibility(View.VISIBLE);
                // The first-period label depends on the type: one for TYPE_POSTPONE_SUBSCRIPT, one
                // for TYPE_SUBSCRIPT, and a generic period label otherwise.
                String firstPeriodLabel = this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT
                        ? "\uc720\uc608\uae30\uac04"
                        : this.detailModel.getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT
                        ? "\ub0a9\ubd80\uae30\uac04" : "1\uad6c\uac04";
                ((TextView) contentLayout.findViewById(2131299453)).setText(firstPeriodLabel);
                ((TextView) contentLayout.findViewById(2131299454))
                        .setText("1~" + this.detailModel.getSubscriptionInfo().getMonthCount() + "\uac1c\uc6d4");
                ((TextView) contentLayout.findViewById(2131299455))
                        .setText(this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT
                        ? "* \uac1c\ud1b5 \uc2dc \uc989\ub0a9 \ud544\uc218" : "");
                ((TextView) contentLayout.findViewById(2131299444))
                        .setText(formatWon(this.detailModel.getCashAmountValue(), false));
                ((TextView) contentLayout.findViewById(2131299452))
                        .setText(this.detailModel.getSubscriptionDays() == 0 ? "\ubbf8\uc801\uc6a9"
                        : this.detailModel.getSubscriptionDays() + "\uac1c\uc6d4");
                ((TextView) contentLayout.findViewById(2131298177)).setText("\ud560\ubd80\uc218\uc218\ub8cc");
                ((TextView) contentLayout.findViewById(2131299461))
                        .setText("\ud560\ubd80\uc6d0\uae08\n+\ud560\ubd80\uc218\uc218\ub8cc");
                bottomLayout.findViewById(2131299444).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299445).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299452).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299456).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                bottomLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                bottomLayout.findViewById(2131299455).setVisibility(View.VISIBLE);
                String secondPeriodLabel = isCompensation ? "2\uad6c\uac04" : "\uc720\uc608\uae08 \uc0c1\ud658";
                ((TextView) bottomLayout.findViewById(2131299453)).setText(secondPeriodLabel);
                // Compensation with extraMonths 0 shows fixed text. Otherwise it shows the range
                // after the first period; for example, monthCount 12 and extraMonths 6 give
                // "13~18". Non-compensation types show monthCount followed by a suffix.
                String secondPeriodText = isCompensation
                        ? this.detailModel.getSubscriptionInfo().getExtraMonths() == 0 ? "\uad8c\ub9ac\uc2e4\ud589"
                        : this.detailModel.getSubscriptionInfo().getMonthCount() + 1 + "~"
                        + (this.detailModel.getSubscriptionInfo().getMonthCount()
                        + this.detailModel.getSubscriptionInfo().getExtraMonths()) + "\uac1c\uc6d4"
                        : this.detailModel.getSubscriptionInfo().getMonthCount() + "\uac1c\uc6d4 \uc774\ud6c4";
                ((TextView) bottomLayout.findViewById(2131299454)).setText(secondPeriodText);
                String compensationLabel;
                String compensationNote;
                // The label and note of the second period depend on the compensation type.
                // Immediate compensation switches its note according to whether extraMonths is 0.
                if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_ADVANCE_COMPENSATION) {
                    compensationLabel = "\ubbf8\ub9ac\ubcf4\uc0c1\uae08";
                    compensationNote = "(\ubbf8\ubc18\ub0a9 \uc2dc \ud560\ubd80 \uccad\uad6c)";
                } else if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_IMMEDIATE_COMPENSATION) {
                    compensationNote = this.detailModel.getSubscriptionInfo().getExtraMonths() == 0
                            ? "(\ubbf8\ubc18\ub0a9 \uc2dc \uc989\uc2dc \uccad\uad6c)"
                            : "(\ubbf8\ubc18\ub0a9 \uc2dc \ud560\ubd80 \uccad\uad6c)";
                    compensationLabel = "\uc989\uc2dc\ubcf4\uc0c1\uae08";
                } else {
                    compensationLabel = "\ud560\ubd80 \uc720\uc608\uae08";
                    compensationNote = "* \ub2e8\ub9d0\uae30 \ubbf8\ubc18\ub0a9 \uc2dc \uc77c\uc2dc \uccad\uad6c";
                }
                ((TextView) bottomLayout.findViewById(2131299455)).setText(compensationNote);
                secondPrincipalLabel.setText(compensationLabel);
                // A PERCENT amount is the plan price times the discount percent, truncated to an
                // int. For example, 1000000 at 30 gives 300000. Any other amount type uses the
                // discount value as a won amount.
                int secondAmount = this.detailModel.getSubscriptionInfo().getAmountType() == ProductInfo.AmountType.PERCENT
                        ? (int) (this.detailModel.getPlanPrice() * (this.detailModel.getSubscriptionDiscount() / 100.0F))
                        : this.detailModel.getSubscriptionDiscount();
                if (!isCompensation) {
                    balanceText.setText(formatWon(secondAmount, false));
                }
                detailText24.setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                bottomLayout.findViewById(2131298177).setVisibility(View.GONE);
                bottomLayout.findViewById(2131298176).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299461).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                detailText20.setVisibility(View.GONE);
                if (isCompensation) {
                    contentLayout.findViewById(2131299444).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299445).setVisibility(View.GONE);
                    if (this.detailModel.getSubscriptionInfo().getExtraMonths() != 0) {
                        bottomLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                        deferredFeeValue.setVisibility(View.VISIBLE);
                        return;
                    }
                    bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                    deferredFeeValue.setVisibility(View.GONE);
                    return;
                }
                contentLayout.findViewById(2131299444).setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299445).setVisibility(View.VISIBLE);
                ((TextView) contentLayout.findViewById(2131299445))
                        .setTextColor(this.detailModel.getCashAmountValue() > 0
                        ? ContextCompat.getColor(hostActivity, 2131100632)
                        : ContextCompat.getColor(hostActivity, 2131099772));
                bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                deferredFeeValue.setVisibility(View.GONE);
                return;
            }
        }
        // Rental and subscription plans
        View feeParent = (View) contractFeeView.getParent();
        // The fee row is hidden for TYPE_RENTAL_NONE and TYPE_RENTAL_SUBSCRIPT, and shown for
        // every other type that reaches here.
        feeParent.setVisibility(this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_NONE
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        choiceTextT0.setVisibility(this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_NONE
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        detailText12.setVisibility(View.GONE);
        discountLabelView.setVisibility(View.GONE);
        this.otherDiscountView.setVisibility(View.GONE);
        otherDiscountLabelView.setVisibility(View.GONE);
        detailText85.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        detailText77.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        detailRowLayout13.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        findViewById(2131299443).setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        countText2.setVisibility(View.GONE);
        labelU1.setVisibility(View.GONE);
        findViewById(2131299484).setVisibility(View.GONE);
        detailText34.setVisibility(View.GONE);
        depositLabelView.setVisibility(View.GONE);
        labelM1.setVisibility(View.VISIBLE);
        findViewById(2131299458).setVisibility(View.VISIBLE);
        contentLayout.findViewById(2131299453).setVisibility(View.GONE);
        contentLayout.findViewById(2131299454).setVisibility(View.GONE);
        contentLayout.findViewById(2131299455).setVisibility(View.GONE);
        bottomLayout.findViewById(2131299453).setVisibility(View.GONE);
        bottomLayout.findViewById(2131299454).setVisibility(View.GONE);
        bottomLayout.findViewById(2131299455).setVisibility(View.GONE);
        principalLabelView.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        secondPrincipalLabel.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        detailText23.setVisibility(View.VISIBLE);
        contentLayout.findViewById(2131299461).setVisibility(View.VISIBLE);
        detailText20.setVisibility(View.VISIBLE);
        bottomLayout.findViewById(2131299461).setVisibility(View.VISIBLE);
        ((TextView) contentLayout.findViewById(2131299466)).setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        ((TextView) bottomLayout.findViewById(2131299466)).setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(2131299458)).setText("\uad6c\ub3c5\uae30\uac04");
        } else {
            ((TextView) findViewById(2131299458)).setText("\ub80c\ud0c8\uae30\uac04");
        }
        principalLabelView.setText("\ubd84\ud560\uc0c1\ud658\uc6d0\uae08");
        principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165390));
        ((TextView) contentLayout.findViewById(2131298177)).setText("\uc0c1\ud658\uc218\uc218\ub8cc");
        ((TextView) contentLayout.findViewById(2131299461)).setText("\uc0c1\ud658\uc6d0\uae08\n+\uc0c1\ud658\uc218\uc218\ub8cc");
        ((TextView) contentLayout.findViewById(2131299461)).setVisibility(View.VISIBLE);
        detailText23.setVisibility(View.VISIBLE);
        detailText24.setVisibility(View.GONE);
        contentLayout.findViewById(2131299466).setVisibility(View.GONE);
        deferredFeeValue.setVisibility(View.GONE);
        bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
        ((View) this.labelS1.getParent()).setVisibility(!isRentalType
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);
        findViewById(2131299475).setVisibility(!isRentalType
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);
        TextView totalFeeLabel = (TextView) findViewById(2131299480);
        TextView monthlyFeeLabel = (TextView) findViewById(2131299478);
        detailText103.setVisibility(View.VISIBLE);
        findViewById(2131299480).setVisibility(View.VISIBLE);
        totalFeeLabel.setVisibility(View.VISIBLE);
        monthlyFeeLabel.setVisibility(View.VISIBLE);
        this.monthlyInstallmentView.setVisibility(View.VISIBLE);
        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(2131299475)).setText("\uad6c\ub3c5 \ud560\uc778");
            totalFeeLabel.setText("\ucd1d \uad6c\ub3c5\ub8cc");
            monthlyFeeLabel.setText("\uc6d4 \uad6c\ub3c5\ub8cc");
            ((TextView) findViewById(2131299487)).setText("\uc6d4 \uad6c\ub3c5\ub8cc");
        } else {
            ((TextView) findViewById(2131299475)).setText("\ub80c\ud0c8 \ud560\uc778");
            totalFeeLabel.setText("\ucd1d \ub80c\ud0c8\ub8cc");
            monthlyFeeLabel.setText("\uc6d4 \ub80c\ud0c8\ub8cc");
            ((TextView) findViewById(2131299487)).setText("\uc6d4 \ub80c\ud0c8\ub8cc");
        }
        // The rental layout has a single period, so the second-period block is hidden.
        bottomLayout.setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299444)).setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299445)).setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299452)).setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299456)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299444)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299445)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299452)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299456)).setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, 2131299457);
    }
}
