package insurance

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/insurance/modeListInsurance */
class InsuranceListResponse

/** _app/insurance/modeListCategory */
class InsuranceCategoryResponse
