/*
 * Holds one shipment of an order as Gson parses it from JSON, with its status, slot, payment,
 * charges, permission flags and product list, all of them nullable.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

data class ShipmentsItem(

        @field:SerializedName("isShipmentCancelAllowed")
        var isShipmentCancelAllowed: String? = null,

        @field:SerializedName("shipmentType")
        var shipmentType: String? = null,

        @field:SerializedName("shipmentName")
        var shipmentName: String? = null,

        @field:SerializedName("shipmentItemCount")
        var shipmentItemCount: String? = null,

        @field:SerializedName("isChangeSlotAllowed")
        var isChangeSlotAllowed: String? = null,

        @field:SerializedName("isBulkOrder")
        var isBulkOrder: String? = null,

        @field:SerializedName("totalSavings")
        var totalSavings: String? = null,

        @field:SerializedName("shipmentStatusText")
        var shipmentStatusText: String? = null,

        @field:SerializedName("shipmentSlotDate")
        var shipmentSlotDate: String? = null,

        @field:SerializedName("shipmentId")
        var shipmentId: String? = null,

        @field:SerializedName("totalProductPrice")
        var totalProductPrice: String? = null,

        @field:SerializedName("shipmentPaymentType")
        var shipmentPaymentType: String? = null,

        @field:SerializedName("releaseNo")
        var releaseNo: String? = null,

        @field:SerializedName("shipmentStatus")
        var shipmentStatus: String? = null,

        @field:SerializedName("shipmentSlotTime")
        var shipmentSlotTime: String? = null,

        @field:SerializedName("isContactUsEnabled")
        var isContactUsEnabled: String? = null,

        @field:SerializedName("revisedTime")
        var revisedTime: String? = null,

        @field:SerializedName("shipmentDeliveryDate")
        var shipmentDeliveryDate: String? = null,

        @field:SerializedName("products")
        var products: List<PLPProductResp>? = null,

        @field:SerializedName("isDeliveryChargesIncluded")
        var isDeliveryChargesIncluded: String? = null,

        @field:SerializedName("deliveryCharges")
        var deliveryCharges: String? = null,

        @field:SerializedName("totalWeight")
        var totalWeight: String? = null,

        @field:SerializedName("isOrderRescheduleAllowed")
        var isOrderRescheduleAllowed: String? = null,

        @field:SerializedName("isDelayedOrderCancelAllowed")
        var isDelayedOrderCancelAllowed: String? = null
)
