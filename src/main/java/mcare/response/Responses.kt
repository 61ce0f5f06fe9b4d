package mcare.response

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/Mcare/modeGetBrarerKey: the bearer token of the partner (insurer) pages and API. */
class BearerKeyResponse(val token: String = "")

/** _app/Mcare/modeGetAssurantBaseUrl: where the partner (insurer) API is, and the app's ids there. */
class AssurantBaseUrlResponse(val url: String = "", val companyId: String = "", val partnerCode: String = "")

/** _app/Mcare/modeGetBizno: the business number registered for the member, if any, and the
 *  member's code at the partner (insurer). */
class BizNoResponse(val bizNo: String = "", val code: String = "")

/** _app/Mcare/createEnvelopeAndRecipientView */
class ErrorDialog

/** _app/McareIns/modeGetMcarePolicyList: the index of the M-Care+ policy in force. */
class McarePolicyListResponse(val psIdx: String = "")

/** _app/McareIns/modeGetMcareCalculation */
class Carrier

/** _app/McareGuide/modeListConsultingGuide: a guide's title and its content (HTML or an image URL). */
class ConsultingGuideResponse(val title: String = "", val content: String = "")

/** _app/BankCode/modeBankDataList */
class BankDataListResponse

/** _app/McareEnrollment/checkCardSessionKey */
class CardSessionKeyResponse

/** _app/McareJoin/CreateMcareCertificates: status "Y" with the join page's path, else a message. */
class McareCertificateResponse(val status: String = "", val url: String = "", val message: String = "")
