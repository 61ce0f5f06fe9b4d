/*
 * Holds an immutable optional price of a rental plan: a discount type, an amount and the name of
 * the option that gives it. All three fields are final and set once, either by the public
 * constructor or from a Parcel. The type travels as its constant name, followed by the amount and
 * then the name.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An optional price of a rental plan: its discount (in won, or in percent when type is PERCENT)
 * and the name of the option that gives it.
 */
public class OptionalPrice implements Parcelable {
    private final DiscountDetail type;
    /**
     * The amount is read under type. For example, 10 under PERCENT means ten percent, while under
     * any other type it means 10 won.
     */
    private final int discount;
    private final String optionName;

    public OptionalPrice(DiscountDetail type, int discount, String optionName) {
        this.type = type;
        this.discount = discount;
        this.optionName = optionName;
    }

    protected OptionalPrice(Parcel in) {
        // DiscountDetail.valueOf turns the written name back into the constant. Writing calls
        // type.name(), so type must be non-null.
        type = DiscountDetail.valueOf(in.readString());
        discount = in.readInt();
        optionName = in.readString();
    }

    public DiscountDetail getType() {
        return type;
    }

    public int getDiscount() {
        return discount;
    }

    public String getOptionName() {
        return optionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, discount, optionName, and it must match the reads in the Parcel
        // constructor.
        dest.writeString(type.name());
        dest.writeInt(discount);
        dest.writeString(optionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionalPrice> CREATOR = new Creator<OptionalPrice>() {
        @Override
        public OptionalPrice createFromParcel(Parcel in) {
            return new OptionalPrice(in);
        }

        @Override
        public OptionalPrice[] newArray(int size) {
            return new OptionalPrice[size];
        }
    };
}
