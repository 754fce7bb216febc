/*
 * Holds the display settings for one order status, as read from JSON by Gson. These are the main
 * status text, description, colours and icon, a separate add-on text block with its own colours,
 * alternate and slot-passed text variants, background and stroke colours, a string list called
 * keysToCheck, and a list of ButtonsUIModel entries. It carries data only, with no logic.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName

data class ActiveOrderStatusLookupModel(
    @field:SerializedName("orderStatus") val orderStatus: String? = null,
    @field:SerializedName("orderStatusIcon") val orderStatusIcon: String? = null,
    @field:SerializedName("addOnIcon") val addOnIcon: String? = null,
    @field:SerializedName("addOnStatusTxt") val addOnStatusTxt: String? = null,
    @field:SerializedName("addOnDescriptionTxt") val addOnDescriptionTxt: String? = null,
    @field:SerializedName("addOnStatusTxtColor") val addOnStatusTxtColor: String? = null,
    @field:SerializedName("addOnDescriptionTxtColor") val addOnDescriptionTxtColor: String? = null,
    @field:SerializedName("orderStatusTxt") val orderStatusTxt: String? = null,
    @field:SerializedName("orderStatusDescriptionTxt") val orderStatusDescriptionTxt: String? = null,
    @field:SerializedName("orderStatusTxtColor") val orderStatusTxtColor: String? = null,
    @field:SerializedName("orderStatusDescriptionTxtColor") val orderStatusDescriptionTxtColor: String? = null,
    @field:SerializedName("keysToCheck") val keysToCheck: ArrayList<String>? = null,
    @field:SerializedName("altOrderStatusText") val altOrderStatusText: String? = null,
    @field:SerializedName("altOrderStatusDescriptionTxt") val altOrderStatusDescriptionTxt: String? = null,
    @field:SerializedName("slotPassedOrderStatusText") val slotPassedOrderStatusText: String? = null,
    @field:SerializedName("slotPassedOrderStatusDescriptionTxt") val slotPassedOrderStatusDescriptionTxt: String? = null,
    @field:SerializedName("orderStatusBgColor") val orderStatusBgColor: String? = null,
    @field:SerializedName("orderStatusStrokeColor") val orderStatusStrokeColor: String? = null,
    @field:SerializedName("buttonLayoutBgColor") val buttonLayoutBgColor: String? = null,
    @field:SerializedName("buttons") val buttons: ArrayList<ButtonsUIModel>? = null
)
