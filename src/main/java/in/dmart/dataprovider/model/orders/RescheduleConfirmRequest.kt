package `in`.dmart.dataprovider.model.orders

import json.JsonKey

/**
 * Both fields are nullable, and slotInfo may contain null entries.
 */
data class RescheduleConfirmRequest(
    @JsonKey("orderId")
    var orderId: String? = null,
    @JsonKey("slotInfo")
    var slotInfo: List<SlotInfo?>? = null
)
