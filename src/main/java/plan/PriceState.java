/*
 * Bundles the screen's values into one object, built by a single constructor call so the screen
 * can pass a complete snapshot around. Ninety-seven public fields are final and are set straight
 * from the parameter of the same name. summaryExtras starts null and is filled later through
 * applyDetail. Nothing here is computed, validated or copied, so the state is only as consistent
 * as the values passed in.
 */
package plan;

import java.util.ArrayList;

import app.plan.DiscountDetail;
import app.plan.DiscountMode;
import app.plan.ItemRate;
import app.plan.MobilePlan.DeviceOption;
import product.ProductInfo;
import telecom.Carrier;
import usage.UsageCounter;

/**
 * Every value the mobile detail screen shows, in the order the screen collects them
 * (MobileDetailActivity.buildPriceState): a plain holder.
 */
public class PriceState {
    /**
     * configRoot and reserved1 to reserved3 open the parameter list; these fields, and reserved4,
     * are carried through without any use in this class.
     */
    public final String configRoot;
    public final String reserved1;
    public final String reserved2;
    public final String reserved3;
    /**
     * carrier and planType share the Carrier type, so swapping them at a call site still compiles.
     */
    public final Carrier carrier;
    public final Carrier planType;
    public final String planLabel;
    public final String mainTitle;
    public final int selectedColorIndex;
    public final int subscriptionDays;
    public final int plainSubscriptionDays;
    /**
     * One of PaymentType's values, where NONE keeps the installments.
     */
    public final PaymentType paymentType;
    /**
     * Plain ints, with no unit or range enforced here.
     */
    public final int feeTotal;
    public final int priceRate;
    /**
     * Five label strings follow in fixed order, primary to footer; they are taken positionally, so
     * their order must match at every call site.
     */
    public final String primaryLabel;
    public final String secondaryLabel;
    public final String tertiaryLabel;
    public final String quaternaryLabel;
    public final String footerLabel;
    /**
     * The three UsageCounter references are kept as given, so a caller that later changes one
     * changes what this state shows.
     */
    public final UsageCounter dataUsage;
    public final UsageCounter voiceUsage;
    public final UsageCounter smsUsage;
    /**
     * Raw ArrayList, so its element type is unchecked; the same holds for rentalOptions,
     * exemptionOptions and summaryExtras.
     */
    public final ArrayList benefitList;
    public final String planName;
    public final String discountText;
    public final String mainDiscountText;
    /**
     * discountType and, further on, priceMode are both DiscountDetail values and can be passed in
     * each other's place without a compile error.
     */
    public final DiscountDetail discountType;
    public final int discountAmount;
    public final int pendingPoints;
    public final String tvServiceName;
    public final int pendingAmount;
    public final String pendingLabel;
    public final String planCategory;
    public final DiscountDetail priceMode;
    public final int discountRate;
    public final int pointAmount;
    public final int otherValue;
    public final String additionalInfo;
    public final String addonTitle;
    public final String addonName;
    public final int addonAmount;
    public final boolean addonCodeOnly;
    public final int addonPrice;
    public final boolean addonFlag;
    public final int hbCardOtherValue;
    /**
     * planPrice and totalPrice are separate inputs: totalPrice is not derived from planPrice or
     * any discount here, e.g. passing 50000 and 0 stores exactly those.
     */
    public final int planPrice;
    public final int totalPrice;
    /**
     * The array reference is kept, not copied, so later writes to the caller's array show through.
     */
    public final ItemRate[] dataBoosters;
    public final UsageCounter voiceOption;
    public final String selectedTelecom;
    public final boolean rentalAvailable;
    public final String productCode;
    public final String joinDate;
    public final boolean itemSelected;
    public final String addonItemName;
    public final int addonItemValue;
    public final boolean detailBlank;
    /**
     * Four option arrays kept as separate references; the constructor does not compare their
     * lengths.
     */
    public final String[] optionSubjects;
    public final String[] optionNames;
    public final int[] optionAmounts;
    public final boolean[] optionBlankFlags;
    /**
     * The text fields from inputText to signatureTag are stored as given, so a null argument stays
     * null.
     */
    public final String inputText;
    public final String phoneText;
    public final String subtitleText;
    public final String titleText;
    public final String searchText;
    public final String signatureTag;
    public final String reserved4;
    /**
     * Independent booleans; nothing here relates them to each other or to plainDiscountMode.
     */
    public final boolean gongsiMode;
    public final boolean choiceMode;
    public final DiscountMode plainDiscountMode;
    public final boolean loadingPlans;
    /**
     * rentalOptions and exemptionOptions each come with an int that follows them in the parameter
     * list, rentalAmount and exemptionAmount.
     */
    public final ArrayList rentalOptions;
    public final int rentalAmount;
    public final ArrayList exemptionOptions;
    public final int exemptionAmount;
    public final DeviceOption deviceOption;
    public final boolean rentalMode;
    /**
     * Nothing rejects a null here, so readers must allow for one.
     */
    public final ProductInfo subscriptionInfo;
    public final String addonItemPriceValue;
    public final String addonPriceText;
    /**
     * A String array, unlike the int array optionAmounts.
     */
    public final String[] optionPrices;
    public final int extraAmount;
    /**
     * These plan, price-option and recommend values are single strings, not arrays; this class
     * does not split them.
     */
    public final String planSubjects;
    public final String priceOptionPrices;
    public final String priceOptionCodes;
    public final String priceOptionLevels;
    public final String recommendSubjects;
    public final String recommendPrices;
    public final String recommendCodes;
    public final String recommendLevels;
    public final boolean unLimited;
    /**
     * The optionAddon fields parallel the addon fields of the same suffix but come from their own
     * parameters at the end of the list.
     */
    public final String optionAddonName;
    public final String optionAddonItemName;
    public final int optionAddonAmount;
    public final boolean optionAddonCodeOnly;
    public final String optionAddonPriceText;
    /** The plan's summary extras, set by applyDetail. */
    public ArrayList summaryExtras;

