package app.widget.list

import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import network.ApiCallback
import network.ApiResponse

/**
 * The answer to one page of the subscribed list (ProductListFetcher): the products and the total
 * go to [onProductList], then the total to [nextPageCall], which asks for the next page while
 * more remain; a failure goes to [onError] with its body and code.
 */
class DynamicListWidget(
    private val onProductList: (Any?, Any?) -> Unit,
    private val nextPageCall: (Any?) -> Any?,
    private val onError: (Any?, Any?) -> Unit
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val body = response?.body as? ProductListV2Resp
        if (body == null) {
            onError(null, response?.httpResponse?.code ?: 0)
            return
        }
        val total = body.totalRecords.takeIf { it >= 0 }
        onProductList(body.products ?: emptyList<Any>(), total)
        nextPageCall(total)
    }

    override fun onError(errorBody: ErrorBody?, requestCode: Int) {
        onError.invoke(errorBody, requestCode)
    }
}
