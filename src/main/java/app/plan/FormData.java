/*
 * Collects what staff write onto a printed form beside the plan: the join kind, a second-plan
 * flag, the subscriber's name and phone, the seller's address, the previous carrier and the
 * payment method with a note. isFilled is the single check on this data: entering either a name or
 * a phone makes it true. It is Parcelable. The enums travel as Serializable, the flag as an int
 * and the texts as strings, in one fixed order that writeToParcel and the Parcel constructor must
 * share.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

/**
 * What the staff fill into a printed form beside the plan: subscription kind, one or two plans,
 * the subscriber's name and phone, the previous carrier, the seller's address and the payment.
 */
public class FormData implements Parcelable {

    /**
     * Each constant carries the Korean text printed for it on the form. NONE's text means nothing
     * is selected.
     */
    public enum PaymentMethod {
        NONE("선택안함"),
        DANMALNUM("휴대폰번호 "),
        CARDNUM("카드번호 "),
        ACCOUNTNUM("계좌번호 "),
        GIRO("지로");

        private final String label;

        PaymentMethod(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Every field starts with a value except paymentMethod, which stays null until
     * setPaymentMethod is called.
     */
    private JoinType subscriptionKind = JoinType.NONE;
    private boolean secondPlan;
    private String name = "";
    private String phone = "";
    private String sellerAddress = "";
    private String carrierName = "";
    private PaymentMethod paymentMethod;
    private String paymentNote = "";

    public FormData() {
    }

    /** True once a subscriber's name or phone is entered: the pre-application forms are then filled. */
    public boolean isFilled() {
        // Returns true if either field is non-empty by StringUtils.isEmpty. For example, a name of
        // "" with a phone of "010" gives true, and both empty gives false.
        return !StringUtils.isEmpty(name) || !StringUtils.isEmpty(phone);
    }

    public JoinType getSubscriptionKind() {
        return subscriptionKind;
    }

    public void setSubscriptionKind(JoinType subscriptionKind) {
        this.subscriptionKind = subscriptionKind;
    }

    public boolean isSecondPlan() {
        return secondPlan;
    }

    public void setSecondPlan(boolean secondPlan) {
        this.secondPlan = secondPlan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is kind, flag, name, phone, address, carrier, method, note. It must match the
        // reads in FormData(Parcel) step for step, or every later field reads the wrong slot.
        dest.writeSerializable(subscriptionKind);
        // The boolean is written as 1 or 0, and the read side treats only 1 as true.
        dest.writeInt(secondPlan ? 1 : 0);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(sellerAddress);
        dest.writeString(carrierName);
        dest.writeSerializable(paymentMethod);
        dest.writeString(paymentNote);
    }

    protected FormData(Parcel in) {
        // readSerializable returns Object, so each enum is cast back to its type. A null
        // paymentMethod written above comes back as null.
        subscriptionKind = (JoinType) in.readSerializable();
        secondPlan = in.readInt() == 1;
        name = in.readString();
        phone = in.readString();
        sellerAddress = in.readString();
        carrierName = in.readString();
        paymentMethod = (PaymentMethod) in.readSerializable();
        paymentNote = in.readString();
    }

    public static final Creator<FormData> CREATOR = new Creator<FormData>() {
        @Override
        public FormData createFromParcel(Parcel in) {
            return new FormData(in);
        }

        @Override
        public FormData[] newArray(int size) {
            return new FormData[size];
        }
    };
}
