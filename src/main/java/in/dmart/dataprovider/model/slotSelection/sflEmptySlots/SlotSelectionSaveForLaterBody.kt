/*
 * Carries order, address, ship-mode and parent-order ids as nullable Strings for Gson, which by
 * default leaves null fields out of the output.
 */
package `in`.dmart.dataprovider.model.slotSelection.sflEmptySlots

import com.google.gson.annotations.SerializedName

data class SlotSelectionSaveForLaterBody(
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("addressId")
    var addressId: String? = null,
    @SerializedName("shipModeId")
    var shipModeId: String? = null,
    @SerializedName("parentOrderId")
    var parentOrderId: String? = null
)
