/*
 * Builds and renders a home-screen banner widget from a server payload. initialize must run first:
 * it inflates the layout and builds the view binding, and loadData, renderWidget and onBannerClick
 * return early while that binding is null. loadData normalizes the payload, keeps only eligible
 * non-secure banners, orders them by confidence tags when there are any, and hands the result to
 * renderWidget. onSkuChanged recomputes the same list from a product's tags and renders again with
 * the callback that loadData stored. renderWidget starts either the category fetch or the banner
 * runner, then binds the header, theming and margins and reports the root view through the
 * callback.
 */
package app.home.banner

import address.session.DmUiHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.errors.AppUtils
import app.core.AppHelpers
import app.homepage.quaretia.QuaretiaAdapter
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.home.widgets.WidgetTask as RecyclerActionOptions
import app.orders.ui.ActionRunner
import app.pref.ViewHelper
import app.readonly.CollectionUtils
import app.readonly.ListUtils
import app.ui.binding.HomeScreenBinding
import app.ui.binding.BannerItemBinding as WidgetHeaderBinding
import app.home.banner.BannerVisibilityAction as BannerClickListener
import app.errors.AppUtils as AppUtils2
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.BannersHorizontalWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.topcat.TopCategory

class BannerWidget : TaltaVia() {

    companion object {
        /**
         * Returns true when the widget should not be shown: a null or unknown dynamicWidgetType,
         * or a size not listed for its type. Sizes are compared as exact strings, so "square"
         * accepts "XS" while "horizontal" with "XL" is unsupported. A null widgetContext falls to
         * the else branch and also returns true.
         */
        @JvmStatic
        fun isSizeUnsupported(widgetContext: WidgetContext?): Boolean {
            val horizontalSizes = CollectionUtils.asList("S", "M", "L")
            val verticalSizes = CollectionUtils.asList("S", "M", "L", "XL")
            val squareSizes = CollectionUtils.asList("XS", "S", "M", "L", "XL")

            val widgetType = widgetContext?.dynamicWidgetType
            val size = widgetContext?.size

            return when (widgetType) {
                "horizontal" -> !ListUtils.containsItem(horizontalSizes, size)
                "vertical" -> !ListUtils.containsItem(verticalSizes, size)
                "square" -> !ListUtils.containsItem(squareSizes, size)
                else -> true
            }
        }
    }
    /**
     * Set by initialize and read by logBannerEvent as the context for analytics events.
     */
    var context: Context? = null
    var widgetData: BannersHorizontalWidgetData? = null

    /**
     * Banners that passed the eligibility filter in loadData, before tag ordering; onSkuChanged
     * does not update it.
     */
    var eligibleBanners: ArrayList<DataModel?>? = null
    /**
     * The list that is actually rendered: eligible banners, ordered by confidence tags when there
     * are any. loadData and onSkuChanged rebuild it, and renderWidget hands it to ActionRunner. It
     * stays null when the payload had no banner list.
     */
    @JvmField
    var visibleBanners: ArrayList<DataModel?>? = null

    var binding: HomeScreenBinding? = null
    /**
     * Set through bindData and passed to the header binding in renderWidget.
     */
    var listener: QuaretiaDataListener? = null

    var topCategory: TopCategory? = null
    @JvmField
    var viewState: QuaretiaAdapter? = null

    /** The positions of the story and of the reel items among the banners shown (set by the orders ActionRunner 19). */
    val storyItemIds = ArrayList<Int>()
    val reelItemIds = ArrayList<Int>()
    @JvmField
    var selectedIndex: Int? = null
    @JvmField
    var pendingBanners: ArrayList<DataModel>? = null
    @JvmField
    var cachedBanners: ArrayList<DataModel>? = null

    @JvmField
    var columnCount = 0
    @JvmField
    var rowCount = 0
    @JvmField
    var itemWidth = 0
    @JvmField
    var itemHeight = 0
    @JvmField
    var padding = 0

