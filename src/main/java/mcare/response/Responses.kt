package mcare.response

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/Mcare/modeGetBrarerKey */
class BearerKeyResponse

/** _app/Mcare/modeGetAssurantBaseUrl */
class AssurantBaseUrlResponse

/** _app/Mcare/modeGetBizno: the business number registered for the member, if any. */
class BizNoResponse(val bizNo: String = "")

/** _app/Mcare/createEnvelopeAndRecipientView */
class ErrorDialog

/** _app/McareIns/modeGetMcarePolicyList: the index of the M-Care+ policy in force. */
class McarePolicyListResponse(val psIdx: String = "")

/** _app/McareIns/modeGetMcareCalculation */
class Carrier

/** _app/McareGuide/modeListConsultingGuide */
class ConsultingGuideResponse

/** _app/BankCode/modeBankDataList */
class BankDataListResponse

/** _app/McareEnrollment/checkCardSessionKey */
class CardSessionKeyResponse

/** _app/McareJoin/CreateMcareCertificates */
class McareCertificateResponse
