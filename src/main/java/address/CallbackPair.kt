package address

import `in`.dmart.dataprovider.model.ErrorBody
import network.ApiCallback
import network.ApiResponse

/** An answer with a body goes to [onSuccess]; no body or a failed request goes to [onFailure]. */
class CallbackPair(
    private val kind: Int,
    private val onFailure: (Any?) -> Unit,
    private val onSuccess: (Any?) -> Unit
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val body = response?.body
        if (body != null) onSuccess(body) else onFailure(null)
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        onFailure(Exception(errorBody?.message ?: "Request failed ($errorCode)"))
    }
}
