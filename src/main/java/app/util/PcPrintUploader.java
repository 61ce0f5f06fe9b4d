/*
 * Sends a PDF to a PC print page and shows progress in a dialog the user cannot cancel.
 * Construction shows the dialog; the caller then calls fetchOutputId, which requests an output id
 * for the member and, on a valid result, uploads the file with that id. When the lookup fails for
 * any reason other than the network-failure message, a RegisterFragment is shown, and the id it
 * returns starts the same upload. A successful upload shows a toast and then sends the document
 * info as form_name through a FormConnector. Most dialog work after a request is skipped once the
 * activity is destroyed.
 */
package app.util;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.FormConnector;
import app.consulting.ManagementRequest;
import app.form.RegisterFragment;
import app.text.HtmlTextUtils;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class PcPrintUploader {

    private final AppCompatActivity activity;
    private final String documentTitle;
    private final String documentInfo;
    private final File targetFile;
    /**
     * Built on first access, and the constructor accesses it at once, so the dialog exists for the
     * uploader's whole life.
     */
    private final Lazy progressDialog;

    public PcPrintUploader(AppCompatActivity activity, String title, String info, File file) {
        // Each argument is checked for null before any field is stored.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "documentTitle");
        Intrinsics.checkNotNullParameter(info, "documentInfo");
        Intrinsics.checkNotNullParameter(file, "targetFile");
        this.activity = activity;
        this.documentTitle = title;
        this.documentInfo = info;
        this.targetFile = file;
        this.progressDialog = LazyKt.lazy(() -> createProgressDialog(this));
        getProgressDialog().show();
    }

    /**
     * This and the next three static accessors let the anonymous ManagementRequest subclasses
     * below reach private members of the outer instance.
     */
    public static final void submitForm(PcPrintUploader uploader) {
        uploader.sendFormInfo();
    }

    public static final AppCompatActivity getActivity(PcPrintUploader uploader) {
        return uploader.activity;
    }

    public static final ConfirmDialog progressDialogOf(PcPrintUploader uploader) {
        return uploader.getProgressDialog();
    }

    public static final void uploadPdfFromId(PcPrintUploader uploader, String managementId) {
        uploader.uploadPdf(managementId);
    }

    /**
     * Sends only documentInfo, as form_name, and runs only after a successful upload.
     */
    private final void sendFormInfo() {
        FormConnector connector = new FormConnector(this.activity);
        connector.putParam("form_name", this.documentInfo);
        connector.setRefreshing(true, false);
    }

    private final ConfirmDialog getProgressDialog() {
        return (ConfirmDialog) this.progressDialog.getValue();
    }

    /**
     * Back-press and outside-touch cancelling are both turned off, so the dialog closes only
     * through the explicit dismiss calls in this class.
     */
    private static final ConfirmDialog createProgressDialog(PcPrintUploader uploader) {
        ConfirmDialog dialog = new ConfirmDialog(uploader.activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private final void uploadPdf(String managementId) {
        // Files larger than 29 MB are rejected before uploading
        int sizeMb = (int) ((this.targetFile.length() / (long) 1024) / (long) 1024);
        // The size is counted in whole megabytes with truncation: a file of 29.9 MB counts as 29
        // and is sent, while 30 MB counts as 30 and is rejected locally with a message, without
        // contacting the server.
        if (sizeMb > 29) {
            if (!this.activity.isDestroyed()) {
                getProgressDialog().dismiss();
                new ConfirmDialog(this.activity)
                        .setMessage("파일을 전송할 수 없습니다\n한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요")
                        .setPositive(null)
                        .show();
            }
            return;
        }

        if (!this.activity.isDestroyed()) {
            getProgressDialog().setMessage("PC출력 페이지로 전송중입니다");
        }

        // The result handler dismisses the progress dialog first, then either shows a success
        // toast and sends the form info, or shows an error dialog.
        BaseConnector connector = new ManagementRequest(this.activity, ManagementRequest.ManagementAction.UPLOAD) {
            @Override
            public void onResult(int result, ApiResult resultData) {
                Intrinsics.checkNotNullParameter(resultData, "resultData");
                if (!PcPrintUploader.getActivity(PcPrintUploader.this).isDestroyed()) {
                    PcPrintUploader.progressDialogOf(PcPrintUploader.this).dismiss();
                    String apiResult = resultData.getResult();
                    Intrinsics.checkNotNullExpressionValue(apiResult, "getResult(...)");
                    if (HtmlTextUtils.isValid(apiResult)) {
                        ToastUtil.show(
                                PcPrintUploader.getActivity(PcPrintUploader.this).getApplicationContext(),
                                "전송이 완료되었습니다\nPC출력 페이지에서 출력해주세요",
                                1);
                        PcPrintUploader.submitForm(PcPrintUploader.this);
                        return;
                    }

                    String message = resultData.getMessage();
                    Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
                    // Two server wordings of an over-size error are replaced by one local message;
                    // any other message is shown as received, below a fixed first line.
                    if (StringsKt.contains(message, "maximum allowed size", false)) {
                        resultData.setMessage("한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요");
                    } else {
                        String message2 = resultData.getMessage();
                        Intrinsics.checkNotNullExpressionValue(message2, "getMessage(...)");
                        if (StringsKt.contains(message2, "larger than the permitted size", false)) {
                            resultData.setMessage("한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요");
                        }
                    }

                    new ConfirmDialog(getContext())
                            .setMessage("파일을 전송할 수 없습니다\n" + resultData.getMessage())
                            .setPositive(null)
                            .show();
                }
            }
        };

        // The lambda passed with the error text dismisses the progress dialog, guarded against a
        // destroyed activity.
        connector.requestData("서버와 통신할 수 없습니다\n[에러코드 : TOE]", () -> dismissProgress(this));
        connector.setStatusListener(status -> postUploadProgress(this, status));
        connector.putParam("management_id", managementId);
        connector.putParam("pl_print_info", this.documentTitle);
        connector.putParam("pl_print_detail", this.documentInfo);
        // The PDF is attached under pl_pdf_path alongside the management id, title and detail
        // parameters.
        connector.sendFile("pl_pdf_path", this.targetFile);
        connector.setRefreshing(true, false);
    }

    private static final void dismissProgress(PcPrintUploader uploader) {
        if (!uploader.activity.isDestroyed()) {
            uploader.getProgressDialog().dismiss();
        }
    }

    private static final void postUploadProgress(PcPrintUploader uploader, int percentage) {
        // Posting to the main looper keeps dialog updates on the UI thread, whichever thread
        // reports the status.
        new Handler(Looper.getMainLooper()).post(() -> showUploadProgress(uploader, percentage));
    }

    private static final void showUploadProgress(PcPrintUploader uploader, int percentage) {
        if (!uploader.activity.isDestroyed()) {
            // The shown percentage is capped at 99, so a status of 100 displays 99%; the toast on
            // success marks completion instead.
            uploader.getProgressDialog().setMessage("PC출력 페이지로 전송중입니다 (" + Math.min(99, percentage) + "%)");
        }
    }

    public final void fetchOutputId() {
        getProgressDialog().setMessage("출력 ID를 조회중입니다");

        BaseConnector connector = new ManagementRequest(this.activity, ManagementRequest.ManagementAction.GET_ID) {
            @Override
            public void onResult(int result, ApiResult resultData) {
                Intrinsics.checkNotNullParameter(resultData, "resultData");
                String apiResult = resultData.getResult();
                Intrinsics.checkNotNullExpressionValue(apiResult, "getResult(...)");
                // On a valid result the response message carries the management id, which is
                // passed straight to the upload.
                if (HtmlTextUtils.isValid(apiResult)) {
                    PcPrintUploader uploader = PcPrintUploader.this;
                    String message = resultData.getMessage();
                    Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
                    PcPrintUploader.uploadPdfFromId(uploader, message);
                    return;
                }

                if (!PcPrintUploader.getActivity(PcPrintUploader.this).isDestroyed()) {
                    // An exact match on the network-failure message dismisses the progress dialog
                    // and shows a longer toast instead of offering registration.
                    if (Intrinsics.areEqual(resultData.getMessage(), "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                        PcPrintUploader.progressDialogOf(PcPrintUploader.this).dismiss();
                        ToastUtil.show(
                                PcPrintUploader.getActivity(PcPrintUploader.this).getApplicationContext(),
                                "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.\n잠시 후 다시 시도해주세요.",
                                1);
                        return;
                    }

                    final PcPrintUploader outer = PcPrintUploader.this;
                    // Any other failure offers account registration: an id returned by the
                    // fragment starts the upload, and cancelling registration dismisses the
                    // progress dialog.
                    RegisterFragment fragment = new RegisterFragment();
                    fragment.setListener(managementId -> onIdReceived(outer, managementId));
                    fragment.configure(
                            "출력 계정을 등록을 하지 않으시면 PC출력을 이용하실 수 없습니다.\n계정 등록을 취소하시겠습니까?",
                            dismissedDialog -> onCancelRegistration(outer, dismissedDialog));
                    fragment.show(PcPrintUploader.getActivity(PcPrintUploader.this).getSupportFragmentManager(), RegisterFragment.class.getName());
                }
            }

            private static final void onIdReceived(final PcPrintUploader uploader, String managementId) {
                Intrinsics.checkNotNull(managementId);
                uploadPdfFromId(uploader, managementId);
            }

            private static final void onCancelRegistration(PcPrintUploader uploader, DialogInterface dialog) {
                progressDialogOf(uploader).dismiss();
            }
        };

        // The lookup is keyed by the member index read from the application context.
        connector.putParam("mIdx", ConfigUtils.getMemberIndex(this.activity.getApplicationContext()));
        connector.setRefreshing(true, false);
    }
}
