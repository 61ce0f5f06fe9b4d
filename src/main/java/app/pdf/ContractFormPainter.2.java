package app.pdf;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import benefit.AddonItem;
import lookup.PlanLookup;

import app.plan.CableItem;
import app.plan.DiscountMode;
import app.plan.FontConfig;
import app.plan.ItemDetail;
import app.plan.ItemRate;
import app.plan.MobilePlan;
import plan.PeriodFee;
import app.plan.PlanCharges;
import app.plan.PlanOffer;
import app.plan.PlanOption;
import app.plan.PlanType;
import app.plan.SubscriptionKind;

import rate.PlanRate;

import subscriber.BundleProduct;
import subscriber.CablePriceProvider;
import subscriber.CableProduct;
import subscriber.ContractType;
import subscriber.DiscountMessages;

import product.ChangeType;
import product.ProductInfo;

import telecom.Carrier;
import telecom.DiscountTable;

import app.util.FeeCalculator;
import app.util.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Paints offer values onto pre-printed contract PDF pages at fixed coordinates. These are iText
 * user-space points, measured from the lower-left corner of the page.
 */
public class ContractFormPainter extends BaseFormPage {
    private int monthlyInstallment;
    private int installmentPrincipal;
    private int installmentInterest;
    private int deviceDiscount;
    private int eventDiscount;
    private int cardDiscount;
    private String planName;
    private int planFee;
    private int paymentDiscount;
    private int monthlyPlanFee;
    private int monthlyTotal;
    private String bundleName;
    private String deviceGrade;
    private String deviceName;
    private ArrayList addons;
    private String usimType;
    private String usimFeeText;
    private BundleProduct bundle;
    private int supportTotal;
    private int selectiveDiscountTotal;
    private boolean skipSubsidy;
    private boolean fullPayment;
    private MobilePlan plan;
    private String modelName;
    private int factoryPrice;
    private int installmentMonths;
    private int extraCount;
    private String dataAllowance;
    private String voiceAllowance;
    private String messageAllowance;
    private int extraAmount;
    private int publicSubsidy;
    private int extraSubsidy;
    private int storeDiscount;
    private int bundleDiscount;
    private int familyDiscount;
    private int addonDiscount;
    private int selectiveDiscount;
    private PlanOffer offer;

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
                if (offer.subscriptionKind() == SubscriptionKind.NEW || offer.subscriptionKind() == SubscriptionKind.MNP) {
                    drawMark(contentCube, 363, 772);
                } else if (offer.subscriptionKind() == SubscriptionKind.CHANGE) {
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
                                CableItem cableItem = ((CableProduct) bundle).items()[0];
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
                if (SubscriptionKind.NEW == offer.subscriptionKind()) {
                    drawMark(contentCube, 437, 761);
                } else if (SubscriptionKind.MNP == offer.subscriptionKind()) {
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
                    } else if (eventDiscount > 0 || deviceDiscount > 0 || storeDiscount > 0 || extraSubsidy > 0 || cardDiscount > 0) {
                        drawMark(contentCube, 277, 662);
                    } else {
                        drawMark(contentCube, 246, 662);
                    }
                }

                // 요금정보
                drawText(contentCube, formatWon(factoryPrice), 111, 625, 8, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 170, 625, 8, Element.ALIGN_CENTER);

                drawText(contentCube, formatWon(deviceDiscount + storeDiscount + eventDiscount + cardDiscount), 307, 636, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(bundleDiscount + familyDiscount), 307, 629, 5, Element.ALIGN_RIGHT);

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
                drawText(contentCube, formatWon(deviceDiscount + storeDiscount + bundleDiscount + familyDiscount + miriCharge + eventDiscount + cardDiscount), 307, 614, 5, Element.ALIGN_RIGHT);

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
                boolean restPlan = plan.isSelectiveContract() && plan.contractMonths() == 0;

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
                        int rate = addonItem.rate();

