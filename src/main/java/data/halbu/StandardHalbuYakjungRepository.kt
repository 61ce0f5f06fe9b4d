package data.halbu

import app.api2.MobileServiceApi

/**
 * The standard installment benefit (표준 할부 약정) the member's store set for a carrier, from the
 * app's server.
 */
class StandardHalbuYakjungRepository(private val api: MobileServiceApi) {
    suspend fun checkStatus(memberIdx: String, tkIdx: String): HalbuStatus =
        HalbuStatus(api.checkStandardHalbuYakjung(memberIdx, tkIdx).data ?: HalbuStatusResponse())
}

/** _app/StandardHalbuYakjung/modeCheckStatus: plan and device of the benefit, with prices. */
class HalbuStatusResponse(
    val planName: String? = null,
    val planPrice: String? = null,
    val deviceName: String? = null,
    val devicePrice: String? = null,
    val description: String? = null
)

/** A benefit lookup's answer. */
class HalbuStatus(val data: HalbuStatusResponse)
