/*
 * Shows or dismisses the progress dialog held by StateSyncTask, as show selects, and does nothing
 * while progress is null; as a Runnable it can be posted as a task.
 */
package app.core.monkeysphone.ui.screen.detailcable;

class ProgressDialogRunnable implements Runnable {
    final StateSyncTask stateSync;
    final boolean show;

    ProgressDialogRunnable(StateSyncTask stateSync, boolean show) {
        this.stateSync = stateSync;
        this.show = show;
    }

    @Override
    public void run() {
        if (this.stateSync.progress != null) {
            if (this.show) {
                this.stateSync.progress.show();
            } else {
                this.stateSync.progress.dismiss();
            }
        }
    }
}
