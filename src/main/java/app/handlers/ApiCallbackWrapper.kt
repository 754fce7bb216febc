package app.handlers

import `in`.dmart.dataprovider.model.ErrorBody
import network.ApiCallback
import network.ApiResponse
import app.cartevents.CartEventListener

/**
 * Answer of an order request (kind 18: cancel order, 19: the slots of a shipment): a reply goes to
 * [action] (with the kind as its request code), a failure to the order screen's [fallback]
 * callback, which shows it and clears the loading state.
 */
class ApiCallbackWrapper(
    @JvmField val kind: Int,
    @JvmField val action: CartEventListener,
    @JvmField val fallback: ApiCallback
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        action.handleResponse(response, kind)
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        fallback.onError(errorBody, errorCode)
    }
}
