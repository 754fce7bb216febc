/*
 * Gson JSON model for a default view's text and description, their colours, a background colour
 * and an icon path.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as SerializedKey

data class DefaultViewData(

    @field:SerializedKey("bgColor")
    var bgColor: String? = null,

    @field:SerializedKey("descriptionText")
    var descriptionText: String? = null,

    @field:SerializedKey("descriptionTextColor")
    var descriptionTextColor: String? = null,

    @field:SerializedKey("iconPath")
    var iconPath: String? = null,

    @field:SerializedKey("text")
    var text: String? = null,

    @field:SerializedKey("textColor")
    var textColor: String? = null

)
