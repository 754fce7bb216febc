/*
 * Gson model giving the background, stroke and text color strings for one status value.
 */
package `in`.dmart.dataprovider.model.offerData.refund

import com.google.gson.annotations.SerializedName as JsonKey

data class StatusColorCode(
    @JsonKey("bgColor") var bgColor: String? = null,
    @JsonKey("status") var status: String? = null,
    @JsonKey("strokeColor") var strokeColor: String? = null,
    @JsonKey("textColor") var textColor: String? = null
)
