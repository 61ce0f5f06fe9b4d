package obvavia.signup

import app.plan.JoinType
import model.ServiceType

/** What the E&Se signup view model asks its dialog to show. */
sealed interface RequestForm {
    /** The filled-in application, to preview before it is sent. */
    data class ShowPreview(
        val serviceType: ServiceType,
        val joinType: JoinType,
        val contact: String,
        val bizNumber: String,
        val companyName: String,
        val ceoName: String,
        val phone: String,
        val email: String,
        val fax: String,
        val beforeAgent: String,
        val beforeAgentManager: String,
        val beforeAgentPhone: String,
        val bankName: String,
        val accountNumber: String,
        val accountHolder: String,
        val birthDate: String,
        val companyFilePath: String,
        val ceoFilePath: String,
        val signatureNamePath: String,
        val signaturePath: String,
    ) : RequestForm

    data class ShowCompanyConsent(val consentText: String) : RequestForm

    data class ShowCeoConsent(val consentText: String) : RequestForm
}

/** The application cannot be previewed or sent: the message says why. */
data class RequestFormError(val message: String) : RequestForm
