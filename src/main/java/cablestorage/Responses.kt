package cablestorage

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/consultingStorage_cable/modeListStorage */
class CableStorageListResponse

/** _app/consultingStorage_cable/modeReplaceListStorage */
class ReplaceCableStorageResponse

/** _app/consultingStorage_cable/modeDeleteConsultingData */
class DeleteCableStorageResponse

/** _app/consultingStorage_cable/modeDeleteAllConsultingData */
class DeleteAllCableStorageResponse
