package subscriber;

import android.os.Parcel;

import telecom.Carrier;

/**
 * A price-sum bundle (프라이스/총액 결합): the discount is worked out from the sum of the lines'
 * prices. It keeps the chosen partner and division, the TV bundling (TV플러스) and the discount
 * step and amount the bundle dialogs set.
 */
public class CablePriceProvider extends CableProduct implements TelecomProvidedPlan {
    private Carrier carrier;
    private int partner;
    private int division;
    private boolean tvBundled;
    private int tvDiscount = -1;
    private int discountIndex = -1;
    private int discountAmount;
    private int discountLevel;
    private boolean discountApplied;
    private boolean standaloneDiscount;
    private boolean preferred;
    private boolean tvPlusApplied;
    private int eventIndex = -1;

    public CablePriceProvider(Carrier carrier) {
        this.carrier = carrier;
    }

    @Override
    public Carrier getCarrier() {
        return carrier;
    }

    public int getPartner() {
        return partner;
    }

    public int getDivision() {
        return division;
    }

    public void setTvBundled(boolean tvBundled) {
        this.tvBundled = tvBundled;
        if (!tvBundled) {
            tvDiscount = -1;
        }
    }

    /** The TV discount of the bundle; -1 while the TV is not bundled. */
    public int getTvDiscount() {
        return tvBundled ? tvDiscount : -1;
    }

    public int getDiscountIndex() {
        return discountIndex;
    }

