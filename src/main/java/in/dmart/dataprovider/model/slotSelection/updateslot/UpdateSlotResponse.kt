/*
 * Gson fills the error code, message and response code from JSON, and any missing key stays null.
 */
package `in`.dmart.dataprovider.model.slotSelection.updateslot

import com.google.gson.annotations.SerializedName

data class UpdateSlotResponse(
    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseCode")
    var responseCode: String? = null
)
