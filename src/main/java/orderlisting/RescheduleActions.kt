package orderlisting

import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.ShipmentsItem

/**
 * The order listing as its rows see it: row buttons hand their clicks to it (the shipment rows'
 * change-slot button through [onChangeSlot]).
 */
interface RescheduleActions {
    fun onChangeSlot(orderPosition: Int, orderItem: OrderItemV3?, position: Int, shipment: ShipmentsItem?)
}
