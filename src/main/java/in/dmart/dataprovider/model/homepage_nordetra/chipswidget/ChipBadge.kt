/*
 * Gson model for a chip badge's background and text colors, both nullable strings.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget

import com.google.gson.annotations.SerializedName

data class ChipBadge(
    @field:SerializedName("bgColor")
    var bgColor: String? = null,

    @field:SerializedName("textColor")
    var textColor: String? = null
)
