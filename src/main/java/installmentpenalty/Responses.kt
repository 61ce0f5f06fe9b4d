package installmentpenalty

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/PopupInstallmentPenalty/modeListInstallmentPenalty */
class InstallmentPenaltyListResponse

/** _app/PopupInstallmentPenalty/modeListCategory */
class InstallmentPenaltyCategoryResponse
