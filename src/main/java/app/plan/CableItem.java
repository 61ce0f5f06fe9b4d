package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cable product in the cart: its service, name and, while the service is suspended, the
 * suspension text.
 */
public class CableItem implements Parcelable {

    protected ServiceType2 serviceType = ServiceType2.NET;
    protected String name = "";
    private String suspension = "";

    public CableItem() {
    }

    public ServiceType2 getServiceType() {
        return serviceType;
    }

    public String getName() {
        return name;
    }

    public String getSuspension() {
        return suspension;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceType.name());
        dest.writeString(name);
        dest.writeString(suspension);
    }

    protected CableItem(Parcel in) {
        serviceType = ServiceType2.valueOf(in.readString());
        name = in.readString();
        suspension = in.readString();
    }

    public static final Creator<CableItem> CREATOR = new Creator<CableItem>() {
        @Override
        public CableItem createFromParcel(Parcel in) {
            return new CableItem(in);
        }

        @Override
        public CableItem[] newArray(int size) {
            return new CableItem[size];
        }
    };
}
