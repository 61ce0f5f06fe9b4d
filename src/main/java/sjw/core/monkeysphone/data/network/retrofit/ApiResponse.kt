package sjw.core.monkeysphone.data.network.retrofit

/** Envelope of MobileServiceApi's suspend answers: the body its callers read is under "data". */
class ApiResponse<T>(val data: T? = null)
