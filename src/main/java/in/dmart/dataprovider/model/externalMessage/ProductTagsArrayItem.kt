/*
 * Describes one entry in a product's tag list: image URL, background and text colours, title and
 * tag type, all nullable strings mapped from JSON keys by Gson.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

data class ProductTagsArrayItem(
    @field:JsonField("imgUrl")
    var imgUrl: String? = null,

    @field:JsonField("tagBgColor")
    var tagBgColor: String? = null,

    @field:JsonField("tagTitleText")
    var tagTitleText: String? = null,

    @field:JsonField("tagType")
    var tagType: String? = null,

    @field:JsonField("tagTextColor")
    var tagTextColor: String? = null
)
