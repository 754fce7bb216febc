/*
 * Binds one Tab to a chip view in a row of tab chips and switches the selected tab when a chip is
 * tapped. bind sizes the chip, shows at most one of four icon slots, styles the label from the
 * selected or unselected theme, sets height and text size by chipSize, and wires click and delayed
 * runnables. selectTab rewrites the isSelected flags of the shared mTabsList, then calls
 * notifyChange and onTabClick in that order. The static HomeTabsAdapter.enabled flag is read and
 * cleared during bind, so only one bind acts on it until something sets it again.
 */
package app.chips

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.dispatch2.ImageIconAction
import app.homepage.quaretia.HomeTabsAdapter
import app.home.HomeSectionUpdater
import app.home.adapter.DispatchClickListener
import app.home.banner.TooltipCallbacks
import app.font.FontLoader
import app.orders.ui.ActionHandler
import app.pincode2.DispatchRunnable
import app.pref.ViewHelper
import app.text.StringUtils
import actions.TaggedAction
import app.chips.TabChipGroupBinding as HomeScreenBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.dataprovider.model.homepage_nordetra.SelectionData
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.homepage_nordetra.TabThemeV2
import app.errors.AppUtils

/**
 * mTabsList is the list whose isSelected flags selectTab rewrites in place, and itemWidth is the
 * pixel width that bind splits when there are exactly two tabs.
 */
