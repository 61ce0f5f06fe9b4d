/*
 * Handles the promotion response for one device of a ProductSyncTask. It keeps the first returned
 * DiscountItem2 as the runner's setting and applies it to the runner's item. It then marks the
 * slot at runner.index as loaded in the slot group for the device type, and calls applyDeviceFor.
 * parseResponse turns each raw row into a DiscountItem2 before onResult reads it.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.PromotionAction;

import android.content.Context;

import app.plan.ServiceType2;
import app.plan.DiscountItem2;

import com.google.gson.Gson;

import java.util.ArrayList;

class ProductLoadCallback extends PromotionAction {

    final ProductSyncTask runner;

    ProductLoadCallback(ProductSyncTask runner, Context context, PromotionAction.PromotionType type) {
        super(context, type);

        this.runner = runner;
    }

    @Override
    public void onResult(int callId, ApiResult result) {
        if (result.getStatus().equals("Y")) {
            // On failure, runner.setting keeps its earlier value and is still applied below.
            runner.setting = (DiscountItem2) result.getData().get(0);
        }

        runner.item.applySetting(runner.setting, false);

        // NET, WIFI, TV and SETTOP are checked before the isIotFee and isIotTer predicates, and
        // the remaining types are matched last. A type matching none of them marks no slot but
        // still reaches applyDeviceFor.
        if (runner.deviceType == ServiceType2.NET) {
            runner.stateSync.internetSlots.setLoaded(runner.index, true);
        } else if (runner.deviceType == ServiceType2.WIFI) {
            runner.stateSync.wifiSlots.setLoaded(runner.index, true);
        } else if (runner.deviceType == ServiceType2.TV) {
            runner.stateSync.tvSlots.setLoaded(runner.index, true);
        } else if (runner.deviceType == ServiceType2.SETTOP) {
            runner.stateSync.settopSlots.setLoaded(runner.index, true);
        } else if (ServiceType2.isIotFee(runner.deviceType)) {
            runner.stateSync.carrierRateSlots.setLoaded(runner.index, true);
        } else if (ServiceType2.isIotTer(runner.deviceType)) {
            runner.stateSync.carrierTellerSlots.setLoaded(runner.index, true);
        } else {
            // TELL and NET_TELL share phoneSlots, and CPG and TELL_WORKSTATION share tellSlots.
            if ((runner.deviceType == ServiceType2.TELL) || (runner.deviceType == ServiceType2.NET_TELL)) {
                runner.stateSync.phoneSlots.setLoaded(runner.index, true);
            } else if ((runner.deviceType == ServiceType2.CPG) || (runner.deviceType == ServiceType2.TELL_WORKSTATION)) {
                runner.stateSync.tellSlots.setLoaded(runner.index, true);
            } else if (runner.deviceType == ServiceType2.CCTV) {
                runner.stateSync.cctvSlots.setLoaded(runner.index, true);
            } else if (runner.deviceType == ServiceType2.CCTV_TER) {
                runner.stateSync.cctvTellerSlots.setLoaded(runner.index, true);
            } else if (runner.deviceType == ServiceType2.CCTV_AFFILIATE) {
                runner.stateSync.cctvAfterSlots.setLoaded(runner.index, true);
            }
        }

        // Runs for every response, successful or not, so the device is always applied once its
        // promotion call returns.
        ProductSyncTask.applyDeviceFor(runner, runner.deviceType);
    }

    /** The promotion's row, read as DiscountItem2. */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        ArrayList<Object> settings = new ArrayList<>();
        for (Object row : result.getItems()) {
            // Each row's toString is parsed as JSON into a DiscountItem2, and the parsed list
            // replaces the result's items.
            settings.add(new Gson().fromJson(row.toString(), DiscountItem2.class));
        }
        result.setItems(settings);
        return result;
    }
}
