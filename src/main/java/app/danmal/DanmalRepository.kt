package app.danmal

import app.api2.MobileServiceApi
import phonespec.DanmalSpec

/** A phone's spec from the app's server by its spec index (ps_idx): colours, SKU and model code. */
class DanmalRepository(private val api: MobileServiceApi) {
    suspend fun loadProducts(psIdx: String): DanmalSpec = api.getPhoneSpecDetail(psIdx).data ?: DanmalSpec()
}
