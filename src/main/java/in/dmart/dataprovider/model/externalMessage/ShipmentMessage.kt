/*
 * Gson maps a per-shipment banner onto this holder: its message and pre-selection message, two
 * colors, shipmentType and two hide flags.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * The colors and hide flags stay raw strings, so callers parse or compare them themselves.
 */
data class ShipmentMessage(
        @SerializedName("backgroundColor") var backgroundColor: String? = null,
        @SerializedName("displayMessage") var displayMessage: String? = null,
        @SerializedName("hideAfterSlotSelection") var hideAfterSlotSelection: String? = null,
        @SerializedName("hideAfterTimeSlotConfirmed") var hideAfterTimeSlotConfirmed: String? = null,
        @SerializedName("messageColor") var messageColor: String? = null,
        @SerializedName("shipmentType") var shipmentType: String? = null,
        @SerializedName("beforeSelectionMessage") var beforeSelectionMessage: String? = null
)
