package app.plan;

import android.os.Parcel;

/**
 * An IoT line (package or fee plan) in the cable cart.
 */
public class IotProductLine extends ServiceItem implements plan.ProductLine {

    public IotProductLine() {
        serviceType = ServiceType2.IOT_PACKAGE;
    }

    protected IotProductLine(Parcel in) {
        super(in);
    }

    public static final Creator<IotProductLine> CREATOR = new Creator<IotProductLine>() {
        @Override
        public IotProductLine createFromParcel(Parcel in) {
            return new IotProductLine(in);
        }

        @Override
        public IotProductLine[] newArray(int size) {
            return new IotProductLine[size];
        }
    };

    @Override
    public java.util.HashSet<SubPackage> getIotPackage() {
        return getSubPackages();
    }

    /** A line from a saved or loaded product, with its packages. */
    public IotProductLine(ServiceItem other) {
        super(other);
    }
}
