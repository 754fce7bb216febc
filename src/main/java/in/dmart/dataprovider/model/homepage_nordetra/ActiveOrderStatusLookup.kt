/*
 * Describes how one order status is shown: its texts, colors, icons, add-on block, retry button,
 * savings line and animation timing. Gson fills it from JSON through the SerializedName
 * annotation, imported here under the alias JsonKey, and each JSON key has the same spelling as
 * its property.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All 22 properties are nullable Strings defaulting to null, so a key absent from the JSON leaves
 * its property null. Colors, the delay in milliseconds and the savings counter also arrive as
 * text, so the code that reads them must do any parsing. Being a data class, equals and copy cover
 * every property.
 */
data class ActiveOrderStatusLookup(
    @JsonKey("orderStatus") var orderStatus : String? = null,
    @JsonKey("orderStatusTxt") var orderStatusTxt : String? = null,
    @JsonKey("orderStatusDescriptionTxt") var orderStatusDescriptionTxt : String? = null,
    @JsonKey("orderStatusOtpDescriptionTxt") var orderStatusOtpDescriptionTxt : String? = null,
    @JsonKey("orderStatusBgColor") var orderStatusBgColor : String? = null,
    @JsonKey("orderStatusTxtColor") var orderStatusTxtColor : String? = null,
    @JsonKey("orderStatusDescriptionTxtColor") var orderStatusDescriptionTxtColor : String? = null,
    @JsonKey("addOnBgColor") var addOnBgColor : String? = null,
    @JsonKey("addOnIcon") var addOnIcon : String? = null,
    @JsonKey("addOnTitleTxt") var addOnTitleTxt : String? = null,
    @JsonKey("addOnDescriptionTxt") var addOnDescriptionTxt : String? = null,
    @JsonKey("addOnTitleTxtColor") var addOnTitleTxtColor : String? = null,
    @JsonKey("addOnDescriptionTxtColor") var addOnDescriptionTxtColor : String? = null,
    @JsonKey("retryBtnTxt") var retryBtnTxt : String? = null,
    @JsonKey("retryBtnTxtColor") var retryBtnTxtColor : String? = null,
    @JsonKey("orderStatusIcon") var orderStatusIcon : String? = null,
    @JsonKey("arrowIcon") var arrowIcon : String? = null,
    @JsonKey("animationDelayInMilliSecs") var animationDelayInMilliSecs : String? = null,
    @JsonKey("savingsAnimationCounter") var savingsAnimationCounter : String? = null,
    @JsonKey("savingsTxt") var savingsTxt : String? = null,
    @JsonKey("savingsTxtColor") var savingsTxtColor : String? = null,
    @JsonKey("addOnSubTitleTxt") var addOnSubTitleTxt : String? = null
)
