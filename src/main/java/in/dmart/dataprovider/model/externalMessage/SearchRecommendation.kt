/*
 * Holds the text and settings for a search recommendation prompt, read from JSON by Gson, with
 * each property filled from the key named in its SerializedName annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class SearchRecommendation(
    @field:SerializedName("doneHeader")
    var doneHeader: String? = null,

    @field:SerializedName("recommendLabel")
    var recommendLabel: String? = null,

    @field:SerializedName("androidSearchRegex")
    var androidSearchRegex: String? = null,

    @field:SerializedName("recommendInfoText")
    var recommendInfoText: String? = null,

    @field:SerializedName("recommendHint")
    var recommendHint: String? = null,

    @field:SerializedName("submitButtonText")
    var submitButtonText: String? = null,

    @field:SerializedName("doneText")
    var doneText: String? = null,

    @field:SerializedName("totalCharCount")
    var totalCharCount: String? = null,

    @field:SerializedName("recommendButtonText")
    var recommendButtonText: String? = null,

    @field:SerializedName("recommendHeader")
    var recommendHeader: String? = null,

    @field:SerializedName("dismissButtonText")
    var dismissButtonText: String? = null
)