                        List planRateList = PlanLookup.findRates(plan.planCode(), addonItem.code());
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
                if (pageSettings.fontSize() == FontConfig.FontSize.SMALL) {
                    if (pageSettings.fontFamily() == FontConfig.FontFamily.FREE) {
                        lineHeight = 427;
                    } else {
                        lineHeight = 428;
                    }
                } else {
                    if (pageSettings.fontFamily() == FontConfig.FontFamily.FREE && pageSettings.fontSize() == FontConfig.FontSize.BIG) {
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
                if (offer.previousCarrier().equals(Carrier.SKT.getLabel())) {
                    drawMark(contentCube, 402, 300);
                } else if (offer.previousCarrier().equals(Carrier.LG.getLabel())) {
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
                if (SubscriptionKind.NEW == offer.subscriptionKind()) {
                    drawMark(contentCube, 440, 752);
                } else if (SubscriptionKind.MNP == offer.subscriptionKind()) {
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
                    } else if (eventDiscount > 0 || deviceDiscount > 0 || storeDiscount > 0 || extraSubsidy > 0 || cardDiscount > 0) {
                        drawMark(contentCube, 274, 648);
                    } else {
                        drawMark(contentCube, 246, 648);
                    }
                }

                // 요금정보
                drawText(contentCube, formatWon(factoryPrice), 121, 610, 8, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 176, 610, 8, Element.ALIGN_CENTER);

                drawText(contentCube, formatWon(deviceDiscount + storeDiscount + eventDiscount + cardDiscount), 312, 622, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(bundleDiscount + familyDiscount), 312, 614, 5, Element.ALIGN_RIGHT);

                int miriPuncut = plan.hasSubscription() && plan.subscription().discountUnit() == ProductInfo.DiscountUnit.PERCENT ? (int) (plan.baseAmount() * (plan.subscriptionDiscount() / 100.f)) : plan.subscriptionDiscount();
                int miriCharge = (plan.hasSubscription() && (plan.subscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT || plan.subscriptionType() == ChangeType.TYPE_SUBSCRIPT)) ? miriPuncut : 0;
                drawText(contentCube, formatWon(miriCharge), 312, 606, 5, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(deviceDiscount + storeDiscount + eventDiscount + bundleDiscount + familyDiscount + miriCharge + cardDiscount), 312, 599, 5, Element.ALIGN_RIGHT);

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

                boolean restPlan = plan.isSelectiveContract() && plan.contractMonths() == 0;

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
                        int rate = addonItem.rate();

                        List planRateList = PlanLookup.findRates(plan.planCode(), addonItem.code());
                        if (!planRateList.isEmpty()) {
                            rate = ((PlanRate) planRateList.get(0)).rate();
                        }

                        etcTotal += rate;
                    }

                    drawText(contentCube, formatWon(etcTotal), 461, 478, 6, Element.ALIGN_RIGHT);
                }

                drawTextLine(contentCube, deviceGrade, 170, 408);

                // FREE font family starts the remarks at 400 and others at 402.
                int lHeight = pageSettings.fontFamily() == FontConfig.FontFamily.FREE ? 400 : 402;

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

                if (offer.previousCarrier().equals(Carrier.SKT.getLabel())) {
                    drawMark(contentCube, 404, 268);
                } else if (offer.previousCarrier().equals(Carrier.LG.getLabel())) {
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
                drawTextLine(contentCube, (bundleDiscount + familyDiscount > 0 ? "-" : "") + formatWon(bundleDiscount + familyDiscount), 125, 257);


                StringBuilder supportText = new StringBuilder();
                // No card discount prints "0". Otherwise it prints the card name, then on the next
                // line "-<amount> / <months>개월".
                if (cardDiscount == 0) {
                    supportText.append("0");
                } else {
                    supportText.append(contractPlan.cardName());
                    supportText.append("\n-");
                    supportText.append(formatWon(cardDiscount));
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
                if (addonDiscount == 0) {
                    aText.append("0");
                } else if (addonDiscount > 0) {
                    aText.append("-");
                    aText.append(formatWon(addonDiscount));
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

                drawText(contentCube, formatWon(deviceDiscount + storeDiscount + eventDiscount + cardDiscount), 219, 654, formatWon(factoryPrice).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(installmentPrincipal), 347, 654, formatWon(installmentPrincipal).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);

                drawText(contentCube, "" + installmentMonths, 371, 681, 7, Element.ALIGN_CENTER);

                drawText(contentCube, "5.9", 415, 681, 7, Element.ALIGN_CENTER);
                drawText(contentCube, formatWon(installmentInterest), 412, 654, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(monthlyInstallment), 527, 654, 11, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(bundleDiscount + familyDiscount), 283, 654, formatWon(bundleDiscount + familyDiscount).length() > 7 ? 9 : 11, Element.ALIGN_RIGHT);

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
                drawText(contentCube, formatWon(plan.isSelectiveContract() && plan.hasExtension() ? discount.extendedDiscount() : selectiveDiscountTotal), 530, 416, 11, Element.ALIGN_RIGHT);

                drawText(contentCube, offer.customerName(), 156, 105, 11, Element.ALIGN_CENTER);
                drawText(contentCube, offer.year() + "." + offer.month() + "." + offer.day(), 512, 110, 11, Element.ALIGN_RIGHT);

            }
        } else if ((str.contains("표준") && str.contains("안내") && str.contains("구독"))) {
            if (i == 0) {

                drawText(contentCube, formatWon(factoryPrice), 99, 652, formatWon(factoryPrice).length() > 7 ? 9 : 10, Element.ALIGN_RIGHT);
                drawText(contentCube, formatWon(publicSubsidy + extraSubsidy), 160, 652, 10, Element.ALIGN_RIGHT);

                drawText(contentCube, formatWon(deviceDiscount + storeDiscount + eventDiscount + cardDiscount), 224, 652, 10, Element.ALIGN_RIGHT);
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
                drawText(contentCube, formatWon(plan.isSelectiveContract() && plan.hasExtension() ? discount.extendedDiscount() : selectiveDiscountTotal), 538, 412, 11, Element.ALIGN_RIGHT);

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
                if (plan.isSelectiveContract() && plan.contractMonths() > 0) {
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

                    drawText(contentCube, formatWon(deviceDiscount + storeDiscount + eventDiscount) + " / " + formatWon(cardDiscount), 164, 621, 11, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(installmentPrincipal), 262, 621, 11, Element.ALIGN_RIGHT);
                    drawText(contentCube, formatWon(bundleDiscount + familyDiscount), 355, 621, 11, Element.ALIGN_RIGHT);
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

}
