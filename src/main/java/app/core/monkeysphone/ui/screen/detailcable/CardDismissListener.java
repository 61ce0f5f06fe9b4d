/*
 * When the card-change dialog is dismissed, sets the StateSyncTask's dismissed flag and resumes
 * its sync through StateSyncTask.resumeSync.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import android.content.DialogInterface;

import app.util.DismissListener;

class CardDismissListener implements DismissListener {

    final CardChangeHandler task;

    CardDismissListener(CardChangeHandler task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.task.dismissed = true;
        StateSyncTask.resumeSync(task.task);
    }
}
