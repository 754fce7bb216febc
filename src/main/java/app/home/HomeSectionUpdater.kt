/*
 * Applies list results to home-page views through one six-argument callback whose argument meaning
 * depends on the action code. Action 0 moves the fragment's bottomBar to given coordinates plus 4
 * dp, sizes it and sets its margins. It then styles the bar with a background image or a rounded
 * solid color from the header selection data, or hides it. Action 1 copies banners, and other
 * actions copy products, into a holder's list up to its visible limit, update the view-all label
 * and visibility, and post a DispatchRunnable to rvL1. The casts bind each caller to the argument
 * order its action expects.
 */
package app.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import app.errors.AppUtils as ImageConfig
import app.pref.ViewHelper
import app.ui.listeners.DispatchRunnable
import app.widget.segment.TortaLioHolder
import app.widget.segment.TortaLioHolder2
import com.bumptech.glide.ListingProductHelper
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.homepage_nordetra.SelectionData
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.Banners
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import kotlin.jvm.functions.Function6
import app.errors.AppUtils
import app.home.HeaderBgLoadListener as LegacyConnectivityMonitor

/**
 * The argument types depend on `action`. 0 moves and styles binding.bottomBar on a
 * HomePageFragment, 1 refills a TortaLioHolder banner list, and any other value refills a
 * TortaLioHolder2 product list. A mismatched argument throws ClassCastException at the casts.
 */
