package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device entry of a form or plan item: id, title, description, whether it is chosen, and the
 * count and name entered for it.
 */
public class Device implements Parcelable {

    private final String id;
    private final String title;
    private final String description;
    private final boolean checked;
    private int count;
    private String name = "";

    public Device(String id, String title, String description, boolean checked) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.checked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(count);
        dest.writeString(name);
    }

    protected Device(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        checked = in.readInt() == 1;
        count = in.readInt();
        name = in.readString();
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
