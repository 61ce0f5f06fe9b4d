/*
 * Carries a ServiceType2 with a title, a position and three flags through a Parcel. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package app.form;

import android.os.Parcel;
import android.os.Parcelable;

import app.plan.ServiceType2;

class PromotionParcel implements Parcelable {
    ServiceType2 data;
    String title;
    int index;
    boolean hidden;
    boolean locked;
    boolean required;

    public static final Creator<PromotionParcel> CREATOR = new Creator<PromotionParcel>() {
        @Override
        public PromotionParcel createFromParcel(Parcel in) {
            return new PromotionParcel(in);
        }

        @Override
        public PromotionParcel[] newArray(int size) {
            return new PromotionParcel[size];
        }
    };

    public PromotionParcel()
    {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // data is written as Serializable, so the ServiceType2 value must be serializable.
        dest.writeSerializable(data);
        dest.writeString(title);
        dest.writeInt(index);
        // Flags are stored inverted, with true as 0, and the reader maps 0 back to true, so a
        // round trip keeps each value.
        dest.writeInt(hidden ? 0 : 1);
        dest.writeInt(locked ? 0 : 1);
        dest.writeInt(required ? 0 : 1);
    }

    public PromotionParcel(Parcel in)
    {
        data = (ServiceType2)in.readSerializable();
        title = in.readString();
        index = in.readInt();
        hidden = in.readInt() == 0;
        locked = in.readInt() == 0;
        required = in.readInt() == 0;
    }
}
