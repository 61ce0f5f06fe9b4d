package data.banner

import android.content.Context
import app.api2.MobileServiceApi
import banner.BannerImageResponse
import banner.BannerResponse

/**
 * The card purchase banner of a carrier, from the app's server, and the day a card was last bought
 * for a carrier (kept on the device): once a card is bought the banner is not offered that day.
 */
class BannerRepository(private val api: MobileServiceApi, context: Context) {
    private val prefs = context.getSharedPreferences("card_purchase", Context.MODE_PRIVATE)

    suspend fun fetchBanner(tkIdx: String): BannerImageResponse =
        api.getBannerImage(tkIdx).data ?: BannerImageResponse()

    /** Counts one more showing of the banner. */
    suspend fun updateBanner(tkIdx: String, bannerIdx: String) {
        api.addBannerCount(tkIdx, bannerIdx)
    }

    suspend fun checkStatus(tkIdx: String): BannerResponse =
        api.getBannerByIdx(tkIdx).data ?: BannerResponse()

    /** Whether the banner may be offered for the carrier: no card bought for it today. */
    fun isAvailable(mobile: Boolean, tkIdx: String): Boolean {
        val today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Seoul")).toString()
        return prefs.getString(key(mobile, tkIdx), null) != today
    }

    fun save(mobile: Boolean, tkIdx: String, date: String) {
        prefs.edit().putString(key(mobile, tkIdx), date).apply()
    }

    private fun key(mobile: Boolean, tkIdx: String) = (if (mobile) "mobile_" else "cable_") + tkIdx
}
