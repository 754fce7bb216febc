package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as b_2

/**
 * Because every parameter has a default, the JVM class also gets a no-argument constructor, and
 * each field may stay null.
 */
data class AnnouncementsItem(

    @field:b_2("iconImg")
    var iconImg: String? = null,

    @field:b_2("actionUrl")
    var actionUrl: String? = null,

    @field:b_2("title")
    var title: String? = null,

    @field:b_2("message")
    var message: String? = null
)
