/*
 * Gson model for one announcement: icon image, action URL, title and message, all nullable strings
 * defaulting to null.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class AnnouncementsItem(

    @field:SerializedName("iconImg")
    var iconImg: String? = null,

    @field:SerializedName("actionUrl")
    var actionUrl: String? = null,

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("message")
    var message: String? = null
)
