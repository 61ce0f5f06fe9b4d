package subscriber;

import android.os.Parcelable;

import telecom.Carrier;

/**
 * The bundle plan a cable cart is priced with, of one carrier. Each bundle kind of the cable
 * screen's discount dialogs is one of these.
 */
public abstract class CableProduct implements Parcelable {

    public abstract Carrier getCarrier();
}
