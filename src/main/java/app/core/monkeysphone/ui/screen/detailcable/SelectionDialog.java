/*
 * List dialog that ListClickListener opens when cable data is not loaded. When an entry is picked,
 * the result is marked selected and then routed: status "Y" clicks the bundle item view, a carrier
 * that needs a sub-carrier with no region chosen gets a toast asking for a bundle product, and
 * otherwise the tab switches for the listener's slot.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.ListAction;

import android.content.Context;

import app.util.ToastUtil;

import telecom.Carrier;

class SelectionDialog extends ListAction {
    final ListClickListener clickListener;

    SelectionDialog(ListClickListener listener, Context context, Carrier carrier, Carrier region, boolean removable, ListViewMode mode) {
        super(context, carrier, region, removable, mode);
        this.clickListener = listener;
    }

    @Override
    public void onResult(int position, ApiResult result) {
        // The result is marked selected before its status is read, so the routing below always
        // follows a selection.
        result.select();
        // Only an exact "Y" counts; performClick runs whatever click handler the bundle item view
        // has.
        if (result.getStatus().equals("Y")) {
            clickListener.activity.bundleItemView.performClick();
        } else if (Carrier.needsSubCarrier(clickListener.activity.carrier) && clickListener.activity.region == null) {
            ToastUtil.show(CableDetailActivity.getDialogContext(), "결합 상품을 선택해주세요!");
        } else {
            CableDetailActivity.selectTab(clickListener.activity,
                    CableDetailActivity.buildSelection(clickListener.activity, clickListener.index));
        }
    }
}
