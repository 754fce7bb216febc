/*
 * Binds one tab in a row of circular icon tabs. It sets the end margin, loads the tab's icon from
 * a Lottie URL or a size-adjusted image URL, fixes the circle at 42 dp, and paints it from the
 * tab's selected or unselected theme. When the tab has no theme, it falls back to
 * BaseTabViewHolder.defaultTheme variant 1. It then handles label visibility, the click listener,
 * a delayed post for position 1, and the spacer and indicator bar driven by the row-level
 * TabThemeV2 flag. Tab widths are left to the layout; only margins and the circle size are set
 * here.
 */
package app.chips

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.home.banner.TooltipCallbacks
import app.orders.ui.ActionHandler
import app.pincode2.DispatchRunnable
import app.pref.ViewHelper
import app.dorromex.adapter.ItemClickListener
import app.chips.ThemedTabBinding as ListItemBinding
import app.chips.ChipVisibilityAction as ThemedImageVisibilityAction
import images.ImagePaths
import images.ImageUrlBuilder
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.homepage_nordetra.TabThemeV2
import actions.TaggedAction
import app.errors.AppUtils
import app.errors.AppUtils.Companion.hide
import app.errors.AppUtils.Companion.invisible
import app.errors.AppUtils.Companion.show
import java.util.ArrayList

