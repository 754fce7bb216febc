/*
 * Builds image URLs by plain string concatenation. Each path getter prepends getImageBaseUrl to
 * one folder value, and the category helpers also append an image name and a per-level extension.
 * Every segment is resolved on each call through AppUtils.getStringOrDefault against the current
 * DmUiHelper config, so nothing is cached and a config change applies to the next call. No
 * separator is inserted between segments, so any slashes must be in the values themselves.
 */
package images

import address.session.DmUiHelper
import app.errors.AppUtils
import `in`.dmart.R

/**
 * Image URL prefixes from the androidImgPathPrefix config: the base URL followed by the folder of
 * each image kind. A missing config value falls back to the bundled string.
 */
object ImagePaths {

    @JvmStatic
    fun getImageBaseUrl(): String =
        AppUtils.getStringOrDefault(R.string.android_img_path_prefix_base_url, DmUiHelper.getAndroidImgPathPrefix()?.baseUrl)

    /**
     * For example, base "B/" and icons folder "icons/" give "B/icons/". The other path getters
     * share this base-plus-folder shape.
     */
    @JvmStatic
    fun getIconsImagePath(): String = getImageBaseUrl() +
        AppUtils.getStringOrDefault(R.string.android_img_path_prefix_icons_path, DmUiHelper.getAndroidImgPathPrefix()?.iconsPath)

    @JvmStatic
    fun getBannerImagePath(): String = getImageBaseUrl() +
        AppUtils.getStringOrDefault(R.string.android_img_path_prefix_banner_path, DmUiHelper.getAndroidImgPathPrefix()?.bannerPath)

    @JvmStatic
    fun getImagesImagePath(): String = getImageBaseUrl() +
        AppUtils.getStringOrDefault(R.string.android_img_path_prefix_images_path, DmUiHelper.getAndroidImgPathPrefix()?.imagesPath)

    @JvmStatic
    fun getProductImagePath(): String = getImageBaseUrl() +
        AppUtils.getStringOrDefault(R.string.android_img_path_prefix_product_path, DmUiHelper.getAndroidImgPathPrefix()?.productPath)

    @JvmStatic
    fun getVideoImagePath(): String = getImageBaseUrl() +
        AppUtils.getStringOrDefault(R.string.android_img_path_prefix_video_path, DmUiHelper.getAndroidImgPathPrefix()?.videoPath)

    @JvmStatic
    fun getArticleImagePath(): String = getImageBaseUrl() +
        AppUtils.getStringOrDefault(R.string.android_img_path_prefix_article_path, DmUiHelper.getAndroidImgPathPrefix()?.articlePath)

    // Category images: folder + image name + the extension configured for that level.
    @JvmStatic
    fun getCategoryL1ImageUrl(imageName: String?): String {
        // Read once so that the folder and the extension come from the same config object. The
        // base URL still makes its own lookup.
        val prefix = DmUiHelper.getAndroidImgPathPrefix()
        // A null imageName is concatenated as the text "null".
        return getImageBaseUrl() +
            AppUtils.getStringOrDefault(R.string.android_img_path_prefix_category_l1_path, prefix?.categoryL1Path) +
            imageName +
            AppUtils.getStringOrDefault(R.string.android_img_path_prefix_extension_for_category_l1, prefix?.extensionForCategoryL1)
    }

    @JvmStatic
    fun getCategoryL2ImageUrl(imageName: String?): String {
        val prefix = DmUiHelper.getAndroidImgPathPrefix()
        return getImageBaseUrl() +
            AppUtils.getStringOrDefault(R.string.android_img_path_prefix_category_l2_path, prefix?.categoryL2Path) +
            imageName +
            AppUtils.getStringOrDefault(R.string.android_img_path_prefix_extension_for_category_l2, prefix?.extensionForCategoryL2)
    }
}
