package subscriber;

import android.os.Parcel;

import telecom.Carrier;

/**
 * A price-sum bundle (프라이스/총액 결합): the discount is worked out from the sum of the lines'
 * prices. It keeps the chosen partner and division, the TV bundling (TV플러스) and the discount
 * step and amount the bundle dialogs set.
 */
public class CablePriceProvider extends CableProduct {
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
}
