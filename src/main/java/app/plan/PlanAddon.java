package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One variant (capacity or option) of a device spec, listed by name.
 */
public class PlanAddon implements Parcelable {

    private String name;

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
        dest.writeString(imgUrl);
        dest.writeString(addonLabel);
    }

    /** A variant of the spec: its name, its picture and the label the spec sheet shows under it. */
    public PlanAddon(String name, String imgUrl, String addonLabel) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.addonLabel = addonLabel;
    }

    protected PlanAddon(Parcel in) {
        name = in.readString();
        imgUrl = in.readString();
        addonLabel = in.readString();
    }

    public static final Creator<PlanAddon> CREATOR = new Creator<PlanAddon>() {
        @Override
        public PlanAddon createFromParcel(Parcel in) {
            return new PlanAddon(in);
        }

        @Override
        public PlanAddon[] newArray(int size) {
            return new PlanAddon[size];
        }
    };

    // ---- the variant's picture and label on the device spec sheet

    private String imgUrl = "";
    private String addonLabel;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAddonLabel() {
        return addonLabel;
    }
}
