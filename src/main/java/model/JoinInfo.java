package model;

import telecom.Carrier;

/** The join a price-sum calculation was worked out for: the carrier the lines join under. */
public class JoinInfo {

    private final Carrier carrier;

    public JoinInfo(Carrier carrier) {
        this.carrier = carrier;
    }

    public Carrier getCarrier() {
        return carrier;
    }
}
