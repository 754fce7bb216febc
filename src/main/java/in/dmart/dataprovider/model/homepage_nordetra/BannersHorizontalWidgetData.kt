/*
 * Maps a horizontal banner strip widget from JSON: title styling, a DataModel banner list and a
 * category link, all nullable.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Gson fills the Any-typed widgetTheming and header with generic maps, and confidenceTags, which
 * has no JsonKey, is read under its own field name.
 */
data class BannersHorizontalWidgetData(

     @JsonKey("titleTxt")
     var titleTxt: String?=null,

    @JsonKey("titleTxtColor")
     var titleTxtColor: String?=null,

    @JsonKey("icon")
     var icon: String?=null,

    @JsonKey("showImg")
     var showImg: String?=null,

    @JsonKey("bgImgColor")
     var bgImgColor: String?=null,

    @JsonKey("banners")
     var banners: List<DataModel>?=null,

    @JsonKey("categoryUrl")
     var categoryUrl: String? = null,

    @JsonKey("widgetTheming")
     var widgetTheming: Any? = null,

     @JsonKey("header")
     var header: Any? = null,


     var confidenceTags: List<String>? = null


    )
