package media

import android.content.Context
import app.errors.AppUtils
import dvc.cart.BulkSaveCallback
import `in`.dmart.dataprovider.model.ErrorBody
import network.ApiCallback
import network.ApiResponse

/**
 * Kind 8: the reply to taking the cart's bulk lines out of the cart once they were saved for later
 * (DynamicWidgetHolder kind 10). The cart screen of [host] hides its progress and loads the cart
 * again; a failure is reported in [context].
 */
class CallbackHolder(
    private val kind: Int,
    private val host: BulkSaveCallback?,
    private val context: Context?,
    private val isTypeDialog: Boolean
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        host?.activity?.hideProgress()
        host?.activity?.reloadCart()
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        host?.activity?.hideProgress()
        AppUtils.handleApiError(context, errorBody, errorCode, isTypeDialog, 24)
    }
}
