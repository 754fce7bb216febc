/*
 * Holds the fields Gson maps from JSON keys for one feature-eligibility widget. Each property is a
 * nullable, mutable String that defaults to null, so a key absent from the payload stays null.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.featureeligibilitywidget

import com.google.gson.annotations.SerializedName

/**
 * isEligible is typed as a String, not a Boolean, so callers must compare its text value.
 */
data class FeatureEligibilityWidgetData(
    @SerializedName("titleText")
    var titleText: String? = null,
    @SerializedName("actionUrl")
    var actionUrl: String? = null,
    @SerializedName("isEligible")
    var isEligible: String? = null,
    @SerializedName("iconUrl")
    var iconUrl: String? = null,
    @SerializedName("subText")
    var subText: String? = null,
    @SerializedName("bottomText")
    var bottomText: String? = null,
    @SerializedName("sectionBgColor")
    var sectionBgColor: String? = null
)
