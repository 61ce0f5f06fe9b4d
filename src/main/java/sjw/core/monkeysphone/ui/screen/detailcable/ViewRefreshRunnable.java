package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.CableItem;

import usage.UsageCounter;

/**
 * Clears every slot whose flags are invalid, so selections that failed the sync do not stay in
 * cableData.
 */
class ViewRefreshRunnable implements Runnable {
    final StateSyncTask stateSync;

    ViewRefreshRunnable(StateSyncTask stateSync) {
        this.stateSync = stateSync;
    }

    @Override
    public void run() {
        int i;
        // Main holds a single item, so any invalid slot clears it.
        if (!this.stateSync.mainFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.mainFlags.getCount(); ++i) {
                if (!this.stateSync.mainFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setMain(null);
                }
            }
        }

        if (!this.stateSync.netFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.netFlags.getCount(); ++i) {
                if (!this.stateSync.netFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setNet(i, null, true);
                }
            }
        }

        // A wifi slot is cleared when either its own or the net slot at the same index is invalid.
        // This requires wifi to have no more slots than net.
        if (!this.stateSync.wifiFlags.isAllValid() || !this.stateSync.netFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.wifiFlags.getCount(); ++i) {
                if (!this.stateSync.wifiFlags.isValid(i) || !this.stateSync.netFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setWifi(i, null, true);
                }
            }
        }

        // The tv and settop arrays are edited in place and written back together in one call.
        // Settop slots also depend on the tv slot at the same index.
        CableItem[] tvItems = this.stateSync.activity.cableData.getTvItems();
        CableItem[] settopItems = this.stateSync.activity.cableData.getSettopItems();
        if (!this.stateSync.tvFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.tvFlags.getCount(); ++i) {
                if (!this.stateSync.tvFlags.isValid(i)) {
                    tvItems[i] = null;
                }
            }
        }

        if (!this.stateSync.settopFlags.isAllValid() || !this.stateSync.tvFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.settopFlags.getCount(); ++i) {
                if (!this.stateSync.settopFlags.isValid(i) || !this.stateSync.tvFlags.isValid(i)) {
                    settopItems[i] = null;
                }
            }
        }

        if (!this.stateSync.tvFlags.isAllValid() || !this.stateSync.settopFlags.isAllValid()) {
            this.stateSync.activity.cableData.setTvAndSettop(tvItems, settopItems, true);
        }

        // Any invalid package flag clears every IoT line, not only the one at its index.
        if (!this.stateSync.iotFeeFlags.isAllValid() || !this.stateSync.packageFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.iotFeeFlags.getCount(); ++i) {
                if (!this.stateSync.iotFeeFlags.isValid(i) || !this.stateSync.packageFlags.isAllValid()) {
                    this.stateSync.iotLines[i] = null;
                }
            }
        }

        if (!this.stateSync.iotTerFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.iotTerFlags.getCount(); ++i) {
                if (!this.stateSync.iotTerFlags.isValid(i)) {
                    this.stateSync.iotProducts[i] = null;
                }
            }
        }

        if (!this.stateSync.tellFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.tellFlags.getCount(); ++i) {
                if (!this.stateSync.tellFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setTell(i, null, true);
                }
            }
        }

        if (!this.stateSync.cpgFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.cpgFlags.getCount(); ++i) {
                if (!this.stateSync.cpgFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setCpg(i, null, true);
                }
            }
        }

        if (!this.stateSync.cctvFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.cctvFlags.getCount(); ++i) {
                if (!this.stateSync.cctvFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setCctv(i, null, true);
                }
            }
        }

        if (!this.stateSync.cctvTerFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.cctvTerFlags.getCount(); ++i) {
                if (!this.stateSync.cctvTerFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setCctvTer(i, null, true);
                }
            }
        }

        if (!this.stateSync.cctvAffFlags.isAllValid()) {
            for (i = 0; i < this.stateSync.cctvAffFlags.getCount(); ++i) {
                if (!this.stateSync.cctvAffFlags.isValid(i)) {
                    this.stateSync.activity.cableData.setCctvAffiliate(i, null, true);
                }
            }
        }

        // Usage is reset to a new counter rather than cleared per slot.
        if (!this.stateSync.usageFlags.isAllValid()) {
            this.stateSync.activity.cableData.setUsage(new UsageCounter());
        }

    }
}
