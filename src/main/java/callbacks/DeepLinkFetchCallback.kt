package callbacks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.applinks.fetch.DeepLinkData
import network.ApiCallback
import network.ApiResponse

/**
 * The answer to a deep-link fetch (v1/dlinks/): hands (deep code, the link's path, play store
 * link, expired) to cb. A link past its expiryDate (epoch ms) is reported as expired; a failed
 * fetch or an empty link hands on a null path, so the start goes on to home.
 */
class DeepLinkFetchCallback(
    val cb: (String?, String?, String?, Boolean) -> Unit,
    val context: Context,
    val deepCode: String?,
    val uriStr: String,
    val isFromBranch: Boolean
) : ApiCallback {
    override fun onResponse(apiResponse: ApiResponse?, code: Int) {
        val data = apiResponse?.body as DeepLinkData?
        val link = data?.originalUrl
        if (link == null || link.isBlank()) {
            cb(deepCode, null, null, false)
            return
        }
        val expiry = SharedHelpers.toLongOrDefault(data.expiryDate, 0L)
        if (expiry in 1 until System.currentTimeMillis()) {
            cb(deepCode, null, null, true)
            return
        }
        val bundle = Bundle()
        bundle.putString("uniqueId", deepCode)
        SharedHelpers.logEventWithMask(context, null, null, if (isFromBranch) "DLinksFetchedFromReferrer" else "DLinksFetched", bundle)
        cb(deepCode, Uri.parse(link).path ?: link, null, false)
    }

    override fun onError(errorBody: ErrorBody?, code: Int) {
        cb(deepCode, null, null, false)
    }
}
