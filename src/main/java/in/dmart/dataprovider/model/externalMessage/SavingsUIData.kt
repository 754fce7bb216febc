/*
 * Holds display settings that Gson reads from JSON for a savings view: background and text colors,
 * icon and image URLs, subtitle texts, and a fallback title and subtitle with their colors. Each
 * value is a nullable string with no parsing or checks, so colors and URLs pass through as
 * received and any absent key stays null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class SavingsUIData(
    @field:JsonKey("parentBgColor") var parentBgColor: String? = null,
    @field:JsonKey("savingsBgColor") var savingsBgColor: String? = null,
    @field:JsonKey("savingsIconUrl") var savingsIconUrl: String? = null,
    @field:JsonKey("savingsSubTitleTxt") var savingsSubTitleTxt: String? = null,
    @field:JsonKey("cartTotalSubTitleTxt") var cartTotalSubTitleTxt: String? = null,
    @field:JsonKey("itemCountSubTitleTxt") var itemCountSubTitleTxt: String? = null,
    @field:JsonKey("savingsTextColor") var savingsTextColor: String? = null,
    @field:JsonKey("savingsSubTitleTextColor") var savingsSubTitleTextColor: String? = null,
    @field:JsonKey("cartTotalTextColor") var cartTotalTextColor: String? = null,
    @field:JsonKey("cartTotalSubTitleTextColor") var cartTotalSubTitleTextColor: String? = null,
    @field:JsonKey("itemCountTextColor") var itemCountTextColor: String? = null,
    @field:JsonKey("itemCountSubTitleTextColor") var itemCountSubTitleTextColor: String? = null,
    @field:JsonKey("separatorColor") var separatorColor: String? = null,
    @field:JsonKey("arrowIconUrl") var arrowIconUrl: String? = null,
    @field:JsonKey("savingsBgImageUrl") var savingsBgImageUrl: String? = null,
    @field:JsonKey("savingsParentBgImageUrl") var savingsParentBgImageUrl: String? = null,
    @field:JsonKey("fallbackTitleText") var fallbackTitleText: String? = null,
    @field:JsonKey("fallbackSubtitleText") var fallbackSubtitleText: String? = null,
    @field:JsonKey("fallbackTitleTextColor") var fallbackTitleTextColor: String? = null,
    @field:JsonKey("fallbackSubtitleTextColor") var fallbackSubtitleTextColor: String? = null,
)
