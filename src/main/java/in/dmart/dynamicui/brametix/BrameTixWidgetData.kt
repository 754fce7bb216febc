/*
 * A Gson model for a widget's title texts and colours, button text, image URL, banner path and
 * height, mapped to JSON keys through SerializedName imported as SerializedKey. Each field
 * defaults to null, so any key absent from the JSON stays null. height is also kept as a String.
 */
package `in`.dmart.dynamicui.brametix

import com.google.gson.annotations.SerializedName as SerializedKey

data class BrameTixWidgetData(
    @SerializedKey("titleTextMultipleShare")
    var titleTextMultipleShare: String? = null,
    @SerializedKey("titleTextMultipleShareColor")
    var titleTextMultipleShareColor: String? = null,
    @SerializedKey("viewNowBtnText")
    var viewNowBtnText: String? = null,
    @SerializedKey("titletextSingleShare")
    var titletextSingleShare: String? = null,
    @SerializedKey("viewNowBtnTxtColor")
    var viewNowBtnTxtColor: String? = null,
    @SerializedKey("titleTextSingleShareColor")
    var titleTextSingleShareColor: String? = null,
    @SerializedKey("viewNowImgUrl")
    var viewNowImgUrl: String? = null,
    @SerializedKey("bannerPath")
    var bannerPath: String? = null,
    @SerializedKey("height")
    var height: String? = null
)
