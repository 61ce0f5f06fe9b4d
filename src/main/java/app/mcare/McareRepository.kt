package app.mcare

import android.content.Context
import app.api2.MobileServiceApi
import app.merchant.upload.MerchantRegistrationApi
import app.util.ConfigUtils
import mcare.response.BearerKeyResponse
import mcare.response.BizNoResponse
import mcare.response.ConsultingGuideResponse

/**
 * The app server's M-Care+ calls (through MerchantRegistrationApi): the partner token and ids,
 * the member's code at the partner, guides.
 */
class McareRepository(api: MobileServiceApi, private val appContext: Context) {
    private val merchantApi = MerchantRegistrationApi(api)

    suspend fun getToken(): BearerKeyResponse = merchantApi.fetchToken() ?: BearerKeyResponse()

    suspend fun getPartnerCode(): String = merchantApi.fetchCategories()?.partnerCode.orEmpty()

    suspend fun fetchCompanyId(): String = merchantApi.fetchCategories()?.companyId.orEmpty()

    suspend fun fetchMemberCode(): BizNoResponse =
        merchantApi.fetchAgreement(ConfigUtils.getMemberIdx(appContext)) ?: BizNoResponse()

    suspend fun getGuide(code: String): ConsultingGuideResponse =
        merchantApi.fetchDocumentStatus(code) ?: ConsultingGuideResponse()
}
