/*
 * Handles the order-listing request's results by updating MyOrderListingV2Activity's views and
 * state directly. A successful page stops the shimmer. On the first page with zero records it
 * shows the empty state. Otherwise it appends the orders, refreshes the adapter and, on page 1,
 * may enqueue a savings request answered by the handler's savings listener. Failures are split by
 * request code into snackbars, a dialog or a toast.
 */
package app.orders.ui

import android.view.View
import analytics.ScreenTracker
import api.ApiManager
import network.ApiCallback
import network.ApiErrorCodes as RequestCodes
import app.errors.AppUtils as DialogUtils
import app.handlers.ActionCallback
import address.session.DmUiHelper
import network.ApiResponse
import callbacks.OrderApiCallback as SavingsListener
import app.orders.ui.ActionRunner as OrderResponseTask
import app.text.StringUtils
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.orders.OrderV3Response
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity

/**
 * Response callback for the My Orders listing page.
 */
class OrderListingCallback(val activity: MyOrderListingV2Activity) : ApiCallback, ActionCallback {

    override fun onResponse(p: ApiResponse?, i: Int) {
        activity.binding?.progressIcon?.stopShimmer()
        activity.binding?.progressIcon?.visibility = View.GONE
        // A null p or null data gives a null response, which skips both branches below, so only
        // the shimmer and loading flag are reset.
        val orderV3Response: OrderV3Response? = p?.data as OrderV3Response?
        activity.removeEmptyPlaceholder()
        // This is cleared before the early return, so the empty path and the filled path both
        // reset it.
        activity.isLoadingMore = false
        // The empty state needs totalRecords to be exactly 0 on page 1. A null totalRecords falls
        // through to the list path.
        if (activity.currentPage == 1 && orderV3Response != null && orderV3Response.totalRecords != null && orderV3Response.totalRecords == 0) {
            activity.binding?.let { AppUtils.showView(it.shadowContainer) }
            activity.binding?.let { AppUtils.hideView(it.progressBar) }
            activity.binding?.let { AppUtils.hideView(it.cardView) }
            activity.binding?.let {
                it.emptyStateButton.setOnClickListener(
                    OrderListingClickListener(activity, 3)
                )
            }
            // Returning here skips the list update and the savings request.
            return
        }
        if (orderV3Response != null) {
            activity.binding?.let { AppUtils.hideView(it.shadowContainer) }
            activity.binding?.let { AppUtils.showView(it.cardView) }
            // ActionRunner with action 0 runs on the response before the list is appended. Its
            // exceptions are swallowed, so the list still updates.
            val task = OrderResponseTask(0, activity, orderV3Response)
            try {
                task.invoke()
            } catch (e: Exception) {
            }
            // orderCount takes the server's total, or 0 when null, not the number of rows
            // appended.
            activity.orderCount = orderV3Response.totalRecords ?: 0
            // Pages accumulate: page 2's orders are added after page 1's. A response with a null
            // orderList throws here.
            activity.orderList?.addAll(orderV3Response.orderList!!)
            activity.orderListAdapter?.notifyDataSetChanged()
            if (activity.currentPage == 1) {
                // The flag comes from DmUiHelper's order-page config. When null or empty, it falls
                // back to a string resource, or to "" without an application context.
                var savingsFlag = DmUiHelper.getOrderPage()?.hideSavingMeter
                if (savingsFlag == null || StringUtils.contentLength(savingsFlag) == 0) {
                    val context = com.bumptech.glide.SharedAppState.application
                    savingsFlag = if (context == null) "" else context.getString(2131952860)
                }
                // Any value but exactly "true" fetches savings; for example "false", "TRUE" or ""
                // all enqueue the call.
                if (savingsFlag != "true") {
                    val handler = activity.orderActionHandler
                    if (handler != null) {
                        val listener = handler.savingsListener as SavingsListener
                        val requestCode = (RequestCodes.savingsRequestCode.value as Number).toInt()
                        ApiManager.enqueueCall(ApiManager.getApi(true).getSavingDetails(), listener, requestCode)
                    }
                }
            }
        }
    }

    /**
     * The request code i picks the failure handling. -2 shows a snackbar and -3 a message. Other
     * codes only reset the loading views and set isLoaded.
     */
    override fun onError(error: ErrorBody?, i: Int) {
        activity.binding?.progressIcon?.stopShimmer()
        activity.binding?.progressIcon?.visibility = View.GONE
        activity.removeEmptyPlaceholder()
        activity.isLoaded = true
        when (i) {
            -2 -> {
                // A first-page failure offers retry. A later page logs a pagination event and
                // shows a dismissible snackbar, keeping the rows already loaded.
                if (activity.currentPage == 1)
                    activity.showRetrySnackbar()
                else {
                    ScreenTracker.trackScreenEvent(activity.getScreenName(), "Snackbar_Pagination_Shown")
                    activity.showDismissSnackbar()
                }
            }
            -3 -> {
                // A non-empty server message goes to a dialog. Otherwise a configured or resource
                // fallback text is shown as a short toast.
                if (!error?.message.isNullOrEmpty())
                    DialogUtils.showDialog(activity, error?.message, null, null, null)
                else {
                    var msg = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                    if (msg == null || StringUtils.contentLength(msg) == 0) {
                        val context = com.bumptech.glide.SharedAppState.application
                        msg = if (context == null) "" else context.getString(2131953425)
                    }
                    AppUtils.showToast(msg, 0)
                }
            }
        }
    }

    override fun onAction() {
        activity.refreshSelectedOrder()

    }
}
