package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable and default to null, so an unset image stays null. Each annotation
 * string equals its property name, so renaming a property leaves its key unchanged.
 */
data class ImageExtension(
    @b_2("extensionImgIconAnd")
    var extensionImgIconAnd: String? = null,

    @b_2("extensionImgPlpAnd")
    var extensionImgPlpAnd: String? = null,

    @b_2("extensionImgPdpAnd")
    var extensionImgPdpAnd: String? = null,

    @b_2("extensionImgZoomAnd")
    var extensionImgZoomAnd: String? = null,

    @b_2("extensionImgHighlightAnd")
    var extensionImgHighlightAnd: String? = null,

    @b_2("extensionImgMainHighlightAnd")
    var extensionImgMainHighlightAnd: String? = null,

    @b_2("extensionImgShadeBottomSheetAnd")
    var extensionImgShadeBottomSheetAnd: String? = null,

    @b_2("extensionImgQuickViewAnd")
    var extensionImgQuickViewAnd: String? = null,

    @b_2("extensionImgQuickViewThumbnailAnd")
    var extensionImgQuickViewThumbnailAnd: String? = null,

    @b_2("extensionImgBuryOOSAnd")
    var extensionImgBuryOOSAnd: String? = null,

    @b_2("extensionImgLastOrderProductImgAnd")
    var extensionImgLastOrderProductImgAnd: String? = null
)
