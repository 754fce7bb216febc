/*
 * Gson maps popup copy onto this holder: a title, a description and the labels of a positive and a
 * negative button.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ShipmentHasNotSlotPopUp(
        @SerializedName("popUpTitle") var popUpTitle: String? = null,
        @SerializedName("popUpDescription") var popUpDescription: String? = null,
        @SerializedName("popUpPositiveBtnTxt") var popUpPositiveBtnTxt: String? = null,
        @SerializedName("popUpNegativeBtnTxt") var popUpNegativeBtnTxt: String? = null
)
