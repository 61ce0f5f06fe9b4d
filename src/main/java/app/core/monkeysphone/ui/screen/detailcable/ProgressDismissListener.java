/*
 * Reacts to the progress dialog closing: it sets the shared dismissed flag before calling
 * StateSyncTask.onProgressDismissed, so that handler already sees it true.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import android.content.DialogInterface;

import app.util.DismissListener;

class ProgressDismissListener implements DismissListener {
    final StateSyncTask stateSync;

    ProgressDismissListener(StateSyncTask stateSync) {
        this.stateSync = stateSync;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.stateSync.dismissed = true;
        StateSyncTask.onProgressDismissed(this.stateSync);
    }
}
