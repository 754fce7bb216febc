/*
 * Holds eleven optional string values that Gson reads from or writes to JSON, one for each key
 * named in the @SerializedName annotations.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class ImageExtension(
    @SerializedName("extensionImgIconAnd")
    var extensionImgIconAnd: String? = null,

    @SerializedName("extensionImgPlpAnd")
    var extensionImgPlpAnd: String? = null,

    @SerializedName("extensionImgPdpAnd")
    var extensionImgPdpAnd: String? = null,

    @SerializedName("extensionImgZoomAnd")
    var extensionImgZoomAnd: String? = null,

    @SerializedName("extensionImgHighlightAnd")
    var extensionImgHighlightAnd: String? = null,

    @SerializedName("extensionImgMainHighlightAnd")
    var extensionImgMainHighlightAnd: String? = null,

    @SerializedName("extensionImgShadeBottomSheetAnd")
    var extensionImgShadeBottomSheetAnd: String? = null,

    @SerializedName("extensionImgQuickViewAnd")
    var extensionImgQuickViewAnd: String? = null,

    @SerializedName("extensionImgQuickViewThumbnailAnd")
    var extensionImgQuickViewThumbnailAnd: String? = null,

    @SerializedName("extensionImgBuryOOSAnd")
    var extensionImgBuryOOSAnd: String? = null,

    @SerializedName("extensionImgLastOrderProductImgAnd")
    var extensionImgLastOrderProductImgAnd: String? = null
)
