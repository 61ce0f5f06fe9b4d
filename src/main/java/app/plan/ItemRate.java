/*
 * Records how many accounts of one membership product (ItemDetail) are taken with a plan, and when
 * they are charged (TimingType). It is a Parcelable that writes the item, the count and the timing
 * in that order and reads them back the same way. Several alias getters return the same count and
 * item under other names.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many of a membership product are taken with the plan, and when they are charged.
 */
public class ItemRate implements Parcelable {

    private ItemDetail item;
    private int count;
    /**
     * No setter exists in this class, so timing changes from NONE only through the copy
     * constructor or the Parcel constructor.
     */
    private TimingType timing = TimingType.NONE;

    /**
     * With this constructor count stays at its default of 0 accounts.
     */
    public ItemRate(ItemDetail item) {
        this.item = item;
    }

    /** The product taken in count accounts (구좌). */
    public ItemRate(ItemDetail item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemRate(ItemRate rate) {
        // Copies all three fields from rate. item and timing are enum constants and are shared,
        // not cloned.
        item = rate.item;
        count = rate.count;
        timing = rate.timing;
    }

    public ItemDetail getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public TimingType getTiming() {
        return timing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: item, then count, then timing.
        dest.writeSerializable(item);
        dest.writeInt(count);
        dest.writeSerializable(timing);
    }

    protected ItemRate(Parcel in) {
        item = (ItemDetail) in.readSerializable();
        count = in.readInt();
        timing = (TimingType) in.readSerializable();
    }

    public static final Creator<ItemRate> CREATOR = new Creator<ItemRate>() {
        @Override
        public ItemRate createFromParcel(Parcel in) {
            return new ItemRate(in);
        }

        @Override
        public ItemRate[] newArray(int size) {
            return new ItemRate[size];
        }
    };

    /**
     * The names the contract forms use for the count and the item.
     */
    public int count() {
        return getCount();
    }

    public ItemDetail detail() {
        return getItem();
    }

    public ItemDetail getDetail() {
        return getItem();
    }

    public ItemDetail getItemDetail() {
        return getItem();
    }
}