internal class ThemedTabViewHolder(
    private val binding: ListItemBinding,
    private val tabTheme: TabThemeV2?,
    val tabs: ArrayList<Tab>,
    val notifyChange: TaggedAction,
    val onTabClick: ActionHandler
) : BaseTabViewHolder(binding.root) {

    var themeData: TooltipCallbacks? = null

    override fun bind(tab: Tab, position: Int, data: Boolean) {
        val context = binding.root.context

        // Tap area margin: none after the last tab
        val tapLayout = binding.badgeView
        val tapLp = tapLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The last tab has no end margin; every other tab gets 12 dp of spacing.
        if (position == tabs.size - 1) {
            tapLp.marginEnd = 0
        } else {
            tapLp.marginEnd = AppUtils.dpToPx(12, context)
        }
        tapLayout.layoutParams = tapLp

        // Hide both icon views before loading the tab's icon
        val thumb = binding.thumbView
        // Both icon views start hidden, so a recycled holder shows no icon from its previous tab.
        // If the tab has neither URL, both views stay hidden.
        thumb.hide()
        val lottie = binding.animationView
        lottie.hide()

        val normalUrl = tab.iconPath?.trim()
        val lottieUrl = tab.lottieJsonUrl?.trim()
        // The Lottie URL wins when both URLs are present. The image URL is rebuilt for the thumb
        // view's size before loading.
        if (lottieUrl != null && !lottieUrl.isBlank()) {
            BaseTabViewHolder.loadLottie(lottie, lottieUrl)
        } else if (normalUrl != null && !normalUrl.isBlank()) {
            val sizedUrl = ImageUrlBuilder.build(normalUrl, ImageUrlBuilder.sizeOf(thumb))
            ViewHelper.loadImageWithListeners(
                ThemedImageVisibilityAction(binding, 2),
                ThemedImageVisibilityAction(binding, 3),
                binding.root.context, thumb, sizedUrl
            )
        }

        // Set circle size
        val circle = binding.priceView
        if (context != null) {
            // The circle is forced to a 42 dp square with no padding. The same 42 also feeds the
            // circle drawable and the frame radius below.
            val circlePx = AppUtils.dpToPx(42, context)
            val circleLp = circle.layoutParams as ViewGroup.MarginLayoutParams
            circleLp.width = circlePx
            circleLp.height = circlePx
            circle.layoutParams = circleLp
            circle.setPadding(0, 0, 0, 0)
        }

        // Pick active/inactive theme
        val activeTheme = if (tab.isSelected) {
            // Missing themes fall back to variant 1. Selected gives a green fill, gray stroke and
            // green text. Unselected gives a white fill, gray stroke, #373737 text and a
            // transparent indicator.
            tab.selectedTheme ?: BaseTabViewHolder.defaultTheme(1, isActive = true)
        } else {
            tab.unselectedTheme ?: BaseTabViewHolder.defaultTheme(1, isActive = false)
        }

        // Apply theme to circle
        val css = binding.root
        val cssContext = css.context
        val circleTitle = binding.titleView
        val circleWidth = 42
        if (cssContext != null) {
            val bg = AppUtils.createCircleDrawable(
                circleWidth, 1, cssContext,
                activeTheme.bgImgColor, activeTheme.strokeColor
            )
            // showBgImage must be exactly "true". In that case bgImgColor is used as an image path
            // under the banner path, and the same value was also passed to the circle drawable
            // above.
            val showBg = activeTheme.showBgImage == "true"
            val frame = binding.headerView
            if (showBg) {
                frame.show()
                // A radius of half the 42 dp width rounds the frame into a circle. A failure here
                // is ignored.
                try { frame.radius = AppUtils.dpToPx(circleWidth / 2, cssContext).toFloat() } catch (e: Exception) {}
                val path = ImagePaths.getBannerImagePath() + activeTheme.bgImgColor
                ViewHelper.loadImageWithListeners(
                    ThemedImageVisibilityAction(binding, 0),
                    ThemedImageVisibilityAction(binding, 1),
                    cssContext, binding.iconView, path
                )
                // When an image background is shown, the circle drawable's color is set to
                // transparent.
                bg.setColor(Color.TRANSPARENT)
            } else {
                frame.hide()
            }
            circle.background = bg
            // If parsing textColor throws, the label falls back to #373737.
            val txtColor = try {
                android.graphics.Color.parseColor(activeTheme.textColor)
            } catch (e: Exception) {
                android.graphics.Color.parseColor("#373737")
            }
            circleTitle.setTextColor(txtColor)
        }

        // Label text
        val label = tab.displayText
        // A null or blank label uses hide when data is true and invisible otherwise.
        if (label != null && !label.isBlank()) {
            circleTitle.text = label.trim()
            circleTitle.show()
        } else if (data) circleTitle.hide() else circleTitle.invisible()

        // Click listener
        binding.badgeView.setOnClickListener(ItemClickListener(this, tab, position, 20))

        // Delayed action for the tab at position 1
        if (position == 1) {
            // Only position 1 posts this, 700 ms later on the main looper. Every rebind at that
            // position posts again, and nothing here cancels a pending post.
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(this, context, binding, 15),
                700L
            )
        }

        // Indicator spacer height depends on the indicator flag and the label
        val leaf = binding.root
        val leafCtx = leaf.context
        // The indicator flag is row-level. A null tabTheme, or any value other than the exact
        // string "true", turns it off.
        val showBar = tabTheme?.showIndicator == "true"

        val unifiedBar = binding.extraView
        if (leafCtx != null) {
            val barLp = unifiedBar.layoutParams as ViewGroup.MarginLayoutParams
            barLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            val barLabel = tab.displayText
            val hasLabel = barLabel != null && !barLabel.isBlank()
            // The spacer is 4 dp whenever there is a label. Without a label, it is 6 dp when the
            // indicator shows and 8 dp when it does not.
            barLp.height = if (showBar) {
                if (hasLabel) AppUtils.dpToPx(4, leafCtx) else AppUtils.dpToPx(6, leafCtx)
            } else {
                if (hasLabel) AppUtils.dpToPx(4, leafCtx) else AppUtils.dpToPx(8, leafCtx)
            }
            unifiedBar.layoutParams = barLp
        }

        val bottomBar = binding.footerView
        // The bar is shown only when the flag is on and a context exists. Its drawable uses
        // indicatorColor for both color arguments, and a failure leaves the previous background.
        if (showBar && leafCtx != null) {
            bottomBar.show()
            try {
                bottomBar.setBackground(
                    AppUtils.createTopRoundedDrawable(
                        0, 8, leafCtx,
                        activeTheme.indicatorColor, activeTheme.indicatorColor
                    )
                )
            } catch (e: Exception) {}
        } else {
            bottomBar.hide()
        }
    }
}
