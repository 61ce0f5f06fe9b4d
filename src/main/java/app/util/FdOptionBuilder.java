/*
 * Fills the FD form request for a PlanOffer from its product, category, carrier and pre-form
 * state. fillOptions first takes a short path for Telink and UMobi products whose subtitle
 * contains 선불 outside a pre-form, returning a fixed id list. Otherwise it writes the support type,
 * pay type and pre-form marker, gathers carrier-specific ids, carrier-independent ids, the
 * product's subscription code and its plan option codes into one set, and writes that set as a
 * comma-separated OPTION_ARR. It relies on plan, carrier and preForm from the base class and needs
 * plan to be a PlanOffer.
 */
package app.util;

import telecom.Carrier;

import android.content.Context;

import app.consulting.FormAction;
import app.plan.BasePlanSummary;
import app.plan.FontConfig;
import app.plan.FormConfig;
import app.plan.MobilePlan;
import plan.PaymentType;
import app.plan.PlanOffer;

import java.util.HashSet;

public class FdOptionBuilder extends BaseOptionBuilder {

    public FdOptionBuilder(Context context, Carrier carrier, FormConfig config, BasePlanSummary summary, FontConfig fontConfig) {
        super(context, carrier, config, summary, fontConfig);
    }

    @Override
    protected boolean isFdForm() {
        // Constant true; the FCD builder returns false here.
        return true;
    }

