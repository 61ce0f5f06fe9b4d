/*
 * Holds one fixed extra-service row and carries it as a Parcelable of three strings.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra service row of the plan summary page (가입상품 안내서): its title, value and note.
 */
public final class EtcItem implements Parcelable {
    private final String title;
    private final String value;
    private final String note;

    public EtcItem(String title, String value, String note) {
        this.title = title;
        this.value = value;
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as title, value, note; the creator must read them back in this order.
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(note);
    }

    public static final Creator<EtcItem> CREATOR = new Creator<EtcItem>() {
        @Override
        public EtcItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads fill title, value and
            // note in the order they were written.
            return new EtcItem(in.readString(), in.readString(), in.readString());
        }

        @Override
        public EtcItem[] newArray(int size) {
            return new EtcItem[size];
        }
    };
}
