/*
 * Builds a home-page widget that shows curated rails in one of three layouts: a vertical banner
 * list, an auto-scrolling pager or a three-column grid. initialize must run first, because it
 * creates the binding that every later method reads, and the setup methods return early while it
 * is null. setWidgetContext supplies the display settings. loadData then converts the incoming
 * data, picks a layout from curatedDisplayType, applies theming and the header, and hands the
 * finished view to the callback. A rail tap ends in onRailClick, which logs an event and opens
 * BelmeRoActivity with the rails converted to RailDetail objects.
 */
package quabetix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner6.BannerPagerAdapter
import app.banner6.CuratedRailsAdapter
import androidx.core.content.ContextCompat as ColorResolver
import app.home.click.HomeItemClickListener
import app.home.click.SpacingItemDecoration
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.ViewHelper
import app.ui.binding.BannerItemBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.PairRowBinding
import app.ui.binding.TabLayoutBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as CommonUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import app.errors.AppUtils as DimensionUtils
import `in`.dmart.R
import `in`.dmart.curated.BelmeRoActivity
import `in`.dmart.dataprovider.model.curatedraildetail.RailDetail
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.curated.CuratedVarientWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.infiniteViewPager.AutoScrollViewPager
import app.text.StringUtils
import address.session.DmUiHelper as SizeUtils
import app.errors.AppUtils

class QuabeTixHolder : QuaretiaWidget {
    /**
     * Null until initialize finishes all its lookups; the setup methods return early or do nothing
     * while it is null.
     */
    var binding: QuabeTixBinding? = null
    /**
     * Holds the layout type, timings, threshold, heights and header text; when it is null,
     * loadData falls back to the grid and the carousel keeps its default timings.
     */
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Set by loadData; the positions passed to onRailClick index into this object's rails list.
     */
    var curatedData: CuratedVarientWidgetData? = null

