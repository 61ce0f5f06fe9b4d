package app.auth

import app.api2.MobileServiceApi
import sjw.core.monkeysphone.data.network.retrofit.ApiResponse

/**
 * Every call returns the data of the api response.
 */
class ApiRepository(private val api: MobileServiceApi) {
    
    suspend fun submitParams(params: Map<String, String>) = api.listPopupDaemyeongCategory(params).data

    suspend fun submitByKey(key: String) = api.getPopupDaemyeongDetail(key).data
}
