/*
 * Shows a read-only summary of the application held in its arguments and offers three buttons.
 * Submitting builds a multipart request from every form field plus each attached file that exists
 * on disk, then sends it on the view's lifecycle scope. On result "Y" it posts the success key to
 * the parent fragment manager and closes; any other outcome shows a toast and leaves the dialog
 * open so the user can try again. Cancel and close post their own keys and close without sending.
 * Every result bundle is empty, so the key alone tells the caller what happened.
 */
package preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.mcare.McareApiEntryPoint
import app.util.ToastUtil
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import sjw.core.monkeysphone.R
import java.io.File

/**
 * The E&Se application to check before sending. "신청" sends it with its files
 * (_app/ObvaviaConsultJoin/modeAddJoinData); the outcome goes to the caller under
 * successRequestKey, cancelRequestKey (취소) or dismissRequestKey (닫기).
 */
class EanseSignupPreviewDialog : DialogFragment() {

    companion object {
        private const val ARG_DATA = "EanseSignupPreviewDialog_ARG_DATA"
        /**
         * Built from the class name, so these keys stay apart from other dialogs' keys. The caller
         * has to listen on the same parent fragment manager that finish posts to.
         */
        val dismissRequestKey = EanseSignupPreviewDialog::class.java.name + "_DISMISS"
        val cancelRequestKey = EanseSignupPreviewDialog::class.java.name + "_CANCEL"
        val successRequestKey = EanseSignupPreviewDialog::class.java.name + "_SUCCESS"

        fun newInstance(data: EanseSignupPreviewData) =
            EanseSignupPreviewDialog().apply { arguments = bundleOf(ARG_DATA to data) }
    }

    /**
     * Deserialized from the arguments on every access, so onViewCreated reads it once into d.
     */
    private val data: EanseSignupPreviewData
        @Suppress("DEPRECATION")
        get() = requireArguments().getSerializable(ARG_DATA) as EanseSignupPreviewData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_eanse_signup_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val d = data
        // Pairs with blank values are dropped; for example, an empty fax leaves out the 팩스 line.
        // Any join type other than NEW is shown as 변경. The manager, phone, birth date and file
        // paths are not shown here but are still sent.
        view.requireViewById<TextView>(R.id.preview_summary).text = listOf(
            "서비스 유형" to d.serviceType.label, "가입 유형" to if (d.joinType.name == "NEW") "신규" else "변경",
            "아이디" to d.mail, "연락처" to d.contact, "사업자 등록번호" to d.bizNumber, "상호" to d.companyName,
            "대표자" to d.ceoName, "전화" to d.phone, "이메일" to d.email, "팩스" to d.fax,
            "기존 대리점" to d.beforeAgent, "은행" to d.bankName, "계좌번호" to d.accountNumber, "예금주" to d.accountHolder,
        ).filter { it.second.isNotBlank() }.joinToString("\n") { "${it.first}: ${it.second}" }
        view.requireViewById<View>(R.id.preview_submit).setOnClickListener { submit(d) }
        view.requireViewById<View>(R.id.preview_cancel).setOnClickListener { finish(cancelRequestKey) }
        view.requireViewById<View>(R.id.preview_close).setOnClickListener { finish(dismissRequestKey) }
    }

    /**
     * The result is posted before the dialog is dismissed.
     */
    private fun finish(key: String) {
        parentFragmentManager.setFragmentResult(key, bundleOf())
        dismiss()
    }

    private fun submit(d: EanseSignupPreviewData) {
        val api = EntryPointAccessors.fromApplication(requireContext(), McareApiEntryPoint::class.java).mobileServiceApi()
        // Unlike the summary, every text field is sent, blank ones included.
        val text = mapOf(
            "serviceType" to d.serviceType.name, "joinType" to d.joinType.name, "E_m_id" to d.mail, "contact" to d.contact,
            "bizNumber" to d.bizNumber, "companyName" to d.companyName, "ceoName" to d.ceoName, "phone" to d.phone,
            "email" to d.email, "fax" to d.fax, "beforeAgent" to d.beforeAgent, "beforeAgentManager" to d.beforeAgentManager,
            "beforeAgentPhone" to d.beforeAgentPhone, "bankName" to d.bankName, "accountNumber" to d.accountNumber,
            "accountHolder" to d.accountHolder, "birthDate" to d.birthDate,
        ).map { (key, value) -> MultipartBody.Part.createFormData(key, value) }
        val files = mapOf(
            "companyFile" to d.companyFilePath, "ceoFile" to d.ceoFilePath,
            "signatureName" to d.signatureNamePath, "signature" to d.signaturePath,
        ).filterValues { it.isNotBlank() && File(it).exists() }.map { (key, path) ->
            MultipartBody.Part.createFormData(key, File(path).name, File(path).asRequestBody("image/*".toMediaType()))
        }
        // Tied to the view's lifecycle, so the request is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = try {
                api.addJoinData(text + files).data
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (answer?.result == "Y") {
                finish(successRequestKey)
            } else {
                // A null answer, from an exception or empty data, shows the network message; an
                // answer other than "Y" shows the server's own message when it has one.
                ToastUtil.show(requireContext(), answer?.message ?: "네트워크 상태를 확인해주세요.")
            }
        }
    }
}
