/*
 * Wraps one MobilePlan chosen in a consultation together with the carrier data held by
 * BasePlanSummary. Its many yes/no checks each compare the carrier or otherCarrier field with a
 * Carrier constant and then search texts read from the plan for fixed substrings: the plan name,
 * add-on label and text, sale type, discount text and selected items. The form-facing getters for
 * dates, birth-date parts, payment digits and the many aliases all lead back to a few accessors.
 * Printed dates come from contractDate when it is set, otherwise from the current time. Most
 * checks dereference product without a null test, so the constructor must be given a non-null
 * plan.
 */
package app.plan;

import telecom.Carrier;
import device.Platform;
import app.consulting.FormAction;
import product.ChangeType;
import app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Values called here but not declared here come from the BasePlanSummary chain: the carrier and
 * otherCarrier fields, birthDate(), getPaymentNote(), getPhoneNumber(), getName(),
 * getCarrierName(), getSubscribeDate() and getCarrier().
 */
public class PlanOffer extends BasePlanSummary {

    /**
     * The plan that every check reads. It is set only by the two constructors and has no setter,
     * so it stays the same for the object's lifetime.
     */
    private MobilePlan product;

    /**
     * Stays null until setExtra is called. copy() carries over the same reference, not a new cart.
     */
    private CableCart extra;

    private String title;

    private FormAction.Visibility category =  FormAction.Visibility.GONGSI;

    private String memo;

    /**
     * The first six arguments go to the superclass. extra, memo and contractDate start out null,
     * so the date getters use the current time until setContractDate is called.
     */
    public PlanOffer(Carrier carrier, Carrier otherCarrier, String dateTime, String nickname, String consultantName, String type, MobilePlan product, String title, FormAction.Visibility category) {
        super(carrier,otherCarrier,dateTime,nickname,consultantName,type);
        this.product = product;
        this.title = title;
        this.category = category;
    }

    

    /**
     * A shallow copy: product, extra and the contractDate Calendar are shared with src. A change
     * made to the plan through one copy is therefore visible through the other.
     */
    private PlanOffer(PlanOffer src) {
        super(src);
 
        product = src.product;
        extra = src.extra;
        title = src.title;
        category = src.category;
        memo = src.memo;
        contractDate = src.contractDate;
    }

    @Override
    public BasePlanSummary copy() {
        return new PlanOffer(this);
    }



    /**
     * The name of the plan's own add-on. getExtraServices returns the same value.
     */
    public String getDescription() {
        return product.getAddonName();
    }



    public FormAction.Visibility getCategory() {
        return category;
    }


    public String getTitle() {
        return title;
    }

    public MobilePlan getProduct() {
        return product;
    }

    /**
     * Whatever text MobilePlan builds from the selected items. addonText, getAddonDescription and
     * getDeviceName all return this value.
     */
    public String getLabel() {
        return product.getSelectedItemNames();
    }

    /**
     * Needs a positive calculator total and at least one positive amount among other, card and
     * cash. Example: total 50000, other 0, card 0, cash 10000 gives true. A total of 0 gives false
     * whatever the amounts are.
     */
    public boolean hasPlanBenefit()
    {
        return product.buildPriceCalculator().getTotal() > 0 &&
                (product.getOtherAmountValue() > 0
                        || product.getCardAmount() > 0
                        || product.getCashAmountValue() > 0);

    }


    public void setExtra(CableCart extra) {
        this.extra = extra;
    }


    /**
     * The null check on the add-on comes first, so getAddonName is reached only when an add-on
     * object exists.
     */
    public boolean hasAddon() {
        return product.getAddon() != null && !StringUtils.isEmpty(product.getAddonName());
    }

