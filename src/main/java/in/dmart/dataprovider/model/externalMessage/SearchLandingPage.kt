/*
 * Holds search landing page settings that Gson fills from JSON keys named in the annotations, so
 * renaming a Kotlin property does not change the key it reads. Every value, counts, limits, flags
 * and delays included, is a nullable String defaulting to null, so callers must parse it and
 * handle a missing or non-numeric value; searchSuggestion is the only nested object.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, and any
 * key absent from the JSON stays null.
 */
data class SearchLandingPage (
    @SerializedName("chipsProductListEmptyStateMessage")
    var chipsProductListEmptyStateMessage : String? = null,

    @SerializedName("historySize")
    var historySize : String? = null,

    @SerializedName("historyThreshold")
    var historyThreshold : String? = null,

    @SerializedName("searchCharLimitForApi")
    var searchCharLimitForApi : String? = null,

    @SerializedName("shoppingListSize")
    var shoppingListSize : String? = null,

    @SerializedName("shouldShowFrequencyCount")
    var shouldShowFrequencyCount : String? = null,

    @SerializedName("showMoreChipLimitAndroid")
    var showMoreChipLimitAndroid : String? = null,

    @SerializedName("suggestionDialogLimitAndroid")
    var suggestionDialogLimitAndroid : String? = null,

    @SerializedName("viewCategoryBtnText")
    var viewCategoryBtnText : String? = null,

    @SerializedName("maxInputSearchCharLimit")
    var maxInputSearchCharLimit : String? = null,

    @SerializedName("allowedCharRegexAndroid")
    var allowedCharRegexAndroid: String? = null,

    @SerializedName("addDelayForSearchSuggestions")
    var addDelayForSearchSuggestions: String? = null,

    @SerializedName("delayInMsForSearchSuggestionAndroid")
    var delayInMsForSearchSuggestionAndroid: String? = null,

    @SerializedName("searchSuggestion")
    var searchSuggestion: SearchSuggestion? = null
)
