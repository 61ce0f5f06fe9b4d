/*
 * Builds the printable output of a consultation: consulting documents, pre-application and form
 * PDFs, and guide and material images are downloaded, painted or captured, then delivered as a
 * preview, a system print job, a PC upload or a share intent. The constructor keeps only items
 * that have pages and gives each section a progress counter and a file map. run() starts
 * downloads, screen captures and API lookups, mostly on extra threads or callbacks. Each finished
 * piece stores its file in its section's map, raises that section's counter and calls
 * collectAndFinish(). Once every present counter reaches its total, the files are ordered and
 * merged, and finishWithFiles() is posted to the main thread.
 */
package app.pdf;

import app.api2.MobileServiceApi;
import app.capture.RepeatCaptureDialog;
import app.card.CardInfo;
import app.card.api.CardItem;
import app.card.api.CardListResponse;
import app.consulting.ApiResult;
import app.consulting.AppLauncher;
import app.consulting.BaseConnector;
import app.consulting.FormAction;
import app.form.CodeInputDialog;
import app.form.ReceiptFragment;
import app.form.ScreenCaptureDialog;
import format.PriceFormatter;
import app.plan.BasePlanSummary;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.Device;
import app.plan.DialogParams;
import app.plan.FontConfig;
import app.plan.FormData;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.MobilePlan;
import app.plan.PlanOffer;
import app.plan.PlanSummary;
import app.plan.ServiceType2;
import app.plan.SubPackage;
import app.print.PdfPrintAdapter;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.FileDownloadTask;
import app.util.ImageHost;
import app.util.LoginCodeCallback;
import app.util.PcPrintUploader;
import app.util.ScreenCaptureHelper;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import push.ContentAnalytics;
import receiptdata.ReceiptData;
import telecom.Carrier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends Thread, so run() executes off the main thread. The work it starts finishes later, on
 * download callbacks, capture callbacks and further threads. All of them report back through the
 * shared counters and file maps declared below, so the task object stays in use after run()
 * returns.
 */
public class PdfGenerateTask extends Thread {
        /**
         * Activity used for dialogs, fragment managers, the cache and storage directories,
         * resources and starting intents.
         */
        AppCompatActivity context;
        /**
         * Chooses how finishWithFiles delivers the result; only SHARE can turn on image output in
         * the constructor.
         */
        PdfGenerateTask.OutputMode mode;
        /**
         * Plan document whose carrier drives page counts, section labels and the electronic-form
         * app prompt; PlanOffer and PlanSummary are treated as the two plan kinds throughout.
         */
        BasePlanSummary document;
        /**
         * Font settings used to paint FORM and CONSULTING pages; never null, because the
         * constructor puts in a default FontConfig when none is given.
         */
        FontConfig pdfStyle;
        /**
         * Replaces, in the PC detail text, the title of any consulting item whose title contains
         * 랭킹.
         */
        String defaultName;
        /**
         * Receipt data handed to the painter of the page titled 수납 요청서.
         */
        ReceiptData signer;
        /**
         * Consulting items kept by the constructor, in input order; a position in this list is the
         * "doc" part of the keys in consultingFiles.
         */
        ArrayList consultingItems;
        /**
         * Shared consulting progress counter. A value of -1 means the section is absent; otherwise
         * it counts finished pieces up to countConsultingPages(). Several threads and callbacks
         * raise it.
         */
        private int consultingIndex;
        /**
         * Finished consulting files, keyed "doc.sub", for example "2.0" or "2.1"; collectFiles
         * sorts them by numeric key. The map exists only when consultingItems is non-empty, and
         * buildDocumentTexts relies on that.
         */
        private HashMap consultingFiles;
        /**
         * Form data that is applied to a copy of the document before PREAPP pages are painted;
         * run() starts pre-application work only when it is non-null.
         */
        FormData preAppSource;
        /**
         * Pre-application items that have pages; each produces exactly one stored file, under
         * "i.0".
         */
        ArrayList preAppItems;
        private int preAppIndex;
        /**
         * Pre-application PDFs keyed "i.0"; collectAndFinish merges them into one file.
         * offerRunApp checks that this map is non-empty.
         */
        private HashMap preAppFiles;
        /**
         * Form items, including those titled with 수납; the constructor recomputed the page count of
         * each drawable one.
         */
        ArrayList formItems;
        private int formIndex;
        private HashMap formFiles;
        /**
         * Free text added to the PC detail text on the guide line; it does not depend on
         * guideItems.
         */
        String guideText;
        ArrayList guideItems;
        private int guideIndex;
        private HashMap guideFiles;
        /**
         * Free text added to the PC detail text on the material line; it does not depend on
         * materialItems.
         */
        String materialText;
        ArrayList materialItems;
        private int materialIndex;
        private HashMap materialFiles;
        /**
         * When true, captures produce images and the collected files go to buildMergedIntent
         * instead of being merged into one PDF.
         */
        private boolean useImage;
        private PdfGenerateTask.FinishListener finishListener;
        /**
         * Retrofit service used for the discount-card lookup in run(); that lookup is started only
         * when this is non-null.
         */
        private final MobileServiceApi remoteApi;
        /**
         * Code of the last merge failure, set by mergePdfFiles; it stays empty until a failure
         * happens.
         */
        private String errorCode;
        /**
         * Status dialog created by updateProgressDialog on first use and reused for every later
         * update.
         */
        ConfirmDialog progressDialog;

        /**
         * Copies the inputs and filters every list down to Device items with at least one page. A
         * section's counter moves from -1 to 0, and its map is created, only when its filtered
         * list is non-empty. allDone() and collectAndFinish() rely on this to tell present
         * sections from absent ones. Null lists count as empty.
         */
        public PdfGenerateTask(AppCompatActivity activity, PdfGenerateTask.OutputMode mode, BasePlanSummary doc,
                               FontConfig font, String subPlanTitle, ReceiptData details,
                               ArrayList consults, FormData prerequisites, ArrayList preapps,
                               ArrayList forms, String guideDesc, ArrayList guides,
                               String materialDesc, ArrayList materials, MobileServiceApi api) {
                // Every counter starts at -1, meaning the section is absent, and is raised to 0
                // below only when its section keeps an item.
                this.consultingIndex = -1;
                this.preAppIndex = -1;
                this.formIndex = -1;
                this.guideIndex = -1;
                this.materialIndex = -1;
                this.errorCode = "";
                this.context = activity;
                this.mode = mode;
                this.document = doc;
                this.pdfStyle = font == null ? new FontConfig() : font;
                this.defaultName = subPlanTitle;
                this.signer = details;
                this.consultingItems = new ArrayList();
                // Stays true unless a kept consulting item is drawable; it feeds the useImage
                // decision at the end.
                boolean noneDrawable = true;
                int i;
                Device d;
                if (consults != null) {
                        for (i = 0; i < consults.size(); ++i) {
                                d = (Device) consults.get(i);
                                // Items without pages are dropped here, so they never count toward
                                // any total.
                                if (d.getPageCount() > 0) {
                                        this.consultingItems.add(d);
                                        if (d.isDrawable()) {
                                                noneDrawable = false;
                                        }
                                }
                        }
                }

                if (!this.consultingItems.isEmpty()) {
                        this.consultingFiles = new HashMap();
                        this.consultingIndex = 0;
                }

                this.preAppSource = prerequisites;
                this.preAppItems = new ArrayList();
                if (preapps != null) {
                        for (i = 0; i < preapps.size(); ++i) {
                                d = (Device) preapps.get(i);
                                if (d.getPageCount() > 0) {
                                        this.preAppItems.add(d);
                                }
                        }
                }

                if (!this.preAppItems.isEmpty()) {
                        this.preAppFiles = new HashMap();
                        this.preAppIndex = 0;
                }

                this.formItems = new ArrayList();
                if (forms != null) {
                        for (i = 0; i < forms.size(); ++i) {
                                d = (Device) forms.get(i);
                                if (d.getPageCount() > 0) {
                                        if (d.isDrawable()) {
                                                // Drawable forms whose title contains 수납 always
                                                // print as one page. Other drawable forms get a
                                                // count from calcPageCount, which depends on
                                                // carrier, title and plan size. The filter ran
                                                // before this recount, so the item is kept even if
                                                // the new count is 0.
                                                if (d.getTitle().contains("수납")) {
                                                        d.setPageCount(1);
                                                } else {
                                                        d.setPageCount(this.calcPageCount(doc.getCarrier(), d));
                                                }
                                        }

                                        this.formItems.add(d);
                                }
                        }
                }

                if (!this.formItems.isEmpty()) {
                        this.formFiles = new HashMap();
                        this.formIndex = 0;
                }

                this.guideText = guideDesc;
                this.guideItems = new ArrayList();
                if (guides != null) {
                        for (i = 0; i < guides.size(); ++i) {
                                d = (Device) guides.get(i);
                                if (d.getPageCount() > 0) {
                                        this.guideItems.add(d);
                                }
                        }
                }

                if (!this.guideItems.isEmpty()) {
                        this.guideFiles = new HashMap();
                        this.guideIndex = 0;
                }

                this.materialText = materialDesc;
                this.materialItems = new ArrayList();
                if (materials != null) {
                        for (i = 0; i < materials.size(); ++i) {
                                d = (Device) materials.get(i);
                                if (d.getPageCount() > 0) {
                                        this.materialItems.add(d);
                                }
                        }
                }

                if (!this.materialItems.isEmpty()) {
                        this.materialFiles = new HashMap();
                        this.materialIndex = 0;
                }

                // The useImage rule in the next statement, for example: SHARE with only guide and
                // material items gives true. Adding any pre-application, any form or any drawable
                // consulting item gives false. PREVIEW, FRAMEWORK and PC always give false.
                this.remoteApi = api;
                // Images are shared only for plain share jobs without drawn forms
                this.useImage = mode == PdfGenerateTask.OutputMode.SHARE &&
                        this.preAppItems.isEmpty() && this.formItems.isEmpty() &&
                        (this.consultingItems.isEmpty() || noneDrawable);
        }

        /**
         * Paints consulting item i as a PDF through generateDocumentPdf. Its callback stores the
         * result under "i.0" in consultingFiles and raises consultingIndex.
         */
        private void startConsultingTask(final int i) {
                this.generateDocumentPdf(i, PdfGenerateTask.DocType.CONSULTING,
                        (Device) this.consultingItems.get(i));
        }

        /**
         * Downloads consulting item i as an image; the ImageDownload callback stores the file and
         * reports progress.
         */
        private void startConsultingFetch(final int i) {
                this.downloadImage(i, PdfGenerateTask.DocType.CONSULTING,
                        (Device) this.consultingItems.get(i));
        }

        /**
         * Used by run() for consulting items that have a URL but no action. Like
         * startConsultingFetch, it reads consultingItems and downloads under the CONSULTING type.
         */
        private void startGuideFetch(final int i) {
                this.downloadImage(i, PdfGenerateTask.DocType.CONSULTING,
                        (Device) this.consultingItems.get(i));
        }

        /**
         * Keeps only the first captured file, under "doc.dialog", so each non-repeating dialog of
         * one item gets its own sub-key. It counts one finished piece and rechecks completion.
         */
        private void storeFirstFile(final int i, final int j, File[] files) {
                this.consultingFiles.put(i + "." + j, files[0]);
                ++this.consultingIndex;
                this.collectAndFinish();
        }

        /**
         * Stores every page of a repeating capture, as "doc.0", "doc.1" and so on, yet raises the
         * counter only once for the whole batch.
         */
        private void storeIndexedFiles(final int i, File[] files) {
                for (int j = 0; j < files.length; ++j) {
                        this.consultingFiles.put(i + "." + j, files[j]);
                }

                ++this.consultingIndex;
                this.collectAndFinish();
        }

        /**
         * Runs on a worker thread started by run(). requestPdfPages moves the dialog display to
         * the main thread, and the pages come back through storeIndexedFiles.
         */
        private void fetchPdfInBackground(ScreenCaptureDialog dialog, int repeatCount, int docIdx) {
                this.requestPdfPages(dialog, repeatCount, (files) -> {
                        this.storeIndexedFiles(docIdx, files);
                });
        }

        /**
         * Captures one dialog from the filtered list for consulting item docIdx and stores it
         * under "docIdx.dialogIdx"; run() uses it when there is no plan document.
         */
        private void fetchPdfsInBackground(ArrayList dialogList, int dialogIdx, int docIdx) {
                this.requestPdf((ScreenCaptureDialog) dialogList.get(dialogIdx), (files) -> {
                        this.storeFirstFile(docIdx, dialogIdx, files);
                });
        }

