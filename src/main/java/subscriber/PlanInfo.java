package subscriber;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bundle plan chosen in a cable cart; its name tells the bundle kind.
 */
public class PlanInfo implements Parcelable {

    private String name = "";

    public PlanInfo() {
    }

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
        dest.writeString(code);
        dest.writeString(planName);
        dest.writeString(planId);
        dest.writeString(groupName);
        dest.writeString(bundleName);
        dest.writeString(key);
        dest.writeString(description);
        dest.writeString(tags);
        dest.writeInt(bundleType);
        dest.writeInt(basePrice);
    }

    protected PlanInfo(Parcel in) {
        name = in.readString();
        code = in.readString();
        planName = in.readString();
        planId = in.readString();
        groupName = in.readString();
        bundleName = in.readString();
        key = in.readString();
        description = in.readString();
        tags = in.readString();
        bundleType = in.readInt();
        basePrice = in.readInt();
    }

    public static final Creator<PlanInfo> CREATOR = new Creator<PlanInfo>() {
        @Override
        public PlanInfo createFromParcel(Parcel in) {
            return new PlanInfo(in);
        }

        @Override
        public PlanInfo[] newArray(int size) {
            return new PlanInfo[size];
        }
    };

    // ---- A bundle row of the carrier's bundle list (S1): code, names, tags, the bundle date (key)
    // ---- and what the consultation chose of it.

    private String code = "";
    private String planName = "";
    private String planId = "";
    private String groupName = "";
    private String bundleName = "";
    private String key = "";
    private String description = "";
    private String tags = "";
    private int bundleType;
    private int basePrice;

    public String getCode() {
        return code;
    }

    /** The name of the plan chosen inside the bundle (e.g. the LG YO option); the bundle name when none. */
    public String getPlanName() {
        return planName == null || planName.isEmpty() ? name : planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * The bundle's kind by what it joins: 1 wired with mobile lines (유무선), 2 wired lines only
     * (유유선), 0 not told.
     */
    public String getBundleType() {
        return bundleType == 1 ? "유무선" : bundleType == 2 ? "유유선" : "";
    }

    public void setBundleType(int bundleType) {
        this.bundleType = bundleType;
    }

    /** The bundle's group; with tags, its tags are searched as well. */
    public String getGroupName(boolean withTags) {
        return withTags ? groupName + " " + tags : groupName;
    }

    public String getBundleName() {
        return bundleName == null || bundleName.isEmpty() ? name : bundleName;
    }

    /** The date the bundle rules start from (yyyy-MM-dd). */
    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public String getTags(boolean withName) {
        return withName ? name + " " + tags : tags;
    }

    /** Adds the text to the tags (a linked plan's tags). */
    public void addTag(String tag) {
        tags = tags.isEmpty() ? tag : tags + " " + tag;
    }

    /** The name as shown; with the plan's own name when one was chosen inside the bundle. */
    public String getDisplayName(boolean withPlan) {
        return withPlan && planName != null && !planName.isEmpty() ? name + " " + planName : name;
    }

    public String getTitle(boolean withPlan) {
        return getDisplayName(withPlan);
    }

    /** The monthly amount the bundle takes off the internet line. */
    public int getBasePrice() {
        return basePrice;
    }

    // What a bundle choice gives the mobile line, as the consultation screen reads it: a fixed
    // monthly amount.
    public int getAmount() {
        return getBasePrice();
    }

    public int getDiscountAmount() {
        return getAmount();
    }

    public app.plan.DiscountDetail getDiscountDetail() {
        return app.plan.DiscountDetail.PRICE;
    }

    // ---- The discount name the bundle row shows, and the customer whose existing lines it joins
    // ---- (not parcelled: set again when the contract is searched).

    private String discountName = "";

    private String customerName = "";

    private String customerPhone = "";

    public String getDiscountName() {
        return discountName.isEmpty() ? getName() : discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getLabel() {
        return getDiscountName();
    }

    public void setAlternativeCustomer(String customerName, String customerPhone) {
        this.customerName = customerName;
        this.customerPhone = customerPhone;
    }

    /** The bundle's key date, the date its card info is looked up by. */
    public String getBundleDate() {
        return getKey();
    }

    /** The plan name a looked-up bundle was matched for (CardInfoLoader). */
    private String source = "";

    public void setSource(String source) {
        this.source = source;
    }
}
