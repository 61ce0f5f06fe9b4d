package app.core.monkeysphone.ui.screen.detailmobile;

import java.util.ArrayList;

import point.KtPointDialog;

/** KT's points (rental coupons) and exemption chosen in its point dialog go onto the screen's plan. */
class KtPointListener implements KtPointDialog.Listener {

    private final MobileDetailActivity activity;

    KtPointListener(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPointSelected(ArrayList<?> pointOptions, int pointAmount, ArrayList<?> exemptionOptions, int exemptionAmount) {
        MobileDetailActivity.getDetailModel(activity).setRentalAmount(pointAmount, pointOptions);
        MobileDetailActivity.getDetailModel(activity).setExemption(exemptionAmount, exemptionOptions);
        MobileDetailActivity.refreshViewsOf(activity);
    }
}
