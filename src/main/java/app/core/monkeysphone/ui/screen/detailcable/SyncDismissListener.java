/*
 * Marks the StateSyncTask as dismissed when the dialog closes, then calls its notifyDismissed, so
 * the flag is already set when notifyDismissed runs.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import android.content.DialogInterface;

import app.util.DismissListener;

class SyncDismissListener implements DismissListener {
    final StateSyncTask stateSync;

    SyncDismissListener(StateSyncTask stateSync) {
        this.stateSync = stateSync;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        stateSync.dismissed = true;
        StateSyncTask.notifyDismissed(stateSync);
    }
}
