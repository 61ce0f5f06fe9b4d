/*
 * Holds every argument for a message dialog and, when run, builds and shows a
 * MessageDialogFragment2 with a message, a message list, a confirm button, an optional cancel
 * button and a dismiss callback. The dialog is shown on the StateSyncTask activity's fragment
 * manager.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.form.MessageDialogFragment2;

import app.util.DismissListener;

class DialogRunnable implements Runnable {

    final StateSyncTask task;
    final String message;
    final String[] messageList;
    final String confirmText;
    final Runnable confirmAction;
    final boolean hasCancel;
    final String cancelText;
    final Runnable cancelAction;
    final DismissListener dismissListener;

    DialogRunnable(StateSyncTask task, String message, String[] messageList, String confirmText, Runnable confirmAction, boolean hasCancel, String cancelText, Runnable cancelAction, DismissListener dismissListener) {
        this.task = task;
        this.message = message;
        this.messageList = messageList;
        this.confirmText = confirmText;
        this.confirmAction = confirmAction;
        this.hasCancel = hasCancel;
        this.cancelText = cancelText;
        this.cancelAction = cancelAction;
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        MessageDialogFragment2.MessageDialogBuilder builder = new MessageDialogFragment2.MessageDialogBuilder();

        builder.setMessage(message);
        builder.setMessageList(messageList);
        builder.setConfirm(confirmText, confirmAction);

        // Without hasCancel, cancelText and cancelAction are ignored and only the confirm button
        // is built.
        if (hasCancel) {
            builder.setCancel(cancelText, cancelAction);
        }

        MessageDialogFragment2 dialogFragment = builder.build();

        dialogFragment.setDismissCallback(dismissListener);
        // Non-cancelable, so back presses and outside touches do not dismiss the DialogFragment;
        // the user must press a button.
        dialogFragment.setCancelable(false);
        dialogFragment.show(task.activity.getSupportFragmentManager(), MessageDialogFragment2.class.getSimpleName());
    }
}
