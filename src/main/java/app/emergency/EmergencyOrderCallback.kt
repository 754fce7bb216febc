/*
 * Runs an emergency reorder as a chain of calls. fetchRecentOrders requests recent orders with id
 * 101, a response that holds an order id triggers a reorder call with id 102, and the 102 response
 * opens the screen behind dataModel.actionURL. Both API calls pass this object as the callback, so
 * onResponse and onError get the request id and branch on it. The context must be a BaseActivity,
 * because every callback casts it to manage dialogs and messages.
 */
package app.emergency

import address.session.DmUiHelper
import android.content.Context
import network.ApiCallback
import api.ApiManager
import network.ApiResponse
import app.base.BaseActivity
import app.deeplink.DeepLinkRouter
import com.google.gson.Gson
import app.pref.SharedPrefs
import com.bumptech.glide.SharedAppState
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.emergencytextwidget.EmergencyTextWidgetData
import `in`.dmart.dataprovider.model.orderhistory.CancelReorderOrderBody
import app.errors.AppUtils
import app.text.StringUtils

class EmergencyOrderCallback(
    val context: Context,
    val dataModel: DataModel
) : ApiCallback {

    /**
     * requestId -2 shows the dismissible snackbar. Otherwise the server's message is shown as a
     * toast, with the generic text below as the fallback.
     */
    override fun onError(error: ErrorBody?, requestId: Int) {

        (context as BaseActivity).hideProgressDialog()
        if (requestId == -2) {
            (context as BaseActivity).showDismissSnackbar()
        } else if (error?.message != null) {
            AppUtils.showToast(error.message, 0)
        } else {
            val errorTexts = DmUiHelper.getCommonErrorsValidations()
            var genericError = errorTexts?.somethingWentWrong
            // An isNotEmpty result of 0 counts as empty. The bundled string is used then, and when
            // SharedAppState.application is null the toast is empty.
            if (genericError == null || StringUtils.isNotEmpty(genericError) == 0) {
                val application = SharedAppState.application
                genericError = if (application == null) "" else application.getString(R.string.str_something_went_wrong_error)
            }
            AppUtils.showToast(genericError, 0)
        }
    }

    /**
     * Starts the chain; the result comes back to onResponse with request id 101.
     */
    fun fetchRecentOrders() {
        (context as BaseActivity).dismissLoadingDialog()
        ApiManager.fetchOrderDetails(
            this,
            101,
            "v1/secure/orders/recent?profile=emergency"
        )
    }

    override fun onResponse(response: ApiResponse, requestId: Int) {
        val activity = context as BaseActivity
        activity.hideProgressDialog()

        // Any request id other than 101 or 102 only hides the progress dialog.
        if (requestId == 101) {
            val parser = Gson()
            // Turning the body back into JSON and parsing it as EmergencyTextWidgetData converts
            // whatever object the body holds into the typed model.
            val data = parser.fromJson(
                parser.toJson(response.body),
                EmergencyTextWidgetData::class.java
            ) as EmergencyTextWidgetData

            // A missing or empty orderId ends the chain here, so no reorder is placed and no
            // navigation follows.
            if (data.orderStatus != null && !data.orderStatus?.orderId.isNullOrEmpty()) {
                activity.dismissLoadingDialog()

                // Reorder the most recent order for the stored pincode
                val body = CancelReorderOrderBody()
                body.fromOrderId = data.orderStatus?.orderId
                body.isreorder = true
                // The pincode is null when none has been stored.
                body.pincode = SharedPrefs.getString("pincode", "pincode", null)

                ApiManager.cancelReorderOrder(
                    body,
                    this,
                    102
                )
            }
        } else if (requestId == 102) {
            activity.hideProgressDialog()

            // The deep link comes from the widget's dataModel, not from the reorder response. A
            // link that does not resolve leaves the user on the current screen.
            val intent = DeepLinkRouter.resolveDeepLink(
                context,
                dataModel.actionURL,
                ""
            )

            if (intent != null) {
                context.startActivity(intent)
            }
        }
    }
}
