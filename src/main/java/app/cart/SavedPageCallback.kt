package app.cart

import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import com.google.gson.Gson
import network.ApiCallback
import network.ApiResponse

/**
 * Answer of one saved-list page request: the products go to [onSuccess] (ResponseHandler 0), a
 * failed request to [onFailure] as (true, error, code) (ReorderActionCallback 2).
 */
class SavedPageCallback(
    val kind: Int,
    private val onFailure: (Any?, Any?, Any?) -> Any,
    private val onSuccess: (Any?) -> Any,
) : ApiCallback {

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val body = response?.body
        val page = body as? ProductListV2Resp ?: Gson().let { it.fromJson(it.toJson(body), ProductListV2Resp::class.java) }
        if (page == null) onFailure(false, null, requestCode) else onSuccess(page)
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        onFailure(true, errorBody, errorCode)
    }
}
