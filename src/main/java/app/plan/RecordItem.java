/*
 * Carries one list or page record between Android components by writing its eight fields to a
 * Parcel and reading them back in the same order.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One record shown in a list or page: a board post or notice (title, text, picture, two lines of
 * detail such as its date), or a counted entry (name, count).
 */
public class RecordItem implements Parcelable {
    private int id;
    private String title = "";
    private String description = "";
    private String name = "";
    private int count;
    private String imageUrl = "";
    private String firstLine = "";
    private String secondLine = "";

    /**
     * Leaves every string empty and id and count at zero, so getters never return null for an item
     * built this way.
     */
    public RecordItem() {
    }

    /**
     * Fills the board-post fields; name and count keep their defaults ("" and 0) until setName and
     * setCount change them.
     */
    public RecordItem(int id, String title, String description, String imageUrl, String firstLine, String secondLine) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    public RecordItem(RecordItem other) {
        id = other.id;
        title = other.title;
        description = other.description;
        name = other.name;
        count = other.count;
        imageUrl = other.imageUrl;
        firstLine = other.firstLine;
        secondLine = other.secondLine;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, five strings with
     * count between, then two strings); changing one order without the other shifts every later
     * field. A null string written out comes back null here, not "".
     */
    protected RecordItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        name = in.readString();
        count = in.readInt();
        imageUrl = in.readString();
        firstLine = in.readString();
        secondLine = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(imageUrl);
        dest.writeString(firstLine);
        dest.writeString(secondLine);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable contract requires this static field to rebuild items and arrays from a
     * Parcel.
     */
    public static final Creator<RecordItem> CREATOR = new Creator<RecordItem>() {
        @Override
        public RecordItem createFromParcel(Parcel in) {
            return new RecordItem(in);
        }

        @Override
        public RecordItem[] newArray(int size) {
            return new RecordItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }
}
