/*
 * Gson-mapped JSON model for a shipment tag: an image URL, title text, text and background
 * colours, and a tag type.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ShipmentTags(

    @SerializedName("imgUrl")
    var imgUrl: String? = null,

    @SerializedName("tagTextColor")
    var tagTextColor: String? = null,

    @SerializedName("bgColor")
    var bgColor: String? = null,

    @SerializedName("tagTitleText")
    var tagTitleText: String? = null,

    @SerializedName("tagType")
    var tagType: String? = null

)
