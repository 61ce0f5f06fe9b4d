package app.core.monkeysphone.ui.screen.detailmobile;

import form.PlanDialog;

/** The amount entered in the plan's allowance dialog becomes the plan's limit amount. */
class PlanSelectListener implements PlanDialog.Listener {

    private final MobileDetailActivity activity;

    PlanSelectListener(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int amount) {
        MobileDetailActivity.getDetailModel(activity).setLimitAmount(amount);
        MobileDetailActivity.refreshViewsOf(activity);
    }
}
