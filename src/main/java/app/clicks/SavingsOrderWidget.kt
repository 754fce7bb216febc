/*
 * Builds a widget that shows a header, a banner with tappable regions, an offer strip matched
 * against currently eligible promotions, and a savings amount fetched from the server. The
 * expected order is: initialize inflates and binds the views, bindData supplies the click
 * listener, and loadData converts the payload and runs bindContent, which reports back through
 * WidgetCallback.onViewReady. bindContent posts the savings request with a delay, and the result
 * comes back through this class's onResponse or onError. onResponse either passes the data to
 * WidgetTask or hides the savings container. setWidgetContext applies margins only once views
 * exist, and onResume and onPause share a flag that limits view logging.
 */
package app.clicks

import address.session.DmUiHelper
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.banner4.PromoNudgeManager
import app.bundle.Bundles
import network.ApiCallback
import app.click2.ActionClickListener
import app.home.widgets.WidgetTask
import app.homepage.quaretia2.QuaretiaDataListener as DataClickListener
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.errors.AppUtils as MarginUtils
import app.pref.SharedPrefs
import app.pref.ViewHelper
import network.ApiResponse
import app.task2.BackgroundTask
import app.ui.binding.BannerItemBinding
import app.ui.binding.WidgetViews
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsOrderWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.savingsWidgetResponse.SavingsWidgetResponse
import `in`.dmart.ui.ProportionalImageView

/**
 * Serves both as the widget shown by the host and as the ApiCallback for its own savings request,
 * so onResponse and onError run for the BackgroundTask posted in bindContent.
 */
class SavingsOrderWidget : LifecycleWidget, ApiCallback {
    /**
     * Exposed as a plain Java field. It is read by applyLayoutParams for margins and passed to the
     * header and curved-image helpers.
     */
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Set only by loadData, either directly or through the Gson round trip, and read throughout
     * bindContent and onResume.
     */
    var savingsOrderData: SavingsOrderWidgetData? = null
    /**
     * Stays null until initialize finds every required view, so every method that starts with
     * views?.let or views ?: return does nothing before then.
     */
    var views: WidgetViews? = null