    @Override
    protected FormAction fillOptions(FormAction params) {
        // Casting plan to PlanOffer throws ClassCastException for any other summary type; the
        // product is read once and reused below.
        MobilePlan product = ((PlanOffer) this.plan).getProduct();
        HashSet<Integer> options = new HashSet<>();

        // Pre-forms and carriers other than Telink and UMobi skip the short path even when the
        // subtitle matches.
        if (product.getSubTitle().contains("선불") && !this.preForm) {
            Carrier c = this.carrier;
            // Both carriers get the same ids, so the early return gives ONLY_OPTION "Y" and an
            // OPTION_ARR listing 1 and 2, and skips fd_support_type, fd_pay_type and fd_isPreForm.
            if (c == Carrier.Telink || c == Carrier.UMobi) {
                params.put("ONLY_OPTION", "Y");
                Carrier c2 = this.carrier;
                if (c2 == Carrier.Telink) {
                    options.add(1);
                    options.add(2);
                } else if (c2 == Carrier.UMobi) {
                    options.add(1);
                    options.add(2);
                }
                if (!options.isEmpty()) {
                    // The set's string form without brackets and spaces
                    String optionStr = options.toString();
                    if (optionStr.length() > 0) {
                        optionStr = optionStr.substring(1, optionStr.length() - 1).replace(" ", "");
                    }
                    params.put("OPTION_ARR", optionStr);
                }
                return params;
            }
        }

        // The support type is sent as the name of the category's enum constant.
        params.put("fd_support_type", ((PlanOffer) this.plan).getCategory().name());
        // Example: a POINT or CASH product that has a payment type and a calculated fee of 0 sends
        // CASH; the same product with a fee of 1000, or any other payment type, sends PLAN. The &&
        // chain means the fee calculator runs only when the first two checks pass.
        boolean isCash = product.getPaymentType() == PaymentType.POINT || product.getPaymentType() == PaymentType.CASH;
        params.putParam("fd_pay_type", (product.hasPaymentType() && isCash && product.createFeeCalculator().calculate() == 0) ? "CASH" : "PLAN");

        // ONLY_OPTION is added only for pre-forms, while fd_isPreForm is written as Y or N every
        // time this path runs.
        if (this.preForm) {
            params.put("ONLY_OPTION", "Y");
        }
        params.put("fd_isPreForm", this.preForm ? "Y" : "N");

        Carrier carrier = this.carrier;
        // Each carrier branch maps its own offer checks to ids, so a number can mean different
        // things per carrier; plan benefit is id 24 under SKT, KT, UMobi, MMobile and Hello but id
        // 22 under LG.
        if (carrier == Carrier.SKT) {
            PlanOffer offer = (PlanOffer) this.plan;
            if (offer.isSktFamilyDiscount()) {
                options.add(1);
            }
            if (offer.isSktSignature()) {
                options.add(2);
            }
            if (offer.isSktIphone()) {
                options.add(6);
            }
            if (offer.isSktFiveGPhoneType()) {
                options.add(7);
            }
            if (offer.isSktUnlockedOrUsed()) {
                options.add(8);
            }
            if (offer.isSktAllExcludingWatch()) {
                options.add(9);
            }
            if (offer.isSktIphoneCare()) {
                options.add(11);
            }
            if (offer.isSktLossDamage()) {
                options.add(12);
            }
            if (offer.isSktUsedDamage()) {
                options.add(15);
            }
            if (offer.hasWoongjinOrSmart()) {
                options.add(17);
            }
            if (offer.hasWoojuPass()) {
                options.add(18);
            }
            if (offer.isSktAllWatch()) {
                options.add(19);
            }
            // Id 23 is added when the offer has no addon, the inverse of the checks around it.
            if (!offer.hasAddon()) {
                options.add(23);
            }
            if (offer.hasPlanBenefit()) {
                options.add(24);
            }
            if (offer.isSktAllF7()) {
                options.add(26);
            }
            if (offer.isSktAllS25()) {
                options.add(31);
            }
            if (offer.hasOptionAddon()) {
                options.add(50);
            }
            if (offer.hasGamePackage()) {
                options.add(51);
            }
            if (offer.hasVersionColoring()) {
                options.add(53);
            }
            if (offer.hasOneStoryData()) {
                options.add(54);
            }
            if (offer.hasWoojuPassAll()) {
                options.add(55);
            }
            if (offer.hasUjuPromo()) {
                options.add(57);
            }
            if (offer.hasWoojuPassStandard()) {
                options.add(58);
            }
        } else if (carrier == Carrier.KT) {
            PlanOffer offer2 = (PlanOffer) this.plan;
            if (offer2.hasKtMembership()) {
                options.add(2);
            }
            if (offer2.isKt5gPhone()) {
                options.add(3);
            }
            if (offer2.isKt365PhoneCareBasic()) {
                options.add(4);
            }
            if (offer2.isKt365PhoneCareIphone17()) {
                options.add(5);
            }
            if (offer2.isKt365PhoneCareSimple()) {
                options.add(6);
            }
            if (offer2.isKt365Wearable()) {
                options.add(8);
            }
            if (offer2.isKtSafeUsedCare()) {
                options.add(9);
            }
            if (offer2.isUsedOrUnlockedOrSimOnly()) {
                options.add(14);
            }
            if (offer2.isKtAppleCare()) {
                options.add(17);
            }
            if (offer2.isKtAirPodsSafe()) {
                options.add(19);
            }
            if (offer2.hasSamsung()) {
                options.add(20);
            }
            if (offer2.hasDeviceTag()) {
                options.add(21);
            }
            // Id 27 is added unless the offer is unpurchased.
            if (!offer2.isUnpurchased()) {
                options.add(27);
            }
            // In a KT pre-form id 23 is added every time and id 1 only with the main discount;
            // outside a pre-form neither is added here.
            if (this.preForm) {
                if (offer2.hasKtMainDiscount()) {
                    options.add(1);
                }
                options.add(23);
            }
            if (offer2.hasPlanBenefit()) {
                options.add(24);
            }
            if (offer2.isPostponeSubscription()) {
                options.add(36);
            }
            // A postponed subscription yields both 36 and 37, while a plain subscription yields
            // only 37.
            if (offer2.isPostponeSubscription() || offer2.isSubscription()) {
                options.add(37);
            }
            if (offer2.isKtFoldFlip7()) {
                options.add(38);
            }
            if (offer2.hasOptionAddon()) {
                options.add(50);
            }
            if (offer2.hasFlixService()) {
                options.add(51);
            }
            if (offer2.hasKtVColoring()) {
                options.add(52);
            }
            if (offer2.isSafeChain()) {
                options.add(54);
            }
        } else if (carrier == Carrier.LG) {
            PlanOffer offer3 = (PlanOffer) this.plan;
            if (offer3.isLgOtherPlan()) {
                options.add(1);
            }
            if (offer3.isLgFamilyUnlimitedWireless()) {
                options.add(2);
            }
            if (offer3.isLgFamilyUnlimitedWired()) {
                options.add(3);
            }
            if (offer3.isLgEasyFamilyNoCable()) {
                options.add(4);
            }
            if (offer3.isLgEasyFamilyCable()) {
                options.add(5);
            }
            if (offer3.hasLgMembership()) {
                options.add(6);
            }
            if (offer3.hasLgBValue()) {
                options.add(7);
            }
            if (offer3.isLgBravoLife()) {
                options.add(9);
            }
            if (offer3.isLgFiveGSignature()) {
                options.add(10);
            }
            if (offer3.isKakaoFriends3()) {
                options.add(11);
            }
            if (offer3.hasAppleMusic()) {
                options.add(12);
            }
            if (offer3.isLgAppleWatch4()) {
                options.add(13);
            }
            if (offer3.isLgPhoneSafePassNoSlim()) {
                options.add(14);
            }
            if (offer3.isLgPhoneSafePassSlim()) {
                options.add(15);
            }
            if (offer3.hasUdokTag()) {
                options.add(16);
            }
            if (offer3.isLgTogether()) {
                options.add(17);
            }
            if (offer3.hasModuDiscount()) {
                options.add(18);
            }
            if (offer3.hasZFlan()) {
                options.add(20);
            }
            if (offer3.hasPlanBenefit()) {
                options.add(22);
            }
            if (offer3.isLgDisney()) {
                options.add(23);
            }
            if (offer3.isPhoneReplacementPass()) {
                options.add(30);
            }
            if (offer3.isLgPhoneReplaceSlim()) {
                options.add(31);
            }
            if (offer3.hasOptionAddon()) {
                options.add(50);
            }
            if (offer3.hasFlixService()) {
                options.add(51);
            }
            if (offer3.hasLgYoutube()) {
                options.add(52);
            }
            if (offer3.hasYoutubePremiumCgv()) {
                options.add(54);
            }
        } else if (carrier == Carrier.UMobi) {
            PlanOffer offer4 = (PlanOffer) this.plan;
            if (offer4.isUMobiWelfare()) {
                options.add(3);
            }
            if (offer4.isUMobiWithDevice()) {
                options.add(4);
            }
            if (offer4.isKakaoFriends3()) {
                options.add(20);
            }
            if (offer4.hasPlanBenefit()) {
                options.add(24);
            }
        } else if (carrier == Carrier.MMobile) {
            PlanOffer offer5 = (PlanOffer) this.plan;
            // isMMobileOs is asked with true and with false separately, and each result adds its
            // own id, 1 or 2.
            if (offer5.isMMobileOs(true)) {
                options.add(1);
            }
            if (offer5.isMMobileOs(false)) {
                options.add(2);
            }
            if (offer5.isMMobileSimOnly()) {
                options.add(3);
            }
            if (offer5.isMMobileNotSimOnly()) {
                options.add(4);
            }
            if (offer5.hasPlanBenefit()) {
                options.add(24);
            }
        } else if (carrier == Carrier.Hello) {
            PlanOffer offer6 = (PlanOffer) this.plan;
            if (offer6.isHelloKtBundle()) {
                options.add(1);
            }
            // Ids 2 and 3 depend on the Hello offer matching KT or LG respectively.
            if (offer6.isHelloCarrierMatch(Carrier.KT)) {
                options.add(2);
            }
            if (offer6.isHelloCarrierMatch(Carrier.LG)) {
                options.add(3);
            }
            if (offer6.isHelloNotSimOnly()) {
                options.add(4);
            }
            if (offer6.isHelloSimOnly()) {
                options.add(5);
            }
            if (offer6.hasPlanBenefit()) {
                options.add(24);
            }
        }

        // These four checks run for every carrier that gets past the early return, including
        // carriers with no branch above.
        if (((PlanOffer) this.plan).hasDisneyPlus()) {
            options.add(56);
        }
        if (((PlanOffer) this.plan).hasKCount()) {
            options.add(100);
        }
        // matchesEsim is called with false for id 115 and with true for id 116, and each result
        // adds its id on its own.
        if (((PlanOffer) this.plan).matchesEsim(false)) {
            options.add(115);
        }
        if (((PlanOffer) this.plan).matchesEsim(true)) {
            options.add(116);
        }

        // The subscription code becomes an id only outside a pre-form; a non-numeric code makes
        // Integer.parseInt throw NumberFormatException out of this method.
        if (!this.preForm && product.getSubscriptionInfo() != null && !StringUtils.isNullOrEmpty(product.getSubscriptionInfo().getCode())) {
            options.add(Integer.parseInt(product.getSubscriptionInfo().getCode()));
        }

        // -1 marks an unset option id
        if (product.getPlanOption() != null && product.getPlanOption().getCodes() != null) {
            // Plan option codes join the same set, so a code equal to an id already added, such as
            // 24, is listed once.
            for (int id : product.getPlanOption().getCodes()) {
                if (id != -1) {
                    options.add(id);
                }
            }
        }

        // Example: ids 24, 56 and 100 give a string such as "[24, 56, 100]", which becomes
        // "24,56,100" once the brackets and spaces are removed; the order follows the HashSet, and
        // an empty set leaves OPTION_ARR unwritten.
        if (!options.isEmpty()) {
            String optionStr2 = options.toString();
            if (optionStr2.length() > 0) {
                optionStr2 = optionStr2.substring(1, optionStr2.length() - 1).replace(" ", "");
            }
            params.put("OPTION_ARR", optionStr2);
        }
        return params;
    }
}
