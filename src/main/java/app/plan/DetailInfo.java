package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * When a plan condition ends, as offsets from the join date: months (-1 for the join month
 * itself) and days (-1 for none).
 */
public class DetailInfo implements Parcelable {

    private int monthOffset = -1;
    private int dayOffset = -1;

    public int getMonthOffset() {
        return monthOffset;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(monthOffset);
        dest.writeInt(dayOffset);
    }

    protected DetailInfo(Parcel in) {
        monthOffset = in.readInt();
        dayOffset = in.readInt();
    }

    public static final Creator<DetailInfo> CREATOR = new Creator<DetailInfo>() {
        @Override
        public DetailInfo createFromParcel(Parcel in) {
            return new DetailInfo(in);
        }

        @Override
        public DetailInfo[] newArray(int size) {
            return new DetailInfo[size];
        }
    };
}
