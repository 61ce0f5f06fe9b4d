/*
 * The download call hands over a file or null. A file is copied to storage under a name built from
 * type, index and time; store then files it directly, or a one-image PDF is made first and store
 * files that. Both store and the null path end in advance and then notifyCollected, so each
 * download moves its section's index by one whatever the outcome.
 */
package app.pdf;

import java.io.File;
import java.util.ArrayList;

import app.plan.Device;
import app.util.FileDownloadTask;
import app.util.StorageUtils;
import app.util.ToastUtil;

/**
 * Files one downloaded guide, material or consulting image under its index: stamped (guides), as
 * an image for image output or as a one-page PDF otherwise, then advances its section and lets
 * the task collect. A missing image is reported and still counted as done.
 */
class ImageDownload implements FileDownloadTask.DownloadCallback {

    private final PdfGenerateTask task;
    private final Device device;
    private final PdfGenerateTask.DocType docType;
    private final float imgIdx;

    ImageDownload(PdfGenerateTask task, Device device, PdfGenerateTask.DocType docType, float imgIdx) {
        this.task = task;
        this.device = device;
        this.docType = docType;
        this.imgIdx = imgIdx;
    }

    @Override
    public void onDownloaded(File file) {
        // A null file still advances and notifies, so a missing image does not hold back the count
        // the task keeps.
        if (file == null) {
            PdfGenerateTask.postToMainThread(task, () -> ToastUtil.show(task.context,
                    device.getTitle() + " 이미지를 찾을 수 없습니다."));
            advance();
            PdfGenerateTask.notifyCollected(task);
            return;
        }
        // The time suffix keeps names apart when the same type and index are fetched again; e.g.
        // GUIDE with imgIdx 2f gives guide_2.0_ followed by the millis.
        String name = docType.name().toLowerCase() + "_" + imgIdx + "_" + System.currentTimeMillis();
        // Only guides pass true as the last argument.
        File image = PdfGenerateTask.stampToStorage(task, file, name + ".jpg", docType == PdfGenerateTask.DocType.GUIDE);
        if (PdfGenerateTask.isUseImage(task)) {
            store(image);
            return;
        }
        ArrayList<File> images = new ArrayList<>();
        images.add(image);
        String pdfPath = new File(StorageUtils.getStorageDir(task.context), name + ".pdf").getAbsolutePath();
        // store is passed as the callback, so filing and advancing wait until that call delivers
        // the PDF file.
        PdfGenerateTask.mergeImagesToPdf(task, task.context, images, pdfPath, this::store);
    }

    private void store(File file) {
        // The key is the float's text, so 2f is filed under "2.0", not "2".
        String key = String.valueOf(imgIdx);
        if (docType == PdfGenerateTask.DocType.GUIDE) {
            PdfGenerateTask.getGuideFiles(task).put(key, file);
        } else if (docType == PdfGenerateTask.DocType.JAHRYOSHIL) {
            PdfGenerateTask.getMaterialFiles(task).put(key, file);
        } else {
            PdfGenerateTask.getConsultingFiles(task).put(key, file);
        }
        // advance comes first so the index is already bumped when notifyCollected runs.
        advance();
        PdfGenerateTask.notifyCollected(task);
    }

    private void advance() {
        if (docType == PdfGenerateTask.DocType.GUIDE) {
            PdfGenerateTask.setGuideIndex(task, PdfGenerateTask.getGuideIndex(task) + 1);
        } else if (docType == PdfGenerateTask.DocType.JAHRYOSHIL) {
            PdfGenerateTask.setMaterialIndex(task, PdfGenerateTask.getMaterialIndex(task) + 1);
        } else {
            PdfGenerateTask.setConsultingIndex(task, PdfGenerateTask.getConsultingIndex(task) + 1);
        }
    }
}
