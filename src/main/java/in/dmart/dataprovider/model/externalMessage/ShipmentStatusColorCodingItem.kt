/*
 * Gson-mapped JSON model giving the border and background colours for one shipment status; absent
 * keys stay null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ShipmentStatusColorCodingItem(
    @SerializedName("borderColor")
    val borderColor:String? = null,
    @SerializedName("bgColor")
    val bgColor:String? = null,
    @SerializedName("status")
    val status:String? = null
)
