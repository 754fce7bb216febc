/*
 * Routes one API result to two lambdas, and type decides how the body is read: 0 means pincode
 * details, and any other value means a deep-link response. onSuccess gets the response or a parsed
 * Uri. Errors and unusable bodies call onFailure with no arguments.
 */
package address.listing.viewmodel

import android.net.Uri
import network.ApiCallback
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.applinks.create.DeepLinkResponse
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import network.ApiResponse

class PincodeCallbacks(val type: Int, val onFailure: () -> Unit, val onSuccess: (Any?) -> Unit) :
    ApiCallback {
    override fun onResponse(body: ApiResponse?, responseCode: Int) {

        when (type) {
            0 -> {
                // Only the exact string "true" succeeds; a null body, a missing field or "false"
                // all go to onFailure.
                val response = body?.body as PinCodeDetailsResponse?
                when (response?.isPincodeServiceable) {
                    "true" -> onSuccess.invoke(response)
                    else -> onFailure.invoke()
                }
            }

            else -> {
            val res = body?.body as DeepLinkResponse?
            val shortUrl = res?.shortUrl
            // A null or empty short URL fails here instead of being parsed into an empty Uri.
            if (shortUrl.isNullOrEmpty()) {
                onFailure.invoke()
                return
            }
            onSuccess.invoke(Uri.parse(shortUrl))
        }
        }

    }

    /**
     * Both branches ignore errorMessage and responseCode.
     */
    override fun onError(errorMessage: ErrorBody?, responseCode: Int) {
        when (type) {
            0 -> {
                onFailure.invoke()
            }

            else -> {
                onFailure.invoke()
            }
        }

    }

}
