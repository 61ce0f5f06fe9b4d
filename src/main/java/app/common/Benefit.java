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
        dest.writeInt(monthOffset);
        dest.writeInt(dayOffset);
    }

    protected Benefit(Parcel in) {
        name = in.readString();
        monthOffset = in.readInt();
        dayOffset = in.readInt();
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

    /** When it starts: months after the join month (-1: that month) and days after (-1: none). */
    private int monthOffset = -1;
    private int dayOffset = -1;

    public app.plan.DetailInfo toDetailInfo() {
        return app.plan.DetailInfo.at(monthOffset, dayOffset);
    }
}
