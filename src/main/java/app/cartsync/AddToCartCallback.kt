package app.cartsync

import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dvc.DynamicViewCartActivityKT
import network.ApiCallback
import network.ApiResponse

/**
 * Answer to a quantity change made on the cart screen: a refused line shows its message, then the
 * cart is read again (callOOSCartApi marks a change made by moving the line to save for later).
 */
class AddToCartCallback(
    private val activity: DynamicViewCartActivityKT,
    private val callOOSCartApi: Boolean,
    private val kind: Int
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val reply = response?.body as AddtoCart_Post?
        reply?.orderItem?.firstOrNull { it.status == 400 && !it.message.isNullOrEmpty() }?.let {
            AppUtils.showToast(it.message, 0)
        }
        activity.loadCartWithOptions(false, callOOSCartApi)
    }

    override fun onError(body: ErrorBody?, requestCode: Int) {
        activity.hideProgressDialog()
        AppUtils.handleApiErrorDefault(activity, body, requestCode)
    }
}