class HomeSectionUpdater(
    private val owner: Any,
    private val action: Int
) : Function6<Number, Any?, Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(widgetId: Number, view: Any?, items: Any?, title: Any?, subtitle: Any?, isInit: Any?) {
        when (action) {
            0 -> {
                // For action 0 the slots carry x, y, width, height, selection data and optional
                // margins, in that order. The x must arrive boxed as a Float, since any other
                // Number type fails the cast.
                val targetX = widgetId as Float
                val targetY = view as Float
                val targetW = items as Int
                val targetH = title as Int
                val headerRow = subtitle as SelectionData?
                val relativeOffset = isInit as ViewGroup.MarginLayoutParams?
                val fragment = owner as HomePageFragment

                // This radius feeds the shape model. chipCornerRadius goes through
                // SharedHelpers.toIntOrDefault with 8 passed alongside it, and 8 is used when the
                // theme chain is null.
                val radiusDp = fragment.homePage?.homePageObject?.tabsData?.tabThemeV2?.chipCornerRadius?.let { SharedHelpers.toIntOrDefault(8, it) } ?: 8
                val binding = fragment.binding ?: return

                val viewCap = binding.headerRow
                val ctx = viewCap.context

                // If dpToPx(4) returns 8 px, a target x of 100 px places the bar at 108 px.
                val newX = targetX + AppUtils.dpToPx(4, ctx)
                val newY = targetY + AppUtils.dpToPx(4, ctx)

                val target = binding.bottomBar
                // Y jumps at once while X animates for 200 ms from the current x, so horizontal
                // moves slide and vertical moves do not.
                target.setY(newY)

                val animX = ObjectAnimator.ofFloat(target, "x", target.x, newX)
                val set = AnimatorSet()
                set.playTogether(animX)
                set.duration = 200L
                set.start()

                // Width and height are applied as given in pixels, and reassigning layoutParams
                // requests a new layout.
                target.layoutParams = target.layoutParams.apply {
                    width = targetW
                    height = targetH
                }

                // Margins are copied only when a MarginLayoutParams argument is given, and the
                // bar's own params must also be MarginLayoutParams or the cast throws.
                relativeOffset?.let { margins ->
                    target.layoutParams = (target.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.marginStart = margins.marginStart
                        this.marginEnd = margins.marginEnd
                        this.topMargin = margins.topMargin
                        this.bottomMargin = margins.bottomMargin
                    }
                }

                AppUtils.showView(target)
                val context = viewCap.context

                // Without selection data or a context, the bar is hidden after being shown and
                // sized above.
                if (headerRow != null && context != null) {
                    val gd = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }

                    // chipCornerRadius is trimmed before parsing. Blank gives 8 and "12" gives 12,
                    // while "0" or "-3" fall back to 8. "abc" throws inside runCatching, so 8 is
                    // used. The result is then converted to pixels.
                    val finalRadius = runCatching {
                        val str = fragment.homePage?.homePageObject?.tabsData?.tabThemeV2?.chipCornerRadius?.trim().orEmpty()
                        val parsed = if (str.isEmpty()) 8 else str.toInt()
                        val safe = if (parsed > 0) parsed else 8
                        runCatching { AppUtils.dpToPx(safe, context) }.getOrElse { AppUtils.dpToPx(8, context) }
                    }.getOrElse {
                        AppUtils.dpToPx(8, context)
                    }

                    gd.cornerRadius = finalRadius.toFloat()
                    // A transparent 1 dp stroke draws no visible border.
                    gd.setStroke(AppUtils.dpToPx(1, context), Color.TRANSPARENT)

                    // Only the exact string "true" selects the image path, and any other value,
                    // including null, uses a solid color.
                    if (headerRow.showBgImage == "true") {
                        AppUtils.showView(target)
                        val smb = target.shapeAppearanceModel.toBuilder()
                        smb.setAllCornerSizes(AppUtils.dpToPx(radiusDp, context).toFloat())
                        target.shapeAppearanceModel = smb.build()

                        // bgImgColor serves as an image path suffix here and as a color string in
                        // the other branch.
                        val url = ImageConfig.getBannerImagePath() + headerRow.bgImgColor

                        // HeaderBgLoadListener instances built with codes 4 and 5 receive the load
                        // callbacks for this image.
                        ViewHelper.loadImageWithListeners(LegacyConnectivityMonitor(binding, 4), LegacyConnectivityMonitor(binding, 5), context, target, url)

                        // The background is cleared so an earlier solid-color drawable does not
                        // stay behind the image.
                        runCatching { target.background = null }
                    } else {
                        // This removes an image left by an earlier image-mode call before the
                        // color background is applied.
                        runCatching { target.setImageDrawable(null) }

                        AppUtils.showView(target)

                        // White is passed as the fallback for a color string that cannot be
                        // parsed.
                        gd.setColor(SharedHelpers.parseColorOrDefault(headerRow.bgImgColor, "#ffffff"))
                        target.background = gd
                    }
                } else {
                    AppUtils.hideView(target)
                }
            }
            1 -> {
                val tabIndex = widgetId as Int
                val banners = view as List<Banners>
                val actionUrl = items as String?
                val ctaText = title as String?
                val viewAllLabel = subtitle as String
                val hasBeenLoaded = isInit as Boolean
                
                val holder = owner as TortaLioHolder
                // Selection moves to tabIndex only when isInit is true.
                if (hasBeenLoaded) {
                    holder.selectionListener.selectedPosition = tabIndex
                }

                holder.actionUrl = actionUrl.orEmpty()
                holder.title = ctaText.orEmpty()

                // Only the first maxVisibleItems banners are kept. For example, 10 banners with a
                // limit of 6 keep indices 0 to 5.
                holder.banners.clear()
                banners.forEachIndexed { idx, banner ->
                    if (idx < holder.maxVisibleItems) {
                        holder.banners.add(banner)
                    }
                }

                holder.tvViewAll.text = viewAllLabel
                holder.itemDecoration?.notifyDataSetChanged()
                // View-all visibility is judged from the full banner list, not the trimmed one.
                holder.updateViewAllVisibility(banners)
                // The post runs later on the view's message queue, passing the tab index and code
                // 9 to DispatchRunnable.
                holder.rvL1.post(DispatchRunnable(holder, tabIndex, 9))
            }
            else -> {
                val tabIndex = widgetId as Int
                val products = view as List<PLPProductResp?>
                val subtitle2 = items as String?
                val viewAllLabel = title as String?
                val ctaText = subtitle as String
                val hasBeenLoaded = isInit as Boolean

                val holder = owner as TortaLioHolder2
                if (hasBeenLoaded) {
                    holder.cartCallback?.selectedPosition = tabIndex
                }

                holder.title = subtitle2.orEmpty()
                holder.subtitle = viewAllLabel.orEmpty()

                // The adapter is notified once with the list empty, and again after the refill.
                holder.cachedItems.clear()
                holder.adapter?.notifyDataSetChanged()

                val source = ArrayList<PLPProductResp>()
                // Up to twice maxVisibleItems entries are scanned and nulls in that window are
                // dropped. A limit of 4 scans indices 0 to 7 and keeps only the non-null ones.
                products.forEachIndexed { idx, product ->
                    if (idx < holder.maxVisibleItems * 2 && product != null) {
                        source.add(product)
                    }
                }
                // A null result from ListingProductHelper.markBrowsingOffers leaves cachedItems empty.
                holder.cachedItems.addAll(ListingProductHelper.markBrowsingOffers(source) ?: ArrayList())

                holder.tvViewAll.text = ctaText
                holder.adapter?.notifyDataSetChanged()
                holder.updateViewAllVisibility(products)
                // Same deferred dispatch as the banner branch, with code 10.
                holder.rvL1.post(DispatchRunnable(holder, tabIndex, 10))
            }
        }
    }
    
}
