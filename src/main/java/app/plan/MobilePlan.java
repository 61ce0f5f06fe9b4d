/*
 * Holds one mobile line of a sales consultation as a Parcelable and derives the line's monthly
 * fees, discounts and subsidy notices from that state. The state covers the carrier, the rate plan
 * (planDetail), the device (planInfo), the discount mode, the entered payment amounts, the bundle
 * contract, add-ons and boosters. The discount methods feed one another in carrier-specific
 * orders: contract and choice discounts come from planDetail, calculateBundleDiscount,
 * calculateDiscount (welfare) and calculateItemDiscount subtract each other's results, and
 * calculateNetAmount combines them into the monthly amount. Payment amounts are capped through
 * FeeCalculator objects built from this instance, and setPlanPrice and setMonthlyPrice re-run
 * rebalanceAmounts so entered amounts fit the new limit. In rental mode the discount mode, months
 * and several amounts come from subscriptionInfo or are forced to zero.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import addon.AddonPlan;
import app.util.FeeCalculator;
import app.util.StringUtils;
import benefit.AddonItem;
import format.PriceFormatter;
import plan.PaymentType;
import product.ChangeType;
import product.ProductInfo;
import selection.SelectionOption;
import subscriber.ContractType;
import subscriber.DiscountMessages;
import subscriber.ExtendedPlan;
import subscriber.ModeContract;
import subscriber.ProductContainer;
import subscriber.ProductContract;
import subscriber.YouthContract;
import telecom.BundleRateTable;
import telecom.Carrier;
import telecom.DiscountCalculator;
import telecom.ProductFilter;
import usage.UsageCounter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import discount.Discount;
import contract.ContractPeriod;
import calc.BaseCalcData;
import card.CardDetail;
import java.util.HashMap;

/**
 * Instances are duplicated with the copy constructor and moved between screens through the Parcel
 * constructor. Both rebuild only the fields they list, so the members declared after planConfig
 * come back at their initial values.
 */
public class MobilePlan implements Parcelable {
    /**
     * Rebuilds an instance through the Parcel constructor, which reads the fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<MobilePlan> CREATOR = new Parcelable.Creator<MobilePlan>() {
        @Override
        public MobilePlan createFromParcel(Parcel parcel) {
            return new MobilePlan(parcel);
        }

        @Override
        public MobilePlan[] newArray(int size) {
            return new MobilePlan[size];
        }
    };
    /**
     * Read only through getDefaultLimit; while no plan is chosen the choice base, discount base
     * and default rate fall back to defaultAmount, not to this field.
     */
    public int defaultLimit = 24;
    /**
     * Months used as the contract base while planDetail is null (getChoiceBase, getDiscountBase,
     * getDefaultRate), and the term isDefaultTerm compares baseAmount against.
     */
    public int defaultAmount = 24;
    private boolean approved;
    private boolean hidden;
    private boolean selected;
    private boolean subscribed;
    /**
     * getDiscountMode ignores this field while rentalMode is on and subscriptionInfo is set, but
     * hasActiveBenefit and isPromotionMode always read it directly.
     */
    DiscountMode discountMode;
    JoinType changeType;
    PlanType planType;
    /**
     * Installment months outside rental mode; getInstallmentMonths reports 0 instead of this value
     * whenever a payment type is chosen.
     */
    int baseAmount;
    /**
     * NONE means the device is paid in installments; setPaymentType zeroes the stored amount of
     * the type being left.
     */
    PaymentType paymentType;
    /**
     * The entered payment amounts. rebalanceAmounts trims them so that their sum fits under the
     * limit reported by a FeeCalculator built from this object.
     */
    int pointAmount;
    int otherAmount;
    int cardAmount;
    int rentalAmount;
    ArrayList rentalOptions;
    int exemptionAmount;
    ArrayList exemptionOptions;
    int cashAmount;
    /**
     * Months handed to planDetail.getContractDiscount; getLimitAmount reports 24 instead while no
     * plan is chosen.
     */
    protected int limitAmount;
    /**
     * Contract months for the choice discount; getDefaultRate overwrites it with defaultAmount for
     * a public plan when it holds 0.
     */
    protected int discountBase;
    private boolean noUnlimitedData;
    String planName;
    String planDescription;
    String planNote;
    /**
     * With PRICE, calculateBundleDiscount reads discountAmount as a won amount; with PERCENT it
     * reads it as a percentage of the base fee. getDiscountType reports PRICE whenever a bundle
     * contract is linked.
     */
    DiscountDetail discountType;
    int discountAmount;
    String planCategory;
    /**
     * Mode and rate of the welfare discount computed by calculateDiscount; getWelfareGrade and
     * setWelfareGrade save and restore them together as "MODE rate" text.
     */
    DiscountDetail priceMode;
    int discountRate;
    /**
     * The data counter's amount also serves as a payment amount: rebalanceAmounts and
     * getDataUsageAmount cap it against the fee calculator.
     */
    private UsageCounter dataUsage;
    private UsageCounter voiceUsage;
    private UsageCounter smsUsage;
    private ArrayList benefitList;
    String extraInfo1;
    String extraInfo2;
    int storageCashAmount;
    int extraFee;
    int kCount;
    /**
     * One entry per booster item with its count; setDataBoosters and the copy constructor store
     * copies of each entry, not the caller's objects.
     */
    ItemRate[] dataBoosters;
    private String primaryLabel;
    private String secondaryLabel;
    private String tertiaryLabel;
    private String quaternaryLabel;
    private String footerLabel;
    /**
     * setAddon and setOptionAddon swap a null argument for an empty AddonPlan, so both add-ons
     * stay non-null through the setters.
     */
    private AddonPlan addon;
    private AddonPlan optionAddon;
    ArrayList selectedItems;
    /**
     * TV bundle values. While productDetail is a ProductContainer, the setters and getters route
     * points and amounts to the container instead of these fields.
     */
    private int pendingPoints;
    private int pendingAmount;
    private String pendingTitle;
    private String pendingLabel;
    /**
     * Written as a side effect of calculateTotalPrice and read back by getMonthlyDiscount().
     */
    private int monthlyDiscount;
    Carrier carrier;
    Carrier secondCarrier;
    boolean rentalMode;
    /**
     * The chosen rate plan. When it is null, most plan getters return 0, "" or null rather than
     * failing.
     */
    CartItem planDetail;
    PlanItem2 planInfo;
    PlanDetail planOption;
    ProductInfo subscriptionInfo;
    /**
     * Device price: setPlanInfo resets it to the device's own price and setPlanPrice overrides it.
     */
    int planPrice;
    /**
     * Subsidy amount; setPlanDetail recomputes it from the plan for the current join type and
     * price model.
     */
    int monthlyPrice;
    /**
     * Linked bundle contract; when it is set, calculateBundleDiscount takes this line's discount
     * from it by member index.
     */
    ProductContract productDetail;
    /**
     * calculateNetAmount adds this value to the monthly net amount when includeRental is set;
     * getEsimFee returns it.
     */
    int rentalPeriod;
    private List selectionOptions;
    private DetailInfo planConfig;

    /**
     * The defaults set here are repeated field for field in the copy and Parcel constructors, so a
     * default changed here must be changed there too.
     */
    public MobilePlan() {
        approved = false;
        hidden = false;
        selected = false;
        subscribed = false;
        discountMode = DiscountMode.GONGSI;
        changeType = JoinType.CHANGE;
        planType = PlanType.LG_SIX_PLAN;
        baseAmount = 24;
        paymentType = PaymentType.NONE;
        pointAmount = 0;
        otherAmount = 0;
        cardAmount = 0;
        rentalAmount = 0;
        rentalOptions = null;
        exemptionAmount = 0;
        exemptionOptions = null;
        cashAmount = 0;
        limitAmount = 24;
        discountBase = 24;
        noUnlimitedData = false;
        planName = "";
        planDescription = "";
        planNote = "";
        discountType = DiscountDetail.PRICE;
        discountAmount = 0;
        planCategory = "";
        priceMode = DiscountDetail.PRICE;
        discountRate = 0;
        dataUsage = new UsageCounter();
        voiceUsage = new UsageCounter();
        smsUsage = new UsageCounter();
        benefitList = new ArrayList<>();
        extraInfo1 = "";
        extraInfo2 = "";
        storageCashAmount = 0;
        extraFee = 0;
        dataBoosters = null;
        primaryLabel = "";
        secondaryLabel = "";
        tertiaryLabel = "";
        quaternaryLabel = "";
        footerLabel = "";
        addon = new AddonPlan();
        optionAddon = new AddonPlan();
        selectedItems = new ArrayList<>();
        pendingPoints = 0;
        pendingAmount = 0;
        pendingTitle = "";
        pendingLabel = "";
        monthlyDiscount = 0;
    }

    /**
     * Every test is a substring match on display text, so data text "1500 MB" also matches "500".
     * Without a plan the texts are "0 분", "0 MB" and "0 건", none of which contains "100", so the
     * result is false even though isPlanReduced is true then.
     */
    private boolean isSpecialPlan() {
        String minutes = getMinuteText();
        String data = getDataText();
        String count = getCountText();
        boolean firstTier = minutes.contains("100") && data.contains("500") && (count.contains("100") || count.contains("200")
                || count.contains("500") || count.contains("700") || count.contains("1,000"));
        boolean secondTier = minutes.contains("100") && data.contains("250")
                && (count.contains("500") || count.contains("700") || count.contains("1,000"));
        // Only a plan that matches one of the tiers and is also reduced counts as special.
        return (firstTier || secondTier) && isPlanReduced();
    }

    /**
     * Welfare discount for planCategory. It starts from the plan's base fee, takes off the
     * discounts that apply first for the carrier and category, floors the result at 0 and applies
     * the rate. The result is then capped, VAT is added on request, and it is rounded to ten won.
     * Returns 0 without a plan or with an empty category.
     */
    public int calculateDiscount(boolean withVat) {
        CartItem plan = this.planDetail;
        if (plan != null && !StringUtils.isEmpty(planCategory)) {
            int rate = discountRate;
            int baseFee = this.planDetail.getBaseFee();
            DiscountDetail mode = this.priceMode;
            Carrier current = this.carrier;
            Carrier lg = Carrier.LG;
            int choiceDiscount;
            // Carrier.LG leaves out the choice discount, except for a "연금" category, where the
            // next check puts it back.
            if (current == lg) {
                choiceDiscount = 0;
            } else {
                choiceDiscount = getChoiceDiscount(false);
            }
            if (this.carrier == lg && planCategory.contains("연금")) {
                choiceDiscount = getChoiceDiscount(false);
            }
            // The contract discount drops to zero for an SKT "온가족할인" bundle, or for a KT bundle
            // whose description contains "구", "가족" and "결합". Because && binds tighter than ||,
            // each carrier test pairs only with its own text tests.
            int contractDiscount = this.planDetail.getContractDiscount(false, limitAmount);
            Carrier skt = Carrier.SKT;
            if (this.carrier == skt && planDescription.contains("온가족할인") || this.carrier == Carrier.KT && planDescription.contains("구")
                    && planDescription.contains("가족") && planDescription.contains("결합")) {
                contractDiscount = 0;
            }
            Carrier selected = this.carrier;
            int remaining;
            // For "차상위" and "기초생활" categories the rate applies to the whole base fee. Otherwise
            // the contract and bundle discounts come off first, and for "연금" the choice and
            // benefit discounts as well. calculateItemDiscount leaves out its welfare term for
            // "연금" categories, which is what lets this branch call calculateBenefitDiscount
            // without calling back into this method.
            if (selected == skt) {
                if (planCategory.contains("차상위") || planCategory.contains("기초생활")) {
                    remaining = baseFee;
                } else if (!planCategory.contains("연금")) {
                    remaining = baseFee - contractDiscount - calculateBundleDiscount(false);
                } else {
                    int partial = baseFee - contractDiscount - calculateBundleDiscount(false) - choiceDiscount;
                    remaining = partial - calculateBenefitDiscount(false);
                }
            } else if (selected == Carrier.KT) {
                // For KT, "장애" and "유공자" categories skip the choice discount and deduct only
                // benefits named "Y군인"; other categories deduct the choice discount and every
                // applicable benefit.
                if (!planCategory.contains("차상위") && !planCategory.contains("기초생활")) {
                    int partial;
                    int deduction;
                    if (!planCategory.contains("장애") && !planCategory.contains("유공자")) {
                        partial = baseFee - choiceDiscount - calculateBundleDiscount(false) - contractDiscount;
                        deduction = calculateBenefitDiscount(false);
                    } else {
                        partial = baseFee - calculateBundleDiscount(false) - contractDiscount;
                        deduction = calculateMatchingDiscount(false, false, "Y군인");
                    }
                    remaining = partial - deduction;
                } else {
                    remaining = baseFee;
                }
            } else if (planCategory.contains("차상위") || planCategory.contains("기초생활")) {
                // Every other carrier, LG included, follows the SKT rules, except that the "연금"
                // case deducts benefits named "시그니처" and then the choice discount.
                remaining = baseFee;
            } else if (!planCategory.contains("연금")) {
                remaining = baseFee - this.planDetail.getContractDiscount(false, limitAmount) - calculateBundleDiscount(false);
            } else {
                int partial = baseFee - this.planDetail.getContractDiscount(false, limitAmount) - calculateBundleDiscount(false)
                        - calculateMatchingDiscount(false, false, "시그니처");
                remaining = partial - choiceDiscount;
            }
            // A fee fully used up by the earlier discounts gives a welfare discount of 0, not a
            // negative one.
            int max = Math.max(0, remaining);
            int discount;
            // With PERCENT the discount is rate percent of the remaining fee; for example, rate 35
            // on 30000 gives 10500.
            if (mode == DiscountDetail.PERCENT) {
                discount = max * rate / 100;
            } else {
                // With PRICE the rate is a won amount. "차상위" and "주거/교육" categories add 35% of
                // what remains after it, capped at 10500. For example, rate 10000 on 40000 adds
                // (40000 − 10000) × 0.35 = 10500, for a total of 20500.
                discount = rate + (planCategory.contains("차상위") || planCategory.contains("주거/교육")
                        ? (int) Math.min(10500.0, (max - rate) * 0.35) : 0);
            }
            // "연금" categories are capped at 11000, and every category is capped at the base fee.
            int capped = Math.min(baseFee, planCategory.contains("연금") && discount > 11000 ? 11000 : discount);
            // VAT adds a tenth by integer division, then the result is rounded to the nearest ten.
            // For example, 11000 becomes 12100 with VAT, and 10455 without VAT rounds from 1045.5
            // to 1046, giving 10460.
            return (int) (Math.round((withVat ? capped + capped / 10 : capped) / 10.0) * 10.0);
        }
        return 0;
    }

    public AddonPlan getOptionAddon() {
        return optionAddon;
    }

    /**
     * Same as getCommonSupport(false), so the rental exception never applies here.
     */
    public int getCommonSupport() {
        return getCommonSupport(false);
    }

