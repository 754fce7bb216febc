/*
 * Shows a widget of tappable chips, built either from the chip list in its payload or from the
 * stored search history. initialize must run first: it inflates the layout, checks each required
 * child view, and stores both the binding and the context. loadData then converts the payload to
 * ChipsWidgetData, styles the container, search bar and header, and picks a layout mode from the
 * widget context's variant. The payload's items go to renderChips and stored history goes to
 * renderSearchHistory. Both renderers show either a horizontal RecyclerView or a chip container
 * and share one click handler. Empty input, a missing setup or a thrown exception ends in
 * callback.onRetry.
 */
package app.search.chips

import address.DefaultValueProvider
import address.session.DmUiHelper as UiHelper
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.chips.SearchHistoryChipAdapter as ActionHubAdapter
import app.base.BaseActivity
import app.bogo.WidgetBinder
import app.brirerio.ViewStyler
import app.click2.ActionClickListener
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.net.WidgetHandler
import app.orders.ui.ActionHandler
import app.pref.ViewHelper
import app.text.StringUtils
import app.ui.adapter.MultiViewTypeAdapter
import app.ui.binding.BannerItemBinding
import app.ui.binding.CompactLayoutBinding
import app.ui.binding.ChipsWidgetBinding
import extensions.hideView
import extensions.showView
import app.errors.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.SharedAppState
import com.google.android.material.chip.ChipGroup
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipBadge
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipsWidgetData

/**
 * Renders chips either from quaretia data or from search history, shown as a horizontal RecyclerView
 * or as a ChipGroup depending on the variant. initialize must succeed before loadData.
 */
class ChipsWidget : QuaretiaWidget {
    /**
     * Only a successful initialize sets this. It stays null until then, and every render path
     * reads its child views through it.
     */
    var binding: ChipsWidgetBinding? = null
    /**
     * This is exposed to Java as a plain field. Through setWidgetContext it supplies the variant,
     * the choice of data source and the search bar's margins and theme.
     */
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * This is the payload from the latest loadData. Search history rendering reads its chipBadge
     * and chipStyleData even though it ignores the payload's item list.
     */
    var chipsData: ChipsWidgetData? = null
    /**
     * This is assigned together with binding at the end of initialize, so loadData's guard finds
     * both set or both null.
     */
    var context: Context? = null
    /**
     * renderChips refills this on each call, so a second load replaces the earlier chips and does
     * not add to them.
     */
    val items = ArrayList<ChipItem>()

    /**
     * This only stores the value; it takes effect at the next loadData, which reads variant and
     * isReadFromInternal from it.
     */
    override fun setWidgetContext(context: WidgetContext?) {
        this.widgetContext = context
    }

