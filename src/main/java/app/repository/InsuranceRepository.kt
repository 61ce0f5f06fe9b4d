/*
 * Each request goes through call. When a response carries no data, the two single-object methods
 * return a new empty response and the two list methods return an empty list.
 */
package app.repository

import app.api2.MobileServiceApi
import mcare.McareItem
import mcare.response.BizNoResponse
import mcare.response.McarePolicyListResponse
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import java.io.IOException

/**
 * M-Care+ products and the member's store for the plan picker, from the app's server. A failed
 * connection comes out as NetworkBadConnectionException.
 */
class InsuranceRepository(private val api: MobileServiceApi) {

    suspend fun getPsIdx(): McarePolicyListResponse =
        call { api.getMcarePolicyList().data } ?: McarePolicyListResponse()

    suspend fun getStoreInfo(memberIdx: String): BizNoResponse =
        call { api.getBizno(memberIdx).data } ?: BizNoResponse()

    /**
     * The chain with ?. and orEmpty covers both a missing data body and a missing item list.
     */
    suspend fun getAllInsurances(): List<McareItem> =
        call { api.getMcareList().data }?.items.orEmpty()

    suspend fun getInsurancesByBizNo(psIdx: String): List<McareItem> =
        call { api.getMcareListByIdx(psIdx).data }?.items.orEmpty()

    /**
     * Only an IOException is wrapped, and it is kept as the cause. Any other exception,
     * cancellation included, passes through unchanged.
     */
    private suspend fun <T> call(block: suspend () -> T): T =
        try {
            block()
        } catch (e: IOException) {
            throw NetworkBadConnectionException("네트워크 상태를 확인해주세요.", e)
        }
}
