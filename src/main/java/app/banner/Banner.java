/*
 * Carries one banner name across a Parcel. writeToParcel writes the name and the Parcel
 * constructor reads it back, so the two must keep the same order. CREATOR is how Android rebuilds
 * instances and arrays.
 */
package app.banner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A promotion banner shown for a device; its name replaces the device's own name.
 */
public class Banner implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    protected Banner(Parcel in) {
        name = in.readString();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
