/*
 * Handles one package detail response for PackageLoader. It copies the returned IotProduct's
 * fields into the SubPackage it was created for, then counts the response on the loader. When the
 * count reaches the number of packages, all packages go to the runner's ServiceItem as a set, the
 * carrier package slot is shown and the IOT_PACKAGE device is applied. A failed response disables
 * the slot but is still counted, so the last response of the batch always runs the final step.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.CategoryAction;

import android.content.Context;

import app.plan.SubPackage;
import app.plan.ServiceItem;
import app.plan.IotProduct;
import app.plan.ServiceType2;

import java.util.Arrays;
import java.util.HashSet;

class PackageLoadCallback extends CategoryAction {

    final PackageLoader loader;
    final SubPackage packageItem;
    final int packageIndex;

    PackageLoadCallback(PackageLoader loader, Context context, CategoryAction.CategoryType mode, ServiceType2 serviceType, SubPackage packageItem, int packageIndex) {
        super(context, mode, serviceType);

        this.loader = loader;
        this.packageItem = packageItem;
        this.packageIndex = packageIndex;
    }

    @Override
    public void onResult(int callId, ApiResult result) {
        IotProduct configProduct = null;

        if (result.getStatus().equals("Y")) {
            // Only the first data row is used.
            configProduct = (IotProduct) result.getData().get(0);
        } else {
            loader.runner.stateSync.carrierPackageSlots.setEnabled(0, false);
        }

        if (configProduct != null) {
            packageItem.setName(configProduct.getName());
            packageItem.setCode(configProduct.getCode());
            packageItem.setPrice(configProduct.getPrice());
            packageItem.setKind(configProduct.getKind());
            packageItem.setMonthly(configProduct.getMonthly());
            packageItem.setDuration(configProduct.getDuration());
            packageItem.setPeriod(configProduct.getPeriod());
            packageItem.setPackageTag(configProduct.getPackageTag());
            // sourceId is taken from the saved package at the same index, not from the response.
            packageItem.setSourceId(loader.runner.stateSync.savedData.getPackages()[packageIndex].getSourceId());
            packageItem.setFee(configProduct.getFee());
            packageItem.setFeeCode(configProduct.getFeeCode());
        }

        // Shared across all callbacks of one loader; with 3 packages, the third response to arrive
        // is the one that completes the batch.
        loader.completedCount++;

        // 모든 패키지 조회가 끝나면 한 번에 반영한다.
        if (loader.completedCount == loader.packages.length) {
            // The set holds every SubPackage object in the array, with duplicates removed by their
            // equality, and the array order is not kept.
            HashSet<SubPackage> packageList = new HashSet<>(Arrays.asList(loader.packages));

            ((ServiceItem) loader.runner.item).setPackages(packageList);
            loader.runner.stateSync.carrierPackageSlots.setVisible(0, true);
            ProductSyncTask.applyDeviceFor(loader.runner, ServiceType2.IOT_PACKAGE);
        }
    }
}
