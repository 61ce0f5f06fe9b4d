package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.banner.Banner;

/**
 * Common part of a device entry: its key (model code), its own name, the plan code and name it
 * came with, its colour, its network type and the banner shown for it. Subclasses write their
 * fields after these in the parcel.
 */
public abstract class BasePlan implements Parcelable, Labeled {

    private String key = "";
    private String defaultName = "";
    private String planCode = "";
    private String planName = "";
    private String color = "";
    private NetworkType networkType = NetworkType.NULL;
    private Banner banner;

    protected BasePlan() {
    }

    protected BasePlan(String key) {
        this.key = key;
    }

    protected BasePlan(String key, String defaultName, String planCode, String planName, String color, NetworkType networkType) {
        this.key = key;
        this.defaultName = defaultName;
        this.planCode = planCode;
        this.planName = planName;
        this.color = color;
        this.networkType = networkType;
    }

    protected BasePlan(BasePlan plan) {
        key = plan.key;
        defaultName = plan.defaultName;
        planCode = plan.planCode;
        planName = plan.planName;
        color = plan.color;
        networkType = plan.networkType;
        banner = plan.banner;
    }

    protected BasePlan(Parcel in) {
        key = in.readString();
        defaultName = in.readString();
        planCode = in.readString();
        planName = in.readString();
        color = in.readString();
        networkType = (NetworkType) in.readSerializable();
        banner = in.readParcelable(Banner.class.getClassLoader());
    }

    public String getKey() {
        return key;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getColor() {
        return color;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(defaultName);
        dest.writeString(planCode);
        dest.writeString(planName);
        dest.writeString(color);
        dest.writeSerializable(networkType);
        dest.writeParcelable(banner, flags);
    }

    /**
     * The plan code the device entry came with.
     */
    public String getDalmelinCode() {
        return planCode;
    }
}
