package api

import android.content.Context
import app.consulting.ApiResult
import app.consulting.BaseConnector
import app.util.LabelStrings
import result.ListResult

/**
 * The popups (상품 안내) a carrier's product area shows when a consultation opens: asked for the
 * carrier key and the area's code, handed on as a ListResult of their texts.
 */
class ProductApi {

    fun interface Callback {
        fun onResult(result: ListResult)
    }

    companion object {
        private const val PATH = "product_popup"

        fun request(context: Context, key: String, category: String, callback: Callback) {
            val request = object : BaseConnector(context, LabelStrings.getBasePrefix(context) + PATH) {
                override fun onResult(code: Int, result: ApiResult) {
                    callback.onResult(ListResult(result.result == "Y", result.items.map { it.toString() }, result.message))
                }
            }
            request.putParam("tk_idx", key)
            request.putParam("category", category)
            request.setRefreshing(true, false)
        }
    }
}
