/*
 * Puts consulting item groups back to their saved snapshot values, but only for groups whose dirty
 * flag on StateSyncTask is clear. Each snapshot array lines up by index with the item array it
 * restores. For every non-null item, the helpers reapply the saved discount setting and order, and
 * run then writes the array back into cableData and sets each order again from the snapshot. The
 * two TV groups are written together in one setTvItems call, and the two service groups are
 * rebuilt as new wrapper objects inside StateSyncTask's own arrays, with their line or product
 * values taken from savedData.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.plan.CableItem;
import app.plan.ConsultingData;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.ServiceItem;

import java.util.ArrayList;
import java.util.Arrays;

/** Restores every group whose flag is not set from its saved snapshot */
class RestoreRunnable implements Runnable {
    /**
     * Supplies the dirty flags, the activity whose cableData is written, savedData, and the two
     * service arrays.
     */
    final StateSyncTask stateSync;
    /**
     * Flags map to snapshots as follows: internetSlots to primary, wifiSlots to secondary, tvSlots
     * and settopSlots to the two TV groups, carrierRateSlots to service, carrierTellerSlots to
     * iot, phoneSlots to cctv, tellSlots to addon, cctvSlots to iotTer, and cctvTellerSlots to
     * extra.
     */
    final ConsultingData[] primaryItemSnapshot;
    final ConsultingData[] secondaryItemSnapshot;
    final ConsultingData[] primaryTvSnapshot;
    final ConsultingData[] primaryTvAltSnapshot;
    final ConsultingData[] serviceSnapshot;
    final ConsultingData[] iotSnapshot;
    final ConsultingData[] cctvSnapshot;
    final ConsultingData[] addonSnapshot;
    final ConsultingData[] iotTerSnapshot;
    final ConsultingData[] extraSnapshot;

    RestoreRunnable(StateSyncTask stateSync, ConsultingData[] primaryItemSnapshot, ConsultingData[] secondaryItemSnapshot,
            ConsultingData[] primaryTvSnapshot, ConsultingData[] primaryTvAltSnapshot,
            ConsultingData[] serviceSnapshot, ConsultingData[] iotSnapshot,
            ConsultingData[] cctvSnapshot, ConsultingData[] addonSnapshot,
            ConsultingData[] iotTerSnapshot, ConsultingData[] extraSnapshot) {
        this.stateSync = stateSync;
        this.primaryItemSnapshot = primaryItemSnapshot;
        this.secondaryItemSnapshot = secondaryItemSnapshot;
        this.primaryTvSnapshot = primaryTvSnapshot;
        this.primaryTvAltSnapshot = primaryTvAltSnapshot;
        this.serviceSnapshot = serviceSnapshot;
        this.iotSnapshot = iotSnapshot;
        this.cctvSnapshot = cctvSnapshot;
        this.addonSnapshot = addonSnapshot;
        this.iotTerSnapshot = iotTerSnapshot;
        this.extraSnapshot = extraSnapshot;
    }

    /**
     * Copies the saved promotion and order from the snapshot into the same array and returns it; a
     * null item or a null snapshot entry leaves that slot as it is.
     */
    private CableItem[] restoreItems(CableItem[] items, ConsultingData[] saved) {
        for (int i = 0; i < items.length; i++) {
            CableItem item = items[i];
            if (item == null) continue;
            // The snapshot is read at the same index, so it must be at least as long as the item
            // array or an ArrayIndexOutOfBoundsException follows.
            ConsultingData data = saved[i];
            if (data == null) continue;
            item.applySetting(data.getDiscountItem(), false);
            items[i].setOrder(saved[i].getOrder());
        }
        return items;
    }