        /**
         * Callback target for image-host captures: it keeps the first file under "i.0", counts one
         * piece and rechecks completion.
         */
        private void storeConsultingFiles(final int i, File[] files) {
                this.consultingFiles.put(i + "." + 0, files[0]);
                ++this.consultingIndex;
                this.collectAndFinish();
        }

        /**
         * Runs on its own thread, started by run(). Each item starts an asynchronous download
         * whose callback paints the pages, stores one file under "i.0" in preAppFiles and raises
         * preAppIndex.
         */
        private void startPreAppTasks() {
                for (int i = 0; i < this.preAppItems.size(); ++i) {
                        this.generateDocumentPdf(i, PdfGenerateTask.DocType.PREAPP,
                                (Device) this.preAppItems.get(i));
                }
        }

        /**
         * Titles containing 수납 use the RECEIPT type, which chooses a large font. Receipts still
         * store into formFiles and raise formIndex, so receipts and forms share one counter and
         * end up in one merged PDF.
         */
        private void startFormTasks() {
                for (int i = 0; i < this.formItems.size(); ++i) {
                        this.generateDocumentPdf(i,
                                ((Device) this.formItems.get(i)).getTitle().contains("수납") ?
                                        PdfGenerateTask.DocType.RECEIPT : PdfGenerateTask.DocType.FORM,
                                (Device) this.formItems.get(i));
                }
        }

        /**
         * Guides and materials are only downloaded as images. Storing them and counting them
         * happens in the ImageDownload callback, keyed by the item's position.
         */
        private void startGuideTasks() {
                for (int i = 0; i < this.guideItems.size(); ++i) {
                        this.downloadImage(i, DocType.GUIDE, (Device) this.guideItems.get(i));
                }
        }

        private void startMaterialTasks() {
                for (int i = 0; i < this.materialItems.size(); ++i) {
                        this.downloadImage(i, DocType.JAHRYOSHIL, (Device) this.materialItems.get(i));
                }
        }

        /**
         * Must run on the main thread; updateStatusText posts it there. The dialog is created once
         * and made non-cancelable; after that only its message and visibility change.
         */
        private void updateProgressDialog(boolean visible, final StringBuilder sb) {
                if (this.progressDialog == null) {
                        this.progressDialog = new ConfirmDialog(this.context);
                        this.progressDialog.setCancelable(false);
                }

                if (visible) {
                        this.progressDialog.setMessage(sb.toString());
                        this.progressDialog.show();
                } else {
                        this.progressDialog.dismiss();
                }
        }

        /**
         * Builds one status line per present section, each showing either done or in progress with
         * a 1-based position. Example: with three forms and formIndex 1 the form line reads
         * 진행중(2/3); once formIndex reaches 3 it reads 완료.
         */
        private void updateStatusText(boolean visible) {
                StringBuilder sb = new StringBuilder();
                if (!this.consultingItems.isEmpty()) {
                        // The consulting total comes from countConsultingPages() rather than the
                        // item count, because one item can produce several pieces.
                        sb.append("상담내역서 : " + (this.consultingIndex == this.countConsultingPages() ? "완료" : "진행중(" + (this.consultingIndex + 1) + "/" + this.countConsultingPages() + ")"));
                }

                if (!this.preAppItems.isEmpty()) {
                        if (sb.length() > 0) {
                                sb.append("\n");
                        }

                        sb.append(this.getCompanyLabel() + " : " + (this.preAppIndex == this.preAppItems.size() ? "완료" : "진행중(" + (this.preAppIndex + 1) + "/" + this.preAppItems.size() + ")"));
                }

                if (!this.formItems.isEmpty()) {
                        if (sb.length() > 0) {
                                sb.append("\n");
                        }

                        sb.append("서식지 : " + (this.formIndex == this.formItems.size() ? "완료" : "진행중(" + (this.formIndex + 1) + "/" + this.formItems.size() + ")"));
                }

                if (!this.guideItems.isEmpty()) {
                        if (sb.length() > 0) {
                                sb.append("\n");
                        }

                        sb.append("가이드 : " + (this.guideIndex == this.guideItems.size() ? "완료" : "진행중(" + (this.guideIndex + 1) + "/" + this.guideItems.size() + ")"));
                }

                if (!this.materialItems.isEmpty()) {
                        if (sb.length() > 0) {
                                sb.append("\n");
                        }

                        sb.append("자료실 : " + (this.materialIndex == this.materialItems.size() ? "완료" : "진행중(" + (this.materialIndex + 1) + "/" + this.materialItems.size() + ")"));
                }

                // The text is built on the calling thread; only the dialog change is posted to the
                // main thread.
                Runnable r = () -> {
                        updateProgressDialog(visible, sb);
                };
                this.postToMain(r);
        }

        /**
         * Opens the receipt screen preset with the document's carrier and sub-carrier.
         */
        private void showReceiptFragment(View btView) {
                ReceiptFragment.Builder builder = new ReceiptFragment.Builder();
                builder.setTelecom(this.document.getCarrier());
                builder.setSubTelecom(this.document.getSubCarrier());
                builder.build().show(this.context.getSupportFragmentManager(), ReceiptFragment.class.getSimpleName());
        }

        /**
         * After delivery, offers the receipt screen for a wireless product with a cash amount of
         * at least 100000. It does so only when a drawable form or a pre-application was produced.
         * Because && binds tighter than ||, the test reads: (formIndex > 0 and the first form is
         * drawable) or preAppIndex > 0. Example: cash 150000 with preAppIndex 1 shows the prompt;
         * cash 99999 never does.
         */
        private void checkCashReceipt() {
                if (this.formIndex > 0 && ((Device) this.formItems.get(0)).isDrawable() || this.preAppIndex > 0) {
                        if (this.document instanceof PlanOffer && (
                                ((PlanOffer) this.document).getProduct() != null
                                        && ((PlanOffer) this.document).getProduct().getCashAmount() >= 100000
                        )) {
                                ConfirmDialog dialog = new ConfirmDialog(this.context);
                                dialog.setMessage("현금영수증 발급이 필요한 상담내역이 존재합니다.\n현금영수증을 발급하시겠습니까?");
                                dialog.setCancelListener(null);
                                dialog.setOnConfirmListener((v) -> {
                                        showReceiptFragment(v);
                                });
                                dialog.show();
                        }
                }
        }

        /**
         * Logs the selection, then opens the carrier's electronic-form app by its key;
         * OpenAppListener gets the task and the prompt dialog.
         */
        private void launchFormApp(String code, ConfirmDialog dialog, View btView) {
                ContentAnalytics.logContentSelected(this.context, "출력 후 전자청약 앱 실행");
                AppLauncher.openApp(this.context, code, new OpenAppListener(
                        PdfGenerateTask.this, dialog));
        }

        /**
         * Cancel handler for the app prompt; it only closes the dialog.
         */
        private static void dismissDialog(ConfirmDialog dialog, View btView) {
                dialog.dismiss();
        }

        /**
         * Prompts to open the carrier's electronic-form app, but only when pre-application files
         * exist and the carrier is supported.
         */
        private void offerRunApp() {
                if (this.preAppFiles != null && this.preAppFiles.size() != 0 && this.document != null && Carrier.isSupported(this.document.getCarrier())) {
                        final Carrier carrier = this.document.getCarrier();
                        final String code = Carrier.getCarrierKey(carrier, null);
                        // The preference key joins the carrier key with M for PlanOffer documents
                        // and C otherwise. The don't-show-again choice is therefore kept per
                        // carrier and plan kind.
                        final String dialogPrefKey = "electrdcmnt_" + code + "_" + (this.document instanceof PlanOffer ? "M" : "C");
                        // A stored N under that key skips the prompt; the same key is handed to
                        // setDontShowAgain below.
                        if (!"N".equals(ConfigUtils.getString(this.context, dialogPrefKey))) {
                                final ConfirmDialog dialog = new ConfirmDialog(this.context);
                                // The app name in the prompt is chosen per carrier constant, with
                                // a generic name for any other carrier.
                                String appName = carrier == Carrier.SKT ? "T Form을" :
                                        (carrier == Carrier.KT ? "스마트 신청서를" :
                                                (carrier == Carrier.LG ? "U+전자신청서를" : "전자청약 앱을"));
                                dialog.setMessage(appName + " 실행하시겠습니까?");
                                dialog.setOnConfirmListener((v) -> {
                                        launchFormApp(code, dialog, v);
                                });
                                dialog.setCancelListener((v) -> {
                                        dismissDialog(dialog, v);
                                });
                                // Back presses and outside touches are turned off, so the user has
                                // to choose confirm or cancel.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setDontShowAgain(true, dialogPrefKey);
                                dialog.show();
                        }
                }
        }

        /**
         * Each call makes a new Handler on the main looper, so it can be used from any thread; the
         * runnable runs after the work already queued there.
         */
        private void postToMain(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
        }

        private void showPdfOpenError() {
                ToastUtil.show(this.context, "PDF파일을 열 수 없습니다. 뷰어를 설치해 주세요.");
        }

        /**
         * Clears the loading state before passing the files on; with a null callback it only
         * clears loading.
         */
        private static void finishCapture(ImageHost imgHost, ScreenCaptureHelper.ScreenCaptureCallback callback, File[] files) {
                imgHost.setLoading(false);
                if (callback != null) {
                        callback.onCaptured(files);
                }
        }

        /**
         * Captures the host's view as images or as a PDF, depending on useImage. For PlanOffer
         * documents it can also set a title that names the values entered by hand.
         */
        private void captureScreenshot(ImageHost imgHost, ScreenCaptureHelper.ScreenCaptureCallback callback, boolean repeat) {
                ScreenCaptureHelper helper = new ScreenCaptureHelper(this.context, "screenShot");
                if (this.useImage) {
                        helper.setMode(ScreenCaptureHelper.ScreenCaptureOptions.MODE_IMAGE);
                } else {
                        helper.setMode(ScreenCaptureHelper.ScreenCaptureOptions.MODE_PDF);
                }

                if (this.document != null && this.document instanceof PlanOffer) {
                        MobilePlan product = ((PlanOffer) this.document).getProduct();
                        // amountEdit: the plan price value differs from the plan price. taxEdit:
                        // the plan is public and the applied subsidy differs from the common
                        // support. freeEdit: the applied subsidy and the computed subsidy are both
                        // 18.
                        boolean amountEdit = product.getPlanPriceValue() != product.getPlanPrice();
                        boolean taxEdit = product.isPublicPlan() && product.getAppliedSubsidy() != product.getCommonSupport();
                        boolean freeEdit = product.getAppliedSubsidy() == 18 && product.getSubsidy(product.isPublicPlan(), false) == 18;
                        // && binds first, so this reads: amountEdit, or (taxEdit and not
                        // freeEdit). Example: amountEdit and taxEdit both true give the title 출고가,
                        // <support name> 수기 입력. The third flag is always false, so 프로모션 never
                        // appears.
                        if (amountEdit || taxEdit && !freeEdit) {
                                boolean[] editFlags = new boolean[]{amountEdit, taxEdit, false};
                                String[] labels = new String[]{"출고가",
                                        PriceFormatter.getSupportName(this.document.getCarrier(), this.document.getSubCarrier()),
                                        "프로모션"};
                                StringBuilder title = new StringBuilder();

                                for (int i = 0; i < editFlags.length; ++i) {
                                        if (editFlags[i]) {
                                                if (title.length() > 0) {
                                                        title.append(", ");
                                                }

                                                title.append(labels[i]);
                                        }
                                }

                                helper.setTitle(title.append(" 수기 입력").toString());
                        }
                }

                helper.setCallback((files) -> {
                        finishCapture(imgHost, callback, files);
                });
                helper.capture(imgHost.getView(), true, repeat, null);
        }

