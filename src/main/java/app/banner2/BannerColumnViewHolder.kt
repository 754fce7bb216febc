/*
 * Fills a carousel row with banners taken from a product-listing response. bind stores the
 * response, clears leftLayout and, when the trimmed displayType is not blank, calls loadBanners;
 * otherwise it hides the container. loadBanners copies the banner list through Gson, keeps the
 * entries whose displayType matches, themes the container, binds the header and calls bindBanner
 * for each entry, which inflates a banner view and appends it to leftLayout. productResp is shared
 * state: the click listeners read it back through the holder after bind has run.
 */
package app.banner2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.click.DispatchClickListener
import app.homepage.quaretia2.HeaderBannerViews
import app.image.layout.BannerViews
import app.ui.binding.CarouselItemBinding
import app.ui.binding.LottieBannerBinding
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import extensions.hideView
import extensions.showView

class BannerColumnViewHolder(val binding: CarouselItemBinding) : BaseBannerViewHolder(binding.root) {
    /**
     * Replaced on every bind and read by BannerClickListener through this holder; it is null until
     * the first bind.
     */
    var productResp: PLPProductResp? = null

    override fun bind(resp: PLPProductResp?) {
        val header = resp?.productListingConf?.productSuggestionData?.header
        productResp = resp

        with(binding) {
            // Cleared first because bindBanner only appends, so a rebound holder would otherwise
            // stack new banners onto those from its earlier response.
            leftLayout.removeAllViews()

            // Trimmed so that it compares equal to each banner's trimmed displayType in
            // loadBanners.
            val _displayType = productResp?.productListingConf?.displayType?.trim()

            with(llMultiPurposeContainer) {
                try {
                    if (_displayType?.isNotBlank() == true) {
                        loadBanners(_displayType, header)
                    } else hideView()
                } catch (e: Exception) {
                    hideView()
                }
            }
        }
    }

    private fun bindBanner(item: MultiBannersItem?) {
        var view: View? = null
        val context = binding.root.context
        if (context != null) {
            with(LottieBannerBinding.inflate(LayoutInflater.from(context))) {
                val bannerImage = bannerImage
                val iconImage = iconImage
                val contentLayout = contentLayout
                val animation = animation

                BannerViews.loadBannerMedia(context, item, bannerImage, iconImage, contentLayout, animation)

                // bannerHeight turns the item's height into pixels; the image then spans the full
                // width (-1 is MATCH_PARENT) at that height.
                val height = SharedHelpers.bannerHeight(context, item?.height)
                bannerImage.layoutParams = LinearLayout.LayoutParams(-1, height)
                
                view = root

                // With a non-empty actionUrlArray the content layout is split into tap zones of
                // width 0 and weight 1, so they share the width evenly; three entries give three
                // thirds, each tagged with its entry and sent to DispatchClickListener with type
                // 21. Otherwise the image, icon and animation all carry the item as tag and get
                // BannerClickListener types 0, 1 and 2.
                if (item?.actionUrlArray != null && (item.actionUrlArray?.size ?: 0) > 0) {
                    contentLayout.showView()
                    contentLayout.removeAllViews()
                    for (i in 0 until (item.actionUrlArray?.size ?: 0)) {
                        val arrayItem = item.actionUrlArray?.getOrNull(i)
                        val secWidget = View(root.context)
                        secWidget.layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
                        secWidget.tag = arrayItem
                        secWidget.setOnClickListener(DispatchClickListener(21, this@BannerColumnViewHolder, arrayItem))
                        contentLayout.addView(secWidget)
                    }
                } else {
                    contentLayout.hideView()
                    bannerImage.tag = item
                    iconImage.tag = item
                    animation.tag = item
                    bannerImage.setOnClickListener(BannerClickListener(this@BannerColumnViewHolder, item, 0))
                    iconImage.setOnClickListener(BannerClickListener(this@BannerColumnViewHolder, item, 1))
                    animation.setOnClickListener(BannerClickListener(this@BannerColumnViewHolder, item, 2))
                }
            }
        }
        // view stays null, and nothing is added, when the root had no context.
        if (view != null) binding.leftLayout.addView(view)
    }

    /**
     * Logs Banner_Click with mask value 102; bannerName joins a fixed widget name with the banner
     * title. With no context it returns without logging.
     */
    fun trackBannerClick(artName: String?) {
        val context = binding.root.context ?: return
        val params = Bundle().apply {
            putString("bannerName", SharedHelpers.joinEventName("MultiBannersWidget", artName))
        }
        SharedHelpers.logEventWithMask(context, null, null, "Banner_Click", params, 102)
        SharedHelpers.joinEventName("MultiBannersWidget", artName)
    }

    private fun loadBanners(artName: String, header: Header?) {
        val loadingBinding = binding
        // The banners are serialised and parsed back as List<MultiBannersItem?>, then filtered to
        // the entries whose trimmed displayType equals artName; a null result or no matches hides
        // the container and leaves the method before any theming.
        val items: List<MultiBannersItem?> = try {
            val gson = Gson()
            val responseType = object : TypeToken<List<MultiBannersItem?>>() {}.type
            val filtered = gson.fromJson<List<MultiBannersItem?>?>(
                gson.toJson(productResp?.productListingConf?.productSuggestionData?.banners),
                responseType
            )?.filter { it?.displayType?.trim() == artName }

            if (filtered.isNullOrEmpty()) {
                loadingBinding.llMultiPurposeContainer.hideView()
                return
            }
            loadingBinding.llMultiPurposeContainer.showView()

            HeaderBannerViews.applyThemeRounded(
                loadingBinding.iconImage,
                loadingBinding.bottomLayout,
                productResp?.productListingConf?.productSuggestionData?.widgetTheming,
                loadingBinding.animationView,
                8
            )
            filtered
        } catch (e: Exception) {
            loadingBinding.llMultiPurposeContainer.hideView()
            return
        }

        val headerBinding = loadingBinding.contentBinding

        try {
            // A missing header hides only the header view, and banners are still bound. Null
            // entries are dropped first, and any failure hides the whole container.
            if (header == null) headerBinding.root.hideView()
            else HeaderBannerViews.bindHeaderView(headerBinding, header, null, this, false, 24)

            items.filterNotNull().forEach { bindBanner(it) }
        } catch (e: Exception) {
            loadingBinding.llMultiPurposeContainer.hideView()
        }
    }
}
