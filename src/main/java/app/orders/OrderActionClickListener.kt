/*
 * Handles a tap on an order action and picks the work by actionType. Value 0 fetches remote config
 * to build and show the order's QR code, and 1 opens the configured QR info page through a deep
 * link. Value 2 passes the order id to the activity's order action manager, and any other value
 * passes the whole order item. Each path casts the RescheduleActions to MyOrderListingV2Activity
 * and does nothing when it is null.
 */
package app.orders

import android.view.View
import address.session.DmUiHelper as UiConfigHelper
import app.deeplink.DeepLinkRouter
import app.dispatch2.LambdaHandler
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import orderlisting.RescheduleActions
import app.orders.ui.SwitchCallback
import app.pref.QrCodeGenerator
import app.remoteconfig.RemoteConfigFetcher
import app.text.StringUtils

class OrderActionClickListener(
    val activity: RescheduleActions?,
    val orderItem: OrderItemV3,
    val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (actionType) {
            0 -> {
                activity?.let {
                    // The cast throws ClassCastException if activity is any other
                    // RescheduleActions implementation.
                    it as MyOrderListingV2Activity


                    // Only WriterException is caught, and the click event below is logged whether
                    // or not it was thrown.
                    try {
                        it.dismissLoadingDialog()
                        val switchCallback = SwitchCallback(0, it, orderItem)
                        val handler = LambdaHandler(it, 1)
                        RemoteConfigFetcher.fetchConfig(
                            QrCodeGenerator(
                                it,
                                orderItem,
                                switchCallback,
                                handler
                            ), LambdaHandler(handler, 17)
                        )
                    } catch (e: com.google.zxing.WriterException) {
                        // QR code could not be generated; nothing is shown
                    }

                    // The event carries the order's delivery mode and order id as attributes.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        it, null, null, "Show_QR_Code_Click", StringUtils.attributesOf(
                            "deliveryType", orderItem.deliveryMode,
                            "uniqueId", orderItem.orderId
                        ), 102
                    )
                }
            }

            1 -> {

                activity?.let {
                    it as MyOrderListingV2Activity


                    // A missing or empty header or URL becomes an empty string; when
                    // resolveDeepLink returns null, no activity is started.
                    val title = UiConfigHelper.getOrderPage()?.qrCode?.pageHeader.takeUnless {
                        it == null || StringUtils.textLength(it) <= 0
                    } ?: ""
                    val url = UiConfigHelper.getOrderPage()?.qrCode?.actionURL.takeUnless {
                        it == null || StringUtils.textLength(it) <= 0
                    } ?: ""
                    DeepLinkRouter.resolveDeepLink(it, url, title)?.let { intent -> it.startActivity(intent) }

                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        it, null, null, "Show_QR_Info_Click", StringUtils.attributesOf(
                            "deliveryType", orderItem.deliveryMode,
                            "uniqueId", orderItem.orderId
                        ), 102
                    )
                }
            }

            2 -> {

                activity?.let {
                    it as MyOrderListingV2Activity
                    // onOrderActionStarted runs even when orderActionManager is null, and in that
                    // case nothing else happens.
                    it.onOrderActionStarted()
                    it.orderActionManager?.handleOrderId(orderItem.orderId)
                }
            }

            else -> {
                activity?.let {
                    it as MyOrderListingV2Activity
                    it.onOrderActionStarted()
                    // prepareItemAction runs before the item is handed to the manager.
                    it.prepareItemAction()
                    it.orderActionManager?.handleOrderItem(orderItem)
                }


            }
        }
    }

}
