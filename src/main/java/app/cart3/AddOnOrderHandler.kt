/*
 * Runs the add-on order step of the cart. As a dialog listener it takes the user's yes or no; as
 * an API callback it handles the add-on order lookup that a yes starts. A yes enqueues
 * getAddOnOrder with a fresh handler for the same presenter, context and cart. That reply either
 * starts an add-on checkout validation for the first returned order or falls back to the
 * presenter's minimum-order check. Every reply or error first hides the cart's progress dialog.
 */
package app.cart3

import android.content.Context
import api.ApiManager
import app.dialogs.ActionHandler
import app.errors.AppUtils
import app.pref.DialogButton
import app.pref.DialogListener
import app.readonly.ListUtils
import network.ApiCallback
import dvc.cart.CartDialogHandler
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addonorder.AddOnOrder
import `in`.dmart.dataprovider.model.addonorder.ValidateAddOnBody
import `in`.dmart.dataprovider.model.cart.CartResponse
import network.ApiResponse
import network.ApiErrorCodes

class AddOnOrderHandler(
        private val context: Context,
        private val cartResponse: CartResponse,
        private val presenter: CartDialogHandler
) : ApiCallback, DialogListener {

    /**
     * Same as the primary constructor with the presenter first; onDialogResult uses it to build
     * the handler for the add-on order lookup.
     */
    constructor(presenter: CartDialogHandler, context: Context, cartResponse: CartResponse) :
            this(context, cartResponse, presenter)

    /**
     * A failed request given to this handler ends here: the progress dialog is hidden before the
     * shared default error handling runs.
     */
    override fun onError(errorBody: ErrorBody?, requestId: Int) {
        presenter.cart.hideProgressDialog()
        AppUtils.handleApiErrorDefault(context, errorBody, requestId, false)
    }

    override fun onResponse(response: ApiResponse?, requestId: Int) {
        presenter.cart.hideProgressDialog()
        // A null response or null data stops here after hiding the progress dialog, without
        // calling checkMinimumOrder.
        val data = response?.data as AddOnOrder? ?: return
        // The elvis binds before >=, so a null orderList counts as 0. For example, isAddOnEligible
        // true with a null or empty list falls through to checkMinimumOrder.
        if (data.isAddOnEligible && data.orderList?.size ?: 0 >= 1 ) {
            val item = data.orderList?.let { ListUtils.getItemAt(0, it) }
            // Only the first order is checked, and only an addOnType of exactly "edit" leads to
            // validation.
            if (item != null && item.addOnType == "edit") {
                val orderId = item.parentOrderId
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, eventName = "addOn_MrgSuc_prntID_$orderId")
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, eventName = "paymentType_${item.paymentType}")
                val x = item.parentOrderId
                val y = item.paymentType

                // The validation pairs this cart's orderId with the parentOrderId of the first
                // add-on entry. Its result goes to an ActionHandler built with the presenter, not
                // back to this class.
                val paymentBody = ValidateAddOnBody()
                paymentBody.orderId = cartResponse.orderId
                paymentBody.parentOrderId = item.parentOrderId
                presenter.cart.dismissLoadingDialog()
                val listener = ActionHandler(7, presenter, context, false)
                val rId = ApiErrorCodes.requestId
                ApiManager.enqueueCall(ApiManager.getApi(true).addOnCheckoutValidate(paymentBody), listener, rId)
            } else {
                presenter.checkMinimumOrder()
            }
        } else {
            presenter.checkMinimumOrder()
        }
    }

    override fun onDialogResult(button: DialogButton?) {
        // A null button takes the else branch, the same as a refusal.
        if (button == DialogButton.POSITIVE) {

            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, eventName = "User_Opt_For_Add_On_From_ViewCart")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, eventName = "addOn_Yes_clicked")
            presenter.cart.dismissLoadingDialog()

            val apiFutureResponse = ApiErrorCodes.requestId
            ApiManager.enqueueCall(ApiManager.getApi(true).getAddOnOrder(), AddOnOrderHandler(presenter, context, cartResponse), apiFutureResponse)

        } else {
            presenter.checkMinimumOrder()
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, eventName = "User_Refused_For_Add_On_From_ViewCart")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, eventName = "addOn_No_clicked")
        }
    }
}
