/*
 * Holds one widget entry decoded by Gson, with every value kept as a nullable string, so sizes,
 * colours and alignment arrive unparsed and must be converted by whoever reads them. Entries nest,
 * because actionUrlArray holds further items of this same type and so forms a tree of any depth.
 * Most fields are var and can be changed after parsing, while bgColor and actionUrlArray are
 * read-only references.
 */
package `in`.dmart.dataprovider.model.inAppNudge

import com.google.gson.annotations.SerializedName

data class InAppNudgeWidgetDataItem(
    @SerializedName("height")
    var height: String? = null,
    @SerializedName("align")
    var align: String? = null,
    @SerializedName("iconPath")
    var iconPath: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("lottieJsonUrl")
    var lottieJsonUrl: String? = null,
    @SerializedName("dividerMargin")
    var dividerMargin: String? = null,
    @SerializedName("titleType")
    var titleType: String? = null,
    @SerializedName("displayText")
    var displayText: String? = null,
    @SerializedName("viewAllText")
    var viewAllText: String? = null,
    @SerializedName("viewAllTextColor")
    var viewAllTextColor: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("headerShadowColor")
    var headerShadowColor: String? = null,
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @SerializedName("displayType")
    var displayType: String? = null,
    @SerializedName("actionURL")
    var actionURL: String? = null,
    @SerializedName("imageCurve")
    var imageCurve: String? = null,
    @SerializedName("actionUrlArray")
    val actionUrlArray: ArrayList<InAppNudgeWidgetDataItem>? = null
)
