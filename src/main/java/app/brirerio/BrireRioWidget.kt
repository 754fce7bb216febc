/*
 * Renders a home-page widget that turns a look-up payload into a vertical list of cards, either
 * HTML banners or icon-and-text bands, inside a container view. initialize must run first: it
 * inflates the layout and builds the binding, and without it getView returns null, the
 * row-building steps return early and onViewReady receives null. loadData converts the payload,
 * orders its look-up items by the eligible flags and fills the container through
 * populateLookUpItems. It then sizes the container with applyLayoutParams and reports through the
 * WidgetCallback. Tapping a banner passes its data to BannerBinding, and tapping a band with a
 * popUp passes it to ClickDispatcher. sendBannerModel forwards a chosen banner to the listener set
 * by bindData.
 */
package app.brirerio

import address.session.DmUiHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.BannerImageLoadAction
import app.checkout.slots.ClickDispatcher
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.WidgetCallback
import app.image.layout.BackgroundClearWebViewClient
import com.google.gson.Gson
import app.pref.ViewHelper
import app.ui.binding.ProgressItemBinding
import app.ui.binding.SegmentedLinearBinding
import app.ui.binding.TabLayoutBinding
import app.errors.AppUtils
import app.widgets.WidgetDataMapper
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dvc.BannerData
import `in`.dmart.dataprovider.model.dvc.BrireRioWidgetData
import `in`.dmart.dataprovider.model.dvc.LookUpItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.ui.ProportionalImageView

/**
 * Keeps the binding, the last decoded payload and the data listener. Each loadData call rewrites
 * the payload and rebuilds every row.
 */
class BrireRioWidget : WidgetDataMapper() {
    /**
     * Set by initialize. firstSegment is the view handed out by getView and onViewReady.
     * secondSegment receives the rows, and loadData shows or hides it.
     */
    @JvmField
    var binding: SegmentedLinearBinding? = null

    /**
     * Assigned on every decode that does not throw, even when the decode gives null. Every banner
     * and band row reads its addonCartMaxThreshold.
     */
    @JvmField
    var brireRioData: BrireRioWidgetData? = null

    /**
     * Receives the DataModel built by sendBannerModel. While it is null, banner selections are
     * dropped without effect.
     */
    @JvmField
    var listener: QuaretiaDataListener? = null

