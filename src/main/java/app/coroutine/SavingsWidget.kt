/*
 * Inflates a savings banner layout, binds its children into a SavingsBannerBinding, and fills it
 * from SavingsWidgetData handed to loadData. loadData stops any running timer or task, then
 * applyWidgetData binds the header and theme and picks a path. With stored login data and a
 * non-empty API URL, it shows the header loader and posts a delayed BackgroundTask. Otherwise it
 * runs the FallbackAction or hides the overlay. Results return through onResponse or onError,
 * which either reveal the left and right layouts through WidgetTask or fall back. initialize must
 * run first, since every other method returns early while binding is null.
 */
package app.coroutine

import address.session.DmUiHelper
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.AnimatorStateListener
import app.base.HomeActivityBase
import app.base.HomeFragmentBase
import app.base.ProductAction
import app.brirerio.ViewStyler
import app.clicks.ClickListener
import app.errors.AppUtils as CoreUtils
import actions.TaggedAction as FallbackAction
import app.coroutine.SavingBannerVisibility as BannerClickListener
import app.home.CallbackDispatcher
import app.home.TextSwitchTimerTask
import app.home.widgets.WidgetTask
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.WidgetCallback
import address.DefaultValueProvider as ImageLoadListener
import network.ApiCallback
import network.ApiResponse
import app.orders.ui.AnimatorUpdateHandler
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.task2.BackgroundTask
import app.ui.binding.BannerItemBinding
import app.ui.binding.SavingsBannerBinding
import app.errors.AppUtils
import app.util.TaskRunner
import app.errors.AppUtils as ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsBanner
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.savingsWidgetResponse.SavingsWidgetResponse
import `in`.dmart.home.HomeActivity
import `in`.dmart.ui.ProportionalImageView
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import retrofit2.Response

/**
 * Quaretia widget that shows a savings banner and, for logged-in users, fetches a live savings value
 * through ApiCallback.
 */
class SavingsWidget : QuaretiaWidget, ApiCallback {
    /**
     * Set to true by animateCount once its count finishes. animateSavingValue skips its count-up
     * while this is true.
     */
    var animating: Boolean = false

    /**
     * Stays null until initialize finds every required child. Each method that reads it returns
     * early or does nothing while it is null.
     */
    var binding: SavingsBannerBinding? = null

    /**
     * The context given to initialize. It is used for image loading, banner height and horizontal
     * margins, while updateLayoutParams takes its header margins from the root view's own context.
     */
    var context: Context? = null

    /**
     * loadData cancels and nulls this, task and timer whenever any of the three is non-null,
     * before it binds new data.
     */
    var handler: Handler? = null

    /**
     * Written by loadData and read by applyWidgetData and animateSavingValue, so loadData must run
     * before either of them has anything to show.
     */
    var savingsWidgetData: SavingsWidgetData? = null

    var task: TextSwitchTimerTask? = null

    var timer: Timer? = null

    /**
     * Set through setWidgetContext. updateLayoutParams leaves the layout unchanged while this is
     * null.
     */
    @JvmField
    var widgetContext: WidgetContext? = null

