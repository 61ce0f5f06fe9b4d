package addon;

import android.os.Parcel;
import android.os.Parcelable;

import app.plan.DetailInfo;
import app.plan.PlanOption;
import device.Platform;

/**
 * A device-care (insurance) product picked for a plan: its name, title, label and terms, the
 * monthly price without VAT, the device platform it covers and the chosen option. It counts only
 * while checked.
 */
public class AddonPlan extends PlanOption implements Parcelable {

    private String name = "";
    private String title = "";
    private String label = "";
    private String content = "";
    private int price;
    private boolean checked;
    private Platform platform = Platform.ANDROID;
    private PlanOption option;
    private String code = "";
    private String type = "";
    private String coverage = "";
    private DetailInfo detailInfo;

    public AddonPlan() {
    }

    public String getName() {
        return name;
    }

    /** The product's name, which is also its title (as fromJson keeps it). */
    public void setName(String name) {
        this.name = name;
        this.title = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setDetailInfo(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public int getPrice(boolean withVat) {
        return withVat ? price + price / 10 : price;
    }

    /** The amount the screen's rows show for a plan option: the add-on's monthly price with VAT. */
    @Override
    public int getRank() {
        return getPrice(true);
    }

    public boolean isActive() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Platform getPlatform() {
        return platform;
    }

    public PlanOption getOption() {
        return option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeString(content);
        dest.writeInt(price);
        dest.writeInt(checked ? 1 : 0);
        dest.writeString(platform == null ? Platform.ANDROID.name() : platform.name());
        dest.writeParcelable(option, flags);
        dest.writeString(code);
        dest.writeString(type);
        dest.writeString(coverage);
        dest.writeParcelable(detailInfo, flags);
        dest.writeString(index);
    }

    protected AddonPlan(Parcel in) {
        name = in.readString();
        title = in.readString();
        label = in.readString();
        content = in.readString();
        price = in.readInt();
        checked = in.readInt() == 1;
        platform = Platform.valueOf(in.readString());
        option = in.readParcelable(PlanOption.class.getClassLoader());
        code = in.readString();
        type = in.readString();
        coverage = in.readString();
        detailInfo = in.readParcelable(DetailInfo.class.getClassLoader());
        index = in.readString();
    }

    public static final Creator<AddonPlan> CREATOR = new Creator<AddonPlan>() {
        @Override
        public AddonPlan createFromParcel(Parcel in) {
            return new AddonPlan(in);
        }

        @Override
        public AddonPlan[] newArray(int size) {
            return new AddonPlan[size];
        }
    };

    /**
     * The names the contract forms use: the care service option and the insurance guide text.
     */
    public PlanOption getCareService() {
        return getOption();
    }

    public String getInsuranceGuide() {
        return getContent();
    }

    // The names the consultation screen uses: the insurance's own index (ins_idx) and its product
    // details.
    private String index;

    public String getIndex() {
        return index;
    }

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public DetailInfo getInfo() {
        return getDetailInfo();
    }

    public String getModelName() {
        return getTitle();
    }

    public String getColorName() {
        return getLabel();
    }

    /** The add-on's own note (its terms text), or null without one. */
    public String getAddonNote() {
        return getContent() == null || getContent().isEmpty() ? null : getContent();
    }

    /**
     * An insurance product as the insurance view (BohumAction BOHUM_VIEW) answers it: ins_idx,
     * ins_code, ins_name, ins_price (monthly, without VAT), ins_platform (ANDROID or IOS) and
     * ins_content (its terms).
     */
    public static AddonPlan fromJson(org.json.JSONObject row) {
        AddonPlan plan = new AddonPlan();
        plan.index = row.optString("ins_idx");
        plan.code = row.optString("ins_code");
        plan.name = row.optString("ins_name");
        plan.title = plan.name;
        plan.content = row.optString("ins_content");
        plan.price = row.optInt("ins_price");
        plan.platform = Platform.valueOf(row.optString("ins_platform", Platform.ANDROID.name()));
        plan.setDetailInfo(DetailInfo.of(plan.code, plan.name, plan.price));
        return plan;
    }
}
