/*
 * Fills a card's static-page layout with video views for suggestion banners. bind stores the
 * response and reads its trimmed display type. loadBannersOfType converts the banner list into
 * DataModel items and keeps only those whose mediaType matches that type. createVideoLayout then
 * builds each view through one shared VideoItemBinder. A missing display type, no matching
 * banners, a null context or an exception hides the layout instead.
 */
package app.banner2

import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.banner3.VideoItemBinder
import com.google.gson.Gson
import app.readonly.ListUtils
import app.ui.binding.PairRowBinding
import app.errors.AppUtils as MediaUrlHelper
import `in`.dmart.adapters.viewholders.ProductSuggestionItemVideoLoadVideosResponseType
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils

/**
 * Renders the video banners of a product suggestion card whose media type matches the
 * display type configured in PLPProductResp.
 */
class ProductVideoSuggestionHolder(
    @JvmField val binding: PairRowBinding
) : BaseBannerViewHolder(binding.root) {

    /**
     * One binder serves every banner on the card, and each bindView is followed by an autoplay or
     * thumbnail call on it.
     */
    @JvmField
    val videoPlayerManager = VideoItemBinder()
    /**
     * bind sets this before loadBannersOfType reads it, so bind must run first.
     */
    @JvmField
    var plpResponse: PLPProductResp? = null

    override fun bind(response: PLPProductResp?) {
        val adapter = binding.root.context
        this.plpResponse = response
        val rightLayout = binding.layoutStaticPage
        // Old views are removed first, so a rebound holder does not keep banners from a previous
        // response.
        rightLayout.removeAllViews()
        val displayType = plpResponse?.productListingConf?.displayType?.trim()

        try {
            if (displayType != null && !displayType.isBlank()) {
                // Display banner based on displayType
                loadBannersOfType(
                    adapter,
                    displayType
                );
            } else
                AppUtils.hideView(rightLayout)
        } catch (e: Exception) {
            AppUtils.hideView(rightLayout)
        }

    }

    fun loadBannersOfType(adapter: Context?, displayType: String) {
        try {

            val jsonParser = Gson()

            // Serializing and parsing back turns the banners, whatever their runtime type, into a
            // List<DataModel>. Null banners become "null" and parse back to null, which hides the
            // layout.
            val obj_native = jsonParser.toJson(plpResponse?.productListingConf?.productSuggestionData?.banners);
            val list_native = jsonParser.fromJson(
                obj_native, ProductSuggestionItemVideoLoadVideosResponseType().type
            ) as List<DataModel>?

            val filteredVideos =
                list_native?.filter { it?.mediaType?.trim() == displayType }

            // The filter compares after trimming and is case-sensitive. With displayType "video",
            // " video " matches but "Video" does not.
            if (filteredVideos.isNullOrEmpty() || adapter == null) {
                AppUtils.hideView(binding.layoutStaticPage)
                return
            }
            AppUtils.showView(binding.layoutStaticPage)
            val videos = ListUtils.toArrayList<DataModel>(filteredVideos);
            // Each banner's height is overwritten with the listing config height, since
            // createVideoLayout sizes the view from it.
            videos.forEach { banner ->
                banner.height = plpResponse?.productListingConf?.height
                createVideoLayout(adapter, banner)?.let { binding.layoutStaticPage.addView(it) }
            }
        } catch (e: Exception) {
            AppUtils.hideView(binding.layoutStaticPage)
        }
    }

    fun createVideoLayout(adapter: Context, banner: DataModel): RelativeLayout? {
        // fullPath, read as a boolean, decides whether mediaURL is used as is or appended to the
        // media base URL.
        val videoLink =
            if (com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(banner.fullPath, false)) banner.mediaURL else MediaUrlHelper.getMediaBaseUrl() + banner.mediaURL
        val backgroundLayout =
            videoPlayerManager.bindView(adapter, videoLink, banner, this)

        // Decide whether to show thumbnail or autoplay
        if (banner.autoPlay.equals("true", true)) {
            // autoPlay matches "true" ignoring case, so "TRUE" autoplays. Anything else, including
            // null, shows the thumbnail.
            videoPlayerManager.resumeAutoPlay()
        } else {
            videoPlayerManager.showThumbnail()
        }

        app.errors.AppUtils.logImageUrl(videoLink)

        // Set layout parameters for the video layout
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, app.errors.AppUtils.getSizeDimensionPixels(adapter, banner.height))
        // If bindView returns null, no params are set and null is returned, so loadBannersOfType
        // adds nothing for that banner.
        backgroundLayout?.layoutParams = layoutParams
        return backgroundLayout
    }
}
