/*
 * Fills a carousel row with banners from a product-listing response. bind stores the response and,
 * for a non-blank trimmed displayType, calls loadBanners. loadBanners filters a Gson copy of the
 * banner list by that displayType, themes the container, binds the header and calls bindBannerRow
 * for each item. bindBannerRow turns an item with action entries into one banner per entry, and
 * createBannerView inflates each banner and wires its click handlers. Clicks are logged through
 * the companion's static trackBannerClick.
 */
package app.banner2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.handlers.ClickHandler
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

class BannerRowViewHolder(val binding: CarouselItemBinding) : BaseBannerViewHolder(binding.root) {
    /**
     * Replaced on every bind and read by BannerRowClickListener through this holder.
     */
    var productResp: PLPProductResp? = null

    override fun bind(resp: PLPProductResp?) {
        val header = resp?.productListingConf?.productSuggestionData?.header
        productResp = resp

        with(binding) {
            // Cleared first because bindBannerRow only appends, so a rebind would otherwise stack
            // banners from an earlier response.
            leftLayout.removeAllViews()

            val artName = productResp?.productListingConf?.displayType?.trim()

            with(llMultiPurposeContainer) {
                try {
                    if (artName?.isNotBlank() == true) {
                        loadBanners(artName, header)
                    } else hideView()
                } catch (e: Exception) {
                    hideView()
                }
            }
        }
    }

    private fun bindBannerRow(item: MultiBannersItem) {
        val loadingBinding = binding
        // With no context nothing is added for this item.
        val context = loadingBinding.root.context ?: return
        val actionUrlArray = item.actionUrlArray

        // An item with a null or empty actionUrlArray becomes a single banner built from the item
        // itself.
        if (actionUrlArray == null || actionUrlArray.isEmpty()) {
            loadingBinding.leftLayout.addView(createBannerView(context, item))
        } else {
            // Every action URL entry is shown as a banner of its own
            for (aitem in actionUrlArray) {
                // Only imagePath, title and actionURL are copied from the entry, and
                // actionUrlArray is not. An item with two entries therefore adds two banners and
                // none for the item itself.
                val actionItem = MultiBannersItem().apply {
                    imagePath = aitem?.imagePath
                    title = aitem?.title
                    actionURL = aitem?.actionURL
                }
                loadingBinding.leftLayout.addView(createBannerView(context, actionItem))
            }
        }
    }

    /**
     * Inflates a new LottieBannerBinding on each call, loads the item's media and sizes the image
     * to full width at the derived height. It returns the root, which the caller adds to
     * leftLayout.
     */
    private fun createBannerView(context: Context, item: MultiBannersItem?): RelativeLayout {
        val tempBinding = LottieBannerBinding.inflate(LayoutInflater.from(context))
        val tempContentLayout = tempBinding.contentLayout
        val tempAnimation = tempBinding.animation
        val tempBannerImage = tempBinding.bannerImage
        val tempIconImage = tempBinding.iconImage

        BannerViews.loadBannerMedia(context, item, tempBannerImage, tempIconImage, tempContentLayout, tempAnimation)

        val height = SharedHelpers.bannerHeight(context, item?.height)
        tempBannerImage.layoutParams = LinearLayout.LayoutParams(-1, height)

        // A non-empty actionUrlArray splits the content layout into equal tap zones (width 0,
        // weight 1), each tagged with its entry and handled by ClickHandler with type 15.
        // Otherwise the content layout is gone, and the image, icon and animation carry the item
        // as tag and get BannerRowClickListener types 0, 1 and 2.
        return if (item?.actionUrlArray != null && (item.actionUrlArray?.size ?: 0) > 0) {
            tempContentLayout.visibility = View.VISIBLE
            for (i in 0 until (item.actionUrlArray?.size ?: 0)) {
                val listItem = item.actionUrlArray?.getOrNull(i)
                val secWidget = View(context)
                secWidget.layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
                secWidget.tag = listItem
                secWidget.setOnClickListener(ClickHandler(this@BannerRowViewHolder, context, listItem, 15))
                tempContentLayout.addView(secWidget)
            }
            tempBinding.root
        } else {
            tempContentLayout.visibility = View.GONE
            tempBannerImage.tag = item
            tempIconImage.tag = item
            tempAnimation.tag = item
            tempBannerImage.setOnClickListener(BannerRowClickListener(this@BannerRowViewHolder, context, item, 0))
            tempIconImage.setOnClickListener(BannerRowClickListener(this@BannerRowViewHolder, context, item, 1))
            tempAnimation.setOnClickListener(BannerRowClickListener(this@BannerRowViewHolder, context, item, 2))
            tempBinding.root
        }
    }

    private fun loadBanners(artName: String, header: Header?) {
        val loadingBinding = binding
        // The Gson round trip re-reads the banners as List<MultiBannersItem?> and keeps the
        // entries whose trimmed displayType equals artName; a null result or no matches hides the
        // container and returns before any theming.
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
            // A failure while parsing, filtering or theming hides the container, and no header or
            // banner is bound.
            loadingBinding.llMultiPurposeContainer.hideView()
            return
        }

        val headerBinding = loadingBinding.contentBinding
        
        try {
            // Without a header only the header view is hidden. Null items are skipped, and any
            // exception while binding hides the whole container.
            if (header == null) headerBinding.root.hideView()
            else HeaderBannerViews.bindHeaderView(headerBinding, header, null, this, false, 24)
            items.filterNotNull().forEach { bindBannerRow(it) }
        } catch (e: Exception) {
            loadingBinding.llMultiPurposeContainer.hideView()
        }
    }

    companion object {
        /**
         * Static so BannerRowClickListener can log with its own context. The title is joined to a
         * fixed widget name as bannerName and logged as Banner_Click with mask value 102.
         */
        @JvmStatic
        fun trackBannerClick(context: Context?, artName: String?) {
            val params = Bundle().apply {
                putString("bannerName", SharedHelpers.joinEventName("MultiBannersWidget", artName))
            }
            SharedHelpers.logEventWithMask(context, null, null, "Banner_Click", params, 102)
            SharedHelpers.joinEventName("MultiBannersWidget", artName)
        }
    }
}
