package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An add-on of a cable product: how many are taken, whether it is active, billed, and a rental.
 */
public class Addon implements Parcelable {

    private String name = "";
    private int count;
    private boolean active;
    private boolean billed;
    boolean rental;

    public boolean isActive() {
        return active;
    }

    public int getCount() {
        return count;
    }

    public boolean isBilled() {
        return billed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(billed ? 1 : 0);
        dest.writeInt(rental ? 1 : 0);
    }

    protected Addon(Parcel in) {
        name = in.readString();
        count = in.readInt();
        active = in.readInt() == 1;
        billed = in.readInt() == 1;
        rental = in.readInt() == 1;
    }

    public static final Creator<Addon> CREATOR = new Creator<Addon>() {
        @Override
        public Addon createFromParcel(Parcel in) {
            return new Addon(in);
        }

        @Override
        public Addon[] newArray(int size) {
            return new Addon[size];
        }
    };
}
