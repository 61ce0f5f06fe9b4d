package app.pdf;

import app.consulting.AppLauncher;
import app.util.ConfirmDialog;

/**
 * Closes the offer to open the carrier's application app once the app (or its store page) was
 * opened.
 */
class OpenAppListener implements AppLauncher.OnAppOpenListener {

    private final PdfGenerateTask task;
    private final ConfirmDialog dialog;

    OpenAppListener(PdfGenerateTask task, ConfirmDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onAppOpened(boolean launched) {
        PdfGenerateTask.postToMainThread(task, dialog::dismiss);
    }
}
