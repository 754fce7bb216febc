/*
 * Holds the Gson-mapped fields for a widget that lists GarveTix entries beside a "know more" label
 * with its own text and background colours.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.product.GarveTix

/**
 * isWidgetClickable stays a string, so callers compare its text rather than a boolean.
 */
data class GarveTixWidgetData(
    @SerializedName("knowMoreText")
    var knowMoreText: String? = null,
    @SerializedName("knowMoreTextColor")
    var knowMoreTextColor: String? = null,
    @SerializedName("knowMoreBgColor")
    var knowMoreBgColor: String? = null,
    @SerializedName("isWidgetClickable")
    var isWidgetClickable: String? = null,
    @SerializedName("garveTix")
    var garveTix: List<GarveTix?>? = null,
    var productName: String? = null
)
