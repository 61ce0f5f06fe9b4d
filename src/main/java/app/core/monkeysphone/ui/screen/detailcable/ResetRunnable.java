/*
 * Confirm action of the card-change dialog; it replaces the activity's cable data usage with a new
 * UsageCounter.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import usage.UsageCounter;

class ResetRunnable implements Runnable {

    final CardChangeHandler task;

    ResetRunnable(CardChangeHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.task.activity.cableData.setUsage(new UsageCounter());
    }
}
