/*
 * Request body that pairs an order ID with its chosen slot entries for Gson serialization.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as JsonKey

data class RescheduleConfirmRequest(
    @JsonKey("orderId")
    var orderId: String? = null,
    @JsonKey("slotInfo")
    var slotInfo: List<SlotInfo?>? = null
)
