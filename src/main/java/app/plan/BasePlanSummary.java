package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import telecom.Carrier;

/**
 * What a consultation form is filled from: the carrier and sub carrier, and who is consulted by
 * whom, with the phone number and date. Subclasses add the mobile offer or the cable summary and
 * write their fields after these in the parcel.
 */
public abstract class BasePlanSummary implements Parcelable {

    protected Carrier carrier;
    protected Carrier otherCarrier;
    private String memberName;
    private String staffName;
    private String phone;
    private String date;

    protected BasePlanSummary(Carrier carrier, Carrier otherCarrier, String memberName, String staffName, String phone, String date) {
        this.carrier = carrier;
        this.otherCarrier = otherCarrier;
        this.memberName = memberName;
        this.staffName = staffName;
        this.phone = phone;
        this.date = date;
    }

    protected BasePlanSummary(BasePlanSummary summary) {
        carrier = summary.carrier;
        otherCarrier = summary.otherCarrier;
        memberName = summary.memberName;
        staffName = summary.staffName;
        phone = summary.phone;
        date = summary.date;
    }

    protected BasePlanSummary(Parcel in) {
        carrier = (Carrier) in.readSerializable();
        otherCarrier = (Carrier) in.readSerializable();
        memberName = in.readString();
        staffName = in.readString();
        phone = in.readString();
        date = in.readString();
    }

    /**
     * A copy of the same kind; what it shares with this one is the subclass's choice.
     */
    public abstract BasePlanSummary copy();

    public Carrier getCarrier() {
        return carrier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(carrier);
        dest.writeSerializable(otherCarrier);
        dest.writeString(memberName);
        dest.writeString(staffName);
        dest.writeString(phone);
        dest.writeString(date);
    }

    /**
     * The carrier the sub-brand runs on (for an MVNO such as Hello, the host carrier).
     */
    public Carrier getSubCarrier() {
        return otherCarrier;
    }

    /**
     * The customer's phone number.
     */
    public String getPhone() {
        return phone;
    }

    // ---- what the print dialogs keep with the summary: the form group

    private FormConfig formConfig;

    public FormConfig getFormConfig() {
        return formConfig;
    }

    public void setFormConfig(FormConfig formConfig) {
        this.formConfig = formConfig;
    }
}
