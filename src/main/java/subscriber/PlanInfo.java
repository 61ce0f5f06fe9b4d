package subscriber;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bundle plan chosen in a cable cart; its name tells the bundle kind.
 */
public class PlanInfo implements Parcelable {

    private String name = "";

    public PlanInfo() {
    }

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

    protected PlanInfo(Parcel in) {
        name = in.readString();
    }

    public static final Creator<PlanInfo> CREATOR = new Creator<PlanInfo>() {
        @Override
        public PlanInfo createFromParcel(Parcel in) {
            return new PlanInfo(in);
        }

        @Override
        public PlanInfo[] newArray(int size) {
            return new PlanInfo[size];
        }
    };
}
