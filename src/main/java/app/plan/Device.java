package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import app.util.ImageHost;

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
        dest.writeInt(pageCount);
    }

    protected Device(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        checked = in.readInt() == 1;
        count = in.readInt();
        name = in.readString();
        pageCount = in.readInt();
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

    private int pageCount = 1;
    private Action action;

    /**
     * The form's code (its id).
     */
    public String getCode() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Where the form's template (or image) is downloaded from: the entry's description.
     */
    public String getUrl() {
        return description;
    }

    /**
     * Whether the app paints the entry's values onto the template (the entry's chosen flag).
     */
    public boolean isDrawable() {
        return checked;
    }

    /**
     * How many copies of the form are painted.
     */
    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * What a consulting entry is made from, when it is not a plain download; null otherwise.
     */
    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * A consulting sheet made on the device: captured from a screen (imageHost) or from capture
     * dialogs (one per card guide code), or painted from the consultation (consulting); count is
     * how many pages it gives.
     */
    public static class Action {

        private final ImageHost imageHost;
        private final DialogFragment[] captureDialogs;
        private final String[] codes;
        private final String consulting;
        private final int count;

        public Action(ImageHost imageHost, DialogFragment[] captureDialogs, String[] codes, String consulting, int count) {
            this.imageHost = imageHost;
            this.captureDialogs = captureDialogs;
            this.codes = codes;
            this.consulting = consulting;
            this.count = count;
        }

        public ImageHost getImageHost() {
            return imageHost;
        }

        public DialogFragment[] getCaptureDialogs() {
            return captureDialogs;
        }

        public String[] getCodes() {
            return codes;
        }

        public String getConsulting() {
            return consulting;
        }

        public int getCount() {
            return count;
        }
    }
}