    /**
     * Applies only to SKT. The loop skips null entries and returns on the first item whose name
     * holds both substrings. toUpperCase changes only Latin letters, so Hangul literals match as
     * written. An item with a null name would throw.
     */
    public boolean hasOneStoryData() {

        if(carrier == Carrier.SKT && product.getSelectedItems() != null)
        {
            for(int i = 0; i< product.getSelectedItems().size(); i++)
            {
                PlanOption selectedItem = product.getSelectedItems().get(i);
                if(selectedItem != null) {
                    if(selectedItem.getName().toUpperCase().contains("원스토리") && selectedItem.getName().toUpperCase().contains("데이터"))
                    {
                        return true;
                    }
                }
            }
        }

        return  false;

    }

    /**
     * Same SKT scan as hasOneStoryData, but either substring on its own is enough.
     */
    public boolean hasWoongjinOrSmart() {

        if(carrier == Carrier.SKT && product.getSelectedItems() != null)
        {
            for(int i = 0; i< product.getSelectedItems().size(); i++)
            {
                PlanOption selectedItem = product.getSelectedItems().get(i);
                if(selectedItem != null) {
                    if(selectedItem.getName().toUpperCase().contains("웅진") || selectedItem.getName().toUpperCase().contains("스마트올"))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean hasKCount() {
        // Reads the plan's package-visible kCount field directly; zero or a negative count means
        // false.
        return product.kCount > 0;
    }

    public boolean isUnpurchased() {
        return product.getServiceName().contains("미구매");
    }

    public boolean hasDeviceTag() {
        return product.getPlanDetailName().contains("디바이스");
    }

    public boolean hasSamsung() {
        return product.getPlanDetailName().contains("삼성");
    }

    /**
     * Each item is tested twice, kind first and then name, and either field holding both
     * substrings is enough. Nothing is upper-cased here, so the match is case-sensitive.
     */
    public boolean hasWoojuPass() {

        if(carrier == Carrier.SKT && product.getSelectedItems() != null)
        {
            for(int i = 0; i< product.getSelectedItems().size(); i++)
            {
                PlanOption selectedItem = product.getSelectedItems().get(i);
                if(selectedItem != null) {
                    if(selectedItem.getKind().contains("우주") && selectedItem.getKind().contains("패스"))
                    {
                        return true;
                    }
                    if(selectedItem.getName().contains("우주") && selectedItem.getName().contains("패스"))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * String.contains treats the dot as a literal character, not a pattern. Upper-casing lets any
     * case of "all" match. Example: a name of "우주.패스 all" becomes "우주.패스 ALL" and the method
     * returns true.
     */
    public boolean hasWoojuPassAll() {

        if(carrier == Carrier.SKT && product.getSelectedItems() != null)
        {
            for(int i = 0; i< product.getSelectedItems().size(); i++)
            {
                PlanOption selectedItem = product.getSelectedItems().get(i);
                if(selectedItem != null) {
                    if(selectedItem.getName().toUpperCase().contains("우주.패스") && selectedItem.getName().toUpperCase().contains("ALL"))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Unlike the loop-based SKT checks, this makes no carrier test and leaves the item matching to
     * MobilePlan.containsAnyItem.
     */
    public boolean hasWoojuPassStandard() {
        return product.containsAnyItem("우주.패스", "스탠다드");
    }

    public boolean hasGamePackage() {

        if(carrier == Carrier.SKT && product.getSelectedItems() != null)
        {
            for(int i = 0; i< product.getSelectedItems().size(); i++)
            {
                PlanOption selectedItem = product.getSelectedItems().get(i);
                if(selectedItem != null) {
                    if(selectedItem.getName().toUpperCase().contains("게임패스") || selectedItem.getName().toUpperCase().contains("얼티밋"))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Because the name is upper-cased first, a lowercase "v" anywhere in the name also satisfies
     * the "V" test, as long as the other substring is present.
     */
    public boolean hasVersionColoring()
    {
        if(carrier == Carrier.SKT && product.getSelectedItems() != null)
        {
            for(int i = 0; i< product.getSelectedItems().size(); i++)
            {
                PlanOption selectedItem = product.getSelectedItems().get(i);
                if(selectedItem != null) {
                    if(selectedItem.getName().toUpperCase().contains("V") && selectedItem.getName().toUpperCase().contains("컬러링"))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean hasKtVColoring() {
        return carrier == Carrier.KT && product.containsAnyItem("V", "컬러링");
    }




    /**
     * Requires only UMobi plus a non-empty add-on label; the contents of the label are not
     * inspected.
     */
    public boolean isUMobiWithDevice() {
        return carrier == Carrier.UMobi && !StringUtils.isEmpty(product.getAddonLabel());
    }

    public boolean isUMobiWelfare() {
        return carrier == Carrier.UMobi && product.getPlanDetailName().contains("복지");
    }

    public boolean isSktSignature() {
        return carrier == Carrier.SKT && product.getPlanDetailName().contains("시그니처");
    }

    public boolean isSktIphone()
    {
        return carrier == Carrier.SKT &&  product.getSaleType().contains("아이폰");
    }

    public boolean isSktFamilyDiscount() {

        // The null check on the discount text runs before any contains call. One of four
        // substrings, or the pair tested together, is enough for a match.
        return carrier == Carrier.SKT && product.getMainDiscountText() != null &&
                (product.getMainDiscountText().contains("가족결합")
                        || product.getMainDiscountText().contains("플랜")
                        || (product.getMainDiscountText().contains("온") && product.getMainDiscountText().contains("할인"))
                        || product.getMainDiscountText().contains("프리") || product.getMainDiscountText().contains("요즘"));
    }

    /**
     * Both branches share the same carrier and label tests and differ only in the platform: false
     * selects IOS, true selects ANDROID. getAddon() is reached only after the label is found
     * non-empty.
     */
    public boolean isMMobileOs(boolean isAndroid) {

        if(!isAndroid)
        {
            return carrier == Carrier.MMobile && !StringUtils.isEmpty(product.getAddonLabel()) &&
                    product.getAddon().getPlatform() == Platform.IOS;
        }
        else
        {

            return carrier == Carrier.MMobile && !StringUtils.isEmpty(product.getAddonLabel()) &&
                    product.getAddon().getPlatform() == Platform.ANDROID;
        }

    }

    public boolean isMMobileNotSimOnly() {
        // For MMobile this and isMMobileSimOnly are exact complements, since both use equals on
        // the same literal. A null sale type would throw.
        return carrier == Carrier.MMobile && !product.getSaleType().equals("유심단독");
    }

    public boolean isMMobileSimOnly() {
        return carrier == Carrier.MMobile && product.getSaleType().equals("유심단독");
    }

    public boolean isLgOtherPlan() {
        // Acts as a catch-all for LG discount texts that none of the five specific LG checks
        // claims. Any new LG discount check must be added to this list, or both checks will match
        // the same plan.
        return carrier == Carrier.LG && !StringUtils.isEmpty(product.getMainDiscountText()) && !isLgFamilyUnlimitedWired() && !isLgFamilyUnlimitedWireless() && !isLgEasyFamilyNoCable() && !isLgEasyFamilyCable() && !isLgTogether();
    }

    public boolean isLgFamilyUnlimitedWired() {
        return carrier == Carrier.LG && product.getMainDiscountText() != null && product.getMainDiscountText().contains("가족무한사랑(유무선)");
    }

    public boolean isLgFamilyUnlimitedWireless() {
        return carrier == Carrier.LG && product.getMainDiscountText() != null && product.getMainDiscountText().contains("가족무한사랑(무무선)");
    }

    public boolean isLgEasyFamilyCable() {
        // This check and isLgEasyFamilyNoCable differ only in whether the cable substring is
        // present, so at most one of them is true.
        return carrier == Carrier.LG && product.getMainDiscountText() != null && product.getMainDiscountText().contains("쉬운")
                && product.getMainDiscountText().contains("가족") && product.getMainDiscountText().contains("케이블");
    }

    public boolean isLgTogether() {

        return carrier == Carrier.LG && product.getMainDiscountText() != null && product.getMainDiscountText().contains("투게더");
    }

    public boolean isLgEasyFamilyNoCable() {
        return carrier == Carrier.LG && product.getMainDiscountText() != null && product.getMainDiscountText().contains("쉬운")
                && product.getMainDiscountText().contains("가족") && !product.getMainDiscountText().contains("케이블");
    }

    public boolean hasLgMembership() {
        // Uses the same data-limit test as hasKtMembership; only the carrier decides which of the
        // two applies.
        return carrier == Carrier.LG && product.getDataLimit() > 0;
    }

    public boolean hasKtMembership() {
            return (carrier == Carrier.KT  && product.getDataLimit() > 0);
    }

    public boolean hasKtMainDiscount() {
        return carrier == Carrier.KT && !StringUtils.isEmpty(product.getMainDiscountText());
    }

    public boolean isKt5gPhone() {
        // Requires exact equality with PHONE5G, whereas isSktFiveGPhoneType asks
        // NetworkType.isFiveGType to decide.
        return (carrier == Carrier.KT  && product.getPhoneType() == NetworkType.PHONE5G);
    }

    public boolean isKtFoldFlip7()
    {
        // Only KT plans carrying the basic 365 care add-on qualify, because isKt365PhoneCareBasic
        // checks the carrier and the add-on text first.
        if(isKt365PhoneCareBasic())
        {
            // Either model substring is enough, but any "FE" (in any case, after upper-casing)
            // rules the device out. Example: "플립7 fe" returns false.
            return  (product.getPlanInfo().getDefaultName().contains("폴드7")
                    || product.getPlanInfo().getDefaultName().contains("플립7")) && !product.getPlanInfo().getDefaultName().toUpperCase().contains("FE") ;

        }

        return false;
    }

    public boolean isLgBravoLife() {
        return carrier == Carrier.LG && product.getSaleType().contains("브라보라이프");
    }

    public boolean isKtSafeUsedCare() {
        // Each KT care check needs a non-empty add-on label before it reads getAddonText.
        return (carrier == Carrier.KT  && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddonText().contains("안심") && product.getAddonText().contains("폰케어")
                && product.getAddonText().contains("중고"));
    }

    public boolean isKt365Wearable() {
        return (carrier == Carrier.KT  && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddonText().contains("365") && product.getAddonText().contains("폰케어")
                && product.getAddonText().contains("웨어러블"));
    }

    public boolean isKt365PhoneCareSimple() {
        return (carrier == Carrier.KT  && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddonText().contains("365") && product.getAddonText().contains("폰케어")
                && product.getAddonText().contains("심플"));
    }

    public boolean isHelloNotSimOnly() {
        return carrier == Carrier.Hello &&  !product.getSaleType().equals("유심단독");
    }

    public boolean isHelloCarrierMatch(Carrier carrier)
    {
        // The parameter shadows the field: this.carrier is the offer's own carrier, and the
        // argument is compared with otherCarrier.
        return this.carrier == Carrier.Hello &&  otherCarrier == carrier && !StringUtils.isEmpty(product.getAddonLabel());
    }


    public boolean isHelloKtBundle()
    {
        // The bundle discount is computed only after the carrier, the other carrier and the
        // discount-text tests have all passed.
        return this.carrier == Carrier.Hello && otherCarrier == Carrier.KT &&
                !StringUtils.isEmpty(product.getMainDiscountText()) && product.calculateBundleDiscount(false) > 0;
    }


    public boolean isHelloSimOnly() {
        return carrier == Carrier.Hello &&  product.getSaleType().equals("유심단독");
    }


    public boolean isSktIphoneCare() {
        return (carrier == Carrier.SKT && !StringUtils.isEmpty(product.getAddonLabel())
                        && product.getAddonText().contains("아이폰 케어"));
    }

    public boolean isKtAppleCare() {

        return (carrier == Carrier.KT && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddonText().contains("애플") && product.getAddonText().contains("케어"));
    }

    public boolean isKt365PhoneCareBasic() {
        // Rejects the simple, wearable and iPhone 17 markers, so this check is never true together
        // with isKt365PhoneCareSimple, isKt365Wearable or isKt365PhoneCareIphone17 for the same
        // add-on text.
        return (carrier == Carrier.KT && !StringUtils.isEmpty(product.getAddonLabel())
                        && product.getAddonText().contains("365") && product.getAddonText().contains("폰케어")
                        && !product.getAddonText().contains("심플")
                && !product.getAddonText().contains("웨어러블") && !product.getAddonText().contains("아이폰17"));
    }

    public boolean isKt365PhoneCareIphone17() {
        return (carrier == Carrier.KT && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddonText().contains("365") && product.getAddonText().contains("폰케어")
                && product.getAddonText().contains("아이폰17"));
    }


    public boolean isKtAirPodsSafe() {
        // Has no label or null check, unlike the other KT checks, so getAddonName must not return
        // null.
        return carrier == Carrier.KT && product.getAddonName().contains("에어팟") && product.getAddonName().contains("안심2");
    }

    /**
     * 5G, LTE 구분하기
     */
    private boolean matchesFiveG(boolean is5G)
    {
        // True only for SKT with a non-empty add-on label whose name lacks the iPhone-care text.
        boolean hasData = carrier == Carrier.SKT && !StringUtils.isEmpty(product.getAddonLabel()) && !product.getAddonName().contains("아이폰 케어");

        boolean addon5G = product.getAddonText().contains("5G");

        // The caller asks for one network. Example: addon text "T ALL 5G" with is5G false gives
        // false.
        return hasData && is5G == addon5G;
    }
    /**
     * All four T ALL checks pass false to matchesFiveG, so they match only add-on texts without
     * "5G". This variant rejects the three model markers, which makes it exclusive with the other
     * three.
     */
    public boolean isSktAllExcludingWatch()
    {
        return matchesFiveG(false) && product.getAddonText().contains("T ALL") && !product.getAddonText().contains("스위치")
                && !product.getAddonText().contains("S25") && !product.getAddonText().contains("F7");
    }


    public boolean isSktAllWatch()
    {
        return matchesFiveG(false) && product.getAddonText().contains("T ALL") && product.getAddonText().contains("스위치");
    }

    public boolean isSktAllS25()
    {
        return matchesFiveG(false) && product.getAddonText().contains("T ALL") && product.getAddonText().contains("S25");
    }

    public boolean isSktAllF7()
    {
        return matchesFiveG(false) && product.getAddonText().contains("T ALL") && product.getAddonText().contains("F7");
    }

    public boolean isSktUnlockedOrUsed() {

        // Reads the device model code rather than the sale type; either substring is enough.
        return carrier == Carrier.SKT && (product.getDeviceModelCode().contains("자급제")
                || product.getDeviceModelCode().contains("중고"));
    }

    public boolean isSktLossDamage() {
        return carrier == Carrier.SKT && !StringUtils.isEmpty(product.getAddonLabel()) && product.getAddonName().contains("분실파손");
    }

    public boolean isSktUsedDamage() {
        return carrier == Carrier.SKT && !StringUtils.isEmpty(product.getAddonLabel()) && product.getAddonName().contains("중고파손");
    }

    public boolean isSktFiveGPhoneType() {
        return (carrier == Carrier.SKT && NetworkType.isFiveGType(product.getPhoneType()));
    }

    public boolean isSafeChain() {

        // An exact whole-text match with no carrier test.
        return product.getAddonText().equals("안심 체인지");
    }

    public boolean isSubscription()
    {
        // This check and isPostponeSubscription both require rentalMode, which is read directly
        // from the plan, and differ only in the ChangeType constant they expect.
        return  product.rentalMode && (product.getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT);
    }

    public boolean isPostponeSubscription() {
        return  product.rentalMode && (product.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT);
    }

    public boolean hasOptionAddon() {

        // Calls isEmpty on the title directly, not StringUtils.isEmpty, so the title must not be
        // null for these three carriers.
        if((carrier == Carrier.SKT || carrier == Carrier.LG || carrier == Carrier.KT ) && !product.getOptionAddonTitle().isEmpty())
        {
            return  true;
        }

        return  false;
    }

    public boolean hasFlixService() {
        // StringUtils.isEmpty guards the name first, unlike hasDisneyPlus and hasDeviceTag, which
        // call contains directly.
        return !StringUtils.isEmpty(product.getPlanDetailName()) && product.getPlanDetailName().contains("넷플릭스");
    }

    public boolean hasZFlan() {
        return product.getSaleType().contains("Z플랜");
    }

    public boolean hasDisneyPlus() {
        return product.getPlanDetailName().contains("디즈니+");
    }

    public boolean hasAppleMusic() {
        // The Korean pair counts only for LG, while the English pair counts for any carrier.
        return (carrier == Carrier.LG && product.containsAnyItem("애플", "뮤직")) || (product.containsAnyItem("Apple", "Music"));
    }

    public boolean hasYoutubePremiumCgv() {
        return product.containsAnyItem("유튜브 프리미엄", "CGV 구독팩");
    }


    public boolean hasModuDiscount() {
        return product.containsAnyItem("모두의할인");
    }

    public boolean hasLgYoutube() {
        return carrier == Carrier.LG && !StringUtils.isEmpty(product.getPlanDetailName()) && product.getPlanDetailName().contains("유튜브");
    }

    public boolean hasLgBValue() {
        return carrier == Carrier.LG && !StringUtils.isEmpty(product.getPlanCategory());
    }

    public boolean isLgDisney()
    {
        // The plan name is checked first; item matching through hasItemWithAll runs only if the
        // name has no match.
        return  carrier == Carrier.LG && (product.getPlanDetailName().contains("디즈니") || product.hasItemWithAll("디즈니+"));
    }

    public boolean isPhoneReplacementPass() {

        // In rental mode, one specific subscription name forces false before the LG test is
        // reached. Outside that case, both paths evaluate the same condition.
        if(product.rentalMode)
        {
            if(product.getSubscriptionName().contains("New 갤럭시 AI 클럽_폰교체 패스 폴드/플립")){
                return false;
            }

            return carrier == Carrier.LG && !StringUtils.isEmpty(product.getAddonLabel())
                    && product.getAddonName().contains("폰교체") && product.getAddonName().contains("패스");
        }

        return carrier == Carrier.LG && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddonName().contains("폰교체") && product.getAddonName().contains("패스");
    }

    public boolean hasUdokTag() {

        return product.containsAnyItem("유독");
    }

    public boolean hasUjuPromo() {
        return product.containsAnyItem("우주", "핫픽");
    }

    public boolean isLgFiveGSignature() {
        // The note has to equal its literal exactly, whereas the plan name needs only to contain
        // its substring.
        return carrier == Carrier.LG &&
                (product.getPlanDetailNote().equals("5G 성인")
                        || product.getPlanDetailName().contains("5G 시그니처"));
    }

    public boolean isLgPhoneSafePassNoSlim() {
        // This reads getAddon().getContent() rather than the add-on name. The slim marker is what
        // separates it from isLgPhoneSafePassSlim.
        return carrier == Carrier.LG && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddon().getContent().contains("폰") && product.getAddon().getContent().contains("안심패스") && !product.getAddon().getContent().contains("슬림");

    }

    public boolean isLgPhoneSafePassSlim() {
        return (carrier == Carrier.LG && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddon().getContent().contains("폰") && product.getAddon().getContent().contains("안심패스") && product.getAddon().getContent().contains("슬림"));
    }

    public boolean isLgPhoneReplaceSlim()
    {
        return (carrier == Carrier.LG && !StringUtils.isEmpty(product.getAddonLabel())
                && product.getAddonName().contains("폰교체") && product.getAddonName().contains("슬림"));
    }


    public boolean isLgAppleWatch4()
    {
        return carrier == Carrier.LG &&
                product.getSaleType().contains("애플") &&
                product.getSaleType().contains("워치") &&
                product.getSaleType().contains("4");
    }


    public boolean isUsedOrUnlockedOrSimOnly()
    {
        // Three exact sale-type matches, with no carrier test.
        return product.getSaleType().equals("중고폰") || product.getSaleType().equals("자급제") || product.getSaleType().equals("유심단독");
    }


    public boolean isKakaoFriends3()
    {
        // The "3" can appear anywhere in the sale type, as long as the other two substrings are
        // also present.
        return (carrier == Carrier.LG ||
                carrier == Carrier.UMobi)
                && product.getSaleType().contains("카카오") &&
                product.getSaleType().contains("프렌즈") && product.getSaleType().contains("3") ;
    }

    public boolean matchesEsim(boolean flag) {

        // An ESIM sale type, in any letter case, returns true no matter what the flag is.
        if(product.getSaleType().toUpperCase().contains("ESIM"))
        {
            return true;
        }

        // Otherwise an ESIM tertiary label or a positive extra amount makes the result depend on
        // the flag. Example: label "eSIM" and service name exactly "애플" give true for flag true
        // and false for flag false. If neither applies, the result is false.
        if(product.getTertiaryLabel().toUpperCase().contains("ESIM") || (product.getExtraAmount() > 0))
        {
            return flag == (product.getServiceName().equals("애플"));
        }

        return false;
    }

    /**
     * For an existing subscriber of the carrier (device change).
     */
    public boolean isSubscribed() {
        return product.isSubscribed();
    }

    /**
     * Today's date, as the forms are dated: year (yyyy), month and day (two digits).
     */
    public String getYear() {
        // Each call builds its own formatter with Locale.KOREA and formats the date that formDate
        // picks.
        return new SimpleDateFormat("yyyy", Locale.KOREA).format(formDate());
    }

    public String getMonth() {
        return new SimpleDateFormat("MM", Locale.KOREA).format(formDate());
    }

    public String getDay() {
        return new SimpleDateFormat("dd", Locale.KOREA).format(formDate());
    }

    /**
     * The serial number of the chosen device.
     */
    public String getSerialNumber() {
        return product.getDeviceSerial();
    }

    public String getMemo() {
        return memo;
    }

    /**
     * The wired cart the mobile line is bundled with, if any.
     */
    public CableCart getExtra() {
        return extra;
    }

    /**
     * What the customer applies for: a new line, a number port or a device change.
     */
    public JoinType getSubscriptionKind() {
        return product.getChangeType();
    }

    /**
     * year(), month() and day() are further names for the same three date getters.
     */
    public String year() {
        return getYear();
    }

    public String month() {
        return getMonth();
    }

    public String day() {
        return getDay();
    }

    /**
     * The LG and MVNO forms read the form's date under these names: they cut the year's first
     * digits off ("2025".substring(2) prints "25" in a box after a printed "20"), so each returns
     * the part of today's date, as year(), month() and day().
     */
    public String getPhonePrefix() {
        // getPhonePrefix and getBirthDate both return the year; the next two pairs return the
        // month and the day.
        return getYear();
    }

    public String getPhoneMiddle() {
        return getMonth();
    }

    public String getPhoneLast() {
        return getDay();
    }

    public String getBirthDate() {
        return getYear();
    }

    public String getMiddlePart() {
        return getMonth();
    }

    public String getLastPart() {
        return getDay();
    }

    /**
     * Year, month and day of the customer's birth date (yyyyMMdd, or yyMMdd with a two-digit year).
     */
    public String getBirthYear() {
        return birthPart(0);
    }

    public String getBirthMonth() {
        return birthPart(1);
    }

    public String getBirthDay() {
        return birthPart(2);
    }

    /**
     * Only indexes 0, 1 and 2 are used; birthDate() must not return null.
     */
    private String birthPart(int i) {
        String digits = birthDate().replaceAll("[^0-9]", "");
        // Eight or more digits mean a four-digit year; fewer mean a two-digit year.
        int year = digits.length() >= 8 ? 4 : 2;
        // If a full month and day cannot fit, the year slot gets whatever digits there are and
        // month and day get "". Example: "9005" has 4 digits, which is under 6, so the year is
        // "9005".
        if (digits.length() < year + 4) {
            return i == 0 ? digits : "";
        }
        // Month is taken from year to year+2 and day from year+2 to year+4. Example: "1990-05-17"
        // becomes "19900517", giving month "05" and day "17".
        return i == 0 ? digits.substring(0, year) : digits.substring(year + 2 * i - 2, year + 2 * i);
    }

    /**
     * Digit i of the payment number the form was given (card or account), or "".
     */
    public String getNumberPart(int i) {
        // Returns one character per call, and an index past the end gives "". A negative index
        // makes charAt throw, and getPaymentNote must not be null.
        String note = getPaymentNote();
        return i < note.length() ? String.valueOf(note.charAt(i)) : "";
    }

    public String phoneNumber() {
        return getPhoneNumber();
    }

    public String customerName() {
        return getName();
    }

    public String previousCarrier() {
        return getCarrierName();
    }

    public JoinType subscriptionKind() {
        return getSubscriptionKind();
    }

    /**
     * getKind and subscriptionKind both return getSubscriptionKind().
     */
    public JoinType getKind() {
        return getSubscriptionKind();
    }

    public String serialNumber() {
        return getSerialNumber();
    }

    /**
     * Returns the device serial, the same value as getSerialNumber.
     */
    public String getImei() {
        return getSerialNumber();
    }

    /**
     * The chosen device's model.
     */
    public String getModel() {
        return product.getDeviceCode();
    }

    /**
     * The device's colour and storage, as the title holds them.
     */
    public String modelDetail() {
        return getTitle();
    }

    public String getSubtype() {
        return getTitle();
    }

    /**
     * The chosen add-on services, as getLabel joins them; getExtraServices is the add-on of the
     * plan itself (getDescription).
     */
    public String addonText() {
        return getLabel();
    }

    public String getAddonDescription() {
        return getLabel();
    }

    public String getDeviceName() {
        return getLabel();
    }

    public String getExtraServices() {
        return getDescription();
    }

    public String remarks() {
        return getMemo();
    }

    public String getNote() {
        return getMemo();
    }

    public MobilePlan plan() {
        return getProduct();
    }

    public MobilePlan getPlan() {
        return getProduct();
    }

    public Carrier carrier() {
        return getCarrier();
    }

    /**
     * getPriceCode and getBrand both return the carrier, not a price.
     */
    public Carrier getPriceCode() {
        return getCarrier();
    }

    public Carrier getBrand() {
        return getCarrier();
    }

    /**
     * Whether the fee calculators count the installment fee: for an existing subscriber, as
     * isSubscribed.
     */
    public boolean hasBundle() {
        return isSubscribed();
    }

    /**
     * This method shares its name with the contractDate field but returns the subscriber flag, not
     * the Calendar.
     */
    public boolean contractDate() {
        return isSubscribed();
    }

    public boolean getPaymentOption() {
        return isSubscribed();
    }

    /**
     * The date the superclass holds, not the form date that formDate computes.
     */
    public String getSignDate() {
        return getSubscribeDate();
    }

    /** The consultation's date (the screen's date picker) the forms print as theirs; null: today. */
    private java.util.Calendar contractDate;

    /**
     * Only the reference is stored, so later changes to the Calendar change the date the forms
     * print.
     */
    public void setContractDate(java.util.Calendar contractDate) {
        this.contractDate = contractDate;
    }

    /**
     * When no Calendar is set, each call takes a fresh current time, so every date getter reads
     * the clock separately.
     */
    private Date formDate() {
        return contractDate == null ? new Date() : contractDate.getTime();
    }
}
