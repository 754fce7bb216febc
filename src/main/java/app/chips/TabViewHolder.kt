/*
 * Binds one Tab model into a chip-shaped tab: it sizes the tab's outer layout, shows at most one
 * icon or Lottie animation on the left or right, styles the chip for the selected or unselected
 * state, sets the title, wires the click and optionally draws an indicator. Chip size, corner
 * radius and indicator visibility come from the shared TabThemeV2. Per-tab colours and image paths
 * come from the Tab's selected and unselected SelectionData, which fall back to
 * BaseTabViewHolder.defaultTheme when absent. Both drawable builders resolve the corner radius in
 * the same way through parseIntOrDefault. Holders are recycled, so bind first resets margins and
 * widths and hides every optional view before it decides what to show.
 */
package app.chips

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import actions.TaggedAction
import app.errors.AppUtils as ServerUrls
import app.dispatch2.ImageIconAction
import app.font.FontLoader
import app.orders.ui.ActionHandler
import app.pincode2.DispatchRunnable
import app.pref.ViewHelper
import app.dorromex.adapter.ItemClickListener
import app.tabs.TabExtras
import app.chips.TabItemBinding as ItemBinding
import app.chips.ChipSelectionRunnable as BindingAction
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.SelectionData
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.homepage_nordetra.TabThemeV2
import java.util.ArrayList
import app.errors.AppUtils

/**
 * tabs is read only for its size, to detect the last tab and the two-tab case; tabsWidth is used
 * only in the two-tab case.
 */
