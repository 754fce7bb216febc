package app.config

import app.garvetix.GarveTixBottomSheet
import images.ImagePaths

/** App-wide values the dispatch handlers read: the image base URLs and the one GarveTix sheet. */
object AppGlobals {
    /** The product page's GarveTix bottom sheet, made on first use and reused after that. */
    @JvmField
    var garveTixBottomSheet: GarveTixBottomSheet? = null

    @JvmStatic
    fun iconBaseUrl(): String = ImagePaths.getIconsImagePath()

    @JvmStatic
    fun imageBaseUrl(): String = ImagePaths.getImageBaseUrl()
}