    /**
     * Takes every field in declaration order. With this many positional parameters of repeated
     * types, the compiler catches only type mismatches, so a shifted argument of the same type
     * lands in the wrong field silently.
     */
    public PriceState(String configRoot, String reserved1, String reserved2, String reserved3, Carrier carrier,
            Carrier planType, String planLabel, String mainTitle, int selectedColorIndex, int subscriptionDays,
            int plainSubscriptionDays, PaymentType paymentType, int feeTotal, int priceRate, String primaryLabel,
            String secondaryLabel, String tertiaryLabel, String quaternaryLabel, String footerLabel,
            UsageCounter dataUsage, UsageCounter voiceUsage, UsageCounter smsUsage, ArrayList benefitList,
            String planName, String discountText, String mainDiscountText, DiscountDetail discountType,
            int discountAmount, int pendingPoints, String tvServiceName, int pendingAmount, String pendingLabel,
            String planCategory, DiscountDetail priceMode, int discountRate, int pointAmount, int otherValue,
            String additionalInfo, String addonTitle, String addonName, int addonAmount, boolean addonCodeOnly,
            int addonPrice, boolean addonFlag, int hbCardOtherValue, int planPrice, int totalPrice,
            ItemRate[] dataBoosters, UsageCounter voiceOption, String selectedTelecom, boolean rentalAvailable,
            String productCode, String joinDate, boolean itemSelected, String addonItemName, int addonItemValue,
            boolean detailBlank, String[] optionSubjects, String[] optionNames, int[] optionAmounts,
            boolean[] optionBlankFlags, String inputText, String phoneText, String subtitleText, String titleText,
            String searchText, String signatureTag, String reserved4, boolean gongsiMode, boolean choiceMode,
            DiscountMode plainDiscountMode, boolean loadingPlans, ArrayList rentalOptions, int rentalAmount,
            ArrayList exemptionOptions, int exemptionAmount, DeviceOption deviceOption, boolean rentalMode,
            ProductInfo subscriptionInfo, String addonItemPriceValue, String addonPriceText, String[] optionPrices,
            int extraAmount, String planSubjects, String priceOptionPrices, String priceOptionCodes,
            String priceOptionLevels, String recommendSubjects, String recommendPrices, String recommendCodes,
            String recommendLevels, boolean unLimited, String optionAddonName, String optionAddonItemName,
            int optionAddonAmount, boolean optionAddonCodeOnly, String optionAddonPriceText) {
        // Assignments follow the parameters one for one; a new field needs a parameter, an
        // assignment here and a matching argument at every call site.
        this.configRoot = configRoot;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
        this.reserved3 = reserved3;
        this.carrier = carrier;
        this.planType = planType;
        this.planLabel = planLabel;
        this.mainTitle = mainTitle;
        this.selectedColorIndex = selectedColorIndex;
        this.subscriptionDays = subscriptionDays;
        this.plainSubscriptionDays = plainSubscriptionDays;
        this.paymentType = paymentType;
        this.feeTotal = feeTotal;
        this.priceRate = priceRate;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.quaternaryLabel = quaternaryLabel;
        this.footerLabel = footerLabel;
        this.dataUsage = dataUsage;
        this.voiceUsage = voiceUsage;
        this.smsUsage = smsUsage;
        this.benefitList = benefitList;
        this.planName = planName;
        this.discountText = discountText;
        this.mainDiscountText = mainDiscountText;
        this.discountType = discountType;
        this.discountAmount = discountAmount;
        this.pendingPoints = pendingPoints;
        this.tvServiceName = tvServiceName;
        this.pendingAmount = pendingAmount;
        this.pendingLabel = pendingLabel;
        this.planCategory = planCategory;
        this.priceMode = priceMode;
        this.discountRate = discountRate;
        this.pointAmount = pointAmount;
        this.otherValue = otherValue;
        this.additionalInfo = additionalInfo;
        this.addonTitle = addonTitle;
        this.addonName = addonName;
        this.addonAmount = addonAmount;
        this.addonCodeOnly = addonCodeOnly;
        this.addonPrice = addonPrice;
        this.addonFlag = addonFlag;
        this.hbCardOtherValue = hbCardOtherValue;
        this.planPrice = planPrice;
        this.totalPrice = totalPrice;
        this.dataBoosters = dataBoosters;
        this.voiceOption = voiceOption;
        this.selectedTelecom = selectedTelecom;
        this.rentalAvailable = rentalAvailable;
        this.productCode = productCode;
        this.joinDate = joinDate;
        this.itemSelected = itemSelected;
        this.addonItemName = addonItemName;
        this.addonItemValue = addonItemValue;
        this.detailBlank = detailBlank;
        this.optionSubjects = optionSubjects;
        this.optionNames = optionNames;
        this.optionAmounts = optionAmounts;
        this.optionBlankFlags = optionBlankFlags;
        this.inputText = inputText;
        this.phoneText = phoneText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.searchText = searchText;
        this.signatureTag = signatureTag;
        this.reserved4 = reserved4;
        this.gongsiMode = gongsiMode;
        this.choiceMode = choiceMode;
        this.plainDiscountMode = plainDiscountMode;
        this.loadingPlans = loadingPlans;
        this.rentalOptions = rentalOptions;
        this.rentalAmount = rentalAmount;
        this.exemptionOptions = exemptionOptions;
        this.exemptionAmount = exemptionAmount;
        this.deviceOption = deviceOption;
        this.rentalMode = rentalMode;
        this.subscriptionInfo = subscriptionInfo;
        this.addonItemPriceValue = addonItemPriceValue;
        this.addonPriceText = addonPriceText;
        this.optionPrices = optionPrices;
        this.extraAmount = extraAmount;
        this.planSubjects = planSubjects;
        this.priceOptionPrices = priceOptionPrices;
        this.priceOptionCodes = priceOptionCodes;
        this.priceOptionLevels = priceOptionLevels;
        this.recommendSubjects = recommendSubjects;
        this.recommendPrices = recommendPrices;
        this.recommendCodes = recommendCodes;
        this.recommendLevels = recommendLevels;
        this.unLimited = unLimited;
        this.optionAddonName = optionAddonName;
        this.optionAddonItemName = optionAddonItemName;
        this.optionAddonAmount = optionAddonAmount;
        this.optionAddonCodeOnly = optionAddonCodeOnly;
        this.optionAddonPriceText = optionAddonPriceText;
    }

    /**
     * Sets the only non-final field after construction; a second call replaces the list, and
     * passing null clears it back to unset.
     */
    public void applyDetail(ArrayList summaryExtras) {
        this.summaryExtras = summaryExtras;
    }
}
