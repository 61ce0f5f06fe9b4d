/*
 * Removes, once the sync has run, every product whose slot in StateSyncTask is not valid, from the
 * activity's cable data and from the IoT product arrays. Each category is tested with isAllValid
 * first and then slot by slot. Dependent products fall with their base: a wifi slot is cleared
 * when the internet slot at its index is invalid, a settop slot when its tv slot is, and every IoT
 * fee line when any package slot is invalid.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.plan.CableItem;

import usage.UsageCounter;

class ViewRefreshRunnable implements Runnable {
    final StateSyncTask stateSync;

    ViewRefreshRunnable(StateSyncTask stateSync) {
        this.stateSync = stateSync;
    }

    @Override
    public void run() {
        int i;
        if (!this.stateSync.bundleSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.bundleSlots.getCount(); ++i) {
                if (!this.stateSync.bundleSlots.isValid(i)) {
                    // Any invalid bundle slot clears the single main product; the loop can call
                    // setMain(null) more than once.
                    this.stateSync.activity.cableData.setMain(null);
                }
            }
        }

        if (!this.stateSync.internetSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.internetSlots.getCount(); ++i) {
                if (!this.stateSync.internetSlots.isValid(i)) {
                    this.stateSync.activity.cableData.setNet(i, null, true);
                }
            }
        }

        // Pairs wifi slot i with internet slot i, so the loop reads internetSlots at every wifi
        // index.
        if (!this.stateSync.wifiSlots.isAllValid() || !this.stateSync.internetSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.wifiSlots.getCount(); ++i) {
                if (!this.stateSync.wifiSlots.isValid(i) || !this.stateSync.internetSlots.isValid(i)) {
                    this.stateSync.activity.cableData.setWifi(i, null, true);
                }
            }
        }

        // TV and settop entries are nulled in these arrays and then passed back together through
        // setTvAndSettop instead of per-index setters.
        CableItem[] tvItems = this.stateSync.activity.cableData.getTvItems();
        CableItem[] settopItems = this.stateSync.activity.cableData.getSettopItems();
        if (!this.stateSync.tvSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.tvSlots.getCount(); ++i) {
                if (!this.stateSync.tvSlots.isValid(i)) {
                    tvItems[i] = null;
                }
            }
        }

        if (!this.stateSync.settopSlots.isAllValid() || !this.stateSync.tvSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.settopSlots.getCount(); ++i) {
                if (!this.stateSync.settopSlots.isValid(i) || !this.stateSync.tvSlots.isValid(i)) {
                    settopItems[i] = null;
                }
            }
        }

        // Written back only when either set has an invalid slot, which is exactly when the arrays
        // above can have changed.
        if (!this.stateSync.tvSlots.isAllValid() || !this.stateSync.settopSlots.isAllValid()) {
            this.stateSync.activity.cableData.setTvAndSettop(tvItems, settopItems, true);
        }

        if (!this.stateSync.carrierRateSlots.isAllValid() || !this.stateSync.carrierPackageSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.carrierRateSlots.getCount(); ++i) {
                // One invalid package slot clears every IoT fee line, not just a single index.
                if (!this.stateSync.carrierRateSlots.isValid(i) || !this.stateSync.carrierPackageSlots.isAllValid()) {
                    this.stateSync.cableProducts[i] = null;
                }
            }
        }

        if (!this.stateSync.carrierTellerSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.carrierTellerSlots.getCount(); ++i) {
                if (!this.stateSync.carrierTellerSlots.isValid(i)) {
                    this.stateSync.iotProducts[i] = null;
                }
            }
        }

        if (!this.stateSync.phoneSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.phoneSlots.getCount(); ++i) {
                if (!this.stateSync.phoneSlots.isValid(i)) {
                    this.stateSync.activity.cableData.setTell(i, null, true);
                }
            }
        }

        if (!this.stateSync.tellSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.tellSlots.getCount(); ++i) {
                if (!this.stateSync.tellSlots.isValid(i)) {
                    this.stateSync.activity.cableData.setCpg(i, null, true);
                }
            }
        }

        if (!this.stateSync.cctvSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.cctvSlots.getCount(); ++i) {
                if (!this.stateSync.cctvSlots.isValid(i)) {
                    this.stateSync.activity.cableData.setCctv(i, null, true);
                }
            }
        }

        if (!this.stateSync.cctvTellerSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.cctvTellerSlots.getCount(); ++i) {
                if (!this.stateSync.cctvTellerSlots.isValid(i)) {
                    this.stateSync.activity.cableData.setCctvTer(i, null, true);
                }
            }
        }

        if (!this.stateSync.cctvAfterSlots.isAllValid()) {
            for (i = 0; i < this.stateSync.cctvAfterSlots.getCount(); ++i) {
                if (!this.stateSync.cctvAfterSlots.isValid(i)) {
                    this.stateSync.activity.cableData.setCctvAffiliate(i, null, true);
                }
            }
        }

        // Any invalid discount card slot replaces the usage record with a new UsageCounter.
        if (!this.stateSync.discountCardSlots.isAllValid()) {
            this.stateSync.activity.cableData.setUsage(new UsageCounter());
        }

    }
}
