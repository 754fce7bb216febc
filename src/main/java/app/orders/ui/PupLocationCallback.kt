/*
 * Handles the pickup-point store list for an order: it finds the store matching the order's pickup
 * identifier, parses that store's coordinates, and shows the location card with a directions
 * click. Every failing step hides the card instead: null data, no matching store, missing or
 * unparsable coordinates, or an API error. As an order-update listener it reloads the order and
 * sets RESULT_OK.
 */
package app.orders.ui

import android.app.Activity.RESULT_OK
import android.support.v4.media.session.AppViewHelpers
import network.ApiResponse
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.PupListDetails
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import listener.OrderUpdateListener
import network.ApiCallback

class PupLocationCallback(
    val activity: MyOrderDetailsV2Activity,
    val orderItem: OrderItemV3
) : ApiCallback, OrderUpdateListener {

    override fun onOrderUpdated() {
        activity.showLoading(orderItem.orderId)
        activity.setResult(RESULT_OK)
    }

    override fun onResponse(response: ApiResponse?, statusCode: Int) {
        val details = response?.data as PupListDetails?
        if (details == null) {
            activity.hideCard()
            return
        }

        // First store whose trimmed address identifier equals the order's trimmed pickup point identifier
        val storeList = details.storeList
        var matchedStore: PupListDetails.Store? = null
        if (storeList != null) {
            for (store in storeList) {
                // Both identifiers are trimmed before comparing, and two nulls compare equal, so a
                // store with no identifier matches an order with no pickup identifier.
                val addressIdentifier = store?.addressIdentifier?.trim()?.toString()
                val pupIdentifier = orderItem.pupIdentifier?.trim()?.toString()
                if (addressIdentifier == pupIdentifier) {
                    matchedStore = store
                    break
                }
            }
        }

        if (matchedStore == null) {
            activity.hideCard()
            return
        }

        val latStr = matchedStore.latitude
        val lngStr = matchedStore.longitude

        if (latStr == null || lngStr == null) {
            activity.hideCard()
            return
        }

        try {
            val latitude = latStr.toDouble()
            val longitude = lngStr.toDouble()

            // If binding is null, the card is neither shown nor hidden.
            activity.binding?.let { binding ->
                val card = binding.oldPriceText
                AppViewHelpers.setVisible(card.secondView)
                card.firstView.setOnClickListener(
                    DirectionsClickListener(activity, latitude, longitude)
                )
            }
        } catch (e: Exception) {
            activity.hideCard()
        }
    }

    override fun onError(body: ErrorBody?, statusCode: Int) {
        activity.hideCard()
    }
}
