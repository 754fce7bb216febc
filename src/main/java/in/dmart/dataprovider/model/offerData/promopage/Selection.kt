/*
 * Groups background, stroke and text color strings that Gson reads from JSON.
 */
package `in`.dmart.dataprovider.model.offerData.promopage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each missing key leaves its property null.
 */
data class Selection(
    @field:JsonName("bgColor")
    var bgColor: String? = null,
    @field:JsonName("strokeColor")
    var strokeColor: String? = null,
    @field:JsonName("textColor")
    var textColor: String? = null
)
