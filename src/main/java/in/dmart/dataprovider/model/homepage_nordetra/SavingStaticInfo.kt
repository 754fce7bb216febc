/*
 * Holds the savings block's display content as Gson maps it from JSON: title, subtitle, value and
 * suffix texts, button labels, an image path, a color string for each piece, and a nested
 * SavingsBanner.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonName

data class SavingStaticInfo(

    @field:JsonName("savingColor")
    val savingColor: String? = null,

    @field:JsonName("savingsImgPath")
    val savingsImgPath: String? = null,

    @field:JsonName("savingTitle")
    val savingTitle: String? = null,

    @field:JsonName("savingSubTitle")
    val savingSubTitle: String? = null,

    @field:JsonName("startShoppingText")
    val startShoppingText: String? = null,

    @field:JsonName("savingValue")
    val savingValue: String? = null,

    @field:JsonName("savingSuffixColor")
    val savingSuffixColor: String? = null,

    @field:JsonName("savingTitleColor")
    val savingTitleColor: String? = null,

    @field:JsonName("shopNowText")
    val shopNowText: String? = null,

    @field:JsonName("savingSuffix")
    val savingSuffix: String? = null,

    @field:JsonName("savingSubTitleColor")
    val savingSubTitleColor: String? = null,

    @field:JsonName("startShoppingTextColor")
    val startShoppingTextColor: String? = null,

    @field:JsonName("shopNowTextBgColor")
    val shopNowTextBgColor: String? = null,

    @field:JsonName("shopNowTextColor")
    val shopNowTextColor: String? = null,

    @field:JsonName("savingSubTitleBgColor")
    val savingSubTitleBgColor: String? = null,

    @field:JsonName("viewSeparatorBgColor")
    val viewSeparatorBgColor: String? = null,

    @field:JsonName("banner")
    var banner: SavingsBanner? = null
)
