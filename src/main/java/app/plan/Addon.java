package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An add-on of a cable product: how many are taken, whether it is active, billed, and a rental.
 */
public class Addon implements Parcelable {

    private String name = "";
    private int count;
    private boolean active;
    private boolean billed;
    boolean rental;

    public boolean isActive() {
        return active;
    }

    public int getCount() {
        return count;
    }

    public boolean isBilled() {
        return billed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(billed ? 1 : 0);
        dest.writeInt(rental ? 1 : 0);
    }

    protected Addon(Parcel in) {
        name = in.readString();
        count = in.readInt();
        active = in.readInt() == 1;
        billed = in.readInt() == 1;
        rental = in.readInt() == 1;
    }

    public static final Creator<Addon> CREATOR = new Creator<Addon>() {
        @Override
        public Addon createFromParcel(Parcel in) {
            return new Addon(in);
        }

        @Override
        public Addon[] newArray(int size) {
            return new Addon[size];
        }
    };

    // ---- A row of the cable screen's price table: a fee or a discount of a service's line, with
    // ---- its amount. count is the amount; billed marks a discount row, active a selected one.

    private ServiceType2 serviceType;
    private int index;

    /** A row of the price table: a discount (billed) or a fee, selected (active) or not. */
    public Addon(String name, int amount, boolean discount, boolean selected) {
        this.name = name;
        this.count = amount;
        this.billed = discount;
        this.active = selected;
        this.rental = "임대료".equals(name) || "할부금".equals(name);
    }

    /** The same, for the index-th line of a service. */
    public Addon(ServiceType2 serviceType, int index, String name, int amount, boolean discount, boolean selected) {
        this(name, amount, discount, selected);
        this.serviceType = serviceType;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getAddonName() {
        return getName();
    }

    public int getPrice() {
        return count;
    }

    public int getAmount() {
        return getPrice();
    }

    public void setPrice(int price) {
        this.count = price;
    }

    public void setAmount(int amount) {
        setPrice(amount);
    }

    public boolean isDiscounted() {
        return billed;
    }

    public boolean isDiscount() {
        return isDiscounted();
    }

    public boolean isRequired() {
        return isDiscounted();
    }

    public boolean isSelected() {
        return active;
    }

    public boolean isChecked() {
        return isSelected();
    }

    /** Rental and instalment rows stay out of the discount sums. */
    public boolean isExcluded() {
        return rental;
    }

    public boolean isEnabled() {
        return !isExcluded();
    }

    /** The discount the row gives: its amount when it is a discount row. */
    public int getDiscount() {
        return billed ? count : 0;
    }

    /** A discount the bundle (결합) gives. */
    public boolean isBundleDiscount() {
        return billed && name != null && name.contains("결합");
    }

    public ServiceType2 getServiceType() {
        return serviceType;
    }

    public int getIndex() {
        return index;
    }
}
