/*
 * Gson maps identically named JSON keys onto a title, description and image URL, and any absent
 * key leaves its property null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class SocialMetaTagParameters(

    @JsonKey("title")
    var title: String? = null,

    @JsonKey("description")
    var description: String? = null,

    @JsonKey("imageUrl")
    var imageUrl: String? = null
)
