/*
 * Holds optional JSON strings for a header, a body text, their colors and a button label.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * The properties are val, so an instance cannot change after Gson builds it.
 */
data class RateFirst(
    @SerializedName("headerTextColor")
    val headerTextColor: String? = null,
    @SerializedName("btnText")
    val btnText: String? = null,
    @SerializedName("headerText")
    val headerText: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null
)