    /**
     * Inflates the widget layout with no parent view. It throws a NullPointerException naming the
     * resource if the required inner LinearLayout is absent, so a broken layout fails here rather
     * than during loading.
     */
    override fun initialize(context: Context?) {
        val view = LayoutInflater.from(context).inflate(2131558712, null, false)
        val root = view as LinearLayout
        val container = AppUtils.findChildViewById(view, 2131363262) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(view.resources.getResourceName(2131363262))
            )
        this.binding = SegmentedLinearBinding(root, root, root.let { container }, 1)
    }

    /**
     * Returns null until initialize has built the binding.
     */
    override fun getView(): View? {
        return this.binding?.firstSegment
    }

    override fun bindData(dataListener: Any?) {
        // A null value clears the listener. Any other non-QuaretiaDataListener type throws
        // ClassCastException.
        this.listener = dataListener as QuaretiaDataListener?
    }

    /**
     * Reports exactly one outcome per call. onViewReady with the root view is sent when lookUp is
     * non-empty. Otherwise onRetry is sent with the row container hidden, and that also happens on
     * any exception, such as a failed Gson conversion or a missing child view in a row layout. A
     * non-empty lookUp whose types match no eligible flag still reports onViewReady, with an empty
     * but visible container.
     */
    override fun loadData(result: Any?, callback: WidgetCallback) {
        try {
            // Payloads that are not already BrireRioWidgetData are converted by a JSON round trip.
            val data: BrireRioWidgetData? = if (result is BrireRioWidgetData) {
                result
            } else {
                // Serializing and then reparsing fills BrireRioWidgetData from a map-like or
                // otherwise typed payload by matching field names. A null payload serializes to
                // JSON null and decodes back to null.
                Gson().fromJson(
                    Gson().toJson(result),
                    object : TypeToken<BrireRioWidgetData>() {}
                ) as BrireRioWidgetData?
            }
            this.brireRioData = data
            if (data != null) {
                val lookUp = data.lookUp
                // Null data and a null or empty lookUp both fall through to the hide-and-retry
                // path below.
                if (!lookUp.isNullOrEmpty()) {
                    this.binding?.secondSegment?.visibility = View.VISIBLE
                    // Read back from the field just assigned, so these hold the same values as
                    // data.
                    val eligibleFlags = this.brireRioData?.eligibleFlags
                    val lookUpItems = this.brireRioData?.lookUp
                    // Keep the look-up items in the order of the eligible flags
                    val list = ArrayList<LookUpItem?>()
                    // If eligibleFlags is null, the list stays empty and no rows are built.
                    if (eligibleFlags != null && lookUpItems != null) {
                        for (flag in eligibleFlags) {
                            // firstOrNull takes only the first item of each type, and a flag
                            // repeated in eligibleFlags adds the same item twice. Example: flags
                            // [B, A] with items of types [A, B, B] give the list [item B (first),
                            // item A].
                            val lookUpItem = lookUpItems.firstOrNull { it?.lookUpType == flag }
                            if (lookUpItem != null) {
                                list.add(lookUpItem)
                            }
                        }
                    }
                    populateLookUpItems(list)
                    // Replaces the container's layout params on every load. It does nothing when
                    // widgetContext is unset.
                    applyLayoutParams()
                    ViewHelper.applyCurveShadow(this.binding?.secondSegment, this.widgetContext, null)
                    // Hands out the root, not the container, so the host attaches the whole
                    // inflated layout.
                    callback.onViewReady(this.binding?.firstSegment)
                    return
                }
            }
            // Reached when data is null or lookUp is null or empty.
            this.binding?.secondSegment?.visibility = View.GONE
            callback.onRetry()
        } catch (e: Exception) {
            this.binding?.secondSegment?.visibility = View.GONE
            callback.onRetry()
        }
    }

    /**
     * Clears the container and adds one card per non-null item, in list order, skipping null
     * entries. It returns without touching anything when the binding has no root context. The
     * variant string "banner" selects banner cards; any other variant, or a null widgetContext,
     * selects band rows.
     */
    fun populateLookUpItems(cardItems: ArrayList<LookUpItem?>) {
        val context = this.binding?.firstSegment?.context ?: return
        // Removing the old rows first keeps repeated loads from stacking duplicate cards.
        this.binding?.secondSegment?.removeAllViews()
        if (this.widgetContext?.variant == "banner") {
            for (lookUpItem in cardItems) {
                if (lookUpItem != null) {
                    val view = LayoutInflater.from(context).inflate(2131558707, null, false)
                    // Fails fast with a NullPointerException naming the resource if the card
                    // layout lacks this child.
                    AppUtils.findChildViewById(view, 2131362143) as LinearLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131362143))
                        )
                    val bannerParent = view as RelativeLayout
                    val actionLayout = AppUtils.findChildViewById(view, 2131362364) as LinearLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131362364))
                        )
                    val bannerImage = AppUtils.findChildViewById<View>(view, 2131362635) as ProportionalImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131362635))
                        )
                    val contentLayout = AppUtils.findChildViewById(view, 2131365596) as LinearLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131365596))
                        )
                    val itemBinding = ProgressItemBinding(bannerParent, bannerParent, actionLayout, bannerImage, contentLayout)
                    val bannerData = lookUpItem.bannerData
                    // Loads the banner image into the card binding. An exception here is caught,
                    // so the card's text and button are still built.
                    val imageAction = BannerImageLoadAction(bannerData, context, itemBinding, 29)
                    try {
                        imageAction.invoke()
                    } catch (e: Exception) {
                    }
                    // Empties the content area before the single HTML row or static row is added.
                    contentLayout.removeAllViews()
                    // The same scaled value fills the #FONTSIZE token in the HTML and sets the
                    // button's sp text size, so page text and native text scale together.
                    val scaleSize = AppUtils.scaleSize(12, context)
                    // Probe whether a WebView can be used on this device
                    var webViewAvailable = false
                    // CookieManager.getInstance throws when no WebView implementation can be
                    // loaded. Reaching the next line is therefore the signal that a WebView row
                    // can be built.
                    try {
                        CookieManager.getInstance()
                        webViewAvailable = true
                    } catch (e: Exception) {
                    }
                    if (webViewAvailable) {
                        val html = bannerData?.html ?: ""
                        val addonCartMaxThreshold = this.brireRioData?.addonCartMaxThreshold ?: ""
                        // Every #addonCartMaxThreshold token becomes the payload's threshold. A
                        // missing html or threshold becomes an empty string, so a null html still
                        // loads an empty page instead of throwing.
                        val content = html.replace("#addonCartMaxThreshold", addonCartMaxThreshold)
                        val wrapperPrefix = bannerData?.androidWrapper?.wrapperPrefix ?: ""
                        val wrapperSuffix = bannerData?.androidWrapper?.wrapperSuffix ?: ""
                        // Example: with a scaled size of 14, a prefix containing
                        // "font-size:#FONTSIZEpx" becomes "font-size:14px". The content and suffix
                        // are then appended unchanged.
                        val pageHtml =
                            "${wrapperPrefix?.replace("#FONTSIZE", scaleSize.toString())}$content$wrapperSuffix"
                        val viewInflate = LayoutInflater.from(context)
                            .inflate(R.layout.banner_dynamic_row_web_view, null, false)
                        val textView = AppUtils.findChildViewById(viewInflate, R.id.btn_banner_action) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: "
                                    .concat(viewInflate.resources.getResourceName(R.id.btn_banner_action))
                            )
                        val webView = AppUtils.findChildViewById(viewInflate, R.id.wvBannerHtml) as WebView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: "
                                    .concat(viewInflate.resources.getResourceName(R.id.wvBannerHtml))
                            )
                        val clickOverlay = AppUtils.findChildViewById(viewInflate, R.id.wvBannerHtml2) as View?
                            ?: throw NullPointerException(
                                "Missing required view with ID: "
                                    .concat(viewInflate.resources.getResourceName(R.id.wvBannerHtml2))
                            )
                        val rowLayout = viewInflate as LinearLayout
                        val tabLayoutBinding = TabLayoutBinding(rowLayout, textView, webView, clickOverlay)
                        // Colour value 0 is fully transparent, so the card background shows
                        // through the page.
                        webView.setBackgroundColor(0)
                        // JavaScript is turned on for the HTML supplied in the payload and its
                        // wrapper.
                        webView.settings.javaScriptEnabled = true
                        webView.webViewClient = BackgroundClearWebViewClient(tabLayoutBinding, 3)
                        webView.webChromeClient = WebChromeClient()
                        // The android_res font base URL lets relative font references in the
                        // wrapper resolve to fonts bundled with the app.
                        webView.loadDataWithBaseURL("file:///android_res/font/", pageHtml, "text/html", "UTF-8", null)
                        webView.setOnLongClickListener(BannerClickListener())
                        textView.text = bannerData?.btnText
                        val textSize = scaleSize.toFloat()
                        try {
                            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's
                            // font scale. A failure here is caught and leaves the default size.
                            textView.setTextSize(2, textSize)
                        } catch (e: Exception) {
                        }
                        val styleAction = BannerButtonStyleAction(bannerData, context, textView, 0)
                        try {
                            styleAction.invoke()
                        } catch (e: Exception) {
                        }
                        // A separate overlay view takes taps over the WebView and passes the
                        // widget and bannerData to BannerBinding.
                        clickOverlay.setOnClickListener(BannerBinding(this, bannerData, 0))
                        contentLayout.addView(rowLayout)
                    } else {
                        // Without a WebView, htmlFallback is rendered natively as styled text in a
                        // TextView, using the same threshold substitution.
                        val viewInflate2 = LayoutInflater.from(context)
                            .inflate(R.layout.banner_dynamic_static_row, null, false)
                        val textView2 = AppUtils.findChildViewById(viewInflate2, R.id.btn_banner_action) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: "
                                    .concat(viewInflate2.resources.getResourceName(R.id.btn_banner_action))
                            )
                        val textView3 = AppUtils.findChildViewById(viewInflate2, R.id.text) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: "
                                    .concat(viewInflate2.resources.getResourceName(R.id.text))
                            )
                        val rowLayout = viewInflate2 as LinearLayout
                        val htmlFallback = bannerData?.htmlFallback ?: ""
                        val addonCartMaxThreshold2 = this.brireRioData?.addonCartMaxThreshold ?: ""
                        val content = htmlFallback.replace("#addonCartMaxThreshold", addonCartMaxThreshold2)
                        try {
                            // Text and size share one try block, so a failure in fromHtml also
                            // skips the size change.
                            textView3.text = android.support.v4.media.session.AppViewHelpers.fromHtml(content)
                            textView3.setTextSize(2, scaleSize.toFloat())
                        } catch (e: Exception) {
                        }
                        textView2.text = bannerData?.btnText
                        val textSize = scaleSize.toFloat()
                        try {
                            textView2.setTextSize(2, textSize)
                        } catch (e: Exception) {
                        }
                        val styleAction = BannerButtonStyleAction(bannerData, context, textView2, 0)
                        try {
                            styleAction.invoke()
                        } catch (e: Exception) {
                        }
                        contentLayout.addView(rowLayout)
                    }
                    // Made visible only after its content row is attached.
                    app.errors.AppUtils.showView(bannerParent)
                    // The action area gets its own BannerBinding, so taps here and on the WebView
                    // overlay pass the same bannerData.
                    actionLayout.setOnClickListener(BannerBinding(this, bannerData, 1))
                    this.binding?.secondSegment?.addView(bannerParent)
                }
            }
        } else {
            // Band rows: each one shows an optional title, a subtitle and optional left and right
            // icons.
            for (lookUpItem2 in cardItems) {
                if (lookUpItem2 != null) {
                    val view = LayoutInflater.from(context).inflate(2131558711, null, false)
                    val rowLayout: View = AppUtils.findChildViewById(view, 2131362145) as ConstraintLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131362145))
                        )
                    val imageBtnLeft = AppUtils.findChildViewById(view, 2131362633) as ImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131362633))
                        )
                    val buttonRightImage = AppUtils.findChildViewById(view, 2131362636) as ImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131362636))
                        )
                    val textTitle = AppUtils.findChildViewById(view, 2131365188) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131365188))
                        )
                    val textSubTitle = AppUtils.findChildViewById(view, 2131365189) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".concat(view.resources.getResourceName(2131365189))
                        )
                    val rootLayout = view as LinearLayout
                    val title = lookUpItem2.bandData?.title
                    // An empty or null title hides the view instead of showing blank space.
                    if (!title.isNullOrEmpty()) {
                        app.errors.AppUtils.showView(textTitle)
                        textTitle.text = lookUpItem2.bandData?.title
                    } else {
                        app.errors.AppUtils.hideView(textTitle)
                    }
                    val subTitle = lookUpItem2.bandData?.subTitle
                    val subTitleV2 = lookUpItem2.bandData?.subTitleV2
                    val addonCartMaxThreshold3 = this.brireRioData?.addonCartMaxThreshold ?: ""
                    // Both subtitle fields go to AppUtils.setMaxThresholdText together with the
                    // threshold, which defaults to an empty string when the payload has none.
                    app.errors.AppUtils.setMaxThresholdText(textSubTitle, subTitle, subTitleV2, addonCartMaxThreshold3)
                    val leftImgPath = lookUpItem2.bandData?.leftImgPath
                    if (!leftImgPath.isNullOrEmpty()) {
                        // Icon paths in the payload are relative and are appended to
                        // AppUtils.getIconsImagePath. An empty path hides the icon view.
                        ViewHelper.loadImage(null, null, imageBtnLeft, "${AppUtils.getIconsImagePath()}$leftImgPath")
                    } else {
                        app.errors.AppUtils.hideView(imageBtnLeft)
                    }
                    val rightImgPath = lookUpItem2.bandData?.rightImgPath
                    if (!rightImgPath.isNullOrEmpty()) {
                        ViewHelper.loadImage(null, null, buttonRightImage, "${AppUtils.getIconsImagePath()}$rightImgPath")
                    } else {
                        app.errors.AppUtils.hideView(buttonRightImage)
                    }
                    // Rows without a popUp get no click listener and cannot be tapped.
                    if (lookUpItem2.bandData?.popUp != null) {
                        val popUp = lookUpItem2.bandData?.popUp
                        rowLayout.setOnClickListener(ClickDispatcher(context, popUp, this, lookUpItem2, 16))
                    }
                    // The row's root view is added, not rowLayout, so the whole inflated layout
                    // appears.
                    this.binding?.secondSegment?.addView(rootLayout)
                }
            }
        }
    }

    /**
     * Builds full-width, wrap-content params (-1 and -2 are MATCH_PARENT and WRAP_CONTENT). The
     * vertical margins come from the widget context as a top and bottom pair truncated to Int, and
     * DmUiHelper then adds horizontal margins based on setTheme. It returns early when there is no
     * root context or widgetContext.
     */
    fun applyLayoutParams() {
        val context = this.binding?.firstSegment?.context ?: return
        val currentWidgetContext = this.widgetContext ?: return
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        val sectionMargins = app.errors.AppUtils.getVerticalMargins(context, currentWidgetContext)
        layoutParams.setMargins(0, sectionMargins.first.toInt(), 0, sectionMargins.second.toInt())
        DmUiHelper.applyHorizontalMargin(context, currentWidgetContext.setTheme, layoutParams)
        this.binding?.secondSegment?.layoutParams = layoutParams
    }

    /**
     * Builds a fresh DataModel with the banner's page header as its title and the banner's
     * actionURL. A null bannerData leaves both fields null, and nothing is sent while no listener
     * is set.
     */
    fun sendBannerModel(bannerData: BannerData?) {
        val dataModel = DataModel()
        dataModel.title = bannerData?.pageHeader
        dataModel.actionURL = bannerData?.actionURL
        this.listener?.onDataReceived(dataModel)
    }
}

// java.lang.String.concat, which Kotlin's String does not expose, for the missing-view messages.
private fun String.concat(other: String): String = this + other
