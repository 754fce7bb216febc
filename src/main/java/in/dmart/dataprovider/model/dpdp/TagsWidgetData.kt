package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Only productName carries no SerializedName annotation; every field defaults to null.
 */
data class TagsWidgetData(
    @SerializedName("defaultImg")
    var defaultImg: String? = null,
    @SerializedName("defaultTextColor")
    var defaultTextColor: String? = null,
    @SerializedName("dividerColor")
    var dividerColor: String? = null,
    @SerializedName("tags")
    var tags: List<TagsItem>? = null,

    var productName: String? = null
)