    /** The widget's data and views under the names WidgetTask kinds 13 and 14 read. */
    val widgetData: SavingsOrderWidgetData? get() = savingsOrderData
    val binding: WidgetViews? get() = views
    /**
     * Must be set by bindData before bindContent runs; otherwise reading it throws, and loadData
     * turns that into callback.onRetry().
     */
    lateinit var mClickListener: DataClickListener
    /**
     * True once the view event has been logged in the current resume cycle; onPause clears it.
     */
    private var tracked: Boolean = false

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        // Any exception from storing the context or applying margins is swallowed. Called before
        // initialize, only the context is stored, because applyLayoutParams needs views.
        try {
            this.widgetContext = widgetContext
            applyLayoutParams()
        } catch (e: Exception) {
        }
    }

    override fun initialize(context: Context) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_savings_order_widget, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = 2131361919
        // Each lookup leaves the labelled block on null. A complete bind returns from initialize,
        // so control reaches the throw below only when a lookup failed, and id then holds the
        // failing view's id.
        run bind@{
            val animationView = AppUtils.findChildViewById(root, id) as LottieAnimationView? ?: return@bind
            id = 2131362248
            val container = AppUtils.findChildViewById(root, id) as ConstraintLayout? ?: return@bind
            id = 2131362571
            val bannerItemView = AppUtils.findChildViewById(root, id) ?: return@bind
            val bannerItem = BannerItemBinding.bind(bannerItemView)
            id = 2131362964
            val promoIcon = AppUtils.findChildViewById(root, id) as ImageView? ?: return@bind
            id = 2131362966
            val promoLottie = AppUtils.findChildViewById(root, id) as LottieAnimationView? ?: return@bind
            id = 2131362974
            val tintedIcon = AppUtils.findChildViewById(root, id) as ImageView? ?: return@bind
            id = 2131362994
            val topBannerImage = AppUtils.findChildViewById<View>(root, id) as ProportionalImageView? ?: return@bind
            id = 2131362995
            val bannerImage = AppUtils.findChildViewById<View>(root, id) as ProportionalImageView? ?: return@bind
            id = 2131363009
            val startIcon = AppUtils.findChildViewById(root, id) as ImageView? ?: return@bind
            id = 2131363012
            val endIcon = AppUtils.findChildViewById(root, id) as ImageView? ?: return@bind
            id = 2131363017
            val savingsLottie = AppUtils.findChildViewById(root, id) as LottieAnimationView? ?: return@bind
            id = 2131363023
            val savingsIcon = AppUtils.findChildViewById(root, id) as ImageView? ?: return@bind
            id = 2131363026
            val headerImage = AppUtils.findChildViewById(root, id) as ImageView? ?: return@bind
            id = 2131363368
            val offerBackground = AppUtils.findChildViewById(root, id) as LinearLayout? ?: return@bind
            id = 2131363425
            // This lookup and the other unassigned ones only check that the view exists; their
            // results are not kept in WidgetViews.
            AppUtils.findChildViewById(root, id) as LinearLayout? ?: return@bind
            id = 2131363429
            AppUtils.findChildViewById(root, id) as LinearLayout? ?: return@bind
            id = 2131363431
            val offerLayout = AppUtils.findChildViewById(root, id) as LinearLayout? ?: return@bind
            id = 2131363674
            val bannerContainer = AppUtils.findChildViewById(root, id) as LinearLayout? ?: return@bind
            id = 2131364107
            AppUtils.findChildViewById(root, id) as RelativeLayout? ?: return@bind
            id = 2131364145
            AppUtils.findChildViewById(root, id) as RelativeLayout? ?: return@bind
            id = 2131364146
            AppUtils.findChildViewById(root, id) as RelativeLayout? ?: return@bind
            id = 2131364148
            val headerBackground = AppUtils.findChildViewById(root, id) as LinearLayout? ?: return@bind
            // Casts the inflated root directly, so a layout whose root is not a RelativeLayout
            // throws ClassCastException here rather than the missing-view error.
            val rootLayout = root as RelativeLayout
            id = 2131364151
            val bannerLayout = AppUtils.findChildViewById(root, id) as RelativeLayout? ?: return@bind
            id = 2131364289
            val bannerLottie = AppUtils.findChildViewById(root, id) as LottieAnimationView? ?: return@bind
            id = 2131364290
            val savingsValueLottie = AppUtils.findChildViewById(root, id) as LottieAnimationView? ?: return@bind
            id = 2131364348
            AppUtils.findChildViewById(root, id) as Guideline? ?: return@bind
            id = 2131364881
            val offerText = AppUtils.findChildViewById(root, id) as TextView? ?: return@bind
            id = 2131364999
            val savingsTitle = AppUtils.findChildViewById(root, id) as TextView? ?: return@bind
            id = 2131365005
            val savingsValue = AppUtils.findChildViewById(root, id) as TextView? ?: return@bind
            views = WidgetViews(
                rootLayout, animationView, container, bannerItem, promoIcon,
                promoLottie, tintedIcon, topBannerImage, bannerImage, startIcon,
                endIcon, savingsLottie, savingsIcon, headerImage, offerBackground,
                offerLayout, bannerContainer, headerBackground, rootLayout,
                bannerLayout, bannerLottie, savingsValueLottie, offerText, savingsTitle,
                savingsValue
            )
            return
        }
        // Turns the numeric id into its resource name so the message names the missing view.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getView(): View? {
        // Null until initialize has bound the views.
        return views?.root
    }

    override fun bindData(data: Any?) {
        // A payload of any other type throws ClassCastException here.
        mClickListener = data as DataClickListener
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // A payload that is not already the model is serialized to JSON and parsed back as
            // SavingsOrderWidgetData, which converts a map-like object into the model.
            savingsOrderData = if (data is SavingsOrderWidgetData) data
            else Gson().fromJson(Gson().toJson(data), object : TypeToken<SavingsOrderWidgetData>() {}) as SavingsOrderWidgetData?
            bindContent(callback)
        } catch (e: Exception) {
            // Catches failures from both the conversion and bindContent, so any binding error asks
            // the host to retry instead of showing a half-built view.
            callback.onRetry()
        }
    }

    fun bindContent(callback: WidgetCallback) {
        // Nothing is bound, and onViewReady is not called, when initialize did not complete.
        val v = views ?: return

        val savingsData = savingsOrderData?.savingsData
        val savingsApiUrl = savingsData?.apiUrl

        val header = savingsOrderData?.header
        HeaderBannerViews.bindHeaderView(v.bannerItem, header, widgetContext, mClickListener, false, 24)

        val theming = savingsOrderData?.widgetTheming
        HeaderBannerViews.applyThemeRounded(v.headerImage, v.headerBackground, theming, v.animationView, 8)

        val loginData = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java)
        // The savings request is made only for a stored login and a non-empty URL; otherwise the
        // savings container is hidden and onResponse never runs.
        if (loginData == null || savingsApiUrl == null || savingsApiUrl.isEmpty()) {
            views?.let { ViewUtils.hideView(it.container) }
        } else {
            // Runs BackgroundTask on the main looper after 1000 ms, with this widget as the
            // callback that receives the response.
            Handler(Looper.getMainLooper()).postDelayed(BackgroundTask(3, savingsApiUrl, this), 1000)
        }

        val banners = savingsOrderData?.banners
        views?.let {
            val root = it.root
            val context = root.context

            val bannerLottieJsonUrl = banners?.lottieJsonUrl

            // A Lottie URL takes precedence: the static image is hidden and the animation is
            // shown. Without one, the image path is used.
            if (!bannerLottieJsonUrl.isNullOrEmpty()) {
                ViewUtils.hideView(it.bannerImage)
                ViewUtils.showView(it.bannerLottie)

                it.bannerLottie.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SharedHelpers.bannerHeight(context, banners?.height)
                    )
                    ViewHelper.playLottie(it.bannerLottie, banners?.lottieJsonUrl, null, 12)
                }
            } else {
                ViewUtils.hideView(it.bannerLottie)
                ViewUtils.showView(it.bannerImage)

                it.bannerImage.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SharedHelpers.bannerHeight(context, banners?.height)
                    )

                    // A relative path is prefixed with the banner image base path. An empty or
                    // null path leaves the image unloaded, and the progress view is then not
                    // hidden by these callbacks.
                    val imagePath = if (banners?.imagePath.isNullOrEmpty()) null
                    else AppUtils.getBannerImagePath() + banners?.imagePath
                    if (!imagePath.isNullOrEmpty()) {
                        // GIFs go through the listener-based loader and other images through the
                        // curved loader. In both cases success and failure each hide the banner
                        // progress view.
                        if (imagePath.endsWith(".gif")) {
                            ViewHelper.loadImageWithListeners(
                                { ViewUtils.hideView(it.bannerProgress) },
                                { ViewUtils.hideView(it.bannerProgress) }, context, this, imagePath)
                        } else {
                            ViewHelper.loadCurvedImage(context, imagePath, this, widgetContext,
                                0, 0, { ViewUtils.hideView(it.bannerProgress) },
                                { ViewUtils.hideView(it.bannerProgress) })
                        }
                    }
                }
            }

            val actionUrlArray = banners?.actionUrlArray
            val count = actionUrlArray?.size ?: 0

            // Adds one invisible tap target per action URL, each with weight 1 and zero width, so
            // they split the banner container evenly. For example, 3 URLs give each target a third
            // of the width. Each call appends new targets.
            for (i in 0 until count) {
                // getOrNull gives null for a missing entry, and that null is still stored as the
                // tag and handed to the click listener.
                val banner = banners?.actionUrlArray?.getOrNull(i)

                val ctx = v.root.context ?: continue
                val view = View(ctx)

                view.layoutParams = LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1f
                )
                view.tag = banner

                view.setOnClickListener(ActionClickListener(29, this@SavingsOrderWidget, banner))

                v.bannerContainer.addView(view)
            }
        }

        views?.let { v ->
            val context = v.root.context

            val offerData = savingsOrderData?.offerData
            val promoIds = offerData?.promoIdentifier

            // The identifiers are split on commas without trimming, so "A, B" yields " B", which
            // matches only a promo identifier with that leading space.
            val promoIdList = promoIds?.split(",")

            val eligiblePromotions = PromoNudgeManager.promotionsResponse?.eligiblePromotions

            // Collects promotions in the order shipping, order, then product level. For an
            // identifier found in more than one list, this order decides which promo is matched.
            val allPromos = ArrayList<PromotionsObj>().apply {
                addAll(eligiblePromotions?.shippingLevelPromotions ?: emptyList())
                addAll(eligiblePromotions?.orderLevelPromotions ?: emptyList())
                addAll(eligiblePromotions?.productLevelPromotions ?: emptyList())
            }

            // Tries the configured identifiers in their listed order and keeps the first that
            // matches any eligible promotion. For "X,Y" with only Y eligible, the Y promo is used;
            // with both eligible, X wins.
            val matchedPromo = promoIdList?.firstNotNullOfOrNull { targetId ->
                allPromos.firstOrNull {
                    (it.offerDetails?.promoIdentifier == targetId)
                }
            }

            val background = v.offerBackground

            if (matchedPromo != null) {
                val type = matchedPromo.promotionType

                ViewUtils.showView(background)
                background.background = ViewUtils.createCardGradientDrawable(
                    context,
                    offerData?.bgColor,
                    0,
                    GradientDrawable.Orientation.TOP_BOTTOM
                )

                // -------- TEXT ---------
                val textView = v.offerText
                // The text comes from the matched promotion, while its color and the icon tint
                // both come from offerData, falling back to the 000000 color resource.
                ViewHelper.setTextOrHide(
                    textView,
                    matchedPromo.offerTextForBrowsing
                )
                ViewHelper.setTextColorOrStyle(
                    textView,
                    offerData?.textColor,
                    R.color.color_000000
                )

                // -------- ICON COLOR ---------
                ViewHelper.tintImageView(
                    v.tintedIcon,
                    offerData?.textColor,
                    R.color.color_000000
                )

                // -------- PROMO ICON / LOTTIE ---------
                val promoIcon = offerData?.promoIconsList
                    ?.firstOrNull { it.type == type }

                // The icon entry is chosen by matching its type to the promotion's type. A Lottie
                // URL on that entry is played instead of the static icon; when no entry matches,
                // the static path runs with a null URL.
                val hasLottie = !promoIcon?.lottieJsonUrl.isNullOrEmpty()

                val icon = v.promoIcon
                val lottie = v.promoLottie

                if (hasLottie) {
                    ViewUtils.hideView(icon)
                    ViewHelper.playLottie(
                        lottie,
                        promoIcon?.lottieJsonUrl,
                        null,
                        12
                    )
                } else {
                    ViewUtils.hideView(lottie)
                    loadImage(icon, promoIcon?.iconUrl)
                }

            } else {
                // Without a matching eligible promotion, the whole offer strip is hidden.
                ViewUtils.hideView(background)
            }
        }
        // Reported after the banner and offer parts are bound, while the savings value may still
        // be pending from the delayed request.
        callback.onViewReady(views?.root)
    }
    override fun onResume() {
        views?.let {
            val context = it.root.context
            val title = savingsOrderData?.header?.title

            // Logs the view event at most once until onPause clears the flag, so each return to
            // the screen logs again.
            if (context != null && !tracked) {
                SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "Savings_Order_Widget_View",
                    Bundles.of("title", title),
                    102
                )
                tracked = true
            }
        }
    }

    override fun onPause() {
        tracked = false
    }

    fun loadImage(imageView: ImageView?, url: String?) {
        // Shows the view before checking the URL, so a blank URL leaves a visible but empty icon.
        ViewUtils.showView(imageView)

        views?.root?.let {
            val context = it.context

            if (context != null && !url.isNullOrBlank()) {
                val fullUrl = AppUtils.getBannerImagePath() + url

                // The check is case-sensitive, so ".GIF" takes the plain loader. The GIF branch
                // passes no-op callbacks.
                if (url.endsWith(".gif", false)) {
                    ViewHelper.loadImageWithListeners(
                        { },
                        { },
                        context, imageView, fullUrl
                    )
                } else {
                    ViewHelper.loadImage(null, null, imageView, fullUrl)
                }
            }
        }
    }

    fun applyLayoutParams() {
        views?.let {
            val context = it.root.context
            val widgetContext = widgetContext

            if (context != null && widgetContext != null) {
                // Full width with height wrapping the content. The vertical margins below set top
                // from first and bottom from second, and the horizontal margins are then added to
                // the same params from the context's theme.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val verticalMargins = MarginUtils.getVerticalMargins(context, widgetContext)
                params.setMargins(
                    0,
                    verticalMargins.first.toInt(),
                    0,
                    verticalMargins.second.toInt()
                )

                DmUiHelper.applyHorizontalMargin(
                    context,
                    widgetContext.setTheme,
                    params
                )

                views?.rootLayout?.layoutParams = params
            }
        }
    }

    override fun onResponse(apiResponse: ApiResponse?, index: Int) {
        val response = apiResponse?.data as SavingsWidgetResponse?
        val value = response?.dynamic?.youSavedValue

        // Only a parsable amount above zero counts. "12.50" gives 12.5 and is shown, while "0", ""
        // or "abc" (which throws on parsing) hide the savings container.
        val hasSavings = !value.isNullOrEmpty() && try {
            value.toDouble() > 0.0
        } catch (e: Exception) {
            false
        }

        if (!hasSavings) {
            views?.let { v ->
                ViewUtils.hideView(v.container)
            }
            return
        }

        views?.let { v ->
            val context = v.root.context ?: return
            try {
                // Hands the response, this widget and its views to WidgetTask kind 14 and runs it
                // at once; any exception it throws is swallowed, and the container is left as it
                // is.
                WidgetTask(
                    response,
                    this@SavingsOrderWidget,
                    v,
                    context,
                    14
                )()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Any failure of the savings request hides the savings container, the same result as a zero or
     * missing amount.
     */
    override fun onError(error: ErrorBody?, endpointId: Int) {
        views?.let { v ->
            ViewUtils.hideView(v.container)
        }
    }

}
