package app.pdf;

import device.Platform;

import telecom.Carrier;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import app.plan.MobilePlan;
import app.plan.DiscountMode;
import app.plan.PlanType;
import app.plan.CartItem;
import app.plan.PlanCharges;
import app.plan.NetworkType;
import app.plan.SubscriptionKind;
import app.plan.PlanOffer;
import app.plan.PlanOption;
import app.plan.FontConfig;
import app.plan.FormData;
import app.plan.UsageSummary;

import benefit.AddonItem;
import java.io.IOException;
import java.util.ArrayList;

import app.util.StringUtils;

/**
 * Fills carrier application PDFs by writing the values held in these fields at fixed positions on
 * each page. Each brand and form type has its own layout. Amounts are int won values passed
 * through formatWon.
 */
public class ContractFormPainter extends BaseFormPage {

  private int monthlyInstallment;
  private int otherDiscount;
  private int monthlyPrincipal;
  private int monthlyInterest;
  private int installmentInterest;
  private int storeDiscount;
  private int tradeInDiscount;
  private String planName;
  private int planFee;
  private int selectiveDiscount;
  private int monthlyPlanPayment;
  private int monthlyTotal;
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
  private int extraSupportPenalty;
  private int extraDiscountPenalty;
  private int supportRefund;
  private int discountRefund;
  /**
   * When true, public-plan discount marks are left off every form.
   */
  private boolean skipPublicDiscount;
  /**
   * Takes priority over installmentMonths wherever both are checked.
   */
  private boolean fullPayment;
  private MobilePlan plan;
  private String deviceName;
  private int devicePrice;
  private int installmentMonths;
  private int contractMonths;
  private String dataText;
  private String voiceText;
  private String smsText;
  private int supportAmount;
  private int monthlyContractDiscount;
  private int publicSupport;
  private int extraSupport;
  private int cardDiscount;
  private int bundleDiscount;
  private int additionalDiscount;
  private PlanOffer product;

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
          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 250, 840, 15, Element.ALIGN_CENTER);
          }

          if (SubscriptionKind.NEW == product.getKind()) {
            mark(over, 80, 755);
          } else if (SubscriptionKind.MNP == product.getKind()) {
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
          int discountSum = storeDiscount + cardDiscount + tradeInDiscount;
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
          StringBuilder aret = new StringBuilder(deviceName);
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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
          }

          if (SubscriptionKind.CHANGE == product.getKind()) {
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
          int discountSum = storeDiscount + cardDiscount + tradeInDiscount;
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
          if (plan.isChoiceMode()) text(over, "v", 312, 630, 9, Element.ALIGN_CENTER);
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

          StringBuilder aret = new StringBuilder(deviceName);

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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 250, 817, 15, Element.ALIGN_CENTER);
          }

          if (SubscriptionKind.NEW == product.getKind()) {
            mark(over, 86, 734);
          } else if (SubscriptionKind.MNP == product.getKind()) {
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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
          }

          if (product.getKind() == SubscriptionKind.NEW) {
            mark(over, 80, 764);
          } else if (product.getKind() == SubscriptionKind.MNP) {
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
            text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 259, 683, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(otherDiscount), 334, 683, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(installmentInterest), 409, 683, 9, Element.ALIGN_RIGHT);
            text(over, formatWon(monthlyInstallment), 532, 683, 9, Element.ALIGN_RIGHT);
            text(over, planName, 87, 629, 9, Element.ALIGN_CENTER);

            text(over, formatWon(planFee), 199, 629, 9, Element.ALIGN_RIGHT);

            // The discount cell adds both plan discounts, bundleDiscount and selectiveDiscount.
            int oc_a = plan.calculateDiscount(true);
            int oc_b = plan.calculateMonthlyDiscount(true);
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
          text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 259, 683, 9, Element.ALIGN_RIGHT);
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
          int oc_b = plan.calculateMonthlyDiscount(true);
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
          if(plan.getSubscriptionDays() > 24 && plan.calculateDiscountPenalty(false) > 0) {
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
          text(over, formatWon(product.getProduct().getCashAmountValue() + product.getProduct().getOtherAmountValue() + product.getProduct().getCardAmount()) + "원",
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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 290, 805, 15, Element.ALIGN_CENTER);
          }

          textBlock(over, product.getYear(), 396, 443, 795, 747, 6, Element.ALIGN_CENTER, 5);
          textBlock(over, product.getMonth(), 443, 490, 795, 747, 6, Element.ALIGN_CENTER, 5);
          textBlock(over, product.getDay(), 490, 537, 795, 747, 5, Element.ALIGN_CENTER, 5);

          if (SubscriptionKind.NEW == product.getKind()) {
            mark(over, 303, 772);
          } else if (SubscriptionKind.MNP == product.getKind()) {
            mark(over, 319, 772);
          } else if (SubscriptionKind.CHANGE == product.getKind()) {
            mark(over, 303, 764);
          }

          StringBuilder aret = new StringBuilder(deviceName);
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
            if(tradeInDiscount <= 0 && storeDiscount <= 0 && cardDiscount <= 0 && extraSupport <= 0) mark(over, 154, 741);
            else mark(over, 174, 741);
          }

          text(over, formatWon(this.devicePrice), 114, 709, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(this.publicSupport), 184, 709, 8, Element.ALIGN_RIGHT);
          text(over, formatWon(extraSupport), 254, 709, 8, Element.ALIGN_RIGHT);

          text(over, "0", 114, 676, 8, Element.ALIGN_RIGHT);
          text(over, "" + installmentMonths, 368, 726, 6, Element.ALIGN_CENTER);
          text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 184, 676, 8, Element.ALIGN_RIGHT);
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
          text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 285, 686, 8, Element.ALIGN_CENTER);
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
          text(over, formatWon(plan.calculateDiscount(true) + plan.calculateMonthlyDiscount(true) + selectiveDiscount), 250, 587, 8, Element.ALIGN_CENTER);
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
          text(over, formatWon(product.getProduct().getCashAmountValue() + product.getProduct().getOtherAmountValue() + product.getProduct().getCardAmount()) + "원",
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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 290, 795, 15, Element.ALIGN_CENTER);
          }

          if (SubscriptionKind.NEW == product.getKind()) {
            mark(over, 351, 724);
          } else if (SubscriptionKind.MNP == product.getKind()) {
            mark(over, 382, 724);
          } else if (SubscriptionKind.CHANGE == product.getKind()) {
            mark(over, 414, 724);
          } else {
            product.getKind();
          }

          text(over, product.getModel(), 94, 734, 7, Element.ALIGN_LEFT);

          StringBuilder aret = new StringBuilder(deviceName);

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
          } else if(plan.isChoiceMode() && !skipPublicDiscount) { // 초이스약정형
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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + deviceName + " 개통", 290, 775, 15, Element.ALIGN_CENTER);
          }

          if (SubscriptionKind.NEW == product.getKind()) {
            mark(over, 424, 727);
          } else if (SubscriptionKind.MNP == product.getKind()) {
            mark(over, 456, 727);
          } else if (SubscriptionKind.CHANGE == product.getKind()) {
            mark(over, 488, 727);
          } else {
            product.getKind();
          }

          text(over, product.getModel(), 94, 735, 7, Element.ALIGN_LEFT);

          StringBuilder aret = new StringBuilder(deviceName);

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
          } else if(plan.isChoiceMode() && !skipPublicDiscount) { // 초이스약정형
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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
          }

          if (product.getKind() == SubscriptionKind.NEW) {
            mark(over, 305, 748);
          } else if (product.getKind() == SubscriptionKind.MNP) {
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
            text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 229, 642, 9, Element.ALIGN_CENTER);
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
            text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 229, 648, 9, Element.ALIGN_CENTER);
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
          text(over, formatWon(product.getProduct().getCashAmountValue() + product.getProduct().getOtherAmountValue() + product.getProduct().getCardAmount()) + "원",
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
          if (product.getCarrier() == Carrier.SKT) {
            mark(over, 155, 727);
          } else if (product.getCarrier() == Carrier.KT) {
            mark(over, 91, 727);
          } else if (product.getCarrier() == Carrier.LG) {
            mark(over, 235, 727);
          }

          if(product.getProduct().isPublicPlan()) {
            mark(over, 73, 715);
          } else if(product.getProduct().isChoiceMode()) {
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
        if (product.getCarrier() == Carrier.SKT) {
          mark(over, 87, 691);
        } else if (product.getCarrier() == Carrier.KT) {
          mark(over, 274, 691);
        } else if (product.getCarrier() == Carrier.LG) {
          mark(over, 445, 691);
        }

        // The discount cell adds the plan discounts and selective discount (oc_b) to the applied
        // benefit prices (oc_a).
        int oc_b = plan.calculateDiscount(true) + plan.calculateMonthlyDiscount(true) + selectiveDiscount;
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
        text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 298, 592, 9, Element.ALIGN_RIGHT);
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

          if (plan.getServiceName().contains("미구매")) {
            text(over, "※ " + plan.getSubTitle() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
          }

          if (product.getCarrier() == Carrier.SKT) {
            mark(over, 147, 755);
          } else if (product.getCarrier() == Carrier.KT) {
            mark(over, 99, 755);
          } else if (product.getCarrier() == Carrier.LG) {
            mark(over, 37, 755);
          }

          StringBuilder aret = new StringBuilder(deviceName);

          if (!StringUtils.isEmpty(product.getTitle())) {
            aret.append("(");
            aret.append(product.getTitle());
            aret.append(")");
          }

          textBlock(over, aret.toString(), 340, 430, 780, 752, 8, Element.ALIGN_LEFT, 6);

          text(over, product.getModel(), 463, 752, 9, Element.ALIGN_LEFT);

          if (SubscriptionKind.NEW == product.getKind()) {
            mark(over, 116, 734);
          } else if (SubscriptionKind.MNP == product.getKind()) {
            mark(over, 152, 734);
          } else if (SubscriptionKind.CHANGE == product.getKind()) {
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

          text(over, formatWon(storeDiscount + cardDiscount + tradeInDiscount), 189, 622, 8, Element.ALIGN_RIGHT);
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
      } else if (product.getCarrier() == Carrier.KT) {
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
            CartItem[] items = plan.getProductDetail().getItems();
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
            text(over, formatWon(product.getProduct().getCashAmountValue() + product.getProduct().getOtherAmountValue() + product.getProduct().getCardAmount()) + "원",
                295, 430, 12, Element.ALIGN_CENTER);

            text(over, product.getYear(), 82, 72, 9, Element.ALIGN_LEFT);
            text(over, product.getDay(), 72, 48, 9, Element.ALIGN_LEFT);
          }
        }
      } else if (product.getCarrier() == Carrier.LG) {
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
            text(over, formatWon(product.getProduct().getCashAmountValue() + product.getProduct().getOtherAmountValue() + product.getProduct().getCardAmount()) + "원",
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

        if (product.getKind() == SubscriptionKind.NEW) {
          mark(over, 146, 677);
        } else if (product.getKind() == SubscriptionKind.MNP) {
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

}
