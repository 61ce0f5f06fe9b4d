package app.rate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dated price of a selectable plan item, kept in the item's tag list.
 */
public class PlanRate implements Parcelable {

    private int price;
    private String planCode = "";

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(price);
        dest.writeString(planCode);
        dest.writeInt(monthOffset);
        dest.writeInt(dayOffset);
    }

    protected PlanRate(Parcel in) {
        price = in.readInt();
        planCode = in.readString();
        monthOffset = in.readInt();
        dayOffset = in.readInt();
    }

    public static final Creator<PlanRate> CREATOR = new Creator<PlanRate>() {
        @Override
        public PlanRate createFromParcel(Parcel in) {
            return new PlanRate(in);
        }

        @Override
        public PlanRate[] newArray(int size) {
            return new PlanRate[size];
        }
    };

    /**
     * The code of the plan this rate is given for.
     */
    public String getPlanCode() {
        return planCode;
    }

    /**
     * The names the contract forms use for the price.
     */
    public int rate() {
        return getPrice();
    }

    public int getRate() {
        return getPrice();
    }

    /** When it starts: months after the join month (-1: that month) and days after (-1: none). */
    private int monthOffset = -1;
    private int dayOffset = -1;

    public app.plan.DetailInfo toDetailInfo() {
        return app.plan.DetailInfo.at(monthOffset, dayOffset);
    }
}
