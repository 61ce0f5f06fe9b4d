package app.pdf;

import subscriber.DiscountOrder;
import subscriber.ContractType;

import telecom.DiscountTable;
import telecom.Carrier;

import app.util.FeeCalculator;

import app.plan.MobilePlan;
import app.plan.DiscountMode;
import app.plan.PlanType;
import app.plan.PlanCharges;
import app.plan.NetworkType;
import app.plan.CableItem;
import app.plan.SubscriptionKind;
import app.plan.PlanOffer;
import app.plan.PlanOption;
import app.plan.FontConfig;

import receiptdata.ReceiptData;
import benefit.AddonItem;
import product.ChangeType;
import app.lookup.PlanLookup;
import app.rate.PlanRate;
import app.util.StringUtils;
import subscriber.CableProduct;
import subscriber.ContractPlan;
import subscriber.ExtendedPlan;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fills form pages with subscriber and plan values taken from the fields below. Those fields must
 * be set before drawSection is called, and the "사전" "양식" section writes back into installmentFee
 * and installmentMonths.
 */
public class ContractFormPainter extends BaseFormPage {

	private MobilePlan subscription;
	private PlanOffer contract;
	private ContractPlan contractPlan;

	/**
	 * Holds PlanOption entries, each cast when read.
	 */
	private ArrayList addons;

	private String applicantName;
	private String planName;
	private String deviceModel;
	private String deviceName;
	private String dataLimitText;
	private String dateCode2;
	private String convertedData;
	private String networkType;
	private String carrierPlan;

	private ReceiptData pageSettings;
	private boolean hasSpecialSupport;

	private int contractYears;
	private int contractMonths;
	private int installmentMonths;
	private int baseFee;
	private int deviceFee;
	private int addonFee;
	private int discountPlus;
	private int basePrice;
	private int resellPrice;
	private int carrierDiscount;
	private int carrierFee;
	private int cardDiscount;
	private int addonDiscount;
	private int cardDiscount2;
	private int baseAmount;
	private int deduction;
	private int installmentFee;
	private int depositFee;
	private int chargeTotal;
	private int netFeeB;
	private int discountBase;
	private int basicFee;
	private int billingDay;

	private NetworkType discountType;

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
				if (subscription.getServiceName().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getSubTitle());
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
				if (SubscriptionKind.NEW == contract.getKind()) {
					drawMark(cb, 310, 737);
				} else if (SubscriptionKind.MNP == contract.getKind()) {
					drawMark(cb, 339, 737);
				} else if (SubscriptionKind.CHANGE == contract.getKind()) {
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
					String choiceLabel = (!subscription.isChoiceMode() || (subscription.getBaseRate() != 0)) && subscription.isChoiceMode()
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
				if (contract.getCarrierName().equals(Carrier.SKT.getLabel())) {
					drawMark(cb, 381, 267);
				} else if (contract.getCarrierName().equals(Carrier.KT.getLabel())) {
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
				
				if (subscription.getServiceName().contains("미구매")) {
					sb.append(subscription.getSubTitle());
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
				
				if (SubscriptionKind.NEW == contract.getKind()) {
					drawMark(cb, 262, 739);
				} else if (SubscriptionKind.MNP == contract.getKind()) {
					drawMark(cb, 298, 739);
				} else if (SubscriptionKind.CHANGE == contract.getKind()) {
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
					
					String choiceLabel = (!subscription.isChoiceMode() || (subscription.getBaseRate() != 0)) && subscription.isChoiceMode()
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
				if ((sb5.length() > 0) && !StringUtils.isBlank(subscription.joinSelectedItemNames()))
					sb5.append(", ");
				
				sb5.append(subscription.joinSelectedItemNames());
				
				if (planName.contains("수능")) {
					if (sb5.length() > 0)
						sb5.append(", ");
					sb5.append("수능프로모션");
				}

				int posX = 300;
				if (PageStyle.fontSize() == FontConfig.FontSize.BIG)
					posX = 298;
				
				drawTextBox(cb, sb5.toString(), 345, 550, posX, 238, 6, 0, 4);
				
				if (contract.getCarrierName().equals(Carrier.SKT.getLabel())) {
					drawMark(cb, 379, 267);
				} else if (contract.getCarrierName().equals(Carrier.KT.getLabel())) {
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
				drawValue(cb, ((plan.getPointAmountValue() > 0) ? "-" : "") + formatWon(plan.getPointAmountValue()), 160, 318);
				drawValue(cb, ((plan.getOtherAmountValue() > 0) ? "-" : "") + formatWon(plan.getOtherAmountValue()), 239, 318);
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

				drawValue(cb, ((plan.getCashAmountValue() > 0) ? "-" : "") + formatWon(plan.getCashAmountValue()), 125, 167);
				
				FeeCalculator cal = new FeeCalculator(contract.getPriceCode(), plan.getDiscountMode(), plan, contract.hasBundle(), false);
				
				// This section overwrites the installmentFee and installmentMonths fields. Any
				// page painted after it on the same painter sees the recalculated values, not the
				// ones it was set up with. A zero subscriptionDays skips the calculation and sets
				// the fee to 0.
				try {
					if (plan.getSubscriptionDays() != 0)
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
				if ((plan.calculateMonthlyDiscount(false) == 0) && StringUtils.isBlank(plan.getMainDiscountText())) {
					sb.append("0");
				} else {
					sb.append(plan.getMainDiscountText());
					sb.append("\n");
					if (plan.calculateMonthlyDiscount(false) != 0) 
						sb.append("-");
					sb.append(formatWon(plan.calculateMonthlyDiscount(true)));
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
				int planPart = (subscription.isChoiceMode() && subscription.isNoUnlimitedData()) ? 0 : table.getPlanPart();
				int addonPart = table.getAddonPart();
				// Each total is the sum of the four parts printed beside it. The third line of
				// each group prints two of those parts added together.
				int firstTotal = specialBase + monthlyBase +	planPart + addonPart;
				int specialAddon = subscription.isPublicPlan() ? table.getSpecialAddon() : 0;
				int netBase = subscription.isPublicPlan() ? table.getSpecialNet() : table.getNet();
				int netPart = (subscription.isChoiceMode() && subscription.isNoUnlimitedData()) ? 0 : table.getNetPart();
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
			if (subscription.isChoiceMode()) {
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
							drawText(cb, formatWon(contract.getProduct().getCashAmountValue() + contract.getProduct().getCardAmount() + contract.getProduct().getOtherAmountValue()) + "원", 205, 482, 12, 0);
							
							drawText(cb, contract.getBirthYear(), 140, 104, 9, 0);
							drawText(cb, contract.getBirthDay(), 390, 104, 9, 0);
						}
					} else if (label.contains("보상패스") && label.contains("갤럭시 S26")) {
						if (index == 0) {
							drawMark(cb, 497, 734);

							// When subscriptionDays is above 18, the subscription info is read in
							// each test, so it must be non-null.
							if ((subscription.getSubscriptionDays() > 18) && subscription.getSubscriptionInfo().getPlanCategory(true).contains("50% 보상패스(S26 시리즈)")) {
								drawMark(cb, 219, 684);
							} else if ((subscription.getSubscriptionDays() > 18) && subscription.getSubscriptionInfo().getPlanCategory(true).contains("50% 보상패스(S26 울트라)")) {
								drawMark(cb, 352, 684);
							} else if ((subscription.getSubscriptionDays() > 18) && subscription.getSubscriptionInfo().getPlanCategory(true).contains("30% 보상패스")) {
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

}