class TabViewHolder(
    val binding: ItemBinding,
    val theme: TabThemeV2?,
    val tabs: ArrayList<Tab>,
    val tabsWidth: Int,
    val lifecycleOwner: LifecycleCoroutineScope?,
    val onNotifyChange: TaggedAction,
    val onTabClick: ActionHandler
) : BaseTabViewHolder(binding.container as LinearLayout) {

    /**
     * Not assigned in this class; reading it before something else sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabExtras: TabExtras

    /**
     * Captured once from the freshly inflated layout, so bind can restore the original end margin
     * on a recycled holder whose margin was zeroed while it showed the last tab.
     */
    private val defaultTabMarginEnd =
        ((binding.tabLayout as LinearLayout).layoutParams as ViewGroup.MarginLayoutParams).marginEnd

    companion object {
        /** Parses a positive integer, falling back to 8 for invalid or non-positive values. */
        @JvmStatic
        fun parseIntOrDefault(value: String): Int = try {
            // Examples: "12" gives 12; "0" or "-3" gives 8; "abc", "" or " 4" fails toInt and the
            // catch also gives 8. Callers trim the value first, because surrounding spaces make
            // toInt fail.
            value.toInt().takeIf { it > 0 } ?: 8
        } catch (e: Exception) {
            8
        }
    }

    /**
     * Size of the icon or Lottie view. Matching is case-insensitive: "S" or "s" gives 22dp and "l"
     * gives 30dp; any other value, a null chipSize or a null theme gives 26dp.
     */
    fun getChipSizePx(): Int {
        val mContext = (binding.container as LinearLayout).context
        return when (theme?.chipSize?.lowercase()) {
            "s" -> AppUtils.dpToPx(22, mContext)
            "l" -> AppUtils.dpToPx(30, mContext)
            else -> AppUtils.dpToPx(26, mContext)
        }
    }


    /**
     * Returns a rounded rectangle with a 1dp border and no fill set; each caller sets the fill
     * colour afterwards. An unparsable or null strokeColor makes parseColor throw, and the catch
     * uses the light grey fallback.
     */
    fun buildChipDrawable(context: Context, data: SelectionData): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE

        val chipCornerRadius = theme?.chipCornerRadius?.trim()
        // A blank or whitespace-only radius counts as missing, so the "8" default applies in the
        // same way as for a null theme.
        val effectiveCornerRadius = if (chipCornerRadius?.isBlank() == false) chipCornerRadius else null
        val cornerRadiusPx = try {
            AppUtils.dpToPx(parseIntOrDefault(effectiveCornerRadius ?: "8"), context)
        } catch (e: Exception) {
            AppUtils.dpToPx(8, context)
        }
        drawable.cornerRadius = cornerRadiusPx.toFloat()

        val strokeWidth = AppUtils.dpToPx(1, context)
        val strokeColor = try {
            Color.parseColor(data.strokeColor)
        } catch (e: Exception) {
            Color.parseColor("#E2E2E2")
        }
        drawable.setStroke(strokeWidth, strokeColor)
        return drawable
    }

    /**
     * Same corner radius as buildChipDrawable, but the fill comes from bgImgColor with a fully
     * transparent default. The 1dp border is also fully transparent, so no outline shows.
     */
    fun buildBackgroundDrawable(context: Context, data: SelectionData): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE

        val chipCornerRadius = theme?.chipCornerRadius?.trim()
        val effectiveCornerRadius = if (chipCornerRadius?.isBlank() == false) chipCornerRadius else null
        val cornerRadiusPx = try {
            AppUtils.dpToPx(parseIntOrDefault(effectiveCornerRadius ?: "8"), context)
        } catch (e: Exception) {
            AppUtils.dpToPx(8, context)
        }
        drawable.cornerRadius = cornerRadiusPx.toFloat()
        drawable.setColor(SharedHelpers.parseColorOrDefault(data.bgImgColor, "#00000000"))
        val strokeWidth = AppUtils.dpToPx(1, context)
        val strokeColor = Color.parseColor("#00000000")
        drawable.setStroke(strokeWidth, strokeColor)
        return drawable
    }

    override fun bind(item: Tab, index: Int, isUpdate: Boolean) {
        val container = binding.container as LinearLayout
        val mContext = container.context
        val itemTabsLayout = binding.tabLayout as LinearLayout

        val itemTabsParams = itemTabsLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The last tab loses its end margin so the row ends flush; every tab gets the same 8dp top
        // margin.
        if (index == tabs.size - 1) {
            itemTabsParams.marginEnd = 0
            itemTabsParams.topMargin = AppUtils.dpToPx(8, mContext)
        } else {
            itemTabsParams.marginEnd = defaultTabMarginEnd
            itemTabsParams.topMargin = AppUtils.dpToPx(8, mContext)
        }

        // Example: with two tabs and tabsWidth 720, each width layout becomes 360px. With any
        // other tab count, or with tabsWidth 0, it wraps its content.
        val mIsSizeEnabled = tabs.size == 2
        itemTabsLayout.layoutParams = itemTabsParams

        // With exactly two tabs each one takes half of the available width
        val computed = if (mIsSizeEnabled && tabsWidth > 0) (tabsWidth / 2) else ViewGroup.LayoutParams.WRAP_CONTENT
        val widthLayout = binding.widthLayout as LinearLayout
        val widthParams = widthLayout.layoutParams
        widthParams.width = computed
        widthLayout.layoutParams = widthParams

        val context = container.context
        // All four icon views start hidden, so a recycled holder never keeps an icon left over
        // from its previous tab.
        val iconLeftBinding = binding.iconLeft as ImageView
        AppUtils.hideView(iconLeftBinding)
        val iconRightBinding = binding.iconRight as ImageView
        AppUtils.hideView(iconRightBinding)

        val lottieLeftBinding = binding.lottieLeft as LottieAnimationView
        AppUtils.hideView(lottieLeftBinding)
        val lottieRightBinding = binding.lottieRight as LottieAnimationView
        AppUtils.hideView(lottieRightBinding)

        val iconPath = item.iconPath?.trim()
        val lottieUrl = item.lottieJsonUrl?.trim()

        // A non-blank Lottie URL wins over iconPath. Only the exact value "right" puts the view on
        // the right; any other alignment, including null, uses the left side. Width and height are
        // changed on the existing params object without reassigning it.
        if (lottieUrl != null && !lottieUrl.isBlank()) {
            if (item.iconAlignment == "right") {
                AppUtils.showView(lottieRightBinding)
                (lottieRightBinding.layoutParams as LinearLayout.LayoutParams).width = getChipSizePx()
                (lottieRightBinding.layoutParams as LinearLayout.LayoutParams).height = getChipSizePx()
            } else {
                AppUtils.showView(lottieLeftBinding)
                (lottieLeftBinding.layoutParams as LinearLayout.LayoutParams).width = getChipSizePx()
                (lottieLeftBinding.layoutParams as LinearLayout.LayoutParams).height = getChipSizePx()
            }
            BaseTabViewHolder.loadLottie(if (item.iconAlignment == "right") lottieRightBinding else lottieLeftBinding, lottieUrl)
        } else if (iconPath?.isBlank() == false) {
            // iconPath is appended to the banner image base path to form the full image URL.
            val imageUrl = ServerUrls.getBannerImagePath() + iconPath
            if (item.iconAlignment == "right") {
                AppUtils.showView(iconRightBinding)
                (iconRightBinding.layoutParams as LinearLayout.LayoutParams).width = getChipSizePx()
                (iconRightBinding.layoutParams as LinearLayout.LayoutParams).height = getChipSizePx()
            } else {
                AppUtils.showView(iconLeftBinding)
                (iconLeftBinding.layoutParams as LinearLayout.LayoutParams).width = getChipSizePx()
                (iconLeftBinding.layoutParams as LinearLayout.LayoutParams).height = getChipSizePx()
            }
            val targetView = if (item.iconAlignment == "right") iconRightBinding else iconLeftBinding
            // Both listeners target the same view with different codes and are handed to the image
            // loader together with the URL.
            val eventListener = ImageIconAction(targetView, 11)
            val listener = ImageIconAction(targetView, 12)

            ViewHelper.loadImageWithListeners(
                eventListener,
                listener,
                context,
                targetView,
                imageUrl
            )
        }

        // A tab without its own theme uses the default selected or unselected SelectionData, so
        // the code below never handles a null theme.
        val selectedTheme: SelectionData = item.selectedTheme ?: BaseTabViewHolder.defaultTheme(0, true)
        val unselectedTheme: SelectionData = item.unselectedTheme ?: BaseTabViewHolder.defaultTheme(0, false)
        val isSelected = item.isSelected
        val prevState = item.isExitAnim
        val isWithAnim = item.canAnimate
        val isLeft = item.isLeftDirectionSlide
        val ctx = container.context
        val outlineCard = binding.chipCardOutline as CardView
        if (ctx != null) {
            val bgImage = binding.selectedBgImage as ImageView
            val bg = binding.selectedBg
            val chipCard = binding.chipCard as CardView
            val inactiveImg = binding.unselectedBgImage as ImageView
            if (isSelected) {
                // showBgImage is compared as the string "true"; any other value, including null,
                // takes the plain-colour branch.
                if (selectedTheme.showBgImage == "true") {
                    // The border comes from the selected theme, but the fill is transparent so the
                    // background image behind the card shows through.
                    val finalDrawable = buildChipDrawable(ctx, selectedTheme).also { it.setColor(Color.TRANSPARENT) }
                    chipCard.background = finalDrawable
                    AppUtils.showView(outlineCard)
                    AppUtils.hideView(bg)
                    try {
                        // A blank but non-null radius still ends up as 8 here, because
                        // parseIntOrDefault maps "" to 8.
                        val chipCornerRadius = theme?.chipCornerRadius?.trim()
                        outlineCard.radius = if (chipCornerRadius != null) {
                            AppUtils.dpToPx(parseIntOrDefault(chipCornerRadius), ctx).toFloat()
                        } else {
                            AppUtils.dpToPx(8, ctx).toFloat()
                        }
                    } catch (e: Exception) {
                        // Keep the card's current radius
                    }
                    // In image mode, bgImgColor holds a path relative to the banner image base
                    // rather than a colour. Both state images are loaded, the unselected one into
                    // inactiveImg and the selected one into bgImage, each with its own pair of
                    // ChipBackgroundToggle codes.
                    val imageUrl = ServerUrls.getBannerImagePath() + selectedTheme.bgImgColor
                    val unselectedImgPath = ServerUrls.getBannerImagePath() + unselectedTheme.bgImgColor
                    ViewHelper.loadImageWithListeners(
                        ChipBackgroundToggle(binding, 4),
                        ChipBackgroundToggle(binding, 5),
                        ctx,
                        inactiveImg,
                        unselectedImgPath
                    )
                    ViewHelper.loadImageWithListeners(
                        ChipBackgroundToggle(binding, 6),
                        ChipBackgroundToggle(binding, 7),
                        ctx,
                        bgImage,
                        imageUrl
                    )

                    // isLeft is a nullable Boolean, so no offset is applied when the slide
                    // direction is unknown. With a zero duration the translation takes effect at
                    // once and the end action then runs. Example: isLeft true moves the image
                    // 500px along positive X, false moves it 500px along negative X.
                    if (isWithAnim && isLeft != null) {
                        // Offset the image towards the slide direction
                        val offset = if (isLeft) 500 else -500
                        bgImage.animate()
                            .translationX(offset.toFloat())
                            .setDuration(0L)
                            .withEndAction(BindingAction(binding, 7))
                    } else {
                        bgImage.animate()
                            .translationX(0F)
                            .setDuration(0L)
                            .withEndAction(BindingAction(binding, 0))
                    }
                } else {
                    // In the plain branch the chip fill is parsed from unselectedTheme.bgImgColor,
                    // with white if that fails, while the border still comes from the selected
                    // theme.
                    AppUtils.hideView(outlineCard)
                    val chipColor = try {
                        Color.parseColor(unselectedTheme.bgImgColor)
                    } catch (e: Exception) {
                        Color.parseColor("#FFFFFF")
                    }
                    val finalDrawable = buildChipDrawable(ctx, selectedTheme).also { it.setColor(chipColor) }
                    chipCard.background = finalDrawable
                    // post queues the action on the card's message queue, so it runs after this
                    // bind has finished setting the card's background.
                    chipCard.post(BindingAction(binding, 4))
                    // The separate bg layer carries the selected fill, and the branches below move
                    // or reset that layer.
                    bg.background = buildBackgroundDrawable(ctx, selectedTheme)

                    if (isWithAnim && isLeft != null) {
                        // Offset the background towards the slide direction
                        val offset = if (isLeft) 500 else -500
                        bg.animate()
                            .translationX(offset.toFloat())
                            .setDuration(0L)
                            .withEndAction(BindingAction(binding, 5))
                    } else {
                        bg.animate()
                            .translationX(0F)
                            .setDuration(0L)
                            .withEndAction(BindingAction(binding, 6))
                    }
                }
            } else {
                // Unselected image mode mirrors the selected branch but takes the border from the
                // unselected theme and uses ChipBackgroundToggle codes 0 to 3.
                if (unselectedTheme.showBgImage == "true") {
                    val finalDrawable = buildChipDrawable(ctx, unselectedTheme).also { it.setColor(Color.TRANSPARENT) }
                    chipCard.background = finalDrawable
                    AppUtils.showView(outlineCard)
                    AppUtils.hideView(bg)
                    try {
                        val chipCornerRadius = theme?.chipCornerRadius?.trim()
                        outlineCard.radius = if (chipCornerRadius != null) {
                            AppUtils.dpToPx(parseIntOrDefault(chipCornerRadius), ctx).toFloat()
                        } else {
                            AppUtils.dpToPx(8, ctx).toFloat()
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                    val imageUrl = ServerUrls.getBannerImagePath() + selectedTheme.bgImgColor
                    val unselectedImgPath = ServerUrls.getBannerImagePath() + unselectedTheme.bgImgColor

                    ViewHelper.loadImageWithListeners(
                        ChipBackgroundToggle(binding, 0),
                        ChipBackgroundToggle(binding, 1),
                        ctx,
                        inactiveImg,
                        unselectedImgPath
                    )
                    ViewHelper.loadImageWithListeners(
                        ChipBackgroundToggle(binding, 2),
                        ChipBackgroundToggle(binding, 3),
                        ctx,
                        bgImage,
                        imageUrl
                    )
                    // The exit slide runs only when animation is allowed, the tab is flagged as
                    // exiting and a direction is known. The image is reset to translation 0 and
                    // SlideAction receives the signed offset; otherwise the selected image is
                    // hidden at once.
                    if (isWithAnim && prevState && isLeft != null) {
                        val offset = if (isLeft) 500 else -500
                        bgImage.animate()
                            .translationX(0F)
                            .setDuration(0L)
                            .withEndAction(SlideAction(binding, offset, 1))
                    } else AppUtils.hideView(bgImage)
                } else {
                    AppUtils.hideView(outlineCard)
                    val chipColor = try {
                        Color.parseColor(unselectedTheme.bgImgColor)
                    } catch (e: Exception) {
                        Color.parseColor("#FFFFFF")
                    }
                    // The border and fill both come from the unselected theme, and an invalid
                    // colour falls back to white.
                    val finalDrawable = buildChipDrawable(ctx, unselectedTheme).also { it.setColor(chipColor) }
                    chipCard.background = finalDrawable
                    chipCard.post(BindingAction(binding, 1))
                    if (isWithAnim && prevState && isLeft != null) {
                        val offset = if (isLeft) 500 else -500
                        // The selected background is rebuilt on the bg layer before the exit
                        // slide, so the layer that moves away shows the selected look.
                        bg.background = buildBackgroundDrawable(ctx, selectedTheme)
                        bg.animate()
                            .translationX(0F)
                            .setDuration(0L)
                            .withEndAction(SlideAction(binding, offset, 0))
                    } else AppUtils.hideView(bg)
                }
            }
        }
        // The title colour follows the same selected or unselected theme as the chip; an
        // unparsable colour falls back to the dark grey default.
        val isTitleSelected = item.isSelected
        val tvTitle = binding.titleText
        if (isTitleSelected) {
            tvTitle.setTextColor(
                try {
                    Color.parseColor(selectedTheme.textColor)
                } catch (e: Exception) {
                    Color.parseColor("#373737")
                }
            )
        } else {
            tvTitle.setTextColor(
                try {
                    Color.parseColor(unselectedTheme.textColor)
                } catch (e: Exception) {
                    Color.parseColor("#373737")
                }
            )
        }

        // A null or whitespace-only displayText hides the title instead of showing an empty label.
        val displayText = item.displayText?.trim()
        if (displayText?.isBlank() == false) {
            tvTitle.text = displayText
            AppUtils.showView(tvTitle)
        } else AppUtils.hideView(tvTitle)

        // The listener receives this holder, the bound item, its position and code 19. Setting it
        // on every bind replaces the listener left from the holder's previous item.
        val onItemClickListener = ItemClickListener(this@TabViewHolder, item, index, 19)
        val chipRoot = binding.chipRoot as ConstraintLayout
        chipRoot.setOnClickListener(onItemClickListener)

        // Only the holder bound at index 1 schedules this runnable, on the main thread 700ms
        // later.
        if (index == 1) Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this@TabViewHolder, mContext, binding, 14), 700L)

        val chipSize = theme?.chipSize
        // Example: chipSize "L" gives 16sp text and a 40dp chip height, while null or unknown
        // values give 14sp and 36dp. The text size is set in sp, so it follows the user's font
        // scale.
        if (mContext != null) {
            // Set up the chip view based on the chip size parameter
            val (textSize, chipHeight) = when (chipSize?.lowercase()) {
                "s" -> 12f to AppUtils.dpToPx(32, mContext)    // Small size
                "l" -> 16f to AppUtils.dpToPx(40, mContext)   // Large size
                else -> 14f to AppUtils.dpToPx(36, mContext)  // Default size
            }

            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            tvTitle.typeface = FontLoader.loadFont(R.font.sfprodisplaysemibold, mContext)

            val chipParams = chipRoot.layoutParams as ViewGroup.MarginLayoutParams
            chipParams.height = chipHeight
            chipParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            chipRoot.layoutParams = chipParams
        }

        // The indicator shows only when the theme's showIndicator equals "true" and a context
        // exists; otherwise it is made invisible.
        val mShowIndicator = theme?.showIndicator == "true"
        val indicatorBinding = binding.indicatorView
        val context1 = container.context
        if (mShowIndicator && context1 != null) {
            AppUtils.showView(indicatorBinding)

            try {
                if (item.isSelected) {
                    // This reads the tab's own theme, not the default fallback used above, so a
                    // tab without a theme passes a null colour. Any exception leaves the
                    // indicator's previous background in place.
                    indicatorBinding.background = AppUtils.createTopRoundedDrawable(0, 8, context1, item.selectedTheme?.indicatorColor, item.selectedTheme?.indicatorColor)
                } else indicatorBinding.background = AppUtils.createTopRoundedDrawable(0, 8, context1, item.unselectedTheme?.indicatorColor, item.unselectedTheme?.indicatorColor)
            } catch (e: Exception) {
                // Ignore
            }
        } else AppUtils.setInvisible(indicatorBinding)
    }
}
