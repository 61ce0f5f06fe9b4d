package preview

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** /_app/appPreviewData/modeListAppPreviewData_new */
class AppPreviewResponse
