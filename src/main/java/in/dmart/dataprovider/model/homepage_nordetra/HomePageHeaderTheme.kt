package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName

/**
 * Data class for HomePage Header theme
 */

data class HomePageHeaderTheme (
    @SerializedName("showImage") var showImage: String? = "false",
    @SerializedName("headerBgImgColor") var headerBgImgColor: String? = "#f1f7f3,#e6f5e9",
    @SerializedName("headerTextAndIconColor") var headerTextAndIconColor: String? = "#373737",
    @SerializedName("cartValueBGColor") var cartValueBGColor: String? = "#ffc72d",
    @SerializedName("statusBarColor") var statusBarColor: String? = "#b4dfbe",
    @SerializedName("pincodeBgColor") var pincodeBgColor: String? = "#ffffff,#d0ecd7",
    @SerializedName("earliestSlotBgColor") var earliestSlotBgColor: String? = "#e4f1e7",
    @SerializedName("showTabBgImage") var showTabBgImage: String? = "false",
    @SerializedName("tabBgImgColor") var tabBgImgColor: String? = "#00000000",
    @SerializedName("showSegmentBgImage") var showSegmentBgImage: String? = "false",
    @SerializedName("segmentBgImgColor") var segmentBgImgColor: String? = "#ffffff",
    @SerializedName("segmentStrokeColor") var segmentStrokeColor: String? = "#373737",
    @SerializedName("statusBarDarkText") var statusBarDarkText: String? = "true",
    @SerializedName("cartValueTextColor") var cartValueTextColor: String? = "#373737"

)
