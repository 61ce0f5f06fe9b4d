package subscriber;

import android.os.Parcelable;

import telecom.Carrier;

/**
 * The bundle plan a cable cart is priced with, of one carrier. Each bundle kind of the cable
 * screen's discount dialogs is one of these.
 */
public abstract class CableProduct implements Parcelable {

    public abstract Carrier getCarrier();

    // ---- What the cable and mobile screens read of a bundle product: how its discount is shared,
    // ---- the cards and internet lines it is discounted for, and its sub-carrier.

    protected ContractType contractType = ContractType.ALL;
    protected int choiceDiscount;
    protected app.plan.CableItem[] discountCards = new app.plan.CableItem[0];
    protected app.plan.CableItem[] discountInternets = new app.plan.CableItem[0];
    protected Carrier region;

    public ContractType getContractType() {
        return contractType;
    }

    public void setContractType(ContractType contractType) {
        this.contractType = contractType;
    }

    /** The monthly discount a CHOICE contract gives the line chosen. */
    public int getChoiceDiscount() {
        return choiceDiscount;
    }

    public app.plan.CableItem[] getDiscountCards() {
        return discountCards;
    }

    public app.plan.CableItem[] getDiscountInternets() {
        return discountInternets;
    }

    /** The sub-carrier (region) of a cable carrier's product; null for the main carriers. */
    public Carrier getRegion() {
        return region;
    }

    protected void writeTerms(android.os.Parcel dest, int flags) {
        dest.writeString(contractType.name());
        dest.writeInt(choiceDiscount);
        dest.writeTypedArray(discountCards, flags);
        dest.writeTypedArray(discountInternets, flags);
        dest.writeSerializable(region);
    }

    protected void readTerms(android.os.Parcel in) {
        contractType = ContractType.valueOf(in.readString());
        choiceDiscount = in.readInt();
        discountCards = in.createTypedArray(app.plan.CableItem.CREATOR);
        discountInternets = in.createTypedArray(app.plan.CableItem.CREATOR);
        region = (Carrier) in.readSerializable();
    }

    /** The bundle's cable items as the forms list them: the internet lines it is discounted for. */
    public app.plan.CableItem[] getItems() {
        return discountInternets;
    }
}