    /**
     * GROUP is the starting value, but loadData recomputes it on every call before either renderer
     * reads it.
     */
    var layoutMode: LayoutMode = LayoutMode.GROUP
    /**
     * One handler instance is shared by the adapter and by the chip binders in both render paths.
     */
    val clickHandler = ActionHandler(this, 26)
    /**
     * Nothing is drawn unless initialize succeeded, because both context and binding are needed.
     * Without them, or when rendering throws, the caller gets onRetry and no exception.
     */
    override fun loadData(quaretiaData: Any?, callback: WidgetCallback) {
        if (context != null && binding != null) {
            // A payload that is already ChipsWidgetData is used as is. Anything else goes through
            // Gson as JSON and is parsed back as ChipsWidgetData, so a map-shaped payload still
            // becomes typed data.
            val d: ChipsWidgetData? =
                if (quaretiaData is ChipsWidgetData) quaretiaData else StringUtils.parseJson(
                    ChipsWidgetData::class.java,
                    Gson(),
                    Gson().toJson(quaretiaData)
                ) as ChipsWidgetData?
            chipsData = d
            val badge = binding?.badgeView
            val parent = binding?.inputGroup
            val parameter = d?.widgetTheming
            val progress = binding?.progressLoader
            // This passes the badge view, input group and progress loader to the shared theming
            // helper together with the payload's widgetTheming, which may be null.
            HeaderBannerViews.applyThemeRounded(badge, parent, parameter, progress, 8)
            var effectiveContext = widgetContext
            val searchBar = binding?.inputView
            if (searchBar != null) {
                val contextWidget = searchBar.context
                if (contextWidget != null) {
                    // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2). The margins
                    // below are added to this new params object before it replaces the search
                    // bar's own.
                    val layoutParamss = LinearLayout.LayoutParams(
                        -1,
                        -2
                    )
                    // first becomes the top margin and second the bottom margin. toInt truncates,
                    // so a margin of 12.7f becomes 12px.
                    val margins: Pair<Float, Float> = app.errors.AppUtils.getVerticalMargins(
                        contextWidget,
                        effectiveContext
                    )
                    layoutParamss.setMargins(
                        0,
                        margins.first.toInt(),
                        0,
                        margins.second.toInt()
                    )
                    val themeModel = effectiveContext?.setTheme
                    // Horizontal margins come from the widget context's theme and go onto the same
                    // params object. All four margins must be in place before the assignment on
                    // the next line.
                    UiHelper.applyHorizontalMargin(contextWidget, themeModel, layoutParamss)
                    searchBar.layoutParams = layoutParamss
                    ViewHelper.applyCurveShadow(searchBar, effectiveContext, null)
                }
            }

            // The header is bound even when chipsData or its header is null, and the null values
            // go to the binder unchanged.
            val headerBinding = binding
            if (headerBinding != null) {
                val header = chipsData?.header
                HeaderBannerViews.bindHeaderView(
                    headerBinding.contentView,
                    header,
                    widgetContext,
                    null,
                    false,
                    24
                )
            }
            // Only the exact string "horizontal" selects the RecyclerView layout. A null context,
            // a null variant or any other value gives GROUP.
            layoutMode = if (widgetContext?.variant == "horizontal") LayoutMode.HORIZONTAL else LayoutMode.GROUP
            // Exceptions from either renderer are caught here, including the NullPointerException
            // that history rendering throws for a chip layout missing a view. The caller gets
            // onRetry instead.
            try {
                // When the widget is set to read internally, the payload's itemsList is ignored
                // and the stored history is shown instead.
                if (widgetContext?.isReadFromInternal == true) {
                    renderSearchHistory(callback)
                } else {
                    renderChips(chipsData?.chipsData?.itemsList, callback)
                }
            } catch (e: Exception) {
                callback.onRetry()
            }
            return
        }
        // This is reached only when initialize has not yet set context and binding.
        callback.onRetry()
    }

    /**
     * Precondition: initialize has succeeded. Both branches dereference context with !!, and GROUP
     * also dereferences binding, so calling this first throws NullPointerException.
     */
    fun renderChips(chips: List<ChipItem>?, callback: WidgetCallback) {
        // A null or empty list asks for a retry and leaves the views as they were.
        if (chips == null || chips.isEmpty()) {
            callback.onRetry()
            return
        }
        items.clear()
        items.addAll(chips)

        when (layoutMode) {
            LayoutMode.HORIZONTAL -> {
                // One container is made visible and the other gone, so a change of variant between
                // loads never leaves both showing.
                binding?.listView?.let { AppViewHelpers.setGone(it) }
                binding?.detailView?.let { AppViewHelpers.setVisible(it) }
                // The adapter receives the items list filled above and the shared click handler.
                val adapter =
                    MultiViewTypeAdapter(context, items, clickHandler, 15)
                binding?.detailView?.apply {
                    layoutManager = LinearLayoutManager(this@ChipsWidget.context!!, RecyclerView.HORIZONTAL, false)
                    this.adapter = adapter
                }
            }

            LayoutMode.GROUP -> {
                binding?.detailView?.let { AppViewHelpers.setGone(it) }
                binding?.listView?.let { AppViewHelpers.setVisible(it) }
                // Old chips are removed first, otherwise each reload would add another full set to
                // the group.
                binding?.listView?.removeAllViews()
                // The binder is created once per render, and each bindChip call adds one chip for
                // an item to listView.
                val chipGroupBinder = WidgetBinder(
                    binding!!.listView,
                    context!!,
                    clickHandler
                )
                items.forEach { item -> chipGroupBinder.bindChip(item) }
            }
        }
    }