    public void setDiscountIndex(int discountIndex) {
        this.discountIndex = discountIndex;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountLevel(int discountLevel) {
        this.discountLevel = discountLevel;
    }

    public void setDiscountApplied(boolean discountApplied) {
        this.discountApplied = discountApplied;
    }

    public void setStandaloneDiscount(boolean standaloneDiscount) {
        this.standaloneDiscount = standaloneDiscount;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public void setTvPlusApplied(boolean tvPlusApplied) {
        this.tvPlusApplied = tvPlusApplied;
    }

    /** The TV-plus event chosen, -1 when none. */
    public int getEventIndex() {
        return tvPlusApplied ? eventIndex : -1;
    }

    /** Drops the TV from the bundle and its TV-plus event. */
    public void release() {
        tvBundled = false;
        tvPlusApplied = false;
        tvDiscount = -1;
        eventIndex = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(carrier);
        for (int value : new int[]{partner, division, tvDiscount, discountIndex, discountAmount, discountLevel, eventIndex}) {
            dest.writeInt(value);
        }
        for (boolean flag : new boolean[]{tvBundled, discountApplied, standaloneDiscount, preferred, tvPlusApplied}) {
            dest.writeInt(flag ? 1 : 0);
        }
        writeTerms(dest, flags);
        dest.writeInt(fullDiscount ? 1 : 0);
        dest.writeInt(extraDiscount);
    }

    protected CablePriceProvider(Parcel in) {
        carrier = (Carrier) in.readSerializable();
        partner = in.readInt();
        division = in.readInt();
        tvDiscount = in.readInt();
        discountIndex = in.readInt();
        discountAmount = in.readInt();
        discountLevel = in.readInt();
        eventIndex = in.readInt();
        tvBundled = in.readInt() == 1;
        discountApplied = in.readInt() == 1;
        standaloneDiscount = in.readInt() == 1;
        preferred = in.readInt() == 1;
        tvPlusApplied = in.readInt() == 1;
        readTerms(in);
        fullDiscount = in.readInt() == 1;
        extraDiscount = in.readInt();
    }

    public static final Creator<CablePriceProvider> CREATOR = new Creator<CablePriceProvider>() {
        @Override
        public CablePriceProvider createFromParcel(Parcel in) {
            return new CablePriceProvider(in);
        }

        @Override
        public CablePriceProvider[] newArray(int size) {
            return new CablePriceProvider[size];
        }
    };

    /**
     * The contract type the bundle is priced as: premium only while it is allowed and the lines qualify.
     */
    public ContractType resolveContractType(boolean allowPremium) {
        return getPremiumContractType(allowPremium);
    }

    /**
     * Takes the member slot whose plan was just put in as the one the discount is read for.
     */
    public void applyIndex(int memberIndex) {
        setDiscountIndex(memberIndex);
    }

    // ---- The premium family bundle (프리미엄 가족결합): it takes two or more lines on plans of
    // ---- PREMIUM_FEE won a month (VAT included) or more; the bundle's lines, the TV-plus full
    // ---- incentive and the extra discount.

    static final int PREMIUM_FEE = 77000;

    private boolean fullDiscount;

    private int extraDiscount;

    public boolean isPremiumEligible() {
        int lines = 0;
        for (app.plan.CartItem item : cartItems) {
            if (item != null && item.getMonthlyFee(true) >= PREMIUM_FEE) {
                lines++;
            }
        }
        return lines >= 2;
    }

    public boolean hasPremiumOption() {
        return DiscountMessages.isPremiumCode(code) || DiscountMessages.isPremiumCode(name);
    }

    /** The contract type the bundle has now: the premium kind of its type only while eligible. */
    public ContractType getPremiumContractType(boolean allowPremium) {
        boolean premium = allowPremium && hasPremiumOption() && isPremiumEligible();
        switch (contractType) {
            case ALL:
            case PREMIUM_ALL:
                return premium ? ContractType.PREMIUM_ALL : ContractType.ALL;
            case CONTRIBUTE:
            case PREMIUM_CONTRIBUTE:
                return premium ? ContractType.PREMIUM_CONTRIBUTE : ContractType.CONTRIBUTE;
            case FLAT_RATE:
            case PREMIUM_FLAT_RATE:
                return premium ? ContractType.PREMIUM_FLAT_RATE : ContractType.FLAT_RATE;
            default:
                return contractType;
        }
    }

    /** The bundle offers premium but its type is not a premium one. */
    public boolean isPremiumUnmet() {
        return hasPremiumOption() && !isPremium();
    }

    /** A line whose plan is no longer sold. */
    public boolean isOutdated(app.plan.CartItem item) {
        return item != null && !item.getStatusMessage().isEmpty();
    }

    public void removeAddon(int index) {
        setProductAt(index, null);
        refresh();
    }

    /** Each mobile line's discount, with VAT when asked. */
    public int[] getCountsDetailed(boolean withVat) {
        int[] counts = getCounts(LINE_COUNT);
        for (int i = 0; withVat && i < counts.length; i++) {
            counts[i] += counts[i] / 10;
        }
        return counts;
    }

    /** The bundle's own discount amount (its internet part). */
    public int getDiscountCount() {
        return discountAmount;
    }

    public boolean isFamilyBundle() {
        return name.contains("가족");
    }

    /** A TV-plus step chosen for one line. */
    public boolean hasSpecialOffer() {
        return discountIndex >= 0;
    }

    public int getSpecialIndex() {
        return discountIndex;
    }

    public void setFullDiscount(boolean fullDiscount) {
        this.fullDiscount = fullDiscount;
    }

    public boolean isFullDiscount() {
        return fullDiscount;
    }

    public void setExtraDiscount(int extraDiscount) {
        this.extraDiscount = extraDiscount;
    }

    public int getExtraDiscount() {
        return extraDiscount;
    }

    /** A bundle whose lines the user may still change. */
    public boolean isEditable() {
        return selectable;
    }

    /** A line can take the slot of a bundled line only on a plan the bundle takes. */
    public boolean canReplace(app.plan.CartItem item) {
        return item != null && item.supportsBundle(carrier, name);
    }

    public void removeItem(int index) {
        removeAddon(index);
    }

    /** The line at the index is replaced next (setItem); its discount is dropped until then. */
    public void replaceItem(int index) {
        if (index >= 0 && index < lineDiscounts.length) {
            lineDiscounts[index] = 0;
        }
    }

    /** The bundle page's name for the TV discount set with the TV bundling (-1: TV not bundled). */
    public void setTvDiscount(int tvDiscount) {
        this.tvDiscount = tvDiscount;
    }

    /** A price-sum bundle of the name over the lines, as a discount page makes it. */
    public CablePriceProvider(Carrier carrier, String name, app.plan.CartItem[] items, app.plan.CableItem[] internets, app.plan.CableItem[] wifis) {
        this(carrier);
        setUp(name, items, internets, wifis);
    }

    /** The contract type the forms mark; the premium types stand as they are. */
    public ContractType contractType(boolean premium) {
        return getContractType();
    }

    /** A bundle of mobile lines only: no internet line is in it. */
    public boolean isMobile() {
        return getDiscountInternets().length == 0;
    }

    /** The cards the bundle adds a discount for. */
    public java.util.List<app.plan.CableItem> extras() {
        return java.util.Arrays.asList(getDiscountCards());
    }

    /** The carrier the bundle is of (an SKB cart is priced as SKT, then set back). */
    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }
}
