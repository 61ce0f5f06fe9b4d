package app.plan;

import android.os.Parcel;

/**
 * An IoT device in the cable cart; the screen reads device and line entries through either type.
 */
public class IotProduct extends IotProductLine {

    public IotProduct() {
        serviceType = ServiceType2.IOT_TER;
    }

    protected IotProduct(Parcel in) {
        super(in);
    }

    public static final Creator<IotProduct> CREATOR = new Creator<IotProduct>() {
        @Override
        public IotProduct createFromParcel(Parcel in) {
            return new IotProduct(in);
        }

        @Override
        public IotProduct[] newArray(int size) {
            return new IotProduct[size];
        }
    };

    /** A device from a saved or loaded product, with its packages. */
    public IotProduct(ServiceItem other) {
        super(other);
    }
}
