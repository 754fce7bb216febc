/*
 * Holds promo nudge display settings read from JSON by Gson: colors, icon paths and texts for a
 * progress bar, a savings block and an add button.
 */
package `in`.dmart.dataprovider.model.offerData.promonudge

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is a nullable String defaulting to null, so a missing key stays null; even
 * isAddButtonEnabled is text, not a Boolean.
 */
data class OfferData(
    @JsonKey("bgColor")
    var bgColor: String? = null,
    @JsonKey("iconPath")
    var iconPath: String? = null,
    @JsonKey("progressBarColor")
    var progressBarColor: String? = null,
    @JsonKey("strokeColor")
    var strokeColor: String? = null,
    @JsonKey("savingsBgColor")
    var savingsBgColor: String? = null,
    @JsonKey("savingsSubtitleText")
    var savingsSubtitleText: String? = null,
    @JsonKey("savingsSubtitleTextColor")
    var savingsSubtitleTextColor: String? = null,
    @JsonKey("savingsIconPath")
    var savingsIconPath: String? = null,
    @JsonKey("savingsTitleTextColor")
    var savingsTitleTextColor: String? = null,
    @JsonKey("isAddButtonEnabled")
    var isAddButtonEnabled: String? = null,
    @JsonKey("addButtonText")
    var addButtonText: String? = null,
    @JsonKey("addButtonTextColor")
    var addButtonTextColor: String? = null,
    @JsonKey("addIconPath")
    var addIconPath: String? = null
)
