/*
 * Hosts an auto-scrolling banner carousel as a lifecycle widget. initialize inflates the layout
 * and builds the binding, bindData stores the listener, and loadData parses the model, configures
 * the pager, builds the adapter and indicator dots, binds the header and reports back through the
 * WidgetCallback. initialize must run before loadData, because every later step reads views
 * through binding and skips its work when binding is null. Both page changes and resume log a
 * banner view through ActionTask mode 0. lastPosition removes repeat logs, and interceptEnabled
 * gates them; onResume turns it on and onPause turns it off.
 */
package app.banner

import app.segment.ActionRunnable
import com.google.gson.Gson
import app.homepage.quaretia.InfiniteBannerAdapter
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import app.core.AppHelpers
import app.pref.ViewHelper
import app.ui.binding.BannerItemBinding
import app.ui.binding.ProductCardBinding4
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.homepage_nordetra.DataListModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.infiniteViewPager.AutoScrollViewPager

/**
 * loadData registers this widget as the pager's page-change listener, so onPageSelected below
 * drives the indicator dots and the view logging.
 */
class BannerWidget : LifecycleWidget, ViewPager.OnPageChangeListener {

    /**
     * Null until initialize succeeds; every other method reaches its views through this with safe
     * calls.
     */
    var binding: ProductCardBinding4? = null
    /**
     * Set in loadData and read by ActionTask mode 0 to find the banner at a given position.
     */
    var dataModel: DataListModel? = null
    /**
     * False until onResume; while it is false, onPageSelected updates the dots but logs no banner
     * view.
     */
    var interceptEnabled: Boolean = false
    /** Indicator dots builder */
    var indicator: HeadersBuilder? = null
    /** Pager adapter */
    var adapter: InfiniteBannerAdapter? = null
    /** Current page position */
    var currentPosition: Int = 0
    /** Theming data */
    var theming: WidgetTheming? = null
    /**
     * Set by bindData and passed to the banner adapter and to the header binding.
     */
    var callback: QuaretiaDataListener? = null
    /**
     * Supplies the variant, the timing strings and the layout settings read here; ActionTask reads
     * its template and variant for the event fields.
     */
    @JvmField
    var widgetContext: WidgetContext? = null

    override fun setWidgetContext(context: WidgetContext?) {
        widgetContext = context
    }