    /**
     * Works like restoreItems but in place on ServiceItem arrays, treating each target as a
     * CableItem.
     */
    private ServiceItem[] restoreTargets(ServiceItem[] targets, ConsultingData[] saved) {
        for (int i = 0; i < targets.length; i++) {
            CableItem item = targets[i];
            if (item == null) continue;
            ConsultingData data = saved[i];
            if (data == null) continue;
            item.applySetting(data.getDiscountItem(), false);
            targets[i].setOrder(saved[i].getOrder());
        }
        return targets;
    }

    @Override
    public void run() {
        if (!stateSync.internetSlots.isDirty()) {
            stateSync.activity.cableData.setPrimaryItems(restoreItems(stateSync.activity.cableData.getPrimaryItems(), primaryItemSnapshot), false);
            // Unlike restoreItems, this loop calls getOrder on the snapshot entry with no null
            // check, so every non-null item needs a non-null snapshot entry.
            for (int i = 0; i < stateSync.activity.cableData.getPrimaryItems().length; i++) {
                if (stateSync.activity.cableData.getPrimaryItems()[i] != null) {
                    stateSync.activity.cableData.getPrimaryItems()[i].setOrder(primaryItemSnapshot[i].getOrder());
                }
            }
        }
        if (!stateSync.wifiSlots.isDirty()) {
            stateSync.activity.cableData.setSecondaryItems(restoreItems(stateSync.activity.cableData.getSecondaryItems(), secondaryItemSnapshot), false);
            for (int i = 0; i < stateSync.activity.cableData.getSecondaryItems().length; i++) {
                if (stateSync.activity.cableData.getSecondaryItems()[i] != null) {
                    stateSync.activity.cableData.getSecondaryItems()[i].setOrder(secondaryItemSnapshot[i].getOrder());
                }
            }
        }
        // Both TV arrays start as the current values, so a dirty group passes through setTvItems
        // unchanged.
        CableItem[] primaryTvItems = stateSync.activity.cableData.getPrimaryTvItems();
        CableItem[] primaryTvAltItems = stateSync.activity.cableData.getPrimaryTvAltItems();
        if (!stateSync.tvSlots.isDirty()) {
            primaryTvItems = restoreItems(stateSync.activity.cableData.getPrimaryTvItems(), primaryTvSnapshot);
        }
        if (!stateSync.settopSlots.isDirty()) {
            primaryTvAltItems = restoreItems(stateSync.activity.cableData.getPrimaryTvAltItems(), primaryTvAltSnapshot);
        }
        stateSync.activity.cableData.setTvItems(primaryTvItems, primaryTvAltItems, false);
        // Orders are set again through the getters after setTvItems has stored both arrays.
        if (!stateSync.tvSlots.isDirty()) {
            for (int i = 0; i < stateSync.activity.cableData.getPrimaryTvItems().length; i++) {
                if (stateSync.activity.cableData.getPrimaryTvItems()[i] != null) {
                    stateSync.activity.cableData.getPrimaryTvItems()[i].setOrder(primaryTvSnapshot[i].getOrder());
                }
            }
        }
        if (!stateSync.settopSlots.isDirty()) {
            for (int i = 0; i < stateSync.activity.cableData.getPrimaryTvAltItems().length; i++) {
                if (stateSync.activity.cableData.getPrimaryTvAltItems()[i] != null) {
                    stateSync.activity.cableData.getPrimaryTvAltItems()[i].setOrder(primaryTvAltSnapshot[i].getOrder());
                }
            }
        }
        // Each restored line is swapped for a new IotProductLine built from it, and the stored
        // line values come back from stateSync.savedData.
        if (!stateSync.carrierRateSlots.isDirty()) {
            // The snapshot values are applied to the old objects first, so each new IotProductLine
            // is built from an already restored item.
            ServiceItem[] serviceItems = restoreTargets(stateSync.cableProducts, serviceSnapshot);
            for (int i = 0; i < serviceItems.length; i++) {
                if (serviceItems[i] != null) {
                    stateSync.cableProducts[i] = new IotProductLine(serviceItems[i]);
                    // Sets the count to the value the new line already reports.
                    stateSync.cableProducts[i].setCount(stateSync.cableProducts[i].getCount());
                    stateSync.cableProducts[i].setOrder(serviceSnapshot[i].getOrder());
                }
            }
            // Line values are restored only when this group is clean, together with its items.
            stateSync.activity.cableData.setLineA(stateSync.savedData.getLineA());
            stateSync.activity.cableData.setLineB(stateSync.savedData.getLineB());
        }
        if (!stateSync.carrierTellerSlots.isDirty()) {
            // Same sequence as the service group, but it wraps each item in a new IotProduct
            // inside stateSync.iotProducts.
            ServiceItem[] productItems = restoreTargets(stateSync.iotProducts, iotSnapshot);
            for (int i = 0; i < productItems.length; i++) {
                if (productItems[i] != null) {
                    stateSync.iotProducts[i] = new IotProduct(productItems[i]);
                    stateSync.iotProducts[i].setCount(stateSync.iotProducts[i].getCount());
                    stateSync.iotProducts[i].setOrder(iotSnapshot[i].getOrder());
                }
            }
            // Product values come back from savedData only when this group is clean.
            stateSync.activity.cableData.setProductA(stateSync.savedData.getProductA());
            stateSync.activity.cableData.setProductB(stateSync.savedData.getProductB());
        }
        if (!stateSync.phoneSlots.isDirty()) {
            stateSync.activity.cableData.setCctvItems(restoreItems(stateSync.activity.cableData.getCctvItems(), cctvSnapshot), false);
            for (int i = 0; i < stateSync.activity.cableData.getCctvItems().length; i++) {
                if (stateSync.activity.cableData.getCctvItems()[i] != null) {
                    stateSync.activity.cableData.getCctvItems()[i].setOrder(cctvSnapshot[i].getOrder());
                }
            }
        }
        if (!stateSync.tellSlots.isDirty()) {
            stateSync.activity.cableData.setAddonItems(restoreItems(stateSync.activity.cableData.getAddonItems(), addonSnapshot), false);
            for (int i = 0; i < stateSync.activity.cableData.getAddonItems().length; i++) {
                if (stateSync.activity.cableData.getAddonItems()[i] != null) {
                    stateSync.activity.cableData.getAddonItems()[i].setOrder(addonSnapshot[i].getOrder());
                }
            }
        }
        if (!stateSync.cctvSlots.isDirty()) {
            // This setter takes no false flag, unlike the other group setters.
            stateSync.activity.cableData.setIotTerItems(restoreItems(stateSync.activity.cableData.getIotTerItems(), iotTerSnapshot));
            for (int i = 0; i < stateSync.activity.cableData.getIotTerItems().length; i++) {
                if (stateSync.activity.cableData.getIotTerItems()[i] != null) {
                    stateSync.activity.cableData.getIotTerItems()[i].setOrder(iotTerSnapshot[i].getOrder());
                }
            }
        }
        if (!stateSync.cctvTellerSlots.isDirty()) {
            // List.toArray fills an array as long as the snapshot and nulls the slot after the
            // last element; for example 2 extras and 3 snapshot entries give [a, b, null], and a
            // list longer than the snapshot gives an array too long for restoreItems.
            CableItem[] extraItems = (CableItem[]) stateSync.activity.cableData.getExtraItems().toArray(new CableItem[extraSnapshot.length]);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList before being stored.
            stateSync.activity.cableData.setExtraItems(new ArrayList<>(Arrays.asList(restoreItems(extraItems, extraSnapshot))));
            // The size now includes any padding nulls, which the null check skips.
            for (int i = 0; i < stateSync.activity.cableData.getExtraItems().size(); i++) {
                if (stateSync.activity.cableData.getExtraItems().get(i) != null) {
                    ((CableItem) stateSync.activity.cableData.getExtraItems().get(i)).setOrder(extraSnapshot[i].getOrder());
                }
            }
        }
    }
}
