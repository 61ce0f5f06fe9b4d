package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import consulting.SingleAction;

import android.content.Context;

import app.plan.ServiceType2;
import app.plan.DiscountItem2;

class ProductLoadCallback extends SingleAction {

    final SyncRunner runner;

    ProductLoadCallback(SyncRunner runner, Context context, SingleAction.Callback callback) {
        super(context, callback);

        this.runner = runner;
    }

    @Override
    public void onResult(int callId, ApiResult result) {
        // On a non-"Y" code, the runner keeps its previous setting, and that setting is still
        // applied below.
        if (result.getStatus().equals("Y")) {
            runner.setting = (DiscountItem2) result.getData().get(0);
        }

        runner.item.applySetting(runner.setting, false);

        // Marks the key as loaded in the state matching the service type. NET, WIFI, TV and SETTOP
        // are checked before isIot and isGroup. TELL and NET_TELL share tellState, and CPG and
        // TELL_WORKSTATION share workstationState. An unmatched type marks nothing.
        if (runner.serviceType == ServiceType2.NET) {
            runner.task.netState.setLoaded(runner.key, true);
        } else if (runner.serviceType == ServiceType2.WIFI) {
            runner.task.wifiState.setLoaded(runner.key, true);
        } else if (runner.serviceType == ServiceType2.TV) {
            runner.task.tvState.setLoaded(runner.key, true);
        } else if (runner.serviceType == ServiceType2.SETTOP) {
            runner.task.settopState.setLoaded(runner.key, true);
        } else if (ServiceType2.isIot(runner.serviceType)) {
            runner.task.iotItemState.setLoaded(runner.key, true);
        } else if (ServiceType2.isGroup(runner.serviceType)) {
            runner.task.groupState.setLoaded(runner.key, true);
        } else {
            if ((runner.serviceType == ServiceType2.TELL) || (runner.serviceType == ServiceType2.NET_TELL)) {
                runner.task.tellState.setLoaded(runner.key, true);
            } else if ((runner.serviceType == ServiceType2.CPG) || (runner.serviceType == ServiceType2.TELL_WORKSTATION)) {
                runner.task.workstationState.setLoaded(runner.key, true);
            } else if (runner.serviceType == ServiceType2.CCTV) {
                runner.task.cctvState.setLoaded(runner.key, true);
            } else if (runner.serviceType == ServiceType2.CCTV_TER) {
                runner.task.cctvTerState.setLoaded(runner.key, true);
            } else if (runner.serviceType == ServiceType2.CCTV_AFFILIATE) {
                runner.task.cctvAffiliateState.setLoaded(runner.key, true);
            }
        }

        // Always runs, so the chain continues even when the request failed.
        SyncRunner.dispatch(runner, runner.serviceType);
    }
}