    /**
     * Each required child is looked up in turn, and id always holds the one being searched for, so
     * the exception at the end names the resource that was missing.
     */
    override fun initialize(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(2131558520, null, false)

        var id = 2131361919
        val lottieAnimationView = app.errors.AppUtils.findChildViewById(inflate, id) as LottieAnimationView?
        if (lottieAnimationView != null) {
            id = 2131361954
            val view2 = app.errors.AppUtils.findChildViewById(inflate, id) as ImageView?
            if (view2 != null) {
                id = 2131361955
                val view = app.errors.AppUtils.findChildViewById(inflate, id) as LinearLayout?
                if (view != null) {
                    id = 2131362571
                    val view3 = app.errors.AppUtils.findChildViewById<View>(inflate, id)
                    if (view3 != null) {
                        val bannerItemBinding = BannerItemBinding.bind(view3)
                        val root = inflate as RelativeLayout
                        id = 2131364436
                        val view4 = app.errors.AppUtils.findChildViewById(inflate, id) as LinearLayout?
                        if (view4 != null) {
                            id = 2131365571
                            val viewById4 = app.errors.AppUtils.findChildViewById<View>(inflate, id) as AutoScrollViewPager?
                            if (viewById4 != null) {
                                id = 2131365550
                                val view5 = app.errors.AppUtils.findChildViewById(inflate, id) as RelativeLayout?
                                if (view5 != null) {
                                    this.binding = ProductCardBinding4(root, lottieAnimationView, view2, view, bannerItemBinding, root, view4, viewById4, view5)

                                    return
                                }
                            }

                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; binding then stays unassigned.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(id)))
    }

    override fun bindData(data: Any?) {
        this.callback = data as QuaretiaDataListener?
    }

    override fun getView(): View? {
        return this.binding?.eighthView as RelativeLayout?
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
         try {
            // A DataListModel is used as it is; anything else is round-tripped through Gson JSON
            // into one, so a map with matching keys is accepted too.
            val parsed = if (data is DataListModel) data
                         else Gson().fromJson(Gson().toJson(data), object : TypeToken<DataListModel>() {}) as DataListModel?
            this.dataModel = parsed

            // Only a non-empty banner array takes the setup path; otherwise the pager is hidden
            // and onRetry is called.
            if (parsed != null && !parsed.bannerArray.isNullOrEmpty()) {

                setupViewPager()
                // Without a root view or context, loadData returns here and calls neither
                // onViewReady nor onRetry.
                val context = (binding?.eighthView as RelativeLayout?)?.context ?: return

                // applyLayout must run before the adapter is built, because it fills theming,
                // which the adapter constructor takes.
                applyLayout(widgetContext, this.dataModel)

                this.indicator = HeadersBuilder()
                val bannerAdapter = InfiniteBannerAdapter(context, this.dataModel?.bannerArray, widgetContext, theming, widgetContext?.variant, this.callback, null)

                this.adapter = bannerAdapter

                indicator?.setIndicatorItems(binding?.seventhView as LinearLayout?, dataModel?.bannerArray, widgetContext)

                binding?.let { (it.sixthView as AutoScrollViewPager).adapter = bannerAdapter }

                // Show banner
                (binding?.fifthView as RelativeLayout?)?.let { AppUtils.showView(it) }

                // Start auto-scroll and set page change listener
                binding?.let { (it.sixthView as AutoScrollViewPager).startAutoScroll() }
                binding?.let { (it.sixthView as AutoScrollViewPager).addOnPageChangeListener(this) }

                // The half-slider variant adds right padding with clipToPadding turned off, so
                // part of the next banner shows inside the padding, and it puts a page margin
                // between banners.
                if (widgetContext?.variant == "variantHalfSlider") {
                    binding?.let { (it.sixthView as AutoScrollViewPager).clipToPadding = false }
                    binding?.let { (it.sixthView as AutoScrollViewPager).setPadding(0, 0, context.resources.getDimensionPixelSize(2131166208), 0) }
                    binding?.let { (it.sixthView as AutoScrollViewPager).pageMargin = context.resources.getDimensionPixelSize(2131165873) }
                }
                // Set indicator dots
                if (indicator != null) {
                    // The dots start with position 0 highlighted, before any page change arrives.
                    HeadersBuilder.styleIndicatorDots(binding?.seventhView as LinearLayout?, 0, "#25a541", "#D3D3D3")
                }

                // Header binding
                val listModel = dataModel
                // Header parsing has its own try, so a bad header still leaves the banner shown
                // and still reaches onViewReady.
                try {
                    val parser = Gson()
                    val header = parser.fromJson(
                        parser.toJson(listModel?.header),
                        object : TypeToken<Header>() {}
                    ) as Header?
                    binding?.let {
                        HeaderBannerViews.bindHeaderView(
                            it.thirdView as BannerItemBinding,
                            header,
                            widgetContext,
                            this.callback,
                            false,
                            24)
                    }
                } catch (_: Exception) {}

                callback.onViewReady(binding?.eighthView as RelativeLayout?)
                return
            }

            // No data — hide the pager
            binding?.let { AppUtils.hideView(it.sixthView as AutoScrollViewPager) }
            callback.onRetry()

        } catch (_: Exception) {
            callback.onRetry()
        }
    }

    /**
     * Stops auto-scroll and removes pending messages with code 1 from the pager's scroll handler,
     * so no queued slide fires while paused.
     */
    override fun onPause() {
        binding?.let {
            val pager = it.sixthView as AutoScrollViewPager
            pager.isAutoScroll = false
            pager.scrollHandler.removeMessages(1)
        }
        // Falls back to -1 when there is no binding; onResume then skips the post below.
        currentPosition = binding?.let { (it.sixthView as AutoScrollViewPager).currentItem } ?: -1
        interceptEnabled = false
        // Resetting lastPosition makes the next onResume log the visible banner again, even if the
        // page did not change.
        lastPosition = -1
    }

    /**
     * Logs the banner at the saved position straight away, since no page selection event arrives
     * for a page that is already showing.
     */
    override fun onResume() {
        interceptEnabled = true
        val realPos = if (adapter != null) adapter!!.getRealPosition(currentPosition) else currentPosition
        if (lastPosition != realPos) {
            try {
                // Logging failures are swallowed, so resuming still restarts the pager.
                ActionTask(this, realPos, 0).invoke()
            } catch (_: Exception) {}
            lastPosition = realPos
        }
        // Resume auto-scroll
        binding?.let { (it.sixthView as AutoScrollViewPager).startAutoScroll() }
        if (currentPosition > -1) {
            // Posts ActionRunnable with code 8 onto the pager's message queue, but only when a
            // position was recorded.
            binding?.let { (it.sixthView as AutoScrollViewPager).post(ActionRunnable(this, 8)) }
        }
    }

    /**
     * Real index of the last banner logged as viewed; -1 means none has been logged since the last
     * pause.
     */
    var lastPosition = -1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Example: with interceptEnabled true and lastPosition 1, a page whose real position is 2 logs
     * banner 2, sets lastPosition to 2 and highlights dot 2. Selecting the same page again logs
     * nothing.
     */
    override fun onPageSelected(position: Int) {
        try {
            currentPosition = position
            val realPos = if (adapter != null) adapter!!.getRealPosition(position) else position
            if (interceptEnabled && lastPosition != realPos) {
                try {
                    ActionTask(this, realPos, 0).invoke()
                } catch (_: Exception) {}
                lastPosition = realPos
            }
            if (indicator != null) {
                val indicatorLayout = binding?.seventhView as LinearLayout?
                HeadersBuilder.styleIndicatorDots(indicatorLayout, realPos, "#25a541", "#D3D3D3")
            }
        } catch (_: Exception) {
            if (indicator != null) {
                val indicatorLayout = binding?.seventhView as LinearLayout?
                HeadersBuilder.styleIndicatorDots(indicatorLayout, position, "#25a541", "#D3D3D3")
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Reads three timing strings from the widget context, trimmed and parsed as whole
     * milliseconds. Null, blank or non-numeric text keeps the default, so " 5000 " gives an
     * interval of 5000 and "5s" keeps 7000.
     */
    fun setupViewPager() {
        val pager = binding?.sixthView as AutoScrollViewPager?
        if (pager == null) return
        AppUtils.showView(pager)

        // Read transitionWaitTime safely
        var intervalMs = 7000
        val transitionWaitTime = widgetContext?.transitionWaitTime
        if (transitionWaitTime != null) {
            val trimmed = transitionWaitTime.trim().toString()
            if (trimmed.isNotEmpty()) {
                try {
                    intervalMs = transitionWaitTime.trim().toString().toInt()
                } catch (_: Exception) {}
            }
        }
        pager.setSlideInterval(intervalMs)

        // Read interceptResumeTime safely
        var interceptMs = 2000
        val interceptResumeTime = widgetContext?.interceptResumeTime
        if (interceptResumeTime != null) {
            val t3 = interceptResumeTime.trim().toString()
            if (t3.isNotEmpty()) {
                try {
                    interceptMs = interceptResumeTime.trim().toString().toInt()
                } catch (_: Exception) {
                    // Restores the default here; the other two parses leave their default
                    // untouched on failure, which has the same effect.
                    interceptMs = 2000
                }
            }
        }
        pager.setInterceptDuration(interceptMs)

        // Read slide speed safely
        var speedMs = 2000
        val transitionSpeedTime = widgetContext?.transitionSpeedTime
        if (transitionSpeedTime != null) {
            val t4 = transitionSpeedTime.trim().toString()
            if (t4.isNotEmpty()) {
                try {
                    speedMs = transitionSpeedTime.trim().toInt()
                } catch (_: Exception) {}
            }
        }
        pager.setSlideDuration(speedMs)

        pager.setCycle(true)
        pager.setStopWhenTouch(true)
        pager.setDirection(1)
    }

    /**
     * Computes margins from the widget context and applies them to the banner container, then sets
     * the banner height and shadow padding. With no widgetTheming JSON, only a curve shadow is
     * applied. Otherwise the theming is parsed through Gson, stored in theming for the adapter,
     * and used to style the themed views. Any exception is swallowed and leaves theming as it was.
     */
    fun applyLayout(widgetCtx: WidgetContext?, listModel: DataListModel?) {
        try {
            val ctx = (binding?.eighthView as RelativeLayout?)?.context ?: return
            val params = AppHelpers.buildMarginLayoutParams(ctx, widgetCtx)
            app.errors.AppUtils.applyMargins(ctx, widgetCtx, params)
            (binding?.fifthView as RelativeLayout?)?.layoutParams = params
            SharedHelpers.applyBannerHeight(widgetCtx, binding?.tenthView as RelativeLayout?)
            AppHelpers.applyShadowPadding(binding?.fifthView as RelativeLayout?, widgetCtx)

            // Apply theming / curve shadow
            if (AppUtils2.isNullOrEmptyJson(listModel?.widgetTheming)) {
                ViewHelper.applyCurveShadow(binding?.fifthView as RelativeLayout?, widgetCtx, null)
            } else {
                val themingType = object : TypeToken<WidgetTheming>() {}
                val parser = Gson()
                val themingJson = parser.toJson(listModel?.widgetTheming)
                val themingObj = parser.fromJson(themingJson, themingType) as WidgetTheming?
                this.theming = themingObj
                HeaderBannerViews.applyThemeRounded(binding?.secondView as ImageView?, binding?.firstView as LinearLayout?, themingObj, binding?.ninthView as LottieAnimationView?, 8)
            }
        } catch (_: Exception) {}
    }


}
