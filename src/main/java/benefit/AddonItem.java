package benefit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A benefit of a mobile plan (a promotion or welfare-style discount): a fixed amount per month or,
 * when its kind is PERCENT, a rate of the remaining fee. It counts in the discount mode it names
 * (GONGSI or CHOICE), or in both when common.
 */
public class AddonItem implements Parcelable {

    private String name = "";
    private String discountKind = "PRICE";
    private int amount;
    private String mode = "";
    private boolean common;

    public String getName() {
        return name;
    }

    public String getDiscountKind() {
        return discountKind;
    }

    /**
     * The amount without VAT, or the rate of a percent benefit.
     */
    public int getAmount() {
        return amount;
    }

    /**
     * The monthly discount with or without VAT; a percent benefit gives its rate unchanged.
     */
    public int getDiscount(boolean withVat) {
        if ("PERCENT".equals(discountKind) || !withVat) {
            return amount;
        }
        return amount + amount / 10;
    }

    public boolean appliesTo(String discountMode) {
        return mode.equals(discountMode);
    }

    public boolean isCommon() {
        return common;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(discountKind);
        dest.writeInt(amount);
        dest.writeString(mode);
        dest.writeInt(common ? 1 : 0);
    }

    protected AddonItem(Parcel in) {
        name = in.readString();
        discountKind = in.readString();
        amount = in.readInt();
        mode = in.readString();
        common = in.readInt() == 1;
    }

    public static final Creator<AddonItem> CREATOR = new Creator<AddonItem>() {
        @Override
        public AddonItem createFromParcel(Parcel in) {
            return new AddonItem(in);
        }

        @Override
        public AddonItem[] newArray(int size) {
            return new AddonItem[size];
        }
    };

    /**
     * The names the contract forms use: name, count (getAmount) and discount (getDiscount),
     * whether it applies to a discount mode, and whether it is common to all.
     */
    public String name() {
        return getName();
    }

    public int getCount() {
        return getAmount();
    }

    public int getQuantity() {
        return getAmount();
    }

    public int discount() {
        return getAmount();
    }

    public int getAmount(boolean withVat) {
        return getDiscount(withVat);
    }

    public int getPrice(boolean withVat) {
        return getDiscount(withVat);
    }

    public boolean matches(String discountMode) {
        return appliesTo(discountMode);
    }

    public boolean isDefault() {
        return isCommon();
    }
}
