package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Locale;

import app.util.StringUtils;

/**
 * When a plan condition ends, as offsets from the join date: months (-1 for the join month
 * itself) and days (-1 for none).
 */
public class DetailInfo implements Parcelable {

    private int monthOffset = -1;
    private int dayOffset = -1;
    // An add-on product's own state (the M-Care+ plan picker fills these): its product code,
    // status, period (-1: open) and how it is cancelled.
    private String productCode = "";
    private String status = "";
    private int periodFrom = -1;
    private int periodTo = -1;
    private String cancelReason = "";

    public DetailInfo() {
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPeriodFrom(int periodFrom) {
        this.periodFrom = periodFrom;
    }

    public void setPeriodTo(int periodTo) {
        this.periodTo = periodTo;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getMonthOffset() {
        return monthOffset;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(monthOffset);
        dest.writeInt(dayOffset);
        dest.writeString(productCode);
        dest.writeString(status);
        dest.writeInt(periodFrom);
        dest.writeInt(periodTo);
        dest.writeString(cancelReason);
        writeDetails(dest);
    }

    protected DetailInfo(Parcel in) {
        monthOffset = in.readInt();
        dayOffset = in.readInt();
        productCode = in.readString();
        status = in.readString();
        periodFrom = in.readInt();
        periodTo = in.readInt();
        cancelReason = in.readString();
        readDetails(in);
    }

    public static final Creator<DetailInfo> CREATOR = new Creator<DetailInfo>() {
        @Override
        public DetailInfo createFromParcel(Parcel in) {
            return new DetailInfo(in);
        }

        @Override
        public DetailInfo[] newArray(int size) {
            return new DetailInfo[size];
        }
    };

    // The product's name, monthly amount (without VAT) and texts, as the consultation screen and
    // its printout show them; unit and date are the settings' display unit and reference date.
    private String name = "";
    private int amount;
    private String description = "";
    private String memo = "";
    private String deadline = "";
    private String startDate = "";
    private String unit;
    private String date = "";

    public String getCode() {
        return productCode;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public String getPriceText() {
        return StringUtils.formatNumber(amount + "") + "원";
    }

    public String getDescription() {
        return description;
    }

    public String getMemo() {
        return memo;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUnit() {
        return unit;
    }

    public String getDate() {
        return date;
    }

    private void writeDetails(Parcel dest) {
        dest.writeString(name);
        dest.writeInt(amount);
        dest.writeString(description);
        dest.writeString(memo);
        dest.writeString(deadline);
        dest.writeString(startDate);
        dest.writeString(unit);
        dest.writeString(date);
    }

    private void readDetails(Parcel in) {
        name = in.readString();
        amount = in.readInt();
        description = in.readString();
        memo = in.readString();
        deadline = in.readString();
        startDate = in.readString();
        unit = in.readString();
        date = in.readString();
    }

    /** The details of an insurance product of the insurance view: its code, name and monthly amount. */
    public static DetailInfo of(String productCode, String name, int amount) {
        DetailInfo info = new DetailInfo();
        info.productCode = productCode;
        info.name = name;
        info.amount = amount;
        return info;
    }

    /** A condition ending monthOffset months after the join month (-1: that month) plus dayOffset days (-1: none). */
    public static DetailInfo at(int monthOffset, int dayOffset) {
        DetailInfo info = new DetailInfo();
        info.monthOffset = monthOffset;
        info.dayOffset = dayOffset;
        return info;
    }

    /** A keep period picked up to date: that many days from base (the consultation date). */
    public static DetailInfo until(Calendar base, Calendar date) {
        DetailInfo info = at(0, (int) ChronoUnit.DAYS.between(day(base), day(date)));
        info.deadline = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(date.getTime());
        return info;
    }

    private static LocalDate day(Calendar calendar) {
        return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
