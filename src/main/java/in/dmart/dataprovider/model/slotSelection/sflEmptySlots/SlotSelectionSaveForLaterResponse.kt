/*
 * Maps a Gson-parsed reply whose status and redirectToCart arrive as nullable Strings, null when
 * absent.
 */
package `in`.dmart.dataprovider.model.slotSelection.sflEmptySlots

import com.google.gson.annotations.SerializedName

data class SlotSelectionSaveForLaterResponse(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("redirectToCart")
    var redirectToCart: String? = null
)
