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
    private String name;
    private String phoneNumber;
    private String birthDate;
    private String carrierName;
    private String paymentNote;
    private String shopCode;
    private String siteName;
    private String siteCity;
    private String siteStreet;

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
        name = summary.name;
        phoneNumber = summary.phoneNumber;
        birthDate = summary.birthDate;
        carrierName = summary.carrierName;
        paymentNote = summary.paymentNote;
        shopCode = summary.shopCode;
        siteName = summary.siteName;
        siteCity = summary.siteCity;
        siteStreet = summary.siteStreet;
        subscriptionKind = summary.subscriptionKind;
        secondPlan = summary.secondPlan;
        paymentMethod = summary.paymentMethod;
    }

    protected BasePlanSummary(Parcel in) {
        carrier = (Carrier) in.readSerializable();
        otherCarrier = (Carrier) in.readSerializable();
        memberName = in.readString();
        staffName = in.readString();
        phone = in.readString();
        date = in.readString();
        name = in.readString();
        phoneNumber = in.readString();
        birthDate = in.readString();
        carrierName = in.readString();
        paymentNote = in.readString();
        shopCode = in.readString();
        siteName = in.readString();
        siteCity = in.readString();
        siteStreet = in.readString();
        subscriptionKind = (JoinType) in.readSerializable();
        secondPlan = in.readInt() == 1;
        paymentMethod = (FormData.PaymentMethod) in.readSerializable();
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
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(birthDate);
        dest.writeString(carrierName);
        dest.writeString(paymentNote);
        dest.writeString(shopCode);
        dest.writeString(siteName);
        dest.writeString(siteCity);
        dest.writeString(siteStreet);
        dest.writeSerializable(subscriptionKind);
        dest.writeInt(secondPlan ? 1 : 0);
        dest.writeSerializable(paymentMethod);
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
        return getPhoneNumber();
    }

    // ---- what the print dialogs keep with the summary: the form group

    private FormConfig formConfig;

    public FormConfig getFormConfig() {
        return formConfig;
    }

    public void setFormConfig(FormConfig formConfig) {
        this.formConfig = formConfig;
    }

    /**
     * The shop's name and phone, as the consultation was made with them.
     */
    public String getShopName() {
        return memberName;
    }

    public String getShopPhone() {
        return phone;
    }

    /**
     * The date the consultation gives for the subscription (청약일).
     */
    public String getSubscribeDate() {
        return date;
    }

    /**
     * The customer's details as the form fills them in: name, phone number, birth date
     * (yyyyMMdd), the carrier a number comes from, the payment number; and the shop's code and
     * the site the form is signed at. Each is "" until it is set.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String birthDate() {
        return birthDate == null ? "" : birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCarrierName() {
        return carrierName == null ? "" : carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getPaymentNote() {
        return paymentNote == null ? "" : paymentNote;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }

    public String getShopCode() {
        return shopCode == null ? "" : shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getSiteName() {
        return siteName == null ? "" : siteName;
    }

    public String getSiteCity() {
        return siteCity == null ? "" : siteCity;
    }

    public String getSiteStreet() {
        return siteStreet == null ? "" : siteStreet;
    }

    public void setSite(String name, String city, String street) {
        siteName = name;
        siteCity = city;
        siteStreet = street;
    }

    // ---- what the sign-up form dialog (BaseFormFragment) writes into the summary and reads back

    private JoinType subscriptionKind = JoinType.NONE;
    private boolean secondPlan;
    private FormData.PaymentMethod paymentMethod;

    /** The join type ticked on the form (NONE when none is). */
    public JoinType getSubscriptionKind() {
        return subscriptionKind;
    }

    /** Whether the form is for the second of two plans. */
    public boolean isSecondPlan() {
        return secondPlan;
    }

    public FormData.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /** The carrier whose product the form is for: it decides the info section and the card name. */
    public Carrier getProductType() {
        return carrier;
    }

    /** The form's entries as they stand in the summary. */
    public FormData toFormData() {
        FormData data = new FormData();
        data.setSubscriptionKind(getSubscriptionKind());
        data.setSecondPlan(secondPlan);
        data.setName(getName());
        data.setPhone(getPhoneNumber());
        data.setCarrierName(getCarrierName());
        data.setPaymentMethod(paymentMethod);
        data.setPaymentNote(getPaymentNote());
        return data;
    }

    /** Keeps the entries of a filled-in form with the summary, so the form opens with them again. */
    public void setFormData(FormData data) {
        subscriptionKind = data.getSubscriptionKind();
        secondPlan = data.isSecondPlan();
        name = data.getName();
        phoneNumber = data.getPhone();
        carrierName = data.getCarrierName();
        paymentMethod = data.getPaymentMethod();
        paymentNote = data.getPaymentNote();
    }

    /** The PDF task's name for setFormData: a copy takes the pre-application form's entries. */
    public void applyFormData(FormData data) {
        setFormData(data);
    }

    /** The entry of the summary the detail view shows first (the detail screen resets it to 0). */
    private int selection;

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
