/*
 * Holds one discount card with a fixed title and list reference. It travels as a Parcelable that
 * keeps the styling spans of its lines.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount card of the plan summary page: its title and its notice lines (styled text kept).
 */
public final class DiscountItem implements Parcelable {
    private final String title;
    private final List<CharSequence> contents;

    /**
     * The list is kept as passed, not copied.
     */
    public DiscountItem(String title, List<CharSequence> contents) {
        this.title = title;
        this.contents = contents;
    }

    public String getTitle() {
        return title;
    }

    public List<CharSequence> getContents() {
        return contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The count goes first so the creator knows how many lines to read, and TextUtils writes
        // each line with its spans.
        dest.writeInt(contents.size());
        for (CharSequence text : contents) {
            TextUtils.writeToParcel(text, dest, flags);
        }
    }

    public static final Creator<DiscountItem> CREATOR = new Creator<DiscountItem>() {
        @Override
        public DiscountItem createFromParcel(Parcel in) {
            String title = in.readString();
            int size = in.readInt();
            // Reads in the order written: title, count, then that many styled lines, with the list
            // sized up front.
            List<CharSequence> contents = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                contents.add(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
            }
            return new DiscountItem(title, contents);
        }

        @Override
        public DiscountItem[] newArray(int size) {
            return new DiscountItem[size];
        }
    };
}
