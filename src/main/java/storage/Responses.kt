package storage

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/consultingStorage/modeReplaceListStorage */
class ReplaceStorageResponse

/** _app/consultingStorage/modeListStorage */
class StorageListResponse

/** _app/consultingStorage/modeDeleteConsultingData */
class DeleteStorageResponse

/** _app/consultingStorage/modeDeleteAllConsultingData */
class DeleteAllStorageResponse
