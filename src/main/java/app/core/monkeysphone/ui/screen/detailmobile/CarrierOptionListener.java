package app.core.monkeysphone.ui.screen.detailmobile;

import extra.CarrierOptionDialog;
import telecom.Carrier;

/** The carrier and network picked in the carrier option dialog become the screen's carriers. */
class CarrierOptionListener implements CarrierOptionDialog.Listener {

    private final MobileDetailActivity activity;

    CarrierOptionListener(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarrierChosen(Carrier carrier, Carrier network) {
        MobileDetailActivity.updateCarriersOf(activity, carrier, network);
    }
}
