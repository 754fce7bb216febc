/*
 * Request body for confirming a checkout, mapped to JSON by Gson through the aliased
 * SerializedName annotation; slot details travel as a list of SlotInfo entries.
 */
package `in`.dmart.dataprovider.model.slotSelection.confirmCheckout

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Every field is a nullable var defaulting to null, so an empty instance is valid and can be
 * filled in step by step; the slotInfo list and its elements may each be null.
 */
data class ConfirmCheckoutBody(

    @SerializedKey("addressId")
    var addressId: String? = null,

    @SerializedKey("orderId")
    var orderId: String? = null,

    @SerializedKey("parentOrderId")
    var parentOrderId: String? = null,

    @SerializedKey("shipModeId")
    var shipModeId: String? = null,

    @SerializedKey("slotInfo")
    var slotInfo: List<SlotInfo?>? = null,

    @SerializedKey("checkInventoryDeltaAvailability")
    var checkInventoryDeltaAvailability: String? = null

)
