package app.core.monkeysphone.ui.screen.detailmobile;

import java.util.Calendar;

import app.plan.PlanOption;
import dialogs.ServiceDateDialog;

/** The date picked for an add-on service becomes that option's date on the screen. */
class ServiceDateListener implements ServiceDateDialog.OnDateSelectedListener {

    private final MobileDetailActivity activity;
    private final PlanOption option;

    ServiceDateListener(MobileDetailActivity activity, PlanOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onDateSelected(Calendar date) {
        MobileDetailActivity.applyServiceDate(activity, option, date);
    }
}
