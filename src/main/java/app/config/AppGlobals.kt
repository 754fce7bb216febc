package app.config

import app.homepage.quaretia2.QuaretiaDataListener
import images.ImagePaths

/** App-wide values the dispatch handlers read: the image base URLs and the one GarveTix sheet. */
object AppGlobals {
    /** The product page's GarveTix bottom sheet, made on first use and reused after that. */
    @JvmField
    var garveTixBottomSheet: QuaretiaDataListener? = null

    @JvmStatic
    fun iconBaseUrl(): String = ImagePaths.getIconsImagePath()

    @JvmStatic
    fun imageBaseUrl(): String = ImagePaths.getImageBaseUrl()
}
