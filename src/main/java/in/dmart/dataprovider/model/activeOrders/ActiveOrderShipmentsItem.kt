package `in`.dmart.dataprovider.model.activeOrders

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property defaults, so a no-argument constructor exists. isSelected sits in the primary
 * constructor, so toggling it changes equals and hashCode; the allowed and passed flags stay
 * strings.
 */
data class ActiveOrderShipmentsItem(

    @b_2("shipmentId") var shipmentId: String? = null,

    @b_2("shipmentName") var shipmentName: String? = null,

    @b_2("shipmentStatus") var shipmentStatus: String? = null,

    @b_2("shipmentStatusText") var shipmentStatusText: String? = null,

    @b_2("newDeliveryTime") var newDeliveryTime: String? = null,

    @b_2("revisedDeliveryDate") var revisedDeliveryDate: String? = null,

    @b_2("revisedShipmentSlotTime") var revisedShipmentSlotTime: String? = null,

    @b_2("shipmentSlotDate") var shipmentSlotDate: String? = null,

    @b_2("shipmentSlotTime") var shipmentSlotTime: String? = null,

    @b_2("isOrderRescheduleAllowed") var isOrderRescheduleAllowed: String? = null,

    @b_2("isDelayedOrderCancelAllowed") var isDelayedOrderCancelAllowed: String? = null,

    @b_2("isSlotTimePassed") var isSlotTimePassed: String? = null,

    var isSelected: Boolean = false

)
