/*
 * Sets up a product image slider as a no-argument function and does nothing if the holder has no
 * binding. It updates the net-price label, rounds the overlay and attaches a pager adapter over
 * holder.mediaItems. It also creates a HeadersBuilder, stores it on the holder as mediaListener
 * and gives it the same media list. The indicator row gets one dot per item when there are at
 * least two items. The pager then gets a page-change listener and a starting page before the
 * savings badge is shown or hidden and the main image is loaded.
 */
package app.pdp

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.banner.HeadersBuilder
import media.MediaType
import app.videoplayer.ui.ImageVideoPagerAdapter
import `in`.dmart.R
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import `in`.dmart.ui.RoundedFrameLayout
import app.errors.AppUtils

/**
 * Sets up the PDP image slider, its page indicators and the savings badge.
 */
class PdpImageSetup(
    private val holder: ImageVideoSliderWidget,
    private val showVideo: Boolean,
    private val savingsPercent: Int?,
    private val imageUrl: String?
) : () -> Unit {

    override fun invoke() {
        val binding = holder.binding ?: return
        val isRecentlyBuy = holder.sku?.mIsRecentlyBought == true
        // Any exception from the label update is swallowed so the remaining setup still runs.
        try {
            PdpUtils.setNetPriceLabelVisibility(binding.ratingText, isRecentlyBuy)
        } catch (e: Exception) {
            // A failing label update must not stop the slider setup
        }
        val context = binding.root.context
        // Converts 10 dp to pixels for the overlay's corner radius.
        val v = AppUtils.dpToPx(10, context)
        (binding.overlay as RoundedFrameLayout).setCornerRadius(v)

        val pager = binding.ratingView as ViewPager
        val adapter = ImageVideoPagerAdapter(
            holder.mediaItems,
            holder.sliderData?.isZoomEnabled,
            holder.sliderData?.productTitle,
            false,
            showVideo,
            holder,
            "PDP"
        )
        pager.adapter = adapter

        // The builder is stored on the holder before any indicators exist, so the later
        // holder.mediaListener call reaches this same instance.
        val listener = HeadersBuilder().also { holder.mediaListener = it }
        val mediaItems = holder.mediaItems
        // The cast does not copy the list, so namesAndValues and holder.mediaItems refer to the
        // same list.
        listener.namesAndValues = mediaItems as ArrayList<Any?>?

        val indicatorLayout = binding.extraRow as LinearLayout

        // Indicators are drawn only for two or more items. An empty list or a single item clears
        // the row, sets its height to 0 and hides it.
        if (!mediaItems.isNullOrEmpty() && (listener.namesAndValues?.size ?: 0) > 1) {
            indicatorLayout.run {
                val params = layoutParams
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                visibility = View.VISIBLE
                indicatorLayout.context?.let { context ->
                    removeAllViews()
                    listener.namesAndValues?.forEach { item ->
                        val indicatorImage = ImageView(indicatorLayout.context)
                        val layoutParams: ViewGroup.MarginLayoutParams
                        // Video items get a dp17-by-dp17 dots_icon and all other items get a
                        // dp12-by-dp12 carosel_icon. Each indicator has dp3 margins on its left
                        // and right sides.
                        if ((item as ImageVideoListData?)?.type == MediaType.VIDEO) {
                            layoutParams = LinearLayout.LayoutParams(
                                context.resources.getDimensionPixelSize(R.dimen.dp17),
                                context.resources.getDimensionPixelSize(R.dimen.dp17)
                            )
                            indicatorImage.setImageResource(R.drawable.dots_icon)
                        } else {
                            layoutParams = LinearLayout.LayoutParams(
                                context.resources.getDimensionPixelSize(R.dimen.dp12),
                                context.resources.getDimensionPixelSize(R.dimen.dp12)
                            )
                            indicatorImage.setImageResource(R.drawable.carosel_icon)
                        }
                        layoutParams.setMargins(
                            context.resources.getDimensionPixelSize(R.dimen.dp3), 0,
                            context.resources.getDimensionPixelSize(R.dimen.dp3), 0
                        )
                        indicatorImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        indicatorImage.layoutParams = layoutParams
                        addView(indicatorImage)
                    }
                }
            }
        } else {
            indicatorLayout.run {
                removeAllViews()
                val params = layoutParams
                params?.height = 0
                visibility = View.GONE
            }
        }

        pager.offscreenPageLimit = 1
        // The page-change listener receives the adapter, the holder, the binding and a starting
        // value of 0.
        pager.addOnPageChangeListener(TabPageChangeListener(adapter, holder, binding, 0))
        val size = holder.mediaItems?.size ?: 0
        // With at least one item, the row is made visible and indicator 0 is marked through the
        // stored builder. A single item's row keeps the height of 0 set above.
        if (size > 0) {
            indicatorLayout.visibility = View.VISIBLE
            holder.mediaListener?.setIndicatorImages(indicatorLayout, 0)
            // Example: with a count of 12 and realCount of 3, (12-2)/2 is 5 and 5 % 3 is 2, so the
            // pager starts at 1+5-2 = 4. That is exactly one realCount past page 1.
            val itemCount = adapter.count
            if (itemCount > 1) {
                // Start near the middle of the looping pager, aligned to the first real item
                pager.currentItem = 1 + (itemCount - 2) / 2 - ((itemCount - 2) / 2) % adapter.realCount
            } else {
                // With only one page there is nothing to centre, so the landscape key features are
                // shown instead.
                holder.showKeyFeaturesOnLandscape()
            }
        } else {
            indicatorLayout.visibility = View.GONE
        }

        val savingsType = holder.widgetContext?.savingsType
        // The badge shows only when savingsType is exactly "percent" and savingsPercent is above
        // zero. For 15, the string "15" parses to 15.0, so the badge reads "15 %" and "Off". A
        // null or zero percent hides the badge.
        val discountAvailable = savingsType == "percent"
        val sideBar = binding.priceRow as RelativeLayout
        val isOfferVisible = discountAvailable && savingsPercent?.toString()?.let { pct ->
            try {
                pct.toDouble() > 0.0
            } catch (ex: Exception) {
                false
            }
        } ?: false

        if (isOfferVisible) {
            AppUtils.showView(sideBar)
            binding.subtitleText.text = "${savingsPercent} %"
            binding.priceText.text = "Off"
        } else {
            AppUtils.hideView(sideBar)
        }
        // The main image is loaded whether or not the badge is shown.
        com.bumptech.glide.ListingProductHelper.loadImage(binding.labelRow as ImageView, imageUrl)
    }
}
