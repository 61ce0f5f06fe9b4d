package app.pdf;

import subscriber.CableProduct;
import subscriber.ContractPlan;
import subscriber.ContractType;

import device.Platform;

import telecom.Carrier;
import telecom.DiscountTable;

import app.util.FeeCalculator;
import app.util.StringUtils;

import app.plan.CableItem;
import app.plan.DiscountMode;
import app.plan.FontConfig;
import app.plan.MobilePlan;
import app.plan.PlanCharges;
import app.plan.PlanOffer;
import app.plan.PlanOption;
import app.plan.PlanType;
import app.plan.SubscriptionKind;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import receiptdata.ReceiptData;

import lookup.PlanLookup;
import app.rate.PlanRate;
import benefit.AddonItem;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Paints contract and application forms onto PDF pages.
public class ContractFormPainter extends BaseFormPage {

    private ReceiptData pageSettings;
    private MobilePlan subscription;
    private boolean hasDiscountOption;
    private int basicFee;

    private PlanOffer contract;

    private int depositFee;
    private int accountBalance1;
    private int accountBalance2;

    private String planName;
    private String convertedData;
    private String dateCode2;
    private String dataLimitText;
    private int discountBase;
    private int deduction;
    private int basePrice;
    private int deviceFee;
    private int chargeTotal;
    private String carrierPlan;
    private String optionName;
    private String deviceName;
    private String networkType;
    private String applicantName;
    private int billingDay;
    private int baseFee;
    private int cardDiscount;
    private int cardDiscount2;
    private int carrierFee;
    private int installmentMonths;
    private int installmentFee;
    private int contractYears;
    private int contractMonths;
    private int addonFee;
    private int discountPlus;
    private int addonDiscount;
    private int carrierDiscount;
    private int baseAmount;

    /**
     * Holds PlanOption elements. drawSktForm casts them without a check.
     */
    private ArrayList addons;

    private ContractPlan contractPlan;

    /**
     * When set, public-plan discount boxes stay empty and the "일시납" form prints 0 months.
     */
    private boolean hasSpecialSupport;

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
                if (subscription.getServiceName().contains("미구매")) {
                    sb.append("※ ");
                    sb.append(subscription.getSubTitle());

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
                if (contract.getSubscriptionKind() == SubscriptionKind.NEW) {
                    drawCheckmark(canvas, 74, 744);
                } else if (contract.getSubscriptionKind() == SubscriptionKind.MNP) {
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
                    sb.append(formatWon(subscription.getAddonPriceValue(true)));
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
                    if (contract.getCarrierName().equals(Carrier.KT.getLabel())) {
                        drawCheckmark(canvas, 375, 224);
                    } else if (contract.getCarrierName().equals(Carrier.LG.getLabel())) {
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
                if (subscription.getServiceName().contains("미구매")) {
                    sb.append("※ ");
                    sb.append(subscription.getSubTitle());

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

                if (contract.getSubscriptionKind() == SubscriptionKind.NEW) {
                    drawCheckmark(canvas, 74, 746);
                } else if (contract.getSubscriptionKind() == SubscriptionKind.MNP) {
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
                    sb.append(formatWon(subscription.getAddonPriceValue(true)));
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
                    if (contract.getCarrierName().equals(Carrier.KT.getLabel())) {
                        drawCheckmark(canvas, 376, 207);
                    } else if (contract.getCarrierName().equals(Carrier.LG.getLabel())) {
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
                if (subscription.getServiceName().contains("미구매")) {
                    sb.append("※ ");
                    sb.append(subscription.getSubTitle());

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
                    sb.append(formatWon(subscription.getAddonPriceValue(true)));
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
                drawValue(canvas, (planCopy.getTradeInAmount() > 0 ? "-" : "") + formatWon(planCopy.getTradeInAmount()),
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

                drawValue(canvas, (planCopy.getPrepaidAmount() > 0 ? "-" : "") + formatWon(planCopy.getPrepaidAmount()),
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
                                if (option.getName().contains("우주") || option.getCategory().contains("우주")) {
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
                                    categories.append(option.getCategory());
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
                        drawText(canvas, formatWon(contract.getPlan().getPrepaidAmount() + contract.getPlan().getCashPayment()
                                + contract.getPlan().getTradeInAmount()) + "원", 295, 430, 12.0F, Element.ALIGN_CENTER);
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
                drawContractPage(formName, canvas, pageIndex);
            } else if (contract.getCarrier() == Carrier.LG) {
                drawSection(formName, canvas, pageIndex);
            } else {
                drawFormSection(formName, canvas, pageIndex);
            }
        }
    }

    public void setWriter(ReceiptData writer) {
        this.pageSettings = writer;
    }
}
