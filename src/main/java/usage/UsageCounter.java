package usage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A partner-card or usage benefit picked for a plan: its name and text, the unit and count it is
 * counted in, its price, and the amount it takes off the device price. An amount below the
 * threshold does not count.
 */
public class UsageCounter implements Parcelable {

    private String name = "";
    private String text = "";
    private String unit = "";
    private int count;
    private int price;
    private int amount;
    private int threshold;

    public UsageCounter() {
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getUnit() {
        return unit;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getThreshold() {
        return threshold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(unit);
        dest.writeInt(count);
        dest.writeInt(price);
        dest.writeInt(amount);
        dest.writeInt(threshold);
        dest.writeString(condition);
        dest.writeString(detail);
        dest.writeString(groupKey);
        dest.writeStringArray(excludedColors);
        dest.writeInt(usedAmount);
        dest.writeString(code);
    }

    protected UsageCounter(Parcel in) {
        name = in.readString();
        text = in.readString();
        unit = in.readString();
        count = in.readInt();
        price = in.readInt();
        amount = in.readInt();
        threshold = in.readInt();
        condition = in.readString();
        detail = in.readString();
        groupKey = in.readString();
        excludedColors = in.createStringArray();
        usedAmount = in.readInt();
        code = in.readString();
    }

    public static final Creator<UsageCounter> CREATOR = new Creator<UsageCounter>() {
        @Override
        public UsageCounter createFromParcel(Parcel in) {
            return new UsageCounter(in);
        }

        @Override
        public UsageCounter[] newArray(int size) {
            return new UsageCounter[size];
        }
    };

    // The names the consultation screen uses: the card's code (its name), the condition and
    // detail texts, the colours it excludes, and the amounts used and left.
    private String condition = "";
    private String detail = "";
    private String groupKey = "";
    private String[] excludedColors;
    private int usedAmount;

    public String getCode() {
        return code.isEmpty() ? getName() : code;
    }

    public String getCardCode() {
        return getCode();
    }

    public String getLabel() {
        return getName();
    }

    /** Whether the card is required ("필수") or not ("미필수"). */
    public String getRequirement() {
        return getText();
    }

    public String getCondition() {
        return condition;
    }

    public String getDetail() {
        return detail;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String[] getExcludedColors() {
        return excludedColors;
    }

    public String[] getBlockedColors() {
        return getExcludedColors();
    }

    public int getUsedAmount() {
        return usedAmount;
    }

    public void setRemainingAmount(int remaining) {
        setAmount(remaining);
    }

    public UsageCounter(UsageCounter counter) {
        name = counter.name;
        text = counter.text;
        unit = counter.unit;
        count = counter.count;
        price = counter.price;
        amount = counter.amount;
        threshold = counter.threshold;
        condition = counter.condition;
        detail = counter.detail;
        groupKey = counter.groupKey;
        excludedColors = counter.excludedColors;
        usedAmount = counter.usedAmount;
        code = counter.code;
    }

    // ---- A card benefit as the cable screen reads it: the card's code, name, discount and the
    // ---- minimum monthly usage (the threshold).

    private String code = "";

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** What the saved-consultation check compares as the card (with the terms' group code): its code. */
    public String getCardName() {
        return code;
    }

    /** The card as its row shows it: its name, or its code when it has none. */
    public String getTitle() {
        return getCode();
    }

    /** The card's monthly discount: its price, as the card terms' item gives it. */
    public int getDiscountAmount() {
        return price;
    }

    public int getMinimumUsage() {
        return threshold;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /** The card's instalment months (its count), as the saved-consultation check reads them. */
    public int getMonths() {
        return getCount();
    }
}
