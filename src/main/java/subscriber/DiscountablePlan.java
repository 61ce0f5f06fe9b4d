package subscriber;

import android.os.Parcel;

import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.DiscountMode;
import telecom.Carrier;

/**
 * Hello's simple bundle (심플): the internet's discount with the bundle (the cable discount) goes to
 * the bundle's first mobile line too; the lines are priced in the plan's discount mode.
 */
public class DiscountablePlan extends CableProduct {

    private DiscountMode discountMode;
    private int cableDiscount;

    public DiscountablePlan(DiscountMode discountMode, CartItem[] items, CableItem[] internets, CableItem[] wifis) {
        this.discountMode = discountMode == null ? DiscountMode.NONE : discountMode;
        setUp("", items, internets, wifis);
    }

    @Override
    public Carrier getCarrier() {
        return Carrier.Hello;
    }

    public DiscountMode getDiscountMode() {
        return discountMode;
    }

    /** The internet's monthly discount with the bundle. */
    public void setCableDiscount(int cableDiscount) {
        this.cableDiscount = cableDiscount;
    }

    public int getCableDiscount() {
        return cableDiscount;
    }

    /** Once a cable discount is set, the first line takes it; the others keep their own. */
    @Override
    public void recalculate() {
        super.recalculate();
        for (int i = 0; i < LINE_COUNT && cableDiscount > 0; i++) {
            if (cartItems[i] != null) {
                lineDiscounts[i] = cableDiscount;
                break;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discountMode.name());
        dest.writeInt(cableDiscount);
        writeTerms(dest, flags);
    }

    protected DiscountablePlan(Parcel in) {
        discountMode = DiscountMode.valueOf(in.readString());
        cableDiscount = in.readInt();
        readTerms(in);
    }

    public static final Creator<DiscountablePlan> CREATOR = new Creator<DiscountablePlan>() {
        @Override
        public DiscountablePlan createFromParcel(Parcel in) {
            return new DiscountablePlan(in);
        }

        @Override
        public DiscountablePlan[] newArray(int size) {
            return new DiscountablePlan[size];
        }
    };
}