    /**
     * Counts the value text from i up to i2, one step every 200 ms, each step formatted as a rupee
     * price. For example, i=0 and i2=3 shows 0, 1, 2, 3 over four delays, which is 800 ms. If i is
     * greater than i2, only the raw start number is written. After the count it waits 500 ms and
     * eases the text back to normal scale and position.
     */
    suspend fun animateCount(i: Int, i2: Int) {
        // The parameter is copied into a local var so the loop can increment it.
        var i = i
        val savingsBannerBinding = binding ?: return
        val textView: TextView = savingsBannerBinding.valueText
        // The unformatted start value appears first; the loop overwrites it with the formatted
        // text when it runs.
        textView.text = i.toString()
        if (i <= i2) {
            while (true) {
                val animateNumber = CoreUtils.formatRupeePrice(i.toString())
                textView.text = animateNumber
                delay(200L)
                if (i == i2) break
                i++
            }
        }
        animating = true
        delay(500L)
        // Undoes the 1.2 scale that animateSavingValue applies, over 500 ms. The end action is a
        // BackgroundTask that receives the binding and this widget.
        textView.animate().scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f)
            .setDuration(500L)
            .withEndAction(BackgroundTask(5, savingsBannerBinding, this))
    }

    /**
     * A failed call is handled like a non-positive saving value: the loader is hidden and
     * FallbackAction(this, 18) runs. Any exception from it is swallowed.
     */
    override fun onError(body: ErrorBody?, code: Int) {
        toggleLoader(false)
        val fallbackAction = FallbackAction(this, 18)
        try {
            fallbackAction.invoke()
        } catch (e: Exception) {
        }
    }

    /**
     * Margins are recomputed as soon as the context arrives. If that throws, the new context stays
     * stored and the error is ignored.
     */
    override fun setWidgetContext(widgetContext: WidgetContext?) {
        try {
            this.widgetContext = widgetContext
            updateLayoutParams()
        } catch (unused: java.lang.Exception) {
        }
    }

    /**
     * Intentionally empty; data for this widget arrives through loadData instead.
     */
    override fun bindData(data: Any?) {
    }

    /**
     * Shows the banner container and sizes the image to the full width. It loads the image from
     * the banner image path plus the banner's imagePath, then makes the whole container clickable
     * with the banner passed to ClickListener.
     */
    fun showBanner(banner: SavingsBanner?) {
        val showBinding = binding ?: return
        val item = showBinding.bannerContainer
        ViewUtils.showView(item)
        // Width -1 is MATCH_PARENT; the height comes from SharedHelpers.bannerHeight applied to the banner height.
        val bannerLayoutParams = LinearLayout.LayoutParams(-1, SharedHelpers.bannerHeight(context, banner?.height))
        val imageView = showBinding.bannerImage
        imageView.layoutParams = bannerLayoutParams
        ViewHelper.loadImageWithListeners(
            BannerClickListener(showBinding, 1),
            ViewStyler(this, banner, showBinding, 14),
            context,
            imageView,
            AppUtils.getBannerImagePath() + banner?.imagePath
        )
        item.setOnClickListener(ClickListener(1, this, banner))
    }

    /**
     * Shows or hides the header loader by one of two routes. On a HomeActivity it goes through the
     * current fragment's header image via ProductAction. On any other HomeActivityBase it shows
     * the activity's header image with a drawable resource, or hides it.
     */
    fun toggleLoader(show: Boolean) {
        // Returns without effect before initialize or when the root has no context.
        val context = binding?.root?.context ?: return
        if (context is HomeActivity) {
            val homeFragmentBase = context.getCurrentFragment()
            // Nothing happens if the current fragment is not a HomeFragmentBase or lacks a context
            // or header image.
            if (homeFragmentBase is HomeFragmentBase) {
                val fragmentContext = homeFragmentBase.context ?: return
                val headerImage = homeFragmentBase.headerImage ?: return
                val productAction = ProductAction(fragmentContext, headerImage, show)
                try {
                    productAction.invoke()
                } catch (e: Exception) {
                }
            }
        } else if (context is HomeActivityBase) {
            val headerImage = context.headerImage
            if (headerImage != null) {
                if (show) {
                    ViewUtils.showView(headerImage)
                    ViewHelper.loadDrawableImage(
                        context,
                        2131231602,
                        headerImage,
                        null
                    )
                } else {
                    ViewUtils.hideView(headerImage)
                }
            }
        }
    }

    /**
     * A null response counts as success here and leads to the fallback, because it yields no
     * value. An unsuccessful response hides the banner and the loader, then returns.
     */
    override fun onResponse(response: ApiResponse?, apiId: Int) {
        if (response != null && !response.httpResponse.isSuccessful) {
            hideBanner()
            toggleLoader(false)
            return
        }
        // Only apiId 101 is handled. A successful response with any other id changes nothing, and
        // the loader stays as it was.
        if (apiId == 101) {
            val data = response?.body as SavingsWidgetResponse?
            val value = data?.dynamic?.youSavedValue
            var validValue = false
            // The value counts only if it parses to a number above zero. For example, "125.50"
            // passes, while "0", "-5" and "abc" all lead to the fallback branch.
            if (value != null && value.isNotEmpty()) {
                validValue = try {
                    value.toDouble() > 0
                } catch (e: Exception) {
                    false
                }
            }

            if (validValue) {
                binding?.let { savingsBannerBinding ->
                    try {
                        ViewUtils.showView(savingsBannerBinding.leftLayout)
                        ViewUtils.showView(savingsBannerBinding.rightLayout)

                        // The dispatcher is handed to WidgetTask, which TaskRunner executes with
                        // the response, the binding and the root view's context.
                        val attachFragment = CallbackDispatcher(11, this, data)
                        val currentBinding = binding
                        if (currentBinding != null) {
                            val ctx = currentBinding.root.context
                            if (ctx != null) {
                                if (data == null) {
                                    attachFragment.invoke(false)
                                } else {
                                    TaskRunner.execute(
                                        WidgetTask(
                                            data,
                                            currentBinding,
                                            attachFragment,
                                            ctx,
                                            15
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            } else {
                val fallbackAction = FallbackAction(this, 18)
                try {
                    fallbackAction.invoke()
                } catch (e: Exception) {
                }
            }
            // The loader is hidden in both branches, even though WidgetTask may still be pending
            // on TaskRunner.
            toggleLoader(false)
        }
    }

    /**
     * Gives the content view full width and wrapped height. Top and bottom margins come from the
     * header-margin pair for the widget context, and horizontal margins from DmUiHelper using the
     * context's setTheme.
     */
    fun updateLayoutParams() {
        val view2 = binding?.root ?: return
        val context = view2.context ?: return
        val wc = widgetContext ?: return
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        val headerMargin = CoreUtils.getHeaderMargins(context, wc)
        // Each margin is converted through float to int, which truncates; a margin of 12.7 becomes
        // 12.
        layoutParams.setMargins(
            0,
            (headerMargin.first as Number).toFloat().toInt(),
            0,
            (headerMargin.second as Number).toFloat().toInt()
        )
        DmUiHelper.applyHorizontalMargin(this.context, wc.setTheme, layoutParams)
        binding?.contentView?.layoutParams = layoutParams
    }

    /**
     * Returns null until initialize has built the binding.
     */
    override fun getView(): View? = binding?.root

    /**
     * Inflates the layout with no parent, then looks up each child by id. If every lookup
     * succeeds, it builds the binding and returns. Otherwise the run block exits early and the
     * method throws with the resource name of the missing id.
     */
    override fun initialize(context: Context?) {
        this.context = context
        val view = LayoutInflater.from(context).inflate(2131559029, null, false)
        var id = 2131361919
        // Each required child is looked up in turn; the id of the first missing one is reported below
        run {
            val animationView = AppUtils.findChildViewById(view, id) as LottieAnimationView? ?: return@run
            id = 2131361938
            // Some lookups only check that the child exists; their result is discarded.
            AppUtils.findChildViewById(view, id) as RelativeLayout? ?: return@run
            id = 2131362237
            AppUtils.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131362242
            AppUtils.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131362245
            AppUtils.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131362249
            AppUtils.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131362571
            val footerView = AppUtils.findChildViewById<View>(view, id) ?: return@run
            // This child is bound as a nested BannerItemBinding, which applyWidgetData later fills
            // as the header.
            val headerBinding = BannerItemBinding.bind(footerView)
            id = 2131362709
            val imageView1 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362844
            val imageView2 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362952
            val imageView3 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362970
            val imageView4 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362994
            val bannerImage = AppUtils.findChildViewById<View>(view, id) as ProportionalImageView? ?: return@run
            id = 2131363009
            val imageView5 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363012
            val imageView6 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363013
            val imageView7 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363024
            val bgImageView = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363026
            val backgroundImage = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363046
            val imageView8 = AppUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363424
            val bannerContainer = AppUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131363427
            val leftLayout = AppUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131363430
            val constraintLayout = AppUtils.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131363431
            val linearLayout1 = AppUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131363432
            val linearLayout2 = AppUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131363433
            val linearLayout3 = AppUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131364034
            val linearLayout4 = AppUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131364150
            val overlayLayout = AppUtils.findChildViewById(view, id) as RelativeLayout? ?: return@run
            id = 2131364168
            AppUtils.findChildViewById(view, id) as RelativeLayout? ?: return@run
            id = 2131364151
            val rightLayout = AppUtils.findChildViewById(view, id) as RelativeLayout? ?: return@run
            // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
            val root = view as RelativeLayout
            id = 2131364562
            val textView1 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364661
            val textView2 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364662
            val textView3 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364663
            val textView4 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364845
            val textView5 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364847
            val textView6 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364891
            val textView7 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364892
            val textView8 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364996
            val textView9 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364997
            val textView10 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131364999
            val textView11 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365002
            val textView12 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365005
            val animationLayer = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365044
            val textView13 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365045
            val textView14 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365067
            val textView15 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365068
            val valueText = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365069
            val textView16 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365070
            val textView17 = AppUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365560
            val bottomView = AppUtils.findChildViewById(view, id) ?: return@run
            // root is passed twice because the binding takes both the root and a separate layout
            // argument.
            binding = SavingsBannerBinding(
                root, animationView, headerBinding, imageView1, imageView2,
                imageView3, imageView4, bannerImage, imageView5, imageView6,
                imageView7, bgImageView, backgroundImage, imageView8, bannerContainer,
                leftLayout, constraintLayout, linearLayout1, linearLayout2,
                linearLayout3, linearLayout4, overlayLayout, rightLayout,
                root, textView1, textView2, textView3, textView4,
                textView5, textView6, textView7, textView8, textView9,
                textView10, textView11, textView12, animationLayer, textView13,
                textView14, textView15, valueText, textView16, textView17,
                bottomView
            )
            // Returning here skips the throw below, which runs only when a lookup failed.
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Accepts SavingsWidgetData directly. Any other object is converted by serializing it to JSON
     * with Gson and parsing it back as SavingsWidgetData, so a map with matching keys works. Any
     * exception in this method, including a failed conversion, makes the callback retry.
     */
    override fun loadData(data: Any?, cb: WidgetCallback) {
        try {
            savingsWidgetData =
                if (data is SavingsWidgetData) data else Gson().fromJson(
                    Gson().toJson(data),
                    object : TypeToken<SavingsWidgetData>() {}
                )
            // Stops timers and tasks left from an earlier load, so a reload does not leave two of
            // them running.
            if (timer != null || task != null || handler != null) {
                try {
                    binding?.animationLayer?.clearAnimation()
                    timer?.cancel()
                    timer = null
                    task?.cancel()
                    task = null
                    handler = null
                } catch (e: Exception) {
                }
            }
            // Header, theme and the login-based branch are applied before the background image
            // starts loading.
            applyWidgetData(cb)
            val imgUrl =
                AppUtils.getBannerImagePath() + savingsWidgetData?.bgImage
            // The background image URL is the banner image path plus bgImage. The same listener
            // type is passed for both listener slots.
            ViewHelper.loadImageWithListeners(
                ImageLoadListener(9),
                ImageLoadListener(9),
                context,
                binding?.bgImageView,
                imgUrl
            )
        } catch (ex: Exception) {
            cb.onRetry()
        }
    }

    /**
     * Binds the header and rounded theme, then branches. A logged-in user with a non-empty apiUrl
     * gets the loader and a BackgroundTask posted on the main looper after 1000 ms, and the view
     * is reported ready at once. A logged-out user with a non-zero static saving value gets the
     * view reported ready and then the fallback. Every other case hides the overlay and asks the
     * callback to retry.
     */
    fun applyWidgetData(cb: WidgetCallback) {
        val savingsBannerBinding = binding ?: return
        val link: String? = savingsWidgetData?.savingDynamicInfo?.apiUrl
        HeaderBannerViews.bindHeaderView(
            savingsBannerBinding.headerBinding,
            savingsWidgetData?.header,
            widgetContext,
            null,
            false,
            24
        )
        val theming: WidgetTheming? = savingsWidgetData?.widgetTheming
        HeaderBannerViews.applyThemeRounded(
            savingsBannerBinding.backgroundImage,
            savingsBannerBinding.overlayLayout,
            theming,
            savingsBannerBinding.animationView,
            8
        )

        // Login state is read from shared preferences. It is read again below to tell the
        // logged-out case apart from a missing link.
        if (SharedPrefs.getObject(
                "logindata",
                "logindata",
                LoginData::class.java
            ) == null || link == null || link.length <= 0
        ) {
            if (SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java
                ) == null
            ) {
                val savedAmt = savingsWidgetData?.savingStaticInfo?.savingValue
                if (savedAmt != null && savedAmt.length > 0) {
                    // An unparseable amount counts as zero. For example, "0.00" and "abc" both
                    // lead to hiding the banner, while "250" reports the view and runs the
                    // fallback.
                    val zeroAmt = try {
                        savedAmt.toDouble() == 0.0
                    } catch (e: Exception) {
                        true
                    }

                    if (!zeroAmt) {
                        cb.onViewReady(binding?.root)
                        val fallbackAction = FallbackAction(this, 18)
                        try {
                            fallbackAction.invoke()
                            return
                        } catch (e: Exception) {
                            return
                        }
                    }
                }
            }
            // This line is also reached by a logged-in user whose apiUrl is null or empty,
            // whatever the static value holds.
            hideBanner()
            cb.onRetry()
        } else {
            toggleLoader(true)
            Handler(Looper.getMainLooper()).postDelayed(BackgroundTask(
                6,
                link,
                this
            ), 1000L)
            cb.onViewReady(binding?.root)
        }
    }

    /**
     * Hides only the overlay layout; the rest of the root stays visible.
     */
    fun hideBanner() {
        binding?.overlayLayout?.let { ViewUtils.hideView(it) }
    }

    /**
     * Waits 500 ms, then animates the static saving value, but only if it parses to a number above
     * zero and no count has finished yet. Values above 10 use a ValueAnimator for most of the
     * climb; smaller values count step by step through animateCount.
     */
    suspend fun animateSavingValue() {
        val b = binding ?: return
        val str: String? = savingsWidgetData?.savingStaticInfo?.savingValue
        delay(500L)
        if (str != null && str.length > 0) {
            val d: Double = try {
                str.toDouble()
            } catch (e1: Exception) {
                return
            }
            if (d > 0.0 && !animating) {
                // Enlarges the value text to 1.2; animateCount scales it back to 1.0 when counting
                // ends.
                b.valueText.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500L)
                // Rounds to the nearest whole number; for example, "1234.6" becomes 1235.
                val target: Int = str.toFloat().roundToInt()
                val counter: Ref.IntRef = Ref.IntRef()
                val amtStr: String = CoreUtils.formatRupeePrice("0")
                b.valueText.text = amtStr
                if (target > 10) {
                    // The animator covers all but the last 10 units. For a target of 1235, it runs
                    // from 0 to 1225 over 2500 ms with accelerating speed. The listener receives
                    // the counter and the target for the remaining steps.
                    counter.element = target - 10
                    val countAnim: ValueAnimator =
                        ValueAnimator.ofInt(0, counter.element)
                    countAnim.interpolator = AccelerateInterpolator()
                    countAnim.duration = 2500L
                    countAnim.addUpdateListener(
                        AnimatorUpdateHandler(
                            b,
                            8
                        )
                    )
                    countAnim.addListener(AnimatorStateListener(this, counter, target, 1))
                    countAnim.start()
                } else {
                    // counter.element is still 0 here, so a value of "7" counts 0 through 7 at 200
                    // ms per step.
                    animateCount(counter.element, target)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun loadImage(imageView: ImageView?, str: String?) {
            ViewHelper.loadImage(null, null, imageView, AppUtils.getIconsImagePath() + str)
        }
    }
}
