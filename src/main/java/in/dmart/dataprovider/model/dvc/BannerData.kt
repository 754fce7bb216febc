/*
 * Holds a banner's HTML with a fallback, height, image path, page header, action URL, button text
 * and color, and a nested AndroidWrapper, all mapped from JSON keys by Gson.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonField
import `in`.dmart.dataprovider.model.externalMessage.AndroidWrapper

/**
 * Height is kept as a string, and every property is nullable with a null default, so any key
 * absent from the JSON simply stays null.
 */
data class BannerData(
        @JsonField("html")
    var html:String?=null,
        @JsonField("htmlFallback")
    var htmlFallback:String?=null,
        @JsonField("height")
    var height:String?=null,
        @JsonField("bannerPath")
    var bannerPath:String?=null,
        @JsonField("pageHeader")
    var pageHeader: String? = null,
        @JsonField("actionURL")
    var actionURL: String? = null,
        @JsonField("btnText")
    var btnText: String? = null,
        @JsonField("btnTextColor")
    var btnTextColor: String? = null,
        @JsonField("androidWrapper")
    var androidWrapper: AndroidWrapper? = null
)
