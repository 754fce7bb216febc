/*
 * Gson pairs a shipmentType string with the displayMessage text for it; either stays null when its
 * key is absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ShipmentLevelMessage(
        @SerializedName ( "shipmentType"                   ) var shipmentType       : String?        = null,
        @SerializedName ( "displayMessage"                 ) var displayMessage     : String?        = null,
)
