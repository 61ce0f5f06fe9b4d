package phonespec

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/phoneSpec/modeDetailData */
class PhoneSpecDetailResponse

/** _app/mobile/modeGetModelBySpecIdx */
class ModelBySpecResponse
