/*
 * Describes one tag's image, texts, visibility and colours as mutable nullable strings that Gson
 * maps from JSON.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class TagsItem(
    @SerializedName("imgUrl")
    var imgUrl: String? = null,
    @SerializedName("tagTitleText")
    var tagTitleText: String? = null,
    @SerializedName("tagDetailsText")
    var tagDetailsText: String? = null,
    @SerializedName("tagType")
    var tagType: String? = null,
    @SerializedName("isVisible")
    var isVisible: String? = null,
    @SerializedName("tagTextColor")
    var tagTextColor: String? = null,
    @SerializedName("startBgColor")
    var startBgColor: String? = null,
    @SerializedName("endBgColor")
    var endBgColor: String? = null,
    @SerializedName("headerBgColor")
    var headerBgColor: String? = null,
    @SerializedName("tagDescTextColor")
    var tagDescTextColor: String? = null
)