    /**
     * Each lookup is nested inside the previous one's success, and missingId always holds the id
     * being looked up, so a failure at any depth falls through to the single throw at the end.
     */
    override fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(2131558718, null, false)
        // Binds every required child view; a missing one is reported by its resource name
        var missingId = 2131361919
        val lottie = CommonUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
        if (lottie != null) {
            missingId = 2131362253
            val themeLayout = CommonUtils.findChildViewById(view, 2131362253) as LinearLayout?
            if (themeLayout != null) {
                // A root of another type fails here with ClassCastException instead of the
                // missing-view error.
                val rootLayout = view as RelativeLayout
                missingId = 2131362571
                val headerView = CommonUtils.findChildViewById<View>(view, 2131362571)
                if (headerView != null) {
                    val headerBinding = BannerItemBinding.bind(headerView)
                    missingId = 2131362794
                    val rowView = CommonUtils.findChildViewById<View>(view, 2131362794)
                    if (rowView != null) {
                        val row = rowView as LinearLayout
                        val rowBinding = PairRowBinding(row, row, 1)
                        missingId = 2131362804
                        val tabsView = CommonUtils.findChildViewById<View>(view, 2131362804)
                        if (tabsView != null) {
                            val tabs = tabsView as LinearLayout
                            // The pager is searched inside the tabs container, not the root, and
                            // needs its own throw because missingId is not moved to its id.
                            val pager = CommonUtils.findChildViewById<View>(tabsView, 2131365571) as AutoScrollViewPager?
                            if (pager == null) {
                                val resourceName = tabsView.resources.getResourceName(2131365571)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                            val tabsBinding = TabLayoutBinding(tabs, tabs, pager, 12)
                            missingId = 2131362888
                            val countView = CommonUtils.findChildViewById(view, 2131362888) as ImageView?
                            if (countView != null) {
                                missingId = 2131365609
                                val recycler = CommonUtils.findChildViewById(view, 2131365609) as RecyclerView?
                                if (recycler != null) {
                                    binding = QuabeTixBinding(
                                        rootLayout, lottie, themeLayout, headerBinding,
                                        rowBinding, tabsBinding, countView, recycler, 8
                                    )
                                    // Reached only when every lookup succeeded, so the throw below
                                    // is skipped.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        this.widgetContext = widgetContext
    }

    override fun bindData(data: Any?) {}

    /**
     * Returns the same view that loadData passes to onViewReady; it is null before initialize.
     */
    override fun getView(): View? {
        return binding?.header
    }

    /**
     * Any exception during conversion, layout setup, theming or header binding is caught and
     * reported through onRetry.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            curatedData = if (data is CuratedVarientWidgetData) {
                data
            } else {
                // Data of any other type is serialized to JSON and parsed back, so only fields
                // whose names match CuratedVarientWidgetData carry over.
                Gson().fromJson(
                    Gson().toJson(data),
                    TypeToken.get(CuratedVarientWidgetData::class.java)
                ) as CuratedVarientWidgetData?
            }

            // Only an explicitly empty rail list is rejected
            if (curatedData?.rails?.isEmpty() == true) {
                callback.onRetry()
                return
            }

            // A null widgetContext, a null type or any value other than the exact strings "linear"
            // and "carousal" selects the grid.
            val displayType = widgetContext?.curatedDisplayType
            when (displayType) {
                "linear" -> setupLinear()
                "carousal" -> setupCarousel()
                else -> setupGrid()
            }
            // These two steps run for every layout type, after that layout's views are filled.
            applyTheming()
            bindHeader()

            callback.onViewReady(binding?.header)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    /**
     * When isEmptyHeader judges the data's header empty, a header is built from widgetContext;
     * otherwise the data's header is copied into a Header through a Gson round trip.
     */
    fun bindHeader() {
        val context = binding?.header?.context ?: return
        val header: Header? = if (AppUtils2.isEmptyHeader(curatedData?.header)) {
            HeaderBannerViews.createHeaderFromContext(widgetContext)
        } else {
            val jsonParser = Gson()
            StringUtils.fromJson(Header::class.java, jsonParser, jsonParser.toJson(curatedData?.header)) as Header?
        }
        binding?.let { HeaderBannerViews.bindHeaderView(it.actionView, header, widgetContext, HomeItemClickListener(context, this), false) }
    }

    /**
     * Each timing from widgetContext replaces its default only if it parses as an Int after
     * trimming, e.g. " 3000 " gives 3000, while null, blank or "3s" keeps 7000.
     */
    fun setupCarousel() {
        val currentBinding = binding ?: return
        val pager = currentBinding.subtitleView.pagerView

        var autoSlide = 7000
        widgetContext?.transitionWaitTime?.let { time ->
            if (time.trim().isNotEmpty()) {
                try {
                    autoSlide = time.trim().toInt()
                } catch (ignored: Exception) {}
            }
        }
        pager.slideInterval = autoSlide

        var intercept = 2000
        widgetContext?.interceptResumeTime?.let { time ->
            if (time.trim().isNotEmpty()) {
                try {
                    intercept = time.trim().toInt()
                } catch (ignored: Exception) {}
            }
        }
        pager.interceptDuration = intercept

        var slide = 2000
        widgetContext?.transitionSpeedTime?.let { time ->
            if (time.trim().isNotEmpty()) {
                try {
                    slide = time.trim().toInt()
                } catch (ignored: Exception) {}
            }
        }
        pager.slideDuration = slide
        pager.setCycle(true)
        pager.setStopWhenTouch(true)
        pager.setDirection(1)

        // Only rails whose isBannerVisible is exactly "true" become pages, and each records its
        // index in the full list, e.g. rails [hidden, shown] give one page with actualPosition 1.
        val rails = arrayListOf<CuratedVarientWidgetData.RailsItem>()
        curatedData?.rails?.forEachIndexed { index, railsItem ->
            if (railsItem != null && "true" == railsItem.isBannerVisible){
                railsItem.actualPosition = index
                rails += railsItem
            }
        }

        val bannerAdapter = BannerPagerAdapter(rails, pager.context, widgetContext, this)
        pager.adapter = bannerAdapter
        pager.startAutoScroll()
        // The tabs container and the header are made visible only after the pager has an adapter
        // and is scrolling.
        binding?.let { AppUtils.showView(it.subtitleView.tabsView) }
        binding?.header?.let { AppUtils.showView(it) }
    }

    /**
     * railPosition indexes the full rail list; an out-of-range index or any other failure is
     * swallowed, so the tap then does nothing.
     */
    fun onRailClick(railPosition: Int) {
        try {
            val context = binding?.header?.context ?: return
            val bundle = Bundle()
            // The logged banner name joins the widget template with the tapped rail's title.
            val template = SharedHelpers.joinEventName(widgetContext?.template, curatedData?.rails?.get(railPosition)?.title)
            bundle.putString("bannerName", template)
            SharedHelpers.logEventWithMask(context, null, null, "Carousel_Click", bundle, 102)
            val intent = Intent(context, BelmeRoActivity::class.java)
            intent.putExtra("", widgetContext?.headerText)
            // Every rail is converted, hidden ones included, so the position sent beside it still
            // points into the same list.
            intent.putExtra("rails", toRailDetails(curatedData))
            intent.putExtra("curatedposition", railPosition)
            context.startActivity(intent)
        } catch (ignore: Exception) {}
    }

    /**
     * Shows the first limit rails, where limit is the threshold from widgetContext; a missing,
     * empty, unparsable or zero threshold, or one above the rail count, shows all rails. For
     * example, with 5 rails a threshold of "3" shows 3 and "8" shows 5, while a negative threshold
     * shows none.
     */
    fun setupGrid() {
        val context = binding?.header?.context ?: return
        val rails = arrayListOf<CuratedVarientWidgetData.RailsItem?>()
        var limit = 0
        try {
            if (!widgetContext?.thresold.isNullOrEmpty()) {
                widgetContext?.thresold?.let {
                    limit = it.toInt()
                }
            }
        } catch (ignored: Exception) {}

        // A null rail list counts as zero rails, so the grid gets an empty adapter.
        val len = if (curatedData?.rails?.size == null) 0 else curatedData?.rails?.size
        if (len!! < limit || limit == 0) {
            limit = len
        }
        try {
            for (railIndex in 0 until limit) {
                // Null rail entries are kept here, unlike in the linear and carousel layouts.
                rails += curatedData?.rails?.get(railIndex)
            }
        } catch (ignored: IndexOutOfBoundsException) {}

        val adapter = CuratedRailsAdapter(rails, this)
        val manager = GridLayoutManager(context, 3)

        binding?.recycler?.apply {
            setBackgroundColor(ColorResolver.getColor(context, R.color.white))
            val padding = context.resources.getDimensionPixelSize(R.dimen.curated_grid_padding)
            setPadding(padding, padding, padding, padding)
            setLayoutManager(manager)
            setNestedScrollingEnabled(false)
            // The spacing decoration is added only when none exists, so running setupGrid again on
            // the same recycler does not stack spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(context.resources.getDimensionPixelSize(R.dimen.small_spacing), 0))
            }
            this.adapter = adapter
        }
        binding?.header?.let { AppUtils.showView(it) }
    }

    /**
     * Inflates one banner per visible rail into the row container and tags each image with its
     * index in the full rail list, which CuratedClickListener hands to onRailClick.
     */
    fun setupLinear() {
        val context = binding?.header?.context ?: return
        val railsSize = curatedData?.rails?.size ?: 0
        curatedData?.rails?.forEachIndexed { index, rail ->
            if (rail != null && "true" == rail.isBannerVisible) {
                val container = binding?.titleView?.rightRow
                if (container != null) {
                    val itemView = LayoutInflater.from(context).inflate(R.layout.curated_linear_banner, null)
                    val image = itemView.findViewById<ImageView>(R.id.banner_image)
                    // The image URL is the shared banner path prefix followed by the rail's
                    // bannerUrl.
                    val url = CommonUtils.getBannerImagePath() + rail.bannerUrl
                    ViewHelper.loadCurvedImage(context, url, image, widgetContext, index, railsSize, null, null)
                    // The width is MATCH_PARENT, and the height is widgetContext.height converted
                    // to pixels.
                    image.layoutParams = LinearLayout.LayoutParams(-1, DimensionUtils.getSizeDimensionPixels(context, widgetContext?.height))
                    image.setTag(index)
                    image.setOnClickListener(CuratedClickListener(this, 0))
                    container.addView(itemView)
                }

                // A divider follows every visible banner, the last included, when the full list
                // (hidden rails counted) has more than one rail and dividerMargin is set.
                if (railsSize > 1 && !widgetContext?.dividerMargin.isNullOrEmpty()) {
                    val divider = TextView(context)
                    binding?.titleView?.rightRow?.addView(divider)
                    // The layout params are read only after addView, because the parent supplies
                    // default params when the view is added.
                    val lp = divider.layoutParams
                    lp.width = -1
                    lp.height = SizeUtils.getSizeDimension(context, widgetContext?.dividerMargin).toInt()
                    divider.layoutParams = lp
                }
            }
        }
        binding?.header?.let { AppUtils.showView(it) }
    }

    fun applyTheming() {
        // Without theming data, the root gets the curve shadow from widgetContext; otherwise the
        // theming is copied into WidgetTheming through a Gson round trip and applied to the count
        // view, the root and the banner.
        if (AppUtils2.isEmptyTheming(curatedData?.widgetTheming)) {
            ViewHelper.applyCurveShadow(binding?.root, widgetContext, null)
        } else {
            val jsonParser = Gson()
            val theming = StringUtils.fromJson(WidgetTheming::class.java, jsonParser, jsonParser.toJson(curatedData?.widgetTheming)) as WidgetTheming?
            HeaderBannerViews.applyThemeRounded(binding?.countView, binding?.root, theming, binding?.banner)
        }
    }

    companion object {
        /**
         * Returns null when the data or its rail list is null; otherwise it returns one RailDetail
         * per rail, in order. A null rail becomes a RailDetail with null fields, isBannerVisible
         * false and actualPosition 0.
         */
        fun toRailDetails(data: CuratedVarientWidgetData?): ArrayList<RailDetail>? {
            var list: ArrayList<RailDetail>? = null
            if (data != null) {
                data.rails?.let {
                    list = ArrayList(it.size)
                    it.forEach { r ->
                        val railDetail = RailDetail()
                        // Only the exact string "true" counts as visible; any other value, or
                        // null, gives false.
                        railDetail.isBannerVisible = r?.isBannerVisible == "true"
                        railDetail.bannerUrl = r?.bannerUrl
                        railDetail.iconURL = r?.iconURL
                        railDetail.title = r?.title
                        railDetail.landingURL = r?.landingURL
                        railDetail.actualPosition = r?.actualPosition ?: 0
                        list!!.add(railDetail)
                    }
                }
            }
            return list
        }
    }
}