    /**
     * Stored by loadData so that onSkuChanged can re-render with the same callback. It stays null
     * until loadData has converted a payload.
     */
    var loadCallback: WidgetCallback? = null
    @JvmField
    var loaded = false

    /**
     * Inflates the widget layout without attaching it to a parent and binds its child views. The
     * binding is assigned only when every required child is present. Otherwise a
     * NullPointerException naming the first missing view is thrown, so a partially built binding
     * is never stored.
     */
    override fun initialize(b: Context) {
        context = b
        val view = LayoutInflater.from(b).inflate(2131558694, null, false)
        // Required child views are checked in order; the first missing one is reported by its ID
        var missingId = 2131361919
        val view1 = ViewBindingUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
        if (view1 != null) {
            missingId = 2131361943
            val view2 = ViewBindingUtils.findChildViewById<View>(view, 2131361943)
            if (view2 != null) {
                missingId = 2131361957
                val view3 = ViewBindingUtils.findChildViewById(view, 2131361957) as ImageView?
                if (view3 != null) {
                    missingId = 2131361959
                    val layout = ViewBindingUtils.findChildViewById(view, 2131361959) as LinearLayout?
                    if (layout != null) {
                        missingId = 2131361960
                        val layout1 = ViewBindingUtils.findChildViewById(view, 2131361960) as LinearLayout?
                        if (layout1 != null) {
                            missingId = 2131361961
                            // This RelativeLayout must exist but is not kept in the binding; only
                            // its presence is checked.
                            if ((ViewBindingUtils.findChildViewById(view, 2131361961) as RelativeLayout?) != null) {
                                missingId = 2131362571
                                val view4 = ViewBindingUtils.findChildViewById<View>(view, 2131362571)
                                if (view4 != null) {
                                    // The header child is wrapped in its own binding before the
                                    // RecyclerView is looked up.
                                    val headerBinding = WidgetHeaderBinding.bind(view4)
                                    missingId = 2131364181
                                    val view5 = ViewBindingUtils.findChildViewById(view, 2131364181) as RecyclerView?
                                    if (view5 != null) {
                                        binding = HomeScreenBinding(
                                            view as LinearLayout,
                                            view1,
                                            view2,
                                            view3,
                                            layout,
                                            layout1,
                                            headerBinding,
                                            view5,
                                            6
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Any exception thrown while loading is caught and reported as onRetry on the callback that
     * was passed in.
     */
    override fun loadData(source: Any?, callback: WidgetCallback?) {
        try {
            // Without a binding from initialize, nothing is loaded and no callback fires.
            val widget = binding ?: return

            // A payload of any other shape is converted by serializing it to JSON and parsing it
            // back as BannersHorizontalWidgetData. Gson yields null for a null source, which
            // leaves eligibleBanners and visibleBanners null.
            widgetData = if (source is BannersHorizontalWidgetData) {
                source
            } else {
                val json = Gson().toJson(source)
                val type = object : TypeToken<BannersHorizontalWidgetData>() {}
                Gson().fromJson(json, type)
            }

            val data = widget.root.context
            this.loadCallback = callback

            eligibleBanners = widgetData?.banners?.let { banners ->
                val eligible = ArrayList<DataModel?>()
                for (model in banners) {
                    // Both tests are exact string matches. A banner with isEligible "true" and
                    // isSecure null is kept. A banner with isEligible null or "TRUE", or with
                    // isSecure "true", is dropped.
                    if (model?.isEligible == "true" && model?.isSecure != "true") {
                        eligible.add(model)
                    }
                }
                ListUtils.copyList(eligible)
            }

            val id = widgetData?.confidenceTags
            var s: List<DataModel?>? = eligibleBanners

            // Tag ordering applies only to a non-empty confidenceTags list; otherwise the filtered
            // order from the payload is kept.
            if (id != null && id.isNotEmpty()) {
                s = s?.let { ListUtils.sortByOrder(it, TagOrderComparator(id, 0)) }
            }

            visibleBanners = s?.let { ListUtils.copyList(it) }

            // A missing context or an unsupported size hides the banner and asks for a retry. The
            // method does not return here, so renderWidget below still runs.
            if (data == null || isSizeUnsupported(widgetContext)) {
                app.errors.AppUtils.hideView(widget.banner)
                loadCallback?.onRetry()
            }

            renderWidget(loadCallback)

        } catch (ex: Exception) {
            callback?.onRetry()
        }
    }

    /**
     * Recomputes visibleBanners for a selected product and re-renders with the callback stored by
     * loadData.
     */
    override fun onSkuChanged(sku: ProductSKU?) {
        // The type check also rejects null.
        if (sku !is ProductSKU) return

        // After this reset, a banner can pass the filter below only if applyConfidenceTags sets
        // isEligible back to "true". Eligibility from an earlier load therefore does not carry
        // over.
        widgetData?.banners?.forEach { it?.isEligible = "false" }

        val banners = widgetData?.banners
        TaltaVia.applyConfidenceTags(sku, banners)

        val flag = banners?.filter {
            it?.isEligible == "true" && it?.isSecure != "true"
        }

        // Ordering uses the product's confidenceTags, not the widget's; a null or empty list keeps
        // the filter order.
        val id = sku.confidenceTags

        var s: List<DataModel?>? = flag?.let { ListUtils.copyList(it) }

        if (id != null && id.isNotEmpty()) {
            s = s?.let { ListUtils.sortByOrder(it, TagOrderComparator(id, 0)) }
        }

        visibleBanners = s?.let { ListUtils.copyList(it) }

        renderWidget(loadCallback)
    }

    fun renderWidget(callback: WidgetCallback?) {
        val widget = binding ?: return
        val message = widget.root as LinearLayout
        val model = message.context

        val model1 = widgetData
        val id = widgetContext
        // Category widgets fetch their content from categoryUrl, and BannerResponseCallback
        // handles the response. Every other type runs ActionRunner over visibleBanners, and any
        // exception it throws is ignored so that the rest of rendering continues.
        if (id?.widgetType == "category") {
            val body = model1?.categoryUrl
            val responseCallback = BannerResponseCallback(this, 0)
            ApiManager.enqueue(ApiManager.getApiService(false).getTopCategoriesByUrl(body), responseCallback, 0)
        } else {
            val runner = ActionRunner(19, this, visibleBanners)
            try {
                runner.invoke()
            } catch (_: Exception) {
            }
        }

        val title = widget.scrollableView as View

        // The scrollable view is shown only when the context has isReadFromInternal set and at
        // least one banner is visible. For example, isReadFromInternal true with zero banners
        // hides it, and so does a null context.
        if (id != null && id.isReadFromInternal) {
            if ((visibleBanners?.size ?: 0) > 0) {
                app.errors.AppUtils.showView(title)
            } else {
                app.errors.AppUtils.hideView(title)
            }
        } else {
            app.errors.AppUtils.hideView(title)
        }

        // A failure anywhere in header or theming binding is swallowed, so margins, padding and
        // onViewReady below still run.
        try {
            // When the payload has no header, one is built from the title text, title color and
            // icon, with a fixed height, type and shadow color. Otherwise the header object is
            // converted to Header by a Gson round trip.
            val header: Header? = if (AppUtils2.isNullOrEmptyHeader(model1?.header)) {
                // Build header from fallback fields
                Header().apply {
                    displayText = model1?.titleTxt
                    textColor = model1?.titleTxtColor
                    height = "1XS"
                    iconPath = model1?.icon
                    titleType = "text"
                    headerShadowColor = "#def8e3"
                }
            } else {
                // Parse header from JSON
                val parser = Gson()
                val type = object : TypeToken<Header>() {}
                parser.fromJson(parser.toJson(model1?.header), type)
            }

            val count = widget.homeContentIcon as WidgetHeaderBinding

            HeaderBannerViews.bindHeaderView(
                count,
                header,
                widgetContext,
                listener,
                false,
                24
            )

            // Without theming JSON, theming is built from showImg and bgImgColor. Only this
            // fallback path also applies the curve shadow to the banner.
            val isJson = AppUtils2.isNullOrEmptyJson(model1?.widgetTheming)

            val action = widget.homeFooter as LottieAnimationView
            val header1 = widget.homeTagContainer
            val subtitle = widget.homeContent as ImageView
            val s = action

            if (isJson) {
                val widgetTheming = WidgetTheming().apply {
                    showImage = model1?.showImg
                    bgImageColor = model1?.bgImgColor
                }
                HeaderBannerViews.applyThemeRounded(subtitle, header1, widgetTheming, s, 8)
                ViewHelper.applyCurveShadow(widget.banner, widgetContext, null)
            } else {
                val parser = Gson()
                val theme = object : TypeToken<WidgetTheming>() {}
                val widgetTheming = parser.fromJson(parser.toJson(model1?.widgetTheming), theme)
                HeaderBannerViews.applyThemeRounded(subtitle, header1, widgetTheming, s, 8)
            }
        } catch (_: Exception) {
        }

        val target: Context = (model) as Context

        val margined = widgetContext
        // Margins are set only when a widget context exists. Top and bottom come from
        // getVerticalMargins, converted with toInt. Left and right start at 0 before
        // applyHorizontalMargin.
        if (margined != null) {
            val layout = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val margins = AppUtils.getVerticalMargins(target, margined)

            layout.setMargins(
                0,
                margins.first.toInt(),
                0,
                margins.second.toInt()
            )
            DmUiHelper.applyHorizontalMargin(
                target,
                margined.setTheme,
                layout
            )
            binding?.banner?.layoutParams = layout
        }
        // Shadow padding is applied whether or not a widget context exists.
        AppHelpers.applyShadowPadding(widget.banner, widgetContext)

        // Reached on every call that has a binding, whichever branches ran above.
        callback?.onViewReady(message)
    }

    /**
     * Null until initialize has built the binding.
     */
    override fun getView(): View? {
        return binding?.root
    }

    /**
     * A non-null argument that is not a QuaretiaDataListener throws ClassCastException, and null
     * clears the listener.
     */
    override fun bindData(data: Any?) {
        listener = data as QuaretiaDataListener?
    }

    /**
     * Logs an analytics event named by s. The bundle carries the banner name, joined from the
     * widget template and the banner's pageHeader, plus the banner's unique ID. Any exception is
     * swallowed.
     */
    fun logBannerEvent(s: String, model: DataModel?) {
        try {
            val target = context
            val bundle = Bundle()
            val wrt = widgetContext
            bundle.putString(
                "bannerName",
                SharedHelpers.joinEventName(wrt?.template, model?.pageHeader)
            )
            bundle.putString("uniqueId", model?.bannerUniqueId)
            SharedHelpers.logEventWithMask(
                target,
                null,
                null,
                s,
                bundle,
                102
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Runs BannerClickListener with kind 0 and ignores any exception it throws.
     */
    fun refresh() {
        val listener = BannerClickListener(this, 0)
        try {
            listener.invoke()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The click is logged before the actionURL check, so a banner without a URL is still logged
     * but triggers no action. With a URL, a WidgetTask carrying the URL, the banner and the view
     * context is run, and its exceptions are ignored.
     */
    fun onBannerClick(model: DataModel?) {
        val widget = binding ?: return

        val rootView = widget.root as? LinearLayout
        val linearLayout = rootView ?: return

        val target = linearLayout.context ?: return

        logBannerEvent("Banner_Horizontal_Item_Click", model)

        val url = model?.actionURL ?: return

        val options = RecyclerActionOptions(
            this,
            url,
            model,
            target,
            5
        )
        try {
            options.invoke()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same as refresh, but runs BannerClickListener with kind 2.
     */
    fun reloadBanners() {
        val listener = BannerClickListener(this, 2)
        try {
            listener.invoke()
        } catch (ignored: Exception) {
        }
    }
}
