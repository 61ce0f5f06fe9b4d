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
import app.text.HtmlTextUtils;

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
import lookup.PlanLookup;
import app.plan.CableItem;
import plan.PeriodFee;
import app.plan.PlanCharges;
import app.plan.PlanOption;
import app.plan.PlanType;
import app.plan.JoinType;
import subscriber.BundleProduct;
import subscriber.CablePriceProvider;
import subscriber.CableProduct;
import subscriber.ContractType;
import subscriber.DiscountMessages;
import product.ChangeType;
import product.ProductInfo;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import subscriber.DiscountOrder;
import app.rate.PlanRate;
import subscriber.ExtendedPlan;
import device.Platform;
import app.plan.CartItem;
import app.plan.FormData;
import app.plan.UsageSummary;
import java.text.DateFormat;
// the split pieces' own imports (each piece imported what it used)
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;
import lookup.PlanLookup;
import app.plan.PlanCharges;
import app.plan.PlanOffer;
import app.plan.PlanOption;
import subscriber.ContractType;
import telecom.DiscountTable;
import app.util.FeeCalculator;
import telecom.DiscountTable;
import app.plan.PlanCharges;
import app.plan.PlanOffer;
import receiptdata.ReceiptData;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import telecom.DiscountTable;
import receiptdata.ReceiptData;

// Fills in contract form pages: discount notices, values taken from the plan data and the payment request page.
public class ContractFormPainter extends BaseFormPage {

    private PlanOffer contract;
    /**
     * Holds PlanOption entries, each cast when read.
     * Holds PlanOption elements. drawSktForm casts them without a check.
     */
    private ArrayList addons;
    private ReceiptData pageSettings;
    private MobilePlan subscription;
    private NetworkType discountType;
    private final boolean showHeader = true;
    private final boolean showNotice = false;
    /**
     * When set, public-plan discount boxes stay empty and the "일시납" form prints 0 months.
     */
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
    private BundleProduct bundle;
    private int supportTotal;
    private int selectiveDiscountTotal;
    private int extraCount;
    private int extraAmount;
  private int partnerCardDiscount;
  private int extraSupportPenalty;
  private int extraDiscountPenalty;
    // The KT forms' own names for the figures above (initFields sets them).
    private PlanOffer offer;
    private MobilePlan plan;
    private int monthlyInstallment;
    private int installmentPrincipal;
    private int installmentInterest;
    private int deviceDiscount;
    private int eventDiscount;
    private int planFee;
    private int paymentDiscount;
    private int monthlyPlanFee;
    private int monthlyTotal;
    private String bundleName;
    private String deviceGrade;
    private String usimType;
    private String usimFeeText;
    private boolean skipSubsidy;
    /**
     * Takes priority over installmentMonths wherever both are checked.
     */
    private boolean fullPayment;
    private String modelName;
    private int factoryPrice;
    private String dataAllowance;
    private String voiceAllowance;
    private String messageAllowance;
    private int publicSubsidy;
    private int extraSubsidy;
    private int storeDiscount;
    private int bundleDiscount;
    private int familyDiscount;
    private int selectiveDiscount;
    // The MVNO forms' own names for them.
    private PlanOffer product;
    private int otherDiscount;
    private int monthlyPrincipal;
    private int monthlyInterest;
    private int tradeInDiscount;
    private int monthlyPlanPayment;
    private String insuranceName;
    /**
     * Raw list; step() casts each element to PlanOption.
     */
    private ArrayList options;
    private String usimPayment;
    private String usimFee;
    private String joinFeeType;
    private int supportPenalty;
    private int discountPenalty;
    private int laterSupportPenalty;
    private int laterDiscountPenalty;
    private int supportRefund;
    private int discountRefund;
    /**
     * When true, public-plan discount marks are left off every form.
     */
    private boolean skipPublicDiscount;
    private int devicePrice;
    private String dataText;
    private String voiceText;
    private String smsText;
    private int supportAmount;
    private int monthlyContractDiscount;
    private int publicSupport;
    private int extraSupport;
    private int additionalDiscount;
    // The LG and SKT forms' name for addonName.
    private String deviceModel;
    private String optionName;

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
        if (!contract.isSubscribed() && subscription.getDataUsageCount() > 0 && subscription.hasPaymentType()) {
            PaymentType payment = subscription.getPaymentType();
            int price = 0;
            if (payment == PaymentType.POINT) {
                price = subscription.getPointAmount();
            } else if (payment == PaymentType.CASH) {
                price = subscription.getCashAmount();
            } else if (payment == PaymentType.OTHER) {
                price = subscription.getOtherAmount();
            }
            subscription.setPaymentType(PaymentType.NONE);
            if (payment == PaymentType.POINT) {
                subscription.setPointAmount(price);
            } else if (payment == PaymentType.CASH) {
                subscription.setCashAmount(price);
            } else if (payment == PaymentType.OTHER) {
                subscription.setOtherAmount(price);
            }
            if (subscription.getInstallmentMonths() == 0) {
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
        hasSpecialSupport = subscription.getDeviceName().contains("미구매");
        if (hasSpecialSupport && billingDay == 0) {
            subscription.setBaseAmount(0);
            subscription.setMonthlyPrice(0);
        }

        applicantName = subscription.getDeviceDisplayName();
        billingDay = subscription.getPlanPrice();
        installmentMonths = subscription.getInstallmentMonths();
        contractMonths = subscription.getLimitAmount();
        convertedData = convertDataUnit(contract.getCarrier(), subscription.getDataText());
        dateCode2 = formatPriceText(contract.getCarrier(), subscription.getMinuteText(), false);

        int cnt = StringUtils.parseInt(subscription.getCountText());
        // A count of -1 means unlimited and prints as "무제한" instead of going through formatWon.
        dataLimitText = cnt == -1 ? "무제한" : formatWon(cnt);

        MobilePlan np = new MobilePlan(subscription);
        // Only the np object gets GONGSI mode; baseAmount is read from np.
        if (subscription.isChoice()) np.setDiscountMode(DiscountMode.GONGSI);

        baseAmount = np.getSubsidy(true, false);
        // A value of 18 is turned into -1, which formatWon prints as "확인불가" instead of a number.
        baseAmount = baseAmount == 18 ? -1 : baseAmount;

        MobilePlan nb = new MobilePlan(subscription);
        // In public-plan mode the CHOICE mode is set on nb only, and a zero base rate gives nb a
        // discount base of 24 before contractYears is read.
        if (subscription.isPublicPlan()) nb.setDiscountMode(DiscountMode.CHOICE);

        if (subscription.getBaseRate() == 0) nb.setDiscountBase(24);

        contractYears = nb.getPointDiscount(true);

        discountBase = subscription.getSubsidy(subscription.isPublicPlan(), false);
        // Same 18 to -1 mapping as baseAmount, so the amount prints as "확인불가".
        discountBase = discountBase == 18 ? -1 : discountBase;
        deduction = subscription.getPointAmount();
        discountPlus = subscription.getOtherAmount();
        carrierDiscount = subscription.getOtherAmountTotal();
        insuranceFeeExtra = subscription.getExemptionAmount();
        addonFee = subscription.getCashAmount();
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
        hasDiscountOption = (!hasSpecialSupport && (basicFee == 0)) || (subscription.getInstallmentMonths() == 0
                && (subscription.getPaymentType() == PaymentType.POINT || subscription.getPaymentType() == PaymentType.OTHER || subscription.getPaymentType() == PaymentType.CASH));

        if (subscription.isPlanReduced())
            planName = subscription.getPlanDetailName() + "(" + subscription.getMinuteText() + "+" + subscription.getCountText() + "+" + subscription.getDataText() + ")";
        else
            planName = subscription.getPlanDetailName();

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
        if (subscription.isChoice() && subscription.getDiscountBase() < 24) {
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
        existingDataLimit = contract.isSubscribed() ? contract.getProduct().getDataUsageCount() : 0;

        // The KT and MVNO forms also show the partner card (제휴카드) discount, the bundle the line joins
        // through the cart's wired plan, the subsidy and choice totals, and what the extra
        // subsidy and the benefit discounts cost back after 12 months.
        partnerCardDiscount = subscription.getCardOption().getAmount();
        bundle = contract.getExtra() != null && contract.getExtra().getContractPlan() instanceof BundleProduct
                ? (BundleProduct) contract.getExtra().getContractPlan() : null;
        supportTotal = Math.max(0, discountBase) + deduction;
        selectiveDiscountTotal = cardDiscount2 * subscription.getDiscountBase();
        int contractLength = Math.max(1, subscription.getDiscountBase());
        extraSupportPenalty = deduction * Math.max(0, contractLength - 12) / contractLength;
        extraDiscountPenalty = new DiscountTable(contract.getProduct()).getAddonPart();

        // The KT, MVNO, LG and SKT pieces read the same offer, plan and figures under their own names.
        offer = contract;
        product = contract;
        plan = subscription;
        modelName = applicantName;
        deviceGrade = addonName;
        deviceModel = addonName;
        optionName = addonName;
        insuranceName = addonName;
        usimType = networkType;
        usimPayment = networkType;
        usimFeeText = dataAmount;
        usimFee = dataAmount;
        joinFeeType = discountType2;
        bundleName = carrierPlan;
        dataAllowance = dataText = convertedData;
        voiceAllowance = voiceText = dateCode2;
        messageAllowance = smsText = dataLimitText;
        factoryPrice = devicePrice = billingDay;
        publicSubsidy = publicSupport = supportAmount = discountBase;
        extraSubsidy = extraSupport = deduction;
        selectiveDiscount = monthlyContractDiscount = cardDiscount2;
        planFee = baseFee;
        monthlyPlanFee = monthlyPlanPayment = deviceFee;
        paymentDiscount = additionalDiscount = cardDiscount;
        eventDiscount = otherDiscount = addonFee;
        deviceDiscount = tradeInDiscount = addonDiscount;
        storeDiscount = discountPlus;
        bundleDiscount = carrierFee;
        familyDiscount = insuranceFeeExtra;
        installmentPrincipal = basicFee;
        monthlyInstallment = basePrice;
        monthlyPrincipal = installmentFee;
        monthlyInterest = addonCharge;
        installmentInterest = depositFee;
        monthlyTotal = chargeTotal;
        skipSubsidy = skipPublicDiscount = hasSpecialSupport;
        fullPayment = hasDiscountOption;
        supportRefund = monthlyDiscount1;
        discountRefund = monthlyDiscount2;
        supportPenalty = cashDiscountA;
        discountPenalty = cardDiscountA;
        laterSupportPenalty = cashDiscountB;
        laterDiscountPenalty = cardDiscountB;
        options = addons;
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
                if (Carrier.isSktGroup(pageSettings.getCarrier())) {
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
                drawTextSized(contentByte, ConfigUtils.getValue(userInfo, "mName"), 75, 72, 7, Element.ALIGN_LEFT);
                drawTextSized(contentByte, ConfigUtils.getValue(userInfo, "mTelephone"), 64, 48, 7, Element.ALIGN_LEFT);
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

/**
 * Paints offer values onto pre-printed contract PDF pages at fixed coordinates. These are iText
 * user-space points, measured from the lower-left corner of the page.
 */
    /**
     * str is the form title, matched by keywords, and i is the zero-based page index within that
     * form. The first matching branch wins, so the order matters where keyword sets overlap. Most
     * forms draw only on page 0.
     */
    private void drawFormPage(String str, PdfContentByte contentCube, int i) throws DocumentException, IOException {
        // Titles containing "구독" fall through to the subscription branches further down.
        if (str.contains("서비스") && str.contains("신청") && !str.contains("구독")) {
            if (i == 0) {
                drawText(contentCube, offer.phoneNumber(), 397, 791, 7, Element.ALIGN_LEFT);
                if (str.contains("성인")) {
                    drawMark(contentCube, 502, 774);
                } else if (str.contains("청소년")) {
                    drawMark(contentCube, 502, 768);
                }

                // New and number-port subscriptions share one box, and plan changes use the other.
                if (contract.getSubscriptionKind() == JoinType.NEW || contract.getSubscriptionKind() == JoinType.MNP) {
                    drawMark(contentCube, 363, 772);
                } else if (contract.getSubscriptionKind() == JoinType.CHANGE) {
                    drawMark(contentCube, 363, 764);
                }

                // 결합상품 종류
                if (!StringUtils.isEmpty(bundleName)) {
                    // This classifies the bundle as one of: total, flat or home bundle; premium
                    // single; "무선" bundle; or any other bundle, written as free text.
                    if (bundleName.contains("총액") || DiscountMessages.isTotalBundle(bundleName)
                            || DiscountMessages.isFlatBundle(bundleName) || DiscountMessages.isHomeBundle(bundleName)
                    ) {
                        if (bundleName.contains("케이블")) {
                            drawMark(contentCube, 129, 654);
                            drawText(contentCube, bundleName, 157, 655, 7, Element.ALIGN_LEFT);

                            // Only the first cable item's name is printed.
                            if (bundle != null && bundle instanceof CableProduct) {
                                CableItem cableItem = ((CableProduct) bundle).getItems()[0];
                                if (cableItem != null) {
                                    drawText(contentCube, cableItem.name(), 274, 655, 8, Element.ALIGN_LEFT);
                                }
                            }
                        } else {
                            // In this branch the bundle is expected to be a non-null
                            // CablePriceProvider. The name test does not check the type before the
                            // cast.
                            ContractType cableType = ((CablePriceProvider) bundle).contractType(true);

                            if (DiscountMessages.isHomeBundle(bundleName)) {
                                drawMark(contentCube, 155, 673);
                            }

                            // The shared-bundle box is marked for shared bundle codes. It is also
                            // marked for home bundles whose contract type is ALL, CHOICE or
                            // CONTRIBUTE, so a home bundle can carry marks at both 155 and 229.
                            if (DiscountMessages.isSharedBundle(bundle.code())
                                    || (DiscountMessages.isHomeBundle(bundleName) && (cableType == ContractType.ALL || cableType == ContractType.CHOICE || cableType == ContractType.CONTRIBUTE))
                            ) {
                                drawMark(contentCube, 229, 673);
                            }

                            if (cableType == ContractType.ALL) {
                                drawMark(contentCube, 258, 673);
                            } else if (cableType == ContractType.CONTRIBUTE) {
                                drawMark(contentCube, 284, 673);
                            } else if (cableType == ContractType.CHOICE) {
                                drawMark(contentCube, 304, 673);
                            } else if (cableType == ContractType.FLAT_RATE) {
                                drawMark(contentCube, 203, 673);
                            } else if (cableType == ContractType.PREMIUM_ALL || cableType == ContractType.PREMIUM_CONTRIBUTE || cableType == ContractType.PREMIUM_FLAT_RATE) {
                                drawMark(contentCube, 329, 673);
                                if (cableType == ContractType.PREMIUM_ALL) {
                                    drawMark(contentCube, 395, 673);
                                } else if (cableType == ContractType.PREMIUM_CONTRIBUTE) {
                                    drawMark(contentCube, 432, 673);
                                } else {
                                    drawMark(contentCube, 371, 673);
                                }

                                drawMark(contentCube, 129, 654);
                                drawText(contentCube, ((CablePriceProvider) bundle).isMobile() ? "모바일" : "인터넷", 157, 655, 7, Element.ALIGN_LEFT);

                                if (((CablePriceProvider) bundle).extras().size() > 0) {
                                    drawMark(contentCube, 465, 673);
                                }
                            }
                        }
                        // Every total, flat or home bundle also marks this box, and so does a
                        // premium single bundle.
                        drawMark(contentCube, 129, 632);
                    } else if (bundleName.contains("프리미엄") && bundleName.contains("싱글")) {
                        drawMark(contentCube, 498, 673);
                        drawMark(contentCube, 129, 632);
                    } else if (bundleName.contains("무선")) {
                        drawMark(contentCube, 129, 664);
                        if (bundleName.contains("가족")) {
                            drawMark(contentCube, 157, 664);
                        } else if (bundleName.contains("Y끼리")) {
                            drawMark(contentCube, 179, 664);
                        } else if (bundleName.contains("친구")) {
                            drawMark(contentCube, 196, 664);
                        }
                    } else {
                        drawMark(contentCube, 129, 654);
                        drawText(contentCube, bundleName, 157, 655, 7, Element.ALIGN_LEFT);
                    }
                }

                // 결합 회선 표시
                if (!StringUtils.isEmpty(bundleName)) {
                    // "뭉치면" bundles get no line-row marks.
                    if (!bundleName.contains("뭉치면")) {
                        int[] y;
                        // Total bundles that are not cable get ten line rows, and all others get
                        // five. The rows step down by 7 or 8 points (647, 640, 633, 625, ...), and
                        // j indexes both y and bundle.line(j).
                        if (bundleName.contains("총액") && !bundleName.contains("케이블")) {
                            y = new int[]{647, 640, 633, 625, 618, 611, 603, 596, 589, 582};
                        } else {
                            y = new int[]{647, 640, 633, 625, 618};
                        }

                        for (int j = 0; j < y.length; j++) {
                            // For TYPE_NORMAL bundles, only row 0 is marked, and only when the
                            // name has both "프리미엄" and "싱글결합". Other bundle types skip any row
                            // whose line is missing or has an empty phone number, then apply the
                            // contract-type rule below.
                            if (DiscountMessages.bundleType(bundleName) == DiscountMessages.TYPE_NORMAL) {
                                if (!bundleName.contains("프리미엄") || !bundleName.contains("싱글결합") || j != 0) continue;
                            } else {
                                if (bundle == null || bundle.line(j) == null || StringUtils.isEmpty(bundle.line(j).phoneNumber())) continue;

                                ContractType cableType;
                                // Cable-price bundles report their type through
                                // contractType(true), and other bundles use contractType().
                                if (bundle instanceof CablePriceProvider) {
                                    cableType = ((CablePriceProvider) bundle).contractType(true);
                                } else {
                                    cableType = bundle.contractType();
                                }

                                if (cableType == ContractType.CHOICE) {
                                    // A CHOICE bundle marks only the row whose index equals
                                    // selectedLine(), so at most one row is marked.
                                    if (bundle.selectedLine() != j) continue;
                                } else if (cableType != ContractType.PREMIUM_ALL && cableType != ContractType.PREMIUM_CONTRIBUTE || j != 0) {
                                    continue;
                                }
                            }
                            drawMark(contentCube, 362, y[j]);
                        }
                    }

                    // "무선" bundles mark the second box, and every other non-empty bundle marks the
                    // first.
                    if (bundleName.contains("무선")) {
                        drawMark(contentCube, 168, 571);
                    } else {
                        drawMark(contentCube, 129, 571);
                    }
                }

                // Welfare marks are drawn only on titles without "결합". "장애" and "유공자" are skipped
                // when "단체" is present, and the first matching category wins.
                if (!str.contains("결합")) {

                    String tmpStr = plan.welfareType();
                    if (!StringUtils.isEmpty(tmpStr)) {
                        if (tmpStr.contains("장애") && !tmpStr.contains("단체")) {
                            drawMark(contentCube, 145, 461);
                        } else if (tmpStr.contains("유공자") && !tmpStr.contains("단체")) {
                            drawMark(contentCube, 192, 461);
                        } else if (tmpStr.contains("생계") || tmpStr.contains("의료")) {
                            drawMark(contentCube, 243, 461);
                        } else if (tmpStr.contains("주거") || tmpStr.contains("교육")) {
                            drawMark(contentCube, 294, 461);
                        } else if (tmpStr.contains("차상위")) {
                            drawMark(contentCube, 345, 461);
                        } else if (tmpStr.contains("기초") && tmpStr.contains("연금")) {
                            drawMark(contentCube, 396, 461);
                        }
                    }
                }

                // Year and month carry a trailing "." and are right-aligned, so the dot sits
                // against each field's right edge.
                drawText(contentCube, offer.year() + ".", 96, 74, 7, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month() + ".", 123, 74, 7, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 154, 74, 7, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.customerName(), 67, 62, 7, Element.ALIGN_LEFT);
            }
        } else if (str.contains("성인") && str.contains("무선") && str.contains("신청")) {
            if (i == 0) {
                drawDiscountNotices(contentCube, str, plan, 41, 500, 849, 808, 0);

                // A "미구매" device status takes precedence over the subscription note, and the
                // membership note is appended after either one. Example result: "<subscription>
                // 적용, <membership>(멤버십) 가입".
                StringBuilder card = new StringBuilder();
                if (plan.deviceStatus().contains("미구매")) {
                    card.append(plan.deviceStatusNote());
                    // " 개통" is added after the status note unless activationNote already contains
                    // "개통".
                    if (!plan.activationNote().contains("개통")) {
                        card.append(" 개통");
                    }
                } else if (plan.hasSubscription() && plan.subscription() != null) {
                    card.append(plan.subscriptionName());
                    card.append(" 적용");
                }
                if (plan.membershipFee() > 0) {
                    // ", " is inserted only when an earlier note exists, so the text never starts
                    // with a separator.
                    if (card.length() > 0) {
                        card.append(", ");
                    }
                    card.append(PlanCharges.ChargeCalculator.membershipName(offer.carrier()));
                    card.append("(멤버십) 가입");
                }

                // Nothing is drawn when no note was built.
                if (card.length() > 0) drawText(contentCube, "※ " + card.toString(), 235, 792, 10, Element.ALIGN_LEFT);

                drawText(contentCube, offer.phoneNumber(), 273, 757, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 347, 757, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 405, 757, 8, Element.ALIGN_CENTER);

                //신청구분
                if (JoinType.NEW == contract.getSubscriptionKind()) {
                    drawMark(contentCube, 437, 761);
                } else if (JoinType.MNP == contract.getSubscriptionKind()) {
                    drawMark(contentCube, 461, 761);
                }
                if (plan.hasSubscription() && (plan.subscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT || plan.subscriptionType() == ChangeType.TYPE_SUBSCRIPT)) {
                    drawMark(contentCube, 514, 754);
                }

                // The model detail is appended in parentheses when present, e.g.
                // "<model>(<detail>)". drawTextBlock wraps it inside the cell.
                StringBuilder infomation = new StringBuilder(modelName);
                if (!StringUtils.isEmpty(offer.modelDetail())) {
                    infomation.append("(");
                    infomation.append(offer.modelDetail());
                    infomation.append(")");
                }
                drawTextBlock(contentCube, infomation.toString(), 134, 206, 752, 722, 6, Element.ALIGN_CENTER, 5);

                drawText(contentCube, offer.serialNumber(), 278, 734, 8, Element.ALIGN_CENTER);

                // The selective discount total is always 24 monthly discounts, whatever
                // contractMonths is. For example, 12,500 per month prints 300,000.
                drawText(contentCube, formatWon(selectiveDiscount * 24), 196, 699, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(publicSubsidy), 307, 708, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(extraSubsidy), 307, 696, 5, Element.ALIGN_RIGHT);
                // This sum matches the subsidy total printed again in the fee section.
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 307, 687, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, dataAllowance, 456, 736, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, voiceAllowance, 494, 736, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, messageAllowance, 535, 736, 5, Element.ALIGN_RIGHT);
                //요금제
                drawText(contentCube, planName, 482, 718, 5, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(planFee), 533, 709, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(selectiveDiscount), 533, 698, 5, Element.ALIGN_RIGHT);
                // The net plan fee is planFee - selectiveDiscount - paymentDiscount. For example,
                // 69,000 - 17,250 - 0 = 51,750. The same expression is added to every monthly
                // total further down.
                drawText(contentCube, formatWon(planFee - selectiveDiscount - paymentDiscount), 533, 688, 5, Element.ALIGN_RIGHT);

                // With DiscountMode.NONE neither discount box is marked. A device-subsidy plan
                // marks the subsidy boxes unless skipSubsidy is set. Otherwise the selective boxes
                // are marked only for a positive contractMonths.
                if (plan.discountMode() != DiscountMode.NONE) {
                    if (plan.usesDeviceSubsidy()) {
                        if (!skipSubsidy) {
                            drawMark(contentCube, 235, 719);
                            drawMark(contentCube, 339, 672);
                        }
                    } else {
                        if (plan.contractMonths() > 0) {
                            drawMark(contentCube, 128, 719);
                            drawMark(contentCube, 266, 672);
                        }
                    }
                }

                // Exactly one payment box is marked, and only for full payment or a positive
                // principal. Precedence runs: a "미리보상" subscription first, then full payment, then
                // any device, store, event, card or extra discount, then the plain box.
                if (fullPayment || installmentPrincipal > 0) {
                    if (plan.hasSubscription() && (plan.subscriptionName().contains("미리보상"))) {
                        drawMark(contentCube, 315, 662);
                    } else if (fullPayment) {
                        drawMark(contentCube, 217, 662);
                    } else if (addonFee > 0 || addonDiscount > 0 || discountPlus > 0 || deduction > 0 || partnerCardDiscount > 0) {
                        drawMark(contentCube, 277, 662);
                    } else {
                        drawMark(contentCube, 246, 662);
                    }
                }

                // 요금정보
                drawText(contentCube, formatWon(factoryPrice), 111, 625, 8, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 170, 625, 8, Element.ALIGN_CENTER);

                drawText(contentCube, formatWon(addonDiscount + discountPlus + addonFee + partnerCardDiscount), 307, 636, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(carrierDiscount + insuranceFeeExtra), 307, 629, 5, Element.ALIGN_RIGHT);

                // Percent-unit subscriptions convert the percentage to an amount on baseAmount,
                // truncated toward zero. For example, 1,000,000 at 30 gives 300,000. Other units
                // use subscriptionDiscount() as the amount. plan.subscription() is read only when
                // hasSubscription() is true, because && short-circuits.
                int miriPuncut = plan.hasSubscription() && plan.subscription().discountUnit() == ProductInfo.DiscountUnit.PERCENT ? (int) (plan.baseAmount() * (plan.subscriptionDiscount() / 100.f)) : plan.subscriptionDiscount();
                // The prepaid-compensation amount counts only for POSTPONE_SUBSCRIPT and
                // SUBSCRIPT. For any other type it is 0, and it is left out of the total discount
                // drawn below.
                int miriCharge = (plan.hasSubscription() && (plan.subscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT || plan.subscriptionType() == ChangeType.TYPE_SUBSCRIPT)) ? miriPuncut : 0;
                drawText(contentCube, formatWon(miriCharge), 307, 622, 5, Element.ALIGN_RIGHT);

                // The total discount is the device, store, bundle, family, subscription, event and
                // card amounts added together. The subscription part is miriCharge, which can be
                // 0.
                drawText(contentCube, formatWon(addonDiscount + discountPlus + carrierDiscount + insuranceFeeExtra + miriCharge + addonFee + partnerCardDiscount), 307, 614, 5, Element.ALIGN_RIGHT);

                // A "미리보상" subscription shows its switch month and first-period interest in place
                // of the installment months and interest.
                if (plan.hasSubscription() && (plan.subscriptionName().contains("미리보상"))) {

                    drawText(contentCube, "" + plan.subscription().switchMonth(), 129, 593, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) plan.feeSchedule().firstPeriod().interest()), 225, 593, 6, Element.ALIGN_CENTER);
                } else {
                    drawText(contentCube, "" + installmentMonths, 129, 593, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon(installmentInterest), 225, 593, 6, Element.ALIGN_CENTER);
                }

                // 미리보상정보
                if (plan.feeSchedule().firstPeriod() != null && plan.feeSchedule().secondPeriod() != null) {

                    FeeCalculator fc = new FeeCalculator(plan.carrier(), plan.discountMode(), plan);

                    PeriodFee firstPenalty = fc.firstPeriod();
                    PeriodFee endPenalty = fc.secondPeriod();

                    // The monthly fee is floored to 10 won, so 33,458 becomes 33,450. endFee below
                    // is rounded the same way.
                    int firstFee = (int) (Math.floor(fc.firstMonthlyFee() / 10.0f) * 10.0);

                    drawText(contentCube, plan.subscription().switchMonth() == 0 ? "0" : "1", 435, 648, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, "" + plan.subscription().switchMonth(), 454, 648, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) firstPenalty.principal()), 450, 637, 4, Element.ALIGN_RIGHT);
                    drawText(contentCube, "" + plan.subscription().switchMonth(), 466, 636, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) firstPenalty.interest()), 474, 623, 6, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(firstFee), 474, 609, 8, Element.ALIGN_RIGHT);
                    // The monthly total is the rounded installment plus the net plan fee (planFee
                    // - selectiveDiscount - paymentDiscount).
                    drawText(contentCube, formatWon(firstFee + (planFee - selectiveDiscount - paymentDiscount)), 474, 597, 8, Element.ALIGN_RIGHT);

                    int endFee = (int) (Math.floor(fc.secondMonthlyFee() / 10.0f) * 10.0);

                    drawText(contentCube, "" + (plan.subscription().switchMonth() + 1), 497, 648, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, "" + plan.subscription().totalMonths(), 515, 648, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) endPenalty.principal()), 509, 637, 4, Element.ALIGN_RIGHT);
                    drawText(contentCube, "" + (plan.subscription().totalMonths() - plan.subscription().switchMonth()), 525, 636, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) endPenalty.interest()), 532, 623, 6, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(endFee), 532, 609, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(endFee + (planFee - selectiveDiscount - paymentDiscount)), 532, 597, 8, Element.ALIGN_RIGHT);

                } else {
                    // Without a two-period schedule, the whole installment is shown as one period
                    // from month 1 to installmentMonths.
                    drawText(contentCube, "1", 435, 648, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, "" + installmentMonths, 454, 648, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon(installmentPrincipal), 450, 637, 4, Element.ALIGN_RIGHT);
                    drawText(contentCube, "" + installmentMonths, 466, 636, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon(installmentInterest), 474, 623, 6, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(monthlyInstallment), 474, 609, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(monthlyInstallment + (planFee - selectiveDiscount - paymentDiscount)), 474, 597, 8, Element.ALIGN_RIGHT);
                }

                // A selective contract with zero months is labelled "(무약정)" after the plan name.
                boolean restPlan = subscription.isChoice() && subscription.getDiscountBase() == 0;

                drawText(contentCube, planName + (restPlan ? "(무약정)" : ""), 162, 475, 7, Element.ALIGN_LEFT);
                drawText(contentCube, deviceGrade, 162, 458, 7, Element.ALIGN_LEFT);

                String etcText = offer.addonText();
                // The "Y군인" note is prefixed to the addon text, and ", " is added only when that
                // text is non-empty. length() needs addonText() to be non-null.
                if (plan.hasDiscount("Y군인")) {
                    etcText = "Y군인 요금할인" + (etcText.length() > 0 ? ", " + etcText : "");
                }

                // Text over 20 characters drops from size 7 to size 6 to fit the wrapped box.
                drawWrappedText(contentCube, etcText, 405, 545, 502, 452, etcText.length() > 20 ? 6 : 7, Element.ALIGN_LEFT);

                // Each addon's own rate is replaced by the first PlanLookup rate for this plan and
                // addon code, if one exists. The sum is printed only when the offer's addon text
                // is non-empty. The addons list must hold PlanOption items for this cast.
                if (!StringUtils.isEmpty(offer.addonText())) {
                    int selectedRate = 0;
                    for (PlanOption addonItem : (ArrayList<PlanOption>) addons) {
                        int rate = addonItem.getRank();

                        List planRateList = PlanLookup.find(subscription.getPlanCode(), addonItem.getTags());
                        if (!planRateList.isEmpty()) {
                            rate = ((PlanRate) planRateList.get(0)).rate();
                        }
                        selectedRate += rate;
                    }
                    drawText(contentCube, formatWon(selectedRate), 475, 462, 7, Element.ALIGN_RIGHT);
                }

                // The mark is inclusive at 89,000 after the commitment discount. For example,
                // 100,000 - 11,000 = 89,000 is marked, and 88,990 is not.
                if (plan.planFee(true) - plan.commitmentDiscount(true) >= 89000) {
                    drawMark(contentCube, 406, 438);
                }

                // 글꼴 설정에 따라 특이사항 시작 위치 조정
                int lineHeight = 0;
                if (fontConfig.getFontSize() == FontConfig.FontSize.SMALL) {
                    if (fontConfig.getFontFamily() == FontConfig.FontFamily.FREE) {
                        lineHeight = 427;
                    } else {
                        lineHeight = 428;
                    }
                } else {
                    if (fontConfig.getFontFamily() == FontConfig.FontFamily.FREE && fontConfig.getFontSize() == FontConfig.FontSize.BIG) {
                        lineHeight = 428;
                    } else {
                        lineHeight = 430;
                    }
                }

                drawTextBlock(contentCube, offer.remarks(), 227, 305, lineHeight, 403, 7, Element.ALIGN_LEFT, 4); //특이사항

                //개통유형
                if (usimType.toUpperCase().contains("ESIM")) {
                    drawMark(contentCube, 307, 421);
                    int chargeY = 2750;
                    if (usimType.toUpperCase().contains("NANO") || usimType.contains("기존")) {
                        drawMark(contentCube, 162, 421);
                        if (usimType.toUpperCase().contains("NANO") && usimType.contains("선납")) {
                            drawMark(contentCube, 406, 426);
                            chargeY = 2750;
                        } else if (usimType.toUpperCase().contains("NANO") && usimType.contains("후납")) {
                            drawMark(contentCube, 431, 426);
                            chargeY = 2750 + 7700;

                        }
                    }
                    drawMark(contentCube, 431, 426);
                    drawText(contentCube, formatWon(chargeY), 530, 415, 7, Element.ALIGN_RIGHT);
                } else if (usimType.contains("기존") || (usimType.contains("선납") || usimType.contains("후납")) && usimType.toUpperCase().contains("NANO")) {
                    drawMark(contentCube, 162, 421);
                    if (usimType.contains("선납")) {
                        drawMark(contentCube, 406, 426);
                    } else if (usimType.contains("후납")) {
                        drawMark(contentCube, 431, 426);
                        // For non-eSIM postpaid, the fee is printed from usimFeeText as given
                        // rather than from a computed amount.
                        drawText(contentCube, usimFeeText, 530, 415, 7, Element.ALIGN_RIGHT);
                    }

                }

                // The two known carriers are matched by exact display name. Any other non-empty
                // name marks the third box and is written beside it. equals() needs
                // previousCarrier() to be non-null.
                if (offer.previousCarrier().equals(Carrier.SKT.displayName())) {
                    drawMark(contentCube, 402, 300);
                } else if (offer.previousCarrier().equals(Carrier.LG.displayName())) {
                    drawMark(contentCube, 426, 300);
                } else if (!StringUtils.isEmpty(offer.previousCarrier())) {
                    drawMark(contentCube, 458, 300);
                    drawText(contentCube, offer.previousCarrier(), 492, 300, 8, Element.ALIGN_LEFT);
                }

                //일자
                drawText(contentCube, offer.year() + ".", 80, 52, 9, Element.ALIGN_LEFT);
                drawText(contentCube, offer.month() + ".", 116, 52, 9, Element.ALIGN_LEFT);
                drawText(contentCube, offer.day(), 140, 52, 9, Element.ALIGN_LEFT);

            }

        } else if (str.contains("청소년")
                && (str.contains("신규") || str.contains("무선") || str.contains("가입")) && str.contains("신청")) {
            // The adult form is tested first, so this branch sees only titles that did not match
            // it.
            if (i == 0) {
                drawDiscountNotices(contentCube, str, plan, 41, 560, 840, 807, 0);

                StringBuilder card = new StringBuilder();
                if (plan.deviceStatus().contains("미구매")) {
                    card.append(plan.deviceStatusNote());
                } else if (plan.hasSubscription() && plan.subscription() != null) {
                    card.append(plan.subscriptionName());
                    card.append(" 적용");
                }
                if (plan.membershipFee() > 0) {
                    if (card.length() > 0)
                        card.append(", ");

                    card.append(PlanCharges.ChargeCalculator.membershipName(offer.carrier()));
                    card.append("(멤버십) 가입");
                }

                // The note font drops from 10 to 7 once the "우리아이" text is appended, because that
                // text is long.
                int fontSize = 10;
                if (plan.addons() != null) {
                    for (int k = 0; k < plan.addons().size(); k++) {
                        AddonItem aaItem = (AddonItem) plan.addons().get(k);
                        // Only the first "우리아이" addon with a positive discount that applies to the
                        // current discount mode is used; break stops the scan.
                        if (aaItem.name().contains("우리아이") && aaItem.discount() > 0) {
                            if (aaItem.appliesTo(plan.discountMode().toString())) {
                                fontSize = 7;

                                if (card.length() > 0) card.append(", ");
                                card.append("우리아이 할인혜택 ");
                                card.append(StringUtils.formatNumber(plan.addonDiscount(k, true), false));
                                // The run of spaces leaves an empty gap inside the parentheses on
                                // the printed page.
                                card.append(" 할인 적용 (가족회선 :                       )");
                                break;
                            }
                        }
                    }
                }

                if (card.length() > 0) drawText(contentCube, "※ " + card.toString(), 150, 795, fontSize, Element.ALIGN_LEFT);

                drawText(contentCube, offer.phoneNumber(), 285, 749, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 353, 749, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 410, 749, 8, Element.ALIGN_CENTER);

                //신청구분
                if (JoinType.NEW == contract.getSubscriptionKind()) {
                    drawMark(contentCube, 440, 752);
                } else if (JoinType.MNP == contract.getSubscriptionKind()) {
                    drawMark(contentCube, 464, 752);
                }
                if (plan.hasSubscription() && (plan.subscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT || plan.subscriptionType() == ChangeType.TYPE_SUBSCRIPT)) {
                    drawMark(contentCube, 515, 747);
                }

                StringBuilder infomation = new StringBuilder(modelName);
                if (!StringUtils.isEmpty(offer.modelDetail())) {
                    infomation.append("(");
                    infomation.append(offer.modelDetail());
                    infomation.append(")");
                }
                drawTextBlock(contentCube, infomation.toString(), 138, 208, 743, 712, 6, Element.ALIGN_CENTER, 5);

                drawText(contentCube, offer.serialNumber(), 254, 724, 8, Element.ALIGN_LEFT);

                // This form repeats the adult form's amounts at its own coordinates.
                drawText(contentCube, formatWon(selectiveDiscount * 24), 201, 687, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(publicSubsidy), 312, 696, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(extraSubsidy), 312, 685, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 312, 676, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, dataAllowance, 457, 726, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, voiceAllowance, 496, 726, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, messageAllowance, 535, 726, 5, Element.ALIGN_RIGHT);
                //요금제
                drawText(contentCube, planName, 482, 708, 5, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(planFee), 533, 698, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(selectiveDiscount), 533, 687, 5, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(planFee - selectiveDiscount - paymentDiscount), 533, 676, 5, Element.ALIGN_RIGHT);

                if (plan.discountMode() != DiscountMode.NONE) {
                    if (plan.usesDeviceSubsidy()) {
                        if (!skipSubsidy) {
                            drawMark(contentCube, 240, 709);
                            drawMark(contentCube, 330, 659);
                        }
                    } else {
                        if (plan.contractMonths() > 0) {
                            drawMark(contentCube, 135, 709);
                            drawMark(contentCube, 259, 659);
                        }
                    }
                }

                if (fullPayment || installmentPrincipal > 0) {
                    if (plan.hasSubscription() && (plan.subscriptionName().contains("미리보상"))) {
                        drawMark(contentCube, 313, 648);
                    } else if (fullPayment) {
                        drawMark(contentCube, 220, 648);
                    } else if (addonFee > 0 || addonDiscount > 0 || discountPlus > 0 || deduction > 0 || partnerCardDiscount > 0) {
                        drawMark(contentCube, 274, 648);
                    } else {
                        drawMark(contentCube, 246, 648);
                    }
                }

                // 요금정보
                drawText(contentCube, formatWon(factoryPrice), 121, 610, 8, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 176, 610, 8, Element.ALIGN_CENTER);

                drawText(contentCube, formatWon(addonDiscount + discountPlus + addonFee + partnerCardDiscount), 312, 622, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(carrierDiscount + insuranceFeeExtra), 312, 614, 5, Element.ALIGN_RIGHT);

                int miriPuncut = plan.hasSubscription() && plan.subscription().discountUnit() == ProductInfo.DiscountUnit.PERCENT ? (int) (plan.baseAmount() * (plan.subscriptionDiscount() / 100.f)) : plan.subscriptionDiscount();
                int miriCharge = (plan.hasSubscription() && (plan.subscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT || plan.subscriptionType() == ChangeType.TYPE_SUBSCRIPT)) ? miriPuncut : 0;
                drawText(contentCube, formatWon(miriCharge), 312, 606, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(addonDiscount + discountPlus + addonFee + carrierDiscount + insuranceFeeExtra + miriCharge + partnerCardDiscount), 312, 599, 5, Element.ALIGN_RIGHT);

                if (plan.hasSubscription() && (plan.subscriptionName().contains("미리보상"))) {

                    drawText(contentCube, "" + plan.subscription().switchMonth(), 139, 577, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) plan.feeSchedule().firstPeriod().interest()), 230, 577, 6, Element.ALIGN_CENTER);
                } else {
                    drawText(contentCube, "" + installmentMonths, 139, 577, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon(installmentInterest), 230, 577, 6, Element.ALIGN_CENTER);
                }

                // 미리보상정보
                if (plan.hasSubscription() && (plan.subscriptionName().contains("미리보상")) && plan.feeSchedule().firstPeriod() != null && plan.feeSchedule().secondPeriod() != null) {

                    FeeCalculator fc = new FeeCalculator(plan.carrier(), plan.discountMode(), plan);

                    PeriodFee firstPenalty = fc.firstPeriod();
                    PeriodFee endPenalty = fc.secondPeriod();

                    int firstFee = (int) (Math.floor(fc.firstMonthlyFee() / 10.0f) * 10.0);

                    drawText(contentCube, plan.subscription().switchMonth() == 0 ? "0" : "1", 431, 633, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, "" + plan.subscription().switchMonth(), 446, 633, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) firstPenalty.principal()), 448, 621, 4, Element.ALIGN_RIGHT);
                    drawText(contentCube, "" + plan.subscription().switchMonth(), 463, 620, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) firstPenalty.interest()), 475, 608, 6, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(firstFee), 475, 594, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(fc.firstMonthlyFee() + (planFee - selectiveDiscount - paymentDiscount)), 475, 582, 8, Element.ALIGN_RIGHT);

                    int endFee = (int) (Math.floor(fc.secondMonthlyFee() / 10.0f) * 10.0);

                    drawText(contentCube, "" + (plan.subscription().switchMonth() + 1), 492, 633, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, "" + plan.subscription().totalMonths(), 508, 633, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) endPenalty.principal()), 509, 621, 4, Element.ALIGN_RIGHT);
                    drawText(contentCube, "" + (plan.subscription().totalMonths() - plan.subscription().switchMonth()), 524, 620, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon((int) endPenalty.interest()), 536, 608, 6, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(endFee), 536, 594, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(endFee + (planFee - selectiveDiscount - paymentDiscount)), 536, 582, 8, Element.ALIGN_RIGHT);

                } else {
                    drawText(contentCube, "1", 431, 633, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, "" + installmentMonths, 446, 633, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon(installmentPrincipal), 448, 621, 4, Element.ALIGN_RIGHT);
                    drawText(contentCube, "" + installmentMonths, 463, 620, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon(installmentInterest), 475, 608, 6, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(monthlyInstallment), 475, 594, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(monthlyInstallment + (planFee - selectiveDiscount - paymentDiscount)), 475, 582, 8, Element.ALIGN_RIGHT);
                }

                boolean restPlan = subscription.isChoice() && subscription.getDiscountBase() == 0;

                drawText(contentCube, planName + (restPlan ? "(무약정)" : ""), 245, 498, 9, Element.ALIGN_CENTER);
                offer.addonText().length();
                String etcText = offer.addonText();
                // The "우리아이" prefix makes etcText non-empty, so the addon total below is drawn
                // even when the offer has no addon text.
                if (plan.hasDiscount("우리아이")) {
                    etcText = "우리아이 할인혜택" + (!etcText.isEmpty() ? ", " + etcText : "");
                }

                drawTextBlock(contentCube, etcText, 409, 545, 529, 470, 7, Element.ALIGN_LEFT, 4);

                if (!StringUtils.isEmpty(etcText)) {
                    int etcTotal = 0;
                    for (PlanOption addonItem : (ArrayList<PlanOption>) addons) {
                        int rate = addonItem.getRank();

                        List planRateList = PlanLookup.find(subscription.getPlanCode(), addonItem.getTags());
                        if (!planRateList.isEmpty()) {
                            rate = ((PlanRate) planRateList.get(0)).rate();
                        }

                        etcTotal += rate;
                    }

                    drawText(contentCube, formatWon(etcTotal), 461, 478, 6, Element.ALIGN_RIGHT);
                }

                drawTextLine(contentCube, deviceGrade, 170, 408);

                // FREE font family starts the remarks at 400 and others at 402.
                int lHeight = fontConfig.getFontFamily() == FontConfig.FontFamily.FREE ? 400 : 402;

                if (plan.planFee(true) - plan.commitmentDiscount(true) >= 89000) {
                    drawMark(contentCube, 410, 407);
                }
                drawTextBlock(contentCube, offer.remarks(), 235, 310, lHeight, 377, 7, Element.ALIGN_LEFT, 5); //특이사항

                //개통유형
                if (usimType.toUpperCase().contains("ESIM")) {
                    drawMark(contentCube, 313, 386);
                    int chargeY = 2750;
                    if (usimType.toUpperCase().contains("NANO") || usimType.contains("기존")) {
                        drawMark(contentCube, 170, 386);
                        if (usimType.toUpperCase().contains("NANO") && usimType.contains("선납")) {
                            drawMark(contentCube, 410, 392);
                            chargeY = 2750;
                        } else if (usimType.toUpperCase().contains("NANO") && usimType.contains("후납")) {
                            chargeY = 2750 + 7700;
                        }
                    }
                    // On this form the eSIM branch always marks the postpaid box.
                    drawMark(contentCube, 439, 392);
                    drawText(contentCube, formatWon(chargeY), 527, 379, 7, Element.ALIGN_RIGHT);
                } else if (usimType.contains("기존") || (usimType.contains("선납") || usimType.contains("후납")) && usimType.toUpperCase().contains("NANO")) {
                    drawMark(contentCube, 170, 386);
                    if (usimType.contains("선납")) {
                        drawMark(contentCube, 410, 392);
                    } else if (usimType.contains("후납")) {
                        drawText(contentCube, usimFeeText, 527, 379, 7, Element.ALIGN_RIGHT);
                        drawMark(contentCube, 439, 392);
                    }

                }

                if (offer.previousCarrier().equals(Carrier.SKT.displayName())) {
                    drawMark(contentCube, 404, 268);
                } else if (offer.previousCarrier().equals(Carrier.LG.displayName())) {
                    drawMark(contentCube, 428, 268);
                } else if (!StringUtils.isEmpty(offer.previousCarrier())) {
                    drawMark(contentCube, 459, 268);
                    drawText(contentCube, offer.previousCarrier(), 493, 267, 8, Element.ALIGN_LEFT);
                }

                //일자
                drawText(contentCube, offer.year() + ".", 103, 53, 9, Element.ALIGN_LEFT);
                drawText(contentCube, offer.month() + ".", 136, 53, 9, Element.ALIGN_LEFT);
                drawText(contentCube, offer.day(), 160, 53, 9, Element.ALIGN_LEFT);

            }
        } else if ((str.contains("사전") && str.contains("양식"))) {
            // All amounts on this form come from a MobilePlan built from offer.plan(), not from
            // the plan field.
            if (i == 0) {
                MobilePlan contractPlan = new MobilePlan(offer.plan());

                drawText(contentCube, offer.phoneNumber(), 130, 757, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 310, 757, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 503, 757, 8, Element.ALIGN_CENTER);

                StringBuilder infomation = new StringBuilder(modelName);

                if (!StringUtils.isEmpty(offer.modelDetail())) {
                    infomation.append("(");
                    infomation.append(offer.modelDetail());
                    infomation.append(")");
                }

                // The serial-number label starts on a second line inside the same block.
                infomation.append("\n일련번호 : ");

                drawTextBlock(contentCube, infomation.toString(), 125, 290, 408, 360, 10, Element.ALIGN_LEFT, 5);

                drawTextLine(contentCube, formatWon(factoryPrice), 125, 347); //출고가

                // The "-" sign is shown only for positive amounts, and a zero prints unsigned.
                drawTextLine(contentCube, (publicSubsidy > 0 ? "-" : "") + formatWon(publicSubsidy), 125, 323);
                drawTextLine(contentCube, (contractPlan.subBatteryAmount() > 0 ? "-" : "") + formatWon(contractPlan.subBatteryAmount()), 154, 301);
                drawTextLine(contentCube, (contractPlan.subWatchAmount() > 0 ? "-" : "") + formatWon(contractPlan.subWatchAmount()), 238, 301);
                drawTextLine(contentCube, (contractPlan.backCoverAmount() > 0 ? "-" : "") + formatWon(contractPlan.backCoverAmount()), 125, 279);
                drawValue(contentCube, (carrierDiscount + insuranceFeeExtra > 0 ? "-" : "") + formatWon(carrierDiscount + insuranceFeeExtra), 125, 257);


                StringBuilder supportText = new StringBuilder();
                // No card discount prints "0". Otherwise it prints the card name, then on the next
                // line "-<amount> / <months>개월".
                if (partnerCardDiscount == 0) {
                    supportText.append("0");
                } else {
                    supportText.append(contractPlan.cardName());
                    supportText.append("\n-");
                    supportText.append(formatWon(partnerCardDiscount));
                    supportText.append(" / ");
                    supportText.append(contractPlan.cardMonths());
                    supportText.append("개월");
                }
                drawTextBlock(contentCube, supportText.toString(), 125, 290, 255, 201, 10, Element.ALIGN_LEFT, 5);

                StringBuilder cardRegistText = new StringBuilder();
                if (contractPlan.hasSubscription() && contractPlan.subscription() != null) {
                    cardRegistText.append(contractPlan.subscription().name(false));
                    cardRegistText.append(" (이용료 : ");
                    cardRegistText.append(formatWon(contractPlan.subscription().fee()));
                    cardRegistText.append("원)");
                } else {
                    cardRegistText.append("0");
                }
                drawTextBlock(contentCube, cardRegistText.toString(), 125, 290, 210, 179, 9, Element.ALIGN_LEFT, 5);

                FeeCalculator fc = new FeeCalculator(offer.carrier(), contractPlan.discountMode(), contractPlan, offer.contractDate(), false);

                // Any exception from principal() falls back to a principal of 0.
                // installmentPrincipal and installmentMonths are fields, so these overwrites stay
                // on the instance after this call.
                try {
                    installmentPrincipal = contractPlan.installmentMonths() != 0 ? fc.principal() : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    installmentPrincipal = 0;
                }
                // A zero principal forces zero months, so the line below prints the amount without
                // the " / N개월" suffix.
                if (installmentPrincipal == 0) {
                    installmentMonths = 0;
                }

                drawTextLine(contentCube, (contractPlan.terminationAmount() > 0 ? "-" : "") + formatWon(contractPlan.terminationAmount()), 125, 166);
                drawTextLine(contentCube, formatWon(installmentPrincipal) + (installmentMonths == 0 ? "" : " / " + installmentMonths + "개월"), 125, 144);

                // The membership name and fee are appended with " + " only when the membership fee
                // is positive.
                String serCharge = contractPlan.membershipFee() > 0 ? " + " + PlanCharges.ChargeCalculator.membershipName(offer.carrier()) : "";
                String memberCharge = contractPlan.membershipFee() > 0 ? " + " + StringUtils.formatPrice(contractPlan.membershipFee()) : "";

                //요금제정보
                drawTextLine(contentCube, planName + serCharge, 381, 391);
                drawTextLine(contentCube, formatWon(planFee) + memberCharge, 381, 368);
                drawTextLine(contentCube, paymentDiscount == 0 ? "0" : "-" + formatWon(paymentDiscount), 381, 347);
                // For example, 12 months with an extension prints "(12개월+12개월)", and 24 months
                // without one prints "(24개월)".
                drawTextLine(contentCube, selectiveDiscount == 0 ? "0" : "-" + formatWon(selectiveDiscount) + "(" + contractPlan.contractMonths() + (contractPlan.hasExtension() ? "개월+12개월)" : "개월)"), 381, 323);

                //부가서비스
                StringBuilder aText = new StringBuilder();
                // A negative addonDiscount matches neither branch and leaves the block empty. A
                // positive one lists every addon with a positive discount, comma-separated.
                if (carrierFee == 0) {
                    aText.append("0");
                } else if (carrierFee > 0) {
                    aText.append("-");
                    aText.append(formatWon(carrierFee));
                    aText.append(" (");
                    int count = 0;
                    for (int _i = 0; _i < contractPlan.addons().size(); _i++) {
                        if (((AddonItem) contractPlan.addons().get(_i)).discount() > 0) {
                            if (count > 0) aText.append(", ");
                            aText.append(contractPlan.addonName(_i));
                            count += 1;
                        }
                    }
                    aText.append(")");
                }
                drawTextBlock(contentCube, aText.toString(), 381, 550, 313, 290, 10, Element.ALIGN_LEFT, 4); //부가서비스

                // The zero test reads welfareDiscount(false), while the printed amount reads
                // welfareDiscount(true).
                String cAddon = (contractPlan.welfareDiscount(false) == 0 ? "0" : "-" + formatWon(contractPlan.welfareDiscount(true)) + " (" + contractPlan.welfareType() + ")");
                drawTextLine(contentCube, cAddon, 381, 279);

                StringBuilder pFeeText = new StringBuilder();
                // Null itemRates print "0". Entries with a count ≤ 0 are skipped, so a list with
                // only such entries prints an empty block.
                if (contractPlan.itemRates() == null) {
                    pFeeText.append("0");
                } else {
                    for (int _i = 0; _i < contractPlan.itemRates().length; _i++) {
                        ItemRate _itemRate = contractPlan.itemRates()[_i];
                        if (_itemRate.count() <= 0) continue;
                        ItemDetail detail = _itemRate.detail();
                        if (pFeeText.length() > 0) pFeeText.append("\n");

                        pFeeText.append(detail.name());
                        pFeeText.append(" ");
                        pFeeText.append(" -");
                        // Each entry prints unit price times count. For example, 5,000 × 2 prints
                        // "-10,000 (2구좌)".
                        pFeeText.append(formatWon(detail.unitPrice() * _itemRate.count()));
                        pFeeText.append(" (");
                        pFeeText.append(_itemRate.count() + "구좌)");
                    }
                }
                String pCharge = pFeeText.toString();
                // Multi-line text drops the font from 10 to 8.
                drawTextBlock(contentCube, pCharge, 381, 550, 276, 222, pCharge.contains("\n") ? 8 : 10, Element.ALIGN_LEFT, 5);

                // This prints "0" only when both the amount and the name are empty. Otherwise the
                // name is printed, and the amount follows with "-" only when it is nonzero.
                String accountBalance = contractPlan.extraDiscount(false) == 0 && StringUtils.isEmpty(contractPlan.extraDiscountName()) ? "0" :
                        (contractPlan.extraDiscountName() + "\n" + (contractPlan.extraDiscount(false) == 0 ? "" : "-") + formatWon(contractPlan.extraDiscount(true)));
                drawTextBlock(contentCube, accountBalance, 381, 550, 228, 181, 10, Element.ALIGN_LEFT, 5);

                // A zero other-discount prints "0", and otherwise the name and the negative amount
                // go on two lines.
                String chargeBalance = contractPlan.otherDiscount() == 0 ? "0" : (contractPlan.otherDiscountName() + "\n") + "-" + formatWon(contractPlan.otherDiscount());
                drawTextBlock(contentCube, chargeBalance, 381, 550, 185, 136, 10, Element.ALIGN_LEFT, 5);


                //개통방식
                if (usimType.contains("선납")) {
                    drawMark(contentCube, 159, 119);
                } else if (usimType.contains("후납") && (!usimType.toUpperCase().contains("ESIM") || (usimType.toUpperCase().contains("ESIM") && usimType.toUpperCase().contains("NANO"))) &&
                        !usimType.contains("기존") && !usimType.contains("선납")) {
                    drawMark(contentCube, 200, 119);
                } else if (usimType.contains("기존")) {
                    drawMark(contentCube, 240, 119);
                }

                if (usimType.toUpperCase().contains("ESIM")) {
                    // Without a NANO or "기존" keyword the line says "eSIM 개통", otherwise "eSIM 추가".
                    drawTextLine(contentCube, !usimType.toUpperCase().contains("NANO") && !usimType.toUpperCase().contains("기존") ? "eSIM 개통" : "eSIM 추가", 300, 117);
                }

                // This joins grade, device name and discount note with ", ". The discount note is
                // added only when something precedes it, and an empty result prints "미적용".
                StringBuilder medicalText = new StringBuilder(deviceGrade);
                if (deviceName.length() > 0) {
                    medicalText.append(", ");
                    medicalText.append(deviceName);
                }
                if (medicalText.length() > 0 && !StringUtils.isEmpty(contractPlan.discountNote())) {
                    medicalText.append(", ");
                    medicalText.append(contractPlan.discountNote());
                }
                drawTextLine(contentCube, medicalText.length() == 0 ? "미적용" : medicalText.toString(), 152, 93);

                drawTextBlock(contentCube, StringUtils.isEmpty(offer.addonText()) ? "미적용" : offer.addonText(), 152, 550, 83, 47, 10, Element.ALIGN_LEFT, 4);

                // The time comes from the JVM's default time zone at render time, so re-rendering
                // the same offer changes this line.
                drawText(contentCube, "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 18, 7, Element.ALIGN_LEFT);

            }
        } else if ((str.contains("요금") && str.contains("수납") && str.contains("요청"))) {
            if (i == 0) {
                // The amount printed is the sum of three plan amounts, with "원" appended.
                drawText(contentCube, formatWon(offer.plan().terminationAmount() + offer.plan().subWatchAmount() + offer.plan().backCoverAmount()) + "원", 295, 430, 12, Element.ALIGN_CENTER);
                drawText(contentCube, offer.phoneNumber(), 82, 72, 9, Element.ALIGN_LEFT);
                drawText(contentCube, offer.birthDate(), 72, 48, 9, Element.ALIGN_LEFT);
            }
        } else if ((str.contains("표준") && str.contains("안내") && !str.contains("구독"))) {
            if (i == 0) {

                // The font shrinks from 11 to 9 when the formatted factory price is longer than 7
                // characters. The next two cells reuse the factory-price length, so that row
                // shares one size.
                drawText(contentCube, formatWon(factoryPrice), 99, 654, formatWon(factoryPrice).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 159, 654, formatWon(factoryPrice).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(addonDiscount + discountPlus + addonFee + partnerCardDiscount), 219, 654, formatWon(billingDay).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(installmentPrincipal), 347, 654, formatWon(installmentPrincipal).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);

                drawText(contentCube, "" + installmentMonths, 371, 681, 7, Element.ALIGN_CENTER);

                drawText(contentCube, "5.9", 415, 681, 7, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(installmentInterest), 412, 654, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(monthlyInstallment), 527, 654, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(carrierDiscount + insuranceFeeExtra), 283, 654, formatWon(carrierDiscount + insuranceFeeExtra).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);

                drawWrappedText(contentCube, planName, 55, 132, 594, 560, 9, Element.ALIGN_CENTER);

                drawText(contentCube, formatWon(planFee), 198, 582, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(paymentDiscount), 290, 582, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(selectiveDiscount), 402, 582, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(monthlyPlanFee), 528, 583, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(monthlyTotal), 527, 541, 11, Element.ALIGN_RIGHT);

                if (plan.discountMode() != DiscountMode.NONE) {
                    if (plan.usesDeviceSubsidy()) {
                        if (!skipSubsidy) {
                            drawMark(contentCube, 407, 475);
                        }
                    } else {
                        if (plan.contractMonths() > 0) {
                            drawMark(contentCube, 472, 475);
                        }
                    }
                }

                DiscountTable discount = new DiscountTable(offer.plan());
                drawText(contentCube, formatWon(supportTotal), 530, 450, 11, Element.ALIGN_RIGHT);
                // A selective contract with an extension prints the DiscountTable extended
                // discount instead of selectiveDiscountTotal.
                drawText(contentCube, formatWon(subscription.isChoice() && subscription.isNoUnlimitedData() ? discount.extendedDiscount() : selectiveDiscountTotal), 530, 416, 11, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.customerName(), 156, 105, 11, Element.ALIGN_CENTER);
                drawText(contentCube, offer.year() + "." + offer.month() + "." + offer.day(), 512, 110, 11, Element.ALIGN_RIGHT);

            }
        } else if ((str.contains("표준") && str.contains("안내") && str.contains("구독"))) {
            if (i == 0) {

                drawText(contentCube, formatWon(factoryPrice), 99, 652, formatWon(factoryPrice).length() > 7 ? 9 : 10, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 160, 652, 10, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(addonDiscount + discountPlus + addonFee + partnerCardDiscount), 224, 652, 10, Element.ALIGN_RIGHT);
                // On this form the subscription amount is shown for every subscription type, not
                // only POSTPONE_SUBSCRIPT and SUBSCRIPT.
                int miriPuncut = plan.hasSubscription() && plan.subscription().discountUnit() == ProductInfo.DiscountUnit.PERCENT ? (int) (plan.baseAmount() * (plan.subscriptionDiscount() / 100.f)) : plan.subscriptionDiscount();
                drawText(contentCube, formatWon(miriPuncut), 285, 652, 10, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(installmentPrincipal), 351, 652, formatWon(installmentPrincipal).length() > 7 ? 9 : 10, Element.ALIGN_RIGHT);

                drawText(contentCube, "" + installmentMonths, 372, 679, 7, Element.ALIGN_CENTER);
                drawText(contentCube, "5.9", 413, 679, 7, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(installmentInterest), 418, 652, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(monthlyInstallment), 530, 652, 10, Element.ALIGN_RIGHT);

                drawTextBlock(contentCube, planName, 50, 140, 595, 570, 9, Element.ALIGN_CENTER, 5);

                drawText(contentCube, formatWon(planFee), 202, 578, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(paymentDiscount), 304, 578, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(selectiveDiscount), 405, 578, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(monthlyPlanFee), 530, 578, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(monthlyTotal), 530, 537, 10, Element.ALIGN_RIGHT);

                if (plan.discountMode() != DiscountMode.NONE) {
                    if (plan.usesDeviceSubsidy()) {
                        if (!skipSubsidy) {
                            drawMark(contentCube, 409, 472);
                        }
                    } else {
                        if (plan.contractMonths() > 0) {
                            drawMark(contentCube, 474, 472);
                        }
                    }
                }

                DiscountTable discount = new DiscountTable(offer.plan());
                drawText(contentCube, formatWon(supportTotal), 538, 445, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(subscription.isChoice() && subscription.isNoUnlimitedData() ? discount.extendedDiscount() : selectiveDiscountTotal), 538, 412, 11, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.customerName(), 157, 105, 10, Element.ALIGN_CENTER);
                drawText(contentCube, offer.year() + ".", 463, 110, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month() + ".", 498, 110, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 537, 110, 10, Element.ALIGN_RIGHT);

            }
        } else if ((str.contains("스폰서") && str.contains("단말") && str.contains("지원금"))) {
            if (i == 0) {
                drawText(contentCube, offer.phoneNumber(), 398, 762, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 472, 762, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 518, 762, 8, Element.ALIGN_CENTER);

                // The course box and public subsidy appear only for device-subsidy plans that do
                // not have skipSubsidy set.
                if (plan.usesDeviceSubsidy() && !skipSubsidy) {
                    if (plan.courseType() == PlanType.KT_SIMPLE_COURSE) {
                        drawMark(contentCube, 140, 738);
                    } else if (plan.courseType() == PlanType.KT_BASIC_COURSE) {
                        drawMark(contentCube, 204, 738);
                    }
                    drawText(contentCube, formatWon(publicSubsidy), 300, 714, 10, Element.ALIGN_RIGHT);
                }

                if (extraSubsidy > 0) {
                    drawMark(contentCube, 140, 504);
                    drawText(contentCube, formatWon(extraSubsidy), 300, 480, 8, Element.ALIGN_RIGHT);
                }

                //무약정
                if (!plan.commitment().isCommitted()) {
                    drawMark(contentCube, 146, 264);
                    if (plan.commitmentMonths() == 12) drawMark(contentCube, 353, 264);
                    else if (plan.commitmentMonths() == 24) drawMark(contentCube, 315, 264);
                    drawText(contentCube, formatWon(plan.commitmentDiscount(true)), 530, 263, 10, Element.ALIGN_RIGHT);
                }

                drawText(contentCube, offer.year() + ".  " + offer.month() + ".  " + offer.day(), 82, 84, 8, Element.ALIGN_LEFT);
            }
        } else if ((str.contains("스폰서") && str.contains("약정"))) {
            if (i == 0) {
                drawText(contentCube, offer.phoneNumber(), 403, 762, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 472, 762, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 522, 762, 8, Element.ALIGN_CENTER);

                //선택약정
                if (subscription.isChoice() && subscription.getDiscountBase() > 0) {
                    drawMark(contentCube, 142, 740);

                    // A 12-month term marks the extension box or the plain 12-month box. Any other
                    // month count marks the 341 box.
                    if (plan.contractMonths() == 12) {
                        if (plan.hasExtension()) drawMark(contentCube, 435, 740);
                        else drawMark(contentCube, 390, 740);
                    } else drawMark(contentCube, 341, 740);
                }

                //무약정
                if (!plan.commitment().isCommitted()) {
                    drawMark(contentCube, 146, 264);
                    if (plan.commitmentMonths() == 12) drawMark(contentCube, 353, 264);
                    else if (plan.commitmentMonths() == 24) drawMark(contentCube, 315, 264);
                    drawText(contentCube, formatWon(plan.commitmentDiscount(true)), 530, 263, 10, Element.ALIGN_RIGHT);
                }

                if (extraSubsidy > 0) {
                    drawMark(contentCube, 141, 502);
                    drawText(contentCube, formatWon(extraSubsidy), 300, 478, 8, Element.ALIGN_RIGHT);
                }

                // The term box is marked for every plan on this form, including plans that are not
                // on a selective contract.
                if (plan.contractMonths() == 12) {
                    if (plan.hasExtension()) drawMark(contentCube, 390, 502);
                    else drawMark(contentCube, 390, 502);
                } else drawMark(contentCube, 341, 502);

                drawText(contentCube, offer.year() + ".  " + offer.month() + ".  " + offer.day(), 82, 79, 8, Element.ALIGN_LEFT);
            }
        } else if ((str.contains("개인") && str.contains("정보") && str.contains("동의") && !str.contains("활용"))) {
            if (i == 0) {
                drawText(contentCube, offer.phoneNumber(), 351, 771, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 436, 771, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 510, 771, 8, Element.ALIGN_CENTER);
            }
        } else if (str.contains("선택약정") && str.contains("재약정")) {
            if (i == 0) {
                drawText(contentCube, offer.phoneNumber(), 405, 759, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 463, 759, 8, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 521, 759, 8, Element.ALIGN_CENTER);

                drawText(contentCube, planName, 330, 670, 12, Element.ALIGN_CENTER);
                drawText(contentCube, "" + plan.contractMonths(), 398, 642, 12, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(selectiveDiscount), 400, 615, 12, Element.ALIGN_RIGHT);

                // substring(2) keeps the last two digits of a four-digit year, so "2025" becomes
                // "25".
                drawText(contentCube, offer.year().substring(2), 96, 116, 7, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 123, 116, 7, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 154, 116, 7, Element.ALIGN_RIGHT);
            }

        } else if (str.contains("폰케어")) {
            // "아이폰17" forms are handled here. The check below excludes every title with "아이폰", so
            // these pages are not painted twice.
            if (str.contains("아이폰17")) {
                if (i == 0) {
                    drawText(contentCube, modelName, 298, 738, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, offer.serialNumber(), 463, 738, 8, Element.ALIGN_LEFT);
                    if (deviceGrade.contains("플러스")) {
                        drawMark(contentCube, 242, 672);
                    } else if (deviceGrade.toUpperCase().contains("파손")) {
                        drawMark(contentCube, 440, 672);
                    }
                } else if (i == 2) {
                    drawText(contentCube, offer.year(), 245, 588, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 588, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 322, 588, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 245, 473, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 473, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 322, 473, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 247, 228, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 228, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 228, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 249, 152, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 152, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 152, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 248, 62, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 62, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 62, 8, Element.ALIGN_RIGHT);
                }
            }

            // The generic phone-care layout applies only when none of the five variant keywords
            // appear. Each variant has its own coordinates below.
            if (!str.contains("심플") && !str.contains("웨어러블") && !str.contains("중고") && !str.contains("폴더블") && !str.contains("아이폰")) {
                if (i == 0) {
                    drawText(contentCube, modelName, 298, 739, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, offer.serialNumber(), 462, 739, 8, Element.ALIGN_LEFT);

                    // The first matching grade keyword wins. "VVIP" is compared after toUpperCase,
                    // so any letter case matches.
                    if (deviceGrade.contains("폴드")) {
                        drawMark(contentCube, 167, 660);
                    } else if (deviceGrade.toUpperCase().contains("VVIP")) {
                        drawMark(contentCube, 212, 660);
                    } else if (deviceGrade.contains("고급")) {
                        drawMark(contentCube, 258, 660);
                    } else if (deviceGrade.contains("일반")) {
                        drawMark(contentCube, 302, 660);
                    } else if (deviceGrade.contains("파손")) {
                        drawMark(contentCube, 346, 660);
                    }
                } else if (i == 2) {
                    drawText(contentCube, offer.year(), 245, 579, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 579, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 322, 579, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 245, 468, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 468, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 322, 468, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 247, 228, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 228, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 228, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 249, 154, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 154, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 154, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 248, 67, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 67, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 67, 8, Element.ALIGN_RIGHT);
                }
            } else if (str.contains("폴더블")) {
                // The foldable form has no page check and draws the date on every page.
                drawText(contentCube, offer.year(), 262, 108, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 295, 108, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 335, 108, 8, Element.ALIGN_RIGHT);
            } else if (str.contains("심플")) {
                if (i == 0) {
                    drawText(contentCube, modelName, 302, 717, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, offer.serialNumber(), 470, 717, 8, Element.ALIGN_LEFT);

                    if (deviceGrade.contains("폴드")) {
                        drawMark(contentCube, 174, 635);
                    } else if (deviceGrade.contains("고급")) {
                        drawMark(contentCube, 280, 635);
                    } else if (deviceGrade.contains("일반")) {
                        drawMark(contentCube, 386, 635);
                    } else if (deviceGrade.contains("파손")) {
                        drawMark(contentCube, 491, 635);
                    }
                } else if (i == 1) {
                    drawText(contentCube, offer.year(), 247, 331, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 331, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 331, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 249, 178, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 178, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 178, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 248, 98, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 98, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 98, 8, Element.ALIGN_RIGHT);
                }
            } else if (str.contains("웨어러블")) {
                if (i == 0) {
                    drawText(contentCube, modelName, 302, 718, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, offer.serialNumber(), 470, 718, 8, Element.ALIGN_LEFT);

                    if (deviceGrade.contains("패드")) {
                        drawMark(contentCube, 213, 634);
                    } else if (deviceGrade.contains("웨어러블")) {
                        drawMark(contentCube, 434, 634);
                    }
                } else if (i == 1) {
                    drawText(contentCube, offer.year(), 247, 475, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 475, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 475, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 247, 288, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 288, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 288, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 249, 206, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 283, 206, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 324, 206, 8, Element.ALIGN_RIGHT);
                }
            } else if (str.contains("중고")) {
                if (i == 0) {
                    drawText(contentCube, modelName, 302, 719, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, offer.serialNumber(), 470, 719, 8, Element.ALIGN_LEFT);

                    // "i-" grades use the right-hand set of boxes. The "A" test runs on the
                    // upper-cased grade, so a lowercase "a" also matches.
                    if (deviceGrade.contains("i-")) {
                        if (deviceGrade.contains("고급")) {
                            drawMark(contentCube, 404, 644);
                        } else if (deviceGrade.contains("파손")) {
                            if (deviceGrade.toUpperCase().contains("A")) {
                                drawMark(contentCube, 510, 644);
                            } else {
                                drawMark(contentCube, 457, 644);
                            }
                        }
                    } else {
                        if (deviceGrade.contains("고급")) {
                            drawMark(contentCube, 135, 644);
                        } else if (deviceGrade.contains("파손")) {
                            if (deviceGrade.contains("폴더블")) {
                                if (deviceGrade.toUpperCase().contains("A")) {
                                    drawMark(contentCube, 349, 644);
                                } else {
                                    drawMark(contentCube, 296, 644);
                                }
                            } else {
                                if (deviceGrade.toUpperCase().contains("A")) {
                                    drawMark(contentCube, 241, 644);
                                } else {
                                    drawMark(contentCube, 188, 644);
                                }
                            }
                        }
                    }
                } else if (i == 1) {
                    drawText(contentCube, offer.year(), 245, 329, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 281, 329, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 322, 329, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 247, 174, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 281, 174, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 322, 174, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 246, 93, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 281, 93, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 322, 93, 8, Element.ALIGN_RIGHT);

                }
            }
        } else if (str.contains("카드") && str.contains("등록")) {
            // substring(3) keeps only the last digit of a four-digit year. This branch has no page
            // check, so it draws on every page it is called for.
            drawText(contentCube, offer.year().substring(3), 228, 722, 8, Element.ALIGN_LEFT);
            drawText(contentCube, offer.month(), 250, 722, 8, Element.ALIGN_LEFT);
            drawText(contentCube, offer.day(), 275, 722, 8, Element.ALIGN_LEFT);

            String cardCompany = this.plan.cardName();
            // The first listed company name contained in cardName() is used. Any other card leaves
            // the cell empty.
            String card_name = cardCompany.contains("롯데카드") ? "롯데카드" :
                    cardCompany.contains("국민카드") ? "국민카드" :
                            cardCompany.contains("신한카드") ? "신한카드" :
                                    cardCompany.contains("우리카드") ? "우리카드" :
                                            cardCompany.contains("현대카드") ? "현대카드" :
                                                    cardCompany.contains("삼성카드") ? "삼성카드" :
                                                            cardCompany.contains("하나카드") ? "하나카드" :
                                                                    cardCompany.contains("BC카드") ? "BC카드" : "";

            drawText(contentCube, card_name, 213, 699, 7, Element.ALIGN_CENTER);
            drawText(contentCube, formatWon(this.plan.cardAmount()), 221, 684, 8, Element.ALIGN_RIGHT);

            // Only 24 and 36 months have boxes, and other terms are left unmarked.
            if (this.plan.cardMonths() == 24) {
                drawMark(contentCube, 423, 685);
            } else if (this.plan.cardMonths() == 36) {
                drawMark(contentCube, 466, 685);
            }
        } else if (str.contains("5G") && str.contains("커버리지")) {//5g 커버리지 동의서
            if (i == 0) {
                drawText(contentCube, offer.year().substring(2), 482, 506, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 510, 506, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 532, 506, 6, Element.ALIGN_RIGHT);
            }
        } else if (str.contains("디바이스") && str.contains("단독")) {
            if (i == 0) {
                drawText(contentCube, offer.phoneNumber(), 402, 766, 7, Element.ALIGN_CENTER);
                drawText(contentCube, offer.customerName(), 464, 766, 7, Element.ALIGN_CENTER);
                drawText(contentCube, offer.birthDate(), 522, 766, 7, Element.ALIGN_CENTER);

                // Titles containing "(" get only the header fields, without the device and
                // installment block.
                if (!str.contains("(")) {
                    drawTextBlock(contentCube, "모델명 : " + modelName, 139, 380, 713, 685, 9, Element.ALIGN_LEFT, 4);
                    drawTextBlock(contentCube, "일련번호 : " + (offer.serialNumber() == null ? "" : offer.serialNumber()), 384, 550, 713, 685, 9, Element.ALIGN_LEFT, 4);

                    // Zero installment months marks one box, and any other count marks the other.
                    if (installmentMonths == 0) {
                        drawMark(contentCube, 439, 684);
                    } else {
                        drawMark(contentCube, 480, 684);
                    }
                    drawText(contentCube, formatWon(factoryPrice), 164, 650, 11, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 262, 650, 11, Element.ALIGN_RIGHT);

                    drawText(contentCube, formatWon(addonDiscount + discountPlus + addonFee) + " / " + formatWon(partnerCardDiscount), 164, 621, 11, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(installmentPrincipal), 262, 621, 11, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(carrierDiscount + insuranceFeeExtra), 355, 621, 11, Element.ALIGN_RIGHT);
                    drawText(contentCube, "" + installmentMonths, 412, 662, 7, Element.ALIGN_CENTER);
                    // This cell shows principal plus interest, while the next one shows the
                    // monthly installment.
                    drawText(contentCube, formatWon(installmentPrincipal + installmentInterest), 454, 622, 11, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(monthlyInstallment), 550, 622, 11, Element.ALIGN_RIGHT);


                    drawText(contentCube, "" + installmentMonths, 132, 608, 6, Element.ALIGN_CENTER);
                    drawText(contentCube, formatWon(installmentInterest), 237, 608, 6, Element.ALIGN_RIGHT);
                }
            }
        } else if (str.contains("안심 폰교체")) {
            if (i == 0) {
                drawText(contentCube, modelName, 300, 705, 8, Element.ALIGN_LEFT);
                drawText(contentCube, offer.serialNumber(), 464, 705, 8, Element.ALIGN_LEFT);
                // The letters are tested in order L, M, S with case sensitivity. A name containing
                // several of them takes the first match.
                if (this.plan.subscriptionName().contains("L")) {
                    drawMark(contentCube, 220, 500);
                } else if (this.plan.subscriptionName().contains("M")) {
                    drawMark(contentCube, 345, 500);
                } else if (this.plan.subscriptionName().contains("S")) {
                    drawMark(contentCube, 465, 500);
                }

                drawText(contentCube, offer.year(), 85, 98, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 160, 98, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 230, 98, 6, Element.ALIGN_RIGHT);
            } else if (i == 1) {
                drawText(contentCube, offer.year(), 246, 536, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 282, 536, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 320, 536, 6, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 246, 389, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 282, 389, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 320, 389, 6, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 246, 222, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 282, 222, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 320, 222, 6, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 91, 88, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 145, 88, 6, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 203, 88, 6, Element.ALIGN_RIGHT);

            }

        } else if (str.contains("체인지")) {
            if (str.contains("안심") && !str.contains("가이드")) {
                if (str.contains("미리보상")) {
                    if (i == 0) {
                        // Device-subsidy plans always print "24개월", and others print their
                        // contractMonths.
                        drawText(contentCube, plan.usesDeviceSubsidy() ? ("24개월") : (plan.contractMonths() + "개월"), 170, 673, 7, Element.ALIGN_CENTER);
                        drawText(contentCube, modelName, 301, 673, 7, Element.ALIGN_LEFT);
                        drawText(contentCube, offer.serialNumber(), 465, 673, 7, Element.ALIGN_LEFT);

                        drawText(contentCube, offer.year(), 218, 107, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 254, 107, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 292, 107, 8, Element.ALIGN_RIGHT);
                    }
                } else {
                    if (i == 0) {
                        drawText(contentCube, offer.year(), 81, 47, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 159, 47, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 227, 47, 8, Element.ALIGN_RIGHT);
                    } else if (i == 1) {
                        drawText(contentCube, offer.year(), 74, 568, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 149, 568, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 220, 568, 8, Element.ALIGN_RIGHT);

                        drawText(contentCube, offer.year(), 245, 420, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 280, 420, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 320, 420, 8, Element.ALIGN_RIGHT);

                        drawText(contentCube, offer.year(), 245, 335, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 280, 335, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 320, 335, 8, Element.ALIGN_RIGHT);

                        drawText(contentCube, offer.year(), 245, 193, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 280, 193, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 320, 193, 8, Element.ALIGN_RIGHT);

                        drawText(contentCube, offer.year(), 245, 130, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 280, 130, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 320, 130, 8, Element.ALIGN_RIGHT);

                        drawText(contentCube, offer.year(), 85, 44, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), 137, 44, 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), 200, 44, 8, Element.ALIGN_RIGHT);
                    }
                }
            } else if (str.contains("245")) {
                if (i == 0) {
                    drawText(contentCube, "24개월", 162, 726, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, modelName, 302, 726, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, offer.serialNumber(), 465, 726, 8, Element.ALIGN_LEFT);

                    drawText(contentCube, offer.year(), 81, 63, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 159, 63, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 227, 63, 8, Element.ALIGN_RIGHT);
                } else if (i == 1) {
                    drawText(contentCube, offer.year(), 75, 558, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 151, 558, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 221, 558, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 245, 399, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 280, 399, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 320, 399, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 245, 310, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 280, 310, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 320, 310, 8, Element.ALIGN_RIGHT);

                    drawText(contentCube, offer.year(), 250, 216, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.month(), 285, 216, 8, Element.ALIGN_RIGHT);
                    drawText(contentCube, offer.day(), 325, 216, 8, Element.ALIGN_RIGHT);
                }
            }
        } else if (str.contains("슈퍼") && str.contains("찬스")) {
            // iPhone forms without "플러스" fill model and serial on page 0 and dates on pages 2 and
            // 3.
            if (str.contains("iPhone") && !str.contains("플러스")) {
                if (i == 0) {
                    drawText(contentCube, modelName, 286, 633, 8, Element.ALIGN_LEFT);
                    drawText(contentCube, offer.serialNumber(), 460, 633, 8, Element.ALIGN_LEFT);
                } else if (i == 2) {
                    // On page 2 the date is repeated at each y in ys, with year, month and day at
                    // the matching xs. The year is cut to its last digit.
                    int[] ys = {326, 108};
                    int[] xs = {175, 196, 221};
                    for (int _i = 0; _i < ys.length; _i++) {
                        drawText(contentCube, offer.year().substring(3), xs[0], ys[_i], 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), xs[1], ys[_i], 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), xs[2], ys[_i], 8, Element.ALIGN_RIGHT);
                    }
                } else if (i == 3) {
                    // On page 3 the same date is drawn at three rows with slightly wider x
                    // positions.
                    int[] ys = {503, 265, 184};
                    int[] xs = {185, 206, 229};
                    for (int _i = 0; _i < ys.length; _i++) {
                        drawText(contentCube, offer.year().substring(3), xs[0], ys[_i], 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.month(), xs[1], ys[_i], 8, Element.ALIGN_RIGHT);
                        drawText(contentCube, offer.day(), xs[2], ys[_i], 8, Element.ALIGN_RIGHT);
                    }
                }
            }
        } else if (str.contains("렌탈")) {
            // 렌탈 금액과 기간을 계산만 하고 출력하지 않음
            FeeCalculator feeCalculator = new FeeCalculator(plan.carrier(), plan.discountMode(), plan);
            int monthDeposit = (int) (feeCalculator.firstPeriod().principal() + feeCalculator.firstPeriod().interest()) / installmentMonths;

            if (plan.subscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
                double totalFee = feeCalculator.firstPeriod().total();
                int months = installmentMonths;
                Math.floor((double) (int) (totalFee / months) * (int) ((double) months / (months - plan.subscription().switchMonth())) / 10.0);
            }

            offer.year();
            offer.month();
            offer.day();
            Calendar firstYearEnd = Calendar.getInstance();
            Calendar contractEnd = Calendar.getInstance();
            firstYearEnd.set(Calendar.YEAR, Integer.parseInt(offer.year()));
            firstYearEnd.set(Calendar.MONTH, Integer.parseInt(offer.month()) - 1);
            firstYearEnd.set(Calendar.DATE, Integer.parseInt(offer.day()));
            firstYearEnd.add(Calendar.MONTH, 12);
            contractEnd.set(Calendar.YEAR, Integer.parseInt(offer.year()));
            contractEnd.set(Calendar.MONTH, Integer.parseInt(offer.month()) - 1);
            contractEnd.set(Calendar.DATE, Integer.parseInt(offer.day()) - 1);
            contractEnd.add(Calendar.MONTH, 24);
            new SimpleDateFormat("yyyy.MM.dd");
        } else if (str.contains("구독") && str.contains("가입") && !str.contains("Y에디션")) {
            if (i == 0) {
                drawText(contentCube, modelName, 301, 743, 8, Element.ALIGN_LEFT);
                drawText(contentCube, offer.serialNumber(), 468, 743, 8, Element.ALIGN_LEFT);
            }
        } else if (str.contains("구독") && str.contains("가입") && str.contains("Y에디션")) {
            if (i == 0) {
                drawText(contentCube, "24개월", 135, 702, 8, Element.ALIGN_LEFT);
                drawText(contentCube, modelName, 301, 702, 8, Element.ALIGN_LEFT);
                drawText(contentCube, offer.serialNumber(), 468, 702, 8, Element.ALIGN_LEFT);

                drawText(contentCube, offer.year(), 80, 70, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 160, 70, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 230, 70, 8, Element.ALIGN_RIGHT);
            } else if (i == 1) {
                drawText(contentCube, offer.year(), 65, 632, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 148, 632, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 220, 632, 8, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 243, 450, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 280, 450, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 320, 450, 8, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 243, 353, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 280, 353, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 320, 353, 8, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 243, 192, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 280, 192, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 320, 192, 8, Element.ALIGN_RIGHT);
            }
        } else if (str.contains("S24") && str.contains("사전예약") && str.contains("동의")) {
            if (i == 0) {
                drawText(contentCube, offer.month(), 452, 537, 10, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 500, 537, 10, Element.ALIGN_RIGHT);
            }
        } else if ((!str.contains("전환지원금") || !str.contains("확인"))
                && str.contains("갤럭시") && str.contains("AI") && str.contains("클럽")) {
            if (i == 0) {
                drawText(contentCube, modelName, 305, 725, 8, Element.ALIGN_LEFT);
                drawText(contentCube, offer.serialNumber(), 465, 725, 8, Element.ALIGN_LEFT);

                drawText(contentCube, offer.year(), 90, 55, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 166, 55, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 234, 55, 8, Element.ALIGN_RIGHT);

            } else if (i == 1) {
                drawText(contentCube, offer.year(), 72, 470, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 151, 470, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 222, 470, 8, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 247, 294, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 283, 294, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 324, 294, 8, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 247, 196, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 282, 196, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 323, 196, 8, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.year(), 249, 69, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.month(), 285, 69, 8, Element.ALIGN_RIGHT);
                drawText(contentCube, offer.day(), 326, 69, 8, Element.ALIGN_RIGHT);
            }
        }
    }

/**
 * Fills form pages with subscriber and plan values taken from the fields below. Those fields must
 * be set before drawSection is called, and the "사전" "양식" section writes back into installmentFee
 * and installmentMonths.
 */
	/**
	 * Paints one page of a form. The label picks the form through substring tests, tried top to
	 * bottom with the first match winning, so a new label must not also pass an earlier test. The
	 * index is the page within that form, and a page with no case here gets nothing drawn. Every
	 * position is an absolute coordinate on the form layout, so moving a field means changing its
	 * numbers here. Branches that call substring on the phone prefix need a prefix at least 2 or 3
	 * characters long.
	 */
	private void drawSection(String label, PdfContentByte cb, int index) throws DocumentException, IOException {
		if (label.contains("성인") && label.contains("가입")) {

			if (index == 0) {
				drawDiscountBlock(cb, label, subscription, 40, 500, 852, 803, 0, true, true, true, true, true);
				
				StringBuilder sb = new StringBuilder();
				
				// The "미구매" note and the rental note are exclusive. " 개통" is added only when the
				// extra title does not already contain it.
				if (subscription.getDeviceName().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getDeviceDisplayName());
					if (!subscription.getExtraTitle().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRentalMode() && (subscription.getSubscriptionInfo() != null)) {
					sb.append("※ ");
					sb.append(subscription.getSubscriptionName());
					sb.append(" 적용");
				}
				
				// The extra charge goes on its own line here; the youth page joins it with ", "
				// instead.
				if (subscription.getExtraAmount() > 0) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append(PlanCharges.ChargeCalculator.formatCharge(contract.getPriceCode()));
					sb.append(" 가입");
				}
				
				if (sb.length() > 0)
					drawTextBox(cb, sb.toString(), 218, 498, 805, 750, 10, 0, 4);
				
				drawText(cb, contract.getSubscribeDate(), 80, 749, 7, 0);
				
				// Kinds other than these three leave every box unmarked.
				if (JoinType.NEW == contract.getSubscriptionKind()) {
					drawMark(cb, 310, 737);
				} else if (JoinType.MNP == contract.getSubscriptionKind()) {
					drawMark(cb, 339, 737);
				} else if (JoinType.CHANGE == contract.getSubscriptionKind()) {
					drawMark(cb, 402, 737);
				}
				
				if (planName.contains("병사") || subscription.hasAddonMatch("Y군인")) {
					drawMark(cb, 459, 751);
				
					if (subscription.hasAddonMatch("Y군인")) {
						drawTextBox(cb, "입대일(소집일) :\n복무제도명 :\n전역예정일 또는 군 종 :", 220, 380, 790, 770, 6, 0, 4);
					}
				}

				// StringBuilder rejects a null string with NullPointerException, so applicantName
				// must be set.
				StringBuilder sb2 = new StringBuilder(applicantName);

				if (!StringUtils.isBlank(contract.getSubtype())) {
					sb2.append("\n");
					sb2.append("(").append(contract.getSubtype()).append(")");
				}
				
				// The Gothic family sets the box 3 points higher: 709 over 685 instead of 706 over
				// 682.
				if (PageStyle.fontFamily() == FontConfig.FontFamily.GOTHIC)
					drawTextBox(cb, sb2.toString(), 80, 184, 709, 685, 6, 0, 4);
				else
					drawTextBox(cb, sb2.toString(), 80, 184, 706, 682, 6, 0, 4);

				drawText(cb, formatWon(billingDay), 270, 696, 8, 2);
				
				drawText(cb, convertedData, 158, 679, 7, 2);
				drawText(cb, dateCode2, 216, 679, 7, 2);
				drawText(cb, dataLimitText, 271, 679, 7, 2);
				
				drawTextBox(cb, planName, 113, 191, 680, 658, 6, 1, 5);
				drawText(cb, formatWon(baseFee), 239, 665, 7, 2);
				
				// Public plans mark both boxes only when there is no special support. A zero base
				// rate marks a single box, and any other rate marks the pair.
				if (subscription.getDiscountMode() != DiscountMode.NONE) {
					if (subscription.isPublicPlan()) {
						if (!hasSpecialSupport) {
							drawMark(cb, 461, 697);
							drawMark(cb, 271, 654);
						}
					} else if (subscription.getBaseRate() == 0) {
						drawMark(cb, 304, 654);
					} else {
						drawMark(cb, 345, 697);
						drawMark(cb, 247, 654);
					}
				}
				
				// A base rate of 0 is multiplied as if it were 24. A base rate of 12 with
				// contractYears 2 prints 24.
				drawText(cb, formatWon((subscription.getBaseRate() == 0 ? 24 : subscription.getBaseRate()) * contractYears), 423, 686, 6, 2);
				drawText(cb, formatWon(deduction), 422, 672, 6, 2);
				drawText(cb, formatWon(baseAmount), 539, 688, 6, 2);
				drawText(cb, formatWon(deduction), 539, 680, 6, 2);
				drawText(cb, formatWon(baseAmount + deduction), 539, 672, 6, 2);
				drawText(cb, formatWon(deviceFee), 191, 632, 7, 2);
				drawText(cb, formatWon(baseFee), 191, 618, 7, 2);
				
				int monthlyDiscount = cardDiscount + cardDiscount2;
				String premiumName = "";
				int premiumAmount = 0;
				boolean isProfree = false;
				
				// There is no break here, so when several premium benefits have a positive count,
				// the last one wins. The youth page below takes the first.
				for (AddonItem addonItem : (ArrayList<AddonItem>) subscription.getBenefits()) {
					if (addonItem.getName().contains("프리미어") && (addonItem.getCount() > 0)) {
						premiumName = addonItem.getName();
						premiumAmount = addonItem.getAmount(true);
						isProfree = true;
					}
				}
				
				if (isProfree)
					monthlyDiscount += premiumAmount;
				
				if (monthlyDiscount != 0) {
					// The premium label needs a positive amount. Without it, 5G phone or tablet
					// discount types get no plan label, and neither do non-public plans with no
					// card discount.
					String planLabel = (isProfree && (premiumAmount > 0))
						? "(" + premiumName + ")"
						: ((discountType == NetworkType.PHONE5G) || (discountType == NetworkType.TABLET_5G) || (!subscription.isPublicPlan() && (cardDiscount <= 0)))
							? null
							: "(LTE플러스할인)";
					
					// This reduces to choice mode with a nonzero base rate.
					String choiceLabel = (!subscription.isChoice() || (subscription.getDiscountBase() != 0)) && subscription.isChoice()
						? "(선택약정할인)"
						: null;
					
					// Two labels are stacked at size 4 above and below the amount's line. A single
					// label sits on the amount's line at size 5.
					if ((planLabel != null) && (choiceLabel != null)) {
						drawText(cb, choiceLabel, 162, 609, 4, 2);
						drawText(cb, planLabel, 162, 602, 4, 2);
						drawText(cb, formatWon(monthlyDiscount), 191, 606, 7, 2);
					} else if ((planLabel != null) || (choiceLabel != null)) {
						drawText(cb, (planLabel != null) ? planLabel : choiceLabel, 162, 606, 5, 2);
						drawText(cb, formatWon(monthlyDiscount), 191, 606, 7, 2);
					} else {
						drawText(cb, formatWon(monthlyDiscount), 191, 606, 7, 2);
					}
				} else {
					drawText(cb, formatWon(monthlyDiscount), 191, 606, 7, 2);
				}
				
				StringBuilder sb3 = new StringBuilder();
				sb3.append(formatWon(basePrice));
				
				// Resale and postponement rentals show a second price after " / ".
				if (subscription.isRentalMode()) {
					if ((subscription.getSubscriptionType() == ChangeType.TYPE_RESELL) || (subscription.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
						sb3.append(" / ");
						sb3.append(formatWon(resellPrice));
					}
				}
				
				drawText(cb, sb3.toString(), 376, 632, 6, 2);
				// A discountBase of -1 means there is no discount base, and billingDay is printed
				// as is. Otherwise the amount is billingDay minus discountBase and deduction,
				// floored at 0. For example, 50,000 - 10,000 - 5,000 prints 35,000, and deductions
				// above 50,000 print 0.
				drawText(cb, formatWon(discountBase != -1 ? Math.max(0, billingDay - discountBase- deduction) : billingDay), 376, 622, 6, 2);
				drawText(cb, "" + installmentMonths, 258, 612, 6, 1);
				drawText(cb, formatWon(installmentFee), 376, 612, 6, 2);
				drawText(cb, "" + installmentMonths, 262, 604, 6, 1);
				drawText(cb, formatWon(depositFee), 376, 604, 6, 2);
				StringBuilder sb4 = new StringBuilder();
				sb4.append(formatWon(chargeTotal));
				
				int szB = 9;
				if (subscription.isRentalMode()) {
					if ((subscription.getSubscriptionType() == ChangeType.TYPE_RESELL) || (subscription.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
						sb4.append(" / ");
						sb4.append(formatWon(netFeeB));
						
						// Two amounts share this field for resales and postponements, so the size
						// drops from 9 to 7, or to 5 with the big font setting.
						int fontSize = (PageStyle.fontSize() == FontConfig.FontSize.BIG) ? 5 : 7;
						szB = fontSize;
					}
				}
				
				drawText(cb, sb4.toString(), 538, 632, szB, 2);
				drawText(cb, contract.getBirthYear(), 61, 579, 6, 0);
				drawText(cb, contract.getBirthMonth(), 135, 579, 6, 0);
				drawText(cb, contract.getBirthDay(), 197, 579, 6, 0);

				String memo = contract.getMemo();
				// Memos over 15 characters wrap in a box, drawn one point smaller past 30
				// characters. The Gothic family raises the box's top by 2.
				if (memo.length() > 15) {
					int szM = (PageStyle.fontSize() != FontConfig.FontSize.BIG) ? 6 : 4;
					drawTextBox(cb, memo, 282, 373, 587 + ((PageStyle.fontFamily() == FontConfig.FontFamily.GOTHIC) ? 2 : 0), 553, 
							szM - (memo.length() > 30 ? 1 : 0), 0, 4);
				} else {
					int szM = (PageStyle.fontSize() != FontConfig.FontSize.BIG) ? 6 : 4;
					drawText(cb, memo, 283, 579, szM - (memo.length() > 30 ? 1 : 0), 0);
				}
				
				int sz = PageStyle.fontSize() == FontConfig.FontSize.BIG ? 5 : 6;
				// Plan names longer than 8 characters are drawn one point smaller.
				sz = (planName.length() > 8) ? sz - 1 : sz;
				
				// Public plans mark one of two rows depending on the price model. Non-public plans
				// mark neither.
				if (contract.getProduct().isPublicPlan() && subscription.isNewPriceModel()) {
					drawMark(cb, 36, 566);
					
					// Names longer than 19 characters wrap inside a box instead of sitting on one
					// line.
					if (planName.length() > 19) {
						drawTextBox(cb, planName, 71, 152, 578, 559, sz, 1, 5);
					} else {
						drawText(cb, planName, 107, 566, sz, 1);
					}
				} 
				else if (contract.getProduct().isPublicPlan() && !subscription.isNewPriceModel()) {
					drawMark(cb, 36, 554);
					
					if (planName.length() > 19) {
						drawTextBox(cb, planName, 76, 152, 563, 541, sz, 1, 5);
					} else {
						drawText(cb, planName, 109, 554, sz, 1);
					}
				}
				
				// The adult page also needs a nonzero data unit count on the product. The youth
				// page marks whenever a bundle exists.
				if (contract.hasBundle() && (contract.getProduct().getDataUnitCount() != 0)) {
					drawMark(cb, 356, 565);
					drawText(cb, "" + subscription.getDataUnitCount(), 403, 556, 6, 1);
					drawText(cb, formatWon(basicFee), 468, 556, 6, 2);
				}
				
				String category = subscription.getPlanCategory();
				
				// The first match wins, so a category naming two groups gets only the earlier
				// mark.
				if (category.contains("장애")) {
					drawMark(cb, 353, 453);
				} else if (category.contains("유공자")) {
					drawMark(cb, 385, 453);
				} else if (category.contains("생계") || category.contains("의료")) {
					drawMark(cb, 421, 453);
				} else if (category.contains("주거") || category.contains("교육")) {
					drawMark(cb, 465, 453);
				} else if (category.contains("차상위")) {
					drawMark(cb, 503, 453);
				} else if (category.contains("연금")) {
					drawMark(cb, 353, 446);
				}
				
				drawText(cb, planName, 195, 344, 9, 1);
				
				// A blank model marks one pair, "폰교체" marks another, and any other model marks a
				// third.
				if (StringUtils.isBlank(deviceModel)) {
					drawMark(cb, 378, 360);
					drawMark(cb, 378, 342);
				} else {
					if (deviceModel.contains("폰교체")) {
						drawMark(cb, 378, 360);
						drawMark(cb, 378, 350);
					} else {
						drawMark(cb, 378, 367);
						drawMark(cb, 378, 342);
					}
				}
				
				drawText(cb, contract.getImei(), 153, 323, 6, 0);
				
				int simFee = 0;
				
				// An eSIM alone costs 2,750. The 7,700 fee is added for "후납" unless "선납" or "기존"
				// is also present. For an eSIM it applies only when "NANO" is present too, so eSIM
				// plus NANO on "후납" totals 10,450.
				if (networkType.toUpperCase().contains("ESIM")) {
					simFee = 2750;
				}
				
				if (networkType.contains("선납")) {
					drawMark(cb, 127, 314);
				}
				
				if (networkType.contains("후납") && (!networkType.toUpperCase().contains("ESIM") || (networkType.toUpperCase().contains("ESIM") && networkType.toUpperCase().contains("NANO"))) && 
					!networkType.toUpperCase().contains("선납") && !networkType.toUpperCase().contains("기존")) {
					simFee = simFee  + 7700;
				} 
				
				if (simFee > 0) {
					drawMark(cb, 127, 306);
					drawText(cb, formatWon(simFee), 247, 304, 8, 2);
				}
				
				// The add-on description must not be null, for the same reason. "수능" plans append
				// a promotion entry, with a comma only when the list already has text.
				StringBuilder sb5 = new StringBuilder(contract.getAddonDescription());
				
				if (planName.contains("수능")) {
					if (sb5.length() > 0)
						sb5.append(", ");
					sb5.append("수능프로모션");
				}

				int posX = 301;
				// Shifted by one point when the font is both Gothic and big.
				if ((PageStyle.fontFamily() == FontConfig.FontFamily.GOTHIC) && (PageStyle.fontSize() == FontConfig.FontSize.BIG))
					posX = 302;
				
				drawTextBox(cb, sb5.toString(), 104, 308, posX, 265, 7, 0, 4);
				
				// getCarrierName must not be null. The two known codes get their own marks. Any
				// other non-blank name gets the third mark with the name written beside it.
				if (contract.getCarrierName().equals(Carrier.SKT.getCode())) {
					drawMark(cb, 381, 267);
				} else if (contract.getCarrierName().equals(Carrier.KT.getCode())) {
					drawMark(cb, 411, 267);
				} else if (!StringUtils.isBlank(contract.getCarrierName())) {
					drawMark(cb, 437, 267);
					drawText(cb, contract.getCarrierName(), 460, 266, 7, 0);
				}
				
				drawText(cb, contract.getPhonePrefix(), 66, 66, 7, 2);
				drawText(cb, contract.getPhoneMiddle(), 90, 66, 7, 2);
				drawText(cb, contract.getPhoneLast(), 113, 66, 7, 2);
				drawText(cb, contract.getBirthYear(), 150, 75, 6, 0);
				drawText(cb, contract.getBirthMonth(), 143, 61, 6, 0);
				drawText(cb, contract.getBirthDay(), 223, 61, 6, 0);
			}
		} else if (label.contains("청소년") && label.contains("가입")) {
			if (index == 0) {
				drawDiscountBlock(cb, label, subscription, 33, 500, 840, 802, 0, true, true, true, true, true);		
				StringBuilder sb = new StringBuilder();
				
				if (subscription.getDeviceName().contains("미구매")) {
					sb.append(subscription.getDeviceDisplayName());
					if (!subscription.getExtraTitle().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRentalMode() && (subscription.getSubscriptionInfo() != null)) {
					sb.append(subscription.getSubscriptionName());
					sb.append(" 적용");
				}
				
				if (subscription.getExtraAmount() > 0) {
					if (sb.length() > 0)
						sb.append(", ");
					sb.append(PlanCharges.ChargeCalculator.formatCharge(contract.getPriceCode()));
					sb.append(" 가입");
				}
				
				int noticeSize = 10;
				// The size drops from 10 to 7 only when the signature note follows other text.
				if (subscription.hasAddonMatch("시그니처")) {
					if (sb.length() > 0) {
						sb.append(", ");
						noticeSize = 7;
					}
					sb.append("시그니처 가족할인");
				}
				
				if (sb.length() > 0)
					drawText(cb, "※ " + sb, 205, 800, noticeSize, 0);
				
				drawText(cb, contract.getSubscribeDate(), 80, 750, 7, 0);
				
				if (JoinType.NEW == contract.getSubscriptionKind()) {
					drawMark(cb, 262, 739);
				} else if (JoinType.MNP == contract.getSubscriptionKind()) {
					drawMark(cb, 298, 739);
				} else if (JoinType.CHANGE == contract.getSubscriptionKind()) {
					drawMark(cb, 370, 739);
				}
				
				StringBuilder sb2 = new StringBuilder(applicantName);
				
				if (!StringUtils.isBlank(contract.getSubtype())) {
					sb2.append("\n");
					sb2.append("(").append(contract.getSubtype()).append(")");
				}
				
				if (PageStyle.fontFamily() == FontConfig.FontFamily.GOTHIC)
					drawTextBlock(cb, sb2.toString(), 82, 175, 724, 702, 6, 0);
				else
					drawTextBlock(cb, sb2.toString(), 82, 175, 720, 698, 6, 0);
			
				drawText(cb, formatWon(billingDay), 272, 711, 8, 2);
				
				drawText(cb, convertedData, 160, 694, 7, 2);
				drawText(cb, dateCode2, 219, 694, 7, 2);
				drawText(cb, dataLimitText, 274, 694, 7, 2);
				
				if (PageStyle.fontFamily() == FontConfig.FontFamily.GOTHIC)
					drawTextBox(cb, planName, 114, 193, 697, 670, 6, 1, 5);
				else
					drawTextBox(cb, planName, 114, 193, 696, 669, 6, 1, 5);
				
				drawText(cb, formatWon(baseFee), 241, 679, 7, 2);
				
				if (subscription.getDiscountMode() != DiscountMode.NONE) {
					if (subscription.isPublicPlan()) {
						if (!hasSpecialSupport) {
							drawMark(cb, 463, 712);
							drawMark(cb, 274, 668);
						}
					} else if (subscription.getBaseRate() == 0) {
						drawMark(cb, 307, 668);
					} else {
						drawMark(cb, 348, 712);
						drawMark(cb, 249, 668);
					}
				}
				
				drawText(cb, formatWon((subscription.getBaseRate() == 0 ? 24 : subscription.getBaseRate()) * contractYears), 424, 700, 6, 2);
				drawText(cb, formatWon(deduction), 424, 687, 6, 2);
				drawText(cb, formatWon(baseAmount), 541, 701, 6, 2);
				drawText(cb, formatWon(deduction), 541, 694, 6, 2);
				drawText(cb, formatWon(baseAmount + deduction), 541, 687, 6, 2);
				drawText(cb, formatWon(deviceFee), 194, 649, 7, 2);
				drawText(cb, formatWon(baseFee), 194, 636, 7, 2);

				int monthlyDiscount = cardDiscount + cardDiscount2;
				String premiumName = "";
				boolean isProfree = false;
				int premiumAmount = 0;
				
				// only the first matching premium benefit counts here
				for (AddonItem addonItem : (ArrayList<AddonItem>) subscription.getBenefits()) {
					if (addonItem.getName().contains("프리미어") && (addonItem.getCount() > 0)) {
						premiumName = addonItem.getName();
						premiumAmount = addonItem.getAmount(true);
						isProfree = true;
						break;
					}
				}
				
				if (isProfree)
					monthlyDiscount += premiumAmount;
				
				if (monthlyDiscount != 0) {
					// Unlike the adult page, the premium label appears whenever a premium benefit
					// matched, even if its amount is 0.
					String planLabel = isProfree
						? "(" + premiumName + ")"
						: ((discountType == NetworkType.PHONE5G) || (discountType == NetworkType.TABLET_5G) || (!subscription.isPublicPlan() && (cardDiscount <= 0)))
							? null
							: "(LTE플러스할인)";
					
					String choiceLabel = (!subscription.isChoice() || (subscription.getDiscountBase() != 0)) && subscription.isChoice()
						? "(선택약정할인)"
						: null;
					
					if ((planLabel != null) && (choiceLabel != null)) {
						drawText(cb, choiceLabel, 165, 627, 4, 2);
						drawText(cb, planLabel, 165, 619, 4, 2);
						drawText(cb, formatWon(monthlyDiscount), 194, 622, 7, 2);
					} else if ((planLabel != null) || (choiceLabel != null)) {
						drawText(cb, (planLabel != null) ? planLabel : choiceLabel, 165, 622, 5, 2);
						drawText(cb, formatWon(monthlyDiscount), 194, 622, 7, 2);
					} else {
						drawText(cb, formatWon(monthlyDiscount), 194, 622, 7, 2);
					}
				} else {
					drawText(cb, formatWon(monthlyDiscount), 194, 622, 7, 2);
				}
				
				StringBuilder sb3 = new StringBuilder();
				sb3.append(formatWon(basePrice));
				
				if (subscription.isRentalMode()) {
					if ((subscription.getSubscriptionType() == ChangeType.TYPE_RESELL) || (subscription.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
						sb3.append(" / ");
						sb3.append(formatWon(resellPrice));
					}
				}
				
				drawText(cb, sb3.toString(), 380, 649, 6, 2);
				drawText(cb, formatWon(discountBase != -1 ? Math.max(0, billingDay - discountBase - deduction) : billingDay), 380, 639, 6, 2);
				drawText(cb, "" + installmentMonths, 261, 629, 6, 1);
				drawText(cb, formatWon(installmentFee), 380, 630, 6, 2);
				drawText(cb, "" + installmentMonths, 266, 621, 6, 1);
				drawText(cb, formatWon(depositFee), 380, 621, 6, 2);
				StringBuilder sb4 = new StringBuilder();
				sb4.append(formatWon(chargeTotal));
				
				int szB = 9;
				
				if (subscription.isRentalMode()) {
					if ((subscription.getSubscriptionType() == ChangeType.TYPE_RESELL) || (subscription.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
						sb4.append(" / ");
						sb4.append(formatWon(netFeeB));
						szB = (PageStyle.fontSize() == FontConfig.FontSize.BIG) ? 5 : 7;
					}
				}
				
				drawText(cb, sb4.toString(), 542, 648, szB, 2);
				drawText(cb, contract.getBirthYear(), 64, 596, 6, 0);
				drawText(cb, contract.getBirthMonth(), 135, 596, 6, 0);
				drawText(cb, contract.getBirthDay(), 198, 596, 6, 0);
				String memo = contract.getMemo();
				
				// A memo containing a line break also goes to the wrapping box.
				if ((memo.length() > 15) || memo.contains("\n")) {
					if (PageStyle.fontSize() != FontConfig.FontSize.BIG) {
						drawTextBox(cb, memo, 283, 373, 610 + ((PageStyle.fontFamily() == FontConfig.FontFamily.GOTHIC) ? 2 : 0), 587, 6 - ((memo.length() <= 30) ? 0 : 1), 0, 5);
					} else if (PageStyle.fontSize() == FontConfig.FontSize.BIG) {
						drawTextBox(cb, memo, 283, 373, 610 + ((PageStyle.fontFamily() == FontConfig.FontFamily.GOTHIC) ? 2 : 0), 587, 4 - ((memo.length() <= 30) ? 0 : 1), 0, 5);
					}
				} else {
					drawText(cb, memo, 283, 596, 6, 0);
				}
				
				int planSize = (PageStyle.fontSize() != FontConfig.FontSize.BIG) ? 5 : 4;
				planSize = (planName.length() > 8) ? planSize - 1 : planSize;
				
				// Only these two plan types, on public plans without special support, mark a row
				// here.
				if (contract.getProduct().isPublicPlan() && !hasSpecialSupport && (subscription.getPlanType() == PlanType.LG_SIX_PLAN)) {
					drawMark(cb, 39, 585);
					drawTextBox(cb, planName, 75, 157, 598, 574, planSize, 1, 5);
				} else if (contract.getProduct().isPublicPlan() && !hasSpecialSupport && (subscription.getPlanType() == PlanType.LG_BASIC_PLAN)) {
					drawMark(cb, 39, 572);
					drawTextBox(cb, planName, 80, 155, 583, 563, planSize, 1, 5);
				}
				
				if (contract.hasBundle()) {
					drawMark(cb, 359, 583);
					drawText(cb, "" + subscription.getDataUnitCount(), 404, 575, 6, 1);
					drawText(cb, formatWon(basicFee), 470, 575, 6, 2);
				}
				
				String category = subscription.getPlanCategory();
				
				if (category.contains("장애")) {
					drawMark(cb, 120, 472);
				} else if (category.contains("유공자")) {
					drawMark(cb, 198, 472);
				} else if (category.contains("생계") || category.contains("의료")) {
					drawMark(cb, 287, 472);
				} else if (category.contains("주거") || category.contains("교육")) {
					drawMark(cb, 373, 472);
				} else if (category.contains("차상위")) {
					drawMark(cb, 459, 472);
				} else if (category.contains("연금")) {
					drawMark(cb, 120, 465);
				}

				drawText(cb, planName, 125, 357, 8, 0);
				drawText(cb, contract.getImei(), 244, 344, 6, 0);
				
				int simFee = 0;
				
				if (networkType.toUpperCase().contains("ESIM")) {
					simFee = 2750;
				}
				
				if (networkType.contains("선납")) {
					drawMark(cb, 126, 334);
				}
				
				if (networkType.contains("후납") && (!networkType.toUpperCase().contains("ESIM") || (networkType.toUpperCase().contains("ESIM") && networkType.toUpperCase().contains("NANO"))) && 
					!networkType.toUpperCase().contains("선납") && !networkType.toUpperCase().contains("기존")) {
					simFee = simFee  + 7700;
				} 
				
				if (simFee > 0) {
					drawMark(cb, 126, 326);
					drawText(cb, formatWon(simFee), 270, 326, 8, 2);
				}
				
				if (StringUtils.isBlank(deviceModel)) {
					drawMark(cb, 126, 286);
					drawMark(cb, 379, 372);
				} else {
					if (deviceModel.contains("폰교체")) {
						drawMark(cb, 379, 381);
						drawMark(cb, 126, 286);
					} else {
						drawMark(cb, 126, 294);
						drawMark(cb, 379, 374);
					}
				}
				
				drawMark(cb, 379, 334);
				drawMark(cb, 433, 334);
				
				StringBuilder sb5 = new StringBuilder();
				
				if (subscription.hasAddonMatch("시그니처")) {
					sb5.append("시그니처 가족할인");
				}
				
				// A separator is added only when both the signature note and the selected item
				// names are present.
				if ((sb5.length() > 0) && !StringUtils.isBlank(subscription.getSelectedItemNames()))
					sb5.append(", ");
				
				sb5.append(subscription.getSelectedItemNames());
				
				if (planName.contains("수능")) {
					if (sb5.length() > 0)
						sb5.append(", ");
					sb5.append("수능프로모션");
				}

				int posX = 300;
				if (PageStyle.fontSize() == FontConfig.FontSize.BIG)
					posX = 298;
				
				drawTextBox(cb, sb5.toString(), 345, 550, posX, 238, 6, 0, 4);
				
				if (contract.getCarrierName().equals(Carrier.SKT.getCode())) {
					drawMark(cb, 379, 267);
				} else if (contract.getCarrierName().equals(Carrier.KT.getCode())) {
					drawMark(cb, 398, 267);
				} else if (!StringUtils.isBlank(contract.getCarrierName())) {
					drawMark(cb, 414, 267);
					drawText(cb, contract.getCarrierName(), 437, 266, 7, 0);
				}
				
				drawText(cb, contract.getPhonePrefix(), 69, 83, 7, 2);
				drawText(cb, contract.getPhoneMiddle(), 92, 83, 7, 2);
				drawText(cb, contract.getPhoneLast(), 116, 83, 7, 2);
				drawText(cb, contract.getBirthYear(), 154, 92, 5, 0);
				drawText(cb, contract.getBirthMonth(), 147, 78, 5, 0);
				drawText(cb, contract.getBirthDay(), 235, 78, 5, 0);
			}
		} else if (label.contains("사전") && label.contains("양식")) {
			if (index == 0) {
				// Apart from the painter's own fields, every figure in this section comes from a
				// plan built from the contract's product, not from the subscription field.
				MobilePlan plan = new MobilePlan(contract.getProduct());

				drawText(cb, contract.getBirthYear(), 130, 757, 8, 1);
				drawText(cb, contract.getBirthMonth(), 310, 757, 8, 1);
				drawText(cb, contract.getBirthDay(), 503, 757, 8, 1);
				
				StringBuilder sb = new StringBuilder(applicantName);
				
				if (!StringUtils.isBlank(contract.getSubtype())) {
					sb.append("(").append(contract.getSubtype()).append(")");
				}
				
				sb.append("\n일련번호 : ");

				drawTextBox(cb, sb.toString(), 125, 290, 424, 375, 10, 0, 5);
				
				drawValue(cb, formatWon(billingDay), 125, 363);
				String discBase = formatWon(discountBase);
				// A minus sign is added only to positive amounts, and the deductions below follow
				// the same rule.
				drawValue(cb, discountBase > 0 ? "-" + discBase : discBase, 125, 339);
				drawValue(cb, ((plan.getPointAmount() > 0) ? "-" : "") + formatWon(plan.getPointAmount()), 160, 318);
				drawValue(cb, ((plan.getOtherAmount() > 0) ? "-" : "") + formatWon(plan.getOtherAmount()), 239, 318);
				drawValue(cb, plan.getPlanType().getCode(), 125, 297);
				drawValue(cb, ((plan.getCardAmount() > 0) ? "-" : "") + formatWon(plan.getCardAmount()), 125, 276);
				drawValue(cb, ((carrierDiscount > 0) ? "-" : "") + formatWon(carrierDiscount), 125, 254);
				
				sb.setLength(0);
				if (basicFee == 0) {
					sb.append("0");
				} else {
					sb.append(plan.getSubscriptionKind());
					sb.append("\n-");
					sb.append(formatWon(basicFee));
					sb.append(" / ");
					sb.append(plan.getDataUnitCount());
					sb.append("개월");
				}

				drawTextBox(cb, sb.toString(), 125, 290, 255, 201, 10, 0, 5);
				
				sb.setLength(0);
				if (plan.isRentalMode() && (plan.getSubscriptionInfo() != null)) {
					sb.append(plan.getSubscriptionInfo().getPlanCategory(false));
					sb.append(" (이용료 : ");
					sb.append(formatWon(plan.getSubscriptionInfo().getAmount()));
					sb.append("원)");
				} else {
					sb.append("0");
				}
				
				drawTextBox(cb, sb.toString(), 125, 290, 214, 179, 9, 0, 5);

				drawValue(cb, ((plan.getCashAmount() > 0) ? "-" : "") + formatWon(plan.getCashAmount()), 125, 167);
				
				FeeCalculator cal = new FeeCalculator(contract.getPriceCode(), plan.getDiscountMode(), plan, contract.hasBundle(), false);
				
				// This section overwrites the installmentFee and installmentMonths fields. Any
				// page painted after it on the same painter sees the recalculated values, not the
				// ones it was set up with. A zero subscriptionDays skips the calculation and sets
				// the fee to 0.
				try {
					if (plan.getInstallmentMonths() != 0)
						installmentFee = cal.calculate();
					else
						installmentFee = 0;
				} catch (Exception e) {
					// A failed calculation is only logged. The fee becomes 0, so the form is still
					// painted.
					e.printStackTrace();
					installmentFee = 0;
				}

				// A zero fee also clears the month count, which drops the month suffix below.
				if (installmentFee == 0)
					installmentMonths = 0;

				drawValue(cb, formatWon(installmentFee) + ((installmentMonths == 0) ? "" : " / " + installmentMonths + "개월"), 125, 145);

				String chargeSuffix = (plan.getExtraAmount() > 0) ? " + " + PlanCharges.ChargeCalculator.formatCharge(contract.getPriceCode()) : "";
				String extraSuffix = (plan.getExtraAmount() > 0) ? " + " + StringUtils.formatNumber(plan.getExtraAmount()) : "";
				
				drawValue(cb, planName + chargeSuffix, 381, 408);
				drawValue(cb, formatWon(baseFee) + extraSuffix, 381, 385);
				drawValue(cb, (cardDiscount == 0) ? "0" : "-" + formatWon(cardDiscount), 381, 362);
				// The suffix shows the base rate in months, with "+12개월" added when the plan has
				// no unlimited data.
				drawValue(cb, (cardDiscount2 == 0) ? "0" : "-" + formatWon(cardDiscount2) + 
						"(" + plan.getBaseRate() + (plan.isNoUnlimitedData() ? "개월+12개월)" : "개월)"), 381, 341);
				
				sb.setLength(0);
				
				// A negative carrierFee leaves this box empty.
				if (carrierFee == 0) {
					sb.append("0");
				} else if (carrierFee > 0) {
					sb.append("-");
					sb.append(formatWon(carrierFee));
					sb.append(" (");
					int sum = 0;
					
					// Only benefits with a positive count are listed. sum counts them so
					// separators go between names only.
					for (int i = 0; i < plan.getBenefits().size(); i++) {
						if (((AddonItem) plan.getBenefits().get(i)).getCount() > 0) {
							if (sum > 0)
								sb.append(", ");
							sb.append(plan.getItemDescription(i));
							sum++;
						}
					}
					
					sb.append(")");
				}
				
				drawTextBox(cb, sb.toString(), 381, 550, 330, 307, 10, 0, 4);
				// The zero test uses calculateDiscount(false), while the printed amount uses
				// calculateDiscount(true).
				drawValue(cb, ((plan.calculateDiscount(false) == 0) ? "0" : "-" + formatWon(plan.calculateDiscount(true)) + " (" + plan.getPlanCategory() + ")"), 381, 295);
				
				int sum = plan.getBoosterAmount(true);
				drawTextBox(cb, ((sum == 0) ? "0" : "-" + formatWon(sum) + " (" + plan.getBoosterTotal() + "구좌" + ")"), 381, 550, 292, 244, 10, 0, 5);
			
				sb.setLength(0);
				// "0" is printed only when there is neither a monthly discount nor any main
				// discount text.
				if ((plan.calculateBundleDiscount(false) == 0) && StringUtils.isBlank(plan.getMainDiscountText())) {
					sb.append("0");
				} else {
					sb.append(plan.getMainDiscountText());
					sb.append("\n");
					if (plan.calculateBundleDiscount(false) != 0) 
						sb.append("-");
					sb.append(formatWon(plan.calculateBundleDiscount(true)));
				}
				
				drawTextBox(cb, sb.toString(), 381, 550, 246, 181, 10, 0, 5);
				
				sb.setLength(0);
				if (plan.getDataAmount() == 0) {
					sb.append("0");
				} else {
					sb.append(plan.getVoiceText());
					sb.append("\n");
					sb.append("-");
					sb.append(formatWon(plan.getDataAmount()));
				}

				drawTextBox(cb, sb.toString(), 381, 550, 185, 136, 10, 0, 5);
				
				// At most one SIM mark is drawn: "선납" wins, then a qualifying "후납", then "기존".
				if (networkType.contains("선납")) {
					drawMark(cb, 159, 119);
				} else if (networkType.contains("후납") && (!networkType.toUpperCase().contains("ESIM") || (networkType.toUpperCase().contains("ESIM") && networkType.toUpperCase().contains("NANO"))) && 
						!networkType.contains("기존") && !networkType.contains("선납")) {
					drawMark(cb, 200, 119);
				} else if (networkType.contains("기존")) {
					drawMark(cb, 240, 119);
				}
				
				if (networkType.toUpperCase().contains("ESIM")) {
					// Without "NANO" or "기존" the label reads "eSIM 개통"; otherwise it reads "eSIM
					// 추가".
					drawValue(cb, (!networkType.toUpperCase().contains("NANO") && !networkType.toUpperCase().contains("기존")) ? "eSIM 개통" : "eSIM 추가", 300, 117);
				}
				
				// deviceModel and deviceName must be non-null. The plan note is appended only
				// after some device text, and an empty result prints "미적용".
				sb = new StringBuilder(deviceModel);
				
				if (!deviceName.isEmpty()) {
					if (sb.length() > 0)
						sb.append(", ");
					sb.append(deviceName);
				}
				
				if ((sb.length() > 0) && !StringUtils.isBlank(plan.getPlanNoteText())) {
					sb.append(", ");
					sb.append(plan.getPlanNoteText());
				}
				
				drawValue(cb, (sb.length() == 0) ? "미적용" : sb.toString(), 152, 93);

				drawTextBox(cb, StringUtils.isBlank(contract.getAddonDescription()) ? "미적용" : contract.getAddonDescription(), 
						152, 550, 83, 47, 10, 0, 4);
				
				// The time comes from the system clock, formatted in the JVM's default time zone.
				drawText(cb, "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 18, 7, 0);
			}
		} else if (label.contains("표준") && label.contains("안내")) {
			if (index == 0) {
				int localPublicAmount = 0;
				
				// This is 0 for public plans and 25 otherwise. It is drawn as a plain number, not
				// through formatWon.
				if (subscription.isPublicPlan())
					localPublicAmount = 0;
				else
					localPublicAmount = 25;
				
				drawTextBox(cb, subscription.getExtraTitle(), 108, 190, 716, 685, 7, 1, 5);
				drawText(cb, formatWon(billingDay), 173, 675, 8, 2);
				drawText(cb, formatWon(discountBase), 173, 650, 8, 2);
				drawText(cb, formatWon(deduction), 173, 624, 8, 2);
				drawText(cb, formatWon(carrierDiscount + addonFee + discountPlus + basicFee + addonDiscount), 173, 599, 8, 2);
				drawText(cb, formatWon(installmentFee), 173, 574, 8, 2);
				drawText(cb, formatWon(depositFee), 173, 544, 8, 2);
				drawText(cb, formatWon(basePrice), 173, 518, 8, 2);
				drawText(cb, formatWon(resellPrice), 173, 497, 8, 2);
				
				int szA = (PageStyle.fontSize() == FontConfig.FontSize.BIG) ? 2 : 4;
				drawText(cb, "" + installmentMonths, 77, 542, szA, 1);
				
				int sz = (planName.length() > 8) ? 6 : 8;
				sz = (PageStyle.fontSize() == FontConfig.FontSize.BIG) ? (sz - 2)  : sz;
				drawTextBox(cb, planName, 308, 390, 719, 690, sz, 1, 5);
				
				drawText(cb, formatWon(baseFee), 373, 684, 8, 2);
				drawText(cb, "" + contractMonths, 265, 667, 5, 1);
				drawText(cb, formatWon(cardDiscount), 373, 665, 8, 2);
				drawText(cb, "" + localPublicAmount, 233, 647, 8, 2);
				drawText(cb, formatWon(cardDiscount2), 373, 647, 8, 2);
				int addonTotal = 0;
				
				if (!addons.isEmpty()) {
					for (Object obj : addons) {
						PlanOption option = (PlanOption)obj;
						
						int rank = option.getRank();
						// A rate found for the plan code and the option's tags replaces the
						// option's own rank, and only the first result is used. The same lookup
						// runs again when the rows are drawn, so the total and the rows agree only
						// while the lookup returns the same list.
						List<PlanRate> list = PlanLookup.findRates(subscription.getPlanCode(), option.getTags());
						
						if (!list.isEmpty())
							rank = list.get(0).getRate();
						
						addonTotal += rank;
					}
				}
				
				int drawnCount = 0;
				
				if (!StringUtils.isBlank(deviceModel)) {
					// The device line takes the top row at 629, so only five add-on rows remain.
					// More than five add-ons would run past itemY and throw
					// ArrayIndexOutOfBoundsException. Without a device line the limit is six.
					int itemY[] = { 610, 592, 574, 555, 537 };
					
					drawText(cb, deviceModel, 263, 629, 7, 1);
					drawText(cb, formatWon(subscription.getDeduction(true)), 373, 629, 8, 2);
					
					if (!addons.isEmpty()) {
						int count = 0;
						
						for (Object obj : addons) {
							PlanOption option = (PlanOption)obj;
							
							int rank = option.getRank();
							List<PlanRate> list = PlanLookup.findRates(subscription.getPlanCode(), option.getTags());
							
							if (!list.isEmpty())
								rank = list.get(0).getRate();
							
							drawText(cb, option.getName(), 263, itemY[count], 7, 1);
							drawText(cb, formatWon(rank), 373, itemY[count], 8, 2);
							
							count++;
						}
						
						drawnCount = count;
						
						// Rows after the last add-on are filled with "0".
						for (int i = 0; i < 5; i++) {
							if (i >= drawnCount) {
								drawText(cb, "0", 373, itemY[i], 8, 2);
							}
						}
					}
				} else {
					int itemY[] = { 629, 610, 592, 574, 555, 537 };

					if (!addons.isEmpty()) {
						int count = 0;
						
						for (Object obj : addons) {
							PlanOption option = (PlanOption)obj;

							int rank = option.getRank();
							List<PlanRate> list = PlanLookup.findRates(subscription.getPlanCode(), option.getTags());
							
							if (!list.isEmpty())
								rank = list.get(0).getRate();

							drawText(cb, option.getName(), 263, itemY[count], 7, 1);
							drawText(cb, formatWon(rank), 373, itemY[count], 8, 2);
							
							count++;
						}
						
						drawnCount = count;
						
						for (int i = 0; i < 6; i++) {
							if (i >= drawnCount) {
								drawText(cb, "0", 373, itemY[i], 8, 2);
							}
						}
					} else {
						for (int i = 0; i < 6; i++)
							drawText(cb, "0", 373, itemY[i], 8, 2);
					}
				}
				
				int addonSum = subscription.getDeduction(true) + addonTotal;
				// Example: baseFee 69,000, cardDiscount 17,250, cardDiscount2 5,000, deduction
				// 3,000 and add-ons 2,000 give 69,000 - 17,250 - 5,000 + 5,000 = 51,750.
				int totalPrice = baseFee - cardDiscount - cardDiscount2 + addonSum;
				
				drawText(cb, formatWon(totalPrice), 373, 507, 8, 2);
				// substring(2) drops the first two characters of the prefix. A prefix shorter than
				// 2 characters throws StringIndexOutOfBoundsException.
				drawText(cb, contract.getPhonePrefix().substring(2), 480, 729, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 510, 729, 8, 2);
				drawText(cb, contract.getPhoneLast(), 541, 729, 8, 2);
				
				if (subscription.isPublicPlan()) {
					if (!hasSpecialSupport) {
						drawMark(cb, 436, 709);
						drawMark(cb, 415, 447);
					}
				} else {
					if (subscription.getBaseRate() > 0) {
						drawMark(cb, 499, 709);
						drawMark(cb, 472, 447);
					}
				}
				
				if (basicFee != 0) {
					drawText(cb, formatWon(basicFee), 485, 681, 4, 2);
					drawText(cb, "" + subscription.getDataUnitCount(), 438, 672, 5, 2);
				}
				
				// This is the device price plus the monthly total. The resale line below stays 0
				// unless the rental is a resale or a postponement.
				drawText(cb, formatWon(basePrice + totalPrice), 537, 513, 8, 2);
				
				int resellTotal = 0;
				
				if (subscription.isRentalMode()) {
					if ((subscription.getSubscriptionType() == ChangeType.TYPE_RESELL) || (subscription.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
						resellTotal = resellPrice + totalPrice;
					}
				}
				
				drawText(cb, formatWon(resellTotal), 537, 495, 8, 2);
				drawText(cb, "" + localPublicAmount, 109, 409, 9, 1);
				drawText(cb, "" + localPublicAmount, 109, 386, 9, 1);
				
				DiscountTable table = new DiscountTable(contract.getProduct());
				
				// Public plans read the special columns and fill the special slots, while other
				// plans leave those slots at 0. Choice mode without unlimited data zeroes the plan
				// and net parts.
				int specialBase = subscription.isPublicPlan() ? table.getSpecialBase() : 0;
				int monthlyBase = subscription.isPublicPlan() ? table.getSpecialMonthly() : table.getMonthly();
				int planPart = (subscription.isChoice() && subscription.isNoUnlimitedData()) ? 0 : table.getPlanPart();
				int addonPart = table.getAddonPart();
				// Each total is the sum of the four parts printed beside it. The third line of
				// each group prints two of those parts added together.
				int firstTotal = specialBase + monthlyBase +	planPart + addonPart;
				int specialAddon = subscription.isPublicPlan() ? table.getSpecialAddon() : 0;
				int netBase = subscription.isPublicPlan() ? table.getSpecialNet() : table.getNet();
				int netPart = (subscription.isChoice() && subscription.isNoUnlimitedData()) ? 0 : table.getNetPart();
				int extraPart = table.getExtraPart();
				int secondTotal = specialAddon + netBase + netPart + extraPart;
				
				drawText(cb, formatWon(specialBase) + "원", 410, 427, 6, 0);
				drawText(cb, formatWon(monthlyBase) + "원", 410, 419, 6, 0);
				drawText(cb, formatWon(planPart + addonPart) + "원", 398, 410, 6, 0);
				drawText(cb, formatWon(firstTotal), 536, 417, 10, 2);
				drawText(cb, formatWon(specialAddon) + "원", 410, 398, 6, 0);
				drawText(cb, formatWon(netBase) + "원", 410, 390, 6, 0);
				drawText(cb, formatWon(netPart + extraPart) + "원", 398, 381, 6, 0);
				drawText(cb, formatWon(secondTotal), 536, 388, 10, 2);
				drawTextBox(cb, contract.getBirthMonth(), 82, 115, 86, 40, 7, 1, 4);
				
				drawText(cb, contract.getPhonePrefix().substring(2), 430, 83, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 470, 83, 8, 2);
				drawText(cb, contract.getPhoneLast(), 510, 83, 8, 2);
			}
		} else if (label.contains("약정") && label.contains("할인") && !label.contains("VR")
				&& !label.toUpperCase().contains("PICO") && !label.contains("액세서리")) {
			// Only the first page is filled. The "VR", "PICO" and "액세서리" forms are left to later
			// branches.
			if (index == 0) {
				drawText(cb, "" + contractMonths, 225, 275, 6, 1);
				drawText(cb, formatWon(cardDiscount), 310, 275, 6, 1);
				// substring(3) keeps only what follows the first three characters, which is empty
				// for a three-character prefix. A shorter prefix throws.
				drawText(cb, contract.getPhonePrefix().substring(3), 182, 86, 7, 0);
				drawText(cb, contract.getPhoneMiddle(), 250, 86, 7, 0);
				drawText(cb, contract.getPhoneLast(), 295, 86, 7, 0);
			}
		} else if (label.contains("삼성") && label.contains("단말기")) {
			if (index == 0) {
				drawText(cb, contract.getPhonePrefix().substring(3), 273, 77, 7, 0);
				drawText(cb, contract.getPhoneMiddle(), 302, 77, 7, 0);
				drawText(cb, contract.getPhoneLast(), 328, 77, 7, 0);
			}
		} else if (label.contains("폰") && label.contains("안심패스")) {
			if (label.contains("슬림")) {
				if (index == 0) {
					drawMark(cb, 108, 705);
					// Any "I" in the model, upper or lower case, selects the first column group.
					if (deviceModel.toUpperCase().contains("I"))  {
						if (deviceModel.contains("고급")) {
							drawMark(cb, 390, 629);
						} else if (deviceModel.contains("일반")) {
							drawMark(cb, 436, 629);
						} else if (deviceModel.contains("파손")) {
							drawMark(cb, 482, 629);
						}
						
					} else {
						if (deviceModel.contains("파손")) {
							if (deviceModel.contains("폴드/플립")) {
								drawMark(cb, 299, 629);
							} else if (deviceModel.contains("A")) {
								drawMark(cb, 344, 629);
							} else if (deviceModel.contains("워치/패드")) {
								drawMark(cb, 525, 629);
							}
						} else {
							if (deviceModel.contains("폴드/플립")) {
								drawMark(cb, 166, 629);
							} else if (deviceModel.contains("고급")) {
								drawMark(cb, 210, 629);
							} else if (deviceModel.contains("일반")) {
								drawMark(cb, 254, 629);
							}
						}
					}
					
					drawText(cb, contract.getPhonePrefix(), 110, 97, 8, 2);
					drawText(cb, contract.getPhoneMiddle(), 180, 97, 8, 2);
					drawText(cb, contract.getPhoneLast(), 250, 97, 8, 2);
					
					drawText(cb, contract.getBirthYear(), 83, 81, 8, 0);
					drawText(cb, contract.getBirthDay(), 225, 81, 8, 0);
					drawText(cb, contract.getBirthMonth(), 365, 81, 8, 0);
				}
			} else {
				if (index == 0) {
					drawMark(cb, 108, 705);
					if (deviceModel.toUpperCase().contains("I"))  {
						if (deviceModel.contains("파손")) {
							if (deviceModel.contains("고급")) {
								drawMark(cb, 467, 629);
							} else if (deviceModel.contains("일반")) {
								drawMark(cb, 498, 629);
							}
						} else {
							if (deviceModel.contains("고급")) {
								drawMark(cb, 374, 629);
							} else if (deviceModel.contains("일반")) {
								drawMark(cb, 405, 629);
							} else if (deviceModel.contains("라이트")) {
								drawMark(cb, 436, 629);
							}
						}
					} else {
						if (deviceModel.contains("파손")) {
							if (deviceModel.contains("폴드/플립")) {
								drawMark(cb, 282, 629);
							} else if (deviceModel.contains("고급")) {
								drawMark(cb, 313, 629);
							} else if (deviceModel.contains("일반")) {
								drawMark(cb, 344, 629);
							} else if (deviceModel.contains("워치/패드")) {
								drawMark(cb, 529, 629);
							}
						} else {
							if (deviceModel.contains("폴드/플립")) {
								drawMark(cb, 158, 629);
							} else if (deviceModel.contains("고급")) {
								drawMark(cb, 189, 629);
							} else if (deviceModel.contains("일반")) {
								drawMark(cb, 220, 629);
							} else if (deviceModel.contains("라이트")) {
								drawMark(cb, 251, 629);
							}
						}
					}
				} else if (index == 1) {
					drawText(cb, contract.getPhonePrefix(), 110, 152, 8, 2);
					drawText(cb, contract.getPhoneMiddle(), 180, 152, 8, 2);
					drawText(cb, contract.getPhoneLast(), 250, 152, 8, 2);
					
					drawText(cb, contract.getBirthYear(), 83, 137, 8, 0);
					drawText(cb, contract.getBirthDay(), 225, 137, 8, 0);
					drawText(cb, contract.getBirthMonth(), 365, 137, 8, 0);
				}
			}
		} else if (label.contains("클럽") && label.contains("갤럭시 AI")) {
			if (index == 0) {
				drawMark(cb, 109, 640);
			} else if (index == 1) {
				drawText(cb, contract.getPhonePrefix(), 107, 109, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 165, 109, 8, 2);
				drawText(cb, contract.getPhoneLast(), 229, 109, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 70, 94, 8, 0);
				drawText(cb, contract.getBirthDay(), 264, 94, 8, 0);
				drawText(cb, contract.getBirthMonth(), 454, 94, 8, 0);
			} else if (index == 2) {
				drawText(cb, contract.getPhonePrefix(), 107, 90, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 165, 90, 8, 2);
				drawText(cb, contract.getPhoneLast(), 229, 90, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 70, 75, 8, 0);
				drawText(cb, contract.getBirthDay(), 264, 75, 8, 0);
				drawText(cb, contract.getBirthMonth(), 454, 75, 8, 0);
			} else if (index == 3) {
				drawText(cb, contract.getPhonePrefix(), 107, 90, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 165, 90, 8, 2);
				drawText(cb, contract.getPhoneLast(), 229, 90, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 70, 75, 8, 0);
				drawText(cb, contract.getBirthDay(), 264, 75, 8, 0);
				drawText(cb, contract.getBirthMonth(), 454, 75, 8, 0);
			}
		} else if (label.contains("폰교체") && !label.contains("클럽")) {
			// Page 2 draws nothing. Pages 1 and 3 carry the phone and birth fields at different
			// heights.
			if (index == 0) {
				String addonName = subscription.getAddonName();
				
				// These checks must stay in this order, because "150" and "250" both contain "50".
				// Testing "50" first would mark the wrong box. A name containing both "패스" and
				// "슬림" takes the "패스" row.
				if (addonName.contains("패스")) {
					if (addonName.contains("300")) {
						drawMark(cb, 152, 671);
					} else if (addonName.contains("250")) {
						drawMark(cb, 207, 671);
					} else if (addonName.contains("200")) {
						drawMark(cb, 273, 671);
					} else if (addonName.contains("150")) {
						drawMark(cb, 338, 671);
					} else if (addonName.contains("100")) {
						drawMark(cb, 400, 671);
					} else if (addonName.contains("50")) {
						drawMark(cb, 452, 671);
					} else if (addonName.contains("폴드")) {
						drawMark(cb, 494, 671);
					}
				} else if (addonName.contains("슬림")) {
					if (addonName.contains("300")) {
						drawMark(cb, 152, 483);
					} else if (addonName.contains("250")) {
						drawMark(cb, 207, 483);
					} else if (addonName.contains("200")) {
						drawMark(cb, 273, 483);
					} else if (addonName.contains("150")) {
						drawMark(cb, 338, 483);
					} else if (addonName.contains("100")) {
						drawMark(cb, 400, 483);
					} else if (addonName.contains("50")) {
						drawMark(cb, 452, 483);
					} else if (addonName.contains("폴드")) {
						drawMark(cb, 494, 483);
					}
				}
			} else if (index == 1) {
				drawText(cb, contract.getPhonePrefix(), 112, 114, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 170, 114, 8, 2);
				drawText(cb, contract.getPhoneLast(), 229, 114, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 75, 99, 8, 0);
				drawText(cb, contract.getBirthDay(), 265, 99, 8, 0);
				drawText(cb, contract.getBirthMonth(), 453, 99, 8, 0);
			} else if (index == 3) {
				drawText(cb, contract.getPhonePrefix(), 112, 96, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 170, 96, 8, 2);
				drawText(cb, contract.getPhoneLast(), 229, 96, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 75, 81, 8, 0);
				drawText(cb, contract.getBirthDay(), 265, 81, 8, 0);
				drawText(cb, contract.getBirthMonth(), 453, 81, 8, 0);
			}
		} else if (label.contains("카카오") && label.contains("프렌즈") && label.contains("3")) {
			if (index == 0) {
				drawText(cb, contract.getPhonePrefix().substring(2), 100, 103, 7, 2);
				drawText(cb, contract.getPhoneMiddle(), 125, 103, 7, 2);
				drawText(cb, contract.getPhoneLast(), 150, 103, 7, 2);
			}
		} else if (label.contains("S23") && label.contains("FE") && label.contains("퍼펙트")) {
			if (index == 0) {
				drawText(cb, contract.getPhonePrefix(), 112, 123, 7, 2);
				drawText(cb, contract.getPhoneMiddle(), 170, 123, 7, 2);
				drawText(cb, contract.getPhoneLast(), 229, 123, 7, 2);
				
				drawText(cb, contract.getBirthYear(), 78, 107, 8, 0);
				drawText(cb, contract.getBirthDay(), 268, 107, 8, 0);
				drawText(cb, contract.getBirthMonth(), 458, 107, 8, 0);
			}
		} else if (label.contains("키즈폰") && label.contains("춘식이")) {
			if (index == 0) {
				drawText(cb, contract.getPhonePrefix(), 90, 73, 7, 2);
				drawText(cb, contract.getPhoneMiddle(), 115, 73, 7, 2);
				drawText(cb, contract.getPhoneLast(), 138, 73, 7, 2);
			}
		} else if (!label.contains("홈") && !label.contains("부가") && !label.contains("유독") && label.contains("서비스") && label.contains("신청")) {
			// Labels with "홈", "부가" or "유독" are kept out of this layout; the "유독" form is drawn
			// further down.
			if (subscription.isChoice()) {
				if (subscription.getBaseRate() > 0) {
					// Only 24 and 12 month rates get a term mark. Any positive rate gets the mark
					// at 498, 590.
					if (subscription.getBaseRate() == 24) {
						drawMark(cb, 183, 662);
					} else if (subscription.getBaseRate() == 12) {
						if (subscription.isNoUnlimitedData())
							drawMark(cb, 183, 637);
						else
							drawMark(cb, 183, 650);
					}
					
					drawMark(cb, 498, 590);
				}
			}
			
			int premiumAmount = 0;
			boolean isProfree = false;
			
			for (AddonItem addonItem : (ArrayList<AddonItem>) subscription.getBenefits()) {
				if (addonItem.getName().contains("프리미어")) {
					// The premium is the base amount plus a tenth of it, in integer arithmetic:
					// 9,990 gives 9,990 + 999 = 10,989. Unlike the sign-up pages, the benefit's
					// count is not checked here, and only the first match is used.
					premiumAmount = addonItem.getAmount(false) + (addonItem.getAmount(false) / 10);
					isProfree = true;
					break;
				}
			}
			
			// Any type other than a 5G phone qualifies when its LTE discount is positive. A
			// premium benefit with a positive amount qualifies on its own.
			boolean isLteLink = ((discountType != NetworkType.PHONE5G) && (subscription.getLteDiscountAmount(true) > 0)) || (isProfree && (premiumAmount > 0));
				
			if (isLteLink && (contractMonths > 0)) {
				drawMark(cb, 498, 506);

				int discountSum = cardDiscount;
				
				if (!StringUtils.isBlank(subscription.getPlanCode())) {
					// Only a 4G phone type marks this box, even though other types can open the
					// section.
					if ((discountType == NetworkType.PHONE4G) && (subscription.getLteDiscountAmount(true) > 0)) {
						drawMark(cb, 396, 549);
					}
					
					if (isProfree && (premiumAmount > 0)) {
						drawMark(cb, 199, 549);
						// Rounds the premium to the nearest 10 before adding it: 10,989 / 10 =
						// 1,098.9, which rounds to 1,099, times 10 gives 10,990.
						discountSum += Math.round(premiumAmount / 10f) * 10;
					}
				}
				
				if (isLteLink) {
					drawText(cb, "" + contractMonths, 248, 536, 7, 2);
					drawText(cb, formatWon(discountSum), 407, 536, 7, 2);
				}
			}
				
			drawText(cb, contract.getPhonePrefix(), 113, 90, 8, 2);
			drawText(cb, contract.getPhoneMiddle(), 170, 90, 8, 2);
			drawText(cb, contract.getPhoneLast(), 230, 90, 8, 2);
			
			drawText(cb, contract.getBirthYear(), 73, 75, 8, 0);
			drawText(cb, contract.getBirthDay(), 261, 75, 8, 0);
			drawText(cb, contract.getBirthMonth(), 448, 75, 8, 0);
		}
		else if (label.contains("가족무한사랑(무무선)")) {
			// contractPlan must be non-null here and in the later combination forms. Only the "결합"
			// "신청" form checks for null before use.
			if (contractPlan.getType() == ContractType.ALL) {
				drawMark(cb, 449, 594);
			} else {
				drawMark(cb, 223, 594);
			}
			
			try {
				if (((ExtendedPlan)contractPlan).isSharedPlan()) {
					if (((ExtendedPlan)contractPlan).isAllPlan())
						drawMark(cb, 449, 498);
					else
						drawMark(cb, 223, 498);
				}
			} catch (Exception e) {
				// plans of another kind have no shared option to mark
			}
			
			drawMark(cb, 533, 333);
			drawMark(cb, 533, 283);

			drawText(cb, contract.getPhonePrefix(), 110, 87, 8, 2);
			drawText(cb, contract.getPhoneMiddle(), 170, 87, 8, 2);
			drawText(cb, contract.getPhoneLast(), 230, 87, 8, 2);
			
			drawText(cb, contract.getBirthYear(), 73, 72, 8, 0);
			drawText(cb, contract.getBirthDay(), 262, 72, 8, 0);
			drawText(cb, contract.getBirthMonth(), 453, 72, 8, 0);
		}
		else if (label.contains("가족무한사랑(유무선)")) {
			if (contractPlan.getType() == ContractType.CHOICE) {
				drawMark(cb, 152, 561);
			} else {
				drawMark(cb, 152, 542);
			}
			
			drawText(cb, contract.getPhonePrefix(), 110, 102, 8, 2);
			drawText(cb, contract.getPhoneMiddle(), 170, 102, 8, 2);
			drawText(cb, contract.getPhoneLast(), 230, 102, 8, 2);
			
			drawText(cb, contract.getBirthYear(), 73, 87, 8, 0);
			drawText(cb, contract.getBirthDay(), 262, 87, 8, 0);
			drawText(cb, contract.getBirthMonth(), 453, 87, 8, 0);
		}
		else if (label.contains("결합") && label.contains("신청") && !label.contains("쉬운")
				&& !label.contains("투게더")) {
			// "YO" or "요" is tested before "HOME" or "홈", so a plan name matching both gets only
			// the first mark.
			if (carrierPlan.toUpperCase().contains("YO") || carrierPlan.contains("요")) {
				drawMark(cb, 97, 637);
			} else if (carrierPlan.toUpperCase().contains("HOME") || carrierPlan.contains("홈")) {
				drawMark(cb, 100, 548);
				if (contractPlan != null) {
					if (contractPlan.getType() == ContractType.ALL)
						drawMark(cb, 200, 502);
					else
						drawMark(cb, 200, 515);
				}
			}
			
			drawText(cb, contract.getPhonePrefix(), 105, 86, 7, 2);
			drawText(cb, contract.getPhoneMiddle(), 165, 86, 7, 2);
			drawText(cb, contract.getPhoneLast(), 225, 86, 7, 2);
			
			drawText(cb, contract.getBirthYear(), 67, 70, 8, 0);
			drawText(cb, contract.getBirthDay(), 263, 70, 8, 0);
			drawText(cb, contract.getBirthMonth(), 457, 70, 8, 0);
		} else if (label.contains("케이블") && label.contains("가족") && label.contains("결합")) {
			if (index == 0) {
				if ((contractPlan != null) && (contractPlan instanceof CableProduct)) {
					// The first item slot must exist, or an empty array throws
					// ArrayIndexOutOfBoundsException. A null first item only skips the name.
					CableItem item = ((CableProduct)contractPlan).getItems()[0];
					if (item != null)
						drawText(cb, item.getName(), 513, 474, 8, 1);
					
				}
				
				// contractPlan is read here regardless of the check above, so it must be set.
				if (contractPlan.getType() == ContractType.ALL) {
					drawMark(cb, 101, 449);
				} else if (contractPlan.getType() == ContractType.CHOICE) {
					drawMark(cb, 101, 436);				
				}
					
				drawText(cb, contract.getPhonePrefix(), 110, 90, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 170, 90, 8, 2);
				drawText(cb, contract.getPhoneLast(), 230, 90, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 73, 75, 8, 0);
				drawText(cb, contract.getBirthDay(), 262, 75, 8, 0);
				drawText(cb, contract.getBirthMonth(), 453, 75, 8, 0);
			}
		} else if (label.contains("참") && label.contains("쉬운") && label.contains("가족") && label.contains("결합")) {
			if (index == 0) {
				if (contractPlan.getType() == ContractType.ALL) {
					drawMark(cb, 149, 459);
				} else if (contractPlan.getType() == ContractType.CHOICE) {
					drawMark(cb, 149, 446);
				}
				
				drawText(cb, contract.getPhonePrefix(), 110, 80, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 170, 80, 8, 2);
				drawText(cb, contract.getPhoneLast(), 230, 80, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 73, 64, 8, 0);
				drawText(cb, contract.getBirthDay(), 262, 64, 8, 0);
				drawText(cb, contract.getBirthMonth(), 453, 64, 8, 0);
			}
		} else if (label.contains("투게더") && label.contains("결합")) {
			if (index == 0) {
				if (contractPlan.getType() == ContractType.ALL) {
					drawMark(cb, 151, 444);
				} else if (contractPlan.getType() == ContractType.SHARE) {
					// The shared type marks both the top box and the all-members box, then lists a
					// price per row.
					drawMark(cb, 151, 662);
					drawMark(cb, 151, 444);
					
					// When the type is SHARE, the plan must be a DiscountOrder, or this cast
					// throws ClassCastException.
					for (int i = 0; i < ((DiscountOrder)contractPlan).getCounts().length; i++) {
						// Rows step 13 points down from 610: row 0 sits at 610 and row 3 at 571.
						int mY = 610 - (i * 13);
						
						int price = ((DiscountOrder)contractPlan).getCounts()[i];
						
						// add 10%, snap to a multiple of 5, then round to the nearest 10
						price += price / 10;
						
						// Worked example: a count of 12,345 becomes 13,579 after the 10% step.
						// 13,579 % 5 is 4, so it rounds up to 13,580, and rounding to tens keeps
						// 13,580. A remainder of 0 to 2 rounds down and 3 or 4 rounds up, so
						// 13,571 becomes 13,570.
						int res = price % 5;
						res = (res > 2) ? (price + (5 - res)) : (price - res);
						
						price = (int)( Math.round(res / 10f) * 10);
						
						if (!contractPlan.isChecked(i) && (price != -1))
							drawText(cb, StringUtils.formatPrice(price, false), 543, mY, 7, 2);
					}
				} else if (contractPlan.getType() == ContractType.CHOICE) {
					drawMark(cb, 151, 432);				
				}
					
				drawText(cb, contract.getPhonePrefix(), 113, 102, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 170, 102, 8, 2);
				drawText(cb, contract.getPhoneLast(), 230, 102, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 76, 90, 8, 0);
				drawText(cb, contract.getBirthDay(), 262, 90, 8, 0);
				drawText(cb, contract.getBirthMonth(), 448, 90, 8, 0);
			}
		} else if (label.contains("카드") && label.contains("등록")) {
			drawText(cb, contract.getPhonePrefix() + "." + contract.getPhoneMiddle() + "." + contract.getPhoneLast(), 390, 639, 11, 0);
			
			// The card company name comes from getSubscriptionKind, and the first match wins.
			String cardCompName = subscription.getSubscriptionKind();
			
			if (cardCompName.contains("신한")) {
				drawMark(cb, 217, 613);
			} else if (cardCompName.contains("국민")) {
				drawMark(cb, 256, 613);
			} else if (cardCompName.contains("현대")) {
				drawMark(cb, 295, 613);
			} else if (cardCompName.contains("하나")) {
				drawMark(cb, 334, 613);
			} else if (cardCompName.contains("우리")) {
				drawMark(cb, 376, 613);
			} else if (cardCompName.contains("롯데")) {
				drawMark(cb, 421, 613);
			} else if (cardCompName.contains("삼성")) {
				drawMark(cb, 461, 613);
			} else if (cardCompName.contains("NH") || cardCompName.contains("농협")) {
				drawMark(cb, 505, 613);
			}
			
			drawText(cb, formatWon(subscription.getContractMonths()), 317, 562, 11, 2);
			
			// Only 18, 24 and 36 get a box.
			if (subscription.getDataUnitCount() == 18) {
				drawMark(cb, 416, 564);
			} else if (subscription.getDataUnitCount() == 24) {
				drawMark(cb, 461, 564);
			} else if (subscription.getDataUnitCount() == 36) {
				drawMark(cb, 508, 564);
			}
			
			if (subscription.isRentalMode() && (subscription.getSubscriptionType() == ChangeType.TYPE_RESELL)) {
				drawMark(cb, 204, 517);
			}
			
			// The installment amount is drawn only when installmentMonths is positive. The "사전"
			// "양식" section clears installmentMonths whenever its own fee comes out 0, so painting
			// that section first can hide this line.
			FeeCalculator cal = new FeeCalculator(contract.getPriceCode(), subscription.getDiscountMode(), subscription, true, false);
			int amount = cal.calculate();
			
			if (installmentMonths > 0) {
				drawMark(cb, 110, 484);
				drawText(cb, formatWon(amount), 406, 481, 11, 2);
				drawText(cb, "" + installmentMonths, 530, 481, 11, 2);
			}
			
			// The variable is reused for the add-on total, which is drawn only when positive.
			amount = addonFee + discountPlus + addonDiscount;
			
			if (amount > 0) {
				drawMark(cb, 110, 376);
				drawText(cb, formatWon(amount), 423, 388, 12, 2);
			}
			
			drawText(cb, contract.getBirthYear(), 167, 164, 8, 1);
			drawText(cb, contract.getBirthDay(), 167, 142, 8, 1);
			
			drawText(cb, contract.getPhonePrefix(), 285, 141, 8, 2);
			drawText(cb, contract.getPhoneMiddle(), 323, 141, 8, 2);
			drawText(cb, contract.getPhoneLast(), 360, 141, 8, 2);
		} else if (label.contains("애플뮤직")) {
			if (index == 0) {
				drawText(cb, contract.getPhonePrefix().substring(3), 288, 82, 7, 0);
				drawText(cb, contract.getPhoneMiddle(), 313, 82, 7, 0);
				drawText(cb, contract.getPhoneLast(), 340, 82, 7, 0);
			}
		} else if (label.contains("애플") && label.contains("워치") && label.contains("동의")) {
			if (index == 0) {
				drawText(cb, contract.getPhonePrefix().substring(3), 123, 83, 10, 2);
				drawText(cb, contract.getPhoneMiddle(), 178, 83, 10, 2);
				drawText(cb, contract.getPhoneLast(), 230, 83, 10, 2);
			}
		} else if (label.contains("복지") && label.contains("감면") && label.contains("신청")) {
			if (index == 0) {
				String category = subscription.getPlanCategory();

				// Unlike the sign-up pages, the first box needs both "생계" and "의료". The second
				// needs both "주거" and "교육", unless "차상위" is present.
				if (category.contains("생계") && category.contains("의료")) {
					drawMark(cb, 467, 647);
				} else if ((category.contains("주거") && category.contains("교육")) || category.contains("차상위")) {
					drawMark(cb, 467, 611);
				} else if (category.contains("장애") || category.contains("유공자")) {
					drawMark(cb, 467, 582);
				} else if (category.contains("연금")) {
					drawMark(cb, 467, 548);
				}
				
				drawText(cb, contract.getPhonePrefix(), 85, 98, 8, 2);
				drawText(cb, contract.getPhoneMiddle(), 109, 98, 8, 2);
				drawText(cb, contract.getPhoneLast(), 132, 98, 8, 2);
				
				drawText(cb, contract.getBirthYear(), 75, 84, 8, 0);
				drawText(cb, contract.getBirthDay(), 264, 84, 8, 0);
				drawText(cb, contract.getBirthMonth(), 455, 84, 8, 0);
			}
		} else if (!(label.contains("복지") && label.contains("동의"))) {
			// Labels with both "복지" and "동의" draw nothing.
			if (label.contains("0클럽")) {
				if (index == 1) {
					drawMark(cb, 48, 364);
					drawMark(cb, 267, 400);
					drawMark(cb, 520, 306);
				}
			} else if (label.contains("슈퍼찬스")) {
				if (index == 0) {
					// Labels without "S10" start the text with a space.
					String prefix = label.contains("S10") ? "S10" : "";
					drawText(cb, prefix + " The 슈퍼찬스", 104, 681, 8, 0);
					drawText(cb, contract.getSubscribeDate(), 349, 681, 8, 0);
					drawText(cb, contract.getPhonePrefix().substring(3), 295, 90, 8, 2);
					drawText(cb, contract.getPhoneMiddle(), 325, 90, 8, 2);
					drawText(cb, contract.getPhoneLast(), 352, 90, 8, 2);
				} else if (index == 1) {
					drawText(cb, contract.getPhonePrefix().substring(3), 295, 84, 8, 2);
					drawText(cb, contract.getPhoneMiddle(), 325, 84, 8, 2);
					drawText(cb, contract.getPhoneLast(), 352, 84, 8, 2);
				}
			} else if (label.contains("액세서리") && label.contains("약정할인")) {
				if (index == 0) {
					if (discountType == NetworkType.PHONE5G)
						drawText(cb, planName, 148, 698, 8, 0);
					
					drawText(cb, contract.getPhonePrefix(), 105, 93, 8, 2);
					drawText(cb, contract.getPhoneMiddle(), 165, 93, 8, 2);
					drawText(cb, contract.getPhoneLast(), 226, 93, 8, 2);
					
					drawText(cb, contract.getBirthYear(), 67, 77, 8, 0);
					drawText(cb, contract.getBirthDay(), 261, 77, 8, 0);
					drawText(cb, contract.getBirthMonth(), 455, 77, 8, 0);
				}
			} else if (!(label.contains("VR") || label.toUpperCase().contains("PICO")) || !label.contains("약정할인")) {
				// The earlier branch already takes labels with "약정" and "할인" but no "VR", "PICO"
				// or "액세서리". So this test sends only labels that contain "약정할인" plus "VR" or
				// "PICO" (in any case) to the device page at the end. Every other label goes
				// through the nested form checks.
				if (label.contains("브라보") && label.contains("라이프")) {
					if (index == 0) {
						drawText(cb, contract.getPhonePrefix().substring(2), 70, 87, 8, 2);
						drawText(cb, contract.getPhoneMiddle(), 99, 87, 8, 2);
						drawText(cb, contract.getPhoneLast(), 128, 87, 8, 2);
					}
				} else if (label.toUpperCase().contains("NONSINGLE") && label.contains("확인서")) {
					if (index == 0) {
						drawMark(cb, 506, 645);
						drawMark(cb, 506, 588);
						drawMark(cb, 307, 616);
						
						drawText(cb, contract.getPhonePrefix(), 183, 556, 10, 2);
						drawText(cb, contract.getPhoneMiddle(), 216, 556, 10, 2);
						drawText(cb, contract.getPhoneLast(), 252, 556, 10, 2);
						
						drawText(cb, contract.getPhonePrefix(), 183, 384, 10, 2);
						drawText(cb, contract.getPhoneMiddle(), 216, 384, 10, 2);
						drawText(cb, contract.getPhoneLast(), 252, 384, 10, 2);
					}
				} else if (label.contains("Z플랜") && label.contains("동의서")) {
					if (index == 0) {
						drawText(cb, contract.getPhonePrefix(), 129, 106, 8, 2);
						drawText(cb, contract.getPhoneMiddle(), 165, 106, 8, 2);
						drawText(cb, contract.getPhoneLast(), 204, 106, 8, 2);
					}
				} else if ((!label.contains("중고") || !label.contains("가격") || !label.contains("보장"))
						&& (!label.contains("제로") && !label.contains("매니아") || !label.contains("클럽"))) {
					// By De Morgan, this skips labels that contain all of "중고", "가격" and "보장". It
					// also skips labels that contain "클럽" together with "제로" or "매니아". Nothing is
					// drawn for those labels.
					if (label.toUpperCase().contains("사전") && label.contains("지정") && label.toUpperCase().contains("대리인")) {
						if (index == 0) {
							drawText(cb, contract.getPhonePrefix(), 70, 213, 8, 2);
							drawText(cb, contract.getPhoneMiddle(), 93, 213, 8, 2);
							drawText(cb, contract.getPhoneLast(), 117, 213, 8, 2);
							
							drawText(cb, contract.getPhonePrefix(), 255, 72, 8, 2);
							drawText(cb, contract.getPhoneMiddle(), 278, 72, 8, 2);
							drawText(cb, contract.getPhoneLast(), 302, 72, 8, 2);
						}
					} else if (label.contains("폴더블6") && label.contains("사전") && label.contains("프로모션")) {
						if (index == 0) {
							drawText(cb, contract.getPhonePrefix(), 113, 88, 8, 2);
							drawText(cb, contract.getPhoneMiddle(), 172, 88, 8, 2);
							drawText(cb, contract.getPhoneLast(), 232, 88, 8, 2);
						}
					} else if (label.contains("디즈니")) {
						if (index == 0) {
							drawMark(cb, 358, 649);
							
							drawText(cb, contract.getPhonePrefix(), 103, 90, 8, 2);
							drawText(cb, contract.getPhoneMiddle(), 162, 90, 8, 2);
							drawText(cb, contract.getPhoneLast(), 222, 90, 8, 2);
							
							drawText(cb, contract.getBirthYear(), 64, 74, 8, 0);
							drawText(cb, contract.getBirthDay(), 260, 74, 8, 0);
							drawText(cb, contract.getBirthMonth(), 455, 74, 8, 0);
						}
					} else if (label.contains("모두의할인")) {
						if (index == 0) {
							drawMark(cb, 103, 722);
							drawMark(cb, 285, 640);
							drawMark(cb, 147, 614);
							
							drawText(cb, contract.getPhonePrefix(), 107, 95, 8, 2);
							drawText(cb, contract.getPhoneMiddle(), 166, 95, 8, 2);
							drawText(cb, contract.getPhoneLast(), 225, 95, 8, 2);
							
							drawText(cb, contract.getBirthYear(), 69, 80, 8, 0);
							drawText(cb, contract.getBirthDay(), 258, 80, 8, 0);
							drawText(cb, contract.getBirthMonth(), 448, 80, 8, 0);
						}
					} else if (label.contains("유독") && label.contains("신청")) {
						if (index == 0) {
							drawText(cb, contract.getPhonePrefix(), 105, 70, 8, 2);
							drawText(cb, contract.getPhoneMiddle(), 165, 70, 8, 2);
							drawText(cb, contract.getPhoneLast(), 227, 70, 8, 2);
						}
					} else if (label.contains("보상패스") && label.contains("70%") && label.contains("iPhone17")) {
						if (index == 0) {
							drawText(cb, applicantName, 135, 714, 7, 0);
							drawText(cb, contract.getSubscribeDate(), 362, 714, 7, 0);
							
							drawTextBlock(cb, contract.getBirthYear(), 70, 238, 74, 20, 7, 0);
							drawText(cb, contract.getBirthDay(), 262, 67, 8, 0);
							drawText(cb, contract.getBirthMonth(), 457, 67, 6, 0);
						}
					} else if (label.contains("수납")) {
						if (index == 0) {
							drawMark(cb, 221, 581);
							drawMark(cb, 270, 548);
							drawText(cb, formatWon(contract.getProduct().getCashAmount() + contract.getProduct().getCardAmount() + contract.getProduct().getOtherAmount()) + "원", 205, 482, 12, 0);
							
							drawText(cb, contract.getBirthYear(), 140, 104, 9, 0);
							drawText(cb, contract.getBirthDay(), 390, 104, 9, 0);
						}
					} else if (label.contains("보상패스") && label.contains("갤럭시 S26")) {
						if (index == 0) {
							drawMark(cb, 497, 734);

							// When subscriptionDays is above 18, the subscription info is read in
							// each test, so it must be non-null.
							if ((subscription.getInstallmentMonths() > 18) && subscription.getSubscriptionInfo().getName().contains("50% 보상패스(S26 시리즈)")) {
								drawMark(cb, 219, 684);
							} else if ((subscription.getInstallmentMonths() > 18) && subscription.getSubscriptionInfo().getName().contains("50% 보상패스(S26 울트라)")) {
								drawMark(cb, 352, 684);
							} else if ((subscription.getInstallmentMonths() > 18) && subscription.getSubscriptionInfo().getName().contains("30% 보상패스")) {
								drawMark(cb, 485, 684);
							}
							
						} else if (index == 1) {
							drawMark(cb, 537, 695);
							drawMark( cb, 537, 570);
							drawMark( cb, 537, 514);
							drawMark( cb, 537, 459);
							drawMark( cb, 537, 384);
							drawMark( cb, 471, 108);
							
							drawText(cb, contract.getPhonePrefix(), 107, 92, 8, 2);
							drawText(cb, contract.getPhoneMiddle(), 166, 92, 8, 2);
							drawText(cb, contract.getPhoneLast(), 225, 92, 8, 2);
							
							drawText(cb, contract.getBirthYear(), 130, 78, 8, 1);
							drawText(cb, contract.getBirthDay(), 310, 78, 8, 1);
							drawText(cb, contract.getBirthMonth(), 487, 78, 8, 1);
						}
					}
				}
			} else {
				if (index == 0) {
					boolean isVr = label.contains("기어");
					boolean isReal = label.toUpperCase().contains("REAL");
					boolean isPico = label.toUpperCase().contains("PICO");
					String deviceTitle;
					int payAmount;
					int monthly;
					int months;

					// Each device's monthly figure times its months comes close to the pay amount:
					// 12,417 × 12 = 149,004, 20,833 × 12 = 249,996, and 13,333 × 3 = 39,999.
					if (isVr) {
						deviceTitle = "VR기어(SM-R3250)";
						monthly = 12417;
						payAmount = 149000;
						months = 12;
					} else if (isReal) {
						deviceTitle = "Pico REAL Plus (A3770)";
						monthly = 20833;
						payAmount = 250000;
						months = 12;
					} else if (isPico) {
						deviceTitle = "(MG)PICO-U";
						monthly = 13333;
						payAmount = 40000;
						months = 3;
					} else {
						// With no device keyword, every figure stays -1, and formatWon receives
						// that value unchanged.
						deviceTitle = "";
						monthly = -1;
						payAmount = -1;
						months = -1;
					}
					
					// support amounts by plan and device; -1 where none applies
					int support = -1;
					int monthlySupport = -1;
					
					// Plan keywords are tested in this order and the first match wins. A plan name
					// that matches none leaves support and monthlySupport at -1 and marks no plan
					// box.
					if (planName.contains("플래티넘")) {
						if (planName.contains("슈퍼"))
							drawMark(cb, 62, 680);
						else
							drawMark(cb, 166, 680);
						
						if (isVr) {
							support = 149000;
							monthlySupport = 0;
						} else if (isReal) {
							support = 12500;
							monthlySupport = 8333;
						} else if (isPico) {
							support = 40000;
							monthlySupport = 0;
						}
					} else if (planName.contains("프리미엄")) {
						drawMark(cb, 256, 680);
						
						if (isVr) {
							support = 119200;
							monthlySupport = 2484;
						} else if (isReal) {
							support = 8333;
							monthlySupport = 12500;
						} else if (isPico) {
							support = 10000;
							monthlySupport = 10000;
						}
					} else if (planName.contains("스페셜")) {
						drawMark(cb, 345, 680);
						
						if (isVr) {
							support = 75000;
							monthlySupport = 6167;
						} else if (isReal) {
							support = 8333;
							monthlySupport = 12500;
						} else if (isPico) {
							support = 10000;
							monthlySupport = 10000;
						}
					} else if (planName.contains("스탠다드")) {
						drawMark(cb, 429, 680);
						
						if (isVr) {
							support = 75000;
							monthlySupport = 6167;
						} else if (isReal) {
							support = 4167;
							monthlySupport = 16666;
						} else if (isPico) {
							support = 10000;
							monthlySupport = 10000;
						}
					} else if (planName.contains("라이트") && !planName.contains("청소년") && !planName.contains("시니어")) {
						// "라이트" plans that also name "청소년" or "시니어" are excluded and mark nothing.
						drawMark(cb, 344, 633);
						
						drawText(cb, "(5G 라이트)", 369, 632, 8, 0);
						
						if (isVr) {
							support = 44700;
							monthlySupport = 8692;
						} else if (isReal) {
							support = 4167;
							monthlySupport = 16666;
						} else if (isPico) {
							support = 10000;
							monthlySupport = 10000;
						}
					}
					
					drawText(cb, deviceTitle, 130, 599, 9, 0);
					drawText(cb, formatWon(payAmount), 430, 599, 9, 2);
					drawText(cb, formatWon(monthly), 532, 599, 8, 2);
					drawText(cb, "" + months, 154, 561, 8, 1);
					drawText(cb, formatWon(support), 390, 561, 8, 1);
					drawText(cb, formatWon(monthlySupport), 233, 537, 8, 2);
					drawText(cb, contract.getPhonePrefix().substring(3), 419, 95, 8, 2);
					drawText(cb, contract.getPhoneMiddle(), 460, 95, 8, 2);
					drawText(cb, contract.getPhoneLast(), 490, 95, 8, 2);
				}
			}
		}
	}

/**
 * Fills carrier application PDFs by writing the values held in these fields at fixed positions on
 * each page. Each brand and form type has its own layout. Amounts are int won values passed
 * through formatWon.
 */
  // 서식 종류(type)와 쪽 번호(screenIndex)에 맞춰 브랜드별 신청서 칸을 채운다
  private void step(String type, final PdfContentByte over, int screenIndex) throws DocumentException, IOException {
    // Dispatches by brand, then by keywords in type, then by page index. Brands not listed draw
    // nothing, and a type that matches no keyword test leaves the page untouched.
    if (product.getBrand() == Carrier.Telink) {

      // Branch order decides which layout a type gets: the contains() tests run top to bottom and
      // the first hit wins. Excluding 선불 sends prepaid 신규 가입 신청 types to the prepaid branch
      // further down.
      if (type.contains("신규") && type.contains("가입") && type.contains("신청") && !type.contains("선불")) {
        if (screenIndex == 0) {

          drawDiscountNotices(over, type, plan, 40, 250, 840, 795, 0);

          // Service names containing 미구매 get a large notice at the top with the plan subtitle.
          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 250, 840, 15, Element.ALIGN_CENTER);
          }

          if (JoinType.NEW == contract.getSubscriptionKind()) {
            mark(over, 80, 755);
          } else if (JoinType.MNP == contract.getSubscriptionKind()) {
            mark(over, 134, 755);
          }

          // Discount marks need a discount mode other than NONE. Public plans are marked unless
          // skipPublicDiscount is set; other plans only when the base rate is positive.
          if (plan.getDiscountMode() != DiscountMode.NONE) {
            if (plan.isPublicPlan()) {
              if (!skipPublicDiscount) {
                mark(over, 222, 713);
                mark(over, 311, 700);
              }
            } else {
              if (plan.getBaseRate() > 0) {
                mark(over, 122, 713);
                mark(over, 54, 700);
              }
            }
          }

          // Always multiplies by 24, whatever contractMonths holds. Example: a monthly discount of
          // 5,000 prints as formatWon(120000).
          text(over, formatWon(this.monthlyContractDiscount * 24), 284, 698, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(supportAmount + extraSupport), 532, 698, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(this.devicePrice), 197, 664, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport), 197, 655, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(extraSupport), 197, 645, 7, Element.ALIGN_RIGHT);

          StringBuilder sb2 = new StringBuilder();
          // Store, card and trade-in discounts share one amount, and otherDiscount follows after "
          // / ". Example: 30,000 + 0 + 20,000 with other 10,000 reads formatWon(50000) + " / " +
          // formatWon(10000). If both are 0 the cell stays empty.
          int discountSum = discountPlus + partnerCardDiscount + addonDiscount;
          if (discountSum > 0) {
            sb2.append(formatWon(discountSum));
          }
          if (otherDiscount > 0) {
            if (sb2.length() > 0) {
              sb2.append(" / ");
            }
            sb2.append(formatWon(otherDiscount));
          }
          text(over, sb2.toString(), 197, 632, 7, Element.ALIGN_RIGHT);
          // Full payment takes priority over an installment term. With neither, no payment box is
          // marked.
          if (fullPayment) {
            mark(over, 172, 589);
          } else if (installmentMonths > 0) {
            mark(over, 107, 589);
            text(over, "" + installmentMonths, 150, 588, 7, Element.ALIGN_RIGHT);
          }
          // The same combined discount string goes into a second cell lower on the page.
          text(over, sb2.toString(), 197, 575, 7, Element.ALIGN_RIGHT);
          // With no installment these two cells show a plain "0" instead of the formatted interest
          // and monthly amount.
          text(over, installmentMonths == 0 ? "0" : formatWon(installmentInterest), 197, 562, 7, Element.ALIGN_RIGHT);
          text(over, installmentMonths == 0 ? "0" : formatWon(monthlyInstallment), 196, 548, 7, Element.ALIGN_RIGHT);

          text(over, planName, 330, 664, 7, Element.ALIGN_CENTER);
          text(over, formatWon(planFee), 364, 655, 7, Element.ALIGN_RIGHT);
          text(over, voiceText, 302, 646, 6, Element.ALIGN_RIGHT);
          text(over, smsText, 336, 646, 6, Element.ALIGN_RIGHT);
          text(over, dataText, 362, 646, 6, Element.ALIGN_RIGHT);

          // A nonzero base rate takes the first column; the public-plan column is marked only when
          // the base rate is 0. The selective-discount mark below is independent and can appear
          // alongside either.
          if (plan.getBaseRate() != 0) text(over, "v", 310, 637, 10, Element.ALIGN_CENTER);
          else if (plan.isPublicPlan()) text(over, "v", 286, 637, 10, Element.ALIGN_CENTER);
          if (contractMonths != 0 && selectiveDiscount > 0) text(over, "v", 334, 637, 10, Element.ALIGN_CENTER);
          // Shows the base rate when it is nonzero, otherwise contractMonths.
          text(over, (plan.getBaseRate() == 0 ? contractMonths : plan.getBaseRate()) + "", 360, 626, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(selectiveDiscount + additionalDiscount), 364, 617, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(selectiveDiscount), 364, 607, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(additionalDiscount), 364, 598, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyPlanPayment), 364, 548, 7, Element.ALIGN_RIGHT);

          text(over, joinFeeType, 493, 665, 7, Element.ALIGN_CENTER);

          // The USIM fee is printed only for 후납. Every other payment style prints "0" in the same
          // cell.
          if (usimPayment.contains("후납")) {
            text(over, usimFee, 530, 655, 7, Element.ALIGN_RIGHT);
          } else {
            text(over, "0", 530, 655, 4, Element.ALIGN_RIGHT);
          }

          text(over, formatWon(monthlyInstallment), 530, 575, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyPlanPayment), 530, 563, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyTotal), 530, 548, 7, Element.ALIGN_RIGHT);

          int si = 6;
          // With the BIG font setting, the device-name box text is drawn at 4 instead of 6.
          if (fontConfig.getFontSize() == FontConfig.FontSize.BIG) si = 4;
          // A non-empty title goes on its own line in parentheses. An empty title leaves just
          // deviceName.
          StringBuilder aret = new StringBuilder(applicantName);
          if (!StringUtils.isEmpty(product.getTitle())) {
            aret.append("\n");
            aret.append("(");
            aret.append(product.getTitle());
            aret.append(")");
          }
          textBox(over, aret.toString(), 211, 265, 328, 300, si, Element.ALIGN_LEFT);

          text(over, product.getModel(), 291, 321, 7, Element.ALIGN_LEFT);
          textBox(over, product.getNote(), 284, 335, 315, 280, 6, Element.ALIGN_LEFT);

          if (usimPayment.contains("판매가")) {
            mark(over, 321, 310);
          } else if (usimPayment.contains("후납")) {
            mark(over, 377, 310);
          } else if (usimPayment.contains("선납")) {
            mark(over, 453, 310);
          }

          String userLabel = product.getLabel();
          // Labels longer than 10 characters drop from size 7 to 6.
          textBox(over, userLabel, 150, 385, 290, 270, userLabel.length() > 10 ? 6 : 7, Element.ALIGN_LEFT);

          // Carrier names are matched against the SKT, KT and LG labels. Any other non-empty name
          // marks the last box and is written beside it. An empty name marks nothing.
          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 147, 228);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 177, 228);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 202, 228);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 238, 228);
            text(over, product.getCarrierName(), 270, 226, 7, Element.ALIGN_LEFT);
          }

          // The four number parts, indexes 0 to 3, fill four cells in one row.
          text(over, product.getNumberPart(0), 152, 210, 8, Element.ALIGN_LEFT);
          text(over, product.getNumberPart(1), 171, 210, 8, Element.ALIGN_LEFT);
          text(over, product.getNumberPart(2), 190, 210, 8, Element.ALIGN_LEFT);
          text(over, product.getNumberPart(3), 210, 210, 8, Element.ALIGN_LEFT);

          // Only the four listed payment methods get a mark. Any other value leaves the row blank.
          if (FormData.PaymentMethod.DANMALNUM == product.getPaymentMethod()) {
            mark(over, 226, 212);
          } else if (FormData.PaymentMethod.CARDNUM == product.getPaymentMethod()) {
            mark(over, 304, 212);
          } else if (FormData.PaymentMethod.ACCOUNTNUM == product.getPaymentMethod()) {
            mark(over, 376, 212);
          } else if (FormData.PaymentMethod.GIRO == product.getPaymentMethod()) {
            mark(over, 457, 212);
          }

          text(over, product.getBirthDate(), 146, 100, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 193, 100, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 239, 100, 8, Element.ALIGN_RIGHT);

          text(over, product.getYear(), 63, 78, 7, Element.ALIGN_LEFT);
          text(over, product.getMonth(), 173, 78, 7, Element.ALIGN_LEFT);
          text(over, product.getDay(), 280, 78, 7, Element.ALIGN_LEFT);
        }
      } else if (type.contains("기기") && type.contains("변경") && type.contains("신청") && !type.contains("선불")) {
        if (screenIndex == 0) {

          drawDiscountNotices(over, type, plan, 40, 500, 840, 805, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
          }

          if (JoinType.CHANGE == contract.getSubscriptionKind()) {
            mark(over, 177, 753);
          }

          if (plan.getDiscountMode() != DiscountMode.NONE) {
            if (plan.isPublicPlan()) {
              if (!skipPublicDiscount) {
                mark(over, 230, 705);
                mark(over, 312, 693);
              }
            } else {
              if (plan.getBaseRate() > 0) {
                mark(over, 127, 705);
                mark(over, 56, 693);
              }
            }
          }

          // Uses the same fixed 24-month total as the new-subscription form.
          text(over, formatWon(this.monthlyContractDiscount * 24), 287, 693, 6, Element.ALIGN_RIGHT);
          text(over, formatWon(supportAmount + extraSupport), 535, 693, 6, Element.ALIGN_RIGHT);
          text(over, formatWon(this.devicePrice), 197, 659, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport), 197, 648, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(extraSupport), 197, 638, 7, Element.ALIGN_RIGHT);

          StringBuilder sb2 = new StringBuilder();
          int discountSum = discountPlus + partnerCardDiscount + addonDiscount;
          if (discountSum > 0) {
            sb2.append(formatWon(discountSum));
          }
          if (otherDiscount > 0) {
            if (sb2.length() > 0) {
              sb2.append(" / ");
            }
            sb2.append(formatWon(otherDiscount));
          }
          text(over, sb2.toString(), 197, 628, 7, Element.ALIGN_RIGHT);

          if (fullPayment) {
            mark(over, 174, 586);
          } else if (otherDiscount > 0) {
            mark(over, 109, 586);
            text(over, "" + installmentMonths, 152, 585, 7, Element.ALIGN_RIGHT);
          }
          text(over, sb2.toString(), 197, 573, 7, Element.ALIGN_RIGHT);
          text(over, installmentMonths == 0 ? "0" : formatWon(installmentInterest), 197, 560, 7, Element.ALIGN_RIGHT);
          text(over, installmentMonths == 0 ? "0" : formatWon(monthlyInstallment), 197, 548, 7, Element.ALIGN_RIGHT);

          text(over, planName, 330, 659, 7, Element.ALIGN_CENTER);
          text(over, formatWon(planFee), 364, 649, 7, Element.ALIGN_RIGHT);
          text(over, voiceText, 303, 638, 6, Element.ALIGN_RIGHT);
          text(over, smsText, 337, 638, 6, Element.ALIGN_RIGHT);
          text(over, dataText, 363, 638, 6, Element.ALIGN_RIGHT);
          // These three checks are independent, so more than one column can be ticked.
          if (plan.isPublicPlan()) text(over, "v", 287, 630, 9, Element.ALIGN_CENTER);
          if (subscription.isChoice()) drawText(over, "v", 312, 630, 9, Element.ALIGN_CENTER);
          if (contractMonths > 0 && selectiveDiscount > 0) text(over, "v", 335, 630, 9, Element.ALIGN_CENTER);

          text(over, "" + contractMonths, 360, 617, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(selectiveDiscount + additionalDiscount), 364, 606, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(selectiveDiscount), 364, 596, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(additionalDiscount), 364, 585, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyPlanPayment), 364, 548, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyInstallment), 530, 660, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyPlanPayment), 530, 649, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyTotal), 530, 639, 7, Element.ALIGN_RIGHT);

          if (usimPayment.contains("후납")) {
            text(over, usimFee, 530, 548, 7, Element.ALIGN_RIGHT);
          } else {
            text(over, "0", 530, 548, 7, Element.ALIGN_RIGHT);
          }

          StringBuilder aret = new StringBuilder(applicantName);

          if (!StringUtils.isEmpty(product.getTitle())) {
            aret.append("(");
            aret.append(product.getTitle());
            aret.append(")");
          }

          text(over, aret.toString(), 237, 204, 7, Element.ALIGN_LEFT);

          text(over, product.getModel(), 424, 204, 7, Element.ALIGN_LEFT);
          text(over, product.getNote(), 424, 191, 7, Element.ALIGN_LEFT);

          // 재사용 is tested first. The remaining styles use the same keywords as the
          // new-subscription form but different boxes.
          if (usimPayment.contains("재사용")) {
            mark(over, 204, 179);
          } else if (usimPayment.contains("선납")) {
            mark(over, 255, 179);
          } else if (usimPayment.contains("후납")) {
            mark(over, 299, 179);
          } else if (usimPayment.contains("판매가")) {
            mark(over, 388, 179);
          }

          textBox(over, product.getLabel(), 425, 550, 173, 153, 6, Element.ALIGN_LEFT);
          text(over, product.getBirthDate(), 198, 103, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 256, 103, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 314, 103, 8, Element.ALIGN_RIGHT);

          text(over, product.getYear(), 152, 82, 6, Element.ALIGN_LEFT);
          text(over, product.getMonth(), 222, 82, 6, Element.ALIGN_LEFT);
          text(over, product.getDay(), 300, 82, 6, Element.ALIGN_LEFT);
        }
      } else if (type.contains("약정")) {
        if (screenIndex == 0) {
          // Term boxes exist only for 24 and 12 months, and only when selectiveDiscount is
          // positive. Any other term leaves both blank.
          if (selectiveDiscount > 0) {
            if (contractMonths == 24) {
              mark(over, 220, 675);
            } else if (contractMonths == 12) {
              mark(over, 279, 675);
            }
          }

          // The base-rate row is marked only for 24 or 12, independent of selectiveDiscount.
          if (plan.getBaseRate() == 24) {
            mark(over, 220, 501);
          } else if (plan.getBaseRate() == 12) {
            mark(over, 279, 501);
          }

          text(over, product.getBirthDate(), 117, 120, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 167, 120, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 216, 120, 8, Element.ALIGN_RIGHT);
          text(over, product.getYear(), 70, 99, 8, Element.ALIGN_LEFT);
          text(over, product.getMonth(), 175, 99, 8, Element.ALIGN_LEFT);
          text(over, product.getDay(), 280, 99, 8, Element.ALIGN_LEFT);
        }
      } else if (type.contains("유심") && type.contains("가입신청")) {
        if (screenIndex == 0) {

          drawDiscountNotices(over, type, plan, 40, 250, 840, 795, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 250, 817, 15, Element.ALIGN_CENTER);
          }

          if (JoinType.NEW == contract.getSubscriptionKind()) {
            mark(over, 86, 734);
          } else if (JoinType.MNP == contract.getSubscriptionKind()) {
            mark(over, 140, 734);
          }

          text(over, planName, 175, 654, 7, Element.ALIGN_CENTER);
          text(over, voiceText, 140, 629, 6, Element.ALIGN_RIGHT);
          text(over, smsText, 193, 629, 6, Element.ALIGN_RIGHT);
          text(over, dataText, 240, 629, 6, Element.ALIGN_RIGHT);

          if (usimPayment.contains("후납")) {
            text(over, usimFee, 385, 628, 7, Element.ALIGN_RIGHT);
          } else {
            text(over, "0", 385, 628, 7, Element.ALIGN_RIGHT);
          }

          text(over, formatWon(monthlyPlanPayment), 530, 653, 7, Element.ALIGN_RIGHT);

          text(over, product.getNote(), 295, 369, 7, Element.ALIGN_LEFT);
          if (usimPayment.contains("판매가")) {
            mark(over, 187, 355);
          } else if (usimPayment.contains("후납")) {
            mark(over, 243, 355);
          } else if (usimPayment.contains("선납")) {
            mark(over, 318, 355);
          }

          // 고객 정보
          String userLabel = product.getLabel();
          textBlock(over, userLabel, 155, 390, 335, 315, userLabel.length() > 10 ? 6 : 7, Element.ALIGN_LEFT, 5);

          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 153, 267);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 182, 267);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 208, 267);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 243, 267);
            text(over, product.getCarrierName(), 276, 266, 7, Element.ALIGN_LEFT);
          }

          text(over, product.getBirthDate(), 87, 122, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 124, 122, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 161, 122, 8, Element.ALIGN_RIGHT);

          text(over, product.getYear(), 88, 75, 7, Element.ALIGN_LEFT);
          text(over, product.getMonth(), 209, 75, 7, Element.ALIGN_LEFT);
          text(over, product.getDay(), 321, 75, 7, Element.ALIGN_LEFT);
        }
      } else if (type.contains("선불") && type.contains("가입")) {
        if (screenIndex == 0) {

          drawDiscountNotices(over, type, plan, 40, 500, 840, 801, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
          }

          if (contract.getSubscriptionKind() == JoinType.NEW) {
            mark(over, 80, 764);
          } else if (contract.getSubscriptionKind() == JoinType.MNP) {
            mark(over, 145, 764);
          }

          StringBuilder sbb = new StringBuilder();
          boolean call = false;
          boolean wifi = false;
          boolean ac = false;
          // Each element is cast to PlanOption, so any other element type fails with
          // ClassCastException. 콜키퍼 and WIFI (any case) get their own boxes. All remaining names
          // are joined with ", " into one text box and tick the third box.
          for(int i = 0; i < options.size(); i++) {
            String name = ((PlanOption) options.get(i)).getName();
            if(name.contains("콜키퍼")) {
              call = true;
            } else if(name.toUpperCase().contains("WIFI")) {
              wifi = true;
            } else {
              if(sbb.length() > 0) sbb.append(", ");
              sbb.append(name);
              ac = true;
            }
          }

          if(call) mark(over, 140, 623);
          if(wifi) mark(over, 213, 623);
          if(ac) {
            mark(over, 213, 616);
            textBox(over, sbb.toString(), 255, 323, 621, 600, 6, Element.ALIGN_LEFT);
          }

          text(over, product.getNote(), 400, 617, 8, Element.ALIGN_LEFT);

          // Only plan names containing BAND (any case) get a tier mark. The first matching
          // fragment wins, so a name holding two fragments gets only the earlier one's box. A BAND
          // name with no listed fragment gets no mark.
          if(planName.toUpperCase().contains("BAND")) {
            if(planName.contains("에센스")) {
              mark(over, 182, 596);
            }else if(planName.contains("15G+")) {
              mark(over, 243, 596);
            }else if(planName.contains("퍼펙트")) {
              mark(over, 301, 596);
            }else if(planName.contains("안심") && planName.contains("300")) {
              mark(over, 362, 596);
            }else if(planName.contains("6.5G")) {
              mark(over, 182, 587);
            }else if(planName.contains("3.5G")) {
              mark(over, 239, 587);
            }else if(planName.contains("2.2G")) {
              mark(over, 295, 587);
            }else if(planName.contains("1.2G")) {
              mark(over, 351, 587);
            }else if(planName.contains("세이브")) {
              mark(over, 406, 587);
            }
          }

          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 317, 558);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 341, 558);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 362, 558);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 393, 558);
            text(over, product.getCarrierName(), 424, 555, 6, Element.ALIGN_LEFT);
          }

          // 납부 방법별 번호 칸의 x 좌표
          int[] py = null;
          // py holds the x positions of the four number cells for the chosen method, all at y 538.
          // GIRO gets a mark but no number cells, so py stays null and no number is written.
          if(product.getPaymentMethod() == FormData.PaymentMethod.DANMALNUM) {
            mark(over, 139, 543);
            py = new int[] {201, 219, 235, 252};
          } else if(product.getPaymentMethod() == FormData.PaymentMethod.CARDNUM) {
            mark(over, 268, 543);
            py = new int[] {321, 338, 354, 370};
          } else if(product.getPaymentMethod() == FormData.PaymentMethod.ACCOUNTNUM) {
            mark(over, 388, 543);
            py = new int[] {462, 479, 496, 512};
          } else if(product.getPaymentMethod() == FormData.PaymentMethod.GIRO) {
            mark(over, 528, 543);
          }
          if(py != null) for(int i = 0;i < py.length;i++) drawText(over, product.getNumberPart(i), py[i], 538);

          // substring(2) drops the first two characters, e.g. "12345678" becomes "345678". A birth
          // date shorter than two characters throws StringIndexOutOfBoundsException.
          text(over, product.getBirthDate().substring(2), 103, 475, 6, Element.ALIGN_LEFT);
          text(over, product.getMiddlePart(), 142, 475, 6, Element.ALIGN_LEFT);
          text(over, product.getLastPart(), 175, 475, 6, Element.ALIGN_LEFT);

          text(over, product.getYear(), 72, 102, 7, Element.ALIGN_LEFT);
          text(over, product.getMonth(), 449, 102, 7, Element.ALIGN_LEFT);
          text(over, product.getDay(), 449, 78, 7, Element.ALIGN_LEFT);
        }
      } else if (type.contains("선불") && type.contains("이체")) {
        if (screenIndex == 0) {
          text(over, product.getBirthDate(), 385, 103, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 435, 103, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 485, 103, 8, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("표준") && type.contains("안내")) {
        // Types without 신규 and 유심 are filled only when they also contain 기변; otherwise nothing is
        // drawn. Types with 신규 or 유심 go to the else branch.
        if (!type.contains("신규") && !type.contains("유심")) { // 기변
          if (type.contains("기변") && screenIndex == 0) {
            text(over, formatWon(this.devicePrice), 109, 683, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(this.publicSupport + extraSupport), 184, 683, 9, Element.ALIGN_RIGHT);
            drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 259, 683, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(otherDiscount), 334, 683, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(installmentInterest), 409, 683, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyInstallment), 532, 683, 9, Element.ALIGN_RIGHT);
            text(over, planName, 87, 629, 9, Element.ALIGN_CENTER);

            text(over, formatWon(planFee), 199, 629, 9, Element.ALIGN_RIGHT);

            // The discount cell adds both plan discounts, bundleDiscount and selectiveDiscount.
            int oc_a = plan.calculateDiscount(true);
            int oc_b = subscription.calculateBundleDiscount(true);
            text(over, formatWon(oc_a + this.bundleDiscount + oc_b + selectiveDiscount), 303, 629, 9, Element.ALIGN_RIGHT);

            text(over, formatWon(additionalDiscount), 406, 629, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyPlanPayment), 532, 629, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyTotal), 532, 582, 9, Element.ALIGN_RIGHT);
            if (plan.getDiscountMode() != DiscountMode.NONE) {
              if (plan.isPublicPlan()) {
                if (!skipPublicDiscount) {
                  mark(over, 392, 526);
                }
              } else {
                if (plan.getBaseRate() > 0) {
                  mark(over, 425, 526);
                }
              }
            }
            text(over, formatWon(supportRefund), 520, 486, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(discountRefund), 520, 468, 9, Element.ALIGN_RIGHT);

            text(over, product.getMonth(), 230, 201, 10, Element.ALIGN_CENTER);

            text(over, product.getBirthDate().substring(2), 290, 156, 9, Element.ALIGN_RIGHT);
            text(over, product.getMiddlePart(), 336, 156, 9, Element.ALIGN_RIGHT);
            text(over, product.getLastPart(), 380, 156, 9, Element.ALIGN_RIGHT);
          }
        } else if (screenIndex == 0) {

          boolean usimOnly = type.contains("유심");

          text(over, formatWon(this.devicePrice), 109, 683, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport + extraSupport), 184, 683, 9, Element.ALIGN_RIGHT);
          drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 259, 683, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(otherDiscount), 334, 683, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(installmentInterest), 409, 683, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyInstallment), 532, 683, 9, Element.ALIGN_RIGHT);

          // 유심 단독 가입은 결합 할인을 기본료에서 뺀다
          int base = planFee;
          // For USIM-only forms the bundle discount comes off the base fee. Example: planFee
          // 50,000 and bundleDiscount 10,000 give a base of 40,000. Math.max below keeps the cell
          // at 0 when the discount exceeds the fee.
          if(usimOnly) base -= this.bundleDiscount;
          text(over, planName, 87, 630, 9, Element.ALIGN_CENTER);
          text(over, formatWon(Math.max(0, base)), 199, 630, 9, Element.ALIGN_RIGHT);

          int oc_a = plan.calculateDiscount(true);
          int oc_b = subscription.calculateBundleDiscount(true);
          // On USIM-only forms bundleDiscount is left out of this total, because it was already
          // taken from the base fee above. This keeps it from being counted twice.
          text(over, formatWon((usimOnly ? oc_a : oc_a + this.bundleDiscount) + oc_b + selectiveDiscount), 303, 630, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(additionalDiscount), 406, 630, 9, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyPlanPayment), 532, 630, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyTotal), 532, 582, 9, Element.ALIGN_RIGHT);
          if (plan.getDiscountMode() != DiscountMode.NONE) {
            if (plan.isPublicPlan()) {
              if (!skipPublicDiscount) {
                mark(over, 392, 535);
              }
            } else {
              if (plan.getBaseRate() > 0) {
                mark(over, 425, 535);
              }
            }
          }
          text(over, formatWon(supportRefund), 520, 495, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(discountRefund), 520, 478, 9, Element.ALIGN_RIGHT);

          // 위약금
          if(subscription.getInstallmentMonths() > 24 && subscription.getContractDiscount(false) > 0) {
            text(over, "" + contractMonths, 215, 218, 10, Element.ALIGN_CENTER);
            text(over, "" + installmentMonths, 318, 218, 10, Element.ALIGN_CENTER);
          }

          text(over, product.getMonth(), 230, 171, 10, Element.ALIGN_CENTER);
          text(over, product.getBirthDate().substring(2), 294, 128, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 343, 128, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 390, 128, 9, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("은행") && type.contains("이체") && !type.contains("선불")) {
        if (screenIndex == 0) {
          text(over, product.getBirthDate(), 392, 218, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 432, 218, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 475, 218, 9, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("개인정보") && type.contains("이용") && type.contains("동의")) {
        if (screenIndex == 0) {
          text(over, product.getBirthDate(), 227, 150, 10, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 317, 150, 10, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 405, 150, 10, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("사전") && type.contains("양식")) {
        if (screenIndex == 0) {

          text(over, product.getYear(), 130, 769, 8, Element.ALIGN_CENTER);
          text(over, product.getMonth(), 310, 769, 8, Element.ALIGN_CENTER);
          text(over, product.getDay(), 503, 769, 8, Element.ALIGN_CENTER);

          String gr = "";
          String g5 = "";
          // With an extra amount, the plan name and the fee each get a " + " suffix. The brand
          // description follows the name and the formatted extra amount follows the fee.
          if(plan.getExtraAmount() > 0) {
            gr = " + " + PlanCharges.ChargeCalculator.describeBrand(product.getBrand());
            g5 = " + " + StringUtils.formatNumber(plan.getExtraAmount());
          }

          drawText(over, planName + gr, 150, 260);
          drawText(over, formatWon(planFee) + g5, 150, 219);

          StringBuilder sb = new StringBuilder();

          // A zero discount prints "0". A positive discount prints "-", the amount and the applied
          // benefits in parentheses. A negative value leaves the text empty.
          if (bundleDiscount == 0) {
            sb.append("0");
          } else if (bundleDiscount > 0) {
            sb.append("-");
            sb.append(formatWon(this.bundleDiscount));
            sb.append(" (");
            // 적용된 혜택 목록
            int j = 0;
            // j counts only benefits with a positive quantity, so the ", " separator follows the
            // items actually written, not the loop index.
            for (int i = 0; i < plan.getBenefits().size(); i++) {
              AddonItem item = (AddonItem) plan.getBenefits().get(i);
              if (item.getQuantity() > 0) {
                if (j > 0) {
                  sb.append(", ");
                }
                sb.append(plan.getItemDescription(i));
                j++;
              }
            }

            sb.append(")");
          }

          textBlock(over, sb.toString(), 150, 320, 192, 169, 10, Element.ALIGN_LEFT, 4);

          sb = new StringBuilder();
          // A data amount of 0 prints "0". Otherwise the voice text is written, then on a new line
          // the data amount with a leading "-".
          if (plan.getDataAmount() == 0) {
            sb.append("0");
          } else {
            sb.append(plan.getVoiceText());
            sb.append("\n");
            sb.append("-");
            sb.append(formatWon(plan.getDataAmount()));
          }

          textBlock(over, sb.toString(), 150, 420, 173, 124, 10, Element.ALIGN_LEFT, 5);

          if (usimPayment.contains("후납")) {
            mark(over, 236, 103);
          } else if (usimPayment.contains("선납")) {
            mark(over, 346, 103);
          }

          textBox(over, product.getLabel(), 150, 550, 72, 52, 10, Element.ALIGN_LEFT);

        }
      } else if (type.contains("요금") && type.contains("수납") && type.contains("요청")) {
        // Prints the sum of cash, other and card amounts followed by 원. Example: 10,000 + 0 +
        // 5,000 prints formatWon(15000) + "원".
        if (screenIndex == 0) {
          drawText(over, formatWon(contract.getProduct().getCashAmount() + contract.getProduct().getOtherAmount() + contract.getProduct().getCardAmount()) + "원",
              295, 430, 12, Element.ALIGN_CENTER);

          text(over, product.getYear(), 82, 72, 9, Element.ALIGN_LEFT);
          text(over, product.getDay(), 72, 48, 9, Element.ALIGN_LEFT);
        }
      }
    } else if (product.getBrand() == Carrier.MMobile) {
      // 할부매매 and 가입신청서5 types also contain 가입 and 신청서, so they are excluded here to reach their
      // own branches below.
      if ((type.contains("가입") && type.contains("신청서")) && !type.contains("할부매매") && !type.contains("가입신청서5")) {

        if(screenIndex == 0) {
          drawDiscountNotices(over, type, plan, 45, 500, 840, 800, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 290, 805, 15, Element.ALIGN_CENTER);
          }

          textBlock(over, product.getYear(), 396, 443, 795, 747, 6, Element.ALIGN_CENTER, 5);
          textBlock(over, product.getMonth(), 443, 490, 795, 747, 6, Element.ALIGN_CENTER, 5);
          textBlock(over, product.getDay(), 490, 537, 795, 747, 5, Element.ALIGN_CENTER, 5);

          if (JoinType.NEW == contract.getSubscriptionKind()) {
            mark(over, 303, 772);
          } else if (JoinType.MNP == contract.getSubscriptionKind()) {
            mark(over, 319, 772);
          } else if (JoinType.CHANGE == contract.getSubscriptionKind()) {
            mark(over, 303, 764);
          }

          StringBuilder aret = new StringBuilder(applicantName);
          if (!StringUtils.isEmpty(product.getTitle())) {
            aret.append("(");
            aret.append(product.getTitle());
            aret.append(")");
          }

          // Device names longer than 15 characters drop to size 7.
          int nameSize = aret.length() > 15 ? 7 : 8;
          textBlock(over, aret.toString(), 461, 590, 747, 723, nameSize, Element.ALIGN_LEFT, 5);
          text(over, product.getModel(), 461, 717, 8, Element.ALIGN_LEFT);

          if (fullPayment) {
            mark(over, 130, 741);
          } else if (installmentMonths > 0) {
            // An installment with no trade-in, store, card or extra support marks one box. Any
            // such discount or support marks the other.
            if(addonDiscount <= 0 && discountPlus <= 0 && partnerCardDiscount <= 0 && deduction <= 0) drawMark(over, 154, 741);
            else mark(over, 174, 741);
          }

          text(over, formatWon(this.devicePrice), 114, 709, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport), 184, 709, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(extraSupport), 254, 709, 8, Element.ALIGN_RIGHT);

          text(over, "0", 114, 676, 8, Element.ALIGN_RIGHT);
          text(over, "" + installmentMonths, 368, 726, 6, Element.ALIGN_CENTER);
          drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 184, 676, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(otherDiscount), 255, 676, 8, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyPrincipal), 388, 709, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyInterest), 388, 676, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyInstallment), 490, 676, 9, Element.ALIGN_RIGHT);

          text(over, formatWon(this.publicSupport + extraSupport), 172, 664, 6, Element.ALIGN_CENTER);

          text(over, formatWon(this.publicSupport + extraSupport), 115, 654, 6, Element.ALIGN_CENTER);

          // Prints a fixed 24-month total of the additional discount. Example: 2,000 a month
          // prints as formatWon(48000).
          text(over, formatWon(additionalDiscount * 24), 207, 654, 6, Element.ALIGN_CENTER);

          text(over, "0", 284, 654, 6, Element.ALIGN_CENTER);
          text(over, "0", 360, 654, 6, Element.ALIGN_CENTER);

          text(over, "0", 416, 654, 6, Element.ALIGN_CENTER);

          text(over, planName, 99, 612, fontConfig.getFontSize() == FontConfig.FontSize.BIG ? 6 : 8, Element.ALIGN_CENTER);

          text(over, formatWon(planFee), 182, 612, 8, Element.ALIGN_CENTER);
          text(over, formatWon(selectiveDiscount + additionalDiscount), 315, 612, 8, Element.ALIGN_CENTER);
          text(over, formatWon(monthlyPlanPayment), 490, 605, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyTotal), 504, 578, 11, Element.ALIGN_RIGHT);

          // The length is taken from the original label, before the senior VIP text is appended,
          // so the suffix never changes the font size.
          boolean lc = product.getLabel().length() > 40;

          // 고객정보
          String c_label = product.getLabel();

          // Senior VIP plans get the discount text appended to the label. A comma is added only
          // when the label is not empty.
          if(planName.contains("시니어") && planName.contains("VIP")) {
            if(c_label.length() > 0) c_label += ", ";
            c_label += "시니어 VIP 할인";
          }

          textBlock(over, c_label, 143, 450, 395, 366, lc ? 6 : 8, Element.ALIGN_LEFT, 5);

          if (plan.getOptionFee() > 0) text(over, formatWon(plan.getOptionFee()), 508, 376, 8, Element.ALIGN_RIGHT);

          // USIM and eSIM are tested separately, so a value mentioning both ticks both boxes. The
          // Latin keywords are compared in upper case.
          if(usimPayment.contains("유심") || usimPayment.toUpperCase().contains("USIM")) mark(over, 375, 321);
          if(usimPayment.toUpperCase().contains("ESIM")) mark(over, 491, 321);

          text(over, product.getNote(), 370, 304, 8, Element.ALIGN_LEFT);

          // 선납 is tested before 후납, and only 후납 prints the USIM fee.
          if (usimPayment.contains("선납")) {
            mark(over, 181, 270);
          } else if(usimPayment.contains("후납")) {
            mark(over, 206, 270);
            text(over, usimFee, 275, 269, 8, Element.ALIGN_RIGHT);
          } else if(usimPayment.contains("기존유심사용")) {
            mark(over, 148, 270);
          }

          if(joinFeeType.contains("선납")) {
            mark(over, 364, 270);
          } else if(joinFeeType.contains("분납")) {
            mark(over, 405, 270);
          } else if(joinFeeType.contains("면제")) {
            mark(over, 457, 270);
          }

          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 379, 251);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 404, 251);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 424, 251);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 455, 251);
            text(over, product.getCarrierName(), 488, 250, 7, Element.ALIGN_LEFT);
          }

          text(over, product.getBirthDate(), 196, 94, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 249, 94, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 300, 94, 9, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("가입신청서5")) {
        // This branch has no screenIndex check, so these three fields are drawn on every page of
        // the form.
        text(over, product.getBirthDate(), 145, 89, 9, Element.ALIGN_RIGHT);
        text(over, product.getMiddlePart(), 197, 89, 9, Element.ALIGN_RIGHT);
        text(over, product.getLastPart(), 250, 89, 9, Element.ALIGN_RIGHT);
      } else if (type.contains("기기") && type.contains("변경")) {
        // 기기 변경 서식은 채우지 않는다
      } else if (type.contains("약정")) {
        if (screenIndex == 0) {

          int supportSum = this.publicSupport + extraSupport;
          boolean hasBenefit = plan.calculateBenefitDiscount(false) > 0;

          textBlock(over, product.getYear(), 398, 445, 785, 737, 6, Element.ALIGN_CENTER, 5);
          textBlock(over, product.getMonth(), 445, 492, 785, 737, 6, Element.ALIGN_CENTER, 5);
          textBlock(over, product.getDay(), 492, 539, 785, 737, 5, Element.ALIGN_CENTER, 5);

          textBlock(over, planName, 218, 270, 715, 685, 7, Element.ALIGN_LEFT, 5);

          // Only 24, 30 and 36 month terms have a box here.
          if (contractMonths == 24) {
            mark(over, 311, 698);
          } else if (contractMonths == 30) {
            mark(over, 353, 698);
          } else if (contractMonths == 36) {
            mark(over, 395, 698);
          }

          text(over, formatWon(supportSum), 346, 672, 8, Element.ALIGN_LEFT);

          // && binds tighter than ||. The first box is marked when the plan has neither a USIM nor
          // a collaboration discount, or when the benefit discount is 0; otherwise the second box
          // is marked.
          if (!plan.hasUsimDiscount() && !plan.hasCollaborationDiscount() || !hasBenefit) {
            mark(over, 192, 475);
          } else {
            mark(over, 310, 475);
          }

          text(over, planName, 165, 450, 9, Element.ALIGN_LEFT);
          text(over, String.valueOf(contractMonths), 240, 426, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(this.bundleDiscount), 515, 426, 9, Element.ALIGN_RIGHT);

          text(over, product.getBirthDate(), 145, 83, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 195, 83, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 247, 83, 9, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("표준") && type.contains("안내")) {
        if (screenIndex == 0) {
          textBlock(over, product.getYear(), 405, 455, 778, 746, 8, Element.ALIGN_CENTER, 4);
          textBlock(over, product.getMonth(), 452, 505, 778, 746, 8, Element.ALIGN_CENTER, 4);
          textBlock(over, product.getDay(), 500, 551, 778, 746, 8, Element.ALIGN_CENTER, 4);
          text(over, formatWon(this.devicePrice), 105, 686, 8, Element.ALIGN_CENTER);
          text(over, formatWon(this.publicSupport + extraSupport), 194, 686, 8, Element.ALIGN_CENTER);
          drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 285, 686, 8, Element.ALIGN_CENTER);
          text(over, "0", 370, 686, 8, Element.ALIGN_CENTER);
          text(over, formatWon(otherDiscount), 150, 637, 8, Element.ALIGN_CENTER);
          text(over, formatWon(installmentInterest), 330, 637, 8, Element.ALIGN_CENTER);
          text(over, formatWon(monthlyInstallment), 480, 662, 8, Element.ALIGN_CENTER);
          text(over, "" + installmentMonths, 355, 662, 6, Element.ALIGN_CENTER);
          // Without an installment this cell reads "0". Any installment term prints the fixed text
          // "5.9".
          text(over, installmentMonths == 0 ? "0" : "5.9", 395, 662, 5, Element.ALIGN_CENTER);
          textBlock(over, planName, 57, 133, 597, 562, 8, Element.ALIGN_CENTER, 4);
          text(over, formatWon(planFee), 160, 587, 8, Element.ALIGN_CENTER);
          text(over, "" + contractMonths, 263, 611, 6, Element.ALIGN_CENTER);
          drawText(over, formatWon(subscription.calculateDiscount(true) + subscription.calculateBundleDiscount(true) + cardDiscount2), 250, 587, 8, Element.ALIGN_CENTER);
          text(over, "20", 328, 611, 6, Element.ALIGN_CENTER);
          text(over, formatWon(additionalDiscount), 356, 587, 8, Element.ALIGN_CENTER);
          text(over, formatWon(monthlyPlanPayment), 480, 587, 8, Element.ALIGN_CENTER);
          text(over, formatWon(monthlyTotal), 472, 557, 8, Element.ALIGN_CENTER);
          text(over, "20", 110, 465, 8, Element.ALIGN_CENTER);
          text(over, "20", 110, 423, 8, Element.ALIGN_CENTER);

          if (plan.getDiscountMode() != DiscountMode.NONE) {
            if (plan.isPublicPlan()) {
              if (!skipPublicDiscount) {
                mark(over, 412, 505);
              }
            } else {
              if (plan.getBaseRate() > 0) {
                mark(over, 464, 505);
              }
            }
          }
          text(over, "20", 444, 499, 7, Element.ALIGN_CENTER);
          text(over, formatWon(supportRefund), 468, 468, 8, Element.ALIGN_CENTER);
          text(over, formatWon(discountRefund), 468, 431, 8, Element.ALIGN_CENTER);

          text(over, product.getMonth(), 210, 136, 10, Element.ALIGN_CENTER);

          text(over, product.getBirthDate(), 192, 79, 10, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 248, 79, 10, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 302, 79, 10, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("보험")) {
        if (screenIndex == 0) {

          if (type.contains("안드로이드")) {
            // Where one number is a substring of another, the longer one is tested first: "150"
            // before "50", so a 150 plan is not marked as 50. Types containing 안드로이드 use this set
            // of five boxes; every other type uses the set below.
            if(insuranceName.contains("180")) mark(over, 173, 713);
            else if(insuranceName.contains("150")) mark(over, 252, 713);
            else if(insuranceName.contains("100")) mark(over, 334, 713);
            else if(insuranceName.contains("70")) mark(over, 412, 713);
            else if(insuranceName.contains("50")) mark(over, 492, 713);
          } else {
            // Uses the same five box positions as the Android set, mapped to different amounts.
            // "150" still stays ahead of "50".
            if(insuranceName.contains("150")) mark(over, 173, 713);
            else if(insuranceName.contains("90")) mark(over, 252, 713);
            else if(insuranceName.contains("50")) mark(over, 334, 713);
            else if(insuranceName.contains("100")) mark(over, 412, 713);
            else if(insuranceName.contains("40")) mark(over, 492, 713);
          }

          text(over, product.getBirthDate(), 120, 92, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 145, 92, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 169, 92, 9, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("자급제") && type.contains("안심")) {
        if (screenIndex == 0) {

          // Here the column set comes from the addon platform, not from the form type. The Android
          // set has no 베이직 box.
          if (plan.getAddon().getPlatform() == Platform.ANDROID) {
            if(insuranceName.contains("플래티넘")) mark(over, 170, 714);
            else if(insuranceName.contains("프리미엄")) mark(over, 250, 714);
          } else {
            if(insuranceName.contains("플래티넘")) mark(over, 335, 714);
            else if(insuranceName.contains("프리미엄")) mark(over, 420, 714);
            else if(insuranceName.contains("베이직")) mark(over, 501, 714);
          }

          text(over, product.getBirthDate(), 115, 67, 10, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 142, 67, 10, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 165, 67, 10, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("할부매매")) {
        if (screenIndex == 0) {
          text(over, product.getBirthDate(), 148, 88, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 202, 88, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 253, 88, 9, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("요금") && type.contains("수납") && type.contains("요청")) {
        if (screenIndex == 0) {
          drawText(over, formatWon(contract.getProduct().getCashAmount() + contract.getProduct().getOtherAmount() + contract.getProduct().getCardAmount()) + "원",
              295, 430, 12, Element.ALIGN_CENTER);

          text(over, product.getYear(), 82, 72, 9, Element.ALIGN_LEFT);
          text(over, product.getDay(), 72, 48, 9, Element.ALIGN_LEFT);
        }
      }
    } else if (product.getBrand() == Carrier.UMobi) {
      // 복지 is tested first, so a welfare consent whose type also contains 개인, 정보 and 동의서 uses the
      // welfare layout.
      if (type.contains("복지") && type.contains("동의서")) {
        if (screenIndex == 0) {
          text(over, product.getBirthDate(), 447, 294, 10, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 492, 294, 10, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 535, 294, 10, Element.ALIGN_RIGHT);
        }
      } else if ((type.contains("개인") && type.contains("정보") && type.contains("동의서"))) {
        if (screenIndex == 0) {

          // substring(3) drops the first three characters, e.g. "12345678" becomes "45678", and
          // shorter values throw. The same three ID fields repeat in four places on this page.
          text(over, product.getBirthDate().substring(3), 233, 598, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 260, 598, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 286, 598, 8, Element.ALIGN_RIGHT);

          text(over, product.getBirthDate().substring(3), 175, 392, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 201, 392, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 227, 392, 8, Element.ALIGN_RIGHT);

          text(over, product.getBirthDate().substring(3), 361, 160, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 387, 160, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 412, 160, 8, Element.ALIGN_RIGHT);

          text(over, product.getBirthDate().substring(3), 361, 59, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 387, 59, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 412, 59, 8, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("약정") && type.contains("할인")) {
        if (screenIndex == 0) {
          text(over, "" + contractMonths, 221, 558, 6, Element.ALIGN_CENTER); // 개월
          text(over, formatWon(selectiveDiscount), 343, 558, 6, Element.ALIGN_CENTER);
          text(over, product.getBirthDate().substring(3), 102, 118, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 147, 118, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 193, 118, 8, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("보험")) {
        if (screenIndex == 0) {
          // The order of these tests matters. "150" must come before "50", because a name with 150
          // also contains 50 and would otherwise get the 50 box. Among 프리미엄 names, one holding S,
          // M or A (case-sensitive) wins over 폴드/플립 even when it contains both.
          if (insuranceName.contains("150")) mark(over, 309, 635);
          else if (insuranceName.contains("65")) mark(over, 375, 635);
          else if (insuranceName.contains("50")) mark(over, 440, 635);
          else if (insuranceName.contains("10")) mark(over, 505, 635);
          else if (insuranceName.contains("프리미엄") && (insuranceName.contains("S") || insuranceName.contains("M") || insuranceName.contains("A")))
            mark(over, 244, 635);
          else if (insuranceName.contains("프리미엄") && (insuranceName.contains("폴드") || insuranceName.contains("플립"))) mark(over, 179, 635);

          text(over, product.getBirthDate(), 98, 85, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 142, 85, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 190, 85, 8, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("성인") && type.contains("신규") && !type.contains("선불")) {
        if (screenIndex == 0) {
          drawDiscountNotices(over, type, plan, 40, 500, 840, 801, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 290, 795, 15, Element.ALIGN_CENTER);
          }

          if (JoinType.NEW == contract.getSubscriptionKind()) {
            mark(over, 351, 724);
          } else if (JoinType.MNP == contract.getSubscriptionKind()) {
            mark(over, 382, 724);
          } else if (JoinType.CHANGE == contract.getSubscriptionKind()) {
            mark(over, 414, 724);
          } else {
            product.getKind();
          }

          text(over, product.getModel(), 94, 734, 7, Element.ALIGN_LEFT);

          StringBuilder aret = new StringBuilder(applicantName);

          if (!StringUtils.isEmpty(product.getTitle())) {
            aret.append("\n");
            aret.append("(");
            aret.append(product.getTitle());
            aret.append(")");
          }

          textBlock(over, aret.toString(), 96, 150, 730, 695, 5, Element.ALIGN_LEFT, 5);

          text(over, formatWon(this.devicePrice), 275, 709, 8, Element.ALIGN_RIGHT);
          text(over, dataText, 180, 685, 6, Element.ALIGN_RIGHT);
          text(over, voiceText, 228, 685, 6, Element.ALIGN_RIGHT);
          text(over, smsText, 275, 685, 6, Element.ALIGN_RIGHT);

          text(over, planName, 220, 673, 6, Element.ALIGN_CENTER);

          // Total selective discount over the contract. Example: 10,000 x 24 = 240,000. The total
          // is 0 when contractMonths is 0.
          int selectiveTotal = selectiveDiscount * contractMonths;
          // Public plans take priority over choice mode, and both branches need skipPublicDiscount
          // to be false. The scale mark is drawn only for 12 or 24 months with a nonzero selective
          // discount.
          if(plan.isPublicPlan() && !skipPublicDiscount) { // 공시약정형
            mark(over, 338, 711);
            text(over, "v", 293, 663, 8, Element.ALIGN_CENTER);
          } else if(subscription.isChoice() && !hasSpecialSupport) { // 초이스약정형
            mark(over, 443, 711);
            text(over, "v", 245, 663, 8, Element.ALIGN_CENTER);
            if (contractMonths == 12 && selectiveDiscount != 0) {
              scale(over, 429, 681, 10, 0.7f);
            } else if (contractMonths == 24 && selectiveDiscount != 0) {
              scale(over, 446, 681, 10, 0.7f);
            }
          }
          text(over, formatWon(selectiveTotal), 521, 685, 6, Element.ALIGN_RIGHT);

          text(over, formatWon(this.publicSupport), 416, 694, 6, Element.ALIGN_RIGHT);
          text(over, formatWon(extraSupport), 416, 685, 6, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport + extraSupport), 416, 676, 6, Element.ALIGN_RIGHT);

          // 하단 표
          text(over, formatWon(monthlyPlanPayment), 199, 647, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(planFee), 199, 631, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(selectiveDiscount + additionalDiscount), 199, 611, 7, Element.ALIGN_RIGHT);

          text(over, "" + installmentMonths, 260, 622, 6, Element.ALIGN_CENTER);
          text(over, "" + installmentMonths, 265, 609, 6, Element.ALIGN_CENTER);

          text(over, formatWon(monthlyInstallment), 378, 647, 7, Element.ALIGN_RIGHT);

          // Shows the remaining device price after support: devicePrice minus public plus extra
          // support, floored at 0. Example: 1,000,000 - (300,000 + 50,000) = 650,000. A
          // publicSupport of -1 skips the subtraction and shows the full price.
          text(over, formatWon(this.publicSupport != -1 ? Math.max(0, this.devicePrice - (this.publicSupport + extraSupport)) : this.devicePrice), 378, 633, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyPrincipal), 378, 622, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyInterest), 378, 609, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyTotal), 532, 647, 7, Element.ALIGN_RIGHT);

          // The plan-type box and plan name are written only for public plans of the two listed
          // types, with skipPublicDiscount false.
          if(product.getProduct().isPublicPlan() && !skipPublicDiscount && plan.getPlanType() == PlanType.UM_SIX_PLAN) {
            mark(over, 66, 542);
            textBox(over, planName, 103, 173, 550, 500, 6, 4);
          } else if(product.getProduct().isPublicPlan() && !skipPublicDiscount && plan.getPlanType() == PlanType.UM_BASIC_PLAN) {
            mark(over, 219, 542);
            textBox(over, planName, 260, 330, 550, 500, 6, 4);
          }
          // An empty label prints 없음 instead.
          textBox(over, StringUtils.isEmpty(product.getLabel()) ? "없음" : product.getLabel(), 350, 560, 350, 330, 6, 4);

          text(over, product.getNote(), 177, 335, 7, Element.ALIGN_LEFT);

          if(usimPayment.contains("선납")) mark(over, 151, 324);
          else if(usimPayment.contains("후납")) {
            mark(over, 151, 316);
            text(over, usimFee, 280, 315, 8, Element.ALIGN_RIGHT);
          }

          // An empty description ticks the lower box. Otherwise the upper box is ticked and the
          // description is written beside it.
          if (StringUtils.isEmpty(product.getDescription())) {
            mark(over, 151, 295);
          } else {
            mark(over, 151, 304);
            textBox(over, product.getDescription(), 172, 230, 310, 291, 6, Element.ALIGN_LEFT);
          }
          text(over, "사용안함", 440, 319, 6, Element.ALIGN_LEFT);
          text(over, "사용안함", 440, 299, 6, Element.ALIGN_LEFT);
          mark(over, 409, 282);

          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 393, 242);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 414, 242);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 432, 242);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 457, 242);
            text(over, product.getCarrierName(), 478, 241, 8, Element.ALIGN_LEFT);
          }

          text(over, product.getBirthDate(), 78, 98, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 103, 98, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 128, 98, 8, Element.ALIGN_RIGHT);

          text(over, product.getYear(), 195, 104, 8, Element.ALIGN_LEFT);
          text(over, product.getDay(), 276, 94, 8, Element.ALIGN_LEFT);

        }
      } else if (type.contains("청소년") && type.contains("신규") && !type.contains("선불")) {
        if (screenIndex == 0) {
          drawDiscountNotices(over, type, plan, 220, 550, 840, 801, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + applicantName + " 개통", 290, 775, 15, Element.ALIGN_CENTER);
          }

          if (JoinType.NEW == contract.getSubscriptionKind()) {
            mark(over, 424, 727);
          } else if (JoinType.MNP == contract.getSubscriptionKind()) {
            mark(over, 456, 727);
          } else if (JoinType.CHANGE == contract.getSubscriptionKind()) {
            mark(over, 488, 727);
          } else {
            product.getKind();
          }

          text(over, product.getModel(), 94, 735, 7, Element.ALIGN_LEFT);

          StringBuilder aret = new StringBuilder(applicantName);

          if (!StringUtils.isEmpty(product.getTitle())) {
            aret.append("\n");
            aret.append("(");
            aret.append(product.getTitle());
            aret.append(")");
          }

          textBlock(over, aret.toString(), 96, 150, 732, 697, 5, Element.ALIGN_LEFT, 5);

          text(over, formatWon(this.devicePrice), 275, 711, 8, Element.ALIGN_RIGHT);
          text(over, dataText, 180, 687, 6, Element.ALIGN_RIGHT);
          text(over, voiceText, 228, 687, 6, Element.ALIGN_RIGHT);
          text(over, smsText, 275, 687, 6, Element.ALIGN_RIGHT);

          text(over, planName, 218, 674, 6, Element.ALIGN_CENTER);

          // Same contract total as on the adult form.
          int selectiveTotal = selectiveDiscount * contractMonths;
          if(plan.isPublicPlan() && !skipPublicDiscount) { // 공시약정형
            mark(over, 339, 712);
            text(over, "v", 293, 664, 8, Element.ALIGN_CENTER);
          } else if(subscription.isChoice() && !hasSpecialSupport) { // 초이스약정형
            mark(over, 444, 712);
            text(over, "v", 245, 664, 8, Element.ALIGN_CENTER);
            if (contractMonths == 12 && selectiveDiscount != 0) {
              scale(over, 430, 683, 10, 0.7f);
            } else if (contractMonths == 24 && selectiveDiscount != 0) {
              scale(over, 448, 683, 10, 0.7f);
            }
          }
          text(over, formatWon(selectiveTotal), 532, 686, 6, Element.ALIGN_RIGHT);

          text(over, formatWon(this.publicSupport), 417, 695, 6, Element.ALIGN_RIGHT);
          text(over, formatWon(extraSupport), 417, 686, 6, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport + extraSupport), 417, 677, 6, Element.ALIGN_RIGHT);

          // 하단 표
          text(over, formatWon(monthlyPlanPayment), 197, 648, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(planFee), 197, 632, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(selectiveDiscount + additionalDiscount), 197, 613, 7, Element.ALIGN_RIGHT);

          text(over, "" + installmentMonths, 260, 623, 6, Element.ALIGN_CENTER);
          text(over, "" + installmentMonths, 265, 610, 6, Element.ALIGN_CENTER);

          text(over, formatWon(monthlyInstallment), 378, 648, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(this.publicSupport != -1 ? Math.max(0, this.devicePrice - (this.publicSupport + extraSupport)) : this.devicePrice), 378, 635, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyPrincipal), 378, 623, 7, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyInterest), 378, 610, 7, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyTotal), 532, 648, 7, Element.ALIGN_RIGHT);

          if(product.getProduct().isPublicPlan() && !skipPublicDiscount && plan.getPlanType() == PlanType.UM_SIX_PLAN) {
            mark(over, 63, 542);
            textBox(over, planName, 103, 173, 550, 500, 6, 4);
          } else if(product.getProduct().isPublicPlan() && !skipPublicDiscount && plan.getPlanType() == PlanType.UM_BASIC_PLAN) {
            mark(over, 218, 542);
            textBox(over, planName, 260, 330, 550, 500, 6, 4);
          }
          textBox(over, StringUtils.isEmpty(product.getLabel()) ? "없음" : product.getLabel(), 350, 560, 352, 330, 6, 4);

          text(over, product.getNote(), 175, 335, 7, Element.ALIGN_LEFT);

          if(usimPayment.contains("선납")) mark(over, 149, 325);
          else if(usimPayment.contains("후납")) {
            mark(over, 149, 317);
            text(over, usimFee, 280, 316, 8, Element.ALIGN_RIGHT);
          }

          if (StringUtils.isEmpty(product.getDescription())) {
            mark(over, 149, 297);
          } else {
            mark(over, 149, 305);
            textBlock(over, product.getDescription(), 169, 220, 317, 296, 6, Element.ALIGN_LEFT, 5);
          }

          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 394, 233);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 415, 233);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 432, 233);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 458, 233);
            text(over, product.getCarrierName(), 479, 232, 8, Element.ALIGN_LEFT);
          }

          text(over, product.getBirthDate(), 75, 91, 8, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 100, 91, 8, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 125, 91, 8, Element.ALIGN_RIGHT);

          text(over, product.getYear(), 195, 97, 8, Element.ALIGN_LEFT);
          text(over, product.getDay(), 276, 86, 8, Element.ALIGN_LEFT);

        }
      } else if (type.contains("선불") && type.contains("가입")) {
        if (screenIndex == 0) {

          drawDiscountNotices(over, type, plan, 40, 500, 840, 801, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
          }

          if (contract.getSubscriptionKind() == JoinType.NEW) {
            mark(over, 305, 748);
          } else if (contract.getSubscriptionKind() == JoinType.MNP) {
            mark(over, 379, 748);
          }

          text(over, product.getNote(), 500, 630, 7, Element.ALIGN_LEFT);
          text(over, planName, 155, 615, 7, Element.ALIGN_LEFT);
          text(over, formatWon(planFee), 412, 615, 7, Element.ALIGN_LEFT);

          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 304, 583);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 341, 583);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 375, 583);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 420, 583);
            text(over, product.getCarrierName(), 460, 582, 7, Element.ALIGN_LEFT);
          }

          text(over, product.getBirthDate(), 68, 75, 6, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 86, 75, 6, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 102, 75, 6, Element.ALIGN_RIGHT);

          text(over, product.getYear(), 147, 82, 6, Element.ALIGN_LEFT);
          text(over, product.getDay(), 241, 68, 6, Element.ALIGN_LEFT);

        }
      } else if (type.contains("선불") && type.contains("이체")) {
        if (screenIndex == 0) {
          text(over, product.getBirthDate(), 435, 105, 10, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 478, 105, 10, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 525, 105, 10, Element.ALIGN_RIGHT);
        }
      } else if (type.contains("표준") && type.contains("안내")) {
        // Only 성인 and 청소년 guides are filled. 성인 is tested first, so a type holding both uses the
        // adult layout. Any other 표준 안내 type draws nothing.
        if (type.contains("성인")) {
          if (screenIndex == 0) {
            text(over, formatWon(this.devicePrice), 91, 642, 9, Element.ALIGN_CENTER);
            text(over, formatWon(this.publicSupport + extraSupport), 158, 642, 9, Element.ALIGN_CENTER);
            drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 229, 642, 9, Element.ALIGN_CENTER);
            text(over, formatWon(otherDiscount), 300, 642, 9, Element.ALIGN_CENTER);
            text(over, formatWon(installmentInterest), 369, 642, 9, Element.ALIGN_CENTER);
            text(over, "" + installmentMonths, 372, 672, 6, Element.ALIGN_CENTER);
            text(over, formatWon(monthlyInstallment), 528, 653, 9, Element.ALIGN_RIGHT);
            text(over, planName, 110, 577, 9, Element.ALIGN_CENTER);
            text(over, formatWon(planFee), 248, 577, 9, Element.ALIGN_RIGHT);
            text(over, "" + contractMonths, 330, 595, 6, Element.ALIGN_CENTER);
            text(over, formatWon(this.bundleDiscount + selectiveDiscount + additionalDiscount), 360, 577, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyPlanPayment), 528, 577, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyTotal), 528, 525, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(supportPenalty), 528, 448, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(discountPenalty), 528, 426, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(laterSupportPenalty), 528, 329, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(laterDiscountPenalty), 528, 307, 9, Element.ALIGN_RIGHT);

            text(over, product.getMonth(), 124, 112, 10, Element.ALIGN_CENTER);

            text(over, product.getBirthDate().substring(3), 472, 124, 9, Element.ALIGN_RIGHT);
            text(over, product.getMiddlePart(), 499, 124, 9, Element.ALIGN_RIGHT);
            text(over, product.getLastPart(), 528, 124, 9, Element.ALIGN_RIGHT);
          }
        } else if (type.contains("청소년")) {
          if (screenIndex == 0) {
            text(over, formatWon(this.devicePrice), 91, 648, 9, Element.ALIGN_CENTER);
            text(over, formatWon(this.publicSupport + extraSupport), 158, 648, 9, Element.ALIGN_CENTER);
            drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 229, 648, 9, Element.ALIGN_CENTER);
            text(over, formatWon(otherDiscount), 300, 648, 9, Element.ALIGN_CENTER);
            text(over, formatWon(installmentInterest), 371, 648, 9, Element.ALIGN_CENTER);
            text(over, "" + installmentMonths, 371, 678, 6, Element.ALIGN_CENTER);
            text(over, formatWon(monthlyInstallment), 528, 659, 9, Element.ALIGN_RIGHT);
            text(over, planName, 115, 584, 9, Element.ALIGN_CENTER);
            text(over, formatWon(planFee), 248, 584, 9, Element.ALIGN_RIGHT);
            text(over, "" + contractMonths, 330, 602, 6, Element.ALIGN_CENTER);
            text(over, formatWon(this.bundleDiscount + selectiveDiscount + additionalDiscount), 360, 584, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyPlanPayment), 528, 584, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyTotal), 528, 532, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(supportPenalty), 528, 456, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(discountPenalty), 528, 433, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(laterSupportPenalty), 528, 338, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(laterDiscountPenalty), 528, 316, 9, Element.ALIGN_RIGHT);

            text(over, product.getMonth(), 124, 122, 10, Element.ALIGN_CENTER);

            text(over, product.getBirthDate().substring(3), 472, 134, 9, Element.ALIGN_RIGHT);
            text(over, product.getMiddlePart(), 499, 134, 9, Element.ALIGN_RIGHT);
            text(over, product.getLastPart(), 528, 134, 9, Element.ALIGN_RIGHT);
          }
        }
      } else if ((type.contains("카카오") && type.contains("프렌즈") && type.contains("3"))) {
        // Drawn on every page, because this branch has no screenIndex check.
        text(over, product.getBirthDate(), 65, 97, 8, Element.ALIGN_RIGHT);
        text(over, product.getMiddlePart(), 107, 97, 8, Element.ALIGN_RIGHT);
        text(over, product.getLastPart(), 128, 97, 8, Element.ALIGN_RIGHT);
      } else if ((type.contains("요금") && type.contains("수납") && type.contains("요청"))) {
        if (screenIndex == 0) {
          drawText(over, formatWon(contract.getProduct().getCashAmount() + contract.getProduct().getOtherAmount() + contract.getProduct().getCardAmount()) + "원",
              295, 430, 12, Element.ALIGN_CENTER);

          text(over, product.getYear(), 82, 72, 9, Element.ALIGN_LEFT);
          text(over, product.getDay(), 72, 48, 9, Element.ALIGN_LEFT);
        }
      }
    } else if (product.getBrand() == Carrier.Hello) {
      // Page 0 ticks the carrier and the plan kind; the ID goes on page 1. A public plan wins over
      // choice mode.
      if (type.contains("약정") && type.contains("할인")) {
        if (screenIndex == 0) {
          if (product.getSubCarrier() == Carrier.SKT) {
            mark(over, 155, 727);
          } else if (product.getSubCarrier() == Carrier.KT) {
            mark(over, 91, 727);
          } else if (product.getSubCarrier() == Carrier.LG) {
            mark(over, 235, 727);
          }

          if(product.getProduct().isPublicPlan()) {
            mark(over, 73, 715);
          } else if(contract.getProduct().isChoice()) {
            mark(over, 121, 715);
          }
        } else if(screenIndex == 1) {
          text(over, product.getBirthDate(), 158, 202, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 212, 202, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 265, 202, 9, Element.ALIGN_RIGHT);
        }
      }
      else if (type.contains("표준") && type.contains("안내")) {
        // No screenIndex check here: the carrier mark, every amount and the ID fields are drawn on
        // every page of the form.
        if (product.getSubCarrier() == Carrier.SKT) {
          mark(over, 87, 691);
        } else if (product.getSubCarrier() == Carrier.KT) {
          mark(over, 274, 691);
        } else if (product.getSubCarrier() == Carrier.LG) {
          mark(over, 445, 691);
        }

        // The discount cell adds the plan discounts and selective discount (oc_b) to the applied
        // benefit prices (oc_a).
        int oc_b = subscription.calculateDiscount(true) + subscription.calculateBundleDiscount(true) + cardDiscount2;
        // 평생할인·프로모션을 뺀 적용 혜택 금액
        int oc_a = 0;
        // The cast is unchecked, so a result that is not an ArrayList throws ClassCastException.
        // Names containing 평생할인 or 프로모션 are skipped, and only items with a positive quantity
        // count. Example: a 3,000 item plus a 2,000 평생할인 item give 3,000.
        ArrayList<AddonItem> adons = (ArrayList<AddonItem>) plan.getBenefits();
        for(int i = 0; i < adons.size(); i++) {
          AddonItem item = adons.get(i);
          if(item.getName().contains("평생할인")
              || item.getName().contains("프로모션")) continue;
          if(item.getQuantity() > 0) oc_a += item.getPrice(true);
        }

        text(over, formatWon(this.devicePrice), 78, 592, 9, Element.ALIGN_RIGHT);
        text(over, formatWon(this.publicSupport), 151, 592, 9, Element.ALIGN_RIGHT);
        text(over, formatWon(extraSupport), 225, 592, 9, Element.ALIGN_RIGHT);
        drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 298, 592, 9, Element.ALIGN_RIGHT);
        text(over, formatWon(otherDiscount), 371, 592, 9, Element.ALIGN_RIGHT);
        text(over, formatWon(installmentInterest), 444, 592, 9, Element.ALIGN_RIGHT);
        text(over, formatWon(monthlyInstallment), 547, 590, 11, Element.ALIGN_RIGHT);
        text(over, planName, 74, 524, 9, Element.ALIGN_CENTER);
        text(over, formatWon(planFee), 192, 524, 9, Element.ALIGN_RIGHT);
        text(over, formatWon(oc_b + oc_a), 303, 524, 9, Element.ALIGN_RIGHT);
        text(over, formatWon(plan.getPointDiscount(true)), 414, 524, 9, Element.ALIGN_RIGHT);

        text(over, formatWon(monthlyPlanPayment), 547, 524, 11, Element.ALIGN_RIGHT);
        text(over, formatWon(monthlyTotal), 547, 483, 11, Element.ALIGN_RIGHT);
        if (plan.getDiscountMode() != DiscountMode.NONE) {
          if (plan.isPublicPlan()) {
            if (!skipPublicDiscount) {
              mark(over, 369, 436);
            }
          } else {
            if (plan.getBaseRate() > 0) {
              mark(over, 492, 436);
            }
          }
        }
        // Base and extra penalties are shown as one sum per row.
        text(over, formatWon(supportPenalty + extraSupportPenalty), 547, 390, 11, Element.ALIGN_RIGHT);
        text(over, formatWon(discountPenalty + extraDiscountPenalty), 547, 359, 11, Element.ALIGN_RIGHT);

        text(over, product.getMonth(), 185, 85, 10, Element.ALIGN_CENTER);
        text(over, product.getBirthDate(), 486, 63, 9, Element.ALIGN_RIGHT);
        text(over, product.getMiddlePart(), 510, 63, 9, Element.ALIGN_RIGHT);
        text(over, product.getLastPart(), 535, 63, 9, Element.ALIGN_RIGHT);
      } else if((type.contains("신규") && type.contains("가입"))) {
        if (screenIndex == 0) {

          drawDiscountNotices(over, type, plan, 38, 500, 840, 805, 0);

          if (subscription.getDeviceName().contains("미구매")) {
            drawText(over, "※ " + subscription.getDeviceDisplayName() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
          }

          if (product.getSubCarrier() == Carrier.SKT) {
            mark(over, 147, 755);
          } else if (product.getSubCarrier() == Carrier.KT) {
            mark(over, 99, 755);
          } else if (product.getSubCarrier() == Carrier.LG) {
            mark(over, 37, 755);
          }

          StringBuilder aret = new StringBuilder(applicantName);

          if (!StringUtils.isEmpty(product.getTitle())) {
            aret.append("(");
            aret.append(product.getTitle());
            aret.append(")");
          }

          textBlock(over, aret.toString(), 340, 430, 780, 752, 8, Element.ALIGN_LEFT, 6);

          text(over, product.getModel(), 463, 752, 9, Element.ALIGN_LEFT);

          if (JoinType.NEW == contract.getSubscriptionKind()) {
            mark(over, 116, 734);
          } else if (JoinType.MNP == contract.getSubscriptionKind()) {
            mark(over, 152, 734);
          } else if (JoinType.CHANGE == contract.getSubscriptionKind()) {
            mark(over, 257, 734);
          }

          // No box is marked when installmentMonths is 0; this form does not consult fullPayment.
          if (installmentMonths > 0) {
            mark(over, 138, 686);
            text(over, "" + installmentMonths, 175, 684, 8, Element.ALIGN_CENTER);
          }

          text(over, formatWon(this.devicePrice), 189, 669, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport), 189, 653, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(extraSupport), 189, 638, 8, Element.ALIGN_RIGHT);

          drawText(over, formatWon(discountPlus + partnerCardDiscount + addonDiscount), 189, 622, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(otherDiscount), 189, 605, 8, Element.ALIGN_RIGHT);

          text(over, planName, 330, 669, 8, Element.ALIGN_CENTER);
          text(over, formatWon(planFee), 371, 653, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(selectiveDiscount), 371, 637, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(additionalDiscount), 371, 621, 8, Element.ALIGN_RIGHT);

          text(over, formatWon(this.bundleDiscount), 371, 605, 8, Element.ALIGN_RIGHT);

          text(over, formatWon(monthlyInstallment), 551, 659, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyPlanPayment), 551, 632, 9, Element.ALIGN_RIGHT);
          text(over, formatWon(monthlyTotal), 551, 605, 9, Element.ALIGN_RIGHT);

          text(over, product.getNote(), 198, 390, 8, Element.ALIGN_LEFT);

          if(usimPayment.contains("선납")) mark(over, 146, 374);
          else if(usimPayment.contains("후납")) {
            mark(over, 193, 374);
            text(over, usimFee, 288, 373, 8, Element.ALIGN_RIGHT);
          }

          // An empty label leaves the block blank.
          if (!StringUtils.isEmpty(product.getLabel())) {
            textBlock(over, product.getLabel(), 407, 580, 352, 300, 6, Element.ALIGN_LEFT, 4);
          }

          if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
            mark(over, 412, 258);
          } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
            mark(over, 441, 258);
          } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
            mark(over, 472, 258);
          } else if (!StringUtils.isEmpty(product.getCarrierName())) {
            mark(over, 514, 258);
            text(over, product.getCarrierName(), 547, 258, 8, Element.ALIGN_CENTER);
          }

          text(over, product.getBirthDate(), 158, 97, 9, Element.ALIGN_RIGHT);
          text(over, product.getMiddlePart(), 210, 97, 9, Element.ALIGN_RIGHT);
          text(over, product.getLastPart(), 265, 97, 9, Element.ALIGN_RIGHT);
          text(over, product.getYear(), 87, 59, 8, Element.ALIGN_LEFT);
          text(over, product.getDay(), 62, 42, 8, Element.ALIGN_LEFT);
          text(over, product.getMonth(), 224, 42, 8, Element.ALIGN_LEFT);
        }
      } else if (product.getSubCarrier() == Carrier.KT) {
        if (type.contains("스마트지킴이") || type.contains("보험")) {
          if (screenIndex == 0) {
            if (insuranceName.contains("VIP")) {
              mark(over, 162, 678);
            } else if(insuranceName.contains("고가")) {
              mark(over, 277, 678);
            } else if(insuranceName.contains("보급")) {
              mark(over, 389, 678);
            } else if(insuranceName.contains("일반")) {
              mark(over, 500, 678);
            }

            text(over, product.getBirthDate(), 157, 56, 10, Element.ALIGN_RIGHT);
            text(over, product.getMiddlePart(), 210, 56, 10, Element.ALIGN_RIGHT);
            text(over, product.getLastPart(), 263, 56, 10, Element.ALIGN_RIGHT);
          }
        } else if ((type.contains("유무선") && type.contains("결합") && type.contains("신청"))) {
          if (screenIndex == 0) {
            // ad[i] is true only for non-null items with a non-empty summary. Null entries are
            // therefore skipped in every loop below.
            CartItem[] items = plan.getProductDetail().getLines();
            int length = items.length;
            boolean[] ad = new boolean[length];
            for (int i = 0; i < length; i++) {
              UsageSummary item = items[i];
              ad[i] = item != null && !StringUtils.isEmpty(item.getSummaryText());
            }

            // The first box is ticked once if any item qualifies. The box at x 172 is ticked in
            // every case.
            for (int i = 0; i < length; i++) {
              if (ad[i]) {
                mark(over, 39, 705);
                break;
              }
            }
            mark(over, 172, 705);

            for (int i = 0; i < items.length; i++) {
              // Each item gets its own row, 20 units lower in y than the one before; i = 2 draws
              // at y 374. PHONE3G goes to the left column and every other network type to the
              // right.
              int j = i * 20;
              if (ad[i]) {
                if (items[i].getNetworkType() == NetworkType.PHONE3G) {
                  mark(over, 444, 414 - j);
                } else {
                  mark(over, 472, 414 - j);
                }
              }
            }

            text(over, product.getBirthDate(), 155, 40, 8, Element.ALIGN_RIGHT);
            text(over, product.getMiddlePart(), 208, 40, 8, Element.ALIGN_RIGHT);
            text(over, product.getLastPart(), 261, 40, 8, Element.ALIGN_RIGHT);
            // Nothing else in this method runs after the ID fields for this form.
            return;
          }
        } else if (type.contains("요금") && type.contains("수납") && type.contains("요청")) {
          if (screenIndex == 0) {
            drawText(over, formatWon(contract.getProduct().getCashAmount() + contract.getProduct().getOtherAmount() + contract.getProduct().getCardAmount()) + "원",
                295, 430, 12, Element.ALIGN_CENTER);

            text(over, product.getYear(), 82, 72, 9, Element.ALIGN_LEFT);
            text(over, product.getDay(), 72, 48, 9, Element.ALIGN_LEFT);
          }
        }
      } else if (product.getSubCarrier() == Carrier.LG) {
        if (type.contains("휴대폰") && type.contains("분실") && type.contains("파손") && type.contains("보험")) {
          if (screenIndex == 0) {
            // The tier words are tried before the amounts, and "150" before "50". A name matching
            // none of them leaves every box empty.
            if (insuranceName.contains("VIP")) mark(over, 142, 605);
            else if (insuranceName.contains("보급")) mark(over, 217, 605);
            else if (insuranceName.contains("일반")) mark(over, 291, 605);
            else if (insuranceName.contains("150")) mark(over, 362, 605);
            else if (insuranceName.contains("90")) mark(over, 438, 605);
            else if (insuranceName.contains("50")) mark(over, 512, 605);
          } else if(screenIndex == 1) {
            text(over, product.getBirthDate(), 155, 586, 10, Element.ALIGN_RIGHT);
            text(over, product.getMiddlePart(), 209, 586, 10, Element.ALIGN_RIGHT);
            text(over, product.getLastPart(), 263, 586, 10, Element.ALIGN_RIGHT);
          }

        } else if (type.contains("요금") && type.contains("수납") && type.contains("요청")) {
          if (screenIndex == 0) {
            drawText(over, formatWon(contract.getProduct().getCashAmount() + contract.getProduct().getOtherAmount() + contract.getProduct().getCardAmount()) + "원",
                295, 430, 12, Element.ALIGN_CENTER);

            text(over, product.getYear(), 82, 72, 9, Element.ALIGN_LEFT);
            text(over, product.getDay(), 72, 48, 9, Element.ALIGN_LEFT);
          }
        }
      }
    } else if (product.getBrand() == Carrier.Skylife && type.contains("모바일") && type.contains("서비스") && type.contains("신청")) {
      // The brand test above already requires a 모바일 서비스 신청 type, so every other Skylife form draws
      // nothing. Page 0 holds the application and page 5 repeats the ID fields.
      if (screenIndex == 0) {

        if (contract.getSubscriptionKind() == JoinType.NEW) {
          mark(over, 146, 677);
        } else if (contract.getSubscriptionKind() == JoinType.MNP) {
          mark(over, 222, 677);
        }

        // This difference is not clamped, so a bundle discount above planFee prints a negative
        // amount. Example: 33,000 - 5,000 = 28,000, shown in all three cells.
        int um = planFee - this.bundleDiscount;

        // Plan names over 10 characters drop to size 6.
        text(over, planName, 130, 631, planName.length() > 10 ? 6 : 8, Element.ALIGN_CENTER);
        text(over, formatWon(um), 208, 631, 8, Element.ALIGN_CENTER);
        text(over, formatWon(um), 390, 631, 8, Element.ALIGN_CENTER);
        text(over, formatWon(um), 490, 605, 8, Element.ALIGN_CENTER);

        text(over, product.getNote(), 415, 335, 8, Element.ALIGN_LEFT);

        int labelSize = product.getLabel().length() > 10 ? 6 : 8;
        textBlock(over, product.getLabel(), 413, 585, 314, 285, labelSize, Element.ALIGN_LEFT, 5);

        // 기존유심 and 대납 take priority, and only 후납 prints the fee.
        if(usimPayment.contains("기존유심") || usimPayment.contains("대납")) mark(over, 166, 283);
        else if(usimPayment.contains("선납")) mark(over, 210, 283);
        else if(usimPayment.contains("후납")) {
          mark(over, 246, 283);
          text(over, usimFee, 345, 281, 10, Element.ALIGN_RIGHT);
        }
        if (product.getCarrierName().equals(Carrier.SKT.getLabel())) {
          mark(over, 167, 251);
        } else if (product.getCarrierName().equals(Carrier.KT.getLabel())) {
          mark(over, 205, 251);
        } else if (product.getCarrierName().equals(Carrier.LG.getLabel())) {
          mark(over, 237, 251);
        } else if (!StringUtils.isEmpty(product.getCarrierName())) {
          mark(over, 281, 251);
          text(over, product.getCarrierName(), 344, 249, 10, Element.ALIGN_CENTER);
        }

        drawText(over, product.getBirthDate(), 170, 74);
        drawText(over, product.getMiddlePart(), 220, 74);
        drawText(over, product.getLastPart(), 260, 74);
      } else if (screenIndex == 5) {
        drawText(over, product.getBirthDate().substring(3), 443, 91);
        drawText(over, product.getMiddlePart(), 470, 91);
        drawText(over, product.getLastPart(), 500, 91);
      }
    }
  }

// Paints contract and application forms onto PDF pages.
    // Picks the SKT form layout from keywords in the form name.
    private void drawSktForm(String formName, PdfContentByte canvas, int pageIndex) throws DocumentException, IOException {
        // Branches test substrings in order and the first match wins. A name that meets two
        // conditions always gets the earlier layout, so reordering branches changes which
        // coordinates a form receives. noticeSize changes only when the promotion line of the
        // second layout is added.
        int noticeSize = 10;
        // Needs all three keywords and no "렌탈". Rental names fall through to later branches.
        if (formName.contains("성인") && formName.contains("신규") && formName.contains("가입") && !formName.contains("렌탈")) {
            if (pageIndex == 0) {

                drawDiscountNotices(canvas, formName, subscription, 50, 540, 840, 791, 0);

                // A service named with "미구매" shows its subtitle, followed by " 개통" unless the plan
                // tag already has it. Otherwise a rental plan with subscription info shows its
                // subscription name. A positive extra amount adds another line, with a newline
                // only when text is already there.
                StringBuilder sb = new StringBuilder();
                if (subscription.getDeviceName().contains("미구매")) {
                    sb.append("※ ");
                    sb.append(subscription.getDeviceDisplayName());

                    if (!subscription.getPlanTag().contains("개통")) {
                        sb.append(" 개통");
                    }
                } else {
                    if (subscription.isRentalMode()) {
                        if (subscription.getSubscriptionInfo() != null) {
                            sb.append("※ ");
                            sb.append(subscription.getSubscriptionName());
                            sb.append(" 적용");
                        }
                    }
                }
                if (subscription.getExtraAmount() > 0) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append("※ ");
                    sb.append(PlanCharges.Companion.format(contract.getCarrier()));
                    sb.append(" 가입");
                }

                // GOTHIC at BIG size drops the notice to 8 points; every other style uses 10.
                int noticeFontSize = PageStyle.getFontFamily() == FontConfig.FontFamily.GOTHIC
                        && PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 8 : 10;

                // An empty notice draws no box.
                if (sb.length() > 0) {
                    drawTextBox(canvas, sb.toString(), 245, 500, 785, 740, noticeFontSize, Element.ALIGN_LEFT, 4);
                }

                // Only NEW and MNP have a box. Any other subscription kind leaves both empty.
                if (contract.getSubscriptionKind() == JoinType.NEW) {
                    drawCheckmark(canvas, 74, 744);
                } else if (contract.getSubscriptionKind() == JoinType.MNP) {
                    drawCheckmark(canvas, 96, 744);
                }

                drawText(canvas, convertedData, 146, 714, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, dateCode2, 221, 714, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, dataLimitText, 290, 714, 6.0F, Element.ALIGN_RIGHT);

                // BIG font size shrinks the name and serial text to 5 points; otherwise it is 6.
                int nameFontSize = PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 5 : 6;

                sb = new StringBuilder(applicantName);
                if (!StringUtils.isBlank(contract.getTitle())) {
                    sb.append("(");
                    sb.append(contract.getTitle());
                    sb.append(")");
                }

                drawTextBox(canvas, sb.toString(), 110, 220, 712, 695, nameFontSize, Element.ALIGN_LEFT, 5);
                drawTextBox(canvas, "일련번호 : " + contract.getSerialNumber(), 220, 300, 712, 695, nameFontSize,
                        Element.ALIGN_LEFT, 5);

                drawText(canvas, formatWon(billingDay), 162, 687, 6.0F, Element.ALIGN_RIGHT);

                // Plan names longer than 8 characters drop to 5 points.
                int wavePlanNameFontSize = planName.length() > 8 ? 5 : 6;
                drawTextBox(canvas, planName, 202, 302, 694, 674,
                        wavePlanNameFontSize, Element.ALIGN_CENTER, 4);

                drawText(canvas, formatWon(contractYears * 24), 423, 696, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(baseAmount + deduction), 535, 696, 7.0F, Element.ALIGN_RIGHT);

                // "-" or an empty string means no bundle, and neither box is ticked.
                if (!carrierPlan.equals("-") && !carrierPlan.isEmpty()) {
                    if (carrierPlan.contains("TV플러스")) {
                        drawCheckmark(canvas, 222, 541);
                    } else if (!carrierPlan.contains("TV플러스")) {
                        if (!(carrierPlan.contains("케이블 가족결합") || carrierPlan.contains("온가족할인"))) {
                            drawCheckmark(canvas, 147, 540);
                        }
                    }

                    // A "TV플러스" bundle that also contains "+" ticks this box too, on top of the
                    // 222, 541 box ticked above.
                    if (carrierPlan.contains("TV플러스")
                            && !carrierPlan.contains("케이블 가족결합")
                            && carrierPlan.contains("+")
                            && !carrierPlan.contains("온가족할인")) {
                        drawCheckmark(canvas, 147, 540);
                    }
                }

                // Nothing is ticked when the discount mode is NONE. A public plan ticks two boxes
                // unless hasSpecialSupport is set. Any other plan ticks one box for a base rate of
                // 0 and two boxes for any other rate.
                if (subscription.getDiscountMode() != DiscountMode.NONE) {
                    if (subscription.isPublicPlan()) {
                        if (!hasSpecialSupport) {
                            drawCheckmark(canvas, 460, 714);
                            drawCheckmark(canvas, 302, 675);
                        }
                    } else {
                        if (subscription.getBaseRate() == 0) {
                            drawCheckmark(canvas, 344, 675);
                        } else {
                            drawCheckmark(canvas, 349, 714);
                            drawCheckmark(canvas, 238, 675);
                        }
                    }
                }

                drawTextBox(canvas, planName, 100, 202, 657, 630, 6.0F, Element.ALIGN_CENTER, 5);
                drawText(canvas, formatWon(baseFee), 190, 622, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount + cardDiscount2), 191, 603, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount), 191, 590, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount2), 191, 581, 6.0F, Element.ALIGN_RIGHT);

                // hasDiscountOption takes precedence. The second box is ticked only for a positive
                // installment fee without that option, and neither box when both are absent.
                if (hasDiscountOption || installmentFee > 0) {
                    if (hasDiscountOption) {
                        drawCheckmark(canvas, 372, 658);
                    } else {
                        drawCheckmark(canvas, 339, 658);
                    }
                }

                drawText(canvas, formatWon(subscription.getPlanPrice()), 293, 641, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(discountBase + deduction), 293, 622, 6.0F, Element.ALIGN_RIGHT);
                // This total and the one drawn below differ only by basicFee. With basicFee 10000
                // and the other four summing to 5000, they print 15000 and 5000.
                drawText(canvas, formatWon(basicFee + carrierDiscount + addonFee + discountPlus + addonDiscount),
                        293, 603, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, formatWon(subscription.getPlanPrice()), 385, 646, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, "0", 385, 637, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(discountBase), 385, 627, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(deduction), 385, 617, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basicFee), 385, 608, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(carrierDiscount + addonFee + discountPlus + addonDiscount), 385, 598, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, installmentMonths + "", 297, 585, 6.0F, Element.ALIGN_CENTER);
                drawText(canvas, formatWon(installmentFee), 385, 585, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, formatWon(deviceFee), 534, 638, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basePrice), 534, 614, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(chargeTotal), 534, 588, 7.0F, Element.ALIGN_RIGHT);

                drawText(canvas, installmentMonths + "", 112, 568, 7.0F, Element.ALIGN_CENTER);
                drawText(canvas, formatWon(depositFee), 267, 568, 7.0F, Element.ALIGN_CENTER);

                drawText(canvas, formatWon(discountBase + deduction), 218, 556, 7.0F, Element.ALIGN_CENTER);

                drawText(canvas, contract.getPhoneNumber(), 116, 344, 8.0F, Element.ALIGN_LEFT);

                // Upper-casing makes the eSIM and NANO tests case-insensitive. The Korean keywords
                // are matched as written.
                if (networkType.toUpperCase().contains("ESIM")) {
                    drawCheckmark(canvas, 389, 345);
                }

                // "선납" is checked first, so a name holding both "선납" and "후납" ticks only the first
                // box. Without NANO, neither box is ticked.
                if (networkType.contains("선납") && networkType.toUpperCase().contains("NANO")) {
                    drawCheckmark(canvas, 274, 345);
                } else if (networkType.contains("후납") && networkType.toUpperCase().contains("NANO")) {
                    drawCheckmark(canvas, 301, 345);
                }

                // The option name comes first with its own addon price. The addons follow, joined
                // with " / ".
                sb = new StringBuilder();
                if (!optionName.isEmpty()) {
                    sb.append(optionName);
                    sb.append(" ");
                    sb.append(formatWon(subscription.getAddonPrice(true)));
                    sb.append("원");
                }

                // Addons are listed only when the contract device name is not blank. The option
                // part is printed either way.
                if (!StringUtils.isBlank(contract.getDeviceName())) {
                    // addons is a raw list. With the unchecked cast, an element that is not a
                    // PlanOption fails with ClassCastException inside the loop.
                    for (PlanOption item : (ArrayList<PlanOption>) addons) {
                        int amount = item.getRank();
                        // The item's rank is the default price. The first rate found by PlanLookup
                        // replaces it, and later matches are ignored.
                        List rates = PlanLookup.find(subscription.getPlanNoteText(), item.getTags());
                        if (!rates.isEmpty()) {
                            amount = ((PlanRate) rates.get(0)).getPrice();
                        }

                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }
                        sb.append(item.getName());
                        sb.append(" ");
                        sb.append(formatWon(amount));
                        sb.append("원");
                    }
                }

                // BIG font size drops the addon list to 4 points; otherwise it is 6.
                int addonFontSize = PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 4 : 6;
                drawTextBox(canvas, sb.toString(), 147, 350, 311, 271, addonFontSize, Element.ALIGN_LEFT, 5);

                // The first keyword found wins, so a category holding two keywords ticks only the
                // earlier box.
                if (subscription.getPlanCategory().contains("장애")) {
                    drawCheckmark(canvas, 112, 274);
                } else if (subscription.getPlanCategory().contains("생계") || subscription.getPlanCategory().contains("의료")) {
                    drawCheckmark(canvas, 158, 274);
                } else if (subscription.getPlanCategory().contains("주거") || subscription.getPlanCategory().contains("교육")) {
                    drawCheckmark(canvas, 222, 274);
                } else if (subscription.getPlanCategory().contains("차상위")) {
                    drawCheckmark(canvas, 275, 274);
                } else if (subscription.getPlanCategory().contains("유공자")) {
                    drawCheckmark(canvas, 345, 274);
                } else if (subscription.getPlanCategory().contains("연금")) {
                    drawCheckmark(canvas, 425, 274);
                }

                // KT and LG are matched by exact code. Any other non-blank name ticks the third
                // box and is printed beside it. A blank name leaves all three boxes empty.
                if (!StringUtils.isBlank(contract.getCarrierName())) {
                    if (contract.getCarrierName().equals(Carrier.KT.getCode())) {
                        drawCheckmark(canvas, 375, 224);
                    } else if (contract.getCarrierName().equals(Carrier.LG.getCode())) {
                        drawCheckmark(canvas, 402, 224);
                    } else {
                        drawCheckmark(canvas, 439, 224);
                        drawText(canvas, contract.getCarrierName(), 478, 223, 7.0F, Element.ALIGN_LEFT);
                    }
                }

                drawText(canvas, contract.getShopCode(), 130, 98, 7.0F, Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopName(), 231, 98, 7.0F, Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopPhone(), 130, 81, 7.0F, Element.ALIGN_LEFT);

                drawText(canvas, contract.getYear(), 409, 121, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getMonth(), 463, 121, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getDay(), 514, 121, 8.0F, Element.ALIGN_RIGHT);
            }
        } else if (formName.contains("청소년") && formName.contains("신규") && formName.contains("가입") && !formName.contains("렌탈")) {
            if (pageIndex == 0) {

                drawDiscountNotices(canvas, formName, subscription, 50, 540, 840, 795, 0);

                StringBuilder sb = new StringBuilder();
                if (subscription.getDeviceName().contains("미구매")) {
                    sb.append("※ ");
                    sb.append(subscription.getDeviceDisplayName());

                    if (!subscription.getPlanTag().contains("개통")) {
                        sb.append(" 개통");
                    }
                } else {
                    if (subscription.isRentalMode()) {
                        if (subscription.getSubscriptionInfo() != null) {
                            sb.append("※ ");
                            sb.append(subscription.getSubscriptionName());
                            sb.append(" 적용");
                        }
                    }
                }
                if (subscription.getExtraAmount() > 0) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append("※ ");
                    sb.append(PlanCharges.Companion.format(contract.getCarrier()));
                    sb.append(" 가입");
                }
                // Adding this promotion line shrinks the font of the whole notice box, not only
                // this line.
                if (subscription.hasAddonMatch("ZEM 플랜")) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append("※ ");
                    sb.append("ZEM 플랜 새학기 프로모션");
                    noticeSize = 8;
                }

                // noticeSize is 10, or 8 once the promotion line is added. GOTHIC at BIG size
                // takes two more off, giving 8 or 6.
                int noticeFontSize = PageStyle.getFontFamily() == FontConfig.FontFamily.GOTHIC
                        && PageStyle.getFontSize() == FontConfig.FontSize.BIG ? noticeSize - 2 : noticeSize;

                if (sb.length() > 0) {
                    drawTextBox(canvas, sb.toString(), 310, 775, 790, 740, noticeFontSize, Element.ALIGN_LEFT, 4);
                }

                if (contract.getSubscriptionKind() == JoinType.NEW) {
                    drawCheckmark(canvas, 74, 746);
                } else if (contract.getSubscriptionKind() == JoinType.MNP) {
                    drawCheckmark(canvas, 118, 746);
                }

                drawText(canvas, convertedData, 144, 716, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, dateCode2, 218, 716, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, dataLimitText, 290, 716, 6.0F, Element.ALIGN_RIGHT);

                int nameFontSize = PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 5 : 6;

                sb = new StringBuilder(applicantName);
                if (!StringUtils.isBlank(contract.getTitle())) {
                    sb.append("(");
                    sb.append(contract.getTitle());
                    sb.append(")");
                }

                drawTextBox(canvas, sb.toString(), 110, 220, 714, 696, nameFontSize, Element.ALIGN_LEFT, 5);
                drawTextBox(canvas, "일련번호 : " + contract.getSerialNumber(), 220, 300, 714, 696, nameFontSize,
                        Element.ALIGN_LEFT, 5);

                drawText(canvas, formatWon(billingDay), 162, 688, 6.0F, Element.ALIGN_RIGHT);

                int wavePlanNameFontSize = planName.length() > 8 ? 5 : 6;
                drawTextBox(canvas, planName, 200, 300, 696, 664,
                        wavePlanNameFontSize, Element.ALIGN_CENTER, 4);

                drawText(canvas, formatWon(contractYears * 24), 424, 697, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(baseAmount + deduction), 539, 697, 7.0F, Element.ALIGN_RIGHT);

                if (!carrierPlan.equals("-") && !carrierPlan.isEmpty()) {
                    if (carrierPlan.contains("TV플러스")) {
                        drawCheckmark(canvas, 222, 541);
                    } else if (!carrierPlan.contains("TV플러스")) {
                        // Unlike the first layout, this one excludes only "케이블 가족결합". An "온가족할인"
                        // bundle here still ticks the box at 147, 540.
                        if (!(carrierPlan.contains("케이블 가족결합"))) {
                            drawCheckmark(canvas, 147, 540);
                        }
                    }

                    if (carrierPlan.contains("TV플러스")
                            && !carrierPlan.contains("케이블 가족결합")
                            && carrierPlan.contains("+")) {
                        drawCheckmark(canvas, 147, 540);
                    }
                }

                if (subscription.getDiscountMode() != DiscountMode.NONE) {
                    if (subscription.isPublicPlan()) {
                        if (!hasSpecialSupport) {
                            drawCheckmark(canvas, 459, 715);
                            drawCheckmark(canvas, 301, 675);
                        }
                    } else {
                        if (subscription.getBaseRate() == 0) {
                            drawCheckmark(canvas, 343, 675);
                        } else {
                            drawCheckmark(canvas, 348, 715);
                            drawCheckmark(canvas, 238, 675);
                        }
                    }
                }

                drawTextBox(canvas, planName, 100, 202, 650, 618, 6.0F, Element.ALIGN_CENTER, 4);
                drawText(canvas, formatWon(baseFee), 190, 621, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount + cardDiscount2), 191, 602, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount), 191, 589, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount2), 191, 579, 6.0F, Element.ALIGN_RIGHT);

                if (hasDiscountOption || installmentFee > 0) {
                    if (hasDiscountOption) {
                        drawCheckmark(canvas, 373, 658);
                    } else {
                        drawCheckmark(canvas, 339, 658);
                    }
                }

                drawText(canvas, formatWon(subscription.getPlanPrice()), 292, 641, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(discountBase + deduction), 293, 621, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basicFee + carrierDiscount + addonFee + discountPlus + addonDiscount),
                        293, 602, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, formatWon(subscription.getPlanPrice()), 385, 646, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, "0", 385, 636, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(discountBase), 385, 626, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(deduction), 386, 617, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basicFee), 386, 608, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(carrierDiscount + addonFee + discountPlus + addonDiscount), 386, 598, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, installmentMonths + "", 303, 585, 6.0F, Element.ALIGN_CENTER);
                drawText(canvas, formatWon(installmentFee), 386, 585, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, formatWon(deviceFee), 535, 637, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basePrice), 535, 612, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(chargeTotal), 535, 584, 8.0F, Element.ALIGN_RIGHT);

                drawText(canvas, installmentMonths + "", 113, 567, 7.0F, Element.ALIGN_CENTER);
                drawText(canvas, formatWon(depositFee), 263, 567, 7.0F, Element.ALIGN_CENTER);

                drawText(canvas, formatWon(discountBase + deduction), 218, 556, 7.0F, Element.ALIGN_CENTER);

                // Only this layout has this box. It is ticked when calculateDiscount(false) is
                // positive.
                if (subscription.calculateDiscount(false) > 0) {
                    drawCheckmark(canvas, 457, 521);
                }

                drawText(canvas, contract.getPhoneNumber(), 115, 295, 8.0F, Element.ALIGN_LEFT);

                if (networkType.toUpperCase().contains("ESIM")) {
                    drawCheckmark(canvas, 398, 296);
                }

                if (networkType.contains("선납") && networkType.toUpperCase().contains("NANO")) {
                    drawCheckmark(canvas, 274, 296);
                } else if (networkType.contains("후납") && networkType.toUpperCase().contains("NANO")) {
                    drawCheckmark(canvas, 303, 296);
                }

                sb = new StringBuilder();
                if (!optionName.isEmpty()) {
                    sb.append(optionName);
                    sb.append(" ");
                    sb.append(formatWon(subscription.getAddonPrice(true)));
                    sb.append("원");
                }

                if (!StringUtils.isBlank(contract.getDeviceName())) {
                    for (PlanOption item : (ArrayList<PlanOption>) addons) {
                        int amount = item.getRank();
                        List rates = PlanLookup.find(subscription.getPlanNoteText(), item.getTags());
                        if (!rates.isEmpty()) {
                            amount = ((PlanRate) rates.get(0)).getPrice();
                        }

                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }
                        sb.append(item.getName());
                        sb.append(" ");
                        sb.append(formatWon(amount));
                        sb.append("원");
                    }
                }

                int addonFontSize = PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 4 : 6;
                drawTextBox(canvas, sb.toString(), 145, 360, 259, 236, addonFontSize, Element.ALIGN_LEFT, 5);

                if (!StringUtils.isBlank(contract.getCarrierName())) {
                    if (contract.getCarrierName().equals(Carrier.KT.getCode())) {
                        drawCheckmark(canvas, 376, 207);
                    } else if (contract.getCarrierName().equals(Carrier.LG.getCode())) {
                        drawCheckmark(canvas, 403, 207);
                    } else {
                        drawCheckmark(canvas, 440, 207);
                        drawText(canvas, contract.getCarrierName(), 478, 206, 7.0F, Element.ALIGN_LEFT);
                    }
                }

                drawText(canvas, contract.getShopCode(), 128, 85, 7.0F, Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopName(), 232, 85, 7.0F, Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopPhone(), 128, 68, 7.0F, Element.ALIGN_LEFT);

                drawText(canvas, contract.getYear(), 408, 106, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getMonth(), 463, 106, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getDay(), 518, 106, 7.0F, Element.ALIGN_RIGHT);
            }
        } else if ((formName.contains("변경") || formName.contains("변 경"))
                && formName.contains("신청") && !formName.contains("약정")) {
            if (pageIndex == 0) {

                drawDiscountNotices(canvas, formName, subscription, 50, 540, 850, 798, 0);

                StringBuilder sb = new StringBuilder();
                if (subscription.getDeviceName().contains("미구매")) {
                    sb.append("※ ");
                    sb.append(subscription.getDeviceDisplayName());

                    if (!subscription.getPlanTag().contains("개통")) {
                        sb.append(" 개통");
                    }
                } else {
                    if (subscription.isRentalMode()) {
                        if (subscription.getSubscriptionInfo() != null) {
                            sb.append("※ ");
                            sb.append(subscription.getSubscriptionName());
                            sb.append(" 적용");
                        }
                    }
                }
                if (subscription.getExtraAmount() > 0) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append("※ ");
                    sb.append(PlanCharges.Companion.format(contract.getCarrier()));
                    sb.append(" 가입");
                }

                int noticeFontSize = PageStyle.getFontFamily() == FontConfig.FontFamily.GOTHIC
                        && PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 8 : 10;

                if (sb.length() > 0) {
                    drawTextBox(canvas, sb.toString(), 310, 500, 790, 740, noticeFontSize, Element.ALIGN_LEFT, 4);
                }

                // The change form has a single box here, ticked for every subscription kind.
                drawCheckmark(canvas, 79, 738);

                drawText(canvas, convertedData, 148, 709, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, dateCode2, 221, 709, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, dataLimitText, 289, 709, 6.0F, Element.ALIGN_RIGHT);

                int nameFontSize = PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 5 : 6;

                sb = new StringBuilder(applicantName);
                if (!StringUtils.isBlank(contract.getTitle())) {
                    sb.append("(");
                    sb.append(contract.getTitle());
                    sb.append(")");
                }

                drawTextBox(canvas, sb.toString(), 115, 220, 707, 690, nameFontSize, Element.ALIGN_LEFT, 5);
                drawTextBox(canvas, "일련번호 : " + contract.getSerialNumber(), 220, 300, 708, 686, nameFontSize,
                        Element.ALIGN_LEFT, 5);

                drawText(canvas, formatWon(billingDay), 164, 682, 6.0F, Element.ALIGN_RIGHT);

                drawTextBox(canvas, planName, 205, 305, 689, 658, 6.0F, Element.ALIGN_CENTER, 4);

                drawText(canvas, formatWon(contractYears * 24), 423, 691, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(baseAmount + deduction), 535, 691, 7.0F, Element.ALIGN_RIGHT);

                if (subscription.getDiscountMode() != DiscountMode.NONE) {
                    if (subscription.isPublicPlan()) {
                        if (!hasSpecialSupport) {
                            drawCheckmark(canvas, 458, 708);
                            drawCheckmark(canvas, 301, 669);
                        }
                    } else {
                        if (subscription.getBaseRate() == 0) {
                            drawCheckmark(canvas, 344, 669);
                        } else {
                            drawCheckmark(canvas, 348, 708);
                            drawCheckmark(canvas, 239, 669);
                        }
                    }
                }

                drawTextBox(canvas, planName, 106, 205, 649, 631, 6.0F, Element.ALIGN_CENTER, 5);
                drawText(canvas, formatWon(baseFee), 191, 617, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount + cardDiscount2), 191, 597, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount), 191, 584, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount2), 191, 575, 6.0F, Element.ALIGN_RIGHT);

                if (hasDiscountOption || installmentFee > 0) {
                    if (hasDiscountOption) {
                        drawCheckmark(canvas, 371, 651);
                    } else {
                        drawCheckmark(canvas, 340, 651);
                    }
                }

                drawText(canvas, formatWon(subscription.getPlanPrice()), 294, 636, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(subscription.getPlanPrice()), 385, 640, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, "0", 385, 631, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(discountBase + deduction), 294, 616, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(discountBase), 385, 621, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(deduction), 385, 611, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basicFee + carrierDiscount + addonFee + discountPlus + addonDiscount),
                        293, 598, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basicFee), 385, 602, 6.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(carrierDiscount + addonFee + discountPlus + addonDiscount), 385, 592, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, installmentMonths + "", 296, 579, 6.0F, Element.ALIGN_CENTER);
                drawText(canvas, formatWon(installmentFee), 385, 579, 6.0F, Element.ALIGN_RIGHT);

                drawText(canvas, formatWon(deviceFee), 532, 633, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basePrice), 532, 609, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(chargeTotal), 532, 581, 7.0F, Element.ALIGN_RIGHT);

                drawText(canvas, installmentMonths + "", 116, 561, 7.0F, Element.ALIGN_CENTER);
                drawText(canvas, formatWon(depositFee), 267, 561, 7.0F, Element.ALIGN_CENTER);

                drawText(canvas, formatWon(discountBase + deduction), 220, 549, 7.0F, Element.ALIGN_CENTER);

                // The two marks are independent: a bundle with "TV플러스" and one of the other
                // keywords ticks both. "NEW " matches only with its trailing space.
                boolean hasTvPlus = carrierPlan.contains("TV플러스");
                boolean hasYozon = carrierPlan.contains("요즘") || carrierPlan.contains("온가족할인")
                        || carrierPlan.contains("케이블 플랜") || carrierPlan.contains("NEW ") || carrierPlan.contains("프리");
                if (hasTvPlus) {
                    drawCheckmark(canvas, 225, 528);
                }
                if (hasYozon) {
                    drawCheckmark(canvas, 148, 528);
                }

                // Exactly one of the two boxes is ticked, chosen by "중고" in the plan tag.
                if (subscription.getPlanTag().contains("중고")) {
                    drawCheckmark(canvas, 217, 457);
                } else {
                    drawCheckmark(canvas, 110, 457);
                }

                drawText(canvas, contract.getPhoneNumber(), 120, 436, 8.0F, Element.ALIGN_LEFT);

                if (networkType.toUpperCase().contains("ESIM")) {
                    drawCheckmark(canvas, 387, 438);
                }

                if (networkType.contains("선납") && networkType.toUpperCase().contains("NANO")) {
                    drawCheckmark(canvas, 267, 438);
                } else if (networkType.contains("후납") && networkType.toUpperCase().contains("NANO")) {
                    drawCheckmark(canvas, 292, 438);
                }

                sb = new StringBuilder();
                if (!optionName.isEmpty()) {
                    sb.append(optionName);
                    sb.append(" ");
                    sb.append(formatWon(subscription.getAddonPrice(true)));
                    sb.append("원");
                }

                if (!StringUtils.isBlank(contract.getDeviceName())) {
                    for (PlanOption item : (ArrayList<PlanOption>) addons) {
                        int amount = item.getRank();
                        List rates = PlanLookup.find(subscription.getPlanNoteText(), item.getTags());
                        if (!rates.isEmpty()) {
                            amount = ((PlanRate) rates.get(0)).getPrice();
                        }

                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }
                        sb.append(item.getName());
                        sb.append(" ");
                        sb.append(formatWon(amount));
                        sb.append("원");
                    }
                }

                int addonFontSize = PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 4 : 6;
                // Unlike the two layouts above, an empty addon text draws no box here.
                if (!sb.toString().isEmpty()) {
                    drawTextBox(canvas, sb.toString(), 155, 520, 414, 392, addonFontSize, Element.ALIGN_LEFT, 5);
                }

                drawText(canvas, contract.getShopCode(), 98, 96, 7.0F, Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopName(), 234, 96, 7.0F, Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopPhone(), 98, 80, 7.0F, Element.ALIGN_LEFT);

                drawText(canvas, contract.getYear(), 410, 122, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getMonth(), 470, 122, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getDay(), 530, 122, 8.0F, Element.ALIGN_RIGHT);

            }
        } else if ((formName.contains("기변") || formName.contains("변경")) && formName.contains("4페이지")
                && formName.contains("동의") && !formName.contains("선택")) {
            // Names with "변경" and "신청" but without "약정" were taken above, so this sees the other
            // "4페이지" consent names. There is no pageIndex check, so every page gets the date.
            drawText(canvas, contract.getYear(), 285, 511, 8.0F, Element.ALIGN_RIGHT);
            drawText(canvas, contract.getMonth(), 324, 511, 8.0F, Element.ALIGN_RIGHT);
            drawText(canvas, contract.getDay(), 355, 511, 8.0F, Element.ALIGN_RIGHT);
        } else if (formName.contains("사전") && formName.contains("양식")) {
            // Amounts on this page are read from a MobilePlan built from contract.getPlan(),
            // alongside the painter's own summary fields.
            MobilePlan planCopy = new MobilePlan(contract.getPlan());
            if (pageIndex == 0) {
                drawText(canvas, contract.getShopCode(), 130, 757, 8.0F, Element.ALIGN_CENTER);
                drawText(canvas, contract.getShopName(), 310, 757, 8.0F, Element.ALIGN_CENTER);
                drawText(canvas, contract.getShopPhone(), 503, 757, 8.0F, Element.ALIGN_CENTER);

                StringBuilder sb = new StringBuilder(applicantName);
                if (!StringUtils.isBlank(contract.getTitle())) {
                    sb.append("(");
                    sb.append(contract.getTitle());
                    sb.append(")");
                }
                drawTextBox(canvas, sb.append("\n일련번호 : ").toString(), 125, 290, 408, 360, 10.0F,
                        Element.ALIGN_LEFT, 5);

                drawValue(canvas, formatWon(billingDay), 125, 347);
                String supportText = formatWon(discountBase);
                // A minus sign is added only to positive amounts. Zero and negative values print
                // as formatted.
                drawValue(canvas, discountBase != -1 && discountBase > 0 ? "-" + supportText : supportText, 125, 323);
                drawValue(canvas, (planCopy.getExtraSupport() > 0 ? "-" : "") + formatWon(planCopy.getExtraSupport()),
                        154, 301);
                drawValue(canvas, (planCopy.getCashPayment() > 0 ? "-" : "") + formatWon(planCopy.getCashPayment()),
                        238, 301);
                drawValue(canvas, (planCopy.getCardAmount() > 0 ? "-" : "") + formatWon(planCopy.getCardAmount()),
                        125, 279);
                drawValue(canvas, (carrierDiscount > 0 ? "-" : "") + formatWon(carrierDiscount), 125, 257);

                StringBuilder rateText = new StringBuilder();
                // A zero basicFee prints "0". Otherwise the discount name is printed, then on the
                // next line the amount with a minus sign and the month count.
                if (basicFee == 0) {
                    rateText.append("0");
                } else {
                    rateText.append(planCopy.getRateDiscountName());
                    rateText.append("\n-");
                    rateText.append(formatWon(basicFee));
                    rateText.append(" / ");
                    rateText.append(planCopy.getRateDiscountMonths());
                    rateText.append("개월");
                }
                drawTextBox(canvas, rateText.toString(), 125, 290, 255, 201, 10.0F, Element.ALIGN_LEFT, 5);

                StringBuilder subscriptionText = new StringBuilder();
                // A rental plan shows its title and monthly fee only when its subscription info is
                // not null. Everything else prints "0".
                if (planCopy.isRentalMode() && planCopy.getSubscriptionInfo() != null) {
                    subscriptionText.append(planCopy.getSubscriptionInfo().getTitle(false));
                    subscriptionText.append(" (이용료 : ");
                    subscriptionText.append(formatWon(planCopy.getSubscriptionInfo().getMonthlyFee()));
                    subscriptionText.append("원)");
                } else {
                    subscriptionText.append("0");
                }
                drawTextBox(canvas, subscriptionText.toString(), 125, 290, 210, 179, 9.0F, Element.ALIGN_LEFT, 5);

                drawValue(canvas, (planCopy.getCashAmount() > 0 ? "-" : "") + formatWon(planCopy.getCashAmount()),
                        125, 166);

                FeeCalculator calculator = new FeeCalculator(contract.getCarrier(), planCopy.getDiscountMode(), planCopy,
                        contract.getPaymentOption(), false);
                // Any exception from the calculator is printed to standard error and counted as a
                // zero fee, so the rest of the page still draws.
                try {
                    if (planCopy.getInstallmentAmount() != 0) {
                        // Assigns the installmentFee field, not a local, so any form this painter
                        // draws afterwards prints the fee worked out here. The months reset below
                        // also stays in the field.
                        installmentFee = calculator.getInstallmentFee();
                    } else {
                        installmentFee = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    installmentFee = 0;
                }
                // A zero fee also sets installmentMonths to zero, which drops the " / N개월" suffix.
                // With a fee and 24 months the line reads "<fee> / 24개월".
                if (installmentFee == 0) {
                    installmentMonths = 0;
                }
                drawValue(canvas, formatWon(installmentFee)
                        + (installmentMonths == 0 ? "" : " / " + installmentMonths + "개월"), 125, 144);

                // The bundle name and fee are appended only for a positive extra amount, each led
                // by " + ".
                String bundleName = planCopy.getExtraAmount() > 0
                        ? " + " + PlanCharges.Companion.format(contract.getCarrier()) : "";
                String bundleFee = planCopy.getExtraAmount() > 0
                        ? " + " + StringUtils.formatAmount(planCopy.getExtraAmount()) : "";
                drawValue(canvas, planName + bundleName, 381, 391);
                drawValue(canvas, formatWon(baseFee) + bundleFee, 381, 368);
                drawValue(canvas, cardDiscount == 0 ? "0" : "-" + formatWon(cardDiscount), 381, 347);
                // Extended contracts add twelve months to the label: a base rate of 12 reads
                // "(12개월+12개월)".
                String monthsSuffix = planCopy.isExtendedContract() ? "개월+12개월)" : "개월)";
                drawValue(canvas, cardDiscount2 == 0 ? "0"
                        : "-" + formatWon(cardDiscount2) + "(" + planCopy.getBaseRate() + monthsSuffix, 381, 323);

                StringBuilder addonText = new StringBuilder();
                // Lists the names of addon discounts with a positive amount, separated by commas.
                // count only controls the separator, so zero amounts leave no stray comma.
                if (carrierFee == 0) {
                    addonText.append("0");
                } else {
                    addonText.append("-");
                    addonText.append(formatWon(carrierFee));
                    addonText.append(" (");
                    int count = 0;
                    for (int index = 0; index < planCopy.getAddonDiscounts().size(); index++) {
                        if (((AddonItem) planCopy.getAddonDiscounts().get(index)).getAmount() > 0) {
                            if (count > 0) {
                                addonText.append(", ");
                            }
                            addonText.append(planCopy.getAddonDiscountName(index));
                            count++;
                        }
                    }
                    addonText.append(")");
                }
                drawValue(canvas, addonText.toString(), 381, 301);
                // calculateDiscount(false) decides between "0" and an amount, but the amount
                // printed comes from calculateDiscount(true).
                drawValue(canvas, planCopy.calculateDiscount(false) == 0 ? "0"
                        : "-" + formatWon(planCopy.calculateDiscount(true)) + " (" + planCopy.getPlanCategory() + ")",
                        381, 279);

                StringBuilder partnerText = new StringBuilder();
                // "0" is printed only when the partner discount is zero and the name is blank. A
                // name with a zero discount prints the name and an unsigned amount.
                if (planCopy.getPartnerDiscount(false) == 0 && StringUtils.isBlank(planCopy.getPartnerName())) {
                    partnerText.append("0");
                } else {
                    partnerText.append(planCopy.getPartnerName());
                    partnerText.append("\n");
                    if (planCopy.getPartnerDiscount(false) != 0) {
                        partnerText.append("-");
                    }
                    partnerText.append(formatWon(planCopy.getPartnerDiscount(true)));
                }
                drawTextBox(canvas, partnerText.toString(), 381, 550, 255, 201, 10.0F, Element.ALIGN_LEFT, 5);

                StringBuilder pointText = new StringBuilder();
                if (planCopy.getPointDiscount() == 0) {
                    pointText.append("0");
                } else {
                    pointText.append(planCopy.getPointName());
                    pointText.append("\n");
                    pointText.append("-");
                    pointText.append(formatWon(planCopy.getPointDiscount()));
                }
                drawTextBox(canvas, pointText.toString(), 381, 550, 210, 136, 10.0F, Element.ALIGN_LEFT, 5);

                // "선납" wins. "후납" is ticked next, only when the SIM is not eSIM-only and the name
                // has no "기존". "기존" comes last. At most one box is ticked.
                if (networkType.contains("선납")) {
                    drawCheckmark(canvas, 159, 119);
                } else if (networkType.contains("후납") && ((!networkType.toUpperCase().contains("ESIM")
                        || networkType.toUpperCase().contains("ESIM") && networkType.toUpperCase().contains("NANO"))
                        && !networkType.contains("기존") && !networkType.contains("선납"))) {
                    drawCheckmark(canvas, 200, 119);
                } else if (networkType.contains("기존")) {
                    drawCheckmark(canvas, 240, 119);
                }
                // eSIM without NANO and without "기존" reads "eSIM 개통"; with either one it reads
                // "eSIM 추가".
                if (networkType.toUpperCase().contains("ESIM")) {
                    drawValue(canvas, !networkType.toUpperCase().contains("NANO")
                            && !networkType.toUpperCase().contains("기존") ? "eSIM 개통" : "eSIM 추가", 300, 117);
                }

                // The extra option name is appended only after an option or device name. With
                // neither present, the field reads "미적용" even when an extra option exists.
                StringBuilder optionText = new StringBuilder(optionName);
                if (deviceName.length() > 0) {
                    optionText.append(", ");
                    optionText.append(deviceName);
                }
                if (optionText.length() > 0 && !StringUtils.isBlank(planCopy.getExtraOptionName())) {
                    optionText.append(", ");
                    optionText.append(planCopy.getExtraOptionName());
                }
                drawValue(canvas, optionText.length() == 0 ? "미적용" : optionText.toString(), 152, 93);
                drawTextBox(canvas, StringUtils.isBlank(contract.getDeviceName()) ? "미적용" : contract.getDeviceName(),
                        152, 550, 83, 47, 10.0F, Element.ALIGN_LEFT, 4);
                // Stamps the print time from the system clock, so two prints of the same contract
                // differ here.
                drawText(canvas, "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(System.currentTimeMillis())), 25, 17, 7.0F, Element.ALIGN_LEFT);
            }
        } else {
            // row is used only by the pack list. gothicOffset raises the memo box top by 2 points
            // for GOTHIC fonts.
            int row = 0;
            boolean isOmd = formName.contains("OMD");
            int gothicOffset = 2;
            if (isOmd && formName.contains("가입")) {
                if (pageIndex == 0) {
                    // Keeps the year from its third character on, so a four-digit year prints its
                    // last two digits. A year shorter than two characters throws
                    // StringIndexOutOfBoundsException.
                    drawText(canvas, contract.getYear().substring(2), 188, 124, 9.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 227, 124, 9.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 265, 124, 9.0F, Element.ALIGN_RIGHT);
                }
            } else if (formName.contains("표준") && formName.contains("안내")) {
                // This layout has no pageIndex check, so it draws on every page.
                drawText(canvas, formatWon(billingDay), 112, 663, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(discountBase + deduction), 187, 663, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(addonFee + discountPlus + addonDiscount), 264, 663, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(installmentFee), 339, 663, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(depositFee), 416, 663, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(basePrice), 492, 663, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, "" + installmentMonths, 523, 663, 10.0F, Element.ALIGN_RIGHT);
                PageStyle.getFontFamily();
                FontConfig.FontFamily gothic = FontConfig.FontFamily.GOTHIC;
                drawColumnText(canvas, planName, 48, 136, 620, 595, 8.0F, Element.ALIGN_CENTER);
                drawText(canvas, formatWon(baseFee), 217, 612, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount), 316, 612, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(cardDiscount2), 415, 612, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(deviceFee), 525, 612, 10.0F, Element.ALIGN_RIGHT);
                drawText(canvas, formatWon(chargeTotal), 525, 562, 10.0F, Element.ALIGN_RIGHT);
                // Here a non-public plan is ticked only for a base rate above zero. A rate of 0
                // gets no box, unlike the new-subscription layouts.
                if (subscription.getDiscountMode() != DiscountMode.NONE) {
                    if (subscription.isPublicPlan()) {
                        if (!hasSpecialSupport) {
                            drawCheckmark(canvas, 410, 508);
                        }
                    } else if (subscription.getBaseRate() > 0) {
                        drawCheckmark(canvas, 455, 508);
                    }
                }
                DiscountTable discountTable = new DiscountTable(contract.getPlan());
                drawText(canvas, formatWon(accountBalance1), 506, 470, 10.0F, Element.ALIGN_RIGHT);
                // The discount table's monthly figure replaces accountBalance2 only when the plan
                // uses the table and is on an extended contract.
                drawText(canvas, formatWon(subscription.usesDiscountTable() && subscription.isExtendedContract()
                        ? discountTable.getMonthlyDiscount() : accountBalance2), 506, 446, 10.0F, Element.ALIGN_RIGHT);
                String services = contract.getDeviceName();
                // The comma is added only when both the device name and the extra services are
                // present: "A" and "B" give "A, B", while "" and "B" give "B".
                drawColumnText(canvas, (services.length() > 0 && !StringUtils.isBlank(contract.getExtraServices())
                        ? services + ", " : services) + contract.getExtraServices(), 52, 545, 188, 155, 8.0F,
                        Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopName(), 175, 123, 8.0F, Element.ALIGN_CENTER);
                drawText(canvas, contract.getYear(), 159, 87, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getMonth(), 227, 87, 8.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getDay(), 283, 87, 8.0F, Element.ALIGN_RIGHT);
            } else if (formName.contains("요금") && formName.contains("약정")) {
                if (pageIndex == 0) {
                    // Only 24 and 12 months have boxes. Any other term leaves both empty.
                    if (contractMonths == 24) {
                        drawCheckmark(canvas, 249, 587);
                    } else if (contractMonths == 12) {
                        drawCheckmark(canvas, 303, 587);
                    }
                    drawText(canvas, contract.getYear(), 212, 95, 10.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 270, 95, 10.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 326, 95, 10.0F, Element.ALIGN_RIGHT);
                }
            } else if (!formName.contains("할부장")
                    && (!formName.contains("매매") || !formName.contains("계약"))) {
                if (formName.contains("일시납") && !formName.contains("VR")) {
                    if (pageIndex == 0) {
                        // Printed for every plan type except SK_PREMIUM_PASS.
                        if (subscription.getPlanType() != PlanType.SK_PREMIUM_PASS) {
                            drawText(canvas, "※ 프리미엄패스 해지해주세요.", 260, 800, 7.0F, Element.ALIGN_LEFT);
                        }
                        drawText(canvas, applicantName, 172, 628, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, contract.getSerialNumber(), 345, 628, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, formatWon(addonFee + discountPlus + addonDiscount), 139, 607, 7.0F, Element.ALIGN_LEFT);
                        // With hasSpecialSupport set, 0 months is printed whatever contractMonths
                        // holds.
                        drawText(canvas, "" + (hasSpecialSupport ? 0 : contractMonths), 177, 588, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, formatWon(discountBase + deduction), 345, 588, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, contract.getYear(), 433, 111, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, contract.getMonth(), 483, 111, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, contract.getDay(), 526, 111, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, contract.getShopCode(), 92, 93, 7.0F, Element.ALIGN_LEFT);
                        drawText(canvas, contract.getShopName(), 245, 93, 7.0F, Element.ALIGN_LEFT);
                        String memo = contract.getMemo();
                        // Memos of up to 50 characters with no newline print on one line. Longer
                        // or multi-line memos wrap in a box, 2 points higher for GOTHIC and at 6
                        // points for BIG size.
                        if (memo.length() <= 50 && !memo.contains("\n")) {
                            drawText(canvas, memo, 90, 73, 9.0F, Element.ALIGN_LEFT);
                        } else {
                            drawTextBox(canvas, memo, 90, 500,
                                    (PageStyle.getFontFamily() != FontConfig.FontFamily.GOTHIC ? 0 : gothicOffset) + 89, 65,
                                    PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 6.0F : 8.0F, Element.ALIGN_LEFT, 5);
                        }
                    }
                } else if (formName.contains("선택") && formName.contains("약정")
                        && formName.contains("신청")) {
                    if (pageIndex == 0) {
                        // Only base rates 12 and 24 have boxes, and the extended box can be ticked
                        // only with 12.
                        if (subscription.getBaseRate() == 12) {
                            drawCheckmark(canvas, 262, 640);
                            if (subscription.isExtendedContract()) {
                                drawCheckmark(canvas, 336, 640);
                            }
                        } else if (subscription.getBaseRate() == 24) {
                            drawCheckmark(canvas, 396, 640);
                        }
                        drawValue(canvas, contract.getYear(), 190, 86);
                        drawValue(canvas, contract.getMonth(), 260, 86);
                        drawValue(canvas, contract.getDay(), 315, 86);
                    }
                } else if (formName.contains("아이폰") && formName.contains("이용")
                        && formName.contains("동의")) {
                    if (pageIndex == 0) {
                        drawText(canvas, contract.getYear().substring(2), 193, 166, 9.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getMonth(), 230, 166, 9.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getDay(), 268, 166, 9.0F, Element.ALIGN_RIGHT);
                    }
                } else if (formName.contains("BTV") && formName.contains("모바일") && formName.contains("가입")) {
                    if (pageIndex == 0) {
                        drawCheckmark(canvas, 355, 708);
                        drawText(canvas, contract.getYear(), 109, 219, 8.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getMonth(), 138, 219, 8.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getDay(), 167, 219, 8.0F, Element.ALIGN_RIGHT);
                    }
                } else if (formName.contains("중고") && formName.contains("파손")
                        && formName.contains("보험")) {
                    if (pageIndex == 0) {
                        drawValue(canvas, contract.getSerialNumber(), 385, 653);
                        drawCheckmark(canvas, 143, 610);
                        drawValue(canvas, optionName, 227, 608);
                    }
                } else if (formName.contains("분실") && formName.contains("파손")
                        && formName.contains("보험") && !formName.contains("동의")) {
                    if (pageIndex == 0) {
                        drawValue(canvas, applicantName, 137, 653);
                        drawValue(canvas, contract.getSerialNumber(), 385, 653);
                        drawCheckmark(canvas, 143, 610);
                        drawValue(canvas, optionName, 227, 608);
                    }
                } else if (formName.contains("F4")) {
                    // F4 names are caught here, before the general care branch below.
                    if (pageIndex == 0) {
                        if (formName.contains("케어")) {
                            drawValue(canvas, applicantName, 135, 667);
                            drawValue(canvas, contract.getSerialNumber(), 385, 667);
                            drawCheckmark(canvas, 136, 622);
                            // Every platform other than IOS prints "안드로이드".
                            drawValue(canvas, (contract.getPlan().getDevice().getPlatform() == Platform.IOS ? "IOS" : "안드로이드")
                                    + " " + optionName, 224, 622);
                        } else {
                            drawValue(canvas, applicantName, 135, 654);
                            drawValue(canvas, contract.getSerialNumber(), 385, 654);
                            drawCheckmark(canvas, 142, 611);
                            drawValue(canvas, (contract.getPlan().getDevice().getPlatform() == Platform.IOS ? "IOS" : "안드로이드")
                                    + " " + optionName, 224, 609);
                        }
                    }
                } else if (formName.contains("케어") && !formName.contains("M") && !formName.contains("S25")
                        && !formName.contains("F7") && !formName.contains("동의") && !formName.contains("5G")
                        && !formName.contains("VR") && !formName.contains("아이폰")
                        && !formName.contains("가입안내 확인서")
                        && !formName.contains("가족그룹")) {
                    // A care name carrying any of the excluded markers skips this layout and is
                    // matched by a later branch.
                    if (pageIndex == 0) {
                        // The title line appears only when the device has a care service whose
                        // name contains "포인트".
                        if (subscription.getDevice().getCareService() != null
                                && subscription.getDevice().getCareService().getName().contains("포인트")) {
                            drawText(canvas, "T ALL케어플러스 포인트 서비스 가입", 300, 792, 20.0F, Element.ALIGN_CENTER);
                        }
                        drawValue(canvas, applicantName, 135, 671);
                        drawValue(canvas, contract.getSerialNumber(), 385, 671);
                        drawCheckmark(canvas, 135, 628);
                        drawValue(canvas, (contract.getPlan().getDevice().getPlatform() == Platform.IOS ? "IOS" : "안드로이드")
                                + " " + optionName, 224, 628);
                    }
                } else if (formName.contains("케어") && formName.contains("F7")) {
                    if (pageIndex == 0) {
                        drawValue(canvas, applicantName, 137, 665);
                        drawValue(canvas, contract.getSerialNumber(), 383, 665);
                        drawCheckmark(canvas, 139, 620);
                        drawValue(canvas, optionName, 228, 620);
                    }
                } else if (formName.contains("케어") && formName.contains("가족그룹")) {
                    // There is no pageIndex check, so every page of this form gets the date and
                    // shop lines.
                    drawText(canvas, contract.getYear(), 403, 133, 8.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 459, 133, 8.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 514, 133, 8.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getShopCode(), 105, 100, 7.0F, Element.ALIGN_LEFT);
                    drawText(canvas, contract.getShopName(), 202, 100, 7.0F, Element.ALIGN_LEFT);
                    drawText(canvas, contract.getShopPhone(), 105, 83, 7.0F, Element.ALIGN_LEFT);
                } else if (formName.contains("케어") && formName.contains("S25")) {
                    if (pageIndex == 0) {
                        drawValue(canvas, applicantName, 137, 665);
                        drawValue(canvas, contract.getSerialNumber(), 383, 665);
                        drawCheckmark(canvas, 138, 619);
                        drawValue(canvas, optionName, 226, 619);
                    }
                } else if (formName.contains("보험") && formName.contains("안내")
                        && formName.contains("확인")) {
                    if (pageIndex == 0) {
                        // Due date is 60 days after the contract date.
                        Calendar dueDate = Calendar.getInstance();
                        // Calendar months are zero-based, hence the minus one on the stored month.
                        // All three parts must parse as integers, or Integer.parseInt throws.
                        dueDate.set(Integer.parseInt(contract.getYear()), Integer.parseInt(contract.getMonth()) - 1,
                                Integer.parseInt(contract.getDay()));
                        // Adding days rolls over month and year ends. Only month and day are
                        // printed, so a due date in the next year shows no year.
                        dueDate.add(Calendar.DATE, 60);
                        // Converts the zero-based month back to the printed month number.
                        int dueMonth = dueDate.get(Calendar.MONTH) + 1;
                        int dueDay = dueDate.get(Calendar.DATE);
                        drawText(canvas, "" + dueMonth, 302, 146, 12.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, "" + dueDay, 331, 146, 12.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getYear().substring(2), 85, 57, 10.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getMonth(), 114, 57, 10.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getDay(), 152, 57, 10.0F, Element.ALIGN_RIGHT);
                        drawText(canvas, contract.getShopName(), 263, 57, 10.0F, Element.ALIGN_LEFT);
                    }
                } else {
                    // packFontSize stays 5 unless the pack list raises it.
                    int packFontSize = 5;
                    if (formName.contains("보험") && formName.contains("이용") && formName.contains("안내")) {
                        if (pageIndex == 0) {
                            drawValue(canvas, optionName, 41, 687);
                            drawOutlinedTextBox(canvas, StringUtils.toDisplayText(subscription.getDevice().getInsuranceGuide()).toString(),
                                    40, 295, 663, 580, 6.0F, Element.ALIGN_LEFT, 4, BaseColor.BLACK, 0.3F);
                        }
                    } else if (formName.contains("케어") && formName.contains("아이폰")
                            && !formName.contains("동의") && !formName.contains("5G") && !formName.contains("VR")) {
                        if (pageIndex == 0) {
                            drawValue(canvas, applicantName, 135, 653);
                            drawValue(canvas, contract.getSerialNumber(), 382, 653);
                            drawCheckmark(canvas, 135, 609);
                            drawValue(canvas, optionName, 212, 607);
                        }
                    } else if (formName.contains("태블릿") && formName.contains("약정서")) {
                        if (pageIndex == 0) {
                            if (contractMonths == 24) {
                                drawCheckmark(canvas, 67, 598);
                            } else if (contractMonths == 12) {
                                drawCheckmark(canvas, 190, 598);
                            }
                            drawText(canvas, contract.getYear(), 160, 94, 10.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getMonth(), 222, 94, 10.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getDay(), 283, 94, 10.0F, Element.ALIGN_RIGHT);
                        }
                    } else if (formName.contains("이용") && formName.contains("제한")) {
                        if (pageIndex == 0) {
                            drawText(canvas, contract.getYear(), 132, 485, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getMonth(), 185, 485, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getDay(), 235, 485, 8.0F, Element.ALIGN_RIGHT);
                        }
                    } else if (formName.contains("결합") && formName.contains("신청")) {
                        if (pageIndex == 0) {
                            if (carrierPlan.contains("요즘") || carrierPlan.contains("케이블")
                                    || carrierPlan.contains("플랜") || carrierPlan.contains("할인")
                                    || carrierPlan.contains("프리")) {
                                // Branch order decides the bundle. "요즘" wins over every other
                                // keyword, and "케이블" is its own bundle only without "플랜". "할인" and
                                // "프리" use fixed counts of 2 and 1 instead of the contract plan's
                                // line count.
                                int lineCount;
                                if (carrierPlan.contains("요즘")) {
                                    lineCount = contractPlan.getLineCount();
                                    drawCheckmark(canvas, 48, 730);
                                } else if (carrierPlan.contains("케이블") && !carrierPlan.contains("플랜")) {
                                    lineCount = contractPlan.getLineCount();
                                    drawCheckmark(canvas, 243, 730);
                                } else if (carrierPlan.contains("플랜")) {
                                    lineCount = contractPlan.getLineCount();
                                    if (carrierPlan.contains("케이블")) {
                                        drawCheckmark(canvas, 290, 730);
                                        ContractPlan plan = contractPlan;
                                        // Only a CableProduct has items. The first item's name is
                                        // printed as a heading, and a null first item prints
                                        // nothing.
                                        if (plan != null && plan instanceof CableProduct) {
                                            CableItem item = ((CableProduct) plan).getItems()[0];
                                            if (item != null) {
                                                drawText(canvas, item.getName(), 272, 780, 14.0F, Element.ALIGN_CENTER);
                                            }
                                        }
                                    } else {
                                        drawCheckmark(canvas, 343, 730);
                                    }
                                } else if (carrierPlan.contains("할인")) {
                                    drawCheckmark(canvas, 191, 730);
                                    lineCount = 2;
                                } else if (carrierPlan.contains("프리")) {
                                    drawCheckmark(canvas, 406, 730);
                                    lineCount = 1;
                                } else {
                                    // The outer test already requires one of the five keywords, so
                                    // this branch is never taken. It keeps lineCount definitely
                                    // assigned before the loop, as Java requires.
                                    lineCount = 0;
                                }
                                for (int line = 0; line < lineCount; line++) {
                                    int offset = line * 52;
                                    // The first line also gets a second box ten points higher, at
                                    // 633.
                                    if (line == 0) {
                                        drawCheckmark(canvas, 73, 633);
                                    }
                                    drawCheckmark(canvas, 73, 623 - offset + (line > 0 ? 10 : 0));
                                    // Only "플랜" or "요즘" bundles of ContractType.CHOICE get the
                                    // choice mark, and only on the line equal to
                                    // getSelectedIndex(). An index at or past lineCount marks
                                    // nothing.
                                    if ((carrierPlan.contains("플랜") || carrierPlan.contains("요즘"))
                                            && contractPlan.getType() == ContractType.CHOICE
                                            && line == contractPlan.getSelectedIndex()) {
                                        int x;
                                        if (line == 1) {
                                            x = -5;
                                        } else if (line == 3) {
                                            x = 2;
                                        } else {
                                            x = 0;
                                        }
                                        x += 162;
                                        drawCheckmark(canvas, x, 612 - offset - (line > 2 ? 2 : 0));
                                    }
                                }
                            }
                            drawCheckmark(canvas, 427, 348);
                            drawText(canvas, contract.getYear(), 403, 119, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getMonth(), 459, 119, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getDay(), 514, 119, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getShopCode(), 105, 90, 7.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getShopName(), 202, 90, 7.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getShopPhone(), 105, 73, 7.0F, Element.ALIGN_LEFT);
                        }
                    } else if (formName.contains("게임패스") && formName.contains("얼티밋")
                            && formName.contains("신청서")) {
                        if (pageIndex == 0) {
                            // Every matching option ticks a box, so one option with "컨트롤러" and one
                            // without will tick both.
                            for (int index = 0; index < subscription.getOptions().size(); index++) {
                                PlanOption option = (PlanOption) subscription.getOptions().get(index);
                                if (option.getName().contains("게임패스")) {
                                    if (option.getName().contains("컨트롤러")) {
                                        drawCheckmark(canvas, 471, 583);
                                    } else {
                                        drawCheckmark(canvas, 204, 583);
                                    }
                                }
                            }
                        }
                    } else if (formName.contains("렌탈")) {
                        if (formName.contains("가입") && pageIndex == 0) {
                            drawText(canvas, applicantName, 165, 566, 8.0F, Element.ALIGN_CENTER);
                            drawText(canvas, contract.getSerialNumber(), 334, 566, 8.0F, Element.ALIGN_CENTER);
                            drawText(canvas, formatWon(billingDay), 502, 566, 8.0F, Element.ALIGN_CENTER);
                            FeeCalculator calculator = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode(),
                                    subscription);
                            // Principal plus interest is cast to int, which drops any fraction.
                            int total = (int) (calculator.getCharge().getPrincipal() + calculator.getCharge().getInterest());
                            // Needs installmentMonths above zero. Integer division drops the
                            // remainder: a total of 1000000 over 24 months prints 41666 per month.
                            int monthly = total / installmentMonths;
                            drawText(canvas, formatWon(total), 165, 553, 8.0F, Element.ALIGN_CENTER);
                            drawText(canvas, formatWon(monthly), 334, 553, 8.0F, Element.ALIGN_CENTER);
                            drawText(canvas, installmentMonths + "개월", 502, 553, 8.0F, Element.ALIGN_CENTER);
                            // Both calendars start at the current moment and then get year, month
                            // and day overwritten. Only the time of day carries over, and it is
                            // not printed.
                            Calendar contractEnd = Calendar.getInstance();
                            Calendar installmentEnd = Calendar.getInstance();
                            contractEnd.set(Calendar.YEAR, Integer.parseInt(contract.getYear()));
                            // Calendar months are zero-based, hence the minus one.
                            // Integer.parseInt throws NumberFormatException if a stored part is
                            // not a plain number.
                            contractEnd.set(Calendar.MONTH, Integer.parseInt(contract.getMonth()) - 1);
                            contractEnd.set(Calendar.DATE, Integer.parseInt(contract.getDay()));
                            // Calendar.add on MONTH keeps the day where it can and clamps it to
                            // the last day of a shorter month. A contract on day 31 plus one month
                            // therefore ends on day 30 or earlier.
                            contractEnd.add(Calendar.MONTH, subscription.getSubscriptionInfo().getMonths());
                            installmentEnd.set(Calendar.YEAR, Integer.parseInt(contract.getYear()));
                            installmentEnd.set(Calendar.MONTH, Integer.parseInt(contract.getMonth()) - 1);
                            installmentEnd.set(Calendar.DATE, Integer.parseInt(contract.getDay()));
                            installmentEnd.add(Calendar.MONTH, installmentMonths);
                            DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                            // The start date prints the stored strings unchanged. The two end
                            // dates go through "yyyy.MM.dd", so their month and day are
                            // zero-padded.
                            drawText(canvas, contract.getYear() + "." + contract.getMonth() + "." + contract.getDay(),
                                    165, 540, 8.0F, Element.ALIGN_CENTER);
                            drawText(canvas, format.format(installmentEnd.getTime()), 334, 540, 8.0F, Element.ALIGN_CENTER);
                            drawText(canvas, format.format(contractEnd.getTime()), 502, 540, 8.0F, Element.ALIGN_CENTER);
                            drawText(canvas, contract.getYear(), 180, 286, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getMonth(), 250, 286, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getDay(), 318, 286, 8.0F, Element.ALIGN_RIGHT);
                        }
                    } else if (formName.contains("웅진") && formName.contains("스마트올")) {
                        if (pageIndex == 0) {
                            drawText(canvas, contract.getYear(), 411, 123, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getMonth(), 465, 123, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getDay(), 516, 123, 8.0F, Element.ALIGN_RIGHT);
                        }
                    } else if (formName.contains("우주") && formName.contains("패스")
                            && !formName.contains("가이드")) {
                        if (pageIndex == 0) {
                            StringBuilder names = new StringBuilder();
                            StringBuilder categories = new StringBuilder();
                            StringBuilder prices = new StringBuilder();
                            StringBuilder finalPrices = new StringBuilder();
                            for (int index = 0; index < subscription.getOptions().size(); index++) {
                                PlanOption option = (PlanOption) subscription.getOptions().get(index);
                                if (option.getName().contains("우주") || option.getKind().contains("우주")) {
                                    if (names.length() > 0) {
                                        names.append(", ");
                                    }
                                    String name = option.getName();
                                    // Cuts the name at " (", so only the part before it is listed.
                                    if (name.contains(" (")) {
                                        name = name.substring(0, name.indexOf(" ("));
                                    }
                                    names.append(name);
                                    if (categories.length() > 0) {
                                        categories.append(", ");
                                    }
                                    categories.append(option.getKind());
                                    // rank is the listed price. The final price column uses the
                                    // first PlanLookup rate when there is one, and rank otherwise.
                                    int price = option.getRank();
                                    if (prices.length() > 0) {
                                        prices.append(", ");
                                    }
                                    prices.append(formatWon(price));
                                    prices.append("원");
                                    if (finalPrices.length() > 0) {
                                        finalPrices.append(", ");
                                    }
                                    List rates = PlanLookup.find(subscription.getPlanNoteText(), option.getTags());
                                    if (rates != null && !rates.isEmpty()) {
                                        price = ((PlanRate) rates.get(0)).getPrice();
                                    }
                                    finalPrices.append(formatWon(price));
                                    finalPrices.append("원");
                                }
                            }
                            // The four builders are appended together, one entry per matching
                            // option, so the split arrays line up by index. This holds only while
                            // no name, category or price itself contains ", ", since that would
                            // shift every later column.
                            String[] nameParts = names.toString().split(", ");
                            String[] categoryParts = categories.toString().split(", ");
                            String[] priceParts = prices.toString().split(", ");
                            String[] finalPriceParts = finalPrices.toString().split(", ");
                            // 7 points unless the size is BIG, where the list stays at 5.
                            if (PageStyle.getFontSize() != FontConfig.FontSize.BIG) {
                                packFontSize = 7;
                            }
                            // Splitting an empty string gives one empty element, so without this
                            // check a blank row would be drawn when nothing matched.
                            if (names.length() > 0) {
                                while (row < nameParts.length) {
                                    // Rows start at y 714 and step down 21 points each, so row 2
                                    // sits at 672.
                                    int offset = row * 21;
                                    // Rows whose category contains "추가혜택" print the name in the
                                    // second column and leave the first empty.
                                    if (categoryParts[row].contains("추가혜택")) {
                                        drawText(canvas, nameParts[row], 220, 714 - offset, packFontSize, Element.ALIGN_CENTER);
                                    } else {
                                        drawText(canvas, nameParts[row], 108, 714 - offset, packFontSize, Element.ALIGN_CENTER);
                                        // Names matching these two keywords also print a fixed
                                        // pack label in the second column.
                                        if (nameParts[row].contains("Netflix")
                                                || nameParts[row].contains("넷플릭스")) {
                                            drawText(canvas, "Wavve 콘텐츠 팩", 220, 714 - offset, packFontSize,
                                                    Element.ALIGN_CENTER);
                                        }
                                    }
                                    drawText(canvas, priceParts[row], 328, 714 - offset, packFontSize, Element.ALIGN_CENTER);
                                    drawText(canvas, finalPriceParts[row], 502, 714 - offset, packFontSize, Element.ALIGN_CENTER);
                                    row++;
                                }
                            }
                            drawText(canvas, contract.getYear(), 408, 143, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getMonth(), 460, 143, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getDay(), 515, 143, 8.0F, Element.ALIGN_RIGHT);
                            drawText(canvas, contract.getShopCode(), 129, 120, 8.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getShopName(), 233, 120, 8.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getShopPhone(), 129, 103, 8.0F, Element.ALIGN_LEFT);
                        }
                    } else if (formName.contains("나는") && formName.contains("폰교체")
                            && !formName.contains("폴더블7")) {
                        if (pageIndex == 0) {
                            drawText(canvas, applicantName, 130, 676, 8.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getSerialNumber(), 383, 676, 8.0F, Element.ALIGN_LEFT);
                            String tier = subscription.getSubscriptionInfo().getTier();
                            if (tier.contains("노멀")) {
                                drawCheckmark(canvas, 109, 582);
                            } else if (tier.contains("플러스")) {
                                drawCheckmark(canvas, 255, 582);
                            } else if (tier.contains("울트라")) {
                                drawCheckmark(canvas, 402, 582);
                            }
                        }
                    } else if (formName.contains("나는") && formName.contains("교체")
                            && formName.contains("폴더블7")) {
                        if (pageIndex == 0) {
                            drawText(canvas, applicantName, 132, 668, 8.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getSerialNumber(), 382, 668, 8.0F, Element.ALIGN_LEFT);
                            String tier = subscription.getSubscriptionInfo().getTier();
                            // "40" is tested before "50", so a tier containing both ticks only the
                            // first box.
                            if (tier.contains("40")) {
                                drawCheckmark(canvas, 112, 578);
                            } else if (tier.contains("50")) {
                                drawCheckmark(canvas, 327, 578);
                            }
                        }
                    } else if (formName.contains("갤럭시") && formName.contains("AI")
                            && formName.contains("클럽")) {
                        if (pageIndex == 0) {
                            drawText(canvas, applicantName, 128, 676, 8.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getSerialNumber(), 383, 676, 8.0F, Element.ALIGN_LEFT);
                            drawCheckmark(canvas, 307, 632);
                        }
                    } else if (formName.contains("즉시보상") && formName.contains("아이폰17")
                            && formName.contains("가입")) {
                        if (pageIndex == 0) {
                            drawText(canvas, applicantName, 132, 670, 8.0F, Element.ALIGN_LEFT);
                            drawText(canvas, contract.getSerialNumber(), 376, 670, 8.0F, Element.ALIGN_LEFT);
                            String tier = subscription.getSubscriptionInfo().getTier();
                            // The two tests are independent, so a tier holding both keywords ticks
                            // both boxes.
                            if (tier.contains("일반에어")) {
                                drawCheckmark(canvas, 108, 579);
                            }
                            if (tier.contains("프로맥스")) {
                                drawCheckmark(canvas, 323, 579);
                            }
                        }
                    } else if (formName.contains("요금") && formName.contains("수납")
                            && formName.contains("요청") && pageIndex == 0) {
                        // drawForm sends the exact name "수납 요청서" to drawPage, so only names that
                        // also contain "요금" reach here. Prepaid 100000, cash 50000 and trade-in 0
                        // print as the formatted 150000 followed by "원".
                        drawText(canvas, formatWon(contract.getProduct().getCashAmount() + contract.getProduct().getOtherAmount()
                                + contract.getProduct().getCardAmount()) + "원", 295, 430, 12.0F, Element.ALIGN_CENTER);
                        drawText(canvas, contract.getShopCode(), 82, 72, 9.0F, Element.ALIGN_LEFT);
                        drawText(canvas, contract.getShopPhone(), 72, 48, 9.0F, Element.ALIGN_LEFT);
                    }
                }
            } else if (formName.contains("성인") && !formName.contains("기변")) {
                if (pageIndex == 0) {

                    if (subscription.getPlanType() != PlanType.SK_PREMIUM_PASS) {
                        drawText(canvas, "※ 프리미엄패스 해지해주세요.", 260, 800, 10.0F, Element.ALIGN_LEFT);
                    }

                    drawText(canvas, contract.getYear(), 288, 544, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 323, 544, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 353, 544, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, formatWon(subscription.getPlanPrice()), 244, 517, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(subscription.getPlanPrice()), 244, 502, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, "0", 244, 489, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(discountBase + deduction), 244, 473, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(discountBase), 244, 458, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(deduction), 244, 444, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(basicFee + carrierDiscount + addonFee + discountPlus + addonDiscount),
                            244, 428, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(basicFee), 244, 412, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(carrierDiscount + addonFee + discountPlus + addonDiscount),
                            244, 399, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(installmentFee), 244, 381, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getYear(), 286, 337, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 319, 337, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 352, 337, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getShopCode(), 100, 323, 7.0F, Element.ALIGN_LEFT);
                    drawText(canvas, contract.getShopName(), 266, 323, 7.0F, Element.ALIGN_LEFT);

                    drawTextBox(canvas, contract.getMemo(), 92, 360, 316, 298,
                            PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 4.0F : 6.0F, Element.ALIGN_LEFT, 4);

                    drawText(canvas, installmentMonths + "", 228, 283, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getYear(), 117, 250, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 149, 250, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 183, 250, 7.0F, Element.ALIGN_RIGHT);
                }
            } else if (formName.contains("청소년") && !formName.contains("기변")) {
                if (pageIndex == 0) {
                    if (subscription.getPlanType() != PlanType.SK_PREMIUM_PASS) {
                        drawText(canvas, "※ 프리미엄패스 해지해주세요.", 260, 800, 7.0F, Element.ALIGN_LEFT);
                    }

                    drawText(canvas, contract.getYear(), 289, 642, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 323, 642, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 355, 642, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, formatWon(subscription.getPlanPrice()), 245, 618, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(subscription.getPlanPrice()), 245, 605, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, "0", 245, 595, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(discountBase + deduction), 245, 582, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(discountBase), 245, 569, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(deduction), 245, 559, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(basicFee + carrierDiscount + addonFee + discountPlus + addonDiscount),
                            245, 545, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(basicFee), 245, 533, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(carrierDiscount + addonFee + discountPlus + addonDiscount),
                            245, 522, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(installmentFee), 245, 507, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getYear(), 286, 464, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 319, 464, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 352, 464, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getShopCode(), 98, 450, 7.0F, Element.ALIGN_LEFT);
                    drawText(canvas, contract.getShopName(), 266, 450, 7.0F, Element.ALIGN_LEFT);

                    // For GOTHIC fonts the memo box top is raised by gothicOffset.
                    drawTextBox(canvas, contract.getMemo(), 87, 350,
                            (PageStyle.getFontFamily() != FontConfig.FontFamily.GOTHIC ? 0 : gothicOffset) + 442, 423,
                            PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 4.0F : 6.0F, Element.ALIGN_LEFT, 4);

                    drawText(canvas, installmentMonths + "", 229, 413, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getYear(), 116, 380, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 149, 380, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 183, 380, 7.0F, Element.ALIGN_RIGHT);

                    // Same keyword order as the new-subscription layout; the first match wins.
                    String planTag = subscription.getPlanCategory();
                    if (planTag.contains("장애")) {
                        drawCheckmark(canvas, 70, 257);
                    } else if (planTag.contains("생계") || planTag.contains("의료")) {
                        drawCheckmark(canvas, 117, 257);
                    } else if (planTag.contains("주거") || planTag.contains("교육")) {
                        drawCheckmark(canvas, 177, 257);
                    } else if (planTag.contains("차상위")) {
                        drawCheckmark(canvas, 231, 257);
                    } else if (planTag.contains("유공자")) {
                        drawCheckmark(canvas, 300, 257);
                    } else if (planTag.contains("연금")) {
                        drawCheckmark(canvas, 385, 257);
                    }
                }
            } else if (formName.contains("기변")) {
                if (pageIndex == 0) {
                    if (subscription.getPlanType() != PlanType.SK_PREMIUM_PASS) {
                        drawText(canvas, "※ 프리미엄패스 해지해주세요.", 260, 800, 7.0F, Element.ALIGN_LEFT);
                    }

                    drawText(canvas, formatWon(subscription.getPlanPrice()), 246, 757, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(subscription.getPlanPrice()), 246, 745, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, "0", 246, 736, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(discountBase + deduction), 246, 723, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(discountBase), 246, 709, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(deduction), 246, 700, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(basicFee + carrierDiscount + addonFee + discountPlus + addonDiscount),
                            246, 688, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(basicFee), 246, 675, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(carrierDiscount + addonFee + discountPlus + addonDiscount),
                            246, 666, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, formatWon(installmentFee), 246, 652, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getYear(), 288, 592, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 322, 592, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 355, 592, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getShopCode(), 100, 578, 7.0F, Element.ALIGN_LEFT);
                    drawText(canvas, contract.getShopName(), 270, 578, 7.0F, Element.ALIGN_LEFT);

                    String memo = contract.getMemo();
                    // On this form the one-line limit is 30 characters.
                    if (memo.length() <= 30 && !memo.contains("\n")) {
                        drawText(canvas, memo, 93, 564, 7.0F, Element.ALIGN_LEFT);
                    } else {
                        drawTextBox(canvas, memo, 92, 360, 577, 554,
                                PageStyle.getFontSize() == FontConfig.FontSize.BIG ? 4.0F : 6.0F, Element.ALIGN_LEFT, 5);
                    }

                    drawText(canvas, installmentMonths + "", 230, 536, 7.0F, Element.ALIGN_RIGHT);

                    drawText(canvas, contract.getYear(), 288, 492, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getMonth(), 318, 492, 7.0F, Element.ALIGN_RIGHT);
                    drawText(canvas, contract.getDay(), 353, 492, 7.0F, Element.ALIGN_RIGHT);
                }
            } else if (formName.contains("플래티넘") && pageIndex == 0) {
                // Every value in this block except the dates, shop and memo is a fixed literal.
                drawText(canvas, "MAGSAFE_DUO_AIRPOD_PRO", 168, 644, 8.0F, Element.ALIGN_LEFT);
                drawText(canvas, "414,500", 188, 629, 8.0F, Element.ALIGN_CENTER);
                drawText(canvas, "0", 345, 629, 8.0F, Element.ALIGN_LEFT);
                drawText(canvas, "0", 490, 629, 8.0F, Element.ALIGN_LEFT);

                drawText(canvas, contract.getYear(), 240, 503, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getMonth(), 285, 503, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getDay(), 328, 503, 7.0F, Element.ALIGN_RIGHT);

                drawText(canvas, contract.getShopCode(), 125, 490, 8.0F, Element.ALIGN_LEFT);
                drawText(canvas, contract.getShopName(), 260, 490, 8.0F, Element.ALIGN_LEFT);

                drawText(canvas, contract.getMemo(), 118, 476, 8.0F, Element.ALIGN_LEFT);

                drawText(canvas, "24", 178, 408, 8.0F, Element.ALIGN_LEFT);

                drawText(canvas, contract.getYear(), 230, 362, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getMonth(), 275, 362, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getDay(), 323, 362, 7.0F, Element.ALIGN_RIGHT);

                drawText(canvas, contract.getYear(), 170, 188, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getMonth(), 240, 188, 7.0F, Element.ALIGN_RIGHT);
                drawText(canvas, contract.getDay(), 310, 188, 7.0F, Element.ALIGN_RIGHT);
            }
        }
    }

    /**
     * pageIndex is zero-based, and most layouts draw only when it is 0.
     */
    @Override
    public void drawForm(String formName, PdfContentByte canvas, int pageIndex) throws DocumentException, IOException {
        // These names go to drawPage for every carrier. All other names are routed by
        // contract.getCarrier(), and only Carrier.SKT uses drawSktForm. A carrier other than SKT,
        // KT and LG goes to drawFormSection.
        if (formName.equals("수납 요청서") || (formName.contains("중고폰") && formName.contains("반납") && formName.contains("동의"))) {
            drawPage(formName, canvas, pageIndex);
        } else {
            if (contract.getCarrier() == Carrier.SKT) {
                drawSktForm(formName, canvas, pageIndex);
            } else if (contract.getCarrier() == Carrier.KT) {
                drawFormPage(formName, canvas, pageIndex);
            } else if (contract.getCarrier() == Carrier.LG) {
                drawSection(formName, canvas, pageIndex);
            } else {
                step(formName, canvas, pageIndex);
            }
        }
    }

    public void setWriter(ReceiptData writer) {
        this.pageSettings = writer;
    }
}
