/*
 * Handles a tap on one numbered bundle slot of the cable detail screen. When the cable data is
 * loaded, rules on the plan name can refuse the tap with a toast; otherwise the screen switches
 * tab with a selection built for this slot. When the data is not loaded, it opens a
 * SelectionDialog, which later reads this listener's activity and index to finish the same tab
 * switch.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ListAction;

import android.view.View;

import app.util.ToastUtil;

class ListClickListener implements View.OnClickListener {
    final CableDetailActivity activity;
    /**
     * Position of the tapped slot in activity.products; slot 0 is the first line.
     */
    final int index;

    ListClickListener(CableDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (activity.cableData.isLoaded()) {
            String planName = activity.cableData.getPlan().getName();

            // Plans whose name has both the premium and single-bundle markers accept one line:
            // once slot 0 is filled, a tap on any other slot is refused, while slot 0 itself can
            // still be changed.
            if (planName.contains("프리미엄") && planName.contains("싱글결합")
                    && activity.products[0] != null && index != 0) {
                ToastUtil.show(CableDetailActivity.getDialogContext(), planName + "은 1회선만 결합가능합니다.");
                return;
            }

            if (planName.contains("한가족할인") && activity.products[0] != null && index != 0) {
                ToastUtil.show(CableDetailActivity.getDialogContext(), planName + "은 1회선만 결합가능합니다.");
                return;
            }

            // This check ignores the index and the slots, so every tap on a plan with this marker
            // is refused.
            if (planName.contains("알뜰한")) {
                ToastUtil.show(CableDetailActivity.getDialogContext(), "알뜰한 결합은 SKT요금제와 결합할 수 없습니다.");
                return;
            }

            CableDetailActivity.selectTab(activity, CableDetailActivity.buildSelection(activity, index));
            return;
        }

        // The list is not removable, and the dialog's result handler reads this listener's
        // activity and index.
        SelectionDialog dialog = new SelectionDialog(this, CableDetailActivity.getDialogContext(), activity.carrier, activity.region, false, ListAction.ListViewMode.LIST);
        dialog.show(true, true);
    }
}
