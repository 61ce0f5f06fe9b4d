package app.pdf;

import app.plan.Device;

/**
 * Fetches a TV consulting sheet (the channel guide of the item) as one consulting image of the
 * item's index.
 */
class TvTask implements Runnable {

    private final PdfGenerateTask task;
    private final Device device;
    private final int docIdx;

    TvTask(PdfGenerateTask task, Device device, int docIdx) {
        this.task = task;
        this.device = device;
        this.docIdx = docIdx;
    }

    @Override
    public void run() {
        PdfGenerateTask.postToMainThread(task, () ->
                PdfGenerateTask.startImageDownload(task, docIdx, PdfGenerateTask.DocType.CONSULTING, device));
    }
}
