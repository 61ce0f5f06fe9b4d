package data.danmal

import app.api2.MobileServiceApi
import dto.ApiItem

/** A device's carrier event detail (md_idx, tk_idx), from the app's mobile detail endpoint. */
class RenewalDanmalRepository(private val api: MobileServiceApi) {
    suspend fun getDanmalInfo(options: Map<String, String>): DanmalInfo =
        DanmalInfo(api.getMobileDetail(options).data?.items.orEmpty())
}

/** The items of a device detail answer. */
data class DanmalInfo(val items: List<ApiItem>)
