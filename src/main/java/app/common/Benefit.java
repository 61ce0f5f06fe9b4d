package app.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dated benefit of a selectable plan item, kept in the item's option list.
 */
public class Benefit implements Parcelable {

    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    protected Benefit(Parcel in) {
        name = in.readString();
    }

    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel in) {
            return new Benefit(in);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };
}
