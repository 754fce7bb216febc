/*
 * Binds one tab in an equal-width tab row. It sets the tab's margins and splits the row width from
 * the constructor across all tabs, then shows or hides the label. It resolves the tab's selected
 * or unselected theme, falling back to BaseTabViewHolder.defaultTheme variant 2, and draws the
 * background from either a Lottie URL or a banner image. Last, it sizes a spacer and shows or
 * hides an indicator bar according to the row-level TabThemeV2 flag. Most steps set the view
 * explicitly in both branches, so a recycled holder does not keep the previous tab's look.
 */
package app.chips

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.home.banner.TooltipCallbacks
import app.orders.ui.ActionHandler
import app.pincode2.DispatchRunnable
import app.pref.ViewHelper
import app.dorromex.adapter.ItemClickListener
import app.chips.TabGroupBinding as ItemLayoutBinding
import images.ImagePaths
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.homepage_nordetra.TabThemeV2
import actions.TaggedAction
import app.errors.AppUtils
import app.errors.AppUtils.Companion.hide
import app.errors.AppUtils.Companion.invisible
import app.errors.AppUtils.Companion.show
import java.util.ArrayList

internal class FixedWidthTabViewHolder(
    private val binding: ItemLayoutBinding,
    private val tabTheme: TabThemeV2?,
    val tabs: ArrayList<Tab>,
    private val width: Int,
    val notifyChange: TaggedAction,
    val onTabClick: ActionHandler
) : BaseTabViewHolder(binding.root) {

    var themeData: TooltipCallbacks? = null

    override fun bind(tab: Tab, i: Int, isBinding: Boolean) {
        val context = binding.root.context

        // Tap area margins: no end margin after the last tab
        val tapRegion = binding.llContainer
        val tapRegionLp = tapRegion.layoutParams as ViewGroup.MarginLayoutParams
        // The last tab gets no end margin, so the row ends flush. Every tab gets the same 8 dp top
        // margin, so only marginEnd differs.
        if (i == tabs.size - 1) {
            tapRegionLp.marginEnd = 0
            tapRegionLp.topMargin = AppUtils.dpToPx(8, context)
        } else {
            tapRegionLp.marginEnd = AppUtils.dpToPx(8, context)
            tapRegionLp.topMargin = AppUtils.dpToPx(8, context)
        }
        tapRegion.layoutParams = tapRegionLp

        // Equal-width distribution
        val totalWidth = width
        val itemCount = tabs.size
        // Each tab's width is the row width split evenly, minus 2 units per tab. For example,
        // width 1080 with 4 tabs gives 1080 / 4 - 8 = 262. A width of 0 or less leaves the tab at
        // WRAP_CONTENT.
        val densityFactor = itemCount * 2
        // Any exception here is swallowed and the existing width stays. One case is integer
        // division by zero when tabs is empty and the width is positive.
        try {
            val widthLp = tapRegion.layoutParams
            widthLp.width = if (totalWidth > 0) totalWidth / itemCount - densityFactor
                            else ViewGroup.LayoutParams.WRAP_CONTENT
            tapRegion.layoutParams = widthLp
        } catch (e: Exception) {
        }

        // Label text
        val label = tab.displayText
        val fixedLabel = binding.tvTitle
        // A null or blank label uses hide when isBinding is true and invisible otherwise.
        if (label != null && !label.isBlank()) {
            fixedLabel.text = label.trim()
            fixedLabel.show()
        } else {
            if (isBinding) fixedLabel.hide() else fixedLabel.invisible()
        }

        // Resolve theme, falling back to the defaults
        val activeTheme = if (tab.isSelected) {
            // A tab with no theme gets variant 2 defaults. Selected gives a green background, gray
            // stroke, and green text and indicator. Unselected gives a white background, gray
            // stroke, #373737 text and a transparent indicator.
            tab.selectedTheme ?: BaseTabViewHolder.defaultTheme(2, isActive = true)
        } else {
            tab.unselectedTheme ?: BaseTabViewHolder.defaultTheme(2, isActive = false)
        }

        // Apply theme properties
        val bgPath = activeTheme.bgImgColor ?: ""
        val lottieUrl = activeTheme.lottieJsonUrl ?: ""
        val usesLottie = !lottieUrl.isBlank()
        val lottieView = binding.lottieBackground
        val imageView = binding.ivBackground
        // A non-blank Lottie URL takes precedence. Otherwise the image view is loaded from the
        // banner image path with bgImgColor appended. The two ImageVisibilityAction instances
        // either show the image (mode 0) or make it invisible (mode 1).
        if (usesLottie) {
            imageView.hide()
            BaseTabViewHolder.loadLottie(lottieView, lottieUrl)
        } else {
            lottieView.hide()
            imageView.show()
            val path = ImagePaths.getBannerImagePath() + bgPath
            ViewHelper.loadImageWithListeners(
                ImageVisibilityAction(binding, 0),
                ImageVisibilityAction(binding, 1),
                context, imageView, path
            )
        }

        val textColor = activeTheme.textColor
        val defaultTextColor = "#373737"
        // If the color call throws, the label keeps whatever color it had before.
        try {
            fixedLabel.setTextColor(SharedHelpers.parseColorOrDefault(textColor, defaultTextColor))
        } catch (e: Exception) {
        }

        // Indicator spacer height (same logic as ThemedTabViewHolder)
        val leaf = binding.root
        val leafCtx = leaf.context
        // The indicator flag comes from the row-level tabTheme, not from the tab. It is off when
        // tabTheme is null or when the value is anything other than the exact string "true".
        val showBar = tabTheme?.showIndicator == "true"

        val unifiedBar = binding.viewSpacer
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

        val bottomBar = binding.viewIndicator
        if (showBar && leafCtx != null) {
            bottomBar.show()
            try {
                // The indicatorColor value is passed for both color arguments. A failure leaves
                // the bar's previous background in place.
                bottomBar.setBackground(
                    AppUtils.createTopRoundedDrawable(
                        0, 8, leafCtx,
                        activeTheme.indicatorColor, activeTheme.indicatorColor
                    )
                )
            } catch (e: Exception) {
            }
        } else {
            bottomBar.hide()
        }

        // Click
        tapRegion.setOnClickListener(ItemClickListener(this, tab, i, 21))

        // Delayed action for the tab at position 1
        if (i == 1) {
            // Only the tab at position 1 schedules this, 700 ms later on the main looper. Each
            // rebind at that position posts another one, and nothing here removes a pending post.
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(this, context, binding, 16),
                700L
            )
        }
    }
}
