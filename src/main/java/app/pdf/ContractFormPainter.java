package app.pdf;

import telecom.Carrier;
import telecom.DiscountTable;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import app.util.ConfigUtils;
import app.util.FeeCalculator;
import app.util.StringUtils;

import app.plan.DiscountMode;
import app.plan.FontConfig;
import app.plan.ItemDetail;
import app.plan.ItemRate;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import plan.PaymentType;
import app.plan.PlanOffer;

import benefit.AddonItem;

import receiptdata.FeeType;
import receiptdata.PayMethod;
import receiptdata.ReceiptData;

import subscriber.ContractPlan;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

// Fills in contract form pages: discount notices, values taken from the plan data and the payment request page.
public class ContractFormPainter extends BaseFormPage {

    private PlanOffer contract;
    private ArrayList addons;
    private ReceiptData pageSettings;
    private MobilePlan subscription;
    private NetworkType discountType;
    private final boolean showHeader = true;
    private final boolean showNotice = false;
    private boolean hasSpecialSupport;
    private boolean hasDiscountOption;
    private String addonName;
    private String deviceName;
    private String carrierPlan;
    private String planName;
    private String applicantName;
    private int billingDay;
    private int installmentMonths;
    private int contractMonths;
    private int baseAmount;
    private int discountBase;
    private int contractYears;
    private int deduction;
    private int discountPlus;
    private int monthlyDiscount1;
    private int monthlyDiscount2;
    private int cashDiscountA;
    private int cashDiscountB;
    private int cardDiscountA;
    private int cardDiscountB;
    private int accountBalance1;
    private int accountBalance2;
    private int carrierDiscount;
    private String convertedData;
    private String dateCode2;
    private String dataLimitText;
    private int insuranceFeeExtra;
    private String networkType;
    private String discountType2;
    private String dataAmount;
    private ContractPlan contractPlan;
    private int basePrice;
    private int installmentFee;
    private int basicFee;
    private int depositFee;
    private int addonCharge;
    private int addonFee;
    private int addonDiscount;
    private int existingDataLimit;
    private int baseFee;
    private int chargeTotal;
    private int cardDiscount;
    private int deviceFee;
    private int resellPrice;
    private int netFeeB;
    private int cardDiscount2;
    private int carrierFee;

    public ContractFormPainter(Context context, File outputDir, PlanOffer form, FontConfig font) {
        super(context, outputDir, font);
        this.contract = form;
        // With a null form nothing is computed, and every field keeps its default.
        if (this.contract != null) {
            initFields();
        }
    }

    private void drawDiscountNotices(PdfContentByte cb, String fontKey, MobilePlan subscription, int x, int y, int width, int lineHeight, int textSize) throws DocumentException, IOException {
        // Data booster notices are shown only for KT and LG contracts.
        boolean w1 = contract.getCarrier() == Carrier.KT || contract.getCarrier() == Carrier.LG;
        drawDiscountBlock(cb, fontKey, subscription, x, y, width, lineHeight, textSize, true, true, true, true, w1);
    }

