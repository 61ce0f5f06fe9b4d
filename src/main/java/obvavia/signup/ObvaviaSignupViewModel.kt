/*
 * Holds the signup form's state: the member's name and phone, read once from saved config into a
 * StateFlow; the four file paths the dialog sets; and a buffered channel of RequestForm events the
 * dialog collects. Consent requests fetch the terms list from the mobile service API and send
 * either the matching text or an error. requestPreview checks the attachments and the previous
 * agent, then sends either an error or the whole form with the paths.
 */
package obvavia.signup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.mcare.McareApiEntryPoint
import app.plan.JoinType
import app.util.ConfigUtils
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.ServiceType

/** The signed-in member shown on the signup form. */
data class ObvaviaSignupUiState(val userName: String = "", val userPhone: String = "", val applicantName: String = "")

/**
 * The E&Se signup: the member's name and phone, the consents to the two documents (texts from
 * the server), the chosen files and handwriting, and the preview of the whole application.
 */
class ObvaviaSignupViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The API is looked up through the application's Hilt entry point.
     */
    private val api = EntryPointAccessors.fromApplication(application, McareApiEntryPoint::class.java).mobileServiceApi()

    /**
     * applicantName starts as the member's own name, read from the same config key as userName.
     */
    private val mutableUiState = MutableStateFlow(
        ObvaviaSignupUiState(
            userName = ConfigUtils.getString(application, "mName"),
            userPhone = ConfigUtils.getString(application, "mTelephone"),
            applicantName = ConfigUtils.getString(application, "mName"),
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * With BUFFERED, send returns without waiting for a collector until the buffer is full, and
     * receiveAsFlow gives each event to a single collector, so one-shot events are not replayed.
     */
    private val sideEffectChannel = Channel<RequestForm>(Channel.BUFFERED)
    val sideEffect = sideEffectChannel.receiveAsFlow()

    /**
     * These stay blank until the dialog sets them. requestPreview treats a blank company or CEO
     * path as not attached, while the two signature paths are passed along even when blank.
     */
    private var companyFilePath = ""
    private var ceoFilePath = ""
    private var signatureNamePath = ""
    private var signaturePath = ""

    fun setCompanyFilePath(path: String) {
        companyFilePath = path
    }

    fun setCeoFilePath(path: String) {
        ceoFilePath = path
    }

    fun setSignatureNamePath(path: String) {
        signatureNamePath = path
    }

    fun setSignaturePath(path: String) {
        signaturePath = path
    }

    fun requestCompanyFileConsent() = consent("COMPANY_FILE") { RequestForm.ShowCompanyConsent(it) }

    fun requestCeoFileConsent() = consent("CEO_FILE") { RequestForm.ShowCeoConsent(it) }

    /**
     * type selects the terms entry by its type field, and the first match wins.
     */
    private fun consent(type: String, show: (String) -> RequestForm) {
        viewModelScope.launch {
            // A failed call, a missing entry and a blank text all end in the same error message.
            val text = try {
                api.listTermsData().data?.terms?.firstOrNull { it.type == type }?.content
            } catch (e: Exception) {
                null
            }
            sideEffectChannel.send(if (text.isNullOrBlank()) RequestFormError("약관을 불러오지 못했습니다.") else show(text))
        }
    }

    fun requestPreview(
        serviceType: ServiceType, joinType: JoinType, contact: String, bizNumber: String, companyName: String,
        ceoName: String, phone: String, email: String, fax: String, beforeAgent: String, beforeAgentManager: String,
        beforeAgentPhone: String, bankName: String, accountNumber: String, accountHolder: String, birthDate: String,
    ) {
        // Checks run in order and only the first failure is reported: with both files missing,
        // only the business registration message is sent.
        val error = when {
            companyFilePath.isBlank() -> "사업자등록증을 첨부해주세요."
            ceoFilePath.isBlank() -> "신분증을 첨부해주세요."
            // A previous agent is required only for a CHANGE join.
            joinType == JoinType.CHANGE && beforeAgent.isBlank() -> "기존 대리점 정보를 입력해주세요."
            else -> null
        }
        viewModelScope.launch {
            sideEffectChannel.send(
                if (error != null) RequestFormError(error)
                else RequestForm.ShowPreview(
                    serviceType, joinType, contact, bizNumber, companyName, ceoName, phone, email, fax, beforeAgent,
                    beforeAgentManager, beforeAgentPhone, bankName, accountNumber, accountHolder, birthDate,
                    companyFilePath, ceoFilePath, signatureNamePath, signaturePath,
                )
            )
        }
    }
}
