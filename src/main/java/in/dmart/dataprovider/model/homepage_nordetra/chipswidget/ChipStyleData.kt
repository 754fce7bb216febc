/*
 * Gson model of a chip's visual style: badge and main icon paths, icon alignment, and background,
 * stroke and text colors. It repeats ChipItem's style strings but has no text, URL, products or
 * Parcelable support.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget

import com.google.gson.annotations.SerializedName

data class ChipStyleData(

    @field:SerializedName("badgeIconPath")
    var badgeIconPath: String? = null,

    @field:SerializedName("bgColor")

    var bgColor: String? = null,

    @field:SerializedName("iconAlignment")
    var iconAlignment: String? = null,

    @field:SerializedName("iconPath")
    var iconPath: String? = null,

    @field:SerializedName("strokeColor")
    var strokeColor: String? = null,


    @field:SerializedName("textColor")
    var textColor: String? = null


)
