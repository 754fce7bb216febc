package responses

import `in`.dmart.dataprovider.model.ErrorBody
import network.ApiCallback
import network.ApiResponse

/**
 * Hands the answer of a request on to [action] (kind 10: the removal of cart items of the dynamic
 * widget holder, whose action updates the cart afterwards).
 */
class ResponseListener(@JvmField val action: ApiCallback, @JvmField val kind: Int) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        action.onResponse(response, requestCode)
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        action.onError(errorBody, errorCode)
    }
}
