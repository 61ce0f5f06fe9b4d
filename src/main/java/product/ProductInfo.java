package product;

import android.os.Parcel;
import android.os.Parcelable;

import app.plan.DiscountMode;
import telecom.Carrier;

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
        // A consultation saved without a subscription restores one with the defaults.
        if (info == null) {
            return;
        }
        code = info.code;
        name = info.name;
        changeType = info.changeType;
        discountMode = info.discountMode;
        months = info.months;
        monthlyAmount = info.monthlyAmount;
        fee = info.fee;
        copyDetails(info);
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
        writeDetails(dest);
    }

    protected ProductInfo(Parcel in) {
        code = in.readString();
        name = in.readString();
        changeType = ChangeType.valueOf(in.readString());
        discountMode = DiscountMode.valueOf(in.readString());
        months = in.readInt();
        monthlyAmount = in.readInt();
        fee = in.readInt();
        readDetails(in);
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

    // The names the mobile consultation screen uses. The program's first period runs to the
    // switch month, the second (extra) period after it.

    public int getMonthCount() {
        return getSwitchMonth();
    }

    public int getExtraMonths() {
        return months - getSwitchMonth();
    }

    /**
     * The installment months the program is sold with: its own months.
     */
    public int[] getInstallmentOptions() {
        return new int[]{months};
    }

    public int getBaseFee() {
        return getMonths();
    }

    public String getTitle() {
        return getName();
    }

    public String getDisplayText(boolean full) {
        return getName();
    }

    public String getDisplayLabel() {
        return getName();
    }

    public enum AmountType {
        WON,
        PERCENT
    }

    public AmountType getAmountType() {
        return getDiscountUnit() == DiscountUnit.PERCENT ? AmountType.PERCENT : AmountType.WON;
    }

    public int getRate() {
        return monthlyAmount;
    }

    public void setDiscountNotice(int rate) {
        monthlyAmount = rate;
    }

    public int getPrimaryPrice() {
        return monthlyAmount;
    }

    public int getSecondaryPrice() {
        return fee;
    }

    public int getOriginalValue() {
        return monthlyAmount;
    }

    // Sent with the program by the device detail (ApiItem.product); kept as received.
    private String insuranceIndex;
    private String carrierCode;
    private String[] items;
    private app.plan.Device[] rentalItems;
    private String rentalNote;
    private String detailText;
    private int minPlanPrice;
    private int quantity;
    private boolean limited;
    private int installmentCount;
    private int appliedValue;

    public String getInsuranceIndex() {
        return insuranceIndex;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String[] getItems() {
        return items;
    }

    /** The rental's forms, printed with the sign-up forms. */
    public app.plan.Device[] getRentalItems() {
        return rentalItems;
    }

    public String getRentalNote() {
        return rentalNote;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setAppliedValue(int appliedValue) {
        this.appliedValue = appliedValue;
    }

    /**
     * The program takes plans of at least its minimum monthly payment (with VAT).
     */
    public boolean canApply(int planPayment) {
        return planPayment >= minPlanPrice;
    }

    public boolean isEligible(int planPayment) {
        return canApply(planPayment);
    }

    /**
     * An installment of the given months can join when it covers the program's months.
     */
    public boolean isJoinable(int installmentMonths) {
        return installmentMonths >= months;
    }

    /**
     * How many of the program's places are left; a program with places left keeps to the choice
     * discount when the fee goes over its limit.
     */
    public int getQuantity() {
        return quantity;
    }

    public boolean hasRemaining() {
        return quantity > 0;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isGongsiAllowed() {
        return discountMode != DiscountMode.CHOICE;
    }

    public boolean isChoiceAllowed() {
        return discountMode != DiscountMode.GONGSI;
    }

    public static String getCarrierName(Carrier carrier) {
        return carrier == null ? "" : carrier.getLabel() + " 구독";
    }

    /**
     * The label of the carrier's card and installment support line; "/" splits it in two.
     */
    public static String getDisplayName(Carrier carrier) {
        return carrier == null ? "" : carrier.getLabel() + " 제휴카드/할부지원";
    }

    private void copyDetails(ProductInfo info) {
        insuranceIndex = info.insuranceIndex;
        carrierCode = info.carrierCode;
        items = info.items;
        rentalItems = info.rentalItems;
        rentalNote = info.rentalNote;
        detailText = info.detailText;
        minPlanPrice = info.minPlanPrice;
        quantity = info.quantity;
        limited = info.limited;
        installmentCount = info.installmentCount;
        appliedValue = info.appliedValue;
        conditionalTexts = info.conditionalTexts;
    }

    private void writeDetails(Parcel dest) {
        dest.writeString(insuranceIndex);
        dest.writeString(carrierCode);
        dest.writeStringArray(items);
        dest.writeTypedArray(rentalItems, 0);
        dest.writeString(rentalNote);
        dest.writeString(detailText);
        dest.writeInt(minPlanPrice);
        dest.writeInt(quantity);
        dest.writeInt(limited ? 1 : 0);
        dest.writeInt(installmentCount);
        dest.writeInt(appliedValue);
        dest.writeInt(conditionalTexts == null ? -1 : conditionalTexts.length);
        if (conditionalTexts != null) {
            for (notice.ConditionalText row : conditionalTexts) {
                dest.writeString(row.getCondition().name());
                dest.writeString(row.getText());
            }
        }
    }

    private void readDetails(Parcel in) {
        insuranceIndex = in.readString();
        carrierCode = in.readString();
        items = in.createStringArray();
        rentalItems = in.createTypedArray(app.plan.Device.CREATOR);
        rentalNote = in.readString();
        detailText = in.readString();
        minPlanPrice = in.readInt();
        quantity = in.readInt();
        limited = in.readInt() == 1;
        installmentCount = in.readInt();
        appliedValue = in.readInt();
        int rows = in.readInt();
        conditionalTexts = rows < 0 ? null : new notice.ConditionalText[rows];
        for (int i = 0; i < rows; i++) {
            conditionalTexts[i] = new notice.ConditionalText(notice.ConditionalText.DisplayCondition.valueOf(in.readString()), in.readString());
        }
    }

    /** The value of its discount mode as a saved consultation holds it: the months it runs on. */
    public void setDiscountValue(int value) {
        months = value;
    }

    private notice.ConditionalText[] conditionalTexts;

    /** The notice rows shown with the program, each under its display condition. */
    public notice.ConditionalText[] getConditionalTexts() {
        return conditionalTexts;
    }
}