        /**
         * Shows the host's loading state at once, then waits 750 ms on the main looper before
         * capturing.
         */
        private void captureDelayed(ImageHost imgHost, ScreenCaptureHelper.ScreenCaptureCallback callback, boolean repeat) {
                imgHost.setLoading(true);
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                        captureScreenshot(imgHost, callback, repeat);
                }, 750L);
        }

        /**
         * Can be called from any thread; it moves to the main thread before touching the host
         * view.
         */
        private void requestDelayedCapture(ImageHost imgHost, boolean repeat, ScreenCaptureHelper.ScreenCaptureCallback callback) {
                this.postToMain(() -> {
                        captureDelayed(imgHost, callback, repeat);
                });
        }

        /**
         * Shows the repeat-configured capture dialog, using the mode name as its fragment tag;
         * this must run on the main thread.
         */
        private void submitPdf(ScreenCaptureDialog dialog) {
                ScreenCaptureHelper.ScreenCaptureOptions option = this.useImage ?
                        ScreenCaptureHelper.ScreenCaptureOptions.MODE_IMAGE : ScreenCaptureHelper.ScreenCaptureOptions.MODE_PDF;
                dialog.show(this.context.getSupportFragmentManager(), option.name());
        }

        /**
         * Sets single-capture options and the callback before posting the display, so the dialog
         * has its options by the time it appears.
         */
        private void requestPdf(ScreenCaptureDialog dialog, ScreenCaptureHelper.ScreenCaptureCallback callback) {
                dialog.setCaptureOptions(this.useImage ? ScreenCaptureHelper.ScreenCaptureOptions.MODE_IMAGE
                        : ScreenCaptureHelper.ScreenCaptureOptions.MODE_PDF, callback);
                this.postToMain(() -> {
                        this.submitPdfAlt(dialog);
                });
        }

        /**
         * Display step for requestPdf; identical to submitPdf and likewise only run on the main
         * thread.
         */
        private void submitPdfAlt(ScreenCaptureDialog dialog) {
                ScreenCaptureHelper.ScreenCaptureOptions option = this.useImage ?
                        ScreenCaptureHelper.ScreenCaptureOptions.MODE_IMAGE : ScreenCaptureHelper.ScreenCaptureOptions.MODE_PDF;
                dialog.show(this.context.getSupportFragmentManager(), option.name());
        }

        /**
         * Repeating variant of requestPdf: the dialog captures repeatCount pages and passes them
         * to the callback together.
         */
        private void requestPdfPages(ScreenCaptureDialog dialog, int repeatCount, ScreenCaptureHelper.ScreenCaptureCallback callback) {
                dialog.setRepeatCaptureOptions(this.useImage ? ScreenCaptureHelper.ScreenCaptureOptions.MODE_IMAGE
                        : ScreenCaptureHelper.ScreenCaptureOptions.MODE_PDF, true, repeatCount, callback);
                this.postToMain(() -> {
                        this.submitPdf(dialog);
                });
        }

        private void showInvalidModeError() {
                ToastUtil.show(this.context, "출력 모드가 올바르지 않습니다 > " + this.mode);
        }

        /**
         * Opens the file in an external PDF viewer through a file Uri. If the intent cannot be
         * built or started, the error is logged and a toast, posted to the main thread, asks the
         * user to install a viewer.
         */
        private void openPdf(final File file) {
                try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(StringUtils.getFileUri(this.context, file), "application/pdf");
                        intent.setFlags(1073741824);
                        intent.addFlags(1);
                        this.context.startActivity(intent);
                } catch (Exception e) {
                        e.printStackTrace();
                        this.postToMain(() -> {
                                this.showPdfOpenError();
                        });
                }
        }

        /**
         * Copies the content behind a content Uri string into a new cache file named with the
         * current time in milliseconds. Returns null for an empty URL, when the resolver gives no
         * stream, or on any exception. Both streams are closed in finally, whichever way it ends.
         */
        private File downloadContract(String url) {
                if (StringUtils.isEmpty(url)) {
                        return null;
                } else {
                        InputStream inputStream = null;
                        OutputStream outputStream = null;

                        File result;
                        try {
                                inputStream = this.context.getContentResolver().openInputStream(Uri.parse(url));
                                if (inputStream == null) {
                                        return null;
                                }

                                File mcareFile = new File(this.context.getCacheDir(), "mcare_contract_" + System.currentTimeMillis() + ".pdf");
                                outputStream = new FileOutputStream(mcareFile);
                                byte[] buffer = new byte[4096];

                                int bytesRead;
                                // Copies in 4096-byte chunks until read returns -1.
                                while ((bytesRead = inputStream.read(buffer)) != -1) {
                                        outputStream.write(buffer, 0, bytesRead);
                                }

                                outputStream.flush();
                                result = mcareFile;
                        } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                        } finally {
                                try {
                                        if (inputStream != null) {
                                                inputStream.close();
                                        }
                                } catch (IOException ignored) {
                                }

                                try {
                                        if (outputStream != null) {
                                                outputStream.close();
                                        }
                                } catch (IOException ignored) {
                                }

                        }

                        return result;
                }
        }

        /**
         * Downloads one image to a file named from a type prefix and the float index. Example: a
         * GUIDE at index 2 becomes guide_2.0.jpg, a life-service page 3.1 becomes
         * consulting_3.1.jpg, and a material at index 2 becomes jahryoshil2.0.jpg. ImageDownload
         * receives the item, type and index so it can store the result.
         */
        private void downloadImage(final float imgIdx, final PdfGenerateTask.DocType docType,
                                   final Device deviceItem) {
                FileDownloadTask downloadTask = new FileDownloadTask(this.context);
                String prefix = "image_";
                if (docType == DocType.GUIDE) {
                        prefix = "guide_";
                } else if (docType == DocType.CONSULTING) {
                        prefix = "consulting_";
                } else if (docType == DocType.JAHRYOSHIL) {
                        prefix = "jahryoshil";
                }

                downloadTask.setFileName(prefix + imgIdx + ".jpg");
                // A timestamp query is added and caching is turned off below, so each run requests
                // the image anew.
                downloadTask.setUrl(deviceItem.getUrl() + "?" + System.currentTimeMillis());
                downloadTask.setUseCache(false);
                downloadTask.setCallback(new ImageDownload(this, deviceItem, docType, imgIdx));
                // Runs on AsyncTask's shared thread pool, so several downloads can proceed at the
                // same time.
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new Void[0]);
        }

        /**
         * Copies sourceFile into the app storage directory under destPath, overwriting any file
         * already there. Returns null when the source is null or missing, or when the copy throws.
         * generateDocumentPdf and stampImage pass the result on as is.
         */
        private File copyFile(File sourceFile, String destPath) {
                File dest = new File(StorageUtils.getStorageDir(this.context),
                        destPath);
                if (sourceFile != null && sourceFile.exists()) {
                        try {
                                FileInputStream is = new FileInputStream(sourceFile);
                                FileOutputStream os = new FileOutputStream(dest);
                                byte[] buffer = new byte[1024];

                                int length;
                                while ((length = is.read(buffer, 0, 1024)) != -1) {
                                        os.write(buffer, 0, length);
                                }

                                os.close();
                                is.close();
                                return dest;
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }

                return null;
        }

        /**
         * With stampDrawable it decodes the source, draws the stamp bitmap onto a mutable copy and
         * writes the result as JPEG at quality 80 into storage. Without it, or on
         * OutOfMemoryError, it falls back to a plain copy.
         */
        private File stampImage(File source, String destPath, boolean stampDrawable) {
                if (stampDrawable) {
                        try {
                                Bitmap bitmap = BitmapFactory.
                                        decodeFile(source.getAbsolutePath()).
                                        copy(Bitmap.Config.ARGB_8888, true);
                                Bitmap icon = this.loadStampBitmap();
                                Bitmap scaledIcon = null;
                                float x;
                                float y;
                                // Landscape: the icon is 1/2.5 of the image height, keeps its own
                                // aspect, and sits 70 px from the right edge. Example: a 2000x1000
                                // image and a 200x100 icon give iconHeight 400, iconWidth 800, x =
                                // 2000 - 800 - 70 = 1130 and y = 1000 / 1.8 ≈ 555.6.
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                        int iconHeight = (int) ((float) bitmap.getHeight() / 2.5F);
                                        int iconWidth = icon.getWidth() * iconHeight / icon.getHeight();
                                        x = (float) (bitmap.getWidth() - iconWidth - 70);
                                        y = (float) bitmap.getHeight() / 1.8F;
                                        scaledIcon = Bitmap.createScaledBitmap(icon, iconWidth,
                                                iconHeight, true);
                                } else {
                                        // Portrait: width and height are each 1/2.5 of the
                                        // image's, so the icon takes the image's aspect; it is
                                        // placed at 1/1.8 of each dimension. Example: a 1000x2000
                                        // image gives a 400x800 icon at x ≈ 555.6 and y ≈ 1111.1.
                                        int iconWidth = (int) ((float) bitmap.getWidth() / 2.5F);
                                        int iconHeight = (int) ((float) bitmap.getHeight() / 2.5F);
                                        x = (float) bitmap.getWidth() / 1.8F;
                                        y = (float) bitmap.getHeight() / 1.8F;
                                        scaledIcon = Bitmap.createScaledBitmap(icon, iconWidth,
                                                iconHeight, true);
                                }

                                // The canvas draws into the bitmap it wraps, so the icon is
                                // painted over the image in place.
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint());
                                canvas.drawBitmap(scaledIcon, x, y, new Paint());
                                File stampedFile = new File(StorageUtils.getStorageDir(this.context),
                                        destPath);
                                OutputStream os = null;

                                try {
                                        stampedFile.createNewFile();
                                        os = new FileOutputStream(stampedFile);
                                } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                } catch (IOException e) {
                                        e.printStackTrace();
                                }

                                bitmap.compress(Bitmap.CompressFormat.JPEG,
                                        80, os);

                                try {
                                        os.close();
                                } catch (IOException e) {
                                        e.printStackTrace();
                                }

                                return stampedFile;
                        } catch (OutOfMemoryError e) {
                                return this.copyFile(source, destPath);
                        }
                } else {
                        return this.copyFile(source, destPath);
                }
        }

        /**
         * Joins the pages of the given PDFs, in list order, into one A4 document saved in storage
         * under destPath. Each source page is imported and placed at the origin of a fresh page,
         * without scaling. Example: inputs of 2 and 3 pages give a 5-page file. The File is
         * returned in every case; failures set errorCode and post a toast.
         */
        public File mergePdfFiles(ArrayList pdfFiles, String destPath) {
                File mergedFile = new File(StorageUtils.getStorageDir(this.context),
                        destPath);
                List pdfInputStreams;
                OutputStream outputStream;
                Document document;
                try {
                        pdfInputStreams = new ArrayList();

                        for (int i = 0; i < pdfFiles.size(); ++i) {
                                pdfInputStreams.add(new FileInputStream((File) pdfFiles.get(i)));
                        }

                        outputStream = new FileOutputStream(mergedFile);
                        document = new Document(PageSize.A4);
                } catch (IOException ex) {
                        ex.printStackTrace();
                        return mergedFile;
                }

                try {
                        ArrayList readers = new ArrayList();

                        for (int i = 0; i < pdfInputStreams.size(); ++i) {
                                PdfReader reader = new PdfReader((InputStream) pdfInputStreams.get(i));
                                readers.add(reader);
                                reader.getNumberOfPages();
                        }

                        // The writer is bound to the document before open(), and the direct
                        // content is taken afterwards, as iText expects.
                        PdfWriter writer = PdfWriter.getInstance(document, outputStream);
                        document.open();
                        PdfContentByte cb = writer.getDirectContent();

                        for (int i = 0; i < readers.size(); ++i) {
                                PdfReader reader = (PdfReader) readers.get(i);

                                // PdfReader pages are numbered from 1, so the index is raised
                                // before use: the first pass imports page 1.
                                for (int pageIndex = 0; pageIndex < reader.getNumberOfPages(); ) {
                                        ++pageIndex;
                                        document.newPage();
                                        com.itextpdf.text.pdf.PdfImportedPage page = writer.getImportedPage(reader, pageIndex);
                                        cb.addTemplate(page, 0.0F, 0.0F);
                                }

                                ((File) pdfFiles.get(i)).exists();
                        }

                        outputStream.flush();
                } catch (IOException ex) {
                        ex.printStackTrace();
                        this.errorCode = "AUTO_INPUT_OUTPUT_ERROR";
                        this.postToMain(() -> {
                                this.showFileCreateError();
                        });
                } catch (DocumentException ex) {
                        ex.printStackTrace();
                        this.errorCode = "DOCUMENT_ERROR";
                        this.postToMain(() -> {
                                this.showPdfCreateError();
                        });
                } finally {
                        // Closing the document completes the PDF; the output stream is closed
                        // afterwards in either case.
                        try {
                                if (document.isOpen()) {
                                        document.close();
                                }

                                outputStream.close();
                        } catch (Exception ex) {
                                ex.printStackTrace();
                        }
                }

                return mergedFile;
        }

        /**
         * Label for the pre-application section in the status and detail texts, chosen by carrier
         * constant; a generic label is used for other carriers or when there is no document.
         */
        private String getCompanyLabel() {
                return this.document != null ? (this.document.getCarrier() == Carrier.SKT ? "T폼" : (this.document.getCarrier() == Carrier.KT ? "스마트 신청서" : (this.document.getCarrier() == Carrier.LG ? "U+ 전자신청서" : "전자청약"))) : "전자청약";
        }

        /**
         * Decodes the stamp drawable by resource id; stampImage scales it to the photo.
         */
        private Bitmap loadStampBitmap() {
                return BitmapFactory.decodeResource(this.context.getResources(),
                        2131231702);
        }

        /**
         * Builds the default title and the detail text shown with a PC upload and returns them as
         * {title, detail}. The title joins plan and section labels with " / ". The detail text has
         * one labelled line per section listing item titles.
         */
        private String[] buildDocumentTexts() {
                StringBuilder sbTitle = new StringBuilder();
                StringBuilder sbDetail = new StringBuilder();
                ArrayList drawableFormList = new ArrayList();
                ArrayList textFormList = new ArrayList();
                boolean hasConsulting = true;
                // Drawable forms go to the painted list, except one titled 수납 요청서, which is listed
                // with the plain forms alongside every non-drawable form.
                if (this.formItems != null && this.formItems.size() > 0) {
                        for (int i = 0; i < this.formItems.size(); ++i) {
                                Device formDevice = (Device) this.formItems.get(i);
                                if (formDevice.isDrawable()) {
                                        if (formDevice.getTitle().contains("수납 요청서")) {
                                                textFormList.add(formDevice);
                                        } else {
                                                drawableFormList.add(formDevice);
                                        }
                                } else {
                                        textFormList.add(formDevice);
                                }
                        }
                }

                if (this.consultingItems == null || this.consultingItems.size() == 0) {
                        hasConsulting = false;
                }

                boolean isEmpty = true;
                if (this.preAppItems != null && this.preAppItems.size() != 0) {
                        isEmpty = false;
                }

                ArrayList titleSegments = new ArrayList();
                // Plan segments are added only when something plan-specific is printed: consulting
                // items, pre-applications or a painted form.
                if (this.document != null && (hasConsulting || !isEmpty || drawableFormList.size() > 0)) {
                        if (this.document instanceof PlanOffer) {
                                MobilePlan plan = ((PlanOffer) this.document).getProduct();
                                if (plan != null) {
                                        // A PlanOffer with a product yields one segment: 무선, the
                                        // carrier label, the plan detail name and the change-type
                                        // label, joined by " / ". Without a product, no plan
                                        // segment is added.
                                        titleSegments.add("무선 / " + this.document.getCarrier().getLabel() + " / " + plan.getPlanDetailName() + " / " + plan.getChangeType().getLabel());
                                }
                        } else {
                                // Any non-PlanOffer document is cast to PlanSummary here; its cart
                                // supplies eight item lists, grouped in pairs.
                                CableCart cart = ((PlanSummary) this.document).getDeviceInfo();
                                titleSegments.add("유선 / " + this.document.getCarrier().getLabel());
                                StringBuilder sb = new StringBuilder();
                                CableItem[] internetItems = cart.getInternetItems();
                                CableItem[] internetSubItems = cart.getInternetSubItems();
                                CableItem[] tvItems = cart.getTvItems();
                                CableItem[] tvSubItems = cart.getTvSubItems();
                                // The IoT lists are converted to arrays so they fit the shared
                                // CableItem[][] below; array covariance makes the cast valid for
                                // subtypes of CableItem.
                                CableItem[] iotLines = (CableItem[]) cart.getIotLines().toArray(new IotProductLine[cart.getIotLines().size()]);
                                CableItem[] iotProducts = (CableItem[]) cart.getIotProducts().toArray(new IotProduct[cart.getIotProducts().size()]);
                                CableItem[] boxItems = cart.getBoxItems();
                                CableItem[] boxSubItems = cart.getBoxSubItems();
                                // Example: internet items [A, B] with sub items [X] produce "A 외
                                // 1개(X)". A group with only sub items adds "X" after " / ".
                                CableItem[][] groups = new CableItem[][]{internetItems, internetSubItems, tvItems,
                                        tvSubItems, iotLines, iotProducts, boxItems, boxSubItems};

                                // Groups come in pairs of main and sub products
                                for (int i = 0; i < groups.length; i += 2) {
                                        CableItem[] mainList = groups[i];
                                        CableItem[] subList = groups[i + 1];
                                        String mainTitle = null;
                                        String subTitle = null;
                                        int extraMain = 0;
                                        int extraSub = 0;
                                        if (mainList != null) {
                                                for (int j = 0; j < mainList.length; ++j) {
                                                        if (mainList[j] != null && !StringUtils.isEmpty(mainList[j].getName())) {
                                                                // Only slot 0's title is shown; each later named
                                                                // slot only raises the count. If slot 0 is unnamed
                                                                // it is skipped, so mainTitle stays null even when
                                                                // later slots count.
                                                                if (j == 0) {
                                                                        mainTitle = mainList[0].getTitle();
                                                                        // For an IoT package, the sub title is the name of
                                                                        // the last hub-type sub package, or empty when there
                                                                        // is none. Every other sub package counts as extra.
                                                                        if (mainList[0].getServiceType() == ServiceType2.IOT_PACKAGE && ((IotProductLine) mainList[0]).getSubPackages() != null) {
                                                                                subTitle = "";
                                                                                SubPackage iterSub;
                                                                                Iterator iterator = ((IotProductLine) mainList[0]).getSubPackages().iterator();
                                                                                while (iterator.hasNext()) {
                                                                                        iterSub = (SubPackage) iterator.next();
                                                                                        if (iterSub.getServiceType() == ServiceType2.IOT_HUB_PACKAGE) {
                                                                                                subTitle = iterSub.getName();
                                                                                        }
                                                                                }
                                                                                extraSub = ((IotProductLine) mainList[0]).getSubPackages().size() - 1;
                                                                        }
                                                                } else {
                                                                        ++extraMain;
                                                                }
                                                        }
                                                }
                                        }

                                        if (subList != null) {
                                                for (int j = 0; j < subList.length; ++j) {
                                                        if (subList[j] != null && !StringUtils.isEmpty(subList[j].getName())) {
                                                                // Sub slot 0 supplies the sub title unless main slot
                                                                // 0 is an IoT package; in that case it only raises
                                                                // the extra count. A CPG sub item shows the type's
                                                                // display name.
                                                                if (j == 0 && (mainList == null || mainList[0] == null || mainList[0].getServiceType() != ServiceType2.IOT_PACKAGE)) {
                                                                        if (subList[0].getServiceType() == ServiceType2.CPG) {
                                                                                subTitle = ServiceType2.CPG.getDisplayName();
                                                                        } else {
                                                                                subTitle = subList[0].getTitle();
                                                                        }
                                                                } else {
                                                                        ++extraSub;
                                                                }
                                                        }
                                                }
                                        }

                                        if (mainTitle != null) {
                                                // A separator is added only when text already exists
                                                // and does not end in a space.
                                                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ') {
                                                        sb.append(" / ");
                                                }

                                                sb.append(mainTitle);
                                                if (extraMain > 0) {
                                                        sb.append(" 외 ");
                                                        sb.append(extraMain);
                                                        sb.append("개");
                                                }
                                        }

                                        // With a main title, the sub part is wrapped in
                                        // parentheses; without one, it stands as its own segment
                                        // after a separator.
                                        if (subTitle != null) {
                                                if (mainTitle == null) {
                                                        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ') {
                                                                sb.append(" / ");
                                                        }
                                                } else {
                                                        sb.append("(");
                                                }

                                                sb.append(subTitle);
                                                if (extraSub > 0) {
                                                        sb.append(" 외 ");
                                                        sb.append(extraSub);
                                                        sb.append("개");
                                                }

                                                if (mainTitle != null) {
                                                        sb.append(")");
                                                }
                                        }
                                }

                                if (sb.length() > 0) {
                                        titleSegments.add(sb.toString());
                                }
                        }
                }

                // consultingFiles exists exactly when consulting items were kept. A first title
                // containing the marker checked here labels the segment as a contract.
                if (this.consultingFiles != null) {
                        boolean isContract = this.consultingItems != null
                                && !this.consultingItems.isEmpty()
                                && ((Device) this.consultingItems.get(0)).getTitle()
                                .contains("M케어+");
                        titleSegments.add(isContract ? "계약서" : "상담 내역서");
                }

                // The forms segment appears only for plain forms; painted forms are already
                // covered by the plan segment.
                if (this.formItems != null && textFormList.size() > 0) {
                        titleSegments.add("서식지");
                }

                // Guides and materials use different tests: guides need stored files, materials
                // only need items.
                if (this.guideFiles != null && this.guideFiles.size() > 0) {
                        titleSegments.add("가이드북");
                }

                if (this.materialItems != null && this.materialItems.size() > 0) {
                        titleSegments.add("자료실");
                }

                for (int i = 0; i < titleSegments.size(); ++i) {
                        if (sbTitle.length() > 0) {
                                sbTitle.append(" / ");
                        }

                        sbTitle.append((String) titleSegments.get(i));
                }

                StringBuilder consultingNames = new StringBuilder();
                StringBuilder preAppNames = new StringBuilder();
                StringBuilder drawNames = new StringBuilder();
                StringBuilder textNames = new StringBuilder();
                ArrayList consultingList = new ArrayList();

                int i;
                // Titles containing 랭킹 are replaced by defaultName; all others are listed as they
                // are.
                for (i = 0; i < this.consultingItems.size(); ++i) {
                        if (((Device) this.consultingItems.get(i)).getTitle().contains("랭킹")) {
                                consultingList.add(this.defaultName);
                        } else {
                                consultingList.add(((Device) this.consultingItems.get(i)).getTitle());
                        }
                }

                for (i = 0; i < consultingList.size(); ++i) {
                        if (consultingNames.length() > 0) {
                                consultingNames.append(", ");
                        }

                        consultingNames.append((String) consultingList.get(i));
                }

                // The first pre-application title can carry a note in parentheses with the carrier
                // name and whether preAppSource is filled. The note appears only for a PlanOffer
                // whose product has a data usage name and a positive count. Later titles follow,
                // separated by commas.
                if (!isEmpty) {
                        preAppNames.append(((Device) this.preAppItems.get(0)).getTitle());
                        if (this.document instanceof PlanOffer && !StringUtils.isEmpty(((PlanOffer) this.document).getProduct().getDataUsageName()) && ((PlanOffer) this.document).getProduct().getDataUsageCount() > 0) {
                                preAppNames.append("(");
                                preAppNames.append(CardInfo.CARRIER_LABELS.getCarrierName(this.document.getCarrier()));
                                preAppNames.append(this.preAppSource.isFilled() ? " 기입" : " 미기입");
                                preAppNames.append(")");
                        }

                        if (this.preAppItems.size() > 1) {
                                for (i = 1; i < this.preAppItems.size(); ++i) {
                                        preAppNames.append(", ");
                                        preAppNames.append(((Device) this.preAppItems.get(i)).getTitle());
                                }
                        }
                }

                for (i = 0; i < drawableFormList.size(); ++i) {
                        if (drawNames.length() > 0) {
                                drawNames.append(", ");
                        }

                        drawNames.append(((Device) drawableFormList.get(i)).getTitle());
                }

                for (i = 0; i < textFormList.size(); ++i) {
                        if (textNames.length() > 0) {
                                textNames.append(", ");
                        }

                        textNames.append(((Device) textFormList.get(i)).getTitle());
                }

                if (consultingNames.length() > 0) {
                        boolean isContract = this.consultingItems != null
                                && !this.consultingItems.isEmpty()
                                && ((Device) this.consultingItems.get(0)).getTitle()
                                .contains("M케어+");
                        sbDetail.append(isContract ? "계약서" : "상담 내역서");
                        sbDetail.append(" | ");
                        sbDetail.append(consultingNames);
                }

                if (preAppNames.length() > 0) {
                        sbDetail.append("\n");
                        sbDetail.append(this.getCompanyLabel() + " | ");
                        sbDetail.append(preAppNames);
                }

                if (drawNames.length() > 0) {
                        sbDetail.append("\n");
                        sbDetail.append("가입 서식지 | ");
                        sbDetail.append(drawNames);
                }

                if (textNames.length() > 0) {
                        sbDetail.append("\n");
                        sbDetail.append("서식지 | ");
                        sbDetail.append(textNames);
                }

                // Guide and material lines add a newline only when text already comes before them.
                // The earlier sections after consulting always add one.
                if (this.guideText != null && this.guideText.length() > 0) {
                        if (sbDetail.length() > 0) {
                                sbDetail.append("\n");
                        }

                        sbDetail.append("가이드북 | ");
                        sbDetail.append(this.guideText);
                }

                if (this.materialText != null && this.materialText.length() > 0) {
                        if (sbDetail.length() > 0) {
                                sbDetail.append("\n");
                        }

                        sbDetail.append("자료실 | ");
                        sbDetail.append(this.materialText);
                }

                return new String[]{sbTitle.toString(), sbDetail.toString()};
        }

        /**
         * Asks for the title shown on the PC print page, prefilled with the default title. The
         * dialog cannot be cancelled, so delivery continues only through submit.
         */
        private void showTitleInputDialog(final File file) {
                final String[] titles = buildDocumentTexts();
                DialogParams dialogParam = new DialogParams(1, true);
                dialogParam.setText(titles[0]);
                dialogParam.setEditable(true);
                CodeInputDialog.CodeInputDialogBuilder dialogBuilder = new CodeInputDialog.CodeInputDialogBuilder(
                        "선택사항", dialogParam);
                dialogBuilder.setMessage("PC출력 페이지에 표시될 제목을 입력해주세요.");
                dialogBuilder.setNotice("미입력 시 기본 문구로 표시됩니다.");
                dialogBuilder.setCancelable(false);
                CodeInputDialog inputDialog = dialogBuilder.build();
                inputDialog.setOnInputListener(new LoginCodeCallback() {
                        @Override
                        public void onCodeSubmit(DialogFragment dialogFragment, String[] inputs) {
                                dialogFragment.dismiss();
                                // An empty entry falls back to the default title; the detail text
                                // is always the generated one.
                                String title = StringUtils.isEmpty(inputs[0]) ? titles[0] : inputs[0];
                                (new PcPrintUploader(PdfGenerateTask.this.context, title,
                                        titles[1], file)).fetchOutputId();
                                // In PC mode, the finish listener, the cash-receipt check and the
                                // app prompt run here after the upload starts, because
                                // finishWithFiles skips them for PC.
                                if (PdfGenerateTask.this.finishListener != null) {
                                        PdfGenerateTask.this.finishListener.onFinish();
                                }

                                PdfGenerateTask.this.checkCashReceipt();
                                PdfGenerateTask.this.offerRunApp();
                        }
                });
                inputDialog.show(this.context.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
        }

        /**
         * Writes each image onto its own page of a new PDF at destPath, scaled to fit 92% of the
         * page and centred. Landscape images are rotated 90 degrees and fitted into the swapped
         * box. The callback receives the file only on success; exceptions are logged and no
         * callback is made.
         */
        private void mergeImagesToPdfFile(Context context, final ArrayList imageFiles, String destPath,
                                          final FileDownloadTask.DownloadCallback callback) {
                try {
                        Document document = new Document();
                        PdfWriter.getInstance(document, new FileOutputStream(destPath));
                        document.open();

                        for (int i = 0; i < imageFiles.size(); ++i) {
                                Image itextImg = Image.getInstance(((File) imageFiles
                                        .get(i)).getAbsolutePath());
                                boolean landscape =
                                        itextImg.getWidth() > itextImg.getHeight();
                                // With iText's default A4 page of 595 x 842 points, the fitting
                                // box is about 547.4 x 774.6 points.
                                float maxW = document.getPageSize().getWidth() * 0.92F;
                                float maxH = document.getPageSize().getHeight() * 0.92F;
                                float w;
                                float h;
                                if (landscape) {
                                        itextImg.setRotationDegrees(90.0F);
                                        w = maxH;
                                        h = maxW;
                                } else {
                                        w = maxW;
                                        h = maxH;
                                }

                                itextImg.scaleToFit(w, h);
                                float imgW = itextImg.getScaledWidth();
                                float imgH = itextImg.getScaledHeight();
                                // Centring uses the scaled size: the leftover width and height are
                                // split equally on both sides.
                                float px = (document.getPageSize().getWidth() - imgW) / 2.0F;
                                float py = (document.getPageSize().getHeight() - imgH) / 2.0F;
                                itextImg.setAbsolutePosition(px, py);
                                document.add(itextImg);
                                document.newPage();
                        }

                        document.close();
                        if (callback != null) {
                                callback.onDownloaded(new File(destPath));
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }

        }

        /**
         * Downloads a form template, copies it once per page, paints plan data onto the copies
         * where the title allows, and stores one PDF per item under "docIndex.0". The matching
         * counter is raised and completion rechecked on success and on a missing file alike, so a
         * failed download does not block allDone().
         */
        private void generateDocumentPdf(final int docIndex, final PdfGenerateTask.DocType docType,
                                         final Device formDevice) {
                FileDownloadTask downloadTask = new FileDownloadTask(this.context);
                String downloadFileName = "form";
                if (docType == DocType.PREAPP) {
                        downloadFileName = "preApp";
                } else if (docType == DocType.RECEIPT) {
                        downloadFileName = "receipt";
                } else if (docType == DocType.CONSULTING) {
                        downloadFileName = "consulting";
                }

                // Example: the third form downloads as form_2.pdf, a receipt as receipt_2.pdf, and
                // a pre-application as preApp_2.pdf.
                downloadTask.setFileName(downloadFileName + "_" + docIndex + ".pdf");
                // An empty URL is passed as the literal text NULL instead of an empty string.
                downloadTask.setUrl(StringUtils.isEmpty(formDevice.getUrl()) ?
                        "NULL" : formDevice.getUrl());
                downloadTask.setUseCache(false);
                downloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                        private void reportMissing(final Device formDevice) {
                                ToastUtil.show(PdfGenerateTask.this.context,
                                        formDevice.getTitle() + " 서식지의 원본 파일을 찾을 수 없습니다.");
                        }

                        @Override
                        public void onDownloaded(final File downloadedFile) {
                                if (downloadedFile == null) {
                                        PdfGenerateTask.this.postToMain(() -> {
                                                reportMissing(formDevice);
                                        });
                                        // FORM and RECEIPT share formIndex; PREAPP and CONSULTING
                                        // each raise their own counter.
                                        if (docType != DocType.FORM &&
                                                docType != DocType.RECEIPT) {
                                                if (docType == DocType.PREAPP) {
                                                        ++PdfGenerateTask.this.preAppIndex;
                                                } else if (docType == DocType.CONSULTING) {
                                                        ++PdfGenerateTask.this.consultingIndex;
                                                }
                                        } else {
                                                ++PdfGenerateTask.this.formIndex;
                                        }

                                        PdfGenerateTask.this.collectAndFinish();
                                } else {
                                        BasePlanSummary planDoc;
                                        FontConfig fs;
                                        // PREAPP paints a copy of the document with preAppSource
                                        // applied, so the shared document is left unchanged, and
                                        // uses a small gothic font. RECEIPT uses a big gothic
                                        // font; other types use pdfStyle.
                                        if (docType == DocType.PREAPP) {
                                                planDoc = PdfGenerateTask.this.document.copy();
                                                planDoc.applyFormData(PdfGenerateTask.this.preAppSource);
                                                fs = new FontConfig();
                                                fs.setFontFamily(FontConfig.FontFamily.GOTHIC);
                                                fs.setFontSize(FontConfig.FontSize.SMALL);
                                        } else if (docType == DocType.RECEIPT) {
                                                planDoc = PdfGenerateTask.this.document;
                                                fs = new FontConfig();
                                                fs.setFontFamily(FontConfig.FontFamily.GOTHIC);
                                                fs.setFontSize(FontConfig.FontSize.BIG);
                                        } else {
                                                planDoc = PdfGenerateTask.this.document;
                                                fs = PdfGenerateTask.this.pdfStyle;
                                        }

                                        ArrayList files = new ArrayList();

                                        // Each page starts as a copy of the whole download, named
                                        // from the download's name up to its first dot plus _p and
                                        // the page index, for example form_2_p0.pdf.
                                        for (int i = 0; i < formDevice.getPageCount(); ++i) {
                                                File pageFile = PdfGenerateTask.
                                                        this.copyFile(downloadedFile,
                                                                downloadedFile.getName().
                                                                        substring(0, downloadedFile.getName().
                                                                                indexOf(".")) + "_p" + i + ".pdf");
                                                // Titles containing 이벤트 are not painted and keep the
                                                // plain copy; the exact title 수납 요청서 has its own
                                                // painter below.
                                                if (formDevice.isDrawable() && !formDevice.getTitle().contains("이벤트")
                                                        && !formDevice.getTitle().equals("수납 요청서")) {
                                                        BaseFormPage formPage = null;
                                                        if (planDoc instanceof PlanOffer) {
                                                                formPage = new ContractFormPainter(PdfGenerateTask.
                                                                        this.context, pageFile,
                                                                        (PlanOffer) planDoc,
                                                                        fs);
                                                        } else if (planDoc instanceof PlanSummary) {
                                                                // PlanSummaryPage is also given the page index i, so
                                                                // each copy of a multi-page cable form is painted
                                                                // for its own position.
                                                                formPage = new PlanSummaryPage(PdfGenerateTask.
                                                                        this.context, pageFile,
                                                                        (PlanSummary) planDoc,
                                                                        fs);
                                                                ((PlanSummaryPage) formPage).setPageIndex(i);
                                                        }

                                                        // generatePage returns the painted file, which
                                                        // replaces the plain copy in the list.
                                                        pageFile = formPage.generatePage(formDevice.getTitle(), false);
                                                } else if (formDevice.isDrawable() && formDevice.getTitle().contains("수납 요청서")) {
                                                        // The 수납 요청서 page is painted with no plan, only with
                                                        // the signer data.
                                                        ContractFormPainter painter = new ContractFormPainter(PdfGenerateTask.
                                                                this.context, pageFile, null, fs);
                                                        painter.setWriter(PdfGenerateTask.this.signer);
                                                        pageFile = painter.generatePage(formDevice.getTitle(), false);
                                                }

                                                files.add(pageFile);
                                        }

                                        // A single page is stored as it is. Several pages are
                                        // merged into m_<millis>_<download name>. Either way,
                                        // exactly one file goes under "docIndex.0".
                                        if (files.size() == 1) {
                                                if (docType == DocType.FORM || docType == DocType.RECEIPT) {
                                                        PdfGenerateTask.this.formFiles.put(docIndex + "." + 0, files.get(0));
                                                } else if (docType == DocType.CONSULTING) {
                                                        PdfGenerateTask.this.consultingFiles.put(docIndex + "." + 0, files.get(0));
                                                } else {
                                                        PdfGenerateTask.this.preAppFiles.put(docIndex + "." + 0, files.get(0));
                                                }
                                        } else {
                                                File merged = PdfGenerateTask.
                                                        this.mergePdfFiles(files, "m_" +
                                                                System.currentTimeMillis() + "_" +
                                                                downloadedFile.getName());
                                                if (docType == DocType.FORM || docType == DocType.RECEIPT) {
                                                        PdfGenerateTask.this.formFiles.put(docIndex + "." + 0, merged);
                                                } else if (docType == DocType.CONSULTING) {
                                                        PdfGenerateTask.this.consultingFiles.put(docIndex + "." + 0, merged);
                                                } else {
                                                        PdfGenerateTask.this.preAppFiles.put(docIndex + "." + 0, merged);
                                                }
                                        }

                                        if (docType == DocType.FORM ||
                                                docType == DocType.RECEIPT) {
                                                ++PdfGenerateTask.this.formIndex;
                                        } else if (docType == DocType.CONSULTING) {
                                                ++PdfGenerateTask.this.consultingIndex;
                                        } else {
                                                ++PdfGenerateTask.this.preAppIndex;
                                        }

                                        PdfGenerateTask.this.collectAndFinish();
                                }
                        }
                });
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new Void[0]);
        }

        /**
         * Print job name: the current date as yyyyMMdd, an underscore, then a string resource.
         */
        private String buildJobName() {
                String dateStr = new SimpleDateFormat("yyyyMMdd").format(
                        new Date(System.currentTimeMillis()));
                String jobNote = "_" + this.context.getString(2131886108);
                return dateStr + jobNote;
        }

        /**
         * Sends the merged file to the system print service through PdfPrintAdapter, with A4 paper
         * preselected; the same name labels both the job and the adapter.
         */
        void printPdf(String filePath) {
                String jobName = this.buildJobName();
                PrintManager printManager = (PrintManager) this.context.getSystemService("print");
                PrintAttributes.Builder attrBuilder = new PrintAttributes.Builder();
                attrBuilder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                attrBuilder.setColorMode(2);
                PrintAttributes attrs = attrBuilder.build();
                PdfPrintAdapter printAdapter = new PdfPrintAdapter(this.context, filePath, jobName);
                printManager.print(jobName, printAdapter, attrs);
        }

        /**
         * True when each section is either absent (-1) or has its counter exactly at its total.
         * Example: forms only, with 2 items, is done only when formIndex is 2. Consulting is
         * compared with countConsultingPages(), so every piece an item produces has to be counted.
         */
        private boolean allDone() {
                return (this.consultingIndex == -1
                        || this.consultingIndex == this.countConsultingPages())
                        && (this.preAppIndex == -1
                        || this.preAppIndex == this.preAppItems.size())
                        && (this.formIndex == -1
                        || this.formIndex == this.formItems.size())
                        && (this.guideIndex == -1
                        || this.guideIndex == this.guideItems.size())
                        && (this.materialIndex == -1
                        || this.materialIndex == this.materialItems.size());
        }

        /**
         * Totals the pieces the consulting work will count: an item with an action adds its action
         * count, and any other item adds 1. Example: action counts 3 and 2 plus one plain item
         * give 6.
         */
        private int countConsultingPages() {
                int count = 0;

                Device item;
                for (Iterator iterator = this.consultingItems.iterator(); iterator.hasNext(); count = item.getAction() != null ? count + item.getAction().getCount() : count + 1) {
                        item = (Device) iterator.next();
                }

                return count;
        }

        /**
         * Runs on the main thread. It hides the status dialog, then delivers allFiles by mode.
         * With useImage the files go to buildMergedIntent. Otherwise they are merged into
         * monkey_<millis>.pdf and then opened, printed, uploaded after a title prompt or shared.
         */
        private void finishWithFiles(ArrayList allFiles) {
                this.updateStatusText(false);
                File targetPdf;
                switch (this.mode) {
                        case PREVIEW:
                                if (this.useImage) {
                                        StringUtils.startActivitySafely(this.context,
                                                StringUtils.buildMergedIntent(this.context, allFiles));
                                } else {
                                        targetPdf = this.mergePdfFiles(allFiles, "monkey_" + System.currentTimeMillis() + ".pdf");
                                        this.openPdf(targetPdf);
                                }
                                break;
                        case FRAMEWORK:
                                if (this.useImage) {
                                        StringUtils.startActivitySafely(this.context,
                                                StringUtils.buildMergedIntent(this.context, allFiles));
                                } else {
                                        targetPdf = this.mergePdfFiles(allFiles, "monkey_" + System.currentTimeMillis() + ".pdf");
                                        this.printPdf(targetPdf.getAbsolutePath());
                                }
                                break;
                        case PC:
                                if (this.useImage) {
                                        StringUtils.startActivitySafely(this.context,
                                                StringUtils.buildMergedIntent(this.context, allFiles));
                                } else {
                                        targetPdf = this.mergePdfFiles(allFiles, "monkey_" + System.currentTimeMillis() + ".pdf");
                                        this.showTitleInputDialog(targetPdf);
                                }
                                break;
                        case SHARE:
                                if (this.useImage) {
                                        StringUtils.startActivitySafely(this.context,
                                                StringUtils.buildMergedIntent(this.context, allFiles));
                                } else {
                                        targetPdf = this.mergePdfFiles(allFiles, "monkey_" + System.currentTimeMillis() + ".pdf");
                                        StringUtils.startActivitySafely(this.context,
                                                StringUtils.buildShareIntent(this.context, targetPdf));
                                }
                                break;
                        default:
                                this.postToMain(() -> {
                                        showInvalidModeError();
                                });

                }


                // PC runs these steps from the title dialog after upload. PREVIEW does not run
                // them in this method.
                if (this.mode != OutputMode.PC && this.mode != OutputMode.PREVIEW) {
                        if (this.finishListener != null) {
                                this.finishListener.onFinish();
                        }

                        this.checkCashReceipt();
                        this.offerRunApp();
                }

        }

        /**
         * Called after every finished piece. It refreshes the status, and once allDone() holds,
         * gathers the files in section order: consulting, pre-application, forms, guides,
         * materials. Pre-application and form files each become one merged PDF; the other sections
         * keep separate files. Merging happens on the calling thread; only delivery is posted.
         */
        private void collectAndFinish() {
                this.updateStatusText(true);
                if (this.allDone()) {
                        ArrayList allFiles = new ArrayList();
                        if (this.consultingFiles != null) {
                                allFiles.addAll(this.collectFiles(this.consultingFiles, true));
                        }

                        if (this.preAppFiles != null) {
                                allFiles.addAll(this.collectFiles(this.preAppFiles, false));
                        }

                        if (this.formFiles != null) {
                                allFiles.addAll(this.collectFiles(this.formFiles, false));
                        }

                        if (this.guideFiles != null) {
                                allFiles.addAll(this.collectFiles(this.guideFiles, true));
                        }

                        if (this.materialFiles != null) {
                                allFiles.addAll(this.collectFiles(this.materialFiles, true));
                        }

                        this.postToMain(() -> {
                                this.finishWithFiles(allFiles);
                        });
                }
        }

        /**
         * Orders the map's files by numeric key, because string order would put "10.0" before
         * "2.0". Example: keys "2.0", "0.1", "10.0" and "0.0" come out as 0.0, 0.1, 2.0, 10.0.
         */
        private ArrayList collectFiles(HashMap fileMap, boolean separateBySection) {
                ArrayList result = new ArrayList();
                ArrayList keys = new ArrayList();
                Iterator iter = fileMap.keySet().iterator();

                while (iter.hasNext()) {
                        keys.add(Float.parseFloat((String) iter.next()));
                }

                Collections.sort(keys);

                for (int i = 0; i < keys.size(); ++i) {
                        // The key is rebuilt from the Float with String.valueOf, which gives back
                        // keys of the form index.digit unchanged, such as "3.1".
                        result.add((File) fileMap.get(String.valueOf("" + keys.get(i))));
                }

                // When separateBySection is false, the ordered files are merged into a single
                // form_merge_<millis>.pdf, which is returned as a one-element list.
                if (separateBySection) {
                        return result;
                } else {
                        ArrayList merged = new ArrayList();
                        merged.add(this.mergePdfFiles(result, "form_merge_" + System.currentTimeMillis() + ".pdf"));
                        return merged;
                }
        }

        private void showContractNotFound() {
                ToastUtil.show(this.context, "계약서 파일을 찾을 수 없습니다.");
        }

        private void showFileCreateError() {
                ToastUtil.show(this.context, "파일 생성 중 문제가 발생하였습니다.");
        }

        private void showPdfCreateError() {
                ToastUtil.show(this.context, "PDF 파일 생성 중 문제가 발생하였습니다.");
        }

        /**
         * Takes effect only if set before delivery reads it in finishWithFiles or in the PC title
         * dialog.
         */
        public void setFinishListener(PdfGenerateTask.FinishListener finishListener) {
                this.finishListener = finishListener;
        }

        /**
         * Computes a drawable form's page count from the plan's size, for PlanSummary documents
         * only. Rules are chosen by carrier and title keywords; anything unmatched keeps the
         * item's own count. Most rules divide a count by entries per page, rounding up, and take
         * the larger of that and another count.
         */
        protected int calcPageCount(Carrier carrier, Device device) {
                if (this.document instanceof PlanSummary) {
                        PlanSummary planSummary = (PlanSummary) this.document;
                        String title = device.getTitle();
                        if (Carrier.isSkGroup(carrier)) {
                                // Carriers matched by isSkGroup, pre-form: three devices per page,
                                // but at least deviceCount pages. Example: deviceTotal 7 and
                                // deviceCount 2 give 7 / 3 = 2 remainder 1, so 3 pages.
                                if (title.contains("사전") && title.contains("양식")) {
                                        int deviceTotal = planSummary.getDeviceTotal();
                                        int remainder = deviceTotal % 3;
                                        int calculatedPageCount = deviceTotal / 3;
                                        if (remainder != 0) {
                                                ++calculatedPageCount;
                                        }

                                        return Math.max(planSummary.getDeviceCount(), calculatedPageCount);
                                }

                                // Resale form: one page per device or per subscriber, whichever
                                // count is larger.
                                if (title.contains("재") && title.contains("판매")) {
                                        return Math.max(planSummary.getDeviceCount(), planSummary.getSubscriberCount());
                                }

                                // TV items are split into those whose category contains 케이블 and
                                // the rest; the larger of the two groups decides the page count.
                                if (title.contains("유선") && title.contains("가입") || title.contains("BTV") && title.contains("통합")) {
                                        CableItem[] tvItems = ((PlanSummary) this.document).getDeviceInfo().getTvItems();
                                        int cablePageCount = 0;
                                        int pullPageCount = 0;

                                        for (CableItem item : tvItems) {
                                                if (item != null && !StringUtils.isEmpty(item.getName())) {
                                                        if (item.getCategoryName().contains("케이블")) {
                                                                ++cablePageCount;
                                                        } else {
                                                                ++pullPageCount;
                                                        }
                                                }
                                        }

                                        int maxCount = Math.max(cablePageCount, pullPageCount);

                                        int pageCount;
                                        if (title.contains("BTV") && title.contains("통합")) {
                                                boolean hasPop = false;

                                                for (int slot = 0; slot < 5; ++slot) {
                                                        CableItem item = ((PlanSummary) this.document).getNetworkSlot(slot);
                                                        if (item != null && item.getTitle().toUpperCase().contains("POP")) {
                                                                hasPop = true;
                                                                break;
                                                        }
                                                }

                                                // Integrated form: 2 items per page when a title in
                                                // network slots 0 to 4 contains POP, otherwise 3.
                                                // Example: 5 items without POP give 2 pages, with
                                                // POP 3. There is no floor of 1 here, so no TV items
                                                // gives 0.
                                                int perPage = hasPop ? 2 : 3;
                                                int remainder = maxCount % perPage;
                                                pageCount = maxCount / perPage;
                                                if (remainder != 0) {
                                                        ++pageCount;
                                                }
                                        } else {
                                                // Other form: 2 items per page, then at least
                                                // deviceCount, subscriberCount and 1. Example: 3
                                                // items give 2 pages, but with deviceCount 4 the
                                                // result is 4.
                                                pageCount = maxCount / 2;
                                                if (maxCount % 2 != 0) {
                                                        ++pageCount;
                                                }

                                                int maxPages = Math.max(planSummary.getDeviceCount(), planSummary.getSubscriberCount());
                                                maxPages = Math.max(maxPages, pageCount);
                                                pageCount = Math.max(maxPages, 1);
                                        }

                                        return pageCount;
                                }
                        } else if (carrier == Carrier.KT) {
                                // For Carrier.KT, pre-form: two devices per page, at least
                                // deviceCount. Example: deviceTotal 5 gives 3 pages.
                                if (title.contains("사전") && title.contains("양식")) {
                                        int deviceTotal = planSummary.getDeviceTotal();
                                        int remainder = deviceTotal % 2;
                                        int calculatedPageCount = deviceTotal / 2;
                                        if (remainder != 0) {
                                                ++calculatedPageCount;
                                        }

                                        return Math.max(planSummary.getDeviceCount(), calculatedPageCount);
                                }

                                // Largest of the three counts; a result of 0 becomes 1 only when
                                // device sharing exists.
                                if (title.contains("유선") && title.contains("신청")) {
                                        int deviceCount = planSummary.getDeviceCount();
                                        int deviceTotal = planSummary.getDeviceTotal();
                                        int subscriberCount = planSummary.getSubscriberCount();
                                        int pageCount = Math.max(deviceCount, deviceTotal);
                                        pageCount = Math.max(pageCount, subscriberCount);
                                        if (pageCount == 0 && planSummary.hasDeviceSharing()) {
                                                pageCount = 1;
                                        }

                                        return pageCount;
                                }

                                // Phone form: one page per subscriber, which can be 0.
                                if (title.contains("전화") && title.contains("신청")) {
                                        return planSummary.getSubscriberCount();
                                }
                        } else if (carrier == Carrier.LG) {
                                // For Carrier.LG, home-service form: three devices per page, at
                                // least deviceCount, subscriberCount and 1. Example: deviceTotal 4
                                // gives 2 pages.
                                if (title.contains("홈") && title.contains("서비스")) {
                                        int deviceCount = planSummary.getDeviceCount();
                                        int subscriberCount = planSummary.getSubscriberCount();
                                        int paymentPageCount = planSummary.getDeviceTotal() % 3;
                                        int pageCount = planSummary.getDeviceTotal() / 3;
                                        if (paymentPageCount != 0) {
                                                ++pageCount;
                                        }

                                        return Math.max(Math.max(Math.max(deviceCount, subscriberCount), pageCount), 1);
                                }

                                if (title.contains("전화") && title.contains("이동")) {
                                        return planSummary.getSubscriberCount();
                                }

                                // Titles containing 우리가게 get one page per device, at least 1.
                                if (title.contains("우리가게")) {
                                        return Math.max(1, planSummary.getDeviceCount());
                                }
                        } else if (carrier == Carrier.Hello && title.contains("유선") && title.contains("가입")) {
                                int pages = Math.max(Math.max(planSummary.getDeviceCount(), planSummary.getDeviceTotal()), planSummary.getSubscriberCount());
                                if (pages % 2 == 0) {
                                        return pages / 2;
                                }

                                return pages / 2 + 1;
                        }
                }

                return device.getPageCount();
        }

        /**
         * Starts every section. If nothing is pending it only shows a toast. Consulting items are
         * handled one at a time, according to what they carry. Pre-applications, forms, guides and
         * materials each get one extra thread that starts their downloads. run() returns once the
         * work is started; completion is detected in collectAndFinish().
         */
        @Override
        public void run() {
                if (this.allDone()) {
                        ToastUtil.show(this.context, "출력할 대상이 존재하지 않습니다.");
                } else {
                        this.updateStatusText(true);
                        if (!this.consultingItems.isEmpty()) {
                                for (int i = 0; i < this.consultingItems.size(); ++i) {
                                        Device deviceItem = (Device) this.consultingItems.get(i);
                                        // Items with this code are copied from their URL through
                                        // downloadContract, synchronously on this thread. They are
                                        // counted as one piece even when the copy fails.
                                        if ("999984".equals(deviceItem.getCode())) {
                                                final File mcareFile = this.downloadContract(deviceItem.getUrl());
                                                if (mcareFile != null) {
                                                        this.consultingFiles.put(i + "." + 0, mcareFile);
                                                } else {
                                                        this.postToMain(this::showContractNotFound);
                                                }

                                                ++this.consultingIndex;
                                                this.collectAndFinish();
                                        } else if (deviceItem.getAction() != null) {
                                                // Items with an image host are captured from a live
                                                // view after a delay. The two codes tested next
                                                // switch the capture to repeat mode.
                                                if (deviceItem.getAction().getImageHost() != null) {
                                                        ImageHost imgHost = deviceItem.
                                                                getAction().getImageHost();
                                                        boolean repeat = deviceItem.getCode().equals("999993")
                                                                || deviceItem.getCode().equals("999992");
                                                        int docIdx = i;
                                                        this.requestDelayedCapture(imgHost, repeat, (files) -> {
                                                                this.storeConsultingFiles(docIdx, files);
                                                        });
                                                } else if (deviceItem.getAction().getCaptureDialogs() != null) {
                                                        final ScreenCaptureDialog dialog =
                                                                (ScreenCaptureDialog) deviceItem.getAction().getCaptureDialogs()[0];
                                                        // A repeating dialog in the first position captures
                                                        // its configured number of pages at once. They are
                                                        // stored under docIdx.0, docIdx.1 and so on, and
                                                        // counted once.
                                                        if (dialog instanceof RepeatCaptureDialog) {
                                                                int pageNum = ((RepeatCaptureDialog) dialog).getRepeatCount();
                                                                int docIdx = i;
                                                                Thread fetchTask = new Thread(() -> {
                                                                        this.fetchPdfInBackground(dialog, pageNum, docIdx);
                                                                });
                                                                fetchTask.start();
                                                        } else {
                                                                // Otherwise every non-null, non-repeating dialog of
                                                                // the item becomes its own capture, keyed by its
                                                                // position in this filtered list.
                                                                ArrayList dialogList = new ArrayList();
                                                                int j;
                                                                for (j = 0; j <
                                                                        deviceItem.getAction().getCaptureDialogs().length; ++j) {
                                                                        ScreenCaptureDialog candidateDialog = (ScreenCaptureDialog) deviceItem.
                                                                                getAction().getCaptureDialogs()[j];
                                                                        if (candidateDialog != null &&
                                                                                !(candidateDialog instanceof RepeatCaptureDialog)) {
                                                                                dialogList.add(candidateDialog);
                                                                        }
                                                                }

                                                                // Without a plan document there is no carrier for a
                                                                // card lookup, so each dialog is captured directly.
                                                                if (this.document == null) {
                                                                        for (j = 0;
                                                                             j < dialogList.size(); ++j) {
                                                                                int dialogIdx = j;
                                                                                int docIdx = i;
                                                                                Thread fetchTask = new Thread(() -> {
                                                                                        this.fetchPdfsInBackground(dialogList, dialogIdx, docIdx);
                                                                                });
                                                                                fetchTask.start();
                                                                        }
                                                                } else {
                                                                        // The card lookup runs only if one of the first
                                                                        // three codes, or a fourth when present, is
                                                                        // non-empty. Indices 0 to 2 are read here, so the
                                                                        // codes array needs at least three entries.
                                                                        if (!StringUtils.isEmpty(((Device) this.consultingItems.get(i)).
                                                                                        getAction().getCodes()[0]) ||
                                                                                !StringUtils.isEmpty(((Device) this.consultingItems.get(i)).
                                                                                        getAction().getCodes()[1]) ||
                                                                                !StringUtils.isEmpty(((Device) this.consultingItems.get(i)).
                                                                                        getAction().getCodes()[2]) ||
                                                                                ((Device) this.consultingItems.get(i)).
                                                                                        getAction().
                                                                                        getCodes().length > 3 &&
                                                                                        !StringUtils.isEmpty(((Device) this.consultingItems.get(i)).
                                                                                                getAction().getCodes()[3])) {
                                                                                StringBuilder codeCsv = new StringBuilder();
                                                                                String[] codes = ((Device) this.consultingItems.get(i)).
                                                                                        getAction().getCodes();

                                                                                // Codes are joined with commas, empty ones included,
                                                                                // so their positions are kept. Example: {"12", "",
                                                                                // "7"} becomes "12,,7".
                                                                                for (String cc : codes) {
                                                                                        if (codeCsv.length() > 0) {
                                                                                                codeCsv.append(",");
                                                                                        }
                                                                                        codeCsv.append(cc);
                                                                                }

                                                                                Map<String, String> params = new HashMap<>();
                                                                                params.put("dcd_idx_arr", codeCsv.toString());
                                                                                // tk_idx is the carrier key built from the
                                                                                // document's carrier and sub-carrier.
                                                                                params.put("tk_idx", Carrier.getCarrierKey(
                                                                                        PdfGenerateTask.this.document.getCarrier(),
                                                                                        PdfGenerateTask.this.document.getSubCarrier()));
                                                                                if (this.remoteApi != null) {
                                                                                        int docIdx = i;
                                                                                        this.remoteApi.listSelectDiscountCards(params).enqueue(
                                                                                                new Callback<CardListResponse>() {
                                                                                                        // Same storage rule as storeFirstFile, reached
                                                                                                        // through the callback's own helper.
                                                                                                        private void storeFile(final int docIndex,
                                                                                                                               final int dialogIndex, File[] files) {
                                                                                                                PdfGenerateTask.
                                                                                                                        this.consultingFiles.put(docIndex + "." + dialogIndex,
                                                                                                                                files[0]);
                                                                                                                ++PdfGenerateTask.this.consultingIndex;
                                                                                                                PdfGenerateTask.this.collectAndFinish();
                                                                                                        }

                                                                                                        // Captures one remaining dialog and stores it under
                                                                                                        // "docIndex.dialogIndex", where dialogIndex is its
                                                                                                        // position in the reduced list.
                                                                                                        private void fetchPdfAt(ArrayList dialogList,
                                                                                                                                int dialogIndex, int docIndex) {
                                                                                                                ScreenCaptureHelper.ScreenCaptureCallback callback =
                                                                                                                        (files) -> {
                                                                                                                                this.storeFile(docIndex, dialogIndex, files);
                                                                                                                        };
                                                                                                                PdfGenerateTask.this.requestPdf((ScreenCaptureDialog) dialogList.
                                                                                                                        get(dialogIndex), callback);
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onFailure(Call<CardListResponse> apiCall, Throwable throwable) {
                                                                                                                ToastUtil.show(PdfGenerateTask.this.context, "카드 안내서를 불러오는데 실패했습니다.");
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onResponse(Call<CardListResponse> apiCall, Response<CardListResponse> apiResult) {
                                                                                                                StringBuilder cardCode = new StringBuilder();
                                                                                                                StringBuilder cardKindText = new StringBuilder();
                                                                                                                // A result of Y means the list is present; the body
                                                                                                                // is read without a null check.
                                                                                                                boolean hasCardList = ((CardListResponse) apiResult.body()).getResult().equals("Y");
                                                                                                                if (hasCardList) {
                                                                                                                        ArrayList cardItemList = ((CardListResponse) apiResult.body()).getItems();
                                                                                                                        ArrayList cardInfoList = new ArrayList();

                                                                                                                        for (int i = 0; i < cardItemList.size(); ++i) {
                                                                                                                                CardItem cardItem = (CardItem) cardItemList.get(i);
                                                                                                                                CardInfo cardInfo = new CardInfo();
                                                                                                                                // Unrecognised type codes fall back to AFTERCARD.
                                                                                                                                if (cardItem.getType().equals(CardInfo.CardKind.LIGHTCARD.getCode())) {
                                                                                                                                        cardInfo.setKind(CardInfo.CardKind.LIGHTCARD);
                                                                                                                                } else if (cardItem.getType().equals(CardInfo.CardKind.STORAGECARD.getCode())) {
                                                                                                                                        cardInfo.setKind(CardInfo.CardKind.STORAGECARD);
                                                                                                                                } else if (cardItem.getType().equals(CardInfo.CardKind.SERVICECARD.getCode())) {
                                                                                                                                        cardInfo.setKind(CardInfo.CardKind.SERVICECARD);
                                                                                                                                } else {
                                                                                                                                        cardInfo.setKind(CardInfo.CardKind.AFTERCARD);
                                                                                                                                }

                                                                                                                                cardInfoList.add(cardInfo);
                                                                                                                        }

                                                                                                                        // cardKindText concatenates every kind code, and the
                                                                                                                        // checks below test for containment in it.
                                                                                                                        for (int i = 0; i < cardInfoList.size(); ++i) {
                                                                                                                                cardKindText.append(((CardInfo) cardInfoList.get(i)).getKind().getCode());
                                                                                                                        }

                                                                                                                        // Codes without a registered card guide are reported and skipped
                                                                                                                        for (int i = 0; i < deviceItem.getAction().getCodes().length; ++i) {
                                                                                                                                // Code position 0 is matched against LIGHTCARD, 1
                                                                                                                                // against AFTERCARD, 2 against STORAGECARD, and 3 or
                                                                                                                                // later against SERVICECARD.
                                                                                                                                if (i == 0) {
                                                                                                                                        if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[0]) &&
                                                                                                                                                !cardKindText.toString().contains(CardInfo.CardKind.LIGHTCARD.getCode())) {
                                                                                                                                                cardCode.append(CardInfo.CARRIER_LABELS.getCarrierName(PdfGenerateTask.this.document.getCarrier()));
                                                                                                                                                cardCode.append("카드");
                                                                                                                                                dialogList.remove(deviceItem.getAction().getCaptureDialogs()[0]);
                                                                                                                                                ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                        }
                                                                                                                                } else if (i == 1) {
                                                                                                                                        if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[1]) &&
                                                                                                                                                !cardKindText.toString().contains(CardInfo.CardKind.AFTERCARD.getCode())) {
                                                                                                                                                if (cardCode.toString().length() > 0) {
                                                                                                                                                        cardCode.append(", ");
                                                                                                                                                }

                                                                                                                                                dialogList.remove(deviceItem.getAction().getCaptureDialogs()[1]);
                                                                                                                                                cardCode.append("청구할인카드");
                                                                                                                                                ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                        }
                                                                                                                                } else if (i == 2) {
                                                                                                                                        if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[2]) &&
                                                                                                                                                !cardKindText.toString().contains(CardInfo.CardKind.STORAGECARD.getCode())) {
                                                                                                                                                if (cardCode.toString().length() > 0) {
                                                                                                                                                        cardCode.append(", ");
                                                                                                                                                }

                                                                                                                                                dialogList.remove(deviceItem.getAction().getCaptureDialogs()[2]);
                                                                                                                                                cardCode.append("수납카드");
                                                                                                                                                ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                        }
                                                                                                                                } else if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[i]) &&
                                                                                                                                        !cardKindText.toString().contains(CardInfo.CardKind.SERVICECARD.getCode())) {
                                                                                                                                        if (cardCode.toString().length() > 0) {
                                                                                                                                                cardCode.append(", ");
                                                                                                                                        }

                                                                                                                                        dialogList.remove(deviceItem.getAction().getCaptureDialogs()[i]);
                                                                                                                                        cardCode.append("부가서비스카드");
                                                                                                                                        ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                }
                                                                                                                        }
                                                                                                                } else {
                                                                                                                        // With no card list, every non-empty code has its
                                                                                                                        // dialog dropped and reported, so no card capture
                                                                                                                        // runs.
                                                                                                                        for (int i = 0; i < deviceItem.getAction().getCodes().length; ++i) {
                                                                                                                                if (i == 0) {
                                                                                                                                        if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[0])) {
                                                                                                                                                cardCode.append(CardInfo.CARRIER_LABELS.getCarrierName(PdfGenerateTask.this.document.getCarrier()));
                                                                                                                                                cardCode.append("카드");
                                                                                                                                                dialogList.remove(deviceItem.getAction().getCaptureDialogs()[0]);
                                                                                                                                                ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                        }
                                                                                                                                } else if (i == 1) {
                                                                                                                                        if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[1])) {
                                                                                                                                                if (cardCode.toString().length() > 0) {
                                                                                                                                                        cardCode.append(", ");
                                                                                                                                                }

                                                                                                                                                dialogList.remove(deviceItem.getAction().getCaptureDialogs()[1]);
                                                                                                                                                cardCode.append("청구할인카드");
                                                                                                                                                ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                        }
                                                                                                                                } else if (i == 2) {
                                                                                                                                        if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[2])) {
                                                                                                                                                if (cardCode.toString().length() > 0) {
                                                                                                                                                        cardCode.append(", ");
                                                                                                                                                }

                                                                                                                                                dialogList.remove(deviceItem.getAction().getCaptureDialogs()[2]);
                                                                                                                                                cardCode.append("수납카드");
                                                                                                                                                ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                        }
                                                                                                                                } else if (!StringUtils.isEmpty(deviceItem.getAction().getCodes()[i])) {
                                                                                                                                        if (cardCode.toString().length() > 0) {
                                                                                                                                                cardCode.append(", ");
                                                                                                                                        }

                                                                                                                                        dialogList.remove(deviceItem.getAction().getCaptureDialogs()[i]);
                                                                                                                                        cardCode.append("부가서비스카드");
                                                                                                                                        ++PdfGenerateTask.this.consultingIndex;
                                                                                                                                }
                                                                                                                        }
                                                                                                                }

                                                                                                                // The names of all dropped kinds are collected into
                                                                                                                // a single toast.
                                                                                                                if (cardCode.toString().length() > 0) {
                                                                                                                        ToastUtil.show(PdfGenerateTask.this.context,
                                                                                                                                "등록된 " + cardCode.toString() + " 안내서가 없습니다");
                                                                                                                }

                                                                                                                // Each remaining dialog is captured on its own
                                                                                                                // thread.
                                                                                                                for (int i = 0; i < dialogList.size(); ++i) {
                                                                                                                        int dialogIdx = i;
                                                                                                                        Thread fetchTask = new Thread(() -> {
                                                                                                                                this.fetchPdfAt(dialogList, dialogIdx, docIdx);
                                                                                                                        });
                                                                                                                        fetchTask.start();
                                                                                                                }

                                                                                                        }
                                                                                                });
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                } else if (deviceItem.getAction().getCodes() != null) {
                                                        // Items whose title contains TV are handled by
                                                        // TvTask on its own thread, which is given the item
                                                        // and its index.
                                                        if (((Device) this.consultingItems.get(i)).getTitle().contains("TV")) {
                                                                Thread tvFetchTask = new Thread(new TvTask(
                                                                        PdfGenerateTask.this, deviceItem, i));
                                                                tvFetchTask.start();
                                                        } else if (deviceItem.getTitle().contains("교원") ||
                                                                deviceItem.getTitle().contains("보람") ||
                                                                deviceItem.getTitle().contains("대명")) {
                                                                // Three title keywords select a life-service lookup.
                                                                // The returned URLs are downloaded as consulting
                                                                // images with index docIdx.i; for example, item 2's
                                                                // fourth URL becomes 2.3.
                                                                final int docIdx = i;
                                                                BaseConnector fa = new FormAction(this.context, true, FormAction.FormListMode.LIFE_SERVICE) {
                                                                        @Override
                                                                        public void onResult(int resultCode, ApiResult result) {
                                                                                ArrayList urlList = result.getItems();
                                                                                if (urlList != null && urlList.size() > 0) {
                                                                                        for (int i = 0; i < urlList.size(); ++i) {
                                                                                                Device imgItem = new Device("",
                                                                                                        deviceItem.getTitle(),
                                                                                                        (String) urlList.get(i),
                                                                                                        true);
                                                                                                imgItem.setPageCount(1);
                                                                                                PdfGenerateTask.this.downloadImage(Float.parseFloat(docIdx + "." + i),
                                                                                                        DocType.CONSULTING, imgItem);
                                                                                        }
                                                                                } else {
                                                                                        // With no URLs, a toast is shown and the item is
                                                                                        // counted as finished.
                                                                                        ToastUtil.show(this.getContext(),
                                                                                                "등록된 " + ((Device) PdfGenerateTask.this.consultingItems.get(docIdx)).getTitle() + "가 없습니다.");
                                                                                        ++PdfGenerateTask.this.consultingIndex;
                                                                                }

                                                                        }
                                                                };
                                                                // The request parameters are the carrier key and the
                                                                // item's first code; setRefreshing is called after
                                                                // both are set.
                                                                fa.putParam("tk_idx",
                                                                        Carrier.getCarrierKey(this.document.getCarrier(), this.document.getSubCarrier()));
                                                                fa.putParam("dl_name",
                                                                        deviceItem.getAction().getCodes()[0]);
                                                                fa.setRefreshing(true, false);
                                                        }
                                                } else if (deviceItem.getAction().getConsulting() != null) {
                                                        // An action with consulting data is painted through
                                                        // generateDocumentPdf; any other action is
                                                        // downloaded as an image.
                                                        int docIdx = i;
                                                        Thread fetchTask = new Thread(() -> {
                                                                this.startConsultingTask(docIdx);
                                                        });
                                                        fetchTask.start();
                                                } else {
                                                        int docIdx = i;
                                                        Thread fetchTask = new Thread(() -> {
                                                                this.startConsultingFetch(docIdx);
                                                        });
                                                        fetchTask.start();
                                                }
                                        } else if (!StringUtils.isEmpty(deviceItem.getUrl())) {
                                                // Items with a URL but no action are also downloaded
                                                // as consulting images; items with neither are not
                                                // started.
                                                int docIdx = i;
                                                Thread fetchTask = new Thread(() -> {
                                                        this.startGuideFetch(docIdx);
                                                });
                                                fetchTask.start();
                                        }
                                }
                        }

                        // Pre-applications also need preAppSource; forms, guides and materials
                        // need only items.
                        if (this.preAppSource != null && !this.preAppItems.isEmpty()) {
                                Thread preAppThread = new Thread(this::startPreAppTasks);
                                preAppThread.start();
                        }

                        if (!this.formItems.isEmpty()) {
                                Thread formThread = new Thread(this::startFormTasks);
                                formThread.start();
                        }

                        if (!this.guideItems.isEmpty()) {
                                Thread guideThread = new Thread(this::startGuideTasks);
                                guideThread.start();
                        }

                        if (!this.materialItems.isEmpty()) {
                                Thread materialThread = new Thread(this::startMaterialTasks);
                                materialThread.start();
                        }

                }
        }

        // Accessors for the download and capture helpers of this package
        static PdfGenerateTask.FinishListener getFinishListener(PdfGenerateTask task) {
                // The static accessors below hand the task's private state to package helpers such
                // as ImageDownload, TvTask and OpenAppListener, which receive the task itself.
                return task.finishListener;
        }

        /**
         * Each map is returned as the field's own object, so helpers store files straight into it.
         */
        static HashMap getConsultingFiles(PdfGenerateTask task) {
                return task.consultingFiles;
        }

        static int getConsultingIndex(PdfGenerateTask task) {
                return task.consultingIndex;
        }

        static int getFormIndex(PdfGenerateTask task) {
                return task.formIndex;
        }

        static int getGuideIndex(PdfGenerateTask task) {
                return task.guideIndex;
        }

        static int getMaterialIndex(PdfGenerateTask task) {
                return task.materialIndex;
        }

        static int getPreAppIndex(PdfGenerateTask task) {
                return task.preAppIndex;
        }

        static HashMap getFormFiles(PdfGenerateTask task) {
                return task.formFiles;
        }

        static boolean isUseImage(PdfGenerateTask task) {
                return task.useImage;
        }

        static HashMap getGuideFiles(PdfGenerateTask task) {
                return task.guideFiles;
        }

        static HashMap getMaterialFiles(PdfGenerateTask task) {
                return task.materialFiles;
        }

        static HashMap getPreAppFiles(PdfGenerateTask task) {
                return task.preAppFiles;
        }

        /**
         * Counter setters let helpers record progress. Completion is checked only when
         * collectAndFinish runs, which notifyCollected triggers, so each advance is followed by
         * that call.
         */
        static void setConsultingIndex(PdfGenerateTask task, int index) {
                task.consultingIndex = index;
        }

        static void setFormIndex(PdfGenerateTask task, int index) {
                task.formIndex = index;
        }

        static void setGuideIndex(PdfGenerateTask task, int index) {
                task.guideIndex = index;
        }

        static void setMaterialIndex(PdfGenerateTask task, int index) {
                task.materialIndex = index;
        }

        static void setPreAppIndex(PdfGenerateTask task, int index) {
                task.preAppIndex = index;
        }

        /**
         * Lets helpers run a single capture with the same image-or-PDF mode as the task.
         */
        static void startPdfRequest(PdfGenerateTask task, ScreenCaptureDialog dialog,
                                    ScreenCaptureHelper.ScreenCaptureCallback callback) {
                task.requestPdf(dialog, callback);
        }

        /**
         * Recomputes status and completion; helpers call it after storing a file and raising a
         * counter.
         */
        static void notifyCollected(PdfGenerateTask task) {
                task.collectAndFinish();
        }

        /**
         * Lets helpers queue more image downloads under a chosen float index.
         */
        static void startImageDownload(PdfGenerateTask task, float imgIdx, PdfGenerateTask.DocType docType,
                                       Device deviceItem) {
                task.downloadImage(imgIdx, docType, deviceItem);
        }

        /**
         * Plain copy into storage, returning null when the source is missing or the copy fails.
         */
        static File copyToStorage(PdfGenerateTask task, File sourceFile, String destPath) {
                return task.copyFile(sourceFile, destPath);
        }

        /**
         * Stamping copy into storage, falling back to a plain copy without stamping or when memory
         * runs out.
         */
        static File stampToStorage(PdfGenerateTask task, File source, String destPath, boolean stampDrawable) {
                return task.stampImage(source, destPath, stampDrawable);
        }

        /**
         * Lets helpers build one PDF from downloaded images; the callback is called only on
         * success.
         */
        static void mergeImagesToPdf(PdfGenerateTask task, Context context, ArrayList imageFiles, String destPath,
                                     FileDownloadTask.DownloadCallback callback) {
                task.mergeImagesToPdfFile(context, imageFiles, destPath, callback);
        }

        /**
         * Gives helpers the same main-thread posting used for dialogs and toasts.
         */
        static void postToMainThread(PdfGenerateTask task, Runnable runnable) {
                task.postToMain(runnable);
        }

        /**
         * Lets helpers run the cash-receipt offer after delivery.
         */
        static void offerCashReceipt(PdfGenerateTask task) {
                task.checkCashReceipt();
        }

        static void offerFormApp(PdfGenerateTask task) {
                task.offerRunApp();
        }

        /**
         * Called after delivery: from finishWithFiles in SHARE and FRAMEWORK modes, and from the
         * title dialog in PC mode. Helpers can reach it through getFinishListener.
         */
        public interface FinishListener {
                void onFinish();
        }

        /**
         * PREVIEW opens a viewer, FRAMEWORK prints through the system service, PC uploads with a
         * title, and SHARE sends a share intent. Only SHARE can enable image output.
         */
        public static enum OutputMode {
                PREVIEW,
                FRAMEWORK,
                PC,
                SHARE;

                private OutputMode() {
                }
        }

        /**
         * Selects file names, fonts and target maps. FORM and RECEIPT share formFiles, CONSULTING
         * uses consultingFiles and PREAPP uses preAppFiles. GUIDE, CONSULTING and JAHRYOSHIL also
         * select image name prefixes.
         */
        static enum DocType {
                FORM,
                PREAPP,
                GUIDE,
                CONSULTING,
                RECEIPT,
                JAHRYOSHIL;

                private DocType() {
                }
        }
}
