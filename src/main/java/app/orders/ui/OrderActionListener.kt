/*
 * Handles clicks on an order-details screen for one order and picks the action by the mode fixed
 * at construction. Several modes first log an analytics event through
 * SharedHelpers.logEventWithMask. They then either start another activity with the order ID and
 * the activity's orderKey as extras, or hand the order to the activity's presenter3. Presenter
 * work is skipped when that presenter is null. Where logging sits in its own try, a failure is
 * recorded to Crashlytics and the rest of the mode still runs.
 */
package app.orders.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.ApiManager
import app.bundle.Bundles
import app.dialog.SaveForLaterDialogHolder
import app.errors.AppUtils
import app.externalmessage.ExternalMessageCache
import app.handlers.TaggedHandler
import app.text.StringUtils
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.forwardOrder.ForwardOrderActivity
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity

class OrderActionListener(
    val order: OrderItemV3,
    val activity: MyOrderDetailsV2Activity,
    val mode: Int
) : View.OnClickListener {

    /**
     * Takes the same values with the activity first and only reorders the arguments into the
     * primary constructor.
     */
    constructor(activity: MyOrderDetailsV2Activity, order: OrderItemV3, mode: Int) : this(order, activity, mode)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // A failure in the SharedHelpers.logEventWithMask call is recorded to Crashlytics and does not stop the
                // remove-items screen from opening.
                try {
                    val params = Bundle()
                    params.putString("screenClass", "OrderDetailClass")
                    // getString sits inside the try, so a failed resource lookup is recorded like
                    // a logging failure and the screen still opens.
                    params.putString("pageTitle", activity.getString(2131952895))
                    SharedHelpers.logEventWithMask(activity, null, null, "OrderDetails_Remove_items", params, 102)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val intent = Intent(activity, RemoveItemsV2Activity::class.java)
                intent.putExtra("order_id", order.orderId)
                intent.putExtra("isArchivalOrder", activity.orderKey)
                activity.resultLauncher.launch(intent)
            }
            1 -> {
                // Nothing happens, not even logging, when presenter3 is null.
                val presenter = activity.presenter3
                if (presenter != null) {
                    val maxThreshold = order.addonOrderMaxThreshold
                    val context = presenter.context as Context
                    val fromOrderList = presenter.isFromOrderList
                    // Two events are logged per click, and both names depend on
                    // presenter.isFromOrderList; for example, true gives
                    // User_Clicked_For_BusinessInfo_From_OrderList and addOnAlert_OrderList.
                    SharedHelpers.logEventWithMask(
                        context, null, null,
                        if (fromOrderList) "User_Clicked_For_BusinessInfo_From_OrderList"
                        else "User_Clicked_For_BusinessInfo_From_OrderDetail",
                        null, 118
                    )
                    SharedHelpers.logEventWithMask(
                        presenter.context as Context, null, null,
                        if (fromOrderList) "addOnAlert_OrderList" else "addOnAlert_OrderDetail",
                        null, 118
                    )
                    // Title, message and button text each pair a string resource ID with the
                    // matching text from ExternalMessageCache's addOnCommonMsg, and any link in
                    // that chain may be null.
                    val title = AppUtils.getStringOrDefault(
                        2131951655,
                        ExternalMessageCache.getDmMessage()?.addOnCommonMsg?.addOnOrderDidYouForgetHeader
                    )
                    // The threshold is substituted for the #addonOrderMaxThreshold token, and a
                    // null threshold substitutes an empty string; with threshold 3, a message
                    // containing the token shows 3 in its place.
                    val message = StringUtils.replace(
                        AppUtils.getStringOrDefault(
                            2131951650,
                            ExternalMessageCache.getDmMessage()?.addOnCommonMsg?.addOnOrderBusinessRuleMessageV2
                        ),
                        "#addonOrderMaxThreshold",
                        maxThreshold ?: ""
                    )
                    val buttonText = AppUtils.getStringOrDefault(
                        2131951649,
                        ExternalMessageCache.getDmMessage()?.addOnCommonMsg?.addOnOrderDialogOkayButton
                    )
                    (presenter.dialogHolder as SaveForLaterDialogHolder).showDialog(
                        presenter.context as Context, title, message, buttonText, null, false,
                        TaggedHandler(0, presenter, activity)
                    )
                }
            }
            // Modes 2 and 3 only pass the order, or its ID, to the presenter and do nothing when
            // presenter3 is null.
            2 -> {
                val presenter = activity.presenter3
                presenter?.reorder(order.orderId)
            }
            3 -> {
                val presenter = activity.presenter3
                presenter?.repayOrder(order)
            }
            4 -> {
                // Any exception while starting ForwardOrderActivity is recorded to Crashlytics,
                // and the click then does nothing.
                try {
                    SharedHelpers.logEventWithMask(activity, null, null, "Forward_Order_Click", null, 118)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // This is separate from the logging try, so a logging failure still lets
                // ForwardOrderActivity start.
                try {
                    val intent = Intent(activity, ForwardOrderActivity::class.java)
                    intent.putExtra("order_id", order.orderId)
                    intent.putExtra("isArchivalOrder", activity.orderKey)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            5 -> {
                // String comparison: a null flag, or any value other than the exact text true,
                // counts as not allowed.
                if (order.isOrderCancelAllowed == "true") {
                    val presenter = activity.presenter3
                    if (presenter != null) {
                        val cancelCallback = ShipmentCancelCallback(activity, 3)
                        val childOrderId = order.childOrderId
                        // A non-empty childOrderId passes true to cancelOrder, and a null or empty
                        // one passes false; for example, childOrderId "" takes the false branch.
                        if (childOrderId != null && childOrderId.length > 0) {
                            presenter.cancelOrder(order, true, cancelCallback)
                        } else {
                            presenter.cancelOrder(order, false, cancelCallback)
                        }
                    }
                } else if (order.isDelayedOrderCancelAllowed != "true") {
                    // Reached only when neither cancel flag is "true"; when only the delayed flag
                    // is "true", this mode does nothing, and mode 6 covers that case.
                    SharedHelpers.logEventWithMask(activity, null, null, "CancelOrder_Help", Bundles.of("comingFrom", "orderDetails"), 102)
                    val presenter = activity.presenter3
                    presenter?.openHelp(activity, order)
                }
            }
            6 -> {
                if (order.isDelayedOrderCancelAllowed == "true") {
                    val params = Bundle()
                    params.putString("uniqueId", activity.cachedStatus)
                    SharedHelpers.logEventWithMask(activity, null, null, "Delayed_Order_Cancel_Click", params, 102)
                    // The loading dialog is dismissed before the shipment-list call is queued;
                    // activity.cachedStatus is both the logged uniqueId and the request argument.
                    activity.dismissLoadingDialog()
                    val uniqueId = activity.cachedStatus
                    val handler = ShipmentCancelCallback(activity, 0)
                    val call = ApiManager.getApi(true).getShipmentList(uniqueId)
                    ApiManager.enqueueCall(call, handler, 0)
                }
            }
            else -> {
                // Every mode outside 0 through 6, including negative values, logs
                // Downloadinvoice_Click and passes the invoice URL to the presenter.
                try {
                    val params = Bundle()
                    params.putString("screenClass", "OrderDetailClass")
                    SharedHelpers.logEventWithMask(activity, null, null, "Downloadinvoice_Click", params, 102)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                var invoiceUrl = order.digitalInvoiceUrl
                // A null invoice URL becomes an empty string before submitFeedback, which is
                // skipped entirely when presenter3 is null.
                if (invoiceUrl == null) invoiceUrl = ""
                val presenter = activity.presenter3
                presenter?.submitFeedback(activity, order.orderId, invoiceUrl)
            }
        }
    }
}
