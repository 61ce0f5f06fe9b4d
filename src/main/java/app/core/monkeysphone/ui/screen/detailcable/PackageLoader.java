/*
 * Starts one category VIEW request per SubPackage, each with a PackageLoadCallback holding the
 * package and its index. completedCount starts at 0 and is advanced by those callbacks, and the
 * last one finishes the batch. An empty array sends no request, so that final step never runs.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.BaseConnector;
import app.consulting.CategoryAction;

import telecom.Carrier;

import app.plan.SubPackage;

/**
 * 패키지별 상세 정보를 조회한다.<br>
 */
class PackageLoader implements Runnable {
    final ProductSyncTask runner;
    final SubPackage[] packages;
    int completedCount;

    PackageLoader(ProductSyncTask runner, SubPackage[] packages) {
        this.runner = runner;
        this.packages = packages;
        this.completedCount = 0;
    }

    @Override
    public void run() {
        for (int i = 0; i < packages.length; i++) {
            SubPackage packageItem = packages[i];
            BaseConnector tokenCatalogAction = new PackageLoadCallback(this, CableDetailActivity.getDialogContext(), CategoryAction.CategoryType.VIEW, packageItem.getType(), packageItem, i);

            // Each request carries the saved carrier's key, the package index and a SOHO flag ("Y"
            // or "N") from the activity's cable data.
            tokenCatalogAction.putParam("tk_idx", Carrier.getCarrierKey(runner.stateSync.savedData.getCarrier(), null));
            tokenCatalogAction.putParam("cd_idx", packageItem.getIndex());
            tokenCatalogAction.putParam("cd_isSOHO", runner.stateSync.activity.cableData.isSoho() ? "Y" : "N");
            tokenCatalogAction.setRefreshing(false, false);
        }
    }
}
