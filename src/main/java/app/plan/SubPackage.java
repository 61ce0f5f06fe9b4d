package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/** A device or service inside an IoT package: its id, name, kind, unit price and count. */
public class SubPackage implements Parcelable {
    private String id = "";
    private String packageCode = "";
    private String name = "";
    private String category = "";
    private ServiceType2 type = ServiceType2.IOT_TER;
    private int price;
    private int count = 1;

    public SubPackage() {
    }

    public String getId() {
        return id;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public ServiceType2 getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(packageCode);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(type.name());
        dest.writeInt(price);
        dest.writeInt(count);
    }

    protected SubPackage(Parcel in) {
        id = in.readString();
        packageCode = in.readString();
        name = in.readString();
        category = in.readString();
        type = ServiceType2.valueOf(in.readString());
        price = in.readInt();
        count = in.readInt();
    }

    public static final Creator<SubPackage> CREATOR = new Creator<SubPackage>() {
        @Override
        public SubPackage createFromParcel(Parcel in) {
            return new SubPackage(in);
        }

        @Override
        public SubPackage[] newArray(int size) {
            return new SubPackage[size];
        }
    };

    public ServiceType2 getServiceType() {
        return type;
    }
}
