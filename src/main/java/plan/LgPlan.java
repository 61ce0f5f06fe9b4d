package plan;

import android.os.Parcel;

import app.plan.CableItem;
import app.plan.CartItem;
import subscriber.CableProduct;
import telecom.Carrier;

/**
 * LG's easy family bundle (참 쉬운 가족결합): LG's own lines with LG internet; the discount each
 * line takes is the one it is priced with.
 */
public class LgPlan extends CableProduct {

    public LgPlan(String name, CartItem[] items, CableItem[] internets, CableItem[] wifis) {
        setUp(name, items, internets, wifis);
    }

    @Override
    public Carrier getCarrier() {
        return Carrier.LG;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeTerms(dest, flags);
    }

    protected LgPlan(Parcel in) {
        readTerms(in);
    }

    public static final Creator<LgPlan> CREATOR = new Creator<LgPlan>() {
        @Override
        public LgPlan createFromParcel(Parcel in) {
            return new LgPlan(in);
        }

        @Override
        public LgPlan[] newArray(int size) {
            return new LgPlan[size];
        }
    };
}
