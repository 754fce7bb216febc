package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is a nullable String that defaults to null, so the class can be built with no
 * arguments. Unset values stay null, and totalCharCount and androidSearchRegex remain unparsed
 * text.
 */
data class SearchRecommendation(
    @field:b_2("doneHeader")
    var doneHeader: String? = null,

    @field:b_2("recommendLabel")
    var recommendLabel: String? = null,

    @field:b_2("androidSearchRegex")
    var androidSearchRegex: String? = null,

    @field:b_2("recommendInfoText")
    var recommendInfoText: String? = null,

    @field:b_2("recommendHint")
    var recommendHint: String? = null,

    @field:b_2("submitButtonText")
    var submitButtonText: String? = null,

    @field:b_2("doneText")
    var doneText: String? = null,

    @field:b_2("totalCharCount")
    var totalCharCount: String? = null,

    @field:b_2("recommendButtonText")
    var recommendButtonText: String? = null,

    @field:b_2("recommendHeader")
    var recommendHeader: String? = null,

    @field:b_2("dismissButtonText")
    var dismissButtonText: String? = null
)