    /**
     * The history path needs a BaseActivity context. Any other context, or an empty history, ends
     * in onRetry before the views are changed.
     */
    fun renderSearchHistory(callback: WidgetCallback) {
        if (context is BaseActivity) {
            // The history list is reversed in place further down, so the list object returned here
            // is modified.
            val searchHistory = SharedAppState.getSearchHistoryList()

            if (searchHistory.isEmpty()) {
                callback.onRetry()
                return
            }

            // The search bar container is shown only on this path, and only after the history has
            // been found non-empty.
            binding?.inputView?.let { showView(it) }

            val views = binding
            if (views != null) {
                val ctx = views.rootLayout.context
                if (ctx != null) {
                    // Each clear-recent-search setting is read through an AppUtils helper. The
                    // four text and color values also take a string resource as a second argument.
                    val enable = app.errors.AppUtils.emptyIfBlank(UiHelper.getClearRecentSearch()?.enable)
                    val iconPath = app.errors.AppUtils.emptyIfBlank(UiHelper.getClearRecentSearch()?.iconPath)
                    val title = app.errors.AppUtils.getStringOrDefault(R.string.recent_searches, UiHelper.getClearRecentSearch()?.titleText)
                    val titleColor = app.errors.AppUtils.getStringOrDefault(R.string.recent_searches_title_color, UiHelper.getClearRecentSearch()?.titleTextColor)
                    val btnText = app.errors.AppUtils.getStringOrDefault(R.string.txt_clear_recent_search, UiHelper.getClearRecentSearch()?.btnText)
                    val btnTextColor = app.errors.AppUtils.getStringOrDefault(R.string.txt_recent_search_btn_color, UiHelper.getClearRecentSearch()?.btnTextColor)

                    val actionGroup = views.actionGroup
                    // Only the exact string "true" shows the action group. Any other value,
                    // including "TRUE" or an empty string, hides it.
                    if (enable == "true") {
                        showView(actionGroup)

                        val imageView = views.actionView
                        // An empty icon path hides the image view rather than leaving a stale
                        // image in it.
                        if (iconPath.isNotEmpty()) {
                            val imageTagUrl = StringUtils.buildImageUrl(iconPath, StringUtils.getImageTag(imageView))
                            ViewHelper.loadImageWithListeners(
                                DefaultValueProvider(9),
                                DefaultValueProvider(9),
                                ctx,
                                imageView,
                                imageTagUrl
                            )
                        } else {
                            hideView(imageView)
                        }

                        // The configured title goes to subtitleView and the button text goes to
                        // titleView. titleView gets the click listener below, so it works as the
                        // clear button.
                        val subtitleView = views.subtitleView
                        subtitleView.text = title
                        val titleView = views.titleView
                        titleView.text = btnText
                        ViewHelper.setTextColorOrStyle(subtitleView, titleColor, R.color.searchLandingSubtitleColor)
                        ViewHelper.setTextColorOrStyle(titleView, btnTextColor, R.color.clearRecentSearchesColor)
                        titleView.setOnClickListener(ActionClickListener(24, ctx, this))
                    } else {
                        hideView(actionGroup)
                    }
                }
            }

            // The order is reversed before truncation, so take keeps entries that were at the end
            // of the stored list. For example, entries [a,b,c] with a limit of 2 become [c,b].
            searchHistory.reverse()

            // Landing page config first, then the app default; anything unusable keeps 10
            var maxItems = 10
            try {
                var historySize: String? = UiHelper.getSearchLandingPage()?.historySize
                if (historySize == null || historySize.trim().isEmpty()) {
                    val appContext = SharedAppState.application
                    historySize = if (appContext == null) "" else appContext.getString(R.string.default_sh_counts)
                }
                val parsed = historySize.toInt()
                if (parsed > 0) {
                    maxItems = parsed
                }
            } catch (e: Exception) {
            }
            // Worked example: a configured historySize of "5" with 12 stored entries shows 5. A
            // size of "0" or "-3" fails the > 0 check and keeps 10, and 8 entries under a limit of
            // 10 are all shown.
            val display = if (maxItems < searchHistory.size) searchHistory.take(maxItems) else searchHistory

            // items is emptied here but not refilled on this path; the history entries are passed
            // straight to the views.
            items.clear()

            when (layoutMode) {
                LayoutMode.HORIZONTAL -> {
                    binding?.listView?.let { AppViewHelpers.setGone(it) }
                    binding?.detailView?.let { AppViewHelpers.setVisible(it) }

                    // In horizontal mode the history entries go to SearchHistoryChipAdapter
                    // together with the payload's badge and style settings. Those settings may be
                    // null when the payload has none.
                    val adapter = ActionHubAdapter(context, display,
                        this@ChipsWidget.chipsData?.chipsData?.chipBadge,
                        this@ChipsWidget.chipsData?.chipsData?.chipStyleData,
                        this@ChipsWidget.clickHandler
                    )
                    binding?.detailView?.apply {
                        layoutManager = LinearLayoutManager(this@ChipsWidget.context!!, RecyclerView.HORIZONTAL, false)
                        this.adapter = adapter
                    }
                }

                // In group mode each chip is built by hand from custom_chip_layout and added to
                // listView.
                LayoutMode.GROUP -> {
                    binding?.detailView?.let { AppViewHelpers.setGone(it) }
                    binding?.listView?.let { AppViewHelpers.setVisible(it) }
                    binding?.listView?.removeAllViews()

                    // The badge, style data, binding and context given here are read back from the
                    // helper below and cast to their expected types.
                    val helper = WidgetHandler(
                        context, binding!!,
                        chipsData?.chipsData?.chipBadge, chipsData?.chipsData?.chipStyleData,
                        clickHandler
                    )

                    val shBadge = helper.model as ChipBadge?
                    for (item in display) {
                        // Null entries and blank search texts are skipped, so they produce no
                        // chip.
                        val searchItem = item?.searchItem
                        if (searchItem != null && !searchItem.isBlank()) {
                            val chipGroup = (helper.data as ChipsWidgetBinding).listView
                            // With a null root, the layout_ attributes on the chip's root are not
                            // applied at inflation, and the chip gets its parameters only when it
                            // is added to the group.
                            val chipView = LayoutInflater.from(chipGroup.context).inflate(R.layout.custom_chip_layout, null, false)
                            // missingId is advanced before each lookup. When a lookup returns
                            // null, control falls out of the nested ifs to the throw below, and
                            // the message names the view that was missing. failSaveIcon is only
                            // checked for presence and is not kept.
                            var missingId = R.id.failSaveIcon
                            if (AppUtils.findChildViewById(chipView, R.id.failSaveIcon) as ImageView? != null) {
                                missingId = R.id.icon
                                val icon = AppUtils.findChildViewById(chipView, R.id.icon) as ImageView?
                                if (icon != null) {
                                    missingId = R.id.tailIcon
                                    val tailIcon = AppUtils.findChildViewById(chipView, R.id.tailIcon) as ImageView?
                                    if (tailIcon != null) {
                                        missingId = R.id.textContainer
                                        if (AppUtils.findChildViewById(chipView, R.id.textContainer) as LinearLayout? != null) {
                                            missingId = R.id.titleLayout
                                            val titleLayout = AppUtils.findChildViewById(chipView, R.id.titleLayout) as LinearLayout?
                                            if (titleLayout != null) {
                                                // The chip layout's root must be a LinearLayout, or
                                                // this cast throws ClassCastException.
                                                val chipRoot = chipView as LinearLayout
                                                val badgeText = AppUtils.findChildViewById(chipView, R.id.titleBadge) as TextView?
                                                if (badgeText != null) {
                                                    val titleText = AppUtils.findChildViewById(chipView, R.id.title) as TextView?
                                                    if (titleText != null) {
                                                        val chipBinding = CompactLayoutBinding(chipRoot, icon, tailIcon, titleLayout, badgeText, titleText)
                                                        val badgeView = chipBinding.titleBadge
                                                        val item1 = item!!
                                                        // A frequency badge appears only when the feature
                                                        // flag is on and the count reaches the threshold.
                                                        // With a threshold of 3, a frequency of 5 shows "5"
                                                        // and a frequency of 2 hides the badge.
                                                        val isAddFrequency = app.errors.AppUtils.shouldShowFrequencyCount
                                                        val minFrequency = app.errors.AppUtils.getHistoryThreshold()
                                                        titleText.text = item1.searchItem

                                                        if (isAddFrequency && item1.frequency >= minFrequency) {
                                                            badgeText.text = item1.frequency.toString()

                                                            // A null or malformed bgColor, or a badge background
                                                            // that is not a GradientDrawable, is swallowed here,
                                                            // and the badge keeps its layout styling.
                                                            try {
                                                                val background = badgeView.background
                                                                (background as GradientDrawable).setColor(
                                                                    Color.parseColor(shBadge?.bgColor)
                                                                )
                                                            } catch (e: Exception) {
                                                            }

                                                            try {
                                                                badgeView.setTextColor(Color.parseColor(shBadge?.textColor))
                                                            } catch (e: Exception) {
                                                            }

                                                            AppViewHelpers.setVisible(badgeText)
                                                        } else {
                                                            AppViewHelpers.setGone(badgeText)
                                                        }

                                                        // Style data is optional. Without it the chip keeps
                                                        // its layout's look, no icon logic runs, and both
                                                        // icons stay as the layout defines them.
                                                        val sd = helper.holder as ChipStyleData?
                                                        if (sd != null) {
                                                            try {
                                                                chipBinding.title.setTextColor(Color.parseColor(sd.textColor))
                                                            } catch (e: Exception) {
                                                            }
                                                            // The styler applies the style data to the chip
                                                            // binding, and any exception it throws is ignored.
                                                            val styler = ViewStyler(chipBinding, helper, sd, 10)
                                                            try {
                                                                styler.invoke()
                                                            } catch (e: Exception) {
                                                            }

                                                            // Both icons are hidden first, so at most one ends
                                                            // up visible, and a chip without an iconPath shows
                                                            // none.
                                                            AppViewHelpers.setGone(icon)
                                                            AppViewHelpers.setGone(tailIcon)
                                                            val iconPath = sd.iconPath
                                                            if (iconPath != null && !iconPath.isBlank()) {
                                                                // The URL is plain string concatenation: a base of
                                                                // "…/icons/" and an iconPath of "x.png" give
                                                                // "…/icons/x.png".
                                                                val iconUrl = AppUtils.getIconsImagePath() + sd.iconPath
                                                                var targetIconView = icon
                                                                // A "right" alignment, with any letter case, puts
                                                                // the icon in tailIcon; any other value uses the
                                                                // leading icon.
                                                                if (sd.iconAlignment.equals("right", ignoreCase = true)) {
                                                                    AppViewHelpers.setVisible(tailIcon)
                                                                    targetIconView = tailIcon
                                                                } else {
                                                                    AppViewHelpers.setVisible(icon)
                                                                }
                                                                ViewHelper.loadImageWithListeners(
                                                                    DefaultValueProvider(9),
                                                                    DefaultValueProvider(9),
                                                                    helper.context as Context?,
                                                                    targetIconView,
                                                                    iconUrl
                                                                )
                                                            }
                                                        }

                                                        // Only the title area handles taps, and the tapped
                                                        // history item goes to the listener.
                                                        titleLayout.setOnClickListener(ActionClickListener(26, helper, item1))

                                                        chipGroup.addView(chipRoot)
                                                        // A fully built chip skips the throw below; only a
                                                        // failed view lookup reaches it.
                                                        continue
                                                    }
                                                    // The last two lookups do not advance missingId
                                                    // beforehand, so it is set here after they fail.
                                                    missingId = R.id.title
                                                } else {
                                                    missingId = R.id.titleBadge
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The NullPointerException thrown here is caught in loadData and
                            // turned into onRetry.
                            val message = "Missing required view with ID: " + chipView.resources.getResourceName(missingId)
                            throw NullPointerException(message)
                        }
                    }
                }
            }
        } else {
            callback.onRetry()
        }
    }

    /**
     * Before initialize succeeds this returns null.
     */
    override fun getView(): View? {
        return binding?.rootLayout
    }

    /**
     * This does nothing; all data binding happens in loadData.
     */
    override fun bindData(any: Any?) {
    }

    /**
     * Each required child is looked up in turn, with missingId tracking the current one. If any
     * lookup fails, nothing is assigned and a NullPointerException names that view.
     */
    override fun initialize(context: Context?) {
        val layout = LayoutInflater.from(context).inflate(R.layout.chips_widget, null, false)
        var missingId = R.id.progressLoader
        val progress = AppUtils.findChildViewById(layout, R.id.progressLoader) as LottieAnimationView?
        if (progress != null) {
            missingId = R.id.chips
            val chips = AppUtils.findChildViewById(layout, R.id.chips) as ChipGroup?
            if (chips != null) {
                missingId = R.id.contentView
                val banner = AppUtils.findChildViewById<View>(layout, R.id.contentView)
                if (banner != null) {
                    val header = BannerItemBinding.bind(banner)
                    missingId = R.id.imageView
                    val list = AppUtils.findChildViewById(layout, R.id.imageView) as ImageView?
                    if (list != null) {
                        missingId = R.id.inputGroup
                        val inputGroup = AppUtils.findChildViewById(layout, R.id.inputGroup) as LinearLayout?
                        if (inputGroup != null) {
                            // The root of chips_widget must be a RelativeLayout. It fills two
                            // slots of the binding, the root and the action group.
                            val rl = layout as RelativeLayout
                            missingId = R.id.inputView
                            val searchInput = AppUtils.findChildViewById(layout, R.id.inputView) as LinearLayout?
                            if (searchInput != null) {
                                missingId = R.id.detailView
                                val footer = AppUtils.findChildViewById(layout, R.id.detailView) as RecyclerView?
                                if (footer != null) {
                                    missingId = R.id.titleView
                                    val title = AppUtils.findChildViewById(layout, R.id.titleView) as TextView?
                                    if (title != null) {
                                        missingId = R.id.subtitleView
                                        val subtitle = AppUtils.findChildViewById(layout, R.id.subtitleView) as TextView?
                                        if (subtitle != null) {
                                            missingId = R.id.badgeView
                                            val badge = AppUtils.findChildViewById(layout, R.id.badgeView) as ImageView?
                                            if (badge != null) {
                                                binding = ChipsWidgetBinding(
                                                    rl,
                                                    progress,
                                                    chips,
                                                    header,
                                                    list,
                                                    inputGroup,
                                                    rl,
                                                    searchInput,
                                                    footer,
                                                    title,
                                                    subtitle,
                                                    badge
                                                )
                                                // context is stored only after binding is built, so
                                                // a failed initialize leaves both fields as they
                                                // were.
                                                this.context = context
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. missingId then holds that
        // lookup's ID, which is resolved to its resource name for the message.
        val resourceName = layout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
