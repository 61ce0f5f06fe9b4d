package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ImageHost;

/**
 * A device entry of a form or plan item: id, title, description, whether it is chosen, and the
 * count and name entered for it.
 */
public class Device implements Parcelable {

    private final String id;
    private final String title;
    private final String description;
    private boolean checked;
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
        dest.writeString(category);
        dest.writeInt(status);
        dest.writeInt(autoChecked ? 1 : 0);
        dest.writeInt(autoInput ? 1 : 0);
        dest.writeInt(pageCount);
    }

    protected Device(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        checked = in.readInt() == 1;
        count = in.readInt();
        name = in.readString();
        category = in.readString();
        status = in.readInt();
        autoChecked = in.readInt() == 1;
        autoInput = in.readInt() == 1;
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


    // ---- form lists: the form's index is its id; status 1 = checked in a list

    private String category = "";
    private int status;
    private boolean autoChecked;
    private boolean autoInput;

    public Device(Device other) {
        this(other.id, other.title, other.description, other.checked);
        count = other.count;
        name = other.name;
        category = other.category;
        status = other.status;
        autoChecked = other.autoChecked;
        autoInput = other.autoInput;
        pageCount = other.pageCount;
        action = other.action;
    }

    public String getFormIdx() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /** The group the form is listed under (e.g. 가입신청서); summaries group by it. */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return status == 1;
    }

    public void setSelected(boolean selected) {
        status = selected ? 1 : 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Checked by the app's own rule (e.g. purchase confirmation), not by the user. */
    public boolean isAutoChecked() {
        return autoChecked;
    }

    public void setAutoChecked(boolean autoChecked) {
        this.autoChecked = autoChecked;
    }

    /** Filled with the consultation's data when printed ("기입"), or left blank. */
    public boolean isAutoInput() {
        return autoInput;
    }

    public void setAutoInput(boolean autoInput) {
        this.autoInput = autoInput;
    }

    // ---- print output: pages per copy, and for consulting sheets what makes the pages

    private int pageCount = 1;
    private transient Action action;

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
     * How a consulting sheet is made: a capture of the screen (image host), captures of dialogs
     * (with the card codes whose guides they show, slot 0 light card, 1 billing card, 2 storage
     * card, then service cards), codes alone (TV channels, life services), or a drawn summary.
     */
    public static class Action {
        private final ImageHost imageHost;
        private final app.form.ScreenCaptureDialog[] captureDialogs;
        private final String[] codes;
        private final BasePlanSummary consulting;

        public Action(ImageHost imageHost, app.form.ScreenCaptureDialog[] captureDialogs, String[] codes, BasePlanSummary consulting) {
            this.imageHost = imageHost;
            this.captureDialogs = captureDialogs;
            this.codes = codes;
            this.consulting = consulting;
        }

        public ImageHost getImageHost() {
            return imageHost;
        }

        public app.form.ScreenCaptureDialog[] getCaptureDialogs() {
            return captureDialogs;
        }

        public String[] getCodes() {
            return codes;
        }

        public BasePlanSummary getConsulting() {
            return consulting;
        }

        /** Pages this sheet gives: one per dialog (an empty card slot gives none), else one. */
        public int getCount() {
            int dialogs = 0;
            for (int i = 0; captureDialogs != null && i < captureDialogs.length; i++) {
                if (captureDialogs[i] != null) dialogs++;
            }
            return captureDialogs != null ? dialogs : 1;
        }
    }
}
