package app.mcare

import android.content.Context
import app.api2.MobileServiceApi
import app.assurant.AssurantRepository
import app.contract.params.JoinMcareParams
import mcare.response.McareCertificateResponse
import mcare.response.UploadFileElitaResponse
import app.merchant.upload.MerchantRegistrationApi
import app.util.ConfigUtils
import mcare.response.BearerKeyResponse
import mcare.response.BizNoResponse
import mcare.response.ConsultingGuideResponse

/**
 * The app server's M-Care+ calls (through MerchantRegistrationApi): the partner token and ids,
 * the member's code at the partner, guides, the join form and its photos; the customer check and
 * join status at the partner.
 */
class McareRepository(api: MobileServiceApi, private val appContext: Context) {
    private val merchantApi = MerchantRegistrationApi(api)
    private val partner = AssurantRepository(api)

    /** Sends the join form; the answer names the partner's join page. */
    suspend fun joinMcare(params: JoinMcareParams): McareCertificateResponse =
        merchantApi.submitApplication(params) ?: McareCertificateResponse()

    /** The four photos of a join: contract (proof of purchase), device front and back, IMEI box. */
    suspend fun upload(certificateNumber: String, contract: String?, front: String?, back: String?, imel: String?): UploadFileElitaResponse =
        merchantApi.uploadDocuments(certificateNumber, imel, front, back, contract)!!

    suspend fun validate(firstName: String, lastName: String, birthDate: String, productCode: String) =
        partner.validate(firstName, lastName, birthDate, productCode)

    suspend fun checkJoin(certificateNumber: String) = partner.checkJoin(certificateNumber)

    suspend fun getToken(): BearerKeyResponse = merchantApi.fetchToken() ?: BearerKeyResponse()

    suspend fun getPartnerCode(): String = merchantApi.fetchCategories()?.partnerCode.orEmpty()

    suspend fun fetchCompanyId(): String = merchantApi.fetchCategories()?.companyId.orEmpty()

    suspend fun fetchMemberCode(): BizNoResponse =
        merchantApi.fetchAgreement(ConfigUtils.getMemberIdx(appContext)) ?: BizNoResponse()

    suspend fun getGuide(code: String): ConsultingGuideResponse =
        merchantApi.fetchDocumentStatus(code) ?: ConsultingGuideResponse()
}
