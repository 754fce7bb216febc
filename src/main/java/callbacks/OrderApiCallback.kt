package callbacks

import android.content.Context
import app.cartevents.CartEventListener
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import network.ApiCallback
import network.ApiResponse

/**
 * Hands the replies of the order calls to the order screen's handler. An error is shown on the
 * context set before the call, then the handler gets its code to clear the loading state.
 */
class OrderApiCallback(private val listener: CartEventListener) : ApiCallback {
    @JvmField
    var context: Context? = null
    @JvmField
    var reload: Boolean = false

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        listener.handleResponse(response, requestCode)
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        AppUtils.handleApiError(context, errorBody, errorCode, false, true)
        listener.onErrorCode(errorCode)
    }
}
