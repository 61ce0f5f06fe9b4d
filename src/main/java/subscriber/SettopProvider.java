package subscriber;

import android.os.Parcel;

import app.plan.CableItem;
import app.plan.CartItem;
import telecom.Carrier;

/**
 * SK's frugal family bundle (알뜰한 가족결합): its discount depends on whether a TV is taken with it
 * and whether that TV is B tv pop, and on the saving option chosen on its page.
 */
public class SettopProvider extends CableProduct {

    private final Carrier carrier;
    private boolean tvSelected;
    private boolean popTv;
    private int savingOption;

    public SettopProvider(Carrier carrier, String name, CartItem[] items, CableItem[] internets, CableItem[] wifis) {
        this.carrier = carrier;
        setUp(name, items, internets, wifis);
    }

    @Override
    public Carrier getCarrier() {
        return carrier;
    }

    public void setTvSelected(boolean tvSelected) {
        this.tvSelected = tvSelected;
    }

    public boolean isTvSelected() {
        return tvSelected;
    }

    public void setPopTv(boolean popTv) {
        this.popTv = popTv;
    }

    public boolean isPopTv() {
        return popTv;
    }

    /** The saving option chosen on the bundle's page (0 = none). */
    public int getSavingOption() {
        return savingOption;
    }

    public void setSavingOption(int savingOption) {
        this.savingOption = savingOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(carrier);
        dest.writeInt(tvSelected ? 1 : 0);
        dest.writeInt(popTv ? 1 : 0);
        dest.writeInt(savingOption);
        writeTerms(dest, flags);
    }

    protected SettopProvider(Parcel in) {
        carrier = (Carrier) in.readSerializable();
        tvSelected = in.readInt() == 1;
        popTv = in.readInt() == 1;
        savingOption = in.readInt();
        readTerms(in);
    }

    public static final Creator<SettopProvider> CREATOR = new Creator<SettopProvider>() {
        @Override
        public SettopProvider createFromParcel(Parcel in) {
            return new SettopProvider(in);
        }

        @Override
        public SettopProvider[] newArray(int size) {
            return new SettopProvider[size];
        }
    };
}
