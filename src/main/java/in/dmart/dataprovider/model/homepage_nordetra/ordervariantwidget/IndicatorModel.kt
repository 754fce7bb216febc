/*
 * Holds the page-indicator settings that Gson reads from JSON, with each value kept as a nullable
 * string.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName

/**
 * The flag showPageIndicator arrives as a String, not a Boolean.
 */
data class IndicatorModel(

    @field:SerializedName("showPageIndicator")
    val showPageIndicator: String? = null,

    @field:SerializedName("selectedIndicatorBg")
    val selectedIndicatorBg: String? = null,

    @field:SerializedName("unselectedIndicatorBg")
    val unselectedIndicatorBg: String? = null
)