class TabChipHolder(
    val binding: HomeScreenBinding,
    val themeDetails: TabThemeV2?,
    val mTabsList: ArrayList<Tab>,
    val itemWidth: Int,
    val lifecycleOwner: LifecycleCoroutineScope?,
    val notifyChange: TaggedAction,
    val onTabClick: ActionHandler,
    val onFocusSlide: HomeSectionUpdater
) : BaseTabViewHolder(binding.header) {
    lateinit var tabHolder: TooltipCallbacks

    /**
     * chipSize is lowercased first, so "S" and "s" both give 22dp and "L" gives 30dp; null or any
     * other value gives 26dp.
     */
    fun getIconSize(): Int {
        val context = binding.header.context
        return when (themeDetails?.chipSize?.lowercase()) {
            "s" -> AppUtils.dpToPx(22, context)
            "l" -> AppUtils.dpToPx(30, context)
            else -> AppUtils.dpToPx(26, context)
        }
    }

    override fun bind(selectedTab: Tab, position: Int, trimmedIsSelected: Boolean) {
        val context = binding.header.context
        // This holds the number of tabs, not a layout manager.
        val layoutManager = this.mTabsList.size

        // With exactly two tabs, each chip takes half of the available width
        if (context != null) {
            val params = binding.recycler.layoutParams
            val paddingPx = AppUtils.dpToPx(4, context)
            val totalWidth = this@TabChipHolder.itemWidth - paddingPx
            // For example, with itemWidth 300px and 4dp equal to 8px, totalWidth is 292 and each
            // of two chips gets 146px; any other tab count, or a width that is not positive, uses
            // -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
            params.width = if (layoutManager == 2 && totalWidth > 0) totalWidth / 2 else -2
            binding.recycler.layoutParams = params
        }

        val bannerIcon: ImageView = binding.banner
        // All four icon slots are hidden first, so after bind the only visible slot is the one
        // chosen below, or none.
        AppUtils.hideView(bannerIcon)
        AppUtils.hideView(binding.subtitleView)
        AppUtils.hideView(binding.actionView)
        AppUtils.hideView(binding.titleView)

        val selectedIconPath: String? = selectedTab.iconPath?.trim()?.toString()
        val lottieUrl = selectedTab.lottieJsonUrl?.trim()?.toString()
        val rightLottie: LottieAnimationView
        val rightIcon: ImageView
        // A non-blank Lottie URL wins over iconPath, and if both are blank no icon is shown;
        // alignment must equal "right" exactly, so any other value, including null or "Right",
        // uses the left slot.
        if (!lottieUrl.isNullOrBlank()) {
            if (selectedTab.iconAlignment == "right") {
                AppUtils.showView(binding.titleView)
                ((binding.titleView as LottieAnimationView).layoutParams as LinearLayout.LayoutParams).width = getIconSize()
                ((binding.titleView as LottieAnimationView).layoutParams as LinearLayout.LayoutParams).height = getIconSize()
                rightLottie = binding.titleView as LottieAnimationView

            } else {
                AppUtils.showView(binding.actionView)
                ((binding.actionView as LottieAnimationView).layoutParams as LinearLayout.LayoutParams).width = getIconSize()
                ((binding.actionView as LottieAnimationView).layoutParams as LinearLayout.LayoutParams).height = getIconSize()
                rightLottie = binding.actionView as LottieAnimationView
            }

            loadLottie(rightLottie, lottieUrl)

        } else if (!selectedIconPath.isNullOrBlank()) {
            val vseId = StringUtils.appendTo(selectedIconPath, StringBuilder()).toString()
            if (selectedTab.iconAlignment == "right") {
                AppUtils.showView(binding.subtitleView)
                (binding.subtitleView.layoutParams as LinearLayout.LayoutParams).width = getIconSize()
                (binding.subtitleView.layoutParams as LinearLayout.LayoutParams).height = getIconSize()
                rightIcon =  binding.subtitleView as ImageView
            } else {
                AppUtils.showView(bannerIcon)
                (bannerIcon.layoutParams as LinearLayout.LayoutParams).width = getIconSize()
                (bannerIcon.layoutParams as LinearLayout.LayoutParams).height = getIconSize()
                rightIcon = bannerIcon
            }
            // The image slot gets the same size as the Lottie slots, from getIconSize.
            ViewHelper.loadImageWithListeners(ImageIconAction(rightIcon,13), ImageIconAction(rightIcon,14), context, rightIcon, vseId)
        }

        // isSelected picks the theme, and a missing theme falls back to defaultTheme with the
        // matching selected flag.
        val selectedTheme: SelectionData =
            if (selectedTab.isSelected) selectedTab.selectedTheme ?: defaultTheme(3, true) else selectedTab.unselectedTheme ?: defaultTheme(3, false)

        val horizontalLabelTextColor: TextView = binding.countView

        context?.let { ctx ->
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The radius text is trimmed before parsing: " 12 " gives 12, while "", "abc", "0"
                // or "-3" all end up as 8.
                val radius = (themeDetails?.chipCornerRadius?.trim()?.ifEmpty { null } ?: "8")
                    .toIntOrNull()?.takeIf { it > 0 } ?: 8

                // If the dp conversion throws, the radius falls back to 8dp.
                val valueInPx = try {
                    AppUtils.dpToPx(radius, ctx)
                } catch (e: Exception) {
                    AppUtils.dpToPx(8, ctx)
                }
                cornerRadius = valueInPx.toFloat()

                val strokeWidthPx = AppUtils.dpToPx(1, ctx)
                // The 1dp transparent stroke has no visible colour.
                setStroke(strokeWidthPx, Color.TRANSPARENT)
            }

            val hasBg = selectedTheme.showBgImage == "true"

            if (hasBg) {
                drawable.setColor(Color.TRANSPARENT)
                binding.recycler.background = drawable
            } else {
                drawable.setColor(Color.TRANSPARENT)
                binding.recycler.background = drawable
            }


            // Apply text color
            val textColor = selectedTheme.textColor;
            // Any value that parseColor rejects, such as "#12" or "red-ish", makes the label use
            // #373737 instead of throwing out of bind.
            val parsedTextColor = try {
                Color.parseColor(textColor)
            } catch (e: Exception) {
                Color.parseColor("#373737") // dark default
            }

            horizontalLabelTextColor.setTextColor(parsedTextColor)

        }
        val count = selectedTab.displayText;

        // The text is trimmed before display, and a null or blank displayText hides the label.
        if (!count.isNullOrBlank()) {
            horizontalLabelTextColor.text = count.trim().toString()
            AppUtils.showView(horizontalLabelTextColor)
        } else {
            AppUtils.hideView(horizontalLabelTextColor)
        }

         // The listener is rebuilt on every bind, so it always carries this bind's tab and
         // position.
         binding.recycler.setOnClickListener(DispatchClickListener(binding, selectedTab,this,position, 18))
         if(position==1) {
             // Only the chip at position 1 schedules this runnable, 700 ms later on the main
             // thread, and it does so again on each bind at that position.
             Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, context, binding, 17), 700L)
         }

         if (context != null) {
            val fontFamily = themeDetails?.chipSize?.lowercase()
            // The chipSize values here match getIconSize: "s" gives 14sp text and 32dp height with
            // 22dp icons, "l" gives 16sp and 40dp with 30dp icons, and anything else gives 16sp
            // and 36dp with 26dp icons.
            when (fontFamily) {
                "s" -> {
                    horizontalLabelTextColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    val sizedp = AppUtils.dpToPx(32, context)
                    val textView = horizontalLabelTextColor
                    val fontLoader = FontLoader.load(2131296258, context);
                        textView.setTypeface(fontLoader);
                    // Reassigning layoutParams makes the height change take effect, and the cast
                    // fails if the container's params are not MarginLayoutParams.
                    binding.recycler.layoutParams =
                        (binding.recycler.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            height = sizedp
                        }
                }

                "l" -> {
                    horizontalLabelTextColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    val size = 40
                    val sizedp = AppUtils.dpToPx(size, context)
                    val fontLoader = FontLoader.load(2131296258, context);
                    val textView = horizontalLabelTextColor
                    textView.setTypeface(fontLoader);
                    binding.recycler.layoutParams =
                        (binding.recycler.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            height = sizedp
                        }
                }

                else -> {
                    horizontalLabelTextColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    val size = 36
                    val sizedp = AppUtils.dpToPx(size, context);
                    val fontLoader = FontLoader.load(2131296258, context);
                    val textView = horizontalLabelTextColor
                    textView.setTypeface(fontLoader);
                    binding.recycler.layoutParams =
                        (binding.recycler.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            height = sizedp
                        }
                }
            }
        };

         // One-shot flag: cleared here and handled for the selected tab only
         if(HomeTabsAdapter.enabled && selectedTab.isSelected) {
             HomeTabsAdapter.enabled = false
             // Posting to the header queues the runnable for the selected tab after the current
             // bind finishes, rather than running it inside bind.
             binding.header.post(DispatchRunnable(binding,selectedTab,this,18));
        }
    }

     fun selectTab(selectedTab: Tab, position: Int) {
        // Tapping an already selected chip does nothing, so there is no notifyChange and no
        // onTabClick.
        if (!selectedTab.isSelected) {
            try {
                // Only the entry at position ends up selected and every other entry is cleared,
                // for example position 2 in four tabs gives false, false, true, false.
                mTabsList.forEachIndexed { index, tab ->
                    tab.isSelected = index == position
                }
                notifyChange()
            } catch (ex: Exception) {

            }
            // onTabClick runs even when the flag update or notifyChange throws, because that
            // exception is caught above.
            onTabClick(selectedTab, position)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