    /**
     * Builds up to six discount notices (welfare, combined, benefit items, carrier coupon, family
     * point, data booster) and draws them as one wrapped block. Each notice appears only if its
     * flag is on and it has data to show.
     */
    private void drawDiscountBlock(PdfContentByte cb, String fontKey, MobilePlan subscription, int x, int y, int width, int lineHeight, int textSize, boolean displayCommunity, boolean displayAddon, boolean addonDiscount2, boolean carrierDiscount2, boolean booster) throws DocumentException, IOException {

        boolean displayCommunity2 = displayCommunity && !StringUtils.isBlank(subscription.getPlanCategory());
        boolean displayAddon2 = displayAddon && !StringUtils.isBlank(carrierPlan);
        boolean displayCarrier2 = addonDiscount2 && subscription.calculateBenefitDiscount(false) > 0;
        boolean displayCarrier = carrierDiscount2 && carrierDiscount > 0;
        boolean displayInsurance = insuranceFeeExtra > 0;
        boolean displayBooster = booster && subscription.hasDataBooster() && subscription.getBoosterTotal() > 0;

        if (displayCommunity2 || displayAddon2 || displayCarrier2 || displayCarrier || displayInsurance || displayBooster) {
            String communityLabel = displayCommunity2 ? "※복지할인(" + subscription.getPlanCategory() + ") 적용" : "";
            String simplifiedLabel = displayAddon2 ? "※결합할인(" + carrierPlan + ") 적용" : "";

            String addonLabel = "";
            if (displayCarrier2) {
                StringBuilder ids = new StringBuilder();
                for (AddonItem a : (ArrayList<AddonItem>) subscription.getBenefits()) {

                    String modeName = subscription.getDiscountMode().toString();
                    if (a.matches(modeName) || a.isDefault()) {
                        if (a.getAmount() > 0) {
                            if (ids.length() > 0) ids.append(", ");
                            ids.append(a.getName());
                        }
                    }
                }
                // Lists only benefit items that match the current discount mode or are defaults,
                // and only those with a positive amount.
                addonLabel = "※" + ids + " 할인 적용";
            }
            String carrierLabel = "";
            if (displayCarrier) {

                StringBuilder s = new StringBuilder();
                if (contract.getCarrier() == Carrier.SKT) {
                    s.append("※T모아 쿠폰 ");
                } else {
                    s.append("※포인트파크 ");
                }
                s.append(formatWon(carrierDiscount)).append("원 할인 적용 / ");
                s.append(contract.getCarrier() == Carrier.SKT ? "쿠폰 번호" : "할인권").append(" : ");

                if (subscription.getRentalOptions() != null) {
                    for (int i = 0; i < subscription.getRentalOptions().size(); i++) {
                        if (i > 0) s.append(", ");
                        s.append(subscription.getRentalOptions().get(i));
                    }
                }
                carrierLabel = s.toString();
            }

            String commLabel = "";
            if (displayInsurance) {
                StringBuilder s = new StringBuilder();
                s.append("※패밀리포인트 ").append(formatWon(insuranceFeeExtra)).append("원 할인 적용 / ");
                s.append("할인권 : ");
                if (subscription.getOptions() != null) {
                    for (int i = 0; i < subscription.getOptions().size(); i++) {
                        if (i > 0) s.append(", ");
                        s.append(subscription.getOptions().get(i));
                    }
                }
                commLabel = s.toString();
            }
            String addonLabel2 = "";
            if (displayBooster) {
                StringBuilder s = new StringBuilder();
                s.append("※");
                if (subscription.getDataBoosters() != null) {
                    for (int i = 0; i < subscription.getDataBoosters().length; i++) {
                        ItemRate r = subscription.getDataBoosters()[i];
                        if (r.getCount() > 0) {
                            // The builder already holds the one-character "※" prefix, so a length
                            // above 1 means a booster name was written and a comma is needed
                            // before the next one.
                            if (s.length() > 1) s.append(", ");
                            ItemDetail li = r.getItem();
                            s.append(li.getName());
                            s.append(" 요금할인 ").append(formatWon(li.getPrice() * r.getCount())).append("원");
                        }
                    }
                }
                addonLabel2 = s.toString() + " 할인 적용";
            }

            String labels[] = new String[]{communityLabel, simplifiedLabel, addonLabel, carrierLabel, commLabel, addonLabel2};
            ArrayList keys = new ArrayList();
            // Runs over all six labels; empty ones are left out, so the join below only sees
            // notices that are shown.
            for (int i = 0; i < 6; i++) {
                if (!labels[i].isEmpty()) keys.add(labels[i]);
            }

            StringBuilder text = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                if (text.length() > 0) {
                    // Chooses the separator before each label after the first. With two labels or
                    // fewer, each label gets its own line. With more than two, the carrier coupon
                    // and family point labels always start a new line, and any other label joins
                    // the previous line after ten spaces. When neither of those two labels is
                    // present, labels alternate instead: odd indexes join the line and even
                    // indexes break, so labels A, B, C give "A          B\nC".
                    if (keys.size() > 2 && (!carrierLabel.isEmpty() || !commLabel.isEmpty() || i % 2 != 0)
                            && (carrierLabel.isEmpty() || !keys.get(i).equals(carrierLabel))
                            && (commLabel.isEmpty() || !keys.get(i).equals(commLabel)))
                        text.append("          ");
                    else
                        text.append("\n");
                }
                text.append(keys.get(i));
            }

            if (text.length() > 0) {
                // The gap is at least 3, e.g. text size 8 gives 14.
                int gap = Math.max(3, textSize + 6);
                String noticeText = text.toString();
                int noticeTop = lineHeight + gap;
                // The FREE font family is drawn 5 units lower, other fonts 2.
                int yOffset = fontConfig.getFontFamily() == FontConfig.FontFamily.FREE ? 5 : 2;
                drawWrappedText(cb, noticeText, x, y, width, noticeTop + yOffset, gap, Element.ALIGN_LEFT, 6);

                // Welfare and combined discounts need proof documents, so only those two add the
                // blue follow-up line.
                if (displayCommunity2 || displayAddon2) {
                    drawNoticeLine(cb,
                            "→ 입증서류 제출 후 할인적용됩니다.(기존가입자 제외)", x, y, noticeTop + 5, lineHeight, gap, Element.ALIGN_LEFT, 6, BaseColor.BLUE);
                }
            }
        }
    }

    private String formatWon(int price) {
        // -1 is the marker for an amount that can't be shown, and it prints as "확인불가".
        if (price == -1) return "확인불가";
        return StringUtils.formatNumber(price);
    }

    private String convertDataUnit(Carrier carrier, String data) {
        if (Carrier.isMainCarrier(carrier) || carrier == Carrier.UMobi) {
            if (data.contains("MB")) {
                // MB is converted to GB rounded to two decimals, e.g. 1536 MB gives 1.5. The
                // returned text is l itself, so 1024 MB gives "1.0".
                double l = Math.round(StringUtils.parseDouble(data) / 1024 * 100) / 100.0;
                String s = l + "";
                if (s.endsWith("0")) {
                    s = s.substring(0, s.lastIndexOf("0"));
                }
                return l + "";
            } else if (data.contains("GB")) {
                return data.replace("GB", "");
            }
        } else if (carrier != Carrier.Telink) { // 데이터 단위를 MB 로 변경
            if (data.contains("GB")) {
                return formatWon((int) Math.round(StringUtils.parseDouble(data) * 1024));
            } else if (data.contains("MB")) {
                return data.replace("MB", "");
            }
        }
        return data;
    }

    private String formatPriceText(Carrier carrier, String plan, boolean freeCall) {
        if (freeCall) {
            return "T끼리 " + formatWon(StringUtils.parseInt(plan));
        } else {
            // "무제한" is passed through as text; anything else is parsed and formatted as a number.
            if (plan.equals("무제한")) {
                return plan;
            } else {
                return formatWon(StringUtils.parseInt(plan));
            }
        }
    }

    private void initFields() {
        subscription = new MobilePlan(contract.getProduct());
        // For a plan not yet subscribed, this reads the amount for the current payment type,
        // clears the type to NONE, then passes the same amount to that type's setter. The read
        // must happen before setPaymentType runs.
        if (!contract.isSubscribed() && subscription.getDataLimit() > 0 && subscription.hasPaymentMode()) {
            PaymentType payment = subscription.getPaymentType();
            int price = 0;
            if (payment == PaymentType.POINT) {
                price = subscription.getPointAmountValue();
            } else if (payment == PaymentType.CASH) {
                price = subscription.getCashAmountValue();
            } else if (payment == PaymentType.OTHER) {
                price = subscription.getOtherAmountValue();
            }
            subscription.setPaymentType(PaymentType.NONE);
            if (payment == PaymentType.POINT) {
                subscription.setPointAmount(price);
            } else if (payment == PaymentType.CASH) {
                subscription.setCashAmount(price);
            } else if (payment == PaymentType.OTHER) {
                subscription.setOtherAmount(price);
            }
            if (subscription.getSubscriptionDays() == 0) {
                subscription.setBaseAmount(24);
            }
        }

        // This calculator sees the payment amounts as they are before the reset below; fca is
        // built later, after the storage, cash and other amounts may have been zeroed, so the two
        // can report different fees.
        FeeCalculator fc = new FeeCalculator(contract.getCarrier(), subscription
                .getDiscountMode(), subscription, contract.isSubscribed(), false);
        // A non-zero total fee zeroes the storage, cash and other amounts, and everything computed
        // below from subscription uses the zeroed values.
        if (fc.getTotalFee() != 0) {
            subscription.setStorageAmount(0);
            subscription.setCashAmount(0);
            subscription.setOtherAmount(0);
        }
        hasSpecialSupport = subscription.getServiceName().contains("미구매");
        if (hasSpecialSupport && billingDay == 0) {
            subscription.setBaseAmount(0);
            subscription.setMonthlyPrice(0);
        }

        applicantName = subscription.getSubTitle();
        billingDay = subscription.getPlanPrice();
        installmentMonths = subscription.getSubscriptionDays();
        contractMonths = subscription.getDefaultLimit();
        convertedData = convertDataUnit(contract.getCarrier(), subscription.getDataText());
        dateCode2 = formatPriceText(contract.getCarrier(), subscription.getMinuteText(), false);

        int cnt = StringUtils.parseInt(subscription.getCountText());
        // A count of -1 means unlimited and prints as "무제한" instead of going through formatWon.
        dataLimitText = cnt == -1 ? "무제한" : formatWon(cnt);

        MobilePlan np = new MobilePlan(subscription);
        // Only the np object gets GONGSI mode; baseAmount is read from np.
        if (subscription.isChoiceMode()) np.setDiscountMode(DiscountMode.GONGSI);

        baseAmount = np.getMonthlyPriceValue(true, false);
        // A value of 18 is turned into -1, which formatWon prints as "확인불가" instead of a number.
        baseAmount = baseAmount == 18 ? -1 : baseAmount;

        MobilePlan nb = new MobilePlan(subscription);
        // In public-plan mode the CHOICE mode is set on nb only, and a zero base rate gives nb a
        // discount base of 24 before contractYears is read.
        if (subscription.isPublicPlan()) nb.setDiscountMode(DiscountMode.CHOICE);

        if (subscription.getBaseRate() == 0) nb.setDiscountBase(24);

        contractYears = nb.getPointDiscount(true);

        discountBase = subscription.getMonthlyPriceValue(subscription.isPublicPlan(), false);
        // Same 18 to -1 mapping as baseAmount, so the amount prints as "확인불가".
        discountBase = discountBase == 18 ? -1 : discountBase;
        deduction = subscription.getPointAmountValue();
        discountPlus = subscription.getOtherAmountValue();
        carrierDiscount = subscription.getOtherAmountTotal();
        insuranceFeeExtra = subscription.getExemptionAmount();
        addonFee = subscription.getCashAmountValue();
        addonDiscount = subscription.getCardAmount();

        carrierFee = subscription.calculateBenefitDiscount(true);
        cardDiscount2 = subscription.getPointDiscount(true);
        // Built after the resets above, so base price, total fee and deposit come from the
        // adjusted subscription.
        FeeCalculator fca = new FeeCalculator(contract.getCarrier(), subscription.getDiscountMode(), subscription, contract.isSubscribed(), false);
        // Rounds down to tens and is 0 when there are no installment months, e.g. 123,456 becomes
        // 123,450.
        basePrice = installmentMonths != 0 ? (int) (Math.floor(fca.getBasePrice() / 10f) * 10) : 0;
        if (subscription.isRentalMode() && contract.getCarrier() == Carrier.LG) {
            resellPrice = (int) (Math.floor(fca.getResellPrice() / 10f) * 10);
        }
        try {
            basicFee = installmentMonths != 0 ? fca.getTotalFee() : 0;
            // The installmentMonths check keeps the division from running with zero months;
            // integer division truncates, e.g. 1,000,000 over 24 months gives 41,666.
            installmentFee = installmentMonths != 0 ? basicFee / installmentMonths : 0;
        } catch (Exception e) {
            e.printStackTrace();
            basicFee = installmentFee = 0;
        }
        // A zero total fee means no installments, so the month count is cleared to match.
        if (basicFee == 0) installmentMonths = 0;

        installmentFee = (int) Math.round(installmentFee / 1d);
        // Base price minus the monthly installment, e.g. 50,000 - 41,666 = 8,334.
        addonCharge = basePrice - installmentFee;
        try {
            depositFee = fca.getDepositFee();
        } catch (Exception e) {
            depositFee = 0;
        }
        // True when there is no special support and no total fee, or when there are no
        // subscription days and a point, other or cash payment type is set.
        hasDiscountOption = (!hasSpecialSupport && (basicFee == 0)) || (subscription.getSubscriptionDays() == 0
                && (subscription.getPaymentType() == PaymentType.POINT || subscription.getPaymentType() == PaymentType.OTHER || subscription.getPaymentType() == PaymentType.CASH));

        if (subscription.isRentalAvailable())
            planName = subscription.getPlanSubtitle() + "(" + subscription.getMinuteText() + "+" + subscription.getCountText() + "+" + subscription.getDataText() + ")";
        else
            planName = subscription.getPlanSubtitle();

        baseFee = subscription.getPlanPayment(true);
        cardDiscount = subscription.calculateDiscountPenalty(true);
        deviceFee = subscription.calculateDetailedDiscount(true, true, false, true, true, true, true, true, true);
        discountType = subscription.getNetworkType();

        // Clamped at zero, e.g. base price 30,000 plus device fee -40,000 gives 0, not -10,000.
        chargeTotal = Math.max(0, basePrice + deviceFee);
        // resellPrice is only set for LG rental plans and is 0 otherwise, so this is then just the
        // device fee clamped at zero.
        netFeeB = Math.max(0, resellPrice + deviceFee);

        // drops the last bracketed part of the discount text
        carrierPlan = subscription.getMainDiscountText();
        if (carrierPlan.contains("(")) {
            // With "A(x)B(y)" the bracket is "(y)" and the result is "A(x)B"; replace also removes
            // any earlier copy of the same text.
            String bracket = carrierPlan.substring(carrierPlan.lastIndexOf("("), carrierPlan.lastIndexOf(")") + 1);
            carrierPlan = carrierPlan.replace(bracket, "");
        }
        addonName = subscription.getAddonName();
        deviceName = subscription.getOptionAddonTitle();
        addons = subscription.getSelectedItems();
        networkType = subscription.getTertiaryLabel();
        // Keeps the text before the first "원", e.g. "5,000원" gives "5,000"; text without "원" gives
        // "0".
        dataAmount = subscription.getQuaternaryLabel().contains("원") ? subscription.getQuaternaryLabel().substring(0, subscription.getQuaternaryLabel().indexOf("원")) : "0";
        discountType2 = subscription.getPrimaryLabel();

        contractPlan = subscription.getProductDetail();

        // Choice-mode plans with a base rate under 24 load only accountBalance2, and only for
        // plans without unlimited data; the other table values stay 0. All other plans load every
        // value from the table.
        if (subscription.isChoiceMode() && subscription.getBaseRate() < 24) {
            if (subscription.isNoUnlimitedData()) {
                accountBalance2 = new DiscountTable(contract.getProduct()).getAccountBalance(subscription.isPublicPlan(), 18);
            }
        } else {
            DiscountTable dr = new DiscountTable(contract.getProduct());
            monthlyDiscount1 = dr.getMonthlyDiscount1();
            monthlyDiscount2 = dr.getMonthlyDiscount2();
            cashDiscountA = dr.getCashDiscountA();
            cashDiscountB = dr.getCashDiscountB();
            cardDiscountA = dr.getCardDiscountA();
            cardDiscountB = dr.getCardDiscountB();
            accountBalance1 = dr.getAccountBalance(subscription.isPublicPlan(), 12);
            accountBalance2 = dr.getAccountBalance(subscription.isPublicPlan(), 18);
        }
        // Only an existing subscription carries over its data limit; new ones use 0.
        existingDataLimit = contract.isSubscribed() ? contract.getProduct().getDataLimit() : 0;
    }

    private void drawPage(String title, PdfContentByte contentByte, int i) throws DocumentException, IOException {
        if (title.contains("수납 요청서")) {
            if (pageSettings != null) {
                drawText(contentByte, pageSettings.getRequestNo(), 110, 701);
                drawText(contentByte, pageSettings.getIssueDate(), 390, 701);
                drawText(contentByte, pageSettings.getCustomerNo(), 120, 665);
                // A missing fee counts as 0 in both the total and the printed lines.
                Integer bo1 = pageSettings.getCurrentMonthFee() != null ? pageSettings.getCurrentMonthFee() : 0;
                Integer bo2 = pageSettings.getNonPaymentFee() != null ? pageSettings.getNonPaymentFee() : 0;
                Integer bo3 = pageSettings.getInstallmentFee() != null ? pageSettings.getInstallmentFee() : 0;
                Integer bo4 = pageSettings.getPenaltyFee() != null ? pageSettings.getPenaltyFee() : 0;
                Integer bo5 = pageSettings.getPrePaymentFee() != null ? pageSettings.getPrePaymentFee() : 0;
                int paymentSum = bo1 + bo2 + bo3 + bo4 + bo5;

                String display[] = new String[]{
                        "- 당월 요금 : " + StringUtils.formatNumber(bo1) + "원",
                        "- 미납 요금 : " + StringUtils.formatNumber(bo2) + "원",
                        "- 할부금 수납 : " + StringUtils.formatNumber(bo3) + "원",
                        "- 위약금 수납 : " + StringUtils.formatNumber(bo4) + "원",
                        "- 선불 충전 : " + StringUtils.formatNumber(bo5) + "원",
                };
                String total = "총 " + StringUtils.formatNumber(paymentSum) + "원";

                ArrayList result = new ArrayList();
                // Marks and lines follow the order of the fee types list, and a fee with no
                // positive amount is skipped. Result entries take the slots below in order.
                for (int x = 0; x < pageSettings.getFeeTypes().size(); x++) {
                    FeeType d = (FeeType) pageSettings.getFeeTypes().get(x);
                    if (d == FeeType.CURRENT_MONTH && bo1 > 0) {
                        drawMark(contentByte, 49, 586);
                        result.add(display[0]);
                    } else if (d == FeeType.NON_PAYMENT && bo2 > 0) {
                        drawMark(contentByte, 146, 586);
                        result.add(display[1]);
                    } else if (d == FeeType.HALBU && bo3 > 0) {
                        drawMark(contentByte, 244, 586);
                        result.add(display[2]);
                    } else if (d == FeeType.PENALTY && bo4 > 0) {
                        drawMark(contentByte, 356, 586);
                        result.add(display[3]);
                    } else if (d == FeeType.PRE_PAYMENT && bo5 > 0) {
                        drawMark(contentByte, 468, 586);
                        result.add(display[4]);
                    }
                }

                // There are five slots: three in the left column at x 35, then two in the right
                // column at x 230.
                int posX[] = new int[]{35, 35, 35, 230, 230};
                int posY[] = new int[]{450, 425, 400, 450, 425};
                for (int x = 0; x < result.size(); x++) {
                    drawTextSized(contentByte, (String) result.get(x), posX[x], posY[x], 13, Element.ALIGN_LEFT);
                }
                // The total is printed only when something is due.
                if (paymentSum > 0)
                    drawTextSized(contentByte, total, 450, 425, 13, Element.ALIGN_LEFT);

                /**납부방법 */
                if (Carrier.isSkGroup(pageSettings.getCarrier())) {
                    // Checkbox positions differ by carrier group because each group's form places
                    // its payment options at different spots.
                    if (pageSettings.getPayMethod() == PayMethod.CASH) {
                        drawMark(contentByte, 167, 350);
                    } else if (pageSettings.getPayMethod() == PayMethod.CARD) {
                        drawMark(contentByte, 248, 350);
                    } else if (pageSettings.getPayMethod() == PayMethod.SK_GIFT) {
                        drawMark(contentByte, 326, 350);
                    } else if (pageSettings.getPayMethod() == PayMethod.OK_CASHBACK) {
                        drawMark(contentByte, 439, 350);
                    }
                } else if (pageSettings.getCarrier() == Carrier.LG) {
                    if (pageSettings.getPayMethod() == PayMethod.CASH) {
                        drawMark(contentByte, 184, 350);
                    } else if (pageSettings.getPayMethod() == PayMethod.CARD) {
                        drawMark(contentByte, 280, 350);
                    } else if (pageSettings.getPayMethod() == PayMethod.POINT) {
                        drawMark(contentByte, 370, 350);
                    }
                } else {
                    if (pageSettings.getPayMethod() == PayMethod.CASH) {
                        drawMark(contentByte, 254, 350);
                    } else if (pageSettings.getPayMethod() == PayMethod.CARD) {
                        drawMark(contentByte, 370, 350);
                    }
                }

                /**카드결제 & 상품권결제 */
                if (pageSettings.getPayMethod() == PayMethod.CARD || pageSettings.getPayMethod() == PayMethod.SK_GIFT || pageSettings.getPayMethod() == PayMethod.OK_CASHBACK) {
                    // A gift certificate prints only the first number field. A card number is
                    // joined with dashes, and only when at least one part is non-blank.
                    if (pageSettings.getPayMethod() == PayMethod.SK_GIFT) {
                        drawText(contentByte, pageSettings.getCardNo1(), 130, 251);
                    } else if (!StringUtils.isBlank(pageSettings.getCardNo1() + pageSettings.getCardNo2() + pageSettings.getCardNo3() + pageSettings.getCardNo4())) {
                        drawText(contentByte, pageSettings.getCardNo1() + "-" + pageSettings.getCardNo2() + "-" + pageSettings.getCardNo3() + "-" + pageSettings.getCardNo4(), 130, 251);
                    }
                    // Non-card methods put their display name where a card payment puts the
                    // account holder.
                    if (pageSettings.getPayMethod() != PayMethod.CARD) {
                        String name = pageSettings.getPayMethod().getDisplayName();
                        drawText(contentByte, name, 130, 282);
                    }
                }
                /**카드결제 */
                if (pageSettings.getPayMethod() == PayMethod.CARD) {
                    drawText(contentByte, pageSettings.getAccountHolder(), 130, 282);
                    drawTextSized(contentByte, pageSettings.getExpiryMonth(), 515, 251, 10, Element.ALIGN_RIGHT);
                    drawTextSized(contentByte, pageSettings.getExpiryYear(), 544, 251, 10, Element.ALIGN_RIGHT);
                    if (pageSettings.getInstallmentMonths() > 0) {
                        // One installment month marks the lump-sum box and writes 0 as the month
                        // count.
                        if (pageSettings.getInstallmentMonths() == 1) {
                            drawMark(contentByte, 167, 219);
                            drawText(contentByte, "0", 310, 219);
                        } else {
                            drawMark(contentByte, 280, 219);
                            drawText(contentByte, pageSettings.getInstallmentMonths() + "", 310, 219);
                        }
                    }
                    drawText(contentByte, pageSettings.getRegisterNo(), 130, 187);
                    drawText(contentByte, pageSettings.getBankName(), 410, 187);
                }
                if (!StringUtils.isBlank(pageSettings.getMemo())) {
                    drawMark(contentByte, 27, 152);
                    drawText(contentByte, pageSettings.getMemo(), 214, 153);
                }
                drawTextSized(contentByte, ConfigUtils.getString(userInfo, "mName"), 75, 72, 7, Element.ALIGN_LEFT);
                drawTextSized(contentByte, ConfigUtils.getString(userInfo, "mTelephone"), 64, 48, 7, Element.ALIGN_LEFT);
                drawTextSized(contentByte, pageSettings.getFooter(), 87, 25, 7, Element.ALIGN_LEFT);
            }
        } else if (title.contains("중고폰") && title.contains("반납") && title.contains("동의")) { // 중고폰반납동의서
            // The site and sign date are written only on the first page, but the consent mark is
            // drawn on every page.
            if (i == 0) {
                drawTextSized(contentByte, contract.getSiteName() + " . " + contract.getSiteCity() + " . " + contract.getSiteStreet(), 95, 730, 11, Element.ALIGN_LEFT);
                drawTextSized(contentByte, contract.getSignDate(), 360, 730, 11, Element.ALIGN_LEFT);
                drawTextSized(contentByte, formatWon(contract.getProduct().getCardAmount()), 558, 688, 11, Element.ALIGN_RIGHT);
            }
            drawMark(contentByte, 102, 650);
        } else if (title.contains("삼성")) {
            title.contains("플러스");
        }
    }

}
