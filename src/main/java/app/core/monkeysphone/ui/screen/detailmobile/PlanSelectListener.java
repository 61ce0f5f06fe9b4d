package app.core.monkeysphone.ui.screen.detailmobile;

import form.PlanDialog;

import app.plan.CartItem;

/** The data amount entered in the plan's allowance dialog (GB) becomes the plan's data figure. */
class PlanSelectListener implements PlanDialog.Listener {

    private final MobileDetailActivity activity;

    PlanSelectListener(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int amount) {
        CartItem plan = MobileDetailActivity.getDetailModel(activity).getPlanDetail();
        if (plan != null) {
            plan.setDataText(amount + " GB");
        }
        MobileDetailActivity.refreshViewsOf(activity);
    }
}
