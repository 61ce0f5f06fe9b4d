package app.core.monkeysphone.ui.screen.detailmobile;

import app.form.PrintFormFragment;

import telecom.Carrier;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.plan.PlanType;
import app.plan.CartItem;
import app.plan.DetailInfo;
import app.plan.PlanCharges;
import app.plan.DiscountDetail;
import app.plan.NetworkType;
import subscriber.ContractPlan;
import subscriber.CablePriceProvider;
import subscriber.ContractType;
import usage.UsageCounter;
import product.ChangeType;
import formatting.PriceFormatter;
import dialog.DialogHelper;
import java.util.Calendar;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 _activity;

    private PlanDetailViewModel presenter;

    private MobilePlan detailModel;
    private Carrier plan;
    private Carrier planType;

    RelativeLayout bottomLayout;
    ConstraintLayout detailConstraintB, bottomSheet, detailConstraintD;
    TextView headerLabel, chargeText, balanceText2, dataText, dateText2, priceText, amountText4, amountText5, detailText03, detailText06, detailText10, detailText13, detailText19, dateText, differenceAmountText, priceBreakdownText, detailText30, benefitLabel;
    private TextView warningText;
    TextView compensationNoteView;
    View closeButton, dividerView;
    SeekBar seekBar;
    ImageView arrowImage3;
    AutoCompleteTextView searchInput;

    PrintFormFragment adapter;
    private boolean loadingPlans;
    boolean excludeDiscount;

    private DialogHelper dialogHelper;

    /**
     * Rebinds the whole detail panel for the chosen item. It selects the item first and then reads
     * it back through getCurrentDetail(). When data is missing, current is null and every row
     * falls back to the empty state.
     */
    private void bindDetail(CartItem model) {
        setSelectedPlan(model);
        boolean missingData = this.isMissingData();
        MobilePlan shownPlan = null;
        CartItem current;
        if (!missingData) {
            current = this.getCurrentDetail();
        } else {
            current = null;
        }
        View arrowView = findViewById(2131299506);
        int goneVisibility = 8;
        // 8 is View.GONE and 0 is View.VISIBLE throughout this method.
        arrowView.setVisibility(8);
        this.searchInput.clearFocus();

        // Charge and balance rows appear only for a selective contract that is not read-only and
        // not loading plans. Otherwise every charge-related row is hidden here, so the later
        // branches can only re-show rows.
        if (!this.loadingPlans && this.detailModel.isSelectiveContract() && !this.detailModel.isReadOnly()) {
            this.chargeText.setVisibility(0);
            this.balanceText2.setVisibility(0);
            findViewById(2131299528).setVisibility(0);
        } else {
            this.chargeText.setVisibility(8);
            this.balanceText2.setVisibility(8);
            findViewById(2131297572).setVisibility(8);
            findViewById(2131299528).setVisibility(8);
            findViewById(2131298462).setVisibility(8);
            findViewById(2131297571).setVisibility(8);
            findViewById(2131297569).setVisibility(8);
            findViewById(2131300061).setVisibility(8);
            findViewById(2131300060).setVisibility(8);
            findViewById(2131300059).setVisibility(8);
            this.differenceAmountText.setVisibility(8);
        }

        int noSelection;
        if (current == null) {
            noSelection = 1;
        } else {
            noSelection = 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.detailConstraintB.getLayoutParams();
        // With amountText5 visible and nothing selected, detailConstraintB takes height 0 and
        // weight 1 so it fills the leftover space. In every other case it wraps its content (-2 is
        // WRAP_CONTENT).
        if (this.amountText5.getVisibility() == 0) {
            layoutParams.height = noSelection != 0 ? 0 : -2;
            layoutParams.weight = noSelection != 0 ? 1f : 0f;
        } else {
            layoutParams.height = -2;
            layoutParams.weight = 0f;
        }

        String periodText = "";
        // Empty state: the presenter is cleared, the linked item is dropped and all amounts reset
        // to zero text. shownPlan stays null for the calls after this if/else.
        if (current == null) {
            this.presenter.clear();
            this.dividerView.setVisibility(8);
            this.closeButton.setVisibility(8);
            this.dataText.setText("");
            findViewById(2131299529).setVisibility(8);
            ((View) this.priceText.getParent()).setVisibility(8);
            findViewById(2131299526).setVisibility(8);
            this.detailText30.setVisibility(8);
            findViewById(2131299524).setVisibility(8);
            this.benefitLabel.setVisibility(8);
            this.priceText.setText("0원");
            this.compensationNoteView.setText("");
            this.detailText03.setText("");
            this.detailText06.setText("");
            this.detailText19.setText("");
            this.detailText10.setText("0원");
            this.chargeText.setText("0원");
            this.balanceText2.setText("");
            this.detailModel.setLinkedItem(null);
            this.detailConstraintD.setVisibility(8);
        } else {
            MobilePlan newPlan = this.buildMobilePlan(current, this.detailModel.getSettledAmount(true, false));
            this.presenter.setPlan(newPlan);
            // The device option always restarts at its default value when a new plan is bound.
            if (newPlan.getDeviceOption() != null) {
                newPlan.getDeviceOption().setSelectedValue(newPlan.getDeviceOption().getDefaultValue());
            }

            this.closeButton.setVisibility(0);
            // A blank bundle name resets the discount to PRICE mode with amount 0.
            if (StringUtils.isBlank(this.detailModel.getBundleName())) {
                this.detailModel.setDiscountMode(DiscountDetail.PRICE);
                this.detailModel.setDiscountAmount(0);
            } else if (!this.detailModel.getBundleName().contains("Yo") || !this.detailModel.isBundleApplied()) {
                if (this.detailModel.getBundle() == null) {
                    // 1 only for a bundle name containing both words on a 4G phone, where price
                    // minus discount is at least 59,900 and price minus amount is under 70,000.
                    // For example, price 69,000 with discount 5,000 gives 64,000, which passes the
                    // first bound.
                    int premiumSingle = newPlan.getBundleName().contains("프리미엄") && newPlan.getBundleName().contains("싱글")
                            && model.getNetworkType() == NetworkType.PHONE4G && model.getPrice() - model.getDiscount() >= 59900
                            && model.getPrice() - model.getAmount(false, this.detailModel.isVatIncluded()) < 70000 ? 1 : 0;
                    // Equivalent to "carrier does not match, or premiumSingle is set". The bundle
                    // is cleared on both newPlan and the tagged detail so the two stay in step.
                    if (!current.matchesCarrier(this.plan, newPlan.getBundleName())
                            || current.matchesCarrier(this.plan, newPlan.getBundleName()) && premiumSingle != 0) {
                        newPlan.clearBundle();
                        this.getTaggedDetail().clearBundle();
                    }
                } else {
                    int bundleDiscount;
                    if (current.matchesCarrier(this.plan, this.detailModel.getBundleName())) {
                        ContractPlan contractPlan = this.detailModel.getBundle().getContractPlan();
                        // The current item must be written into the selected slot before
                        // recalculate(). For cable providers the index is also applied first, or
                        // the discounts would reflect the old item.
                        contractPlan.setItem(contractPlan.getSelectedIndex(), current);
                        boolean cable = contractPlan instanceof CablePriceProvider;
                        if (cable) {
                            ((CablePriceProvider) contractPlan).applyIndex(contractPlan.getSelectedIndex());
                        }

                        // The contract-type checks and the discount read below depend on this
                        // recalculation having run.
                        contractPlan.recalculate();
                        if (cable) {
                            if (this.detailModel.getBundle().getContractType() == ContractType.PREMIUM_CONTRIBUTE
                                    && ((CablePriceProvider) contractPlan).resolveContractType(true) != ContractType.PREMIUM_CONTRIBUTE) {
                                // Toasts use the static _activity as context. Each message fires
                                // only when recalculation moved the bundle off the premium
                                // contract type it had before.
                                ToastUtil.show(_activity, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", 1);
                            } else if (this.detailModel.getBundle().getContractType() == ContractType.PREMIUM_ALL
                                    && ((CablePriceProvider) contractPlan).resolveContractType(true) != ContractType.PREMIUM_ALL) {
                                ToastUtil.show(_activity, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", 1);
                            } else if (this.detailModel.getBundle().getContractType() == ContractType.PREMIUM_FLAT_RATE
                                    && ((CablePriceProvider) contractPlan).resolveContractType(true) != ContractType.PREMIUM_FLAT_RATE) {
                                ToastUtil.show(_activity, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.", 1);
                            }
                        }

                        // The discount is taken for the selected slot only. It is 0 when the item
                        // no longer matches the bundle's carrier.
                        bundleDiscount = contractPlan.getDiscounts()[contractPlan.getSelectedIndex()];
                        if (cable && this.detailModel.getBundle().isShared()) {
                            // Shared cable bundles store the member discount on both newPlan and
                            // the tagged detail.
                            newPlan.getBundle().setMemberDiscount(contractPlan.getSelectedIndex(), bundleDiscount);
                            this.getTaggedDetail().getBundle().setMemberDiscount(contractPlan.getSelectedIndex(), bundleDiscount);
                        }
                    } else {
                        bundleDiscount = 0;
                    }

                    newPlan.setDiscountAmount(bundleDiscount);
                }
            }

            this.detailConstraintD.setVisibility(0);
            String itemName = current.getName();
            String nameText = current.showsPrice() ? itemName + "(" + this.formatWon(current.getPrice(), false) + ")" : itemName;
            this.dataText.setText(nameText);
            this.compensationNoteView.setText(newPlan.getNote());
            this.detailText03.setText(newPlan.getSummary());
            this.detailText06.setText(newPlan.getDescription());
            // Add-on limits and the usage counter below are changed on shownPlan, not on newPlan,
            // which the presenter already holds.
            shownPlan = new MobilePlan(newPlan);
            if (this.plan == Carrier.Hello && this.planType == Carrier.LG) {
                MobilePlan currentPlan = this.detailModel;
                // Limits are zeroed unless both plan names contain 알뜰 or both contain 시니어. The new
                // plan must also pass isSpecialPlan.
                if (currentPlan != null && currentPlan.getPlanName() != null && shownPlan.getPlanName() != null
                        && (!this.detailModel.getPlanName().contains("알뜰") || !shownPlan.getPlanName().contains("알뜰"))
                        && (!this.detailModel.getPlanName().contains("시니어") || !shownPlan.getPlanName().contains("시니어"))
                        && this.isSpecialPlan(shownPlan.getPlanName())) {
                    shownPlan.getAddOnFees().setLimit1(0);
                    shownPlan.getAddOnFees().setLimit2(0);
                    shownPlan.getAddOnFees().setLimit3(0);
                    shownPlan.getAddOnFees().setLimit4(0);
                    shownPlan.getAddOnFees().setLimit5(0);
                }
            }

            if (this.isDiscountEligible(model)) {
                shownPlan.setUsageCounter(new UsageCounter(this.detailModel.getUsageCounter()));
                int used = shownPlan.getUsageCounter().getUsedAmount();
                // Remaining is allowance minus used, for example 10,000 - 3,500 = 6,500. Nothing
                // clamps it, so it goes negative when usage exceeds the allowance.
                shownPlan.getUsageCounter().setRemainingAmount(shownPlan.getAllowance() - used);
            }

            int monthlyPrice = shownPlan.getMonthlyPrice(true, true, false);
            // Negative prices show as 0. Integer division already drops the last digit before
            // floor, so 59,987 becomes 59,980.
            int roundedPrice = monthlyPrice < 0 ? 0 : (int) (Math.floor(monthlyPrice / 10) * 10.0);
            boolean postpone;
            if (this.detailModel.isDeviceChange() && this.detailModel.getChangeType() == ChangeType.TYPE_POSTPONE) {
                postpone = true;
            } else {
                postpone = false;
            }

            this.detailText10.setText(this.formatWon(roundedPrice, false));
            // postpone flips the size flag, so exactly one of this text and the payment text
            // (which uses postpone) gets the true width. Unit 0 is pixels.
            this.detailText10.setTextSize(0, this.getPanelWidth(!postpone));
            this.priceText.setText(this.formatWon(shownPlan.getMonthlyFee(true), false));
            int feeWithoutVat = shownPlan.getMonthlyFee(false);
            // VAT is a tenth of the fee, truncated: 45,455 gives 4,545, shown as fee plus VAT.
            int vat = feeWithoutVat / 10;
            String breakdown = "(" + StringUtils.formatNumber("" + feeWithoutVat) + "+" + StringUtils.formatNumber("" + vat) + ")";
            this.priceBreakdownText.setText(breakdown);
            ((View) this.priceText.getParent()).setVisibility(0);
            findViewById(2131299529).setVisibility(0);
            int hasExtra;
            if (shownPlan.hasExtraCharge() && shownPlan.getExtraCharge() > 0) {
                hasExtra = 1;
            } else {
                hasExtra = 0;
            }

            if (hasExtra != 0) {
                ((TextView) findViewById(2131299526)).setText(PlanCharges.ChargeCalculator.calculate(this.plan));
                findViewById(2131299526).setVisibility(0);
                this.detailText30.setVisibility(0);
                this.detailText30.setText(this.formatWon(shownPlan.getExtraCharge(), false));
            } else {
                findViewById(2131299526).setVisibility(8);
                this.detailText30.setVisibility(8);
            }

            // Unpaid is fee plus extra minus payment, never below 0. For example, 50,000 + 3,000 -
            // 60,000 gives 0, so the row is hidden.
            int unpaid = Math.max(0, shownPlan.getMonthlyFee(true) + shownPlan.getExtraCharge() - shownPlan.getPaymentAmount(true));
            this.benefitLabel.setText(this.formatWon(unpaid, true));
            if (unpaid > 0) {
                findViewById(2131299524).setVisibility(0);
                this.benefitLabel.setVisibility(0);
            } else {
                findViewById(2131299524).setVisibility(8);
                this.benefitLabel.setVisibility(8);
            }

            // The divider shows when at least one of the extra-charge or unpaid rows is visible.
            this.dividerView.setVisibility(hasExtra == 0 && unpaid <= 0 ? 8 : 0);
            int showPayment;
            if (shownPlan.isDeviceChange()
                    && (shownPlan.getChangeType() == ChangeType.TYPE_RESELL || shownPlan.getChangeType() == ChangeType.TYPE_POSTPONE)) {
                showPayment = 1;
            } else {
                showPayment = 0;
            }

            if (showPayment != 0) {
                int payment = shownPlan.getPaymentAmount(true);
                // A null or non-Integer tag makes the cast throw. The payment then stays as
                // computed.
                try {
                    // the layout's tag may carry an extra amount to add
                    payment += ((Integer) this.bottomLayout.getTag()).intValue();
                } catch (Exception e) {
                }
                // A negative total shows as 0.
                int shownPayment = payment < 0 ? 0 : payment;
                ((TextView) this.bottomSheet.findViewById(2131299508)).setText(this.formatWon(shownPayment, false));
                ((TextView) this.bottomSheet.findViewById(2131299508)).setTextSize(0, this.getPanelWidth(postpone));
            }

            ((TextView) this.bottomSheet.findViewById(2131299508)).setVisibility(showPayment != 0 ? 0 : 8);
            boolean hasSubsidy;
            if (this.detailModel.getSubsidy() > 0) {
                hasSubsidy = true;
            } else {
                hasSubsidy = false;
            }

            // amountGap is settled minus required, or just settled when excludeDiscount is set. A
            // negative gap is forced to 0 except for the three listed plan types, Telink, Hello,
            // MMobile, and UMobi below 44,000. For example, 30,000 - 45,000 = -15,000 becomes 0 on
            // other carriers. The text always shows the absolute value.
            int amountGap;
            if (this.detailModel.isSelectiveContract()) {
                int settled = this.detailModel.getSettledAmount(true, false);
                int required = shownPlan.getRequiredAmount(true);
                // 18 marks an amount that cannot be checked
                if (settled != 18 && required != 18) {
                    amountGap = settled - (this.excludeDiscount ? 0 : required);
                    if (this.detailModel.getPlanType() != PlanType.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != PlanType.KT_BASIC_COURSE
                            && this.detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
                        Carrier carrier = this.plan;
                        if (carrier != Carrier.Telink && carrier != Carrier.Hello && carrier != Carrier.MMobile
                                && (carrier != Carrier.UMobi || this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true) >= 44000)
                                && amountGap < 0) {
                            amountGap = 0;
                        }
                    }

                    this.chargeText.setText(this.formatWon(Math.abs(amountGap), false));
                } else {
                    this.chargeText.setText("확인불가");
                    amountGap = 18;
                }

                String differenceText = shownPlan.describeDifference(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy);
                this.balanceText2.setText(differenceText);
            } else {
                // Non-selective contracts use a gap of 0 for the difference and exemption checks
                // below.
                amountGap = 0;
            }

            // This reuses amountGap from above and only forces balanceText2 visible when there is
            // a subsidy.
            if (this.detailModel.showsDifference()) {
                String differenceText = shownPlan.describeDifference(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy);
                if (this.detailModel.getSubsidy() > 0) {
                    this.balanceText2.setVisibility(0);
                }
                this.balanceText2.setText(differenceText);
            }

            // The row rules below run in order and later steps override earlier ones. The subsidy
            // switch and the price check at the end decide last.
            if (!this.loadingPlans && !this.detailModel.isReadOnly()) {
                if (shownPlan.isExempt(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy, this.getCalendar(), this.detailModel.getDetailInfo())) {
                    if (shownPlan.requiresNotice() && this.detailModel.isSelectiveContract()) {
                        findViewById(2131300061).setVisibility(0);
                        findViewById(2131297572).setVisibility(0);
                    } else {
                        findViewById(2131300061).setVisibility(8);
                        findViewById(2131297572).setVisibility(8);
                    }

                    findViewById(2131297569).setVisibility(8);
                    findViewById(2131297571).setVisibility(8);
                    findViewById(2131300060).setVisibility(8);
                    findViewById(2131300059).setVisibility(8);
                } else {
                    if (this.detailModel.isSelectiveContract()) {
                        if (amountGap != 18 && amountGap != 0) {
                            findViewById(2131300061).setVisibility(0);
                            findViewById(2131297572).setVisibility(0);
                        } else {
                            findViewById(2131300061).setVisibility(8);
                            findViewById(2131297572).setVisibility(8);
                        }

                        findViewById(2131297571).setVisibility(8);
                        findViewById(2131297569).setVisibility(8);
                        findViewById(2131300060).setVisibility(8);
                        findViewById(2131300059).setVisibility(8);
                    } else {
                        findViewById(2131300061).setVisibility(8);
                        findViewById(2131297572).setVisibility(8);
                    }

                    if (this.detailModel.getSubsidy() > 0) {
                        if (!this.detailModel.isSelectiveContract()) {
                            findViewById(2131300061).setVisibility(8);
                            findViewById(2131297572).setVisibility(8);
                            findViewById(2131300060).setVisibility(8);
                            findViewById(2131297569).setVisibility(8);
                            findViewById(2131300059).setVisibility(8);
                        }

                        findViewById(2131297571).setVisibility(0);
                        findViewById(2131300060).setVisibility(0);
                    } else {
                        findViewById(2131297571).setVisibility(8);
                        findViewById(2131298462).setVisibility(8);
                        this.differenceAmountText.setVisibility(8);
                    }

                    // 2131297572 and 2131297571 are never left visible together. When both are on,
                    // they and their companions are hidden and 2131297569 and 2131300059 are shown
                    // instead.
                    if (findViewById(2131297572).getVisibility() == 0 && findViewById(2131297571).getVisibility() == 0) {
                        findViewById(2131297572).setVisibility(8);
                        findViewById(2131297571).setVisibility(8);
                        findViewById(2131300061).setVisibility(8);
                        findViewById(2131300060).setVisibility(8);
                        findViewById(2131297569).setVisibility(0);
                        findViewById(2131300059).setVisibility(0);
                    }
                }

                if (this.detailModel.getSubsidy() <= 0) {
                    findViewById(2131298462).setVisibility(8);
                    this.differenceAmountText.setVisibility(8);
                } else {
                    findViewById(2131298462).setVisibility(0);
                    this.differenceAmountText.setVisibility(0);
                }

                // When the item's price is at least the current fee without VAT, all six notice
                // rows are hidden regardless of the earlier choices.
                if (current.getPrice() >= this.detailModel.getMonthlyFee(false)) {
                    findViewById(2131297572).setVisibility(8);
                    findViewById(2131297571).setVisibility(8);
                    findViewById(2131297569).setVisibility(8);
                    findViewById(2131300061).setVisibility(8);
                    findViewById(2131300060).setVisibility(8);
                    findViewById(2131300059).setVisibility(8);
                }

                ((TextView) findViewById(2131298462)).setText(PriceFormatter.format(this.presenter.getPreviousPrice(), this.detailModel.getBasePrice()) + "차액");
            }

            this.detailText19.setText(StringUtils.formatAmount(shownPlan.getTotalAmount()));
        }

        // shownPlan is null here when nothing is selected.
        this.showUsageFee(shownPlan, this.detailText13);
        this.showSpecialInfo();
        this.dateText.setVisibility(current != null ? 0 : goneVisibility);
        int minTextSize = getResources().getDimensionPixelSize(2131166484);
        // The first auto-size range uses the resource maximum. It is narrowed below once the text
        // is set.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.dateText, minTextSize, getResources().getDimensionPixelSize(2131165389), 1, 0);
        if (this.detailModel.getDetailInfo() != null) {
            DetailInfo info = this.detailModel.getDetailInfo();
            String description;
            if (info.getDescription() != null) {
                description = info.getDescription();
            } else {
                description = "";
            }

            if (!StringUtils.isBlank(info.getStartDate())) {
                String period = StringUtils.formatPeriod(info, this.getCalendar());
                // formatPeriod returns "-1" for a period that stays as is. That becomes 유지, which
                // the month rules below treat like no period.
                if (period.equals("-1")) {
                    periodText = "유지";
                } else if (StringUtils.isBlank(info.getDescription())) {
                    periodText = period + " 이후 변경 가능";
                } else {
                    periodText = period + " 이후";
                }
            }

            this.dateText.setText(!periodText.isEmpty() ? periodText + " " + description : description);
            TextView dateView = this.dateText;
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateView, minTextSize,
                    Math.max((int) dateView.getTextSize(), minTextSize + 1), 1, 0);
            if (this.detailModel != null && shownPlan != null) {
                // The cutoff is two years (Calendar.YEAR) after getCalendar(). A change date past
                // it shows a difference of 0.
                Calendar limit = this.getCalendar();
                limit.add(1, 2);
                Calendar changeDate = this.getCalendar();
                // Months added are monthOffset + 1, plus one second. For example, offset 3 from
                // the 15th moves four months and then snaps to the 1st. Offset -1 adds no months
                // and keeps the day.
                changeDate.add(2, info.getMonthOffset() + 1);
                changeDate.add(13, 1);
                if (info.getMonthOffset() != -1) {
                    changeDate.set(5, 1);
                }

                if (info.getDayOffset() != -1) {
                    // Calendar field 6 is DAY_OF_YEAR, so dayOffset adds whole days.
                    changeDate.add(6, info.getDayOffset());
                }

                if (this.detailModel.isSelectiveContract()) {
                    int settled = this.detailModel.getSettledAmount(true, false);
                    int required = shownPlan.getRequiredAmount(true);
                    boolean hasSubsidy = this.detailModel.getSubsidy() > 0;
                    int amountGap;
                    // This must match the gap rule used for chargeText above, since both write the
                    // same text.
                    if (settled != 18 && required != 18) {
                        amountGap = settled - (this.excludeDiscount ? 0 : required);
                        if (this.detailModel.getPlanType() != PlanType.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != PlanType.KT_BASIC_COURSE
                                && this.detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
                            Carrier carrier = this.plan;
                            if (carrier != Carrier.Telink && carrier != Carrier.Hello && carrier != Carrier.MMobile
                                    && (carrier != Carrier.UMobi || this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true) >= 44000)
                                    && amountGap < 0) {
                                amountGap = 0;
                            }
                        }

                        this.chargeText.setText(this.formatWon(Math.abs(amountGap), false));
                    } else {
                        this.chargeText.setText("확인불가");
                        amountGap = 18;
                    }

                    // Six months when there is no period, the period is 유지, or the plan is exempt.
                    // Otherwise 0 when the item's price reaches the current fee, else the months
                    // parsed from the period. Selective contracts always use 24 as the term.
                    int months = !periodText.equals("유지") && !periodText.isEmpty()
                            && !shownPlan.isExempt(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy, this.getCalendar(), this.detailModel.getDetailInfo())
                            ? current.getPrice() >= this.detailModel.getMonthlyFee(false) ? 0 : this.presenter.parseMonths(periodText) : 6;
                    int difference = this.presenter.calculateDifference(this.detailModel.getMonthlyFee(true), shownPlan.getMonthlyFee(true), this.detailModel.getSubsidy(), months, 24);
                    int shownDifference = changeDate.after(limit) ? 0 : difference;
                    this.differenceAmountText.setText(this.formatWon(shownDifference, false));
                } else {
                    boolean hasSubsidy = this.detailModel.getSubsidy() > 0;
                    int months;
                    if (!periodText.equals("유지") && !periodText.isEmpty()) {
                        if (!shownPlan.isExempt(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), 0, hasSubsidy, this.getCalendar(), this.detailModel.getDetailInfo())) {
                            months = current.getPrice() >= this.detailModel.getMonthlyFee(false) ? 0 : this.presenter.parseMonths(periodText);
                        } else {
                            months = 6;
                        }
                    } else if (this.detailModel.getContractMonths() == 12 && this.plan == Carrier.KT) {
                        months = 3;
                    } else {
                        months = 6;
                    }

                    int difference = this.presenter.calculateDifference(this.detailModel.getMonthlyFee(true), shownPlan.getMonthlyFee(true), this.detailModel.getSubsidy(), months, this.detailModel.getContractMonths());
                    int shownDifference = changeDate.after(limit) ? 0 : difference;
                    this.differenceAmountText.setText(this.formatWon(shownDifference, false));
                }
            }
        } else {
            // Without detail info there is no two-year cutoff, so the difference is always shown,
            // using the default months.
            MobilePlan currentPlan = this.detailModel;
            if (currentPlan != null && shownPlan != null) {
                if (currentPlan.isSelectiveContract()) {
                    int difference = this.presenter.calculateDifference(this.detailModel.getMonthlyFee(true), shownPlan.getMonthlyFee(true), this.detailModel.getSubsidy(), 6, 24);
                    this.differenceAmountText.setText(this.formatWon(difference, false));
                } else {
                    int months = this.plan == Carrier.KT && this.detailModel.getContractMonths() == 12 ? 3 : 6;
                    int difference = this.presenter.calculateDifference(this.detailModel.getMonthlyFee(true), shownPlan.getMonthlyFee(true), this.detailModel.getSubsidy(), months, this.detailModel.getContractMonths());
                    this.differenceAmountText.setText(this.formatWon(difference, false));
                }
            }

            this.dateText.setHint("변경 가능 날짜 선택");
            this.dateText.setText("");
        }

        View dividerLine = findViewById(2131298185);
        View optionView = findViewById(2131297857);
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) dividerLine.getLayoutParams();
        RelativeLayout.LayoutParams optionParams = (RelativeLayout.LayoutParams) optionView.getLayoutParams();
        // Fallback params apply when the views have none. Both widths are forced to match the
        // parent (-1) either way.
        if (dividerParams == null) {
            dividerParams = new RelativeLayout.LayoutParams(-1, getResources().getDimensionPixelSize(2131165371));
            dividerParams.leftMargin = 1;
        }

        if (optionParams == null) {
            optionParams = new RelativeLayout.LayoutParams(-1, -2);
            optionParams.addRule(3, 2131297857);
        }

        dividerParams.width = -1;
        optionParams.width = -1;
        dividerLine.setLayoutParams(dividerParams);
        optionView.setLayoutParams(optionParams);
    }
}
