package product;

import android.os.Parcel;
import android.os.Parcelable;

import app.plan.DiscountMode;

/**
 * A device subscription or rental program chosen for a plan: its code and name, the program kind,
 * the discount mode and months it runs on, its monthly amount and its fee.
 */
public class ProductInfo implements Parcelable {

    private String code = "";
    private String name = "";
    private ChangeType changeType = ChangeType.TYPE_CHANGE;
    private DiscountMode discountMode = DiscountMode.GONGSI;
    private int months;
    private int monthlyAmount;
    private int fee;

    public ProductInfo(ProductInfo info) {
        code = info.code;
        name = info.name;
        changeType = info.changeType;
        discountMode = info.discountMode;
        months = info.months;
        monthlyAmount = info.monthlyAmount;
        fee = info.fee;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public DiscountMode getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(DiscountMode discountMode) {
        this.discountMode = discountMode;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getMonthlyAmount() {
        return monthlyAmount;
    }

    public int getFee() {
        return fee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(changeType.name());
        dest.writeString(discountMode.name());
        dest.writeInt(months);
        dest.writeInt(monthlyAmount);
        dest.writeInt(fee);
    }

    protected ProductInfo(Parcel in) {
        code = in.readString();
        name = in.readString();
        changeType = ChangeType.valueOf(in.readString());
        discountMode = DiscountMode.valueOf(in.readString());
        months = in.readInt();
        monthlyAmount = in.readInt();
        fee = in.readInt();
    }

    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    public enum DiscountUnit {
        WON,
        PERCENT
    }

    /**
     * A program amount of 100 or less is a percentage of the device price, a larger one is won.
     */
    public DiscountUnit getDiscountUnit() {
        return monthlyAmount <= 100 ? DiscountUnit.PERCENT : DiscountUnit.WON;
    }

    /**
     * The month from which the device may be handed back: half-way through the program.
     */
    public int getSwitchMonth() {
        return months / 2;
    }

    /**
     * The names the contract forms use: switch month, total months, discount unit, fee and name.
     */
    public int switchMonth() {
        return getSwitchMonth();
    }

    public int totalMonths() {
        return getMonths();
    }

    public DiscountUnit discountUnit() {
        return getDiscountUnit();
    }

    public int fee() {
        return getFee();
    }

    public int getAmount() {
        return getFee();
    }

    public int getMonthlyFee() {
        return getFee();
    }

    public String getTier() {
        return getName();
    }

    public String name(boolean full) {
        return getName();
    }

    public String getPlanCategory(boolean full) {
        return getName();
    }

    public String getTitle(boolean full) {
        return getName();
    }
}