    /**
     * Points go to the bundle container when one is linked; this field is then left unchanged, and
     * getPendingPoints reads the container instead.
     */
    public void setPendingPoints(int points) {
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            ((ProductContainer) contract).setTvPoints(points);
        } else {
            this.pendingPoints = points;
        }
    }

    public void setCardAmount(int amount) {
        cardAmount = amount;
    }

    public String getPlanCategory() {
        return planCategory;
    }

    /**
     * The bundle (결합) discount chosen for the plan, by name.
     */
    public String getMainDiscountText() {
        return planDescription;
    }

    /**
     * The extra one-off fee of the line, such as an eSIM fee.
     */
    public int getExtraAmount() {
        return extraFee;
    }

    public String getOptionAddonName() {
        return optionAddon.getName();
    }

    /**
     * Picks one of six support figures from planDetail: the new-price-model figures or the basic
     * ones, each for a NEW join, an MNP join or anything else (a change). With forRental set, it
     * returns 0 only when rental mode is on and the subscription type is TYPE_RENTAL_NONE.
     */
    public int getCommonSupport(boolean forRental) {
        CartItem plan = this.planDetail;
        if (plan == null) {
            return 0;
        }
        // In these nested ternaries the outer choice is isNewPriceModel and the inner ones the
        // join type; CHANGE and any other join type fall to the change figure.
        int support = isNewPriceModel() ? getChangeType() == JoinType.NEW ? this.planDetail.getSupportNew()
                : getChangeType() == JoinType.MNP ? this.planDetail.getSupportMnp() : this.planDetail.getSupportChange()
                : getChangeType() == JoinType.NEW ? this.planDetail.getBasicSupportNew()
                : getChangeType() == JoinType.MNP ? this.planDetail.getBasicSupportMnp() : this.planDetail.getBasicSupportChange();
        return !forRental || !rentalMode || getSubscriptionType() != ChangeType.TYPE_RENTAL_NONE ? support : 0;
    }

    /**
     * With a bundle container linked the title is ignored, because getPendingTitle then reports a
     * fixed container title.
     */
    public void setPendingTitle(String title) {
        ProductContract contract = productDetail;
        if (contract == null || !(contract instanceof ProductContainer)) {
            this.pendingTitle = title;
        }
    }

    public void setFooterLabel(String label) {
        this.footerLabel = label;
    }

    /**
     * Joins the names of the selected items with ", ". Every element must be a PlanOption, or the
     * cast fails.
     */
    public String getSelectedItemNames() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            PlanOption option = (PlanOption) selectedItems.get(i);
            if (i != 0) {
                builder.append(", ");
            }
            builder.append(option.getName());
        }
        return builder.toString();
    }

    public String getOptionAddonTitle() {
        return optionAddon.getTitle();
    }

    /**
     * Same value as getPlanKey: the plan's id, or null without a plan.
     */
    public String getPlanCode() {
        CartItem plan = this.planDetail;
        return plan == null ? null : plan.getId();
    }

    /**
     * With a container, the amount goes to the container, and an amount of exactly 1000 also sets
     * the container's full-amount flag; otherwise only the local field changes.
     */
    public void setPendingAmount(int amount) {
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            ((ProductContainer) contract).setTvAmount(amount);
            ((ProductContainer) productDetail).setTvFullAmount(amount == 1000);
        } else {
            this.pendingAmount = amount;
        }
    }

    public void setTertiaryLabel(String label) {
        this.tertiaryLabel = label;
    }

    public int getOptionAddonPrice(boolean withVat) {
        return optionAddon.getPrice(withVat);
    }

    public String getPlanShortName() {
        CartItem plan = this.planDetail;
        return plan == null ? null : plan.getDetail();
    }

    /**
     * Ignored with a bundle container linked, because getPendingLabel then reports a fixed
     * container label.
     */
    public void setPendingLabel(String label) {
        ProductContract contract = productDetail;
        if (contract == null || !(contract instanceof ProductContainer)) {
            this.pendingLabel = label;
        }
    }

    public void setQuaternaryLabel(String label) {
        this.quaternaryLabel = label;
    }

    public ArrayList<PlanOption> getSelectedItems() {
        return selectedItems;
    }

    public ProductContract getProductDetail() {
        return productDetail;
    }

    public String getPlanKey() {
        CartItem plan = this.planDetail;
        return plan == null ? null : plan.getId();
    }

    public void setVoiceUsage(UsageCounter usage) {
        this.voiceUsage = usage;
    }

    public void setLimitAmount(int amount) {
        limitAmount = amount;
    }

    /**
     * Sums getPrice over every selected item; an empty list gives 0.
     */
    public int sumSelectedItems() {
        int total = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            total += ((PlanOption) selectedItems.get(i)).getPrice();
        }
        return total;
    }

    /**
     * Builds a calculator from the device price and the applied subsidy, with every payment amount
     * at zero. planInfo must be set, because its price is read without a null check.
     */
    public FeeCalculator createBaseFeeCalculator() {
        return new FeeCalculator(carrier, subscriptionInfo, getDiscountMode(), getInstallmentMonths(), planInfo.getPrice(),
                getAppliedSubsidy(), 0, 0, 0, 0, 0, 0, 0, false, 0, false);
    }

    public String getDescription() {
        CartItem plan = this.planDetail;
        return plan == null ? "" : plan.getDescription();
    }

    public void setDataUsage(UsageCounter usage) {
        this.dataUsage = usage;
    }

    public void setPlanType(PlanType type) {
        planType = type;
    }

    /**
     * Zero for rental types in rental mode, and for TYPE_RENTAL_SUBSCRIPT even outside rental
     * mode, because && binds tighter than ||. When OTHER is the payment type, the result is
     * whatever the calculator leaves after the other payments, not the stored field.
     */
    public int getOtherAmount() {
        if (rentalMode && (ChangeType.isRentalType(getSubscriptionType()) || getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION)
                || getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }
        // Only one payment type is set at a time, so the getPointAmount call in the arguments
        // returns the stored points, and the two getters never call each other in a loop.
        if (hasPaymentType() && paymentType == PaymentType.OTHER) {
            return calculateLimitedAmount(getPointAmount(), 0, getRentalAmount(), getExemptionAmount(), getDataUsageAmount(), getCashAmount(), 0);
        }
        return otherAmount;
    }

    public NetworkType getDeviceNetworkType() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getNetworkType();
    }

    /**
     * A null plan is replaced with an empty AddonPlan, so the addon getters need no null check.
     */
    public void setAddon(AddonPlan plan) {
        addon = plan == null ? new AddonPlan() : plan;
    }

    /**
     * monthlyPrice is recomputed from the new plan using the current carrier, plan type and join
     * type, so those must be set before the plan; a null plan sets it to 0. A linked bundle
     * contract receives the plan at this line's member index and is refreshed, but only when the
     * plan has a non-empty id.
     */
    public void setPlanDetail(CartItem plan) {
        this.planDetail = plan;
        monthlyPrice = plan == null ? 0 : plan.getSubsidy(true, isNewPriceModel(), getChangeType());
        if (productDetail != null && plan != null && !StringUtils.isEmpty(plan.getId())) {
            ProductContract contract = productDetail;
            contract.applyPlan(contract.getMemberIndex(), plan);
            productDetail.refresh();
        }
    }

    /**
     * Non-zero only in CHOICE mode, with a plan and a positive choice base. The plan computes the
     * discount from the contract months, with a flag for a Carrier.Hello line whose second carrier
     * is LG.
     */
    public int getChoiceDiscount(boolean withVat) {
        CartItem plan = this.planDetail;
        int discount = 0;
        if (plan != null && isChoice() && getChoiceBase() > 0) {
            CartItem current = this.planDetail;
            boolean choice = isChoice();
            int base = discountBase;
            boolean helloOnLg = carrier == Carrier.Hello && secondCarrier == Carrier.LG;
            discount = current.getChoiceDiscount(withVat, choice, base, helloOnLg);
        }
        return discount;
    }

    /**
     * Zero in the same rental cases as getOtherAmount. With POINT as the payment type, the points
     * are whatever the calculator leaves after every other payment.
     */
    public int getPointAmount() {
        if (rentalMode && (ChangeType.isRentalType(getSubscriptionType()) || getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION)
                || getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }
        if (hasPaymentType() && paymentType == PaymentType.POINT) {
            return calculateLimitedAmount(0, getOtherAmount(), getRentalAmount(), getExemptionAmount(), getDataUsageAmount(), getCashAmount(), 0);
        }
        return pointAmount;
    }

    public String getPlanDetailName() {
        CartItem plan = this.planDetail;
        return plan == null ? "" : plan.getDetail();
    }

    public void setAddonName(String name) {
        addon.setName(name);
    }

    /**
     * Labels the plan in place; without a plan nothing happens.
     */
    public void setPlanDetailLabel(String label) {
        CartItem plan = this.planDetail;
        if (plan != null) {
            plan.setLabel(label);
        }
    }

    /**
     * Returns 0 in public (GONGSI) mode, defaultAmount without a plan, and discountBase otherwise.
     */
    public int getChoiceBase() {
        if (getDiscountMode() == DiscountMode.GONGSI) {
            return 0;
        }
        if (planDetail == null) {
            return defaultAmount;
        }
        return discountBase;
    }

    public ArrayList getRentalOptions() {
        return rentalOptions;
    }

    public String getPlanPriceText(boolean withVat) {
        CartItem plan = this.planDetail;
        return plan == null ? "" : plan.getPriceText(withVat);
    }

    public void setPriceMode(DiscountDetail mode) {
        this.priceMode = mode;
    }

    /**
     * Also writes a value: for a public plan with discountBase 0, defaultAmount is stored into
     * discountBase before it is returned.
     */
    public int getDefaultRate() {
        if (planDetail == null) {
            return defaultAmount;
        }
        if (isPublicPlan() && discountBase == 0) {
            return discountBase = defaultAmount;
        }
        return discountBase;
    }

    /**
     * Zero in the same rental cases as the other payment getters; unlike them, the rental amount
     * has no calculator cap.
     */
    public int getRentalAmount() {
        if (rentalMode && (ChangeType.isRentalType(getSubscriptionType()) || getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION)
                || getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }
        return rentalAmount;
    }

    public int getPlanFee(boolean withVat) {
        CartItem plan = this.planDetail;
        return plan == null ? 0 : plan.getFee(withVat);
    }

    public void setDiscountRate(int rate) {
        discountRate = rate;
    }

    public int getDiscountBase() {
        if (planDetail == null) {
            return defaultAmount;
        }
        return discountBase;
    }

    /**
     * With CASH as the payment type, the cash is what remains after the point and other amounts,
     * which are read from the stored fields rather than from their getters.
     */
    public int getCashAmount() {
        if (rentalMode && (ChangeType.isRentalType(getSubscriptionType()) || getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION)
                || getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }
        if (hasPaymentType() && paymentType == PaymentType.CASH) {
            return calculateLimitedAmount(pointAmount, otherAmount, getRentalAmount(), getExemptionAmount(), getDataUsageAmount(), 0, 0);
        }
        return cashAmount;
    }

    /**
     * Plan fee left for the benefit at index: the fee minus welfare, bundle, contract and earlier
     * benefit discounts, per carrier. A plan must be set. Without benefits, or for carriers other
     * than SKT, KT and LG, the plain fee is returned.
     */
    public int calculateNetPrice(int index, boolean withVat) {
        int result = planDetail.getFee(withVat);
        if (getBenefits() != null) {
            AddonItem item = (AddonItem) getBenefits().get(index);
            int contractDiscount = planDetail.getContractDiscount(withVat, limitAmount);
            // "연금" categories leave welfare out, matching calculateItemDiscount.
            boolean pension = planCategory.contains("연금");
            int welfare;
            if (pension) {
                welfare = 0;
            } else {
                welfare = calculateDiscount(withVat);
            }
            int previous = calculatePreviousDiscount(withVat, index);
            Carrier current = this.carrier;
            int fee;
            int deductions;
            if (current == Carrier.SKT) {
                fee = planDetail.getFee(withVat);
                int bundle = calculateBundleDiscount(withVat);
                deductions = welfare + bundle + contractDiscount + previous;
            } else if (current == Carrier.KT) {
                // For KT benefits not named "Y군인", welfare counts only for "수급자" or "차상위"
                // categories, together with the choice discount; the bundle and contract discounts
                // are skipped.
                if (!item.getName().contains("Y군인")) {
                    int ktWelfare = planCategory.contains("수급자") || planCategory.contains("차상위") ? calculateDiscount(withVat) : 0;
                    return planDetail.getFee(withVat) - (ktWelfare + getChoiceDiscount(withVat) + previous);
                }
                fee = planDetail.getFee(withVat);
                deductions = welfare + previous + calculateBundleDiscount(withVat) + contractDiscount;
            } else {
                if (current != Carrier.LG) {
                    return result;
                }
                fee = planDetail.getFee(withVat);
                int bundle = calculateBundleDiscount(withVat);
                deductions = welfare + bundle + contractDiscount + previous;
            }
            result = fee - deductions;
        }
        return result;
    }

    public void setPlanCategory(String category) {
        planCategory = category;
    }

    public int getDefaultAmount() {
        return defaultAmount;
    }

    /**
     * The plan's own addons list, shared rather than copied; null without a plan.
     */
    public ArrayList getBenefits() {
        CartItem plan = this.planDetail;
        return plan != null ? plan.addons : null;
    }

    public NetworkType getPhoneType() {
        CartItem plan = this.planDetail;
        return plan == null ? null : plan.getNetwork();
    }

    /**
     * A null argument empties the current list in place, so anyone holding that list sees it
     * emptied; a non-null list is adopted as is, not copied.
     */
    public void setSelectedItems(ArrayList items) {
        if (items == null) {
            this.selectedItems.clear();
        } else {
            this.selectedItems = items;
        }
    }

    public PlanItem2 getPlanInfo() {
        return planInfo;
    }

    /**
     * Discount of the benefit at index. A fixed benefit returns its own amount, with or without
     * VAT. A PERCENT benefit applies its percent, always read without VAT, to the fee left after
     * welfare, bundle, contract and earlier benefits; for example, 10 percent of a net 33000 gives
     * 3300.
     */
    public int calculateItemDiscount(int index, boolean withVat) {
        if (getBenefits() != null) {
            AddonItem item = (AddonItem) getBenefits().get(index);
            if (item.getDiscountKind().equals(DiscountDetail.PERCENT.toString())) {
                // Carriers other than SKT, KT and LG keep this plain plan fee as the base.
                int net = getPlanFee(withVat);
                int contractDiscount = planDetail.getContractDiscount(withVat, limitAmount);
                int welfare;
                if (planCategory.contains("연금")) {
                    welfare = 0;
                } else {
                    welfare = calculateDiscount(withVat);
                }
                int previous = calculatePreviousDiscount(withVat, index);
                Carrier current = this.carrier;
                if (current == Carrier.SKT) {
                    int fee = planDetail.getFee(withVat);
                    int bundle = calculateBundleDiscount(withVat);
                    net = fee - (welfare + bundle + contractDiscount + previous);
                } else if (current == Carrier.KT) {
                    if (item.getName().contains("Y군인")) {
                        int fee = planDetail.getFee(withVat);
                        net = fee - (welfare + previous + calculateBundleDiscount(withVat) + contractDiscount);
                    } else {
                        // Mirrors calculateNetPrice: KT benefits not named "Y군인" deduct welfare
                        // only for "수급자" or "차상위" categories, plus the choice discount and the
                        // earlier benefits.
                        int ktWelfare = !planCategory.contains("수급자") && !planCategory.contains("차상위") ? 0 : calculateDiscount(withVat);
                        net = planDetail.getFee(withVat) - (ktWelfare + getChoiceDiscount(withVat) + previous);
                    }
                } else if (current == Carrier.LG) {
                    int fee = planDetail.getFee(withVat);
                    int bundle = calculateBundleDiscount(withVat);
                    net = fee - (welfare + bundle + contractDiscount + previous);
                }
                // a percentage benefit on a zero net fee is reported as -1
                if (item.getDiscount(false) > 0 && net == 0) {
                    return -1;
                }
                // The float product is truncated toward zero, so 7 percent of 12345 gives 864
                // (123.45 × 7 = 864.15).
                return (int) (item.getDiscount(false) * (net / 100.0F));
            }
            return item.getDiscount(withVat);
        }
        return 0;
    }

    public boolean isNoUnlimitedData() {
        return noUnlimitedData;
    }

    public void setDiscountBase(int base) {
        discountBase = base;
    }

    public int getPlanPriceValue() {
        PlanItem2 info = this.planInfo;
        return info == null ? 0 : info.getPrice();
    }

    /**
     * Returns "" for a Carrier.Hello line on Carrier.KT with a non-3G phone and a bundle
     * description containing "유무선". Otherwise it returns the benefit's name, or "" without a plan.
     */
    public String getBenefitName(int index) {
        if (this.carrier == Carrier.Hello && secondCarrier == Carrier.KT && getPhoneType() != NetworkType.PHONE3G) {
            String description = planDescription;
            if (description != null && description.contains("유무선")) {
                return "";
            }
        }
        return planDetail != null ? ((AddonItem) getBenefits().get(index)).getName() : "";
    }

    /**
     * True when some selected item's name contains every term. With no terms the result is false,
     * because matched starts false and the inner loop never runs.
     */
    public boolean hasItemWithAll(String... terms) {
        for (int i = 0; i < selectedItems.size(); i++) {
            String name = ((PlanOption) selectedItems.get(i)).getName();
            boolean matched = false;
            for (String term : terms) {
                matched = name.contains(term);
                if (!matched) {
                    break;
                }
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getDeviceName() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getDefaultName();
    }

    /**
     * Sums the discounts of every benefit that applies to the current discount mode or is marked
     * common, without checking its amount; 0 without benefits.
     */
    public int calculateBenefitDiscount(boolean withVat) {
        ArrayList benefits = getBenefits();
        int total = 0;
        if (benefits != null) {
            for (int i = 0; i < getBenefits().size(); i++) {
                if (((AddonItem) getBenefits().get(i)).appliesTo(getDiscountMode().toString()) || ((AddonItem) getBenefits().get(i)).isCommon()) {
                    total += calculateItemDiscount(i, withVat);
                }
            }
        }
        return total;
    }

    public boolean isChoice() {
        return getDiscountMode() == DiscountMode.CHOICE;
    }

    public void setDefaultAmount(int amount) {
        defaultAmount = amount;
    }

    public String getDeviceDisplayName() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getTitle();
    }

    /**
     * Sums the discounts of the benefits before index that have a positive amount and apply to the
     * mode, each clamped at 0 so a -1 result counts as nothing. It calls calculateItemDiscount
     * only for lower indexes, so the mutual recursion ends at index 0.
     */
    public int calculatePreviousDiscount(boolean withVat, int index) {
        ArrayList benefits = getBenefits();
        int total = 0;
        if (benefits != null) {
            for (int i = 0; i < index; i++) {
                AddonItem item = (AddonItem) getBenefits().get(i);
                if (item.getAmount() > 0 && (item.appliesTo(getDiscountMode().toString()) || item.isCommon())) {
                    total += Math.max(calculateItemDiscount(i, withVat), 0);
                }
            }
        }
        return total;
    }

    /**
     * planPrice differs from the device's price only after setPlanPrice has overridden it.
     */
    public boolean hasPriceChange() {
        return getPlanPrice() != getPlanPriceValue();
    }

    /**
     * Resets planPrice to the device price without rebalancing the payment amounts; a null device
     * gives 0.
     */
    public void setPlanInfo(PlanItem2 info) {
        this.planInfo = info;
        planPrice = info == null ? 0 : info.getPrice();
    }

    public String getDeviceSerial() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getMemo();
    }

    /**
     * For each name, sums the discounts of benefits whose names contain it, have a positive amount
     * and apply to the mode; firstOnly stops at the first match for each name. A benefit matching
     * two names is counted once per name.
     */
    public int calculateMatchingDiscount(boolean withVat, boolean firstOnly, String... names) {
        ArrayList benefits = getBenefits();
        int total = 0;
        if (benefits != null) {
            for (String name : names) {
                for (int i = 0; i < getBenefits().size(); i++) {
                    AddonItem item = (AddonItem) getBenefits().get(i);
                    if (firstOnly) {
                        if (item.getAmount() > 0 && item.getName().contains(name)
                                && (item.appliesTo(getDiscountMode().toString()) || item.isCommon())) {
                            total += calculateItemDiscount(i, withVat);
                            break;
                        }
                    } else if (item.getName().contains(name) && item.getAmount() > 0
                            && (item.appliesTo(getDiscountMode().toString()) || item.isCommon())) {
                        total += calculateItemDiscount(i, withVat);
                    }
                }
            }
        }
        return total;
    }

    /**
     * Compares the plan's common support figure with the applied subsidy.
     */
    public boolean hasPendingChange() {
        return getCommonSupport() != getAppliedSubsidy();
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getDeviceColor() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getColor();
    }

    public int getMonthlyDiscount() {
        return monthlyDiscount;
    }

    public boolean hasTaggedBenefit() {
        if (getBenefits() != null) {
            for (AddonItem item : (ArrayList<AddonItem>) getBenefits()) {
                if (item.isCommon() && item.getAmount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Changing the type zeroes the amount stored under the previous type, while setting the same
     * type again keeps it. For example, going from POINT to CASH clears pointAmount but keeps
     * cashAmount as entered.
     */
    public void setPaymentType(PaymentType type) {
        PaymentType previous = paymentType;
        if (type != previous) {
            if (previous == PaymentType.POINT) {
                pointAmount = 0;
            } else if (previous == PaymentType.OTHER) {
                otherAmount = 0;
            } else if (previous == PaymentType.CASH) {
                cashAmount = 0;
            } else if (previous == PaymentType.STORAGE_CARD) {
                storageCashAmount = 0;
            }
        }
        paymentType = type;
    }

    public NetworkType getDeviceType() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getKind();
    }

    public int getBaseAmount() {
        return baseAmount;
    }

    public boolean isPlanSecondLine() {
        CartItem plan = this.planDetail;
        return plan != null && plan.isSecondLine();
    }

    /**
     * A null mode prints a stack trace and falls back to GONGSI instead of throwing. In rental
     * mode with a subscription, the mode is stored there and the local field is left unchanged. A
     * linked ModeContract also receives the mode and is refreshed.
     */
    public void setDiscountMode(DiscountMode mode) {
        if (mode == null) {
            try {
                throw new NullPointerException("DiscountModeType should not be null");
            } catch (NullPointerException e) {
                e.printStackTrace();
                mode = DiscountMode.GONGSI;
            }
        }
        ProductInfo info;
        if (rentalMode && (info = subscriptionInfo) != null) {
            info.setDiscountMode(mode);
        } else {
            discountMode = mode;
        }
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ModeContract) {
            ((ModeContract) contract).setDiscountMode(mode);
            productDetail.refresh();
        }
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public ProductInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setRentalPeriod(int period) {
        this.rentalPeriod = period;
    }

    /**
     * For a KT "구 가족" bundle the percent comes from the member count named in the description:
     * (members − 1) × 10 + 10, or × 5 for a 5G plan. For example, "3인" gives 30, or 20 on 5G; with
     * no count found members stays 0, giving 0, or 5 on 5G. Other bundles return discountAmount,
     * and no plan gives 0.
     */
    public int getDiscountAmount() {
        CartItem plan = this.planDetail;
        int members = 0;
        if (plan == null) {
            return 0;
        }
        if (carrier == Carrier.KT && planDescription.contains("구") && planDescription.contains("가족")) {
            // Counts are tested from 1 upward, so a description naming both "1인" and "3인" counts
            // as one member.
            if (!planDescription.contains("1인") && !planDescription.contains("1대")) {
                if (!planDescription.contains("2인") && !planDescription.contains("2대")) {
                    if (!planDescription.contains("3인") && !planDescription.contains("3대")) {
                        if (!planDescription.contains("4인") && !planDescription.contains("4대")) {
                            if (planDescription.contains("5인") || planDescription.contains("5대")) {
                                members = 5;
                            }
                        } else {
                            members = 4;
                        }
                    } else {
                        members = 3;
                    }
                } else {
                    members = 2;
                }
            } else {
                members = 1;
            }
            return (members - 1) * (this.planDetail.getNetwork() != NetworkType.PHONE5G ? 10 : 5) + 10;
        }
        return discountAmount;
    }

    public int getSubscriptionMonthlyAmount() {
        ProductInfo info = subscriptionInfo;
        if (info == null) {
            return 0;
        }
        return info.getMonthlyAmount();
    }

    public boolean isDeviceSerialEmpty() {
        return StringUtils.isEmpty(getDeviceSerial());
    }

    public void setSelectionOptions(List options) {
        this.selectionOptions = options;
    }

    /**
     * Builds the notice about the subsidy difference when this line's plan changes to one with
     * monthly price price. netFee is the plan fee with VAT less the contract discount. The
     * thresholds per carrier (42000/20000, 47000/20000, 45000/26400, 44000) and the excluded
     * device kinds match isChangeAllowed, so a change to either method should be mirrored in the
     * other.
     */
    public String buildNoticeText(int price, int supportCode, boolean detailed) {
        StringBuilder builder = new StringBuilder();
        int netFee = getPlanFee(true) - getContractDiscount(true);
        // First branch: the current net fee is above price.
        if (getPlanFee(true) - getContractDiscount(true) > price) {
            // Public plan: basic plan types, the three carriers tested next, and UMobi below 44000
            // all reach the two-line text after this nested block. UMobi at 44000 or more, and the
            // premium, simple and six plan types, get the single line inside the block; any other
            // case returns empty text.
            if (isPublicPlan()) {
                PlanType type = planType;
                if (type != PlanType.SK_PREMIUM_PASS_NONE && type != PlanType.KT_BASIC_COURSE && type != PlanType.LG_BASIC_PLAN) {
                    Carrier current = this.carrier;
                    if (current != Carrier.Telink && current != Carrier.Hello && current != Carrier.MMobile) {
                        Carrier uMobi = Carrier.UMobi;
                        if (current != uMobi || price >= 44000) {
                            if (type != PlanType.SK_PREMIUM_PASS && type != PlanType.KT_SIMPLE_COURSE && type != PlanType.LG_SIX_PLAN
                                    && (current != uMobi || price < 44000)) {
                                return builder.toString();
                            }
                            builder.append("※ 요금제 상향 시 지원금 차액 미지급");
                            return builder.toString();
                        }
                    }
                }
                builder.append("※ 요금제 상향 시 지원금 차액 추가 지급(요금에서 청구할인)");
                if (detailed) {
                    builder.append("\n");
                    builder.append("단, " + PriceFormatter.getSupportName(this.carrier, secondCarrier) + "은 미지급");
                }
            } else {
                // Non-public plan: one line naming the carrier's support through
                // PriceFormatter.getSupportName.
                builder.append("※ 요금제 상향 시 ");
                builder.append(PriceFormatter.getSupportName(this.carrier, secondCarrier));
                builder.append(" 차액 미지급");
            }
        } else {
            // Second branch: the net fee is at most price, and each carrier gets its own lines.
            Carrier current = this.carrier;
            if (current == Carrier.SKT) {
                if (isPublicPlan()) {
                    if (getPlanType() == PlanType.SK_PREMIUM_PASS) {
                        // Excluded device kinds (for SKT: TABLET_5G, TABLET, GEAR, KIDSJOON and
                        // TPOCKETPIE) get one flat line instead of the threshold lines.
                        if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                                && getPhoneType() != NetworkType.KIDSJOON && getPhoneType() != NetworkType.TPOCKETPIE) {
                            builder.append("※ 프리미엄패스 충족(181일 유지) 시 지원금 차액 미부과");
                            // getDeviceType (the device's kind) decides 5G versus LTE/3G here,
                            // while getPhoneType (the plan's network) decides the excluded kinds.
                            if (getDeviceType() == NetworkType.PHONE5G && netFee < 42000) {
                                builder.append("\n");
                                builder.append("- 5G 단말 42,000원 미만 요금제로 변경 시 지원금 차액 부과");
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                                }
                            }
                            if ((getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000) {
                                builder.append("\n");
                                builder.append("- LTE/3G 단말 20,000원 미만 요금제로 변경 시 지원금 차액 부과");
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                                }
                            }
                        } else {
                            builder.append("※ 요금제 변경 시 지원금 차액 부과");
                            if (detailed) {
                                builder.append("\n");
                                builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                            }
                        }
                    } else if (getPlanType() == PlanType.SK_PREMIUM_PASS_NONE) {
                        builder.append("※ 프리미엄패스 미가입 시 공통지원 차액 부과");
                    }
                } else if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.KIDSJOON && getPhoneType() != NetworkType.TPOCKETPIE) {
                    builder.append("※ 유지기간 충족(181일 유지) 시 추가지원 차액 미부과");
                    if (getDeviceType() == NetworkType.PHONE5G && netFee < 42000) {
                        builder.append("\n");
                        builder.append("- 5G 단말 42,000원 미만 요금제로 변경 시 지원금 차액 부과");
                        if (detailed) {
                            builder.append("\n");
                            builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                        }
                    }
                    if ((getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000) {
                        builder.append("\n");
                        builder.append("- LTE/3G 단말 20,000원 미만 요금제로 변경 시 지원금 차액 부과");
                        if (detailed) {
                            builder.append("\n");
                            builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                        }
                    }
                } else {
                    builder.append("※ 요금제 변경 시 추가지원 차액 부과");
                    if (detailed) {
                        builder.append("\n");
                        builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                    }
                }
            } else if (current == Carrier.KT) {
                if (isPublicPlan()) {
                    if (getPlanType() == PlanType.KT_SIMPLE_COURSE) {
                        if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                                && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.OLLEHDDOKDDOK && getPhoneType() != NetworkType.EGG) {
                            builder.append("※ 심플코스 충족(181일 유지) 시 지원금 차액 미부과");
                            if (getDeviceType() == NetworkType.PHONE5G && netFee < 47000) {
                                builder.append("\n");
                                builder.append("- 5G 단말 47,000원 미만 요금제로 변경 시 지원금 차액 부과");
                                // For the three "5G 시니어" plan names, the detailed line is replaced
                                // with a line naming the plan itself.
                                if (!getPlanDetailName().contains("5G 시니어 A형")
                                        && !getPlanDetailName().contains("5G 시니어 B형")
                                        && !getPlanDetailName().contains("5G 시니어 C형")) {
                                    if (detailed) {
                                        builder.append("\n");
                                        builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                                    }
                                } else {
                                    builder.append("\n");
                                    builder.append("(단, ");
                                    builder.append(getPlanDetailName());
                                    builder.append("요금제로 변경 시 지원금 차액 미부과)");
                                }
                            } else if ((getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000) {
                                builder.append("\n");
                                builder.append("- LTE/3G 단말 20,000원 미만 요금제로 변경 시 지원금 차액 부과");
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                                }
                            }
                        } else {
                            builder.append("※ 요금제 변경 시 지원금 차액 부과");
                        }
                    } else if (getPlanType() == PlanType.KT_BASIC_COURSE) {
                        builder.append("※ 베이직코스 가입 시 공통지원 차액 부과");
                    }
                } else if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.OLLEHDDOKDDOK && getPhoneType() != NetworkType.EGG) {
                    builder.append("※ 유지기간 충족(181일 유지) 시 추가지원 차액 미부과");
                    if (getDeviceType() == NetworkType.PHONE5G && netFee < 47000) {
                        builder.append("\n");
                        builder.append("- 5G 단말 47,000원 미만 요금제로 변경 시 지원금 차액 부과");
                        if (!getPlanDetailName().contains("5G 시니어 A형")
                                && !getPlanDetailName().contains("5G 시니어 B형")
                                && !getPlanDetailName().contains("5G 시니어 C형")) {
                            if (detailed) {
                                builder.append("\n");
                                builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                            }
                        } else {
                            builder.append("\n");
                            builder.append("(단, ");
                            builder.append(getPlanDetailName());
                            builder.append("요금제로 변경 시 지원금 차액 미부과)");
                        }
                    } else if ((getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000) {
                        builder.append("\n");
                        builder.append("- LTE/3G 단말 20,000원 미만 요금제로 변경 시 지원금 차액 부과");
                        if (detailed) {
                            builder.append("\n");
                            builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                        }
                    }
                } else {
                    builder.append("※ 요금제 변경 시 추가지원 차액 부과");
                    if (detailed) {
                        builder.append("\n");
                        builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                    }
                }
            } else if (current == Carrier.LG) {
                if (isPublicPlan()) {
                    if (getPlanType() == PlanType.LG_SIX_PLAN) {
                        if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                                && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.KIDSPHONE) {
                            builder.append("※ 식스플랜 충족(181일 유지) 시 지원금 차액 미부과");
                            if (getDeviceType() == NetworkType.PHONE5G && netFee < 45000) {
                                builder.append("\n");
                                builder.append("- 5G 단말 45,000원 미만 요금제로 변경 시 지원금 차액 부과");
                                if (!getPlanDetailName().contains("5G 시니어 B형")
                                        && !getPlanDetailName().contains("5G 시니어 C형")
                                        && !getPlanDetailName().contains("LTE 데이터 시니어 33")
                                        && !getPlanDetailName().contains("5G 키즈 29") && !getPlanDetailName().contains("5G 키즈 39")
                                        && !getPlanDetailName().contains("LTE 키즈 22")
                                        && !getPlanDetailName().contains("LTE 키즈 29")
                                        && !getPlanDetailName().contains("LTE 키즈 39")) {
                                    if (detailed) {
                                        builder.append("\n");
                                        builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                                    }
                                } else {
                                    builder.append("\n");
                                    builder.append("(단, ");
                                    builder.append(getPlanDetailName());
                                    builder.append("요금제로 변경 시 지원금 차액 미부과)");
                                }
                            } else if (getDeviceType() == NetworkType.PHONE4G && (netFee < 26400 || isSpecialPlan())) {
                                // For LG, an LTE device also gets this line when isSpecialPlan
                                // holds, whatever the net fee.
                                builder.append("\n");
                                builder.append("- LTE 단말 26,400원 미만 요금제로 변경 시 지원금 차액 부과");
                                if (getPlanDetailName().contains("LTE 키즈 22")) {
                                    builder.append("\n");
                                    builder.append("(단, ");
                                    builder.append(getPlanDetailName());
                                    builder.append("요금제로 변경 시 지원금 차액 미부과)");
                                }
                                if (detailed) {
                                    builder.append("\n");
                                    builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                                }
                            }
                        } else {
                            builder.append("※ 요금제 변경 시 지원금 차액 부과");
                        }
                    } else if (getPlanType() == PlanType.LG_BASIC_PLAN) {
                        builder.append("※ 베이직플랜 가입 시 이통사지원 차액 부과");
                    }
                } else if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.KIDSPHONE) {
                    builder.append("※ 유지기간 충족(181일 유지) 시 유통망지원 차액 미부과");
                    if (getDeviceType() == NetworkType.PHONE5G && netFee < 45000) {
                        builder.append("\n");
                        builder.append("- 5G 단말 45,000원 미만 요금제로 변경 시 지원금 차액 부과");
                        if (!getPlanDetailName().contains("5G 시니어 B형")
                                && !getPlanDetailName().contains("5G 시니어 C형")
                                && !getPlanDetailName().contains("LTE 데이터 시니어 33")
                                && !getPlanDetailName().contains("5G 키즈 29") && !getPlanDetailName().contains("5G 키즈 39")
                                && !getPlanDetailName().contains("LTE 키즈 22") && !getPlanDetailName().contains("LTE 키즈 29")
                                && !getPlanDetailName().contains("LTE 키즈 39")) {
                            if (detailed) {
                                builder.append("\n");
                                builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                            }
                        } else {
                            builder.append("\n");
                            builder.append("(단, ");
                            builder.append(getPlanDetailName());
                            builder.append("요금제로 변경 시 지원금 차액 미부과)");
                        }
                    } else if (getDeviceType() == NetworkType.PHONE4G && (netFee < 26400 || isSpecialPlan())) {
                        builder.append("\n");
                        builder.append("- LTE 단말 26,400원 미만 요금제로 변경 시 지원금 차액 부과");
                        if (getPlanDetailName().contains("LTE 키즈 22")) {
                            builder.append("\n");
                            builder.append("(단, ");
                            builder.append(getPlanDetailName());
                            builder.append("요금제로 변경 시 지원금 차액 미부과)");
                        }
                        if (detailed) {
                            builder.append("\n");
                            builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                        }
                    }
                } else {
                    builder.append("※ 요금제 변경 시 유통망지원 차액 부과");
                    if (detailed) {
                        builder.append("\n");
                        builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                    }
                }
            } else if (current == Carrier.UMobi) {
                if (isPublicPlan()) {
                    if (price >= 44000) {
                        builder.append("※ 식스플랜 충족(181일 유지) 시 지원금 차액 미부과");
                        if (netFee >= 44000) {
                            // && binds tighter than ||, so the line shows for a positive
                            // supportCode on a plan with no common support, or for supportCode 18
                            // alone.
                            if (supportCode > 0 && planDetail.commonSupport == 0 || supportCode == 18) {
                                builder.append("\n");
                                builder.append("- 지원금 제공 대상이 아닌 요금제로 변경 시 이통사지원금 차액 부과");
                            }
                        } else {
                            builder.append("\n");
                            builder.append("- 순액 44,000원 미만 요금제로 변경 시 지원금 차액 부과");
                            if (detailed) {
                                builder.append("\n");
                                builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                            }
                        }
                    } else {
                        builder.append("※ 베이직플랜 가입 시 지원금 차액 부과");
                        if (detailed && price > netFee) {
                            builder.append("\n");
                            builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                        }
                    }
                } else if (detailed) {
                    // UMobi non-public plans get lines only when detailed is set.
                    if (price >= 44000) {
                        builder.append("※ 유지기간 충족(181일 유지) 시 유통망지원 차액 미부과");
                        if (netFee < 44000) {
                            builder.append("\n");
                            builder.append("- 순액 44,000원 미만 요금제로 변경 시 지원금 차액 부과");
                            builder.append("\n");
                            builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                        }
                    } else {
                        builder.append("※ 요금제 변경 시 유통망지원 차액 부과");
                        if (price > netFee) {
                            builder.append("\n");
                            builder.append("※ 요금제 변경일에 따라 유통망지원 차액이 상이합니다.");
                        }
                    }
                }
            } else {
                // Any other carrier gets one flat line, plus the detail line when price is above
                // netFee.
                builder.append("※ 요금제 변경 시 지원금 차액 부과");
                if (detailed && price > netFee) {
                    builder.append("\n");
                    builder.append("※ 요금제 변경일에 따라 추가지원 차액이 상이합니다.");
                }
            }
        }
        return builder.toString();
    }

    public String getSubscriptionCode() {
        ProductInfo info = subscriptionInfo;
        return info == null ? "" : info.getCode();
    }

    /**
     * True when a change to a plan with monthly price price stays free of the subsidy difference,
     * judged by the carrier's thresholds. When info is given, the calendar passed in is moved
     * forward in place, so callers see it changed.
     */
    public boolean isChangeAllowed(int price, int supportCode, boolean basicAllowed, Calendar calendar, DetailInfo info) {
        int netFee = getPlanFee(true) - getContractDiscount(true);
        if (info != null) {
            // limit is two years after the start date. calendar becomes start + (monthOffset + 1)
            // months + 1 second, is moved to the 1st unless monthOffset is -1, and gets dayOffset
            // days added unless that is -1; past the limit, any change is allowed. For example,
            // starting on the 15th with monthOffset 24 and dayOffset -1, the 1st of the month 25
            // months later is past two years, so the result is true; monthOffset 22 is not past
            // it.
            Calendar limit = Calendar.getInstance();
            limit.setTime(calendar.getTime());
            limit.add(Calendar.YEAR, 2);
            calendar.add(Calendar.MONTH, info.getMonthOffset() + 1);
            calendar.add(Calendar.SECOND, 1);
            if (info.getMonthOffset() != -1) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (info.getDayOffset() != -1) {
                calendar.add(Calendar.DAY_OF_YEAR, info.getDayOffset());
            }
            if (calendar.after(limit)) {
                return true;
            }
        }
        Carrier current = this.carrier;
        // For SKT, non-public plans and SK_PREMIUM_PASS refuse excluded devices and apply the
        // 42000/20000 thresholds to the rest. SK_PREMIUM_PASS_NONE also needs basicAllowed. Any
        // other plan type falls through to true.
        if (current == Carrier.SKT) {
            if (!isPublicPlan()) {
                if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.KIDSJOON && getPhoneType() != NetworkType.TPOCKETPIE) {
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 42000;
                    boolean lte = (getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000;
                    return !(fiveG || lte);
                }
                return false;
            }
            if (getPlanType() == PlanType.SK_PREMIUM_PASS) {
                if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.KIDSJOON && getPhoneType() != NetworkType.TPOCKETPIE) {
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 42000;
                    boolean lte = (getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000;
                    return !(fiveG || lte);
                }
                return false;
            }
            if (getPlanType() == PlanType.SK_PREMIUM_PASS_NONE) {
                if (basicAllowed) {
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 42000;
                    boolean lte = (getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000;
                    return !(fiveG || lte);
                }
                return false;
            }
        } else if (current == Carrier.KT) {
            // KT works as SKT does, but with 47000 as the 5G threshold, and the three "5G 시니어"
            // plans never fail the 5G test.
            if (!isPublicPlan()) {
                if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.OLLEHDDOKDDOK && getPhoneType() != NetworkType.EGG) {
                    boolean senior = getPlanDetailName().contains("5G 시니어 A형")
                            || getPlanDetailName().contains("5G 시니어 B형")
                            || getPlanDetailName().contains("5G 시니어 C형");
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 47000 && !senior;
                    boolean lte = (getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000;
                    return !(fiveG || lte);
                }
                return false;
            }
            if (getPlanType() == PlanType.KT_SIMPLE_COURSE) {
                if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.OLLEHDDOKDDOK && getPhoneType() != NetworkType.EGG) {
                    boolean senior = getPlanDetailName().contains("5G 시니어 A형")
                            || getPlanDetailName().contains("5G 시니어 B형")
                            || getPlanDetailName().contains("5G 시니어 C형");
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 47000 && !senior;
                    boolean lte = (getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000;
                    return !(fiveG || lte);
                }
                return false;
            }
            if (getPlanType() == PlanType.KT_BASIC_COURSE) {
                if (basicAllowed) {
                    boolean senior = getPlanDetailName().contains("5G 시니어 A형")
                            || getPlanDetailName().contains("5G 시니어 B형")
                            || getPlanDetailName().contains("5G 시니어 C형");
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 47000 && !senior;
                    boolean lte = (getDeviceType() == NetworkType.PHONE4G || getDeviceType() == NetworkType.PHONE3G) && netFee < 20000;
                    return !(fiveG || lte);
                }
                return false;
            }
        } else {
            // For carriers other than SKT, KT and LG: UMobi allows any change to a price not above
            // the net fee, and otherwise needs a net fee of at least 44000 (public plans also need
            // a price of at least 44000). Every other carrier needs price below the net fee.
            if (current != Carrier.LG) {
                if (current == Carrier.UMobi) {
                    if (price <= netFee) {
                        return true;
                    }
                    if (isPublicPlan()) {
                        if (price >= 44000) {
                            return netFee >= 44000;
                        }
                        return false;
                    }
                    return netFee >= 44000;
                }
                return price < netFee;
            }
            // For LG, 5G devices fail below 45000 unless the plan is one of the listed kids or
            // senior plans. LTE devices fail below 26400 or on isSpecialPlan, unless the plan is
            // "LTE 키즈 22". LG_SIX_PLAN also fails both tests when supportCode is 18.
            if (!isPublicPlan()) {
                if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.KIDSPHONE) {
                    boolean exempt = getPlanDetailName().contains("5G 시니어 B형")
                            || getPlanDetailName().contains("5G 시니어 C형")
                            || getPlanDetailName().contains("LTE 데이터 시니어 33")
                            || getPlanDetailName().contains("5G 키즈 29") || getPlanDetailName().contains("5G 키즈 39")
                            || getPlanDetailName().contains("LTE 키즈 22") || getPlanDetailName().contains("LTE 키즈 29")
                            || getPlanDetailName().contains("LTE 키즈 39");
                    boolean kids22 = getPlanDetailName().contains("LTE 키즈 22");
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 45000 && !exempt;
                    boolean lte = getDeviceType() == NetworkType.PHONE4G && (netFee < 26400 || isSpecialPlan()) && !kids22;
                    return !fiveG && !lte;
                }
                return false;
            }
            if (getPlanType() == PlanType.LG_SIX_PLAN) {
                if (getPhoneType() != NetworkType.TABLET_5G && getPhoneType() != NetworkType.TABLET && getPhoneType() != NetworkType.GEAR
                        && getPhoneType() != NetworkType.ROUTER && getPhoneType() != NetworkType.KIDSPHONE) {
                    boolean exempt = getPlanDetailName().contains("5G 시니어 B형")
                            || getPlanDetailName().contains("5G 시니어 C형")
                            || getPlanDetailName().contains("LTE 데이터 시니어 33")
                            || getPlanDetailName().contains("5G 키즈 29") || getPlanDetailName().contains("5G 키즈 39")
                            || getPlanDetailName().contains("LTE 키즈 22") || getPlanDetailName().contains("LTE 키즈 29")
                            || getPlanDetailName().contains("LTE 키즈 39");
                    boolean kids22 = getPlanDetailName().contains("LTE 키즈 22");
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && (netFee < 45000 || supportCode == 18) && !exempt;
                    boolean lte = getDeviceType() == NetworkType.PHONE4G && (netFee < 26400 || isSpecialPlan() || supportCode == 18) && !kids22;
                    return !fiveG && !lte;
                }
                return false;
            }
            if (getPlanType() == PlanType.LG_BASIC_PLAN) {
                if (basicAllowed) {
                    boolean exempt = getPlanDetailName().contains("5G 시니어 B형")
                            || getPlanDetailName().contains("5G 시니어 C형")
                            || getPlanDetailName().contains("LTE 데이터 시니어 33")
                            || getPlanDetailName().contains("5G 키즈 29") || getPlanDetailName().contains("5G 키즈 39")
                            || getPlanDetailName().contains("LTE 키즈 22") || getPlanDetailName().contains("LTE 키즈 29")
                            || getPlanDetailName().contains("LTE 키즈 39");
                    boolean kids22 = getPlanDetailName().contains("LTE 키즈 22");
                    boolean fiveG = getDeviceType() == NetworkType.PHONE5G && netFee < 45000 && !exempt;
                    boolean lte = getDeviceType() == NetworkType.PHONE4G && (netFee < 26400 || isSpecialPlan()) && !kids22;
                    return !fiveG && !lte;
                }
                return false;
            }
        }
        // Plan types not matched above for SKT or KT end here and are allowed.
        return true;
    }

    /**
     * Rebalances so the entered amounts stay under the limit for the new price.
     */
    public void setPlanPrice(int price) {
        planPrice = price;
        rebalanceAmounts();
    }

    /**
     * Builds a fee calculator over the given amounts, with the device price (0 without a device)
     * and the applied subsidy. Normally returns calculate(). For a rental resell or
     * immediate-compensation type it returns the result value less the deduction with VAT instead,
     * truncated to int.
     */
    public int calculateLimitedAmount(int point, int other, int rental, int exemption, int data, int cash, int storage) {
        FeeCalculator calculator = new FeeCalculator(carrier, subscriptionInfo, getDiscountMode(), getInstallmentMonths(),
                planInfo == null ? 0 : getPlanPrice(), getAppliedSubsidy(), cash, point, other, getCardAmount(), rental, exemption, data, true, storage, true);
        double total;
        int deduction;
        if (rentalMode && getSubscriptionType() == ChangeType.TYPE_RESELL) {
            total = calculator.getResult().getValue();
            deduction = calculator.getDeduction(true);
        } else {
            if (!rentalMode || getSubscriptionType() != ChangeType.TYPE_IMMEDIATE_COMPENSATION) {
                return calculator.calculate();
            }
            total = calculator.getResult().getValue();
            deduction = calculator.getDeduction(true);
        }
        return (int) (total - deduction);
    }

    public String getSubscriptionName() {
        ProductInfo info = subscriptionInfo;
        return info == null ? "" : info.getName();
    }

    public boolean hasPaymentType() {
        return paymentType != PaymentType.NONE;
    }

    /**
     * A null options list is replaced with a new empty list, so the options are non-null after
     * this call.
     */
    public void setExemption(int amount, ArrayList options) {
        exemptionAmount = amount;
        if (options == null) {
            exemptionOptions = new ArrayList<>();
        } else {
            exemptionOptions = options;
        }
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Returns null without subscription info, so == comparisons against ChangeType constants are
     * simply false then.
     */
    public ChangeType getSubscriptionType() {
        ProductInfo info = subscriptionInfo;
        return info == null ? null : info.getChangeType();
    }

    public boolean isDeviceUsed() {
        PlanItem2 info = this.planInfo;
        return info != null && info.isChecked();
    }

    /**
     * Same rebalancing as setPlanPrice.
     */
    public void setMonthlyPrice(int price) {
        monthlyPrice = price;
        rebalanceAmounts();
    }

    public int getMonthlyPrice() {
        return monthlyPrice;
    }

    /**
     * In rental mode with subscription info, the mode comes from the subscription; otherwise from
     * the local field.
     */
    public DiscountMode getDiscountMode() {
        if (isRentalMode()) {
            ProductInfo info = subscriptionInfo;
            if (info != null) {
                return info.getDiscountMode();
            }
        }
        return discountMode;
    }

    public ArrayList getBenefitList() {
        return benefitList;
    }

    public boolean isPublicPlan() {
        return getDiscountMode() == DiscountMode.GONGSI;
    }

    public void setDiscountType(DiscountDetail type) {
        discountType = type;
    }

    public int getRentalPeriod() {
        return rentalPeriod;
    }

    public PlanDetail getPlanOption() {
        return planOption;
    }

    /**
     * Uses getSubsidy without excluding 18, so the raw value 18 is seen here.
     */
    public boolean isAgeRestricted() {
        return getSubsidy(isPublicPlan(), false) == 18;
    }

    public void setDiscountAmount(int amount) {
        discountAmount = amount;
    }

    // Trims the entered payment amounts so that they fit within the amount the fee calculator allows.
    public void rebalanceAmounts() {
        // The rental resell, postpone and subscript types change which amounts survive; the flags
        // are read before any field is cleared.
        boolean rental = rentalMode;
        boolean resell = rental && getSubscriptionType() == ChangeType.TYPE_RESELL;
        boolean postpone = rentalMode && getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT;
        boolean subscript = rentalMode && getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT;
        // The entered amounts are saved and the fields zeroed first, so the calculator built from
        // this object below sees no entered amount when it computes the limit.
        int point = pointAmount;
        int other = otherAmount;
        int card = cardAmount;
        int rentalValue = rentalAmount;
        int exemption = exemptionAmount;
        int cash = cashAmount;
        int data = dataUsage.getAmount();
        pointAmount = 0;
        otherAmount = 0;
        cardAmount = 0;
        rentalAmount = 0;
        exemptionAmount = 0;
        cashAmount = 0;
        int limit = new FeeCalculator(carrier, getDiscountMode(), this).calculate();
        // Data usage counts toward the total only for a rental resell.
        int total = point + other + card + rentalValue + exemption + cash;
        if (resell) {
            total += data;
        }
        // A data amount below the counter's threshold is dropped, whatever the limit.
        if (getDataUsageAmount() < dataUsage.getThreshold()) {
            data = 0;
        }
        int keptPoint = 0;
        // Postpone and subscript rentals keep only the cash: the points stay at 0 because
        // keptPoint is never set on that path.
        if (!postpone && !subscript) {
            // Over the limit with no payment type, the card amount goes first, then the points,
            // then the data, each only while what remains still exceeds the limit. Other and cash
            // are always dropped, and rental and exemption only if the total is still over. For
            // example, with limit 100000, card 50000, point 30000 and rental 40000, the total of
            // 120000 is over; dropping the card leaves 70000, so points and rental stay.
            if (limit < total && !hasPaymentType()) {
                int remaining = total - other - cash;
                if (limit < remaining) {
                    remaining -= card;
                    card = 0;
                }
                if (limit < remaining) {
                    remaining -= point;
                    point = 0;
                }
                if (remaining > limit) {
                    remaining -= data;
                    data = 0;
                }
                keptPoint = point;
                other = 0;
                if (limit < remaining) {
                    rentalValue = 0;
                    exemption = 0;
                }
                cash = 0;
            } else {
                // Within the limit, or with a payment type chosen, every amount is kept; the
                // getter of the chosen payment type caps its own amount later.
                keptPoint = point;
            }
        } else {
            other = 0;
            card = 0;
            rentalValue = 0;
            exemption = 0;
            data = 0;
        }
        pointAmount = keptPoint;
        otherAmount = other;
        cardAmount = card;
        // A zero amount resets the options to a new empty list.
        setRentalAmount(rentalValue, rentalValue == 0 ? null : rentalOptions);
        setExemption(exemption, exemption != 0 ? exemptionOptions : null);
        cashAmount = cash;
        dataUsage.setAmount(data);
    }

    public List getSelectionOptions() {
        return selectionOptions;
    }

    public String getDeviceModelCode() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getKey();
    }

    public boolean isBundleDiscount() {
        return supportsBundle(planDescription);
    }

    public void setPlanName(String name) {
        planName = name;
    }

    /**
     * With a container the points belong to one member: this line gets them only when the
     * container's TV member index equals its own member index, and 0 otherwise.
     */
    public int getPendingPoints() {
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            if (((ProductContainer) contract).getTvMemberIndex() == productDetail.getMemberIndex()) {
                return ((ProductContainer) productDetail).getTvPoints();
            }
            return 0;
        }
        return pendingPoints;
    }

    public int getPlanPrice() {
        return planPrice;
    }

    /**
     * Returns the discount of the last benefit whose name contains one of the names, not a sum,
     * and 0 when none matches. A plan with a benefit list is needed, because the list is read
     * without a null check.
     */
    public int getMatchedPrice(boolean withVat, String... names) {
        int price = 0;
        for (String name : names) {
            for (int i = 0; i < getBenefits().size(); i++) {
                AddonItem item = (AddonItem) getBenefits().get(i);
                if (item.getName().contains(name)) {
                    price = item.getDiscount(withVat);
                }
            }
        }
        return price;
    }

    public boolean supportsBundle(String name) {
        CartItem plan = this.planDetail;
        return plan != null && plan.supportsBundle(carrier, name);
    }

    public void setPlanDescription(String description) {
        planDescription = description;
    }

    /**
     * With a container linked, the title is fixed by carrier: "TV플러스" for SKT and "TV결합"
     * otherwise.
     */
    public String getPendingTitle() {
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            return carrier == Carrier.SKT ? "TV플러스" : "TV결합";
        }
        return pendingTitle;
    }

    public String getDeviceCapacity() {
        PlanItem2 info = this.planInfo;
        return info == null ? "" : info.getSubtitle();
    }

    public int getSmsUsageAmount() {
        return smsUsage.getAmount();
    }

    /**
     * True for every carrier except Carrier.LG, and for LG only with LG_SIX_PLAN.
     */
    public boolean isNewPriceModel() {
        return carrier != Carrier.LG || planType == PlanType.LG_SIX_PLAN;
    }

    /**
     * In rental mode with subscription info, the months are stored in the subscription and
     * baseAmount is left unchanged.
     */
    public void setBaseAmount(int amount) {
        if (rentalMode) {
            ProductInfo info = subscriptionInfo;
            if (info != null) {
                info.setMonths(amount);
                return;
            }
        }
        baseAmount = amount;
    }

    public int getPendingAmount() {
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            return ((ProductContainer) contract).getTvAmount();
        }
        return pendingAmount;
    }

    public ArrayList getExemptionOptions() {
        return exemptionOptions;
    }

    public UsageCounter getSmsUsage() {
        return smsUsage;
    }

    /**
     * Matches "YO" case-insensitively, together with any of the digits 3, 4 or 7 anywhere in the
     * bundle description.
     */
    public boolean isYoPlan() {
        return !StringUtils.isEmpty(planDescription) && planDescription.toUpperCase().contains("YO")
                && (planDescription.contains("3") || planDescription.contains("4") || planDescription.contains("7"));
    }

    public void setPrimaryLabel(String label) {
        this.primaryLabel = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPendingLabel() {
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            return carrier == Carrier.SKT ? "TV플러스" : "TV결합";
        }
        return pendingLabel;
    }

    public int getExemptionAmount() {
        if (rentalMode && (ChangeType.isRentalType(getSubscriptionType()) || getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION)
                || getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }
        return exemptionAmount;
    }

    public String getSmsUsageUnit() {
        return smsUsage.getUnit();
    }

    /**
     * True if any booster has a positive count.
     */
    public boolean hasDataBooster() {
        ItemRate[] boosters = this.dataBoosters;
        if (boosters != null) {
            for (ItemRate booster : boosters) {
                if (booster.getCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setSecondaryLabel(String label) {
        this.secondaryLabel = label;
    }

    public String getVoiceUsageName() {
        return voiceUsage.getName();
    }

    public String getDataText() {
        CartItem plan = this.planDetail;
        return plan == null ? "0 MB" : plan.getDataText();
    }

    public String getSmsUsageText() {
        return smsUsage.getText();
    }

    /**
     * A non-null benefit list is needed, because iterating over null throws.
     */
    public boolean hasLifetimePromotion() {
        for (AddonItem item : (ArrayList<AddonItem>) getBenefits()) {
            if (item.getName().contains("평생할인") && item.getName().contains("프로모션")) {
                return true;
            }
        }
        return false;
    }

    public void setChangeType(JoinType type) {
        changeType = type;
    }

    public int getVoiceUsageCount() {
        return voiceUsage.getCount();
    }

    public String getDataText(Calendar calendar) {
        CartItem plan = this.planDetail;
        return plan == null ? "0 MB" : plan.formatDataRemain(calendar);
    }

    public Carrier getSecondCarrier() {
        return secondCarrier;
    }

    /**
     * Stores a copy of each entry; a null array throws.
     */
    public void setDataBoosters(ItemRate[] boosters) {
        this.dataBoosters = new ItemRate[boosters.length];
        for (int i = 0; i < this.dataBoosters.length; i++) {
            this.dataBoosters[i] = new ItemRate(boosters[i]);
        }
    }

    public UsageCounter getVoiceUsage() {
        return voiceUsage;
    }

    public String getCountText() {
        CartItem plan = this.planDetail;
        return plan == null ? "0 건" : plan.getSmsText();
    }

    public DetailInfo getPlanConfig() {
        return planConfig;
    }

    public boolean isNotPurchased() {
        return !StringUtils.isEmpty(getDeviceName()) && getDeviceName().contains("미구매");
    }

    public void setOptionAddon(AddonPlan plan) {
        optionAddon = plan == null ? new AddonPlan() : plan;
    }

    public String getVoiceUsageUnit() {
        return voiceUsage.getUnit();
    }

    public String getCountText(Calendar calendar) {
        CartItem plan = this.planDetail;
        return plan == null ? "0 건" : plan.formatSmsRemain(calendar);
    }

    public Carrier getCarrier() {
        return carrier;
    }

    /**
     * Reads the discountMode field, not getDiscountMode, so in rental mode the subscription's mode
     * is not consulted.
     */
    public boolean hasActiveBenefit(String name) {
        if (getBenefits() != null) {
            for (AddonItem item : (ArrayList<AddonItem>) getBenefits()) {
                if (item.getName().contains(name) && item.getAmount() > 0 && item.appliesTo(discountMode.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOptionAddonName(String name) {
        optionAddon.setName(name);
    }

    public String getVoiceUsageText() {
        return voiceUsage.getText();
    }

    public String getMinuteText() {
        CartItem plan = this.planDetail;
        return plan == null ? "0 분" : plan.getMinutesText();
    }

    /**
     * Sums the counts of every booster, whether or not it has an item.
     */
    public int getBoosterTotal() {
        ItemRate[] boosters = this.dataBoosters;
        if (boosters == null) {
            return 0;
        }
        int total = 0;
        for (ItemRate booster : boosters) {
            total += booster.getCount();
        }
        return total;
    }

    public boolean isAddonActive() {
        AddonPlan plan = this.addon;
        return plan != null && plan.isActive();
    }

    public void setProductDetail(ProductContract contract) {
        productDetail = contract;
    }

    public ServiceType getServiceType() {
        CartItem plan = this.planDetail;
        return plan == null ? ServiceType.NONE : plan.getServiceType();
    }

    public String getMinuteText(Calendar calendar) {
        CartItem plan = this.planDetail;
        return plan == null ? "0 분" : plan.formatMinutesRemain(calendar);
    }

    /**
     * Adds count × price (when usePrice is set) or count × base price for each booster that has an
     * item and a positive count.
     */
    public int buildBoosterAmount(boolean usePrice) {
        ItemRate[] boosters = this.dataBoosters;
        if (boosters == null) {
            return 0;
        }
        int total = 0;
        for (ItemRate booster : boosters) {
            if (booster.getItem() != null && booster.getCount() > 0) {
                ItemDetail item = booster.getItem();
                total += (usePrice ? item.getPrice() : item.getBasePrice()) * booster.getCount();
            }
        }
        return total;
    }

    public boolean isRentalMode() {
        return rentalMode;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getDataUsageName() {
        return dataUsage.getName();
    }

    /**
     * Public subsidy with the value 18 excluded.
     */
    public int getAppliedSubsidy() {
        return getSubsidy(isPublicPlan(), true);
    }

    /**
     * For KT, joins the labels of boosters with a non-zero count, separated by "/". The result is
     * prefixed with a fixed ItemDetail name unless it is exactly one of the two special labels
     * tested below. LG always gets one fixed label, and other carriers get "".
     */
    public String buildBoosterLabel() {
        Carrier current = this.carrier;
        if (current == Carrier.KT) {
            StringBuilder builder = new StringBuilder();
            ItemRate[] boosters = this.dataBoosters;
            if (boosters != null) {
                for (ItemRate booster : boosters) {
                    if (booster.getCount() != 0) {
                        ItemDetail item = booster.getItem();
                        String prefix = null;
                        String label;
                        if (item != null) {
                            label = booster.getItem().getLabel();
                        } else {
                            label = null;
                        }
                        if (booster.getItem() != null) {
                            prefix = booster.getItem().getName(true);
                        }
                        // A label other than the two special ones is expected to start with the
                        // item's name plus one separator character, which are cut off; a label
                        // shorter than that would throw.
                        if (label != null && prefix != null && !label.contains(ItemDetail.BORAM120.getName(true))
                                && !label.contains(ItemDetail.BORAM85N.getName(true))) {
                            label = label.substring(prefix.length() + 1);
                        }
                        // Each label is compared with everything built so far, so only a repeat of
                        // the first label, while it is still the whole text, is skipped.
                        if (!builder.toString().equals(label)) {
                            if (builder.length() > 0) {
                                builder.append("/");
                            }
                            builder.append(label);
                        }
                    }
                }
            }
            String text = builder.toString();
            ItemDetail boram = ItemDetail.BORAM120;
            // Text that is exactly one of the two special labels is returned as is; empty text
            // yields two fixed item names joined by "/".
            if (!text.equals(boram.getLabel()) && !builder.toString().equals(ItemDetail.BORAM85N.getLabel())) {
                if (builder.length() > 0) {
                    return ItemDetail.KYOWON85V3.getName(true) + " " + builder;
                }
                return ItemDetail.KYOWON85V3.getName(true) + "/" + boram.getName(true);
            }
            return builder.toString();
        }
        if (current == Carrier.LG) {
            return ItemDetail.DAEMYEONG.getLabel();
        }
        return "";
    }

    /**
     * False in CHOICE mode; otherwise true only for the carrier's basic plan type (SKT, KT or LG).
     */
    public boolean isBasicPlanSelected() {
        if (isChoice()) {
            return false;
        }
        Carrier current = this.carrier;
        if (current == Carrier.SKT) {
            return getPlanType() == PlanType.SK_PREMIUM_PASS_NONE;
        }
        if (current == Carrier.KT) {
            return getPlanType() == PlanType.KT_BASIC_COURSE;
        }
        return current == Carrier.LG && getPlanType() == PlanType.LG_BASIC_PLAN;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Zero in the rental cases of the other payment getters. With a device set, the amount is
     * capped at what the calculator leaves after every other payment (with data passed as 0),
     * except for a rental resell.
     */
    public int getDataUsageAmount() {
        if (rentalMode && (ChangeType.isRentalType(getSubscriptionType()) || getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION)
                || getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            return 0;
        }
        if (planInfo != null) {
            FeeCalculator calculator = new FeeCalculator(carrier, subscriptionInfo, getDiscountMode(), getInstallmentMonths(), getPlanPrice(),
                    getAppliedSubsidy(), cashAmount, pointAmount, otherAmount, getCardAmount(), rentalAmount, exemptionAmount, 0, true,
                    storageCashAmount, true);
            if (dataUsage.getAmount() > calculator.calculate() && getSubscriptionType() != ChangeType.TYPE_RESELL) {
                return calculator.calculate();
            }
        }
        return dataUsage.getAmount();
    }

    // 18 marks a subsidy that is skipped when the sentinel is excluded.
    public int getSubsidy(boolean applied, boolean excludeSentinel) {
        // Returns monthlyPrice only with a plan, a device and applied set, and only when
        // excludeSentinel is off or the value is not 18. A rental of type TYPE_RENTAL_NONE returns
        // 0.
        int subsidy = monthlyPrice;
        if (planDetail != null && this.planInfo != null && applied && (!excludeSentinel || subsidy != 18)) {
            if (rentalMode && getSubscriptionType() == ChangeType.TYPE_RENTAL_NONE) {
                return 0;
            }
            return subsidy;
        }
        return 0;
    }

    /**
     * Adds the calculator's fee total to calculateDiscountWithFlag, plus the subscription fee in
     * rental mode when includeFee is set. The sum is clamped at 0 and floored to ten.
     */
    public int calculateRoundedPrice(boolean includeFee, boolean withVat, boolean flag) {
        int total = getFeeTotal() + calculateDiscountWithFlag(withVat, flag);
        if (includeFee && isRentalMode()) {
            ProductInfo info = subscriptionInfo;
            if (info != null) {
                total += info.getFee();
            }
        }
        if (total < 0) {
            total = 0;
        }
        // total / 10 is integer division, so 45678 becomes 45670.
        return total != 0 ? (int) (Math.floor(total / 10) * 10.0) : 0;
    }

    public boolean isPlanReduced() {
        CartItem plan = this.planDetail;
        return plan == null || plan.isReduced();
    }

    public void setOtherAmount(int amount) {
        otherAmount = amount;
    }

    public UsageCounter getDataUsage() {
        return dataUsage;
    }

    public String getPlanDetailNote() {
        CartItem plan = this.planDetail;
        return plan == null ? "" : plan.getNote();
    }

    /**
     * Monthly total for calendar. It adds the fee total (date-adjusted for SKT, or for Hello on
     * KT), the date-adjusted net plan amount less early boosters, and the rental fee when asked.
     * The total is clamped at 0 and floored to ten, and the net part, floored to ten, is also
     * stored into monthlyDiscount.
     */
    public int calculateTotalPrice(boolean includeFee, boolean withVat, Calendar calendar) {
        int feeTotal = getFeeTotal();
        Carrier current = this.carrier;
        int adjusted = current == Carrier.SKT || current == Carrier.Hello && secondCarrier == Carrier.KT
                ? (int) StringUtils.adjustByDate(feeTotal, false, calendar) : feeTotal;
        ItemRate[] boosters = this.dataBoosters;
        boolean hasEarly = false;
        if (boosters != null) {
            for (ItemRate booster : boosters) {
                if (booster.getCount() > 0 && booster.getTiming() == TimingType.EARLY) {
                    hasEarly = true;
                    break;
                }
            }
        }
        // Boosters are excluded here (includeBoosters is false), and only the EARLY-timed ones are
        // taken off below.
        int net = (int) StringUtils.adjustByDate(calculateNetAmount(withVat, true, true, true, true, true, false, true, true), false, calendar);
        if (hasEarly) {
            for (ItemRate booster : this.dataBoosters) {
                if (booster.getItem() != null && booster.getCount() > 0 && booster.getTiming() == TimingType.EARLY) {
                    net -= booster.getItem().getPrice() * booster.getCount();
                }
            }
        }
        monthlyDiscount = (int) (Math.floor(net / 10.0) * 10.0);
        ProductInfo info;
        int fee;
        if (includeFee && isRentalMode() && (info = subscriptionInfo) != null) {
            fee = (int) StringUtils.adjustByDate(info.getFee(), false, calendar);
        } else {
            fee = 0;
        }
        int total = adjusted + net + fee;
        if (total < 0) {
            total = 0;
        }
        return total != 0 ? (int) (Math.floor(total / 10.0) * 10.0) : 0;
    }

    /**
     * && binds tighter than ||, so "한가족" counts only for SKB or SKT, while "무료" counts for any
     * carrier.
     */
    public boolean isFamilyOrFree(String name) {
        Carrier current = this.carrier;
        return (current == Carrier.SKB || current == Carrier.SKT) && name.contains("한가족") || name.contains("무료");
    }

    public void setPointAmount(int amount) {
        pointAmount = amount;
    }

    public int getDataUsageCount() {
        return dataUsage.getCount();
    }

    /**
     * A linked contract makes the bundle discount a fixed price, whatever discountType holds.
     */
    public DiscountDetail getDiscountType() {
        if (productDetail != null) {
            return DiscountDetail.PRICE;
        }
        return discountType;
    }

    /**
     * Subscription monthly amount times the installment months; 0 without subscription info.
     */
    public int getUnitTotal() {
        return getSubscriptionMonthlyAmount() * getInstallmentMonths();
    }

    /**
     * True only when a YouthContract lists this line's member index among its youth members.
     */
    public boolean isYouthDiscount() {
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof YouthContract) {
            return ((YouthContract) contract).getYouthMembers().contains(productDetail.getMemberIndex());
        }
        return false;
    }

    /**
     * A null options list becomes a new empty list.
     */
    public void setRentalAmount(int amount, ArrayList options) {
        rentalAmount = amount;
        if (options == null) {
            rentalOptions = new ArrayList<>();
        } else {
            rentalOptions = options;
        }
    }

    public int getDataUsagePrice() {
        return dataUsage.getPrice();
    }

    /**
     * Monthly bundle discount, rounded to ten won. A linked contract supplies this member's amount
     * directly. Otherwise a PERCENT bundle applies discountAmount to the base fee left after the
     * carrier's deductions, a PRICE bundle takes a fixed or table amount capped at the base fee,
     * and SKT then adds the pending TV points. Returns 0 without a plan or a description.
     */
    public int calculateBundleDiscount(boolean withVat) {
        CartItem plan = this.planDetail;
        int discount = 0;
        if (plan != null && planDescription != null) {
            ProductContract contract = productDetail;
            long rounded;
            if (contract != null) {
                int amount = contract.getDiscount(contract.getMemberIndex());
                // VAT adds a tenth before rounding, so 5000 becomes 5500.
                rounded = Math.round((withVat ? amount + amount / 10 : amount) / 10.0);
            } else {
                int baseFee = plan.getBaseFee();
                int amount;
                if (discountType == DiscountDetail.PERCENT) {
                    // The choice discount read here is subtracted only on the KT path. SKT and LG
                    // replace it with the welfare discount for "차상위" and "기초생활" categories and
                    // otherwise deduct nothing.
                    int deduction = getChoiceDiscount(false);
                    Carrier current = this.carrier;
                    Carrier skt = Carrier.SKT;
                    if (current == skt) {
                        if (planCategory.contains("차상위") || planCategory.contains("기초생활")) {
                            deduction = calculateDiscount(false);
                            baseFee -= deduction;
                        }
                    } else if (current == Carrier.KT) {
                        // KT premium single bundle: 25% of the fee (the base fee for a second
                        // line, else the original fee), where a fee ending in 900 is raised by 100
                        // and the plan's deduction is taken off. It is returned at once, without
                        // pending points, and is 0 unless the plan supports the bundle and
                        // getDiscountAmount is positive. For example, 69900 becomes 70000, 25%
                        // gives 17500, and with VAT 19250.
                        if (planDescription.contains("프리미엄") && planDescription.contains("싱글결합")) {
                            if (this.planDetail.supportsBundle(this.carrier, planDescription) && getDiscountAmount() > 0) {
                                int fee;
                                if (this.planDetail.isSecondLine()) {
                                    fee = this.planDetail.getBaseFee();
                                } else {
                                    fee = this.planDetail.getOriginalFee();
                                }
                                if (fee % 1000 == 900) {
                                    fee += 100;
                                }
                                int planDeduction = this.planDetail.getDeduction();
                                int single = (int) ((planDeduction > 0 ? fee - planDeduction : fee) * 0.25F);
                                discount = (int) (Math.round((withVat ? single + single / 10 : single) / 10.0F) * 10.0F);
                            }
                            return discount;
                        }
                        int welfare;
                        // Other KT bundles take "Y군인" benefits off. "차상위" and "기초생활" categories
                        // also take off the welfare discount, which calculateDiscount computes for
                        // them from the base fee without calling back here.
                        if (!planCategory.contains("차상위") && !planCategory.contains("기초생활")) {
                            welfare = calculateMatchingDiscount(false, false, "Y군인");
                        } else {
                            baseFee -= calculateMatchingDiscount(false, false, "Y군인");
                            welfare = calculateDiscount(false);
                        }
                        baseFee -= welfare;
                        baseFee -= deduction;
                    } else if (current == Carrier.LG
                            && (planCategory.contains("차상위") || planCategory.contains("기초생활"))) {
                        deduction = calculateDiscount(false);
                        baseFee -= deduction;
                    }
                    // SKT adjusts the percent through DiscountCalculator.adjustRate by network and
                    // reduced flag, and a negative remaining fee counts as 0. For example, 30
                    // percent of 50000 gives 15000.
                    int percent = getDiscountAmount();
                    int adjustedPercent = this.carrier == skt
                            ? DiscountCalculator.adjustRate(planDescription, this.planDetail.getNetwork(), this.planDetail.isReduced(), percent)
                            : percent;
                    amount = Math.max(0, baseFee) * adjustedPercent / 100;
                } else {
                    Carrier current = this.carrier;
                    int fixed;
                    // SKT takes no fixed discount unless the plan supports the bundle named in the
                    // description.
                    if (current == Carrier.SKT && !this.planDetail.supportsBundle(current, planDescription)) {
                        fixed = 0;
                    } else {
                        fixed = getDiscountAmount();
                    }
                    Carrier selectedCarrier = this.carrier;
                    if (selectedCarrier == Carrier.KT) {
                        // KT descriptions containing "뭉치면", "올레" and "2" use the BUNDLE rate
                        // table, with a flag for a plan released after a fixed cutoff; plans that
                        // do not support the bundle get 0.
                        if (planDescription.contains("뭉치면") && planDescription.contains("올레") && planDescription.contains("2")) {
                            if (this.planDetail.supportsBundle(this.carrier, planDescription)) {
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar release = Calendar.getInstance();
                                // A release date that fails to parse leaves release at the current
                                // time.
                                try {
                                    release.setTime(format.parse(this.planDetail.getReleaseDate()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Calendar cutoff = Calendar.getInstance();
                                // Calendar.set takes a zero-based month, and the cutoff keeps the
                                // current time of day.
                                cutoff.set(2024, 7, 19);
                                boolean after = release.after(cutoff);
                                discount = BundleRateTable.calculate(BundleRateTable.BUNDLE, baseFee, this.planDetail.getNetwork(),
                                        this.planDetail.isReduced(), after);
                            }
                        } else if ((planDescription.contains("가족") || planDescription.contains("친구")
                                || planDescription.contains("Y끼리")) && planDescription.contains("무선")) {
                            // Wireless family, friend or "Y끼리" bundles use the FAMILY table.
                            discount = BundleRateTable.calculate(BundleRateTable.FAMILY, baseFee, this.planDetail.getNetwork(),
                                    this.planDetail.isReduced(), false);
                        } else {
                            discount = fixed;
                        }
                    } else if (selectedCarrier == Carrier.LG) {
                        // For LG, "한방" YO bundles with internet and/or TV take their amount from
                        // ProductFilter by type, reduced for a reduced plan or a second line;
                        // other supported bundles take the fixed amount. Descriptions naming
                        // "3천원", "4천원" or "7천원" add 3000, 4000 or 7000, and only the first match
                        // counts.
                        if (this.planDetail.supportsBundle(selectedCarrier, planDescription) && !StringUtils.isEmpty(planDescription)) {
                            if (planDescription.contains("한방") && planDescription.toUpperCase().contains("YO")
                                    && (planDescription.contains("인터넷") || planDescription.contains("TV"))) {
                                if (planDescription.contains("인터넷") && planDescription.contains("TV")) {
                                    String type = ProductFilter.INTERNET_TV;
                                    boolean reduced = this.planDetail.isReduced() || this.planDetail.isSecondLine();
                                    discount = ProductFilter.getDiscount(type, reduced, baseFee);
                                } else if (planDescription.contains("인터넷")) {
                                    String type = ProductFilter.INTERNET;
                                    boolean reduced = this.planDetail.isReduced() || this.planDetail.isSecondLine();
                                    discount = ProductFilter.getDiscount(type, reduced, baseFee);
                                } else {
                                    String type = ProductFilter.TV;
                                    boolean reduced = this.planDetail.isReduced() || this.planDetail.isSecondLine();
                                    discount = ProductFilter.getDiscount(type, reduced, baseFee);
                                }
                            } else {
                                discount = fixed;
                            }
                            if (this.planDetail.supportsBundle(this.carrier, planDescription)) {
                                if (planDescription.contains("3천원")) {
                                    discount += 3000;
                                } else if (planDescription.contains("4천원")) {
                                    discount += 4000;
                                } else if (planDescription.contains("7천원")) {
                                    discount += 7000;
                                }
                            }
                        }
                    } else {
                        discount = fixed;
                    }
                    // The fixed or table discount is capped at the base fee.
                    amount = Math.min(discount, baseFee);
                }
                // Reads the pendingPoints field, not getPendingPoints, so points held by a
                // container are not added here; with a contract linked this path is not reached.
                if (this.carrier == Carrier.SKT) {
                    int points = this.pendingPoints;
                    if (points > 0) {
                        amount += points;
                    }
                }
                rounded = Math.round((withVat ? amount + amount / 10 : amount) / 10.0);
            }
            return (int) (rounded * 10.0);
        }
        return 0;
    }

    /**
     * Every part of the net amount is included.
     */
    public int calculateTotalDiscount(boolean withVat) {
        return calculateNetAmount(withVat, true, true, true, true, true, true, true, true);
    }

    public boolean hasUsimDiscount() {
        for (AddonItem item : (ArrayList<AddonItem>) getBenefits()) {
            if (item.getName().contains("USIM") && item.getName().contains("할인")) {
                return true;
            }
        }
        return false;
    }

    public void setCashAmount(int amount) {
        cashAmount = amount;
    }

    public String getDataUsageUnit() {
        return dataUsage.getUnit();
    }

    public String getPlanName() {
        return planName;
    }

    public int calculateDiscountWithFlag(boolean withVat, boolean flag) {
        // Every part is included, and flag is passed through unchanged.
        return calculateNetAmount(withVat, true, true, true, true, true, true, flag, true);
    }

    /**
     * Clears the local points and title, and the container's points when one is linked.
     */
    public void resetPendingPoints() {
        pendingPoints = 0;
        pendingTitle = "";
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            ((ProductContainer) contract).setTvPoints(0);
        }
    }

    /**
     * Without a plan the list is dropped.
     */
    public void setBenefits(ArrayList benefits) {
        CartItem plan = this.planDetail;
        if (plan != null) {
            plan.addons = benefits;
        }
    }

    public String getDataUsageText() {
        return dataUsage.getText();
    }

    public String getDiscountDescription() {
        return buildDiscountText(true);
    }

    /**
     * Monthly net amount: the plan fee less the contract discount and, optionally, the choice
     * discount, then less the bundle, welfare and benefit discounts as requested. A plan whose
     * original fee differs from its base fee keeps at least the difference plus a tenth. The
     * rental period is added, the voice count subtracted, and the result floored to ten and
     * clamped at 0. Booster prices come off after the clamp, so the result can go negative.
     */
    public int calculateNetAmount(boolean withVat, boolean includeChoice, boolean includeVoice, boolean includeBundle, boolean includeWelfare,
            boolean includeBenefits, boolean includeBoosters, boolean flag, boolean includeRental) {
        int contract = getContractDiscount(withVat);
        int deduction = includeChoice ? contract + getChoiceDiscount(withVat) : contract;
        CartItem plan = this.planDetail;
        int remaining = (plan == null ? 0 : plan.getFee(withVat)) - deduction;
        int voice = includeVoice ? getVoiceUsageCount() : 0;
        int bundle = includeBundle ? calculateBundleDiscount(withVat) : 0;
        int welfare = includeWelfare ? calculateDiscount(withVat) : 0;
        int rental = includeRental ? getRentalPeriod() : 0;
        int benefits = includeBenefits ? calculateBenefitDiscount(withVat) : 0;
        ItemRate[] boosters;
        int boosterTotal;
        if (includeBoosters && (boosters = this.dataBoosters) != null) {
            boosterTotal = 0;
            for (ItemRate booster : boosters) {
                if (booster.getItem() != null && booster.getCount() > 0) {
                    boosterTotal += booster.getItem().getPrice() * booster.getCount();
                }
            }
        } else {
            boosterTotal = 0;
        }
        int net = remaining - bundle - welfare - benefits;
        CartItem current = this.planDetail;
        if (current != null && current.getOriginalFee() != this.planDetail.getBaseFee()) {
            int difference = this.planDetail.getOriginalFee() - this.planDetail.getBaseFee();
            // For example, with original fee 60000 and base fee 55000, the net amount is at least
            // 5000 + 500 = 5500.
            net = Math.max(net, difference + difference / 10);
        }
        // (net + rental − voice) / 10 is integer division, truncating toward zero before the
        // floor, so 35757 gives 35750.
        int max = Math.max(0, (int) (Math.floor((net + rental - voice) / 10) * 10.0));
        return boosterTotal > 0 ? max - boosterTotal : max;
    }

    /**
     * Clears the local amount and label; a linked container loses its amount and has its TV flag
     * turned off.
     */
    public void resetPendingAmount() {
        pendingAmount = 0;
        pendingLabel = "";
        ProductContract contract = productDetail;
        if (contract != null && contract instanceof ProductContainer) {
            ((ProductContainer) contract).setTvAmount(0);
            ((ProductContainer) productDetail).setTvEnabled(false);
        }
    }

    public void setAddonChecked(boolean checked) {
        addon.setChecked(checked);
    }

    public String getAddonLabel() {
        AddonPlan plan = this.addon;
        return plan == null ? "" : plan.getLabel();
    }

    /**
     * Returns the bundle description, and when detailed is set appends the member role or rate,
     * the pending TV title and the youth suffix. Without detailed, the description is returned
     * alone.
     */
    public String buildDiscountText(boolean detailed) {
        StringBuilder builder = new StringBuilder(planDescription);
        if (detailed) {
            boolean onFamily = planDescription.contains("온가족할인");
            if (!onFamily && !planDescription.contains("구 가족")) {
                if (productDetail != null) {
                    // GAMUSA bundles append "-" with the designated or equal split and the member,
                    // plus the extension years when the extension covers this member. Other
                    // non-simple types get the kind and the member in parentheses.
                    DiscountMessages type = DiscountMessages.fromName(planDescription);
                    DiscountMessages gamusa = DiscountMessages.TYPE_GAMUSA_MOBILE;
                    String equal = "균등할인";
                    String representative = "대표";
                    if (type == gamusa) {
                        builder.append("-");
                        if (productDetail.getContractType() == ContractType.CHOICE) {
                            builder.append("지정할인(");
                            builder.append(productDetail.getMemberIndex() == 0 ? "대표" : "가족" + productDetail.getMemberIndex());
                            builder.append(")");
                        } else {
                            builder.append("균등할인");
                        }
                        ProductContract contract = productDetail;
                        if (contract instanceof ExtendedPlan && ((ExtendedPlan) contract).getExtensionPeriod() != ExtendedPlan.ExtensionPeriod.NONE
                                && (((ExtendedPlan) productDetail).isAllMembers()
                                || ((ExtendedPlan) productDetail).getTargetMember() == productDetail.getMemberIndex())) {
                            builder.append("/");
                            builder.append(((ExtendedPlan) productDetail).getExtensionPeriod().getYears() + "년 이상 추가할인-");
                            if (((ExtendedPlan) productDetail).getTargetMember() == productDetail.getMemberIndex()) {
                                builder.append("지정할인(");
                                builder.append(productDetail.getMemberIndex() != 0 ? "가족" + productDetail.getMemberIndex() : representative);
                                builder.append(")");
                            } else {
                                builder.append("균등할인");
                            }
                        }
                    } else if (type != DiscountMessages.TYPE_SIMPLE) {
                        builder.append("(");
                        boolean premiumBase = false;
                        ProductContract contract = productDetail;
                        if (contract instanceof ProductContainer && contract.isPremium() && ((ProductContainer) productDetail).isPremiumBase()) {
                            premiumBase = true;
                        }
                        if (productDetail.getContractType() == ContractType.CHOICE) {
                            builder.append("지정할인");
                        } else if (premiumBase) {
                            builder.append("프리미엄");
                        } else if (productDetail.getContractType() == ContractType.SHARE) {
                            builder.append("나눔할인");
                        } else if (productDetail.isContribution()) {
                            builder.append("기여도할인");
                        } else if (productDetail.getContractType() == ContractType.FLAT_RATE && !DiscountMessages.isSimple(productDetail.getCode())) {
                            builder.append("정액할인");
                        } else if (!DiscountMessages.isSimple(productDetail.getCode())) {
                            builder.append(carrier == Carrier.KT ? "동일할인" : equal);
                        }
                        if (builder.length() > 0 && !DiscountMessages.isSimple(productDetail.getCode())) {
                            builder.append("-");
                        }
                        if (productDetail.getMemberIndex() == 0) {
                            builder.append(premiumBase ? "베이스" : representative);
                        } else {
                            builder.append("가족");
                            builder.append(productDetail.getMemberIndex());
                        }
                        builder.append(")");
                    }
                }
            } else {
                // "온가족할인" rates: "10년" gives 10%, "20년" 20%, "30년" with "미만" 30% (10% when
                // reduced), and "30년" alone 50% (30% when reduced); reduced "10년" and "20년" plans
                // give 0%, and none of these gives "". KT "구 가족" counts give 1인 10%, 2인 20%, 3인
                // 30%, 4인 40% and 5인 50%, and a 5G plan gives 15, 20, 25 and 30 for two to five
                // members. Other carriers get "".
                boolean familyDiscount = planDescription.contains("온가족할인");
                boolean reduced = false;
                String fifty = "50%";
                String twenty = "20%";
                String rate = "10%";
                if (familyDiscount) {
                    if (getPlanDetail() != null && getPlanDetail().isReduced()) {
                        reduced = true;
                    }
                    if (planDescription.contains("10년")) {
                        if (reduced) {
                            rate = "0%";
                        }
                    } else if (!planDescription.contains("20년")) {
                        if (planDescription.contains("30년")) {
                            if (planDescription.contains("미만")) {
                                if (!reduced) {
                                    rate = "30%";
                                }
                            } else {
                                if (reduced) {
                                    fifty = "30%";
                                }
                                rate = fifty;
                            }
                        } else {
                            rate = "";
                        }
                    } else {
                        if (reduced) {
                            twenty = "0%";
                        }
                        rate = twenty;
                    }
                } else if (carrier != Carrier.KT || !planDescription.contains("구") || !planDescription.contains("가족")) {
                    rate = "";
                } else {
                    if (getPlanDetail() != null && getPlanDetail().getNetwork() == NetworkType.PHONE5G) {
                        reduced = true;
                    }
                    if (!planDescription.contains("1인")) {
                        if (planDescription.contains("2인")) {
                            if (reduced) {
                                twenty = "15%";
                            }
                            rate = twenty;
                        } else if (!planDescription.contains("3인")) {
                            if (planDescription.contains("4인")) {
                                rate = reduced ? "25%" : "40%";
                            } else if (planDescription.contains("5인")) {
                                if (reduced) {
                                    fifty = "30%";
                                }
                                rate = fifty;
                            } else {
                                rate = "";
                            }
                        } else {
                            if (!reduced) {
                                twenty = "30%";
                            }
                            rate = twenty;
                        }
                    }
                }
                builder.append(" ");
                builder.append(rate);
            }
            // The pending title is joined with "+" for SKT and "/" otherwise, and only when there
            // are positive points and a title the description does not already contain.
            if (getPendingPoints() > 0 && !StringUtils.isEmpty(getPendingTitle()) && !planDescription.contains(getPendingTitle())) {
                if (carrier == Carrier.SKT) {
                    builder.append("+");
                } else {
                    builder.append("/");
                }
                builder.append(getPendingTitle());
            }
            if (isYouthDiscount()) {
                builder.append("+청소년할인");
            }
        }
        return builder.toString();
    }

    public int getCardAmount() {
        return cardAmount;
    }

    public void resetVoiceUsage() {
        voiceUsage = new UsageCounter();
    }

    public void setSubscriptionInfo(ProductInfo info) {
        subscriptionInfo = info;
    }

    public AddonPlan getAddon() {
        return addon;
    }

    public FeeCalculator createFeeCalculator() {
        return new FeeCalculator(carrier, getDiscountMode(), this, true, true);
    }

    public String getFooterLabel() {
        return footerLabel;
    }

    public void resetDataUsage() {
        dataUsage = new UsageCounter();
    }

    public void setRentalMode(boolean rental) {
        rentalMode = rental;
    }

    public String getAddonOptionName() {
        AddonPlan plan = this.addon;
        return plan != null && plan.getOption() != null ? this.addon.getOption().getName() : null;
    }

    /**
     * In rental mode, the months come from the subscription; otherwise the result is 0 once a
     * payment type is chosen, and baseAmount if not.
     */
    public int getInstallmentMonths() {
        if (rentalMode) {
            ProductInfo info = subscriptionInfo;
            if (info != null) {
                return info.getMonths();
            }
        }
        if (hasPaymentType()) {
            return 0;
        }
        return baseAmount;
    }

    public String getTertiaryLabel() {
        return tertiaryLabel;
    }

    /**
     * Clears the welfare category together with its mode and rate.
     */
    public void resetCategory() {
        planCategory = "";
        priceMode = DiscountDetail.PRICE;
        discountRate = 0;
    }

    public void setBenefitList(ArrayList list) {
        this.benefitList = list;
    }

    public String getAddonOptionCode() {
        AddonPlan plan = this.addon;
        return plan != null && plan.getOption() != null ? this.addon.getOption().getCode() : null;
    }

    /**
     * A new calculator is built on every call.
     */
    public int getFeeTotal() {
        return createFeeCalculator().getTotal();
    }

    public String getQuaternaryLabel() {
        return quaternaryLabel;
    }

    /** The bundle (결합) chosen is dropped. */
    public void resetState() {
        // The linked container is dropped here, so the pending TV fields are cleared locally only
        // and the container is not reset.
        planName = "";
        planDescription = "";
        planNote = "";
        discountType = DiscountDetail.PRICE;
        discountAmount = 0;
        productDetail = null;
        pendingTitle = "";
        pendingPoints = 0;
        pendingLabel = "";
        pendingAmount = 0;
    }

    public void setPlanOption(PlanDetail option) {
        planOption = option;
    }

    public String getAddonName() {
        return addon.getName();
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    /**
     * SKT and KT PERCENT bundles replace the contract discount, so it is 0 here, except for the
     * premium single bundle. With a linked contract getDiscountType is PRICE, so the contract
     * discount applies.
     */
    public int getContractDiscount(boolean withVat) {
        Carrier current = this.carrier;
        boolean percentBundle = (current == Carrier.SKT || current == Carrier.KT) && getDiscountType() == DiscountDetail.PERCENT
                && !(planDescription.contains("프리미엄") && planDescription.contains("싱글결합"));
        CartItem plan = this.planDetail;
        if (plan != null && !percentBundle) {
            return plan.getContractDiscount(withVat, limitAmount);
        }
        return 0;
    }

    /**
     * KT and LG get one booster entry per catalogue item (forCarrier 1 for KT, 0 for LG); every
     * other carrier gets none.
     */
    public void initializeDataBoosters() {
        Carrier current = this.carrier;
        Carrier kt = Carrier.KT;
        if (current == kt || current == Carrier.LG) {
            ItemDetail[] items = ItemDetail.forCarrier(current == kt ? 1 : 0);
            this.dataBoosters = new ItemRate[items.length];
            for (int i = 0; i < this.dataBoosters.length; i++) {
                this.dataBoosters[i] = new ItemRate(items[i]);
            }
            return;
        }
        this.dataBoosters = null;
    }

    public void setSmsUsage(UsageCounter usage) {
        this.smsUsage = usage;
    }

    /**
     * The order here is the wire format the Parcel constructor reads, so any field added or moved
     * must change in both places. Booleans are written inverted, 1 for false, and decoded as == 0.
     * The members declared after planConfig are not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(carrier);
        parcel.writeSerializable(secondCarrier);
        parcel.writeSerializable(discountMode);
        parcel.writeInt(!rentalMode ? 1 : 0);
        parcel.writeParcelable(planDetail, flags);
        parcel.writeParcelable(planInfo, flags);
        parcel.writeParcelable(planOption, flags);
        parcel.writeParcelable(subscriptionInfo, flags);
        parcel.writeInt(planPrice);
        parcel.writeInt(monthlyPrice);
        parcel.writeSerializable(planType);
        parcel.writeSerializable(changeType);
        parcel.writeInt(baseAmount);
        parcel.writeSerializable(paymentType);
        parcel.writeInt(pointAmount);
        parcel.writeInt(otherAmount);
        parcel.writeInt(cardAmount);
        parcel.writeInt(rentalAmount);
        parcel.writeInt(exemptionAmount);
        // Both option lists are read back into lists of strings, so their elements must be
        // strings.
        parcel.writeStringList(rentalOptions);
        parcel.writeStringList(exemptionOptions);
        parcel.writeInt(cashAmount);
        parcel.writeInt(limitAmount);
        parcel.writeInt(discountBase);
        parcel.writeInt(!noUnlimitedData ? 1 : 0);
        parcel.writeString(planName);
        parcel.writeString(planDescription);
        parcel.writeString(planNote);
        parcel.writeSerializable(discountType);
        parcel.writeInt(discountAmount);
        parcel.writeParcelable(productDetail, flags);
        parcel.writeString(planCategory);
        parcel.writeSerializable(priceMode);
        parcel.writeInt(discountRate);
        parcel.writeParcelable(dataUsage, flags);
        parcel.writeParcelable(voiceUsage, flags);
        parcel.writeParcelable(smsUsage, flags);
        // The Parcel constructor reads this list back with UsageCounter.CREATOR, so every entry
        // must be a UsageCounter.
        parcel.writeTypedList(benefitList);
        parcel.writeString(extraInfo1);
        parcel.writeString(extraInfo2);
        parcel.writeInt(storageCashAmount);
        parcel.writeInt(extraFee);
        parcel.writeParcelableArray(dataBoosters, flags);
        parcel.writeString(primaryLabel);
        parcel.writeString(secondaryLabel);
        parcel.writeString(tertiaryLabel);
        parcel.writeString(quaternaryLabel);
        parcel.writeString(footerLabel);
        parcel.writeParcelable(addon, flags);
        parcel.writeParcelable(optionAddon, flags);
        // The Parcel constructor reads this list back with PlanOption.CREATOR.
        parcel.writeTypedList(selectedItems);
        parcel.writeInt(pendingPoints);
        parcel.writeInt(pendingAmount);
        parcel.writeString(pendingTitle);
        parcel.writeString(pendingLabel);
        parcel.writeInt(rentalPeriod);
        parcel.writeInt(monthlyDiscount);
        parcel.writeTypedList(selectionOptions);
        parcel.writeParcelable(planConfig, flags);
    }

    public String getAddonTitle() {
        return addon.getTitle();
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    /**
     * Returns 24 without a plan, whatever limitAmount holds.
     */
    public int getLimitAmount() {
        return planDetail == null ? 24 : limitAmount;
    }

    /**
     * Also leaves rental mode, so the discount mode and the months fall back to the local fields.
     */
    public void clearSubscription() {
        subscriptionInfo = null;
        rentalMode = false;
    }

    public void setSecondCarrier(Carrier carrier) {
        this.secondCarrier = carrier;
    }

    public int getAddonPrice(boolean withVat) {
        return addon.getPrice(withVat);
    }

    public JoinType getChangeType() {
        return changeType;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public void resetSmsUsage() {
        smsUsage = new UsageCounter();
    }

    public void setPlanConfig(DetailInfo config) {
        planConfig = config;
    }

    public DiscountDetail getPriceMode() {
        return priceMode;
    }

    public ItemRate[] getDataBoosters() {
        return dataBoosters;
    }

    public CartItem getPlanDetail() {
        return planDetail;
    }

    public void setNoUnlimitedData(boolean noUnlimitedData) {
        this.noUnlimitedData = noUnlimitedData;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    /**
     * The copy gets its own planDetail, subscriptionInfo, productDetail and booster entries. The
     * device, spec, usage counters, benefit list, add-ons, selected items and option lists are
     * shared with source, so changing one of them through either object shows in both. A null
     * source leaves the defaults.
     */
    public MobilePlan(MobilePlan source) {
        approved = false;
        hidden = false;
        selected = false;
        subscribed = false;
        discountMode = DiscountMode.GONGSI;
        changeType = JoinType.CHANGE;
        planType = PlanType.LG_SIX_PLAN;
        baseAmount = 24;
        paymentType = PaymentType.NONE;
        pointAmount = 0;
        otherAmount = 0;
        cardAmount = 0;
        rentalAmount = 0;
        rentalOptions = null;
        exemptionAmount = 0;
        exemptionOptions = null;
        cashAmount = 0;
        limitAmount = 24;
        discountBase = 24;
        noUnlimitedData = false;
        planName = "";
        planDescription = "";
        planNote = "";
        discountType = DiscountDetail.PRICE;
        discountAmount = 0;
        planCategory = "";
        priceMode = DiscountDetail.PRICE;
        discountRate = 0;
        dataUsage = new UsageCounter();
        voiceUsage = new UsageCounter();
        smsUsage = new UsageCounter();
        benefitList = new ArrayList<>();
        extraInfo1 = "";
        extraInfo2 = "";
        storageCashAmount = 0;
        extraFee = 0;
        this.dataBoosters = null;
        primaryLabel = "";
        secondaryLabel = "";
        tertiaryLabel = "";
        quaternaryLabel = "";
        footerLabel = "";
        addon = new AddonPlan();
        optionAddon = new AddonPlan();
        selectedItems = new ArrayList<>();
        pendingPoints = 0;
        pendingAmount = 0;
        pendingTitle = "";
        pendingLabel = "";
        monthlyDiscount = 0;
        if (source == null) {
            return;
        }
        carrier = source.carrier;
        secondCarrier = source.secondCarrier;
        // valueOf(name) yields the same constant; a null mode in source throws here.
        discountMode = DiscountMode.valueOf(source.discountMode.name());
        rentalMode = source.rentalMode;
        planDetail = source.planDetail == null ? null : new CartItem(source.planDetail);
        planInfo = source.planInfo;
        planOption = source.planOption;
        subscriptionInfo = source.subscriptionInfo != null ? new ProductInfo(source.subscriptionInfo) : null;
        planPrice = source.planPrice;
        monthlyPrice = source.monthlyPrice;
        planType = source.planType;
        changeType = source.changeType;
        baseAmount = source.baseAmount;
        paymentType = source.paymentType;
        pointAmount = source.pointAmount;
        otherAmount = source.otherAmount;
        cardAmount = source.cardAmount;
        rentalAmount = source.rentalAmount;
        rentalOptions = source.rentalOptions;
        exemptionAmount = source.exemptionAmount;
        exemptionOptions = source.exemptionOptions;
        cashAmount = source.cashAmount;
        limitAmount = source.limitAmount;
        discountBase = source.discountBase;
        noUnlimitedData = source.noUnlimitedData;
        planName = source.planName;
        planDescription = source.planDescription;
        planNote = source.planNote;
        discountType = source.discountType;
        discountAmount = source.discountAmount;
        ProductContract contract = source.productDetail;
        if (contract != null) {
            productDetail = contract.copy();
        }
        planCategory = source.planCategory;
        priceMode = source.priceMode;
        discountRate = source.discountRate;
        dataUsage = source.dataUsage;
        voiceUsage = source.voiceUsage;
        smsUsage = source.smsUsage;
        benefitList = source.benefitList;
        extraInfo1 = source.extraInfo1;
        extraInfo2 = source.extraInfo2;
        storageCashAmount = source.storageCashAmount;
        extraFee = source.extraFee;
        ItemRate[] boosters = source.dataBoosters;
        if (boosters != null) {
            this.dataBoosters = new ItemRate[boosters.length];
            for (int i = 0; i < this.dataBoosters.length; i++) {
                this.dataBoosters[i] = new ItemRate(source.dataBoosters[i]);
            }
        }
        primaryLabel = source.primaryLabel;
        secondaryLabel = source.secondaryLabel;
        tertiaryLabel = source.tertiaryLabel;
        quaternaryLabel = source.quaternaryLabel;
        footerLabel = source.footerLabel;
        addon = source.addon;
        optionAddon = source.optionAddon;
        selectedItems = source.selectedItems;
        pendingPoints = source.pendingPoints;
        pendingAmount = source.pendingAmount;
        pendingTitle = source.pendingTitle;
        pendingLabel = source.pendingLabel;
        rentalPeriod = source.rentalPeriod;
        monthlyDiscount = source.monthlyDiscount;
        selectionOptions = source.selectionOptions;
        planConfig = source.planConfig;
    }

    /**
     * Sets the same defaults as the other constructors, then reads the fields in writeToParcel's
     * order.
     */
    public MobilePlan(Parcel parcel) {
        approved = false;
        hidden = false;
        selected = false;
        subscribed = false;
        discountMode = DiscountMode.GONGSI;
        changeType = JoinType.CHANGE;
        planType = PlanType.LG_SIX_PLAN;
        baseAmount = 24;
        paymentType = PaymentType.NONE;
        pointAmount = 0;
        otherAmount = 0;
        cardAmount = 0;
        rentalAmount = 0;
        rentalOptions = null;
        exemptionAmount = 0;
        exemptionOptions = null;
        cashAmount = 0;
        limitAmount = 24;
        discountBase = 24;
        noUnlimitedData = false;
        planName = "";
        planDescription = "";
        planNote = "";
        discountType = DiscountDetail.PRICE;
        discountAmount = 0;
        planCategory = "";
        priceMode = DiscountDetail.PRICE;
        discountRate = 0;
        dataUsage = new UsageCounter();
        voiceUsage = new UsageCounter();
        smsUsage = new UsageCounter();
        benefitList = new ArrayList<>();
        extraInfo1 = "";
        extraInfo2 = "";
        storageCashAmount = 0;
        extraFee = 0;
        this.dataBoosters = null;
        primaryLabel = "";
        secondaryLabel = "";
        tertiaryLabel = "";
        quaternaryLabel = "";
        footerLabel = "";
        addon = new AddonPlan();
        optionAddon = new AddonPlan();
        selectedItems = new ArrayList<>();
        pendingPoints = 0;
        pendingAmount = 0;
        pendingTitle = "";
        pendingLabel = "";
        monthlyDiscount = 0;
        carrier = (Carrier) parcel.readSerializable();
        secondCarrier = (Carrier) parcel.readSerializable();
        discountMode = (DiscountMode) parcel.readSerializable();
        // writeToParcel stores 1 for false, so 0 means rental mode is on.
        rentalMode = parcel.readInt() == 0;
        planDetail = (CartItem) parcel.readParcelable(CartItem.class.getClassLoader());
        this.planInfo = (PlanItem2) parcel.readParcelable(PlanItem2.class.getClassLoader());
        planOption = (PlanDetail) parcel.readParcelable(PlanDetail.class.getClassLoader());
        subscriptionInfo = (ProductInfo) parcel.readParcelable(ProductInfo.class.getClassLoader());
        planPrice = parcel.readInt();
        monthlyPrice = parcel.readInt();
        planType = (PlanType) parcel.readSerializable();
        changeType = (JoinType) parcel.readSerializable();
        baseAmount = parcel.readInt();
        paymentType = (PaymentType) parcel.readSerializable();
        pointAmount = parcel.readInt();
        otherAmount = parcel.readInt();
        cardAmount = parcel.readInt();
        rentalAmount = parcel.readInt();
        exemptionAmount = parcel.readInt();
        // The option lists are null after the defaults above, so new lists are created for
        // readStringList to fill.
        if (rentalOptions == null) {
            rentalOptions = new ArrayList<>();
        }
        parcel.readStringList(rentalOptions);
        if (exemptionOptions == null) {
            exemptionOptions = new ArrayList<>();
        }
        parcel.readStringList(exemptionOptions);
        cashAmount = parcel.readInt();
        limitAmount = parcel.readInt();
        discountBase = parcel.readInt();
        noUnlimitedData = parcel.readInt() == 0;
        planName = parcel.readString();
        planDescription = parcel.readString();
        planNote = parcel.readString();
        discountType = (DiscountDetail) parcel.readSerializable();
        discountAmount = parcel.readInt();
        productDetail = (ProductContract) parcel.readParcelable(ProductContract.class.getClassLoader());
        planCategory = parcel.readString();
        priceMode = (DiscountDetail) parcel.readSerializable();
        discountRate = parcel.readInt();
        dataUsage = (UsageCounter) parcel.readParcelable(UsageCounter.class.getClassLoader());
        voiceUsage = (UsageCounter) parcel.readParcelable(UsageCounter.class.getClassLoader());
        smsUsage = (UsageCounter) parcel.readParcelable(UsageCounter.class.getClassLoader());
        if (benefitList == null) {
            benefitList = new ArrayList<>();
        }
        parcel.readTypedList(benefitList, UsageCounter.CREATOR);
        extraInfo1 = parcel.readString();
        extraInfo2 = parcel.readString();
        storageCashAmount = parcel.readInt();
        extraFee = parcel.readInt();
        // Each entry read is copied into a new ItemRate, as setDataBoosters does.
        Parcelable[] parcelables = parcel.readParcelableArray(ItemRate.class.getClassLoader());
        if (parcelables != null) {
            this.dataBoosters = new ItemRate[parcelables.length];
            for (int i = 0; i < this.dataBoosters.length; i++) {
                this.dataBoosters[i] = new ItemRate((ItemRate) parcelables[i]);
            }
        } else {
            this.dataBoosters = null;
        }
        primaryLabel = parcel.readString();
        secondaryLabel = parcel.readString();
        tertiaryLabel = parcel.readString();
        quaternaryLabel = parcel.readString();
        footerLabel = parcel.readString();
        addon = (AddonPlan) parcel.readParcelable(AddonPlan.class.getClassLoader());
        optionAddon = (AddonPlan) parcel.readParcelable(AddonPlan.class.getClassLoader());
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        parcel.readTypedList(selectedItems, PlanOption.CREATOR);
        pendingPoints = parcel.readInt();
        pendingAmount = parcel.readInt();
        pendingTitle = parcel.readString();
        pendingLabel = parcel.readString();
        rentalPeriod = parcel.readInt();
        monthlyDiscount = parcel.readInt();
        if (selectionOptions == null) {
            selectionOptions = new ArrayList<>();
        }
        parcel.readTypedList(selectionOptions, SelectionOption.CREATOR);
        planConfig = (DetailInfo) parcel.readParcelable(DetailInfo.class.getClassLoader());
    }

    /**
     * For an existing subscriber of the carrier (a device change).
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    public void setStorageAmount(int amount) {
        storageCashAmount = amount;
    }

    /**
     * Returns the plan id, as getPlanCode does, but "" instead of null without a plan.
     */
    public String getPlanNoteText() {
        return planDetail == null ? "" : planDetail.getId();
    }

    /**
     * The card amount (the screen's deposit pad), by the name the saved consultation and the plan
     * reloads read it under.
     */
    public int getCardDiscount() {
        return cardAmount;
    }

    /**
     * Writes the same field as setCardAmount.
     */
    public void setCardDiscount(int amount) {
        cardAmount = amount;
    }

    public String getCardDiscountName() {
        return cardDiscountName;
    }

    /**
     * A null name is stored as "", so with the "" initializer getCardDiscountName never returns
     * null.
     */
    public void setCardDiscountName(String name) {
        cardDiscountName = name == null ? "" : name;
    }

    private String cardDiscountName = "";

    /**
     * The discounts of the benefits for LTE phones ("LTE" in the name).
     */
    public int getLteDiscountAmount(boolean withVat) {
        return calculateMatchingDiscount(withVat, false, "LTE");
    }

    /**
     * Whether a partner (제휴) discount is among the benefits.
     */
    public boolean hasCollaborationDiscount() {
        // A non-null benefit list is needed, because iterating over null throws.
        for (AddonItem item : (ArrayList<AddonItem>) getBenefits()) {
            if (item.getName().contains("제휴") && item.getAmount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the carrier's discount table prices this plan: every plan but a choice plan on a
     * contract shorter than 24 months.
     */
    public boolean usesDiscountTable() {
        // For example, CHOICE with discountBase 12 gives false; without a plan, getDiscountBase
        // reports defaultAmount instead.
        return !(isChoice() && getDiscountBase() < 24);
    }

    private String lightCardCode;

    public String getLightCardCode() {
        return lightCardCode;
    }

    private String lightCardName;

    public String getLightCardName() {
        return lightCardName;
    }

    private CardDetail lightCardData;

    public CardDetail getLightCardData() {
        return lightCardData;
    }

    private UsageCounter lightCardOption = new UsageCounter();

    public UsageCounter getLightCardOption() {
        return lightCardOption;
    }

    private int lightCardAmount;

    public int getLightCardAmount() {
        return lightCardAmount;
    }

    private String afterCardCode;

    public String getAfterCardCode() {
        return afterCardCode;
    }

    private String afterCardName;

    public String getAfterCardName() {
        return afterCardName;
    }

    /**
     * Same value as getAfterCardName.
     */
    public String getAfterCardTitle() {
        return afterCardName;
    }

    private CardDetail afterCardData;

    public CardDetail getAfterCardData() {
        return afterCardData;
    }

    private UsageCounter afterCardOption = new UsageCounter();

    public UsageCounter getAfterCardOption() {
        return afterCardOption;
    }

    private CardDetail selectedAfterCard;

    public CardDetail getSelectedAfterCard() {
        return selectedAfterCard;
    }

    private String extraCardCode;

    public String getExtraCardCode() {
        return extraCardCode;
    }

    private CardDetail extraCardData;

    public CardDetail getExtraCardData() {
        return extraCardData;
    }

    private String cardCode;

    public String getCardCode() {
        return cardCode;
    }

    private String cardName;

    public String getCardName() {
        return cardName;
    }

    private String preDiscountCardName;

    public String getPreDiscountCardName() {
        return preDiscountCardName;
    }

    /** The partner card (제휴카드, 슈퍼할부) the plan pays its device with: its data usage. */
    public UsageCounter getCardOption() {
        return dataUsage;
    }

    /**
     * Replaces the data usage counter itself, the one the payment caps read.
     */
    public void setCardUsage(UsageCounter cardOption) {
        setDataUsage(cardOption);
    }

    /** The service cards (서비스 카드) the plan takes with its add-on services: its benefit list. */
    public ArrayList getServiceCards() {
        return benefitList;
    }
    public int getStorageAmount() {
        return storageCashAmount;
    }

    private int serviceAmount;

    public int getServiceAmount() {
        return serviceAmount;
    }

    private int contractAmount;

    public int getContractAmount() {
        return contractAmount;
    }

    private int planAmount;

    public int getPlanAmount() {
        return planAmount;
    }

    private int halfAmount;

    public int getHalfAmount() {
        return halfAmount;
    }

    private int supportAmount;

    public int getSupportAmount() {
        return supportAmount;
    }

    private int extraSupportAmount;

    public int getExtraSupportAmount() {
        return extraSupportAmount;
    }

    public void setExtraSupportAmount(int extraSupportAmount) {
        this.extraSupportAmount = extraSupportAmount;
    }

    private int otherSupportAmount;

    public void setOtherSupportAmount(int otherSupportAmount) {
        this.otherSupportAmount = otherSupportAmount;
    }

    private int tradeInAmount;

    public int getTradeInAmount() {
        return tradeInAmount;
    }

    private int etcDiscount;

    public int getEtcDiscount() {
        return etcDiscount;
    }

    private int prepaidAmount;

    public int getPrepaidAmount() {
        return prepaidAmount;
    }

    public void setPrepaymentAmount(int prepaidAmount) {
        this.prepaidAmount = prepaidAmount;
    }

    private int partialAmount;

    public void setPartialAmount(int partialAmount) {
        this.partialAmount = partialAmount;
    }

    private int usimAmount;

    public int getUsimAmount() {
        return usimAmount;
    }

    /** The USIM choice's billing text (its sub-label, e.g. "2,750원 1회 청구"). */
    public String getUsimPrice() {
        return quaternaryLabel;
    }

    /** The eSIM line's fee as entered on the eSIM row (setRentalPeriod; the monthly amount adds it). */
    public int getEsimFee() {
        return rentalPeriod;
    }

    private int extraCharge;

    public int getExtraCharge() {
        return extraCharge;
    }

    public boolean hasExtraCharge() {
        return extraCharge > 0;
    }

    private int groupDiscountAmount;

    public int getGroupDiscountAmount() {
        return groupDiscountAmount;
    }

    private int tvSubDiscount;

    public int getTvSubDiscount() {
        return tvSubDiscount;
    }

    private int internetDiscount;

    public int getInternetDiscount() {
        return internetDiscount;
    }

    private int cinemaDiscount;

    public int getCinemaDiscount() {
        return cinemaDiscount;
    }

    private int wifiDiscount;

    public int getWifiDiscount() {
        return wifiDiscount;
    }

    private int specialDiscount;

    public int getSpecialDiscount() {
        return specialDiscount;
    }

    private int extraDiscount;

    public int getExtraDiscount() {
        return extraDiscount;
    }

    private int hugDiscount;

    public int getHugDiscount() {
        return hugDiscount;
    }

    private int publicSupport;

    public int getPublicSupport() {
        return publicSupport;
    }

    private int firstTvAmount;

    public void setFirstTvAmount(int firstTvAmount) {
        this.firstTvAmount = firstTvAmount;
    }

    public void clearFirstTvAmount() {
        firstTvAmount = 0;
    }

    private int secondTvAmount;

    public void setSecondTvAmount(int secondTvAmount) {
        this.secondTvAmount = secondTvAmount;
    }

    public void clearSecondTvAmount() {
        secondTvAmount = 0;
    }

    private String firstTvLabel;

    public void setFirstTvLabel(String firstTvLabel) {
        this.firstTvLabel = firstTvLabel;
    }

    private String secondTvLabel;

    public void setSecondTvLabel(String secondTvLabel) {
        this.secondTvLabel = secondTvLabel;
    }

    private int tvIndex;

    public void setTvIndex(int tvIndex) {
        this.tvIndex = tvIndex;
    }

    private String tvProductName;

    public String getTvProductName() {
        return tvProductName;
    }

    public void setTvProductName(String tvProductName) {
        this.tvProductName = tvProductName;
    }

    private DiscountDetail tvDiscountDetail;

    public void setTvDiscountDetail(DiscountDetail tvDiscountDetail) {
        this.tvDiscountDetail = tvDiscountDetail;
    }

    private String tvServiceName;

    public String getTvServiceName() {
        return tvServiceName;
    }

    private int secondPlanPrice;

    public int getSecondPlanPrice() {
        return secondPlanPrice;
    }

    private String secondPlanName;

    public String getSecondPlanName() {
        return secondPlanName;
    }

    /** The plan's charge in the bill preview: billed every month from the opening, no period of its own. */
    public BillItem getPlanItem() {
        // Builds a new BillItem on each call, named by the plan's detail name ("" without a plan),
        // with the fee without VAT.
        return new BillItem(getPlanDetailName(), getPlanFee(false), billing.BillingRule.Timing.NONE);
    }

    private BillItem secondPlanItem;

    public BillItem getSecondPlanItem() {
        return secondPlanItem;
    }

    private ArrayList<BillItem> addons;

    public ArrayList<BillItem> getAddons() {
        return addons;
    }

    private ArrayList<Discount> discounts;

    public ArrayList<Discount> getDiscounts() {
        return discounts;
    }

    /** The welfare category (복지), as the screen's welfare checks read it: the plan category. */
    public String getWelfareType() {
        return planCategory;
    }

    public void clearWelfare() {
        planCategory = "";
    }

    private String chargeCode;

    public String getChargeCode() {
        return chargeCode;
    }

    private String calcName;

    public String getCalcName() {
        return calcName;
    }

    private BaseCalcData calcData;

    public BaseCalcData getCalcData() {
        return calcData;
    }

    public void setCalcData(BaseCalcData calcData) {
        this.calcData = calcData;
    }

    private String discountCode;

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    /** The chosen plan's code (blank: no plan chosen yet). */
    public String getDiscountState() {
        // Without a plan this returns null, as getPlanCode does.
        return getPlanCode();
    }

    /** The consultation's carrier code (blank: no carrier chosen yet). */
    public String getSelectedTelecom() {
        // Returns null without a carrier.
        return carrier == null ? null : carrier.getCode();
    }

    private String dalmelinFilter;

    public String getDalmelinFilter() {
        return dalmelinFilter;
    }

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    private String optionCode;

    public String getOptionCode() {
        return optionCode;
    }

    private int optionIndex;

    public int getOptionIndex() {
        return optionIndex;
    }

    private String rateCode;

    public String getRateCode() {
        return rateCode;
    }

    /** The plan row's public-subsidy date (MD_gongsi_date, yyyy-MM-dd): the date the device's price is as of. */
    public String getServiceCode() {
        // Returns null without a plan.
        return planDetail == null ? null : planDetail.getContract();
    }

    /** The USIM choice (its label, e.g. "eSIM 후납 (2,750원)"). */
    public String getUsimType() {
        return tertiaryLabel;
    }

    private String specInfo;

    public String getSpecInfo() {
        return specInfo;
    }

    private String subPlanCode;

    public String getSubPlanCode() {
        return subPlanCode;
    }

    private String dalmelinCode;

    public String getDalmelinCode() {
        return dalmelinCode;
    }

    /** The device's model code (md_model). */
    public String getModelName() {
        return getDeviceCode();
    }

    /** The device's maker, as its spec gives it (삼성, 애플 …); null before the spec is loaded. */
    public String getManufacturer() {
        return planOption == null ? null : planOption.getMakerName();
    }

    private String mainTitle;

    public String getMainTitle() {
        // The device's title when a device is set, otherwise the stored mainTitle.
        return planInfo == null ? mainTitle : planInfo.getTitle();
    }

    private String planSubtitle;

    public String getPlanSubtitle() {
        // The plan's name when a plan is set, otherwise the stored planSubtitle.
        return planDetail == null ? planSubtitle : planDetail.getPlanName();
    }

    public String getSubTitle() {
        // The device code when a device is set; otherwise it falls back to planSubtitle, not to a
        // device field.
        return planInfo == null ? planSubtitle : planInfo.getCode();
    }

    private String titleText;

    public String getTitleText() {
        return titleText;
    }

    private String memo;

    public String getMemo() {
        return memo;
    }

    public String getInputText() {
        return memo;
    }

    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }

    /** The bundle linked from the cable screen: its name is the bundle's description (setPlanDescription). */
    public void setLinkedPlanName(String linkedPlanName) {
        // Writes planDescription, the same field the bundle discount is named by, so it replaces
        // the chosen bundle's name.
        setPlanDescription(linkedPlanName);
    }

    /**
     * True whenever a bundle description is set, whichever setter set it.
     */
    public boolean isPlanLinked() {
        return !StringUtils.isEmpty(planDescription);
    }

    private String addonDetailText;

    public String getAddonDetailText() {
        return addonDetailText;
    }

    private String extraInsuranceName;

    public String getExtraInsuranceName() {
        return extraInsuranceName;
    }

    private AddonPlan extraInsurance;

    public AddonPlan getExtraInsurance() {
        return extraInsurance;
    }

    private DetailInfo config;

    public DetailInfo getConfig() {
        return config;
    }

    private UsageCounter usageCounter;

    public UsageCounter getUsageCounter() {
        return usageCounter;
    }

    public void setUsageCounter(UsageCounter usageCounter) {
        this.usageCounter = usageCounter;
    }

    private UsageCounter voiceOption;

    public UsageCounter getVoiceOption() {
        return voiceOption;
    }

    private UsageCounter dataOption;

    public UsageCounter getDataOption() {
        return dataOption;
    }

    // The membership (상조) products taken with the plan are its data boosters.
    public ItemRate[] getItemRates() {
        return dataBoosters;
    }

    public void setItemRates(ItemRate[] itemRates) {
        setDataBoosters(itemRates);
    }

    public void clearItemRates() {
        dataBoosters = null;
    }

    public ItemRate[] getOptionItems() {
        return dataBoosters;
    }

    private ArrayList addonServices;

    public ArrayList getAddonServices() {
        return addonServices;
    }

    private ArrayList serviceTypes;

    public ArrayList getServiceTypes() {
        return serviceTypes;
    }

    public boolean hasServiceTypes() {
        return serviceTypes != null;
    }

    private HashMap<String,String> formValues;

    public HashMap<String,String> getFormValues() {
        return formValues;
    }

    private ArrayList summaryExtras;

    public ArrayList getSummaryExtras() {
        return summaryExtras;
    }

    private ArrayList<CartItem> subPlans;

    public ArrayList<CartItem> getSubPlans() {
        return subPlans;
    }

    private CartItem comparedPlan;

    private boolean careSkipped;

    public void setCareSkipped(boolean careSkipped) {
        this.careSkipped = careSkipped;
    }

    private boolean postpaid;

    public void setPostpaid(boolean postpaid) {
        this.postpaid = postpaid;
    }

    public boolean isCashPrepaid() {
        return postpaid;
    }

    private boolean priceLocked;

    public boolean isPriceLocked() {
        return priceLocked;
    }

    private boolean contractSelectable = true;

    public boolean isContractSelectable() {
        return contractSelectable;
    }

    private boolean rentalAvailable;

    public boolean isRentalAvailable() {
        return rentalAvailable;
    }

    private boolean subsidyRestricted;

    public boolean isSubsidyRestricted() {
        return subsidyRestricted;
    }

    private boolean discountSelected;

    public boolean isDiscountSelected() {
        return discountSelected;
    }

    private boolean extraOption;

    public boolean hasExtraOption() {
        return extraOption;
    }

    private boolean homeBundle;

    public boolean hasHomeBundle() {
        return homeBundle;
    }

    private boolean internetBundle;

    public boolean hasInternetBundle() {
        return internetBundle;
    }

    private boolean priceSuffix;

    public boolean hasPriceSuffix() {
        return priceSuffix;
    }

    private boolean addonFlag;

    public boolean hasAddonFlag() {
        return addonFlag;
    }

    private boolean noticeRequired;

    public boolean requiresNotice() {
        return noticeRequired;
    }

    private boolean differenceShown;

    public boolean showsDifference() {
        return differenceShown;
    }

    /** Whether the device takes an eSIM: its spec's SIM line names one. */
    public boolean supportsEsim() {
        // Matches case-insensitively: any SIM line containing "esim" in any case.
        return planOption != null && planOption.getSimInfo() != null && planOption.getSimInfo().toUpperCase().contains("ESIM");
    }

    private Promotion promotion;

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public boolean hasPromotion() {
        return promotion != null;
    }

    public void clearPromotion() {
        promotion = null;
    }

    private InstallmentInfo installmentInfo;

    public InstallmentInfo getInstallmentInfo() {
        return installmentInfo;
    }

    public void clearInstallmentInfo() {
        installmentInfo = null;
    }

    public boolean hasInstallmentPlan() {
        return installmentInfo != null;
    }

    private PriceInfo priceInfo = new PriceInfo();

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    private PriceSummary priceSummary = new PriceSummary();

    public PriceSummary getPriceSummary() {
        return priceSummary;
    }

    private DevicePrice devicePrice;

    public DevicePrice getDevicePrice() {
        return devicePrice;
    }

    private DeviceOption deviceOption;

    public DeviceOption getDeviceOption() {
        return deviceOption;
    }

    private ServerData serverData;

    public ServerData getServerData() {
        return serverData;
    }

    private AddOnFees addOnFees = new AddOnFees();

    public AddOnFees getAddOnFees() {
        return addOnFees;
    }

    private ContractInfo contractInfo = new ContractInfo();

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    private DiscountCondition discountCondition;

    public DiscountCondition getDiscountCondition() {
        return discountCondition;
    }

    private boolean selectable;

    public boolean getSelectable() {
        return selectable;
    }

    private boolean dalmelinLocked;

    public boolean isDalmelinLocked() {
        return dalmelinLocked;
    }

    private boolean readOnly;

    public boolean isReadOnly() {
        return readOnly;
    }

    private boolean vatIncluded = true;

    public boolean isVatIncluded() {
        return vatIncluded;
    }

   /**
    * Appends to the benefit list, which copies made with the copy constructor share.
    */
   public void addBenefit(UsageCounter benefit) {
        benefitList.add(benefit);
    }

   /**
    * Drops the contract without resetting the pending TV fields or the description; resetState
    * clears those as well.
    */
   public void clearBundle() {
        productDetail = null;
    }

   public String getAdditionalInfo() {
        return extraInfo1;
    }

   public int getDefaultLimit() {
        return defaultLimit;
    }

   public String getDeviceCode() {
        PlanItem2 info = this.planInfo;
        return info == null ? null : info.getCode();
    }

   /**
     * The device price less the subsidy, which the payments (supports, prepayment, points, cards)
     * may cover; while it passes getDiscountLimit, part of the device is left unpaid.
     */
    public int getDiscountTotal() {
        // A new calculator is built on each call.
        return createFeeCalculator().getTotalAmount();
    }

   /** What the payments already cover of getDiscountTotal. */
   public int getDiscountLimit() {
        // The total less what a second calculator still leaves payable.
        return getDiscountTotal() - createFeeCalculator().calculate();
    }

   /**
    * Same as getPaymentAmount(true).
    */
   public int getDiscountedPrice() {
        return getPlanFee(true) - calculateTotalDiscount(true);
    }

   public int getPaymentAmount(boolean withVat) {
        return getPlanFee(withVat) - calculateTotalDiscount(withVat);
    }

   public int getRequiredAmount(boolean withVat) {
        return getPlanFee(withVat) - getChoiceDiscount(withVat);
    }

   public int getInstallmentFee(boolean withVat) {
        return createFeeCalculator().getDeduction(withVat);
    }

   /**
    * Differs from getTotalPrice only in the flag passed down to calculateNetAmount.
    */
   public int getSettledAmount(boolean withVat, boolean withFee) {
        return calculateRoundedPrice(withFee, withVat, false);
    }

   public int getTotalPrice(boolean withFee, boolean withVat) {
        return calculateRoundedPrice(withFee, withVat, true);
    }

   /**
    * Uses the current time and stores monthlyDiscount as a side effect.
    */
   public int getTotalMonthlyFee(boolean withVat) {
        return calculateTotalPrice(true, withVat, Calendar.getInstance());
    }

   public String getNote() {
        return planNote;
    }

   public boolean hasChangeType() {
        return subscriptionInfo != null && subscriptionInfo.getChangeType() != null;
    }

   public boolean isDeviceChange() {
        return hasChangeType();
    }

   /** The screen's guard before it reads the device name: true while no device (planInfo) names one. */
   public boolean hasPlanName() {
        // True when the device name is null or empty.
        return StringUtils.isEmpty(getDeviceName());
    }

   public boolean isAvailablePlan() {
        return planDetail != null;
    }

   /**
    * Compares the installment months with defaultAmount.
    */
   public boolean isDefaultTerm() {
        return baseAmount == defaultAmount;
    }

   public boolean isEsimDevice() {
        String name = getDeviceName();
        return name != null && name.toUpperCase().contains("ESIM");
    }

   public boolean isTvPlusPlan(String name) {
        return name != null && name.contains("TV플러스");
    }

   public boolean supportsCalculator(String calcName) {
        return planDetail != null && planDetail.supportsBundle(carrier, calcName);
    }

   /**
     * Clears every amount the screen entered (points, other support, card, rental, exemption and
     * cash) and goes back to installments.
     */
    public void resetDiscounts() {
        // Leaves the option lists null, unlike setRentalAmount and setExemption; storage cash and
        // data usage keep their values.
        pointAmount = 0;
        otherAmount = 0;
        cardAmount = 0;
        rentalAmount = 0;
        rentalOptions = null;
        exemptionAmount = 0;
        exemptionOptions = null;
        cashAmount = 0;
        paymentType = PaymentType.NONE;
    }

   /**
    * Only the plan reference is cleared; monthlyPrice and the bundle contract keep their values.
    */
   public void resetDalmelin() {
        planDetail = null;
    }

   public void resetTvPlus() {
        firstTvAmount = 0;
        secondTvAmount = 0;
        firstTvLabel = null;
        secondTvLabel = null;
        tvIndex = 0;
        tvProductName = null;
        tvDiscountDetail = null;
    }


    /**
     * A promotion of the plan: the months it can run for and the months chosen by default.
     */
    public static class Promotion {
        private int[] monthOptions;
        private int defaultMonths;

        public int[] getMonthOptions() {
            return monthOptions;
        }

        public int getDefaultMonths() {
            return defaultMonths;
        }

        private String name = "";
        private int minFee;

        public String getName() {
            return name;
        }

        /** The promotion holds for a plan whose monthly fee reaches its minimum. */
        public boolean covers(int monthlyFee) {
            // Inclusive: a fee equal to the minimum counts, and with the minimum at its default of
            // 0 any non-negative fee does.
            return monthlyFee >= minFee;
        }
    }

    /**
     * The installment terms a device can be bought on, and the one chosen by default.
     */
    public static class InstallmentInfo {
        private int[] options;
        private int defaultMonths;

        public int[] getOptions() {
            return options;
        }

        public int getDefaultMonths() {
            return defaultMonths;
        }
    }

    /**
     * The base amount a plan's price is measured from (VAT included; without VAT ten elevenths of
     * it) and the usage cost entered for it.
     */
    public static class PriceInfo {
        private int baseAmount;
        private int usageCost;

        public int getBaseAmount(boolean withVat) {
            // Ten elevenths in integer arithmetic: 11000 gives 10000, and 10999 gives 9999.
            return withVat ? baseAmount : baseAmount * 10 / 11;
        }

        public void setUsageCost(int usageCost) {
            this.usageCost = usageCost;
        }
    }

    /**
     * The device side of the price: the device amount, the total and the most that may be paid in
     * advance.
     */
    public static class PriceSummary {
        private int deviceAmount;
        private int totalAmount;
        private int maxPrepayAmount;

        public int getDeviceAmount(boolean withVat) {
            // Rounds down to ten elevenths in the same way as PriceInfo.
            return withVat ? deviceAmount : deviceAmount * 10 / 11;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getMaxPrepayAmount() {
            return maxPrepayAmount;
        }
    }

    /**
     * The device's release price and the supports that lower it.
     */
    public static class DevicePrice {
        private int releasePrice;
        private int publicSupport;
        private int extraSupport;
        private int storeSupport;

        public int getReleasePrice() {
            return releasePrice;
        }

        public int getPublicSupport() {
            return publicSupport;
        }

        public int getExtraSupport() {
            return extraSupport;
        }

        public int getStoreSupport() {
            return storeSupport;
        }
    }

    /**
     * A device option with the value chosen and its default.
     */
    public static class DeviceOption {
        private String selectedValue;
        private String defaultValue;

        public void setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * A value the server handed with the plan, cleared by the screen when the plan changes.
     */
    public static class ServerData {
        private String value;

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The limits of the plan's five add-on fees.
     */
    public static class AddOnFees {
        private int limit1;
        private int limit2;
        private int limit3;
        private int limit4;
        private int limit5;

        public void setLimit1(int limit) {
            limit1 = limit;
        }

        public void setLimit2(int limit) {
            limit2 = limit;
        }

        public void setLimit3(int limit) {
            limit3 = limit;
        }

        public void setLimit4(int limit) {
            limit4 = limit;
        }

        public void setLimit5(int limit) {
            limit5 = limit;
        }
    }

    /**
     * The contract period, 24 months by default.
     */
    public static class ContractInfo {
        private ContractPeriod period = ContractPeriod.MONTHS_24;

        public ContractPeriod getPeriod() {
            return period;
        }
    }

    /**
     * Which discount modes a restricted subsidy still allows.
     */
    public static class DiscountCondition {
        private boolean gongsi;
        private boolean choice;

        public boolean allowsGongsi() {
            return gongsi;
        }

        public boolean allowsChoice() {
            return choice;
        }
    }

    // The names the contract forms (ContractFormPainter) read these figures by; each returns the
    // member it names.

    public String activationNote() {
        // The contract forms read several names that all return the device's display title.
        return getDeviceDisplayName();
    }

    public String deviceStatusNote() {
        return getDeviceDisplayName();
    }

    public String getPlanTag() {
        return getDeviceDisplayName();
    }

    public String getExtraTitle() {
        return getDeviceDisplayName();
    }

    public String deviceStatus() {
        return getDeviceName();
    }

    public ArrayList addons() {
        return getBenefits();
    }

    public ArrayList getAddonDiscounts() {
        return getBenefits();
    }

    /**
     * This and the next two return the same benefit name.
     */
    public String addonName(int index) {
        return getBenefitName(index);
    }

    public String getItemDescription(int index) {
        return getBenefitName(index);
    }

    public String getAddonDiscountName(int index) {
        return getBenefitName(index);
    }

    public int addonDiscount(int index, boolean withVat) {
        return calculateItemDiscount(index, withVat);
    }

    /**
     * These aliases go through the payment getters, so their rental and payment-type caps apply.
     */
    public int terminationAmount() {
        return getCashAmount();
    }

    public int subWatchAmount() {
        return getOtherAmount();
    }

    public int getCashPayment() {
        return getOtherAmount();
    }

    public int backCoverAmount() {
        return getCardAmount();
    }

    public int subBatteryAmount() {
        return getPointAmount();
    }

    public int getExtraSupport() {
        return getPointAmount();
    }

    public int cardAmount() {
        return getCardDiscount();
    }

    /**
     * Contract months come from getDiscountBase (defaultAmount without a plan), while
     * commitmentMonths uses getLimitAmount (24 without a plan).
     */
    public int getContractMonths() {
        return getDiscountBase();
    }

    public String cardName() {
        return getCardDiscountName();
    }

    public String getSubscriptionKind() {
        return getCardDiscountName();
    }

    public String getRateDiscountName() {
        return getCardDiscountName();
    }

    public int cardMonths() {
        return getInstallmentMonths();
    }

    public int installmentMonths() {
        return getInstallmentMonths();
    }

    public int getDataUnitCount() {
        return getInstallmentMonths();
    }

    public int getRateDiscountMonths() {
        return getInstallmentMonths();
    }

    public int getInstallmentAmount() {
        return getInstallmentMonths();
    }

    public Carrier carrier() {
        return getCarrier();
    }

    public DiscountMode discountMode() {
        return getDiscountMode();
    }

    public DiscountMode commitment() {
        return getDiscountMode();
    }

    public int commitmentDiscount(boolean withVat) {
        return getContractDiscount(withVat);
    }

    public int calculateDiscountPenalty(boolean withVat) {
        return getContractDiscount(withVat);
    }

    public int commitmentMonths() {
        return getLimitAmount();
    }

    public int contractMonths() {
        return getDiscountBase();
    }

    public int getBaseRate() {
        return getDiscountBase();
    }

    public PlanType courseType() {
        return getPlanType();
    }

    public String discountNote() {
        return getPlanNoteText();
    }

    public String getExtraOptionName() {
        return getPlanNoteText();
    }

    public int extraDiscount(boolean withVat) {
        return calculateBundleDiscount(withVat);
    }

    public int getPartnerDiscount(boolean withVat) {
        return calculateBundleDiscount(withVat);
    }

    public String extraDiscountName() {
        return getMainDiscountText();
    }

    public String getPartnerName() {
        return getMainDiscountText();
    }

    public FeeCalculator feeSchedule() {
        return createFeeCalculator();
    }

    public boolean hasDiscount(String name) {
        return hasItemWithAll(name);
    }

    public boolean hasAddonMatch(String name) {
        return hasItemWithAll(name);
    }

    public boolean hasExtension() {
        return isNoUnlimitedData();
    }

    public boolean isExtendedContract() {
        return isNoUnlimitedData();
    }

    public boolean hasSubscription() {
        return isRentalMode();
    }

    public ItemRate[] itemRates() {
        return getDataBoosters();
    }

    public int membershipFee() {
        return getExtraAmount();
    }

    public int otherDiscount() {
        return getDataUsageAmount();
    }

    public int getDataAmount() {
        return getDataUsageAmount();
    }

    /** The point discount, as setPointAmount sets it (the screens and the compare read it so). */
    public int getPointDiscount() {
        return getPointAmount();
    }

    public String otherDiscountName() {
        return getDataUsageName();
    }

    public String getVoiceText() {
        return getVoiceUsageText();
    }

    public String getPointName() {
        return getDataUsageName();
    }

    /**
     * Unlike getPointDiscount(), this overload returns the choice discount, not the points.
     */
    public int getPointDiscount(boolean withVat) {
        return getChoiceDiscount(withVat);
    }

    public int planFee(boolean withVat) {
        return getPlanFee(withVat);
    }

    public int getPlanPayment(boolean withVat) {
        return getPlanFee(withVat);
    }

    public ProductInfo subscription() {
        return getSubscriptionInfo();
    }

    public String subscriptionName() {
        return getSubscriptionName();
    }

    public ChangeType subscriptionType() {
        return getSubscriptionType();
    }

    public int subscriptionDiscount() {
        return getSubscriptionMonthlyAmount();
    }

    public boolean usesDeviceSubsidy() {
        return isPublicPlan();
    }

    public int welfareDiscount(boolean withVat) {
        return calculateDiscount(withVat);
    }

    public String welfareType() {
        return getPlanCategory();
    }

    public int baseAmount() {
        // Returns planPrice, the device price, not the baseAmount field that holds the installment
        // months.
        return getPlanPrice();
    }

    public String planCode() {
        return getPlanCode();
    }

    public int getBoosterAmount(boolean usePrice) {
        return buildBoosterAmount(usePrice);
    }

    public int getDeduction(boolean withVat) {
        return getAddonPrice(withVat);
    }

    public int getOptionFee() {
        return getOptionAddonPrice(true);
    }

    public NetworkType getNetworkType() {
        return getDeviceNetworkType();
    }

    public ArrayList getOptions() {
        return getExemptionOptions();
    }

    public int getOtherAmountTotal() {
        return getRentalAmount();
    }

    public int getDataLimit() {
        return getDataUsageAmount();
    }

    /**
     * Passes every flag straight to calculateNetAmount.
     */
    public int calculateDetailedDiscount(boolean withVat, boolean includeChoice, boolean includeVoice, boolean includeBundle, boolean includeWelfare,
            boolean includeBenefits, boolean includeBoosters, boolean flag, boolean includeRental) {
        return calculateNetAmount(withVat, includeChoice, includeVoice, includeBundle, includeWelfare, includeBenefits, includeBoosters, flag, includeRental);
    }

    /**
     * The device add-on, under the name the contract forms use.
     */
    public AddonPlan getDevice() {
        return getAddon();
    }

    // The names the screens call these by.
    public int getSubscriptionDays() {
        return getInstallmentMonths();
    }

    public String getSaleType() {
        return getDeviceName();
    }

    public String getServiceName() {
        return getDeviceName();
    }

    public int getOtherTotalAmount() {
        return getRentalAmount();
    }

    public int getMonthlyFee(boolean withVat) {
        return getPlanFee(withVat);
    }

    public ProductContract getBundle() {
        return getProductDetail();
    }

    public void setExtraUsage(UsageCounter usage) {
        setSmsUsage(usage);
    }

    public FeeCalculator buildPriceCalculator() {
        return createFeeCalculator();
    }

    public FeeCalculator buildPriceParams() {
        return createBaseFeeCalculator();
    }

    public void setInstallmentMonths(int amount) {
        // In rental mode with a subscription, the months go to the subscription.
        setBaseAmount(amount);
    }

    public ItemRate[] getBundleServices() {
        return getItemRates();
    }

    public boolean containsAnyItem(String... terms) {
        return hasItemWithAll(terms);
    }

    public void recalculatePrices() {
        rebalanceAmounts();
    }

    public DetailInfo getDetailInfo() {
        return getPlanConfig();
    }

    public ArrayList<PlanOption> getAddServices() {
        return getSelectedItems();
    }

    public ArrayList<PlanOption> getPlanOptions() {
        return getSelectedItems();
    }

    public String getPlanLabel() {
        // The device's spec index when a device is set, otherwise the plan code (null without a
        // plan).
        return planInfo == null ? getPlanCode() : planInfo.getPsIdx();
    }

    public String getBundleName() {
        return getMainDiscountText();
    }

    public ProductInfo getRentalInfo() {
        return getSubscriptionInfo();
    }

    public String getWelfareName() {
        return getWelfareType();
    }

    // Plain variants of the names above that first-commit callers use.
    public void setNoUnlimited(boolean noUnlimitedData) {
        setNoUnlimitedData(noUnlimitedData);
    }

    public String getAddonText() {
        return getAddonName();
    }

    public int getPointAmountValue() {
        return getPointAmount();
    }

    public int getCashAmountValue() {
        return getCashAmount();
    }

    public int getOtherAmountValue() {
        return getOtherAmount();
    }

    public String getModelCode() {
        return getDeviceModelCode();
    }

    public void clearPlanSubscription() {
        clearSubscription();
    }

    public String getSmsUsageLabel() {
        return getSmsUsageText();
    }

    public boolean hasPaymentMode() {
        return hasPaymentType();
    }

    public String getColorName() {
        return getDeviceColor();
    }

    public String getDataName() {
        return getDataUsageName();
    }

    public String getPlanTitle() {
        return getPlanName();
    }

    /**
     * The same subsidy that setPlanDetail stores in monthlyPrice, recomputed here without being
     * stored.
     */
    public int getCurrentPrice() {
        return planDetail == null ? 0 : planDetail.getSubsidy(true, isNewPriceModel(), getChangeType());
    }

    public void setRental(boolean rental) {
        setRentalMode(rental);
    }

    public List getOptionList() {
        return getSelectionOptions();
    }

    /** The USIM choice's description; kept apart from the bundle discount's name (planDescription). */
    private String simDescription = "";

    /**
     * Stores into simDescription, not planDescription, so the bundle discount is untouched.
     */
    public void setPlanDescriptionText(String description) {
        simDescription = description;
    }

    public String getAddonCode() {
        return getAddonOptionCode();
    }

    public int getSmsUsed() {
        return getSmsUsageAmount();
    }

    public int getBasePriceValue() {
        return getPlanPriceValue();
    }

    // The names the mobile consultation screen calls.

    /** The public subsidy of a public plan. */
    public int getSubsidy() {
        // Includes the value 18, unlike getAppliedSubsidy.
        return getSubsidy(isPublicPlan(), false);
    }

    /** Every monthly discount of the plan together (see calculateTotalDiscount). */
    public int getDiscountAmount(boolean withVat) {
        // Unlike getDiscountAmount(), which returns the bundle amount or percent, this overload
        // returns the total monthly discount.
        return calculateTotalDiscount(withVat);
    }

    public int getDefaultAmount(boolean withVat) {
        // Returns the same total, despite the name.
        return getDiscountAmount(withVat);
    }

    public int getPartnerDiscount() {
        return getPartnerDiscount(false);
    }

    public int calculateMonthlyDiscount(boolean withVat) {
        return calculateBundleDiscount(withVat);
    }

    public boolean isCarrierDiscountValid(String name) {
        return supportsBundle(name);
    }

    public int getWelfareDiscount() {
        return welfareDiscount(false);
    }

    public int getSupportDiscount() {
        return getSupportAmount();
    }

    public int getMemberDiscount() {
        return membershipFee();
    }

    public int getOptionDiscount() {
        return getOptionFee();
    }

    public int getCashDiscount() {
        return getCashAmountValue();
    }

    /**
     * With the boolean argument this returns the plan's monthly fee, whereas getPlanPrice()
     * returns the device price.
     */
    public int getPlanPrice(boolean withVat) {
        return getPlanFee(withVat);
    }

    public int getSecondPlanPrice(boolean withVat) {
        // Adds a tenth by integer division, so 33000 gives 36300.
        return withVat ? secondPlanPrice + secondPlanPrice / 10 : secondPlanPrice;
    }

    public int getAddonPrice() {
        return getAddonPrice(false);
    }

    public ArrayList<CartItem> getSubPlans(boolean withMain) {
        return getSubPlans();
    }

    /** The sub plan with the code, or null. */
    public CartItem findSubPlan(String code, boolean withMain) {
        // Null entries are skipped; an entry with a null key throws on equals.
        ArrayList<CartItem> plans = getSubPlans(withMain);
        for (int i = 0; plans != null && i < plans.size(); i++) {
            if (plans.get(i) != null && plans.get(i).getKey().equals(code)) {
                return plans.get(i);
            }
        }
        return null;
    }

    /** The bundle discount's code and name as the discount dialogs hand them over. */
    public void setPlanTitle(String code) {
        // Stores into planNote, which getNote returns.
        planNote = code;
    }

    public void setPlanDetailText(String name) {
        setPlanDescription(name);
    }

    /** The welfare category; the welfare discount is computed on it. */
    public void setWelfareType(String name) {
        setPlanCategory(name);
    }

    public void setContractMonths(int months) {
        setDiscountBase(months);
    }

    public void setShortContract(boolean shortContract) {
        setNoUnlimited(shortContract);
    }

    /**
     * Overload chosen by argument type: a JoinType sets the join type, not planType.
     */
    public void setPlanType(JoinType type) {
        setChangeType(type);
    }

    public void setAddonEnabled(boolean enabled) {
        if (addon != null) {
            addon.setChecked(enabled);
        }
    }

    /** Attaches the insurance the server found for the device, checked. */
    public void addonCheck(AddonPlan plan) {
        // A null plan is first replaced with an empty one, which is then checked.
        setAddon(plan);
        setAddonEnabled(true);
    }

    /** The M-Care+ plan chosen for the device (the picker's choice), which the join takes. */
    public AddonPlan getInsurance() {
        return getOptionAddon();
    }

    public String getChargeName() {
        return getPlanName();
    }

    public String getColorCode() {
        return getDeviceColor();
    }

    public NetworkType getPurchaseType() {
        return getPhoneType();
    }

    public void setDetailBenefits(ArrayList benefits) {
        setBenefits(benefits);
    }

    /** The bundle contract the line is linked into, from the cable screen. */
    public ProductContract getLinkedContract() {
        return getProductDetail();
    }

    /** The plans of the linked contract's lines, this line's own plan in its slot. */
    public ArrayList<CartItem> getDalmelinList() {
        // A new list of the contract's lines, with this line's slot replaced by planDetail (null
        // if no plan is set). The slot is left alone when the member index is past the end, and
        // the list is empty without a contract or lines.
        ArrayList<CartItem> list = new ArrayList<>();
        if (productDetail != null && productDetail.getLines() != null) {
            for (CartItem item : productDetail.getLines()) {
                list.add(item);
            }
            if (productDetail.getMemberIndex() < list.size()) {
                list.set(productDetail.getMemberIndex(), planDetail);
            }
        }
        return list;
    }

    /** Takes the plan as this line's plan: setPlanDetail with the subsidy recomputed. */
    public void applyDalmelin(CartItem plan) {
        setPlanDetail(plan);
    }

    /** The linked bundle's code, kept as a chosen bundle's (setPlanTitle). */
    public void setLinkedPlanCode(String code) {
        setPlanTitle(code);
    }

    /** Whether a plan change is within the change limit (see isChangeAllowed). */
    public boolean checkLimit(int price, int supportCode, boolean basicAllowed, Calendar calendar, DetailInfo info) {
        return isChangeAllowed(price, supportCode, basicAllowed, calendar, info);
    }

    /** A rental on the exemption program is free of the change limit. */
    public boolean isExempt() {
        return rentalMode && getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION;
    }

    /** Promotions ride on the public subsidy. */
    public boolean isPromotionMode() {
        // Reads the field directly, so a rental subscription's mode is not seen here.
        return discountMode == DiscountMode.GONGSI;
    }

    public DiscountMode getPromotionType() {
        return discountMode;
    }

    public DiscountMode getBenefitType() {
        return getPromotionType();
    }

    public String getBenefitName() {
        Promotion current = getPromotion();
        return current == null ? "" : current.getName();
    }

    public void setOptionIndex(int index) {
        optionIndex = index;
    }

    public void setOptionCode(String code) {
        optionCode = code;
    }

    public void setDataOption(UsageCounter option) {
        dataOption = option;
    }

    public void setExtraDiscount(int amount) {
        extraDiscount = amount;
    }

    private int totalPrice;

    /** The total carried over from a saved consultation. */
    public void setTotalPrice(int price) {
        totalPrice = price;
    }

    /** The plan change is free of the change limit (see isChangeAllowed). */
    public boolean isExempt(int price, int supportCode, boolean basicAllowed, Calendar calendar, DetailInfo info) {
        return isChangeAllowed(price, supportCode, basicAllowed, calendar, info);
    }

    /**
     * This plan's monthly net fee (after the contract discount) against the given one, signed;
     * "확인불가" when the amount gap could not be checked (18).
     */
    public String describeDifference(int price, int amountGap, boolean hasSubsidy) {
        // For amountGap 18 the text is fixed and no fee is read.
        if (amountGap == 18) {
            return "확인불가";
        }
        // For example, with fee 55000, contract discount 13750 and price 40000, the difference is
        // 1250, shown as "+", the formatted 1250 and "원"; a zero difference also shows "+".
        int difference = getPlanFee(true) - getContractDiscount(true) - price;
        return (difference < 0 ? "-" : "+") + StringUtils.formatNumber(Math.abs(difference)) + "원";
    }

    public void setLinkedContract(ProductContract contract) {
        setProductDetail(contract);
    }

    public void setDiscountDetail(DiscountDetail detail) {
        setDiscountType(detail);
    }

    /** The bundle discount's kind: a fixed price or a percentage. */
    public void setDiscountMode(DiscountDetail type) {
        // Overload chosen by argument type: a DiscountDetail sets the bundle discount type, not
        // the discount mode.
        setDiscountType(type);
    }


    // ---- What the sign-up form dialog (BaseFormFragment) reads of the product.

    /** The plan's age category (youth plans use the youth forms); NONE without a plan. */
    public PlanCategory getAgeCategory() {
        return planDetail == null ? PlanCategory.NONE : planDetail.getCategory();
    }


    private int portableCount;

    private int portedCount;


    /** Lines of the customer that may still be ported to SKT, and lines already ported. */
    public int getPortableCount() {
        return portableCount;
    }


    public int getPortedCount() {
        return portedCount;
    }


    /** The plan's monthly price, with VAT (a tenth on top) when asked, as the plan summary page prints it. */
    public int getPrice(boolean withVat) {
        // For example, 1000000 gives 1100000.
        int price = getPlanPrice();
        return withVat ? price + price / 10 : price;
    }


    public String getModelId() {
        return getModelCode();
    }


    /** The device's maker and name, as the device spec sheet reads them. */
    public String getDanmalMakerName() {
        return getManufacturer();
    }


    public String getProductName() {
        return getDeviceName();
    }


    // The names the compare screens call these by.
    public boolean isChoiceMode() {
        return isChoice();
    }


    public void setCashDiscount(int amount) {
        setCashAmount(amount);
    }


    public void setPointDiscount(int amount) {
        setPointAmount(amount);
    }


    public String getDetailText() {
        return getPlanDetailName();
    }


    /** The device's index (md_idx): its row's key. */
    public String getDeviceIdx() {
        // Returns "" rather than null without a device, unlike getDeviceModelCode.
        return getPlanInfo() == null ? "" : getPlanInfo().getKey();
    }


    public int getFactoryPrice() {
        return getPlanPrice();
    }


    public PlanItem2 getModelInfo() {
        return getPlanInfo();
    }


    /** The price calculator: the rest of the device price (getAmount), what may still be paid (getLimit). */
    public FeeCalculator getPlanDetailMax() {
        return createFeeCalculator();
    }


    public int getYakjungMonth() {
        return getDiscountBase();
    }


    public void releaseInvalidDiscounts() {
        rebalanceAmounts();
    }


    public int getMonthlyDiscount(boolean withVat) {
        // Returns the choice discount, not the stored monthlyDiscount that getMonthlyDiscount()
        // returns.
        return getChoiceDiscount(withVat);
    }

    // What the line takes over from a linked cable cart.
    private CableItem internetPlan;
    private CableItem tvPlan;

    public void setInternetDiscount(int amount) {
        internetDiscount = amount;
    }

    public void setInternetPlan(CableItem plan) {
        internetPlan = plan;
    }

    public void setTvDiscount(int amount) {
        tvSubDiscount = amount;
    }

    public void setTvPlan(CableItem plan) {
        tvPlan = plan;
    }

    // What a saved consultation restores (restoreEstimate) and the calculators hand over.

    private String subscriberType;
    private ContractType contractType;
    private int storeDiscount;
    private String storeDiscountName;
    private String autoDiscounts;
    private String tvCategory;
    private int familyDiscount;
    private int vipDiscount;
    private String insuranceCode;
    private care.CareOption careOption;
    private benefit.DiscountOption discountOption;

    /** A program (rental or subscription) applied is the rental mode. */
    public void setProductApplied(boolean applied) {
        // Turns rental mode on or off without touching subscriptionInfo.
        setRental(applied);
    }

    public void setJoinType(JoinType type) {
        setChangeType(type);
    }

    public void setSubscriberType(String type) {
        subscriberType = type;
    }

    public void setContractType(ContractType type) {
        contractType = type;
    }

    /** The welfare discount's grade as a saved consultation keeps it: its mode and rate ("PERCENT 35"). */
    public String getWelfareGrade() {
        // The defaults give "PRICE 0"; setWelfareGrade reads this format back.
        return priceMode + " " + discountRate;
    }

    public void setWelfareGrade(String grade) {
        // A null or empty grade leaves both fields unchanged. An unknown mode name, a non-numeric
        // rate or a missing second part throws.
        if (!StringUtils.isEmpty(grade)) {
            String[] parts = grade.split(" ");
            priceMode = DiscountDetail.valueOf(parts[0]);
            discountRate = Integer.parseInt(parts[1]);
        }
    }

    public void setStoreDiscount(int amount) {
        storeDiscount = amount;
    }

    public void setStoreDiscountName(String name) {
        storeDiscountName = name;
    }

    public void setAutoDiscounts(String discounts) {
        autoDiscounts = discounts;
    }

    /** The data, voice and SMS usage options, in that order. */
    public void setPrimaryUsage(UsageCounter usage) {
        setDataUsage(usage);
    }

    public void setSecondaryUsage(UsageCounter usage) {
        setVoiceUsage(usage);
    }

    public void setTertiaryUsage(UsageCounter usage) {
        setSmsUsage(usage);
    }

    public void setUsageList(ArrayList list) {
        setBenefitList(list);
    }

    public void setTvCategory(String category) {
        tvCategory = category;
    }

    public void setCardCode(String code) {
        cardCode = code;
    }

    public void setFamilyDiscount(int amount) {
        familyDiscount = amount;
    }

    public void setVipDiscount(int amount) {
        vipDiscount = amount;
    }

    public void setInsuranceCode(String code) {
        insuranceCode = code;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /** The device care chosen for the line (an empty one when skipped). */
    public void setCareOption(care.CareOption option) {
        careOption = option;
    }

    /**
     * The result of a bundle calculator: its discount becomes the line's bundle discount, a fixed
     * price.
     */
    public void setDiscountOption(benefit.DiscountOption option) {
        discountOption = option;
        // A null option leaves the discount type and amount as they were.
        if (option != null) {
            setDiscountType(DiscountDetail.PRICE);
            setDiscountAmount(option.getDiscount());
        }
    }

    /** The device's spec index (ps_idx), the key its spec is loaded by. */
    public String getSpecType() {
        return planInfo == null ? null : planInfo.getPsIdx();
    }

    /** The plan the comparison is linked to; the screen drops it when nothing is compared. */
    public void setLinkedItem(CartItem item) {
        comparedPlan = item;
    }
}
