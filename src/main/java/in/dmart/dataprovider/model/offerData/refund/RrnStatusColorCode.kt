/*
 * Gson model pairing a status string with the path of its icon.
 */
package `in`.dmart.dataprovider.model.offerData.refund

import com.google.gson.annotations.SerializedName as JsonKey

data class RrnStatusColorCode(
    @JsonKey("iconPath") var iconPath: String? = null,
    @JsonKey("status") var status: String? = null
)
