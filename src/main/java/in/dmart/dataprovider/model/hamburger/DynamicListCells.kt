/*
 * Holds one cell of a dynamically configured list, filled from JSON by Gson using the aliased
 * `SerializedName` keys. Every value, including flags, colours, versions and start and end times,
 * arrives as a nullable string, so any parsing or comparison is left to whoever reads the cell.
 * Because every constructor parameter has a default, a key missing from the JSON leaves its
 * property null.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each key matches its property name, so the annotations keep the JSON names fixed even if a
 * property is renamed; `tag` is the only read-only property.
 */
data class   DynamicListCells(

    @JsonKey("displayText")
    var displayText: String? = null,

    @JsonKey("actionUrl")
    var actionUrl: String? = null,

    @JsonKey("contactNo")
    var contactNo: String? = null,

    @JsonKey("displayBadgeText")
    var displayBadgeText: String? = null,

    @JsonKey("profile")
    var profile: String? = null,

    @JsonKey("profileType")
    var profileType: String? = null,

    @JsonKey("userType")
    var userType: String? = null,

    @JsonKey("channelType")
    var channelType: String? = null,

    @JsonKey("showImage")
    var showImage: String? = null,

    @JsonKey("bgImageColor")
    var bgImageColor: String? = null,

    @JsonKey("lottieJsonUrl")
    var lottieJsonUrl: String? = null,

    @JsonKey("androidVersion")
    var androidVersion: String? = null,

    @JsonKey("iOSVersion")
    var iOSVersion: String? = null,

    @JsonKey("tag")
    val tag: TagData? = null,

    @JsonKey("leftImagePath")
    var leftImagePath: String? = null,

    @JsonKey("rightImagePath")
    var rightImagePath: String? = null,

    @JsonKey("lottieLeftImgPath")
    var lottieLeftImgPath: String? = null,

    @JsonKey("lottieRightImgPath")
    var lottieRightImgPath: String? = null,

    @JsonKey("subTitle")
    var subTitle: String? = null,

    @JsonKey("displayTextColor")
    var displayTextColor: String? = null,

    @JsonKey("subtitleTextColor")
    var subtitleTextColor: String? = null,

    @JsonKey("align")
    var align: String? = null,

    @JsonKey("startTime")
    var startTime: String? = null,

    @JsonKey("endTime")
    var endTime: String? = null
)
