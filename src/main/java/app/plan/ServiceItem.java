package app.plan;

import android.os.Parcel;

import java.util.HashSet;

/**
 * An IoT product of the cable cart: billed monthly (subscription) or once (lump sum), with the
 * devices of a package and the package's terms.
 */
public class ServiceItem extends CableItem implements Displayable {
    protected boolean subscription = true;
    protected boolean extraDevice;
    protected int oneTimePrice;
    protected String kind = "";
    protected String packageTag = "";
    protected String feeCode = "";
    protected int duration;
    protected int period;
    protected HashSet<SubPackage> subPackages = new HashSet<>();

    public ServiceItem() {
        serviceType = ServiceType2.IOT_FEE;
    }

    /** A copy, so amounts set on it leave the cart's item as it is. */
    public ServiceItem(ServiceItem other) {
        super(other);
        subscription = other.subscription;
        extraDevice = other.extraDevice;
        oneTimePrice = other.oneTimePrice;
        kind = other.kind;
        packageTag = other.packageTag;
        feeCode = other.feeCode;
        duration = other.duration;
        period = other.period;
        subPackages = new HashSet<>(other.subPackages);
    }

    public boolean isSubscription() {
        return subscription;
    }

    /** Paid once rather than monthly. */
    public boolean isLumpSum() {
        return !subscription;
    }

    /** Billed once: the one-time price counts apart from the monthly total. */
    public boolean isCombined() {
        return !subscription;
    }

    public boolean isExtraDevice() {
        return extraDevice;
    }

    public int getSubscriptionPrice() {
        return price;
    }

    public int getOneTimePrice() {
        return oneTimePrice;
    }

    public int getLumpSumFee() {
        return oneTimePrice;
    }

    public String getKind() {
        return kind;
    }

    public String getPackageTag() {
        return packageTag;
    }

    public String getFeeCode() {
        return feeCode;
    }

    /** Contract months of the package. */
    public int getDuration() {
        return duration;
    }

    public int getPeriod() {
        return period;
    }

    public int getMonthly() {
        return price;
    }

    public HashSet<SubPackage> getSubPackages() {
        return subPackages;
    }

    public void setPackages(HashSet<SubPackage> subPackages) {
        this.subPackages = subPackages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(subscription ? 1 : 0);
        dest.writeInt(extraDevice ? 1 : 0);
        dest.writeInt(oneTimePrice);
        dest.writeString(kind);
        dest.writeString(packageTag);
        dest.writeString(feeCode);
        dest.writeInt(duration);
        dest.writeInt(period);
        dest.writeTypedList(new java.util.ArrayList<>(subPackages));
    }

    protected ServiceItem(Parcel in) {
        super(in);
        subscription = in.readInt() == 1;
        extraDevice = in.readInt() == 1;
        oneTimePrice = in.readInt();
        kind = in.readString();
        packageTag = in.readString();
        feeCode = in.readString();
        duration = in.readInt();
        period = in.readInt();
        java.util.ArrayList<SubPackage> list = new java.util.ArrayList<>();
        in.readTypedList(list, SubPackage.CREATOR);
        subPackages = new HashSet<>(list);
    }

    public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
        @Override
        public ServiceItem createFromParcel(Parcel in) {
            return new ServiceItem(in);
        }

        @Override
        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };

    // The names the saved-consultation check uses for setPackages.
    public void setSubPackages(HashSet<SubPackage> subPackages) {
        setPackages(subPackages);
    }

    public void setSelection(HashSet<SubPackage> subPackages) {
        setPackages(subPackages);
    }

    /** Bills order IoT products by their price, dearest first. */
    @Override
    public int getPriority() {
        return getPrice(true);
    }
}
