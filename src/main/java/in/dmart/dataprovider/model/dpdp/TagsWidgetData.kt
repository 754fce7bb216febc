package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only productName carries no b_2 annotation; every field defaults to null.
 */
data class TagsWidgetData(
    @b_2("defaultImg")
    var defaultImg: String? = null,
    @b_2("defaultTextColor")
    var defaultTextColor: String? = null,
    @b_2("dividerColor")
    var dividerColor: String? = null,
    @b_2("tags")
    var tags: List<TagsItem>? = null,

    var productName: String? = null
)
