package connectivity

import android.content.Context
import app.base.BaseActivity
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import network.ApiCallback
import network.ApiResponse

/**
 * Reply of the cancel-reorder request (kind 7, sent when the user leaves a reorder from a deep link
 * or the last-order screen): the loading dialog closes; a failure is shown to the user.
 */
class ConnectivityMonitor(
    private val context: Context?,
    private val kind: Int,
    private val flag: Boolean,
) : ApiCallback {

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        (context as? BaseActivity)?.dismissLoadingDialog()
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        (context as? BaseActivity)?.dismissLoadingDialog()
        AppUtils.handleApiError(context, errorBody, errorCode, false, true)
    }
}
