package customer

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/customer/modeWriteInquiry */
class WriteInquiryResponse

/** _app/FaQuestion/modeListFaQuestion */
class FaQuestionListResponse
