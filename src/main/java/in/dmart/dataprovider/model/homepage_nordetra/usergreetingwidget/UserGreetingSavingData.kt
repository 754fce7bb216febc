/*
 * Holds the text, colour, icon and link values for a savings greeting, filled from JSON by Gson
 * through the SerializedName keys on the backing fields. Each property is a nullable String that
 * defaults to null, so any key missing from the JSON stays null.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget

import com.google.gson.annotations.SerializedName as Json

/**
 * Colours, amounts and URLs are kept as raw strings with no parsing or checks here. Whatever reads
 * them must handle null or unusable values itself.
 */
data class UserGreetingSavingData(
    @field:Json("apiUrl") val apiUrl: String? = null,
    @field:Json("headerText") val headerText: String? = null,
    @field:Json("headerTextColor") val headerTextColor: String? = null,
    @field:Json("headerBgColor") val headerBgColor: String? = null,
    @field:Json("savingValue") val savingValue: String? = null,
    @field:Json("iconUrl") val iconUrl: String? = null,
    @field:Json("lottieIconUrl") val lottieIconUrl: String? = null,
    @field:Json("savingSuffix") val savingSuffix: String? = null,
    @field:Json("savingSuffixColor") val savingSuffixColor: String? = null,
    @field:Json("subTitle") val subTitle: String? = null,
    @field:Json("subTitleTextColor") val subTitleTextColor: String? = null,
    @field:Json("title") val title: String? = null,
    @field:Json("actionURL") val actionURL: String? = null,
    @field:Json("savingsTextColor") val savingsTextColor: String? = null,
    @field:Json("arrowUIconUrl") val arrowUIconUrl: String? = null
)
