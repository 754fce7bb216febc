/*
 * Holds one shipment of an active order as read from JSON by Gson, with each annotated key mapped
 * to a nullable String that stays null when the key is absent.
 */
package `in`.dmart.dataprovider.model.activeOrders

import com.google.gson.annotations.SerializedName

/**
 * The allowed and passed flags arrive as Strings, not Booleans, so callers compare text.
 * isSelected has no SerializedName, so Gson matches it by field name and it otherwise stays false.
 */
data class ActiveOrderShipmentsItem(

    @SerializedName("shipmentId") var shipmentId: String? = null,

    @SerializedName("shipmentName") var shipmentName: String? = null,

    @SerializedName("shipmentStatus") var shipmentStatus: String? = null,

    @SerializedName("shipmentStatusText") var shipmentStatusText: String? = null,

    @SerializedName("newDeliveryTime") var newDeliveryTime: String? = null,

    @SerializedName("revisedDeliveryDate") var revisedDeliveryDate: String? = null,

    @SerializedName("revisedShipmentSlotTime") var revisedShipmentSlotTime: String? = null,

    @SerializedName("shipmentSlotDate") var shipmentSlotDate: String? = null,

    @SerializedName("shipmentSlotTime") var shipmentSlotTime: String? = null,

    @SerializedName("isOrderRescheduleAllowed") var isOrderRescheduleAllowed: String? = null,

    @SerializedName("isDelayedOrderCancelAllowed") var isDelayedOrderCancelAllowed: String? = null,

    @SerializedName("isSlotTimePassed") var isSlotTimePassed: String? = null,

    var isSelected: Boolean = false

)
