package customsetup

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/MobileCustomSetup/modeSaveDataSetup */
class SaveSetupResponse

/** _app/MobileCustomSetup/modeListDataSetup */
class SetupListResponse

/** _app/MobileCustomSetup/modeListDataSetupOnce */
class SetupOnceResponse
