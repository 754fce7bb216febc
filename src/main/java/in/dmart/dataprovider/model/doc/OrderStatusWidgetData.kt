/*
 * Gson-mapped payload for an order status widget: an order id, a paymentStatus string, a list of
 * OrderStatusLookUpItem entries and an OrderConfirmationAPIResponse, each nullable and filled by
 * its serialized name.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class OrderStatusWidgetData(

    @field:SerializedName("lookUp")
    var lookUp: List<OrderStatusLookUpItem>? = null,

    @field:SerializedName("paymentStatus")
    var paymentStatus: String? = null,

    @field:SerializedName("orderId")
    var orderId: String? = null,

    @field:SerializedName("apiResponse")
    var apiResponse: OrderConfirmationAPIResponse? = null

)
