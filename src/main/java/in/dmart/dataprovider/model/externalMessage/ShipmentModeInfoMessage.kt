/*
 * Gson-mapped JSON model pairing an order type and shipment type with a display message and its
 * text and background colours.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so keys absent from the JSON stay null.
 */
data class ShipmentModeInfoMessage(
    @SerializedName("orderType")
    var orderType: String? = null,
    @SerializedName("shipmentType")
    var shipmentType:String? = null,
    @SerializedName("messageColor")
    var messageColor: String? = null,
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("displayMessage")
    var displayMessage: String? = null,
)
