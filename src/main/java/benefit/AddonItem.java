package benefit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A benefit of a mobile plan (a promotion or welfare-style discount): a fixed amount per month or,
 * when its kind is PERCENT, a rate of the remaining fee. It counts in the discount mode it names
 * (GONGSI or CHOICE), or in both when common.
 */
public class AddonItem implements Parcelable {

    private String name = "";
    private String discountKind = "PRICE";
    private int amount;
    private String mode = "";
    private boolean common;

    public String getName() {
        return name;
    }

    public String getDiscountKind() {
        return discountKind;
    }

    /**
     * The amount without VAT, or the rate of a percent benefit.
     */
    public int getAmount() {
        return amount;
    }

    /**
     * The monthly discount with or without VAT; a percent benefit gives its rate unchanged.
     */
    public int getDiscount(boolean withVat) {
        if ("PERCENT".equals(discountKind) || !withVat) {
            return amount;
        }
        return amount + amount / 10;
    }

    public boolean appliesTo(String discountMode) {
        return mode.equals(discountMode);
    }

    public boolean isCommon() {
        return common;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(discountKind);
        dest.writeInt(amount);
        dest.writeString(mode);
        dest.writeInt(common ? 1 : 0);
        writeDetails(dest);
    }

    protected AddonItem(Parcel in) {
        name = in.readString();
        discountKind = in.readString();
        amount = in.readInt();
        mode = in.readString();
        common = in.readInt() == 1;
        readDetails(in);
    }

    public static final Creator<AddonItem> CREATOR = new Creator<AddonItem>() {
        @Override
        public AddonItem createFromParcel(Parcel in) {
            return new AddonItem(in);
        }

        @Override
        public AddonItem[] newArray(int size) {
            return new AddonItem[size];
        }
    };

    /**
     * The names the contract forms use: name, count (getAmount) and discount (getDiscount),
     * whether it applies to a discount mode, and whether it is common to all.
     */
    public String name() {
        return getName();
    }

    public int getCount() {
        return getAmount();
    }

    public int getQuantity() {
        return getAmount();
    }

    public int discount() {
        return getAmount();
    }

    public int getAmount(boolean withVat) {
        return getDiscount(withVat);
    }

    public int getPrice(boolean withVat) {
        return getDiscount(withVat);
    }

    public boolean matches(String discountMode) {
        return appliesTo(discountMode);
    }

    public boolean isDefault() {
        return isCommon();
    }

    // What the mobile consultation screen reads and sets on a benefit: its key and title, how it
    // is applied, the levels it may be set to, the plans it belongs to and the value chosen.

    /**
     * How a change of plan treats the benefit: ALWAYS asks before releasing it, CONDITIONAL
     * releases it at once, NONE does not carry over.
     */
    public enum ApplyType {
        NONE,
        ALWAYS,
        CONDITIONAL
    }

    private String id = "";
    private String title = "";
    private String description = "";
    private String itemCode = "";
    private String memo = "";
    private String valueName = "";
    private ApplyType applyType = ApplyType.NONE;
    private int levelValue;
    private int selectedAmount;
    private int value;
    private int conditionType;
    private boolean hidden;
    private boolean primary;
    private boolean special;
    private boolean fixed;
    private boolean priceInput;
    private ArrayList<String> optionValues = new ArrayList<>();
    private ArrayList<String> planNames = new ArrayList<>();

    public AddonItem(AddonItem item) {
        name = item.name;
        discountKind = item.discountKind;
        amount = item.amount;
        mode = item.mode;
        common = item.common;
        id = item.id;
        title = item.title;
        description = item.description;
        itemCode = item.itemCode;
        memo = item.memo;
        valueName = item.valueName;
        applyType = item.applyType;
        levelValue = item.levelValue;
        selectedAmount = item.selectedAmount;
        value = item.value;
        conditionType = item.conditionType;
        hidden = item.hidden;
        primary = item.primary;
        special = item.special;
        fixed = item.fixed;
        priceInput = item.priceInput;
        optionValues = new ArrayList<>(item.optionValues);
        planNames = new ArrayList<>(item.planNames);
    }

    private void writeDetails(Parcel dest) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(itemCode);
        dest.writeString(memo);
        dest.writeString(valueName);
        dest.writeString(applyType.name());
        dest.writeInt(levelValue);
        dest.writeInt(selectedAmount);
        dest.writeInt(value);
        dest.writeInt(conditionType);
        dest.writeBooleanArray(new boolean[]{hidden, primary, special, fixed, priceInput});
        dest.writeStringList(optionValues);
        dest.writeStringList(planNames);
    }

    private void readDetails(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        itemCode = in.readString();
        memo = in.readString();
        valueName = in.readString();
        applyType = ApplyType.valueOf(in.readString());
        levelValue = in.readInt();
        selectedAmount = in.readInt();
        value = in.readInt();
        conditionType = in.readInt();
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        hidden = flags[0];
        primary = flags[1];
        special = flags[2];
        fixed = flags[3];
        priceInput = flags[4];
        in.readStringList(optionValues);
        in.readStringList(planNames);
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return getId();
    }

    public String getTitle() {
        return title;
    }

    public String getItemName() {
        return getTitle();
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getDescription() {
        return description;
    }

    public ApplyType getApplyType() {
        return applyType;
    }

    public ApplyType getKind() {
        return getApplyType();
    }

    /**
     * The level chosen of the benefit's option values; 0 when none is.
     */
    public int getLevelValue() {
        return levelValue;
    }

    public ArrayList<String> getOptionValues() {
        return optionValues;
    }

    public boolean hasPriceOptions() {
        return !optionValues.isEmpty();
    }

    public ArrayList<String> getPlanNames() {
        return planNames;
    }

    /**
     * A benefit of the discount mode (common ones are told apart by isDefault).
     */
    public boolean isAvailableFor(String discountMode) {
        return appliesTo(discountMode);
    }

    /**
     * A benefit without plan names belongs to every plan.
     */
    public boolean isApplicableTo(String planCode) {
        return planNames.isEmpty() || planNames.contains(planCode);
    }

    public int getSelectedAmount() {
        return selectedAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
        selectedAmount = amount;
    }

    public void setDiscount(int amount) {
        this.amount = amount;
    }

    public int getPrice() {
        return getAmount();
    }

    public void setType(String discountKind) {
        this.discountKind = discountKind;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public int getConditionType() {
        return conditionType;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * The benefit's amount is typed in rather than picked.
     */
    public boolean isPriceInput() {
        return priceInput;
    }

    /** Sets the chosen amount; 0 releases the benefit. */
    public void setSelection(int amount) {
        setAmount(amount);
    }
}
