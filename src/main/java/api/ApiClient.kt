package api

import android.content.Context

/** The mobile screen's name for the product popup request (ProductApi does the work). */
object ApiClient {
    fun fetch(context: Context, key: String, code: String, callback: ProductApi.Callback) {
        ProductApi.request(context, key, code, callback)
    }
}
