/*
 * Holds the Gson-mapped data for an image and video slider widget: image, zoom, video and
 * key-feature settings read from JSON, plus product details kept under unannotated properties.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that lets Gson
 * keep these defaults for absent keys. Unannotated properties such as productTitle match JSON keys
 * by their own names. Flags like isZoomEnabled are kept as strings.
 */
data class ImageVideoSliderWidgetData(
    @SerializedName("groceryType") var groceryType: String? = null,
    @SerializedName("imageKey") var imageKey: String? = null,
    @SerializedName("binaryImgCode") var binaryImgCode: String? = null,
    @SerializedName("isZoomEnabled") var isZoomEnabled: String? = null,
    @SerializedName("videoPositions") var videoPositions: String? = null,
    @SerializedName("videoUrls") var videoUrls: List<String>? = null,
    @SerializedName("statusType") var statusType: String? = null,
    @SerializedName("invTypes") var invTypes: List<InvTypeItems>? = null,

    @SerializedName("keyFeatures")
    var keyFeatures: List<KeyFeaturesModel>? = null,
    @SerializedName("openKeyFeaturesOnLand") var openKeyFeaturesOnLand: String? = null,
    @SerializedName("showKeyFeatures") var showKeyFeatures: String? = null,
    var productTitle: String? = null,
    var invStatus: String? = null,
    var savingPercentage: Int? = 0,
    var productId: String? = null,
    var seoTokenNtk: String? = null,
    var isItemShareable: String? = null,
)
