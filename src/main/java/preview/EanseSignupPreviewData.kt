package preview

import app.plan.JoinType
import java.io.Serializable
import model.ServiceType

/** An E&Se application as previewed and sent: the form, the member's mail and the attached files. */
data class EanseSignupPreviewData(
    val serviceType: ServiceType,
    val joinType: JoinType,
    val mail: String,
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
) : Serializable
