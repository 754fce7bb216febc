package network

import `in`.dmart.dataprovider.model.ErrorBody

/**
 * Hands the body of an answer to [onSuccess], or calls [onFailure] when there is no body or the
 * request failed (kind 10: the address suggestions of the map screen). [flag] is carried as given.
 */
class ApiResultHandler(
    @JvmField val kind: Int,
    @JvmField val onSuccess: (Any?) -> Any?,
    @JvmField val onFailure: () -> Any?,
    @JvmField val flag: Boolean
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val body = response?.body
        if (body != null) onSuccess(body) else onFailure()
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        onFailure()
    }
}
