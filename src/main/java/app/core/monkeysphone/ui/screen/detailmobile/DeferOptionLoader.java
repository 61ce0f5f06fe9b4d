/*
 * Receives the defer list from a consulting request, builds the choices for an OptionsDialog, and
 * writes the chosen entry into the current plan. onDeferListLoaded fills two parallel lists.
 * options holds the display strings, and optionsective holds the DiscountItem2 each string came
 * from. options may begin with a "미적용" string that has no matching item. onDeferItemClick maps the
 * clicked index back into optionsective and stores that item's texts in one of two groups of plan
 * fields, chosen by targetId. Each click ends with refreshAll2.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.consulting.ApiResult;
import consulting.ConsultingAction;
import consulting.ConsultingType;

import telecom.Carrier;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.util.ToastUtil;

import app.plan.DiscountItem2;
import app.plan.OptionsSource;
import app.plan.PlanCharges;

import app.dialog.OptionsDialog;

import java.util.ArrayList;

/**
 * 대납 옵션 목록 로더.
 */
class DeferOptionLoader extends ConsultingAction {

    final MobileDetailActivity owner;
    /**
     * Picks which plan fields a click writes. If it equals the constant tested in
     * onDeferItemClick, the primary and secondary labels are written; for any other value, the
     * tertiary label, quaternary label and description are written.
     */
    final int targetId;

    DeferOptionLoader(MobileDetailActivity activity, Context ctx, ConsultingType.Type consultingListener, int targetId) {
        super(ctx, consultingListener);
        this.owner = activity;
        this.targetId = targetId;
    }

    @Override
    public void onDeferListLoaded(int requestId, ApiResult result) {
        // Only a "Y" status builds the dialog. Any other status just shows the result's message as
        // a toast.
        if (result.getStatus().equals("Y")) {
            ArrayList deferItems = result.getItems();
            ArrayList options = new ArrayList();
            ArrayList optionsective = new ArrayList();
            // With a positive extra amount, the server items are ignored and exactly three
            // generated entries are offered, with no "미적용" row, so dialog indexes map one to one
            // onto optionsective.
            if (MobileDetailActivity.getCurrentPlan(owner).getExtraAmount() > 0) {
                optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.EXISTING_DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.EXISTING_DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.EXISTING_DEFFER)));
                optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER)));
                optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.PRE_DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.PRE_DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.PRE_DEFFER)));
            } else {
                // The "미적용" row is added only in this branch, which shifts every later dialog
                // index up by one. onDeferItemClick undoes that shift.
                options.add("미적용");
                for (int i = 0; i < deferItems.size(); i++) {
                    DiscountItem2 item = (DiscountItem2) deferItems.get(i);
                    // Before each item whose label contains "대납", under a main carrier, generated
                    // entries are inserted. With a plan option there is at most one DEFFER entry;
                    // without one there are four. Example: two server items, only the first
                    // matching and no plan option, give 4 + 1 + 1 = 6 items in optionsective and 7
                    // strings in options.
                    if (item.getLabel().contains("대납") && Carrier.isMainCarrier(MobileDetailActivity.getCarrier(owner))) {
                        if (MobileDetailActivity.getCurrentPlan(owner).getPlanOption() != null) {
                            // With a plan option, the DEFFER entry is added only if the plan has
                            // an extra option or its tertiary label contains ESIM in any letter
                            // case.
                            if (MobileDetailActivity.getCurrentPlan(owner).hasExtraOption() || MobileDetailActivity.getCurrentPlan(owner).getTertiaryLabel().toUpperCase().contains("ESIM")) {
                                optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.DEFFER)));
                            }
                        } else {
                            optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.EXISTING_DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.EXISTING_DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.EXISTING_DEFFER)));
                            optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.DEFFER_DEFFER)));
                            optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.PRE_DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.PRE_DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.PRE_DEFFER)));
                            optionsective.add(new DiscountItem2("", MobileDetailActivity.formatSecondaryOptionFor(owner, PlanCharges.PlanType.DEFFER), MobileDetailActivity.formatTertiaryOptionFor(owner, PlanCharges.PlanType.DEFFER), MobileDetailActivity.formatPrimaryOptionFor(owner, PlanCharges.PlanType.DEFFER)));
                        }
                    }
                    // Each server item is kept, whether or not entries were inserted before it.
                    optionsective.add(item);
                }
            }

            // Labels are appended in optionsective order, so after the optional leading "미적용" both
            // lists stay aligned.
            for (DiscountItem2 targetPoint : (ArrayList<DiscountItem2>) optionsective) {
                options.add(targetPoint.getLabel());
            }

            OptionsDialog dialog = new OptionsDialog.OptionsDialogBuilder(OptionsSource.of(options)).build();
            // The lambda captures both lists so that the click handler can turn the clicked index
            // back into an item.
            dialog.setOnItemClickListener((adapterView, view, index, id) -> onDeferItemClick(options, targetId, optionsective, adapterView, view, index, id));
            dialog.show(owner.getSupportFragmentManager(), OptionsDialog.class.getName());
        } else {
            ToastUtil.show(MobileDetailActivity.getHostActivity(), result.getMessage());
        }
    }

    private void onDeferItemClick(ArrayList options, int targetId, ArrayList optionsective, AdapterView<?> adapterView, View view, int s, long l) {
        // This is false only when index 0 is clicked and that row is "미적용". That case falls to the
        // clearing branches below.
        if (s != 0 || !((String) options.get(s)).equals("미적용")) {
            // One is subtracted when the list starts with "미적용". Example: for options ["미적용", A,
            // B], a click on index 2 reads optionsective index 1, which is B. In the extra-amount
            // branch, index 2 is read directly.
            DiscountItem2 item = (DiscountItem2) optionsective.get(((String) options.get(0)).equals("미적용") ? s - 1 : s);
            if (targetId == 2131299494) {
                MobileDetailActivity.getCurrentPlan(owner).setPrimaryLabel(item.getLabel());
                MobileDetailActivity.getCurrentPlan(owner).setSecondaryLabel(item.getSubLabel());
            } else {
                MobileDetailActivity.getCurrentPlan(owner).setTertiaryLabel(item.getLabel());
                MobileDetailActivity.getCurrentPlan(owner).setQuaternaryLabel(item.getSubLabel());
                MobileDetailActivity.getCurrentPlan(owner).setPlanDescriptionText(item.getDescription());
            }
        } else if (targetId == 2131299494) {
            MobileDetailActivity.getCurrentPlan(owner).setPrimaryLabel("");
            MobileDetailActivity.getCurrentPlan(owner).setSecondaryLabel("");
        } else {
            MobileDetailActivity.getCurrentPlan(owner).setTertiaryLabel("");
            MobileDetailActivity.getCurrentPlan(owner).setQuaternaryLabel("");
            MobileDetailActivity.getCurrentPlan(owner).setPlanDescriptionText("");
        }
        MobileDetailActivity.refreshAll2(owner);
    }
}
