/*
 * Carries one plan detail item across Parcel boundaries as six values that never change after
 * construction.
 */
package selection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the plan's detail list kept with the plan: id, name, code, price, description and
 * type.
 */
public class SelectionOption implements Parcelable {

    private final String id;
    private final String name;
    private final String code;
    private final int price;
    private final String description;
    private final String type;

    public SelectionOption(String id, String name, String code, int price, String description, String type) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.price = price;
        this.description = description;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in createFromParcel and the constructor's
        // parameter order: id, name, code, price, description, type. Swapping two strings would
        // mix the fields up without any error.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(price);
        dest.writeString(description);
        dest.writeString(type);
    }

    public static final Creator<SelectionOption> CREATOR = new Creator<SelectionOption>() {
        @Override
        public SelectionOption createFromParcel(Parcel in) {
            return new SelectionOption(in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public SelectionOption[] newArray(int size) {
            return new SelectionOption[size];
        }
    };
}
