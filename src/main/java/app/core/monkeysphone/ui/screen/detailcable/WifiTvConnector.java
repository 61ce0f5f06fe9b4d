package app.core.monkeysphone.ui.screen.detailcable;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.CategoryAction;
import app.plan.CableItem;
import app.plan.ServiceType2;
import app.util.ToastUtil;

/**
 * Hello's TV alone needs its Wi-Fi TV product: loads it, puts it in the first Wi-Fi slot and goes
 * on with the TV chosen, now that the Wi-Fi TV is held.
 */
class WifiTvConnector extends CategoryAction {
    final CableDetailActivity activity;
    final int index;
    final CableItem product;
    final CableItem current;
    final DialogFragment dialog;

    WifiTvConnector(CableDetailActivity activity, Context context, CategoryType type, ServiceType2 serviceType, int index, CableItem product, CableItem current, DialogFragment dialog) {
        super(context, type, serviceType);
        this.activity = activity;
        this.index = index;
        this.product = product;
        this.current = current;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, ApiResult result) {
        if (!"Y".equals(result.getResult()) || result.getItems().isEmpty()) {
            ToastUtil.show(activity, result.getMessage());
            return;
        }
        activity.cableData.setWifiItem(0, (CableItem) result.getItems().get(0), false);
        activity.handleCableSelection(index, dialog, product, current, true);
    }
}
