package app.dynamicui.holder

import android.app.Notification
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.notification2.SelectionListener
import app.ui.adapter.MultiViewAdapter as AppliedOffersAdapter
import app.adapters.CategoryAdapter
import app.banner.BannerUtils
import app.bannerload.BannerErrorCallback
import app.bannerload.BannerShownCallback
import app.callback.CartHelper
import app.cartevents.CartEventListener
import app.category.HeaderClickHandler
import app.errors.AppUtils as CommonUtils
import app.pref.DialogListener
import app.core.ImageUtils
import app.pref.SharedPrefs
import app.core.SelectionEvent
import app.databinding.CategoryListBinding
import app.databinding.FaqWidgetBinding
import app.databinding.HeaderBinding
import app.databinding.PricingBannerBinding
import app.databinding.SortFilterBinding
import app.decoration.GridSpacingDecoration
import app.dialogs.PromoSheetDismissListener
import app.errors.AppUtils as Dimens
import app.callbacks2.FaqAdapter
import app.features.FeaturesCallback
import app.imageopts.ImageOption
import app.layout.LayoutUtils
import app.listeners.PromoQuantityListener
import app.location.LocationResultCallback
import network.ApiCallback
import network.ApiResponse
import app.offers.AppliedOffersClickListener
import app.orders.CancelOrderCallback
import app.orders.ConfirmActionListener
import app.orders.SlotChangeCallback
import app.orders.VolumeBar
import cart.callback.RefreshListener
import app.pickup.PickUpPointPresenter
import app.ui.binding.emptyLayout
import app.product.FeatureRepository
import app.product.ProductSheetHost
import app.productclick.PromoProductClickListener
import app.promo.PromoContinueClickListener
import app.promo.PromoProductsAdapter
import app.promocart.PromoCartListener
import app.promoupdate.PromoCartUpdateCallback
import app.remote.RemoteStore
import app.reorder.DorroMexManager
import app.reorder.StylingCallback
import app.reorder.StylingFallback
import app.errors.AppUtils as ResUtils
import app.text.StringUtils
import app.sharedcart.ChipSelectedAction
import app.sharedcart.ChipsUpdatedAction
import app.sharedcart.SharedCartState
import app.sheetactions.PromoSheetCloseListener
import app.sheets.PromoSheetShowListener
import app.errors.AppUtils as UiUtils
import app.errors.AppUtils as ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.google.maps.android.ui.RotationLayout
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.faqwidget.FAQWidgetData
import `in`.dmart.dataprovider.model.faqwidget.FaqArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.CategoryListData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.productoffers.PromoProductBottomSheet
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import `in`.dmart.dataprovider.model.pickupstore.PickUpPointsResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.pricingwidget.BannersItem
import `in`.dmart.dataprovider.model.pricingwidget.PricingBannerResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import `in`.dmart.dataprovider.model.topcat.CatArray
import app.homepage.quaretia2.QuaretiaDataListener as DataClickListener
import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dynamicui.WidgetBinder
import app.homepage.quaretia2.WidgetCallback as WidgetLoadCallback
import `in`.dmart.pupselection.PickUpPointActivity
import `in`.dmart.splash.SplashActivity
import `in`.dmart.ui.ProportionalImageView
import java.io.InterruptedIOException
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * One class serving many roles, picked by kind. The four untyped slots hold different objects per
 * kind, as set by the matching constructor, and each method casts them to the types its own kind
 * stored. Calling a method meant for another kind fails with a cast error.
 */
class DynamicHolder : CartEventListener, ApiCallback, QuaretiaWidget, SelectionListener, DialogListener,
    RefreshListener {

    @JvmField
    val kind: Int

    @JvmField
    var host: Any? = null

    @JvmField
    var state: Any? = null

    @JvmField
    var payload: Any? = null

    @JvmField
    var listener: Any? = null

    /**
     * flag is not read. All slots start null, so a widget built this way needs initialize,
     * setWidgetContext and bindData before loadData.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    private fun handleErrorSilently(body: ErrorBody?, requestCode: Int) {}

    private fun consume(value: Any?) {}

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        when (kind) {
            6 -> state = widgetContext
            8 -> {
                state = widgetContext
                val context = host as Context
                val params = LinearLayout.LayoutParams(-1, -2)
                val margins = UiUtils.getWidgetMargins(context, widgetContext)
                // first is the top margin and second the bottom margin, and the sides stay 0.
                // Converting through Float and then Int drops fractions, so 12.7 becomes 12.
                params.setMargins(
                    0,
                    (margins.first as Number).toFloat().toInt(),
                    0,
                    (margins.second as Number).toFloat().toInt()
                )
                // Kind 8 needs the context and binding stored by initialize, so initialize must
                // run first. A null widgetContext throws here.
                CommonUtils.applyWidgetTheme(host as Context, widgetContext!!.setTheme, params)
                (listener as CategoryListBinding).container.layoutParams = params
            }
            else -> {
                // In the banner kind the context lives in listener, and state holds the click
                // listener.
                listener = widgetContext
                val binding = host as PricingBannerBinding?
                if (binding != null) {
                    val root: View? = binding.root
                    if (root != null) {
                        val context = root.context
                        if (context != null) {
                            val params = LayoutUtils.createLayoutParams(context, widgetContext)
                            val themeContext = (host as PricingBannerBinding?)?.root?.context
                            CommonUtils.applyWidgetTheme(themeContext, widgetContext?.setTheme, params)
                            (host as PricingBannerBinding?)?.container?.layoutParams = params
                            LayoutUtils.applyBackground((host as PricingBannerBinding?)?.container, widgetContext)
                            ImageUtils.applyTheme((host as PricingBannerBinding?)?.container, widgetContext, null)
                            widgetContext?.headerTextColor
                            if (ImageUtils.isValidUrl(widgetContext?.headerIcon)) {
                                ImageUtils.loadImage(
                                    null, null, null,
                                    ResUtils.getImageBaseUrl() + widgetContext?.headerIcon
                                )
                            }
                            StringUtils.isEmpty(widgetContext?.headerText)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch ends in exactly one call to onViewReady or onRetry. Any exception thrown while
     * binding is caught and reported as onRetry.
     */
    override fun loadData(url: Any?, i: WidgetLoadCallback) {
        when (kind) {
            6 -> {
                try {
                    val data: FAQWidgetData? = if (url is FAQWidgetData) {
                        url
                    } else {
                        com.google.gson.Gson().fromJson(com.google.gson.Gson().toJson(url), object : TypeToken<FAQWidgetData>() {}) as FAQWidgetData?
                    }
                    host = data
                    if (data != null) {
                        val faqArray: List<FaqArrayItem>? = data.faqArray
                        // An explicitly empty faqArray hides the widget and fails the load. A null
                        // faqArray does not count as empty and continues with an empty list.
                        if (faqArray != null && faqArray.isEmpty()) {
                            val emptyBinding = payload as FaqWidgetBinding?
                            if (emptyBinding != null) {
                                val container: RelativeLayout? = emptyBinding.container
                                if (container != null) {
                                    ViewUtils.hide(container)
                                }
                            }
                            i.onRetry()
                            return
                        }
                    }
                    // The container is shown again because an earlier empty load may have hidden
                    // it.
                    val shownBinding = payload as FaqWidgetBinding?
                    if (shownBinding != null) {
                        val container: RelativeLayout? = shownBinding.container
                        if (container != null) {
                            ViewUtils.show(container)
                        }
                    }
                    // applyMargins reads the WidgetContext stored in state, so setWidgetContext
                    // must run before loadData.
                    applyMargins()
                    val faqData = host as FAQWidgetData?
                    val themeBinding = payload as FaqWidgetBinding?
                    if (themeBinding != null) {
                        val gson = com.google.gson.Gson()
                        val theming = gson.fromJson(
                            gson.toJson(faqData?.widgetTheming),
                            object : TypeToken<WidgetTheming>() {}
                        ) as WidgetTheming?
                        WidgetBinder.applyTheming(
                            themeBinding.backgroundImage,
                            themeBinding.backgroundLayout,
                            theming,
                            themeBinding.animationView,
                            8
                        )
                    }
                    val widgetContext = state as WidgetContext?
                    val headerData = host as FAQWidgetData?
                    val gson = com.google.gson.Gson()
                    val headerBlock = gson.fromJson(gson.toJson(headerData?.header), object : TypeToken<Header>() {}) as Header?
                    val headerBinding = payload as FaqWidgetBinding?
                    if (headerBinding != null) {
                        WidgetBinder.bindHeader(
                            headerBinding.header,
                            headerBlock,
                            widgetContext,
                            listener as DataClickListener?,
                            false,
                            24
                        )
                    }
                    val listData = host as FAQWidgetData?
                    val items: List<FaqArrayItem> = listData?.faqArray ?: emptyList()
                    val faqAdapter = FaqAdapter(items, listData)
                    val listBinding = payload as FaqWidgetBinding?
                    if (listBinding != null) {
                        val recycler = listBinding.recyclerView
                        // 2 is View.OVER_SCROLL_NEVER.
                        recycler.overScrollMode = 2
                        recycler.adapter = faqAdapter
                        recycler.layoutManager = LinearLayoutManager(recycler.context)
                    }
                    i.onViewReady((payload as FaqWidgetBinding?)?.root)
                } catch (e: Exception) {
                    i.onRetry()
                }
            }
            8 -> {
                try {
                    val gson = com.google.gson.Gson()
                    val data = gson.fromJson(gson.toJsonTree(url), CategoryListData::class.java) as CategoryListData?
                    payload = data
                    // Missing data or catArray skips the grid and header but still reports
                    // onViewReady with the root.
                    if (data != null && data.catArray != null) {
                        setupCategoryGrid(
                            (listener as CategoryListBinding).recyclerView,
                            payload as CategoryListData,
                            host as Context,
                            (state as WidgetContext).thresold
                        )
                        bindHeader(state as WidgetContext, payload as CategoryListData, listener as CategoryListBinding)
                    }
                    i.onViewReady((listener as CategoryListBinding).root)
                } catch (e: Exception) {
                    i.onRetry()
                }
            }
            else -> {
                try {
                    if (url == null) {
                        i.onRetry()
                    } else {
                        val response = com.google.gson.Gson().fromJson(
                            com.google.gson.Gson().toJson(url),
                            object : TypeToken<PricingBannerResp>() {}
                        ) as PricingBannerResp?
                        if (response?.banners == null) {
                            i.onRetry()
                        } else {
                            val banners: List<BannersItem?>? = response.banners
                            // total is passed to loadBannerImage as the row count for every
                            // banner.
                            val total = banners?.size ?: 0
                            response.banners?.mapIndexed { index, banner ->
                                val visibleCount = (payload as BannerUtils).visibleCount(banner)
                                // A visible count of -1 skips the banner and passes its title on
                                // under "PB_HIDE". Failures there are swallowed so the remaining
                                // banners still render.
                                if (visibleCount == -1) {
                                    try {
                                        val context = (host as PricingBannerBinding?)?.root?.context
                                        val bundle = Bundle()
                                        bundle.putString("pageTitle", banner?.title)
                                        b_2.y(context, null, null, "PB_HIDE", bundle, 102)
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    val context = (host as PricingBannerBinding?)?.root?.context
                                    val item = LayoutInflater.from(context).inflate(2131558510, null)
                                    val bannerLayout = item.findViewById<LinearLayout>(app.dynamicui.R.id.row)
                                    val bannerImage: View? =
                                        item.findViewById<ProportionalImageView>(app.dynamicui.R.id.banner_img)
                                    ViewUtils.prepare(bannerLayout)
                                    loadBannerImage(banner, item, index, total)
                                    val height = Dimens.toPx(item.context, (listener as WidgetContext?)?.height)
                                    val params = LinearLayout.LayoutParams(-1, height)
                                    bannerImage?.layoutParams = params
                                    // weightSum equals the number of cells, so each cell from
                                    // createItemViews takes an equal share of the row; with 3
                                    // cells each gets a third.
                                    bannerLayout?.weightSum = visibleCount.toFloat()
                                    val helper = payload as BannerUtils
                                    // The click listener comes from bindData. Without it this
                                    // throws, and the outer catch turns that into onRetry.
                                    val clickListener = state as DataClickListener?
                                        ?: throw UninitializedPropertyAccessException(
                                            "lateinit property clickListener has not been initialized"
                                        )
                                    val root = (host as PricingBannerBinding?)?.root
                                    (listener as WidgetContext?)?.template
                                    for (cell in helper.createItemViews(clickListener, root, banner, visibleCount)) {
                                        bannerLayout?.addView(cell)
                                    }
                                    (host as PricingBannerBinding?)?.bannerContainer?.addView(item)

                                    // A divider follows each row when there is more than one banner
                                    if ((response.banners?.size ?: 0) > 1) {
                                        val dividerMargin = (listener as WidgetContext?)?.dividerMargin
                                        // The divider is added only when dividerMargin is
                                        // non-empty. Its width is MATCH_PARENT and its height is
                                        // the parsed margin.
                                        if (dividerMargin != null && dividerMargin.length > 0) {
                                            val divider = TextView((host as PricingBannerBinding?)?.root?.context)
                                            (host as PricingBannerBinding?)?.bannerContainer?.addView(divider)
                                            // layoutParams is non-null only because addView has
                                            // already assigned default params, so the divider must
                                            // be added before this line.
                                            val dividerParams = divider.layoutParams
                                            dividerParams.width = -1
                                            dividerParams.height = CommonUtils.parseDimension(
                                                (host as PricingBannerBinding?)?.root?.context,
                                                (listener as WidgetContext?)?.dividerMargin
                                            ).toInt()
                                        }
                                    }
                                }
                            }
                            // The header and theme are bound after all rows. Both read the click
                            // listener and context set earlier.
                            bindHeaderBlock(response)
                            applyHeaderTheme(listener as WidgetContext?, response)
                            i.onViewReady((host as PricingBannerBinding?)?.root)
                        }
                    }
                } catch (e: Exception) {
                    i.onRetry()
                }
            }
        }
    }

    /**
     * The fetched flag is saved first, so it is set whichever outcome follows.
     */
    fun onSetupFinished(responseCode: Int) = onInstallReferrerSetupFinished(responseCode)

    fun onInstallReferrerSetupFinished(responseCode: Int) {
        SharedPrefs.putBoolean("referralFetchedForInstall", true)
        val client = host as services.ReferrerClient
        val fallback = payload as () -> Any?
        // Code 0 reads the referrer. Any other code is passed on in a bundle under "uniqueId" and
        // takes the fallback.
        if (responseCode == 0) {
            try {
                var referrer: String? = client.getInstallReferrer()?.getString("install_referrer")
                try {
                    if (referrer == null || !referrer.startsWith("https://")) {
                        referrer = Uri.parse("https://example.com?$referrer").getQueryParameter("deep_link")
                        if (referrer == null) {
                            referrer = ""
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    referrer = ""
                }
                val link = referrer ?: ""
                // Exactly one of the deep link action or the fallback runs. A blank link, or one
                // the splash activity cannot handle, takes the fallback.
                if (!link.isBlank() && LayoutUtils.canHandleDeepLink(state as SplashActivity, link)) {
                    (listener as (Any?) -> Any?).invoke(link)
                } else {
                    fallback.invoke()
                }
            } catch (e: Exception) {
                fallback.invoke()
            }
        } else {
            val bundle = Bundle()
            bundle.putString("uniqueId", responseCode.toString())
            b_2.y(state as SplashActivity, null, null, "DLinksInstallReferrerFailure", bundle, 102)
            fallback.invoke()
        }
        // This teardown runs after the callback on every path, including failures.
        client.state = 3
        val connection = client.serviceConnection
        if (connection != null) {
            CommonUtils.logDebug("Unbinding from service.")
            client.context.unbindService(connection)
            client.serviceConnection = null
        }
        client.service = null
    }

    /**
     * Kind 1 (slot change): a null or unsuccessful response only hides the dialog.
     */
    override fun handleResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            1 -> {
                val panel = host as VolumeBar
                panel.dialog?.hide()
                if (response != null) {
                    if (response.httpResponse.isSuccessful) {
                        val childOrderId = state as String?
                        val isMyOrder = panel.isMyOrder
                        var message = ""
                        val parentOrderId = payload as String?
                        if (!StringUtils.isEmpty(childOrderId) && !StringUtils.isEmpty(parentOrderId)) {
                            if (isMyOrder) {
                                var template = CommonUtils.getOrderPageMessages()?.changeSlotParentOrderConfirmation
                                if (template == null || template.isEmpty()) {
                                    val appContext = com.bumptech.glide.d_2.g_3
                                    template = if (appContext == null) "" else appContext.getString(2131952855)
                                }
                                // Placeholders are replaced by the ids: "PARENTORDERID then
                                // CHILDORDERID" with ids 10 and 11 becomes "10 then 11".
                                message = template!!.replace("PARENTORDERID", parentOrderId ?: "")
                                    .replace("CHILDORDERID", childOrderId ?: "")
                            } else {
                                var template =
                                    CommonUtils.getOrderDetailPageMessages()?.changeSlotParentOrderConfirmation
                                if (template == null || template.isEmpty()) {
                                    val appContext = com.bumptech.glide.d_2.g_3
                                    template = if (appContext == null) "" else appContext.getString(2131952808)
                                }
                                message = template!!.replace("PARENTORDERID", parentOrderId ?: "")
                                    .replace("CHILDORDERID", childOrderId ?: "")
                            }
                        } else {
                            if (isMyOrder) {
                                val confirmation = CommonUtils.getOrderPageMessages()?.changeSlotConfirmationMessage
                                if (confirmation == null || confirmation.isEmpty()) {
                                    val appContext = com.bumptech.glide.d_2.g_3
                                    if (appContext != null) {
                                        message = appContext.getString(2131952854)
                                    }
                                } else {
                                    message = confirmation
                                }
                            } else {
                                val confirmation =
                                    CommonUtils.getOrderDetailPageMessages()?.changeSlotConfirmationMessage
                                if (confirmation == null || confirmation.isEmpty()) {
                                    val appContext = com.bumptech.glide.d_2.g_3
                                    if (appContext != null) {
                                        message = appContext.getString(2131952807)
                                    }
                                } else {
                                    message = confirmation
                                }
                            }
                        }
                        val updateMessage = listener as SlotChangeCallback
                        // A non-empty message asks the user before confirming. An empty message,
                        // which happens when no application context is available, confirms
                        // straight away.
                        if (message.length > 0) {
                            UiUtils.showAlert(
                                panel.context as Context,
                                message,
                                null,
                                null,
                                ConfirmActionListener(1, panel, updateMessage)
                            )
                        } else {
                            try {
                                val agiliResponse = panel.context as Context
                                val agiliRequest = Bundle()
                                agiliRequest.putString(
                                    "screenClass",
                                    if (isMyOrder) "MyOrderClass" else "OrderDetailClass"
                                )
                                b_2.y(agiliResponse, null, null, "Changeslot_Confirm", agiliRequest, 102)
                            } catch (ex: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(ex)
                            }
                            updateMessage.onConfirmed()
                        }
                    }
                }
            }
            else -> {
                // Cancel kind: onCancelled runs before the message is built. Without an
                // application context the message stays empty.
                val panel = host as VolumeBar
                try {
                    val agiliResponse = panel.context as Context
                    val agiliRequest = Bundle()
                    agiliRequest.putString("screenClass", if (panel.isMyOrder) "MyOrderClass" else "OrderDetailClass")
                    b_2.y(agiliResponse, null, null, "Cancelorder_Confirm", agiliRequest, 102)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                panel.dialog?.hide()
                (state as CancelOrderCallback).onCancelled()
                val childOrderId = payload as String?
                val hasChildOrder = childOrderId != null && childOrderId.length > 0
                val isMyOrder = panel.isMyOrder
                var template: String? = null
                var message = ""
                if (hasChildOrder) {
                    val parentOrderId = listener as String?
                    if (isMyOrder) {
                        val page = CommonUtils.getOrderPageMessages()
                        if (page != null) {
                            template = page.cancelParentOrderConfirmation
                        }
                        if (template == null || template.isEmpty()) {
                            val appContext = com.bumptech.glide.d_2.g_3
                            template = if (appContext == null) "" else appContext.getString(2131952849)
                        }
                        message = template!!.replace("PARENTORDERID", parentOrderId ?: "")
                            .replace("CHILDORDERID", childOrderId ?: "")
                    } else {
                        val page = CommonUtils.getOrderDetailPageMessages()
                        if (page != null) {
                            template = page.cancelParentOrderConfirmation
                        }
                        if (template == null || template.isEmpty()) {
                            val appContext = com.bumptech.glide.d_2.g_3
                            template = if (appContext == null) "" else appContext.getString(2131952804)
                        }
                        message = template!!.replace("PARENTORDERID", parentOrderId ?: "")
                            .replace("CHILDORDERID", childOrderId ?: "")
                    }
                } else if (isMyOrder) {
                    val page = CommonUtils.getOrderPageMessages()
                    if (page != null) {
                        template = page.orderCancelled
                    }
                    if (template == null || template.isEmpty()) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        if (appContext != null) {
                            message = appContext.getString(2131952867)
                        }
                    } else {
                        message = template
                    }
                } else {
                    val page = CommonUtils.getOrderDetailPageMessages()
                    if (page != null) {
                        template = page.orderCancelled
                    }
                    if (template == null || template.isEmpty()) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        if (appContext != null) {
                            message = appContext.getString(2131952818)
                        }
                    } else {
                        message = template
                    }
                }
                ViewUtils.showToast(message, 0)
            }
        }
    }

    @Synchronized
    fun runningCallsCount(): Int {
        // Counts both running deques (payload and listener); the ready deque in state is not
        // included.
        return (payload as ArrayDeque<*>).size + (listener as ArrayDeque<*>).size
    }

    override fun onCartEvent() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    /**
     * The drawable's own padding is copied onto the group so the content sits inside it.
     */
    fun setBackground(drawable: Drawable) {
        val viewGroup = state as ViewGroup
        viewGroup.setBackgroundDrawable(drawable)
        val padding = Rect()
        drawable.getPadding(padding)
        viewGroup.setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    /**
     * listSize is the smaller of the item count and thresold, with 0 meaning no limit. For 10
     * items: thresold 6 gives 6, thresold 0 gives 10 and thresold 12 gives 10. A negative thresold
     * gives no items.
     */
    fun setupCategoryGrid(rv: RecyclerView, categoryListData: CategoryListData, context: Context, thresold: String?) {
        val list = ArrayList<CatArray>()
        val listSize = if (categoryListData.catArray.size < Integer.parseInt(thresold)) {
            categoryListData.catArray.size
        } else if (Integer.parseInt(thresold) == 0) {
            categoryListData.catArray.size
        } else {
            Integer.parseInt(thresold)
        }
        for (item in 0 until listSize) {
            // Copying stops at the first element that is not a CatArray, keeping the ones before
            // it.
            try {
                list.add(categoryListData.catArray[item] as CatArray)
            } catch (i: Exception) {
                break
            }
        }
        val adapter = CategoryAdapter(5)
        adapter.items = list
        adapter.context = context
        // The grid has 3 columns.
        val placementGridLayout = GridLayoutManager(context, 3)
        rv.layoutManager = placementGridLayout
        rv.isNestedScrollingEnabled = false
        adapter.clickListener = this
        rv.adapter = adapter
        // The spacing decoration is added only once, so rebinding the same RecyclerView does not
        // stack spacing.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(GridSpacingDecoration(context.resources.getDimensionPixelSize(2131165863), 0))
        }
        // The container is shown only here, so a load without categories leaves it as inflated.
        ViewUtils.show((listener as CategoryListBinding).container)
    }

    fun applyMargins() {
        val binding = payload as FaqWidgetBinding?
        if (binding != null) {
            val root: View? = binding.root
            if (root != null) {
                val context = root.context
                if (context != null) {
                    val widgetContext = state as WidgetContext?
                    val params = LinearLayout.LayoutParams(-1, -2)
                    val margins = UiUtils.getWidgetMargins(context, widgetContext)
                    params.setMargins(
                        0,
                        (margins.first as Number).toFloat().toInt(),
                        0,
                        (margins.second as Number).toFloat().toInt()
                    )
                    CommonUtils.applyWidgetTheme(context, (state as WidgetContext?)?.setTheme, params)
                    val containerBinding = payload as FaqWidgetBinding?
                    if (containerBinding != null) {
                        val container: View? = containerBinding.container
                        container?.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Empty theming falls back to the widget context background. Otherwise the parsed theming is
     * applied.
     */
    fun applyHeaderTheme(context: WidgetContext?, result: PricingBannerResp) {
        val useDefaultTheme = StringUtils.isEmptyTheming(result.widgetTheming)
        if (useDefaultTheme) {
            LayoutUtils.applyBackground((host as PricingBannerBinding?)?.container, context)
            ImageUtils.applyTheme((host as PricingBannerBinding?)?.container, context, null)
        } else {
            val gson = com.google.gson.Gson()
            val theming = gson.fromJson(gson.toJson(result.widgetTheming), object : TypeToken<WidgetTheming>() {}) as WidgetTheming?
            val binding = host as PricingBannerBinding?
            WidgetBinder.applyTheming(
                binding?.backgroundImage,
                binding?.backgroundLayout,
                theming,
                binding?.animationView,
                8
            )
        }
    }

    /**
     * Kind 3 passes true here, and onSuccess passes false for an empty body. Kind 20 clears
     * isLoading before showing the error, so a new load can start.
     */
    override fun onError(error: ErrorBody?, s1: Int) {
        when (kind) {
            3 -> DorroMexManager.handleStylingResponse(
                state as DorroMexManager,
                true,
                error,
                s1,
                payload as String?,
                host as StylingCallback,
                listener as StylingFallback
            )
            20 -> {
                val presenter = listener as PickUpPointPresenter
                presenter.isLoading = false
                if (error != null && error.message != null) {
                    val message = error.message
                    (presenter.view as PickUpPointActivity).showError(message)
                } else {
                    (presenter.view as PickUpPointActivity).showError(null)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing when context is null, a sheet is already showing, or promotions is an empty
     * list.
     */
    fun showPromoBottomSheet(
        context: Context?,
        pageTitle: String?,
        promotions: List<*>?,
        isApplied: Boolean,
        fromCart: Boolean,
        onComplete: (Any?) -> Unit
    ) {
        if (context != null) {
            val currentSheet = host as com.google.android.material.bottomsheet.BottomSheetDialog?
            if ((currentSheet == null || !currentSheet.isShowing) && (promotions == null || !promotions.isEmpty())) {
                // The preferences are opened once and reused by later calls.
                if (com.bumptech.glide.d_2.f == null) {
                    val appContext = DmartApplication.appContext
                    com.bumptech.glide.d_2.f = appContext?.getSharedPreferences("addToCart", 0)
                }
                listener = CartHelper.create(com.bumptech.glide.d_2.f, SharedPrefs.prefs, this, SharedPrefs.isReady())
                val items = ArrayList<Any?>()
                // payload is a new list, but its PromotionsObj elements are the caller's, so edits
                // to their mappedProducts are visible to the caller.
                payload = items
                // A null promotions list throws here.
                items.addAll(promotions!!)
                host = com.google.android.material.bottomsheet.BottomSheetDialog(context, 2132017460)
                val view = LayoutInflater.from(context).inflate(2131558793, null, false)
                // missingId follows the lookups, so the exception names the first required view
                // that was not found.
                var missingId = 2131362045
                val offersLayout = ResUtils.findChildViewById(view, 2131362045) as RelativeLayout?
                if (offersLayout != null) {
                    missingId = 2131362066
                    val actionButton = ResUtils.findChildViewById(view, 2131362066) as TextView?
                    if (actionButton != null) {
                        missingId = 2131362660
                        val closeIcon: View? = ResUtils.findChildViewById(view, 2131362660) as ImageView?
                        if (closeIcon != null) {
                            missingId = 2131362706
                            val offerIcon = ResUtils.findChildViewById(view, 2131362706) as ImageView?
                            if (offerIcon != null) {
                                missingId = 2131363977
                                val headerView: View? = ResUtils.findChildViewById(view, 2131363977) as ConstraintLayout?
                                if (headerView != null) {
                                    val root = view as RelativeLayout
                                    missingId = 2131363996
                                    if (ResUtils.findChildViewById(view, 2131363996) as RelativeLayout? != null) {
                                        missingId = 2131364236
                                        val offersList = ResUtils.findChildViewById(view, 2131364236) as RecyclerView?
                                        if (offersList != null) {
                                            missingId = 2131365332
                                            val titleView = ResUtils.findChildViewById(view, 2131365332) as TextView?
                                            if (titleView != null) {
                                                missingId = 2131365335
                                                val subtitleView =
                                                    ResUtils.findChildViewById(view, 2131365335) as TextView?
                                                if (subtitleView != null) {
                                                    (host as com.google.android.material.bottomsheet.BottomSheetDialog?)?.setContentView(root)
                                                    val sheet = host as com.google.android.material.bottomsheet.BottomSheetDialog?
                                                    try {
                                                        // The show listener is set before show so it fires.
                                                        // Errors from showing are ignored and setup
                                                        // continues, and show is called again at the end.
                                                        sheet?.setOnShowListener(PromoSheetShowListener(this, context))
                                                        sheet?.show()
                                                        sheet?.setOnDismissListener(PromoSheetDismissListener())
                                                    } catch (e: Exception) {
                                                    }
                                                    var gradient = "#fdfbf6,#ffe28f"
                                                    if (isApplied) {
                                                        val offers = SharedPrefs.getObject(
                                                            "DMART_PREF",
                                                            "keyOfferResponse",
                                                            OffersItem::class.java
                                                        ) as OffersItem?
                                                        val sheetConfig: PromoProductBottomSheet? =
                                                            offers?.promoAppliedProductBottomSheet
                                                        if (sheetConfig != null) {
                                                            val gradientBg = sheetConfig.gradientBg
                                                            if (gradientBg != null) {
                                                                gradient = gradientBg
                                                            }
                                                        }
                                                        val strokeColor = sheetConfig?.strokeColor ?: "#fbe6b0"
                                                        val titleTextColor = sheetConfig?.titleTextColor ?: "#373737"
                                                        val subtitleTextColor =
                                                            sheetConfig?.subtitleTextColor ?: "#373737"
                                                        headerView.background = ViewUtils.gradientDrawable(
                                                            context, gradient, strokeColor, 1, 12,
                                                            GradientDrawable.Orientation.TOP_BOTTOM
                                                        )
                                                        val iconUrl = ResUtils.getImageBaseUrl() +
                                                            (sheetConfig?.leftIconPath ?: "/ic_offer_circle.png")
                                                        ImageUtils.loadIcon(
                                                            ImageOption(9), ImageOption(9), context, offerIcon, iconUrl
                                                        )
                                                        titleView.text = sheetConfig?.titleText ?: "Offer(s) Applied"
                                                        // A colour string that fails to parse leaves the
                                                        // current text colour.
                                                        try {
                                                            titleView.setTextColor(Color.parseColor(titleTextColor))
                                                        } catch (e: Exception) {
                                                        }
                                                        subtitleView.text = sheetConfig?.subtitleText
                                                            ?: "You save more with these Offer(s)"
                                                        try {
                                                            subtitleView.setTextColor(Color.parseColor(subtitleTextColor))
                                                        } catch (e: Exception) {
                                                        }
                                                        // The applied list contains only promotions with a
                                                        // non-blank offer title.
                                                        val titledPromotions = ArrayList<PromotionsObj>()
                                                        val current = payload as ArrayList<PromotionsObj>?
                                                        if (current != null) {
                                                            for (obj in current) {
                                                                val offerTitle = obj.offerDetails?.offerTitle
                                                                if (offerTitle != null && !offerTitle.isBlank()) {
                                                                    titledPromotions.add(obj)
                                                                }
                                                            }
                                                        }
                                                        val appliedOfferText = sheetConfig?.appliedOfferText
                                                            ?: "Offer(s) will be applied at checkout"
                                                        offersList.adapter =
                                                            AppliedOffersAdapter(titledPromotions, appliedOfferText, 23)
                                                        offersList.layoutManager = LinearLayoutManager(context)
                                                        actionButton.setOnClickListener(
                                                            AppliedOffersClickListener(this, context, onComplete, pageTitle)
                                                        )
                                                        closeIcon.setOnClickListener(PromoSheetCloseListener(this, 0))
                                                        ViewUtils.hide(offersLayout)
                                                    } else {
                                                        val offers = SharedPrefs.getObject(
                                                            "DMART_PREF",
                                                            "keyOfferResponse",
                                                            OffersItem::class.java
                                                        ) as OffersItem?
                                                        val sheetConfig: PromoProductBottomSheet? =
                                                            offers?.promoProductBottomSheet
                                                        if (sheetConfig != null) {
                                                            val gradientBg = sheetConfig.gradientBg
                                                            if (gradientBg != null) {
                                                                gradient = gradientBg
                                                            }
                                                        }
                                                        val strokeColor = sheetConfig?.strokeColor ?: "#fbe6b0"
                                                        val titleTextColor = sheetConfig?.titleTextColor ?: "#373737"
                                                        val subtitleTextColor =
                                                            sheetConfig?.subtitleTextColor ?: "#373737"
                                                        val buttonText = sheetConfig?.buttonText ?: "OK"
                                                        headerView.background = ViewUtils.gradientDrawable(
                                                            context, gradient, strokeColor, 1, 12,
                                                            GradientDrawable.Orientation.TOP_BOTTOM
                                                        )
                                                        val iconUrl = ResUtils.getImageBaseUrl() +
                                                            (sheetConfig?.leftIconPath ?: "/ic_offer_circle.png")
                                                        ImageUtils.loadIcon(
                                                            ImageOption(9), ImageOption(9), context, offerIcon, iconUrl
                                                        )
                                                        titleView.text = sheetConfig?.titleText ?: "Offers For You"
                                                        try {
                                                            titleView.setTextColor(Color.parseColor(titleTextColor))
                                                        } catch (e: Exception) {
                                                        }
                                                        subtitleView.text =
                                                            sheetConfig?.subtitleText ?: "Save more with this offer"
                                                        try {
                                                            subtitleView.setTextColor(Color.parseColor(subtitleTextColor))
                                                        } catch (e: Exception) {
                                                        }
                                                        actionButton.text = buttonText
                                                        val current = payload as ArrayList<PromotionsObj>?
                                                        if (current != null) {
                                                            for (obj in current) {
                                                                val mappedProducts: List<PLPProductResp>?
                                                                if (listener as CartHelper? != null) {
                                                                    mappedProducts = obj.mappedProducts
                                                                    CartHelper.checkProducts(mappedProducts)
                                                                } else {
                                                                    mappedProducts = emptyList()
                                                                }
                                                                // Remember the quantity each product had when the sheet opened
                                                                for (resp in mappedProducts!!) {
                                                                    if (resp != null) {
                                                                        val firstProductSku = resp.getFirstProductSku()
                                                                        if (firstProductSku != null) {
                                                                            val currentSku = resp.getFirstProductSku()
                                                                            // The opening quantity becomes the baseline, or -1
                                                                            // when there is none. syncPromoCart skips products
                                                                            // with a -1 baseline.
                                                                            firstProductSku.addedQuantityForPromo =
                                                                                currentSku?.addedQuantity ?: -1
                                                                        }
                                                                    }
                                                                }
                                                                // The products are copied into an ArrayList so
                                                                // updateSku can replace items by index.
                                                                obj.mappedProducts = ArrayList(mappedProducts)
                                                            }
                                                        }
                                                        val adapterItems = payload as ArrayList<PromotionsObj>?
                                                        val promoAdapter = PromoProductsAdapter(
                                                            adapterItems,
                                                            PromoQuantityListener(this, 3),
                                                            PromoProductClickListener(1, this, context),
                                                            PromoCartListener(this, context),
                                                            11
                                                        )
                                                        // The adapter is kept in state for later item
                                                        // updates.
                                                        state = promoAdapter
                                                        offersList.adapter = promoAdapter
                                                        offersList.layoutManager = LinearLayoutManager(context)
                                                        actionButton.setOnClickListener(
                                                            PromoContinueClickListener(
                                                                fromCart, onComplete, this, context, pageTitle
                                                            )
                                                        )
                                                        closeIcon.setOnClickListener(PromoSheetCloseListener(this, 1))
                                                        val allPromotions = payload as ArrayList<PromotionsObj>?
                                                        val withProducts = allPromotions?.firstOrNull {
                                                            val products = it.mappedProducts
                                                            products != null && !products.isEmpty()
                                                        }
                                                        // The offers layout is shown only when at least one
                                                        // promotion has products.
                                                        if (withProducts == null) {
                                                            ViewUtils.hide(offersLayout)
                                                        } else {
                                                            ViewUtils.show(offersLayout)
                                                        }
                                                    }
                                                    (host as com.google.android.material.bottomsheet.BottomSheetDialog?)?.show()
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
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * A null SKU or a negative quantity is ignored. isAddedToCart is true from quantity 1 up. The
     * first SKU of the product is replaced, so skusList must not be empty.
     */
    fun updateSku(
        index: Int,
        promotion: PromotionsObj,
        productIndex: Int,
        quantity: Int,
        skuData: ProductSKU?,
        productsItem: PLPProductResp,
        adapter: PromoProductsAdapter?
    ) {
        if (skuData != null && quantity >= 0) {
            skuData.addedQuantity = quantity
            skuData.isAddedToCart = quantity >= 1
            productsItem.skusList?.set(0, skuData)
            promotion.mappedProducts?.set(productIndex, productsItem)
            (payload as ArrayList<PromotionsObj>?)?.set(index, promotion)
            adapter?.updateItem(index, promotion)
        }
    }

    // Depth-first visit that appends nodes after their dependencies
    fun collectSorted(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already in result are skipped, so a dependency shared by several nodes appears
        // once. The visiting set catches a node reached again on its own path and throws. For
        // edges A→B, A→C and C→B, visiting A yields [B, C, A].
        if (result.contains(node)) {
            return
        }
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (state as androidx.collection.SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                collectSorted(edges[index], result, visiting)
            }
        }
        // The node leaves visiting before it is appended, so reaching it later from another branch
        // is not mistaken for a cycle.
        visiting.remove(node)
        result.add(node)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            3 -> {
                val styling = response?.body as DorroMexStyling?
                if (styling != null) {
                    (host as StylingCallback).invoke(styling)
                } else {
                    DorroMexManager.handleStylingResponse(
                        state as DorroMexManager,
                        false,
                        null,
                        requestCode,
                        payload as String?,
                        host as StylingCallback,
                        listener as StylingFallback
                    )
                }
            }
            20 -> {
                val presenter = listener as PickUpPointPresenter
                presenter.isLoading = false
                // A null response throws here.
                if (response!!.httpResponse.isSuccessful) {
                    val body = response.body as PickUpPointsResponse?
                    val points = body?.listOfPickUpPoint
                    // Points are appended to the activity's list, so pages accumulate.
                    if (body != null && points != null && points.size >= 1) {
                        val listOfPickUpPoint: ArrayList<PickUpPoint>? = body.listOfPickUpPoint
                        val activity = presenter.view as PickUpPointActivity
                        val list = activity.pickUpPoints
                        if (list != null) {
                            list.addAll(listOfPickUpPoint!!)
                        }
                        activity.adapter?.notifyDataSetChanged()
                        ViewUtils.show(activity.getBinding().recyclerView as RecyclerView)
                        ViewUtils.hide(activity.getBinding().emptyLayout as LinearLayout)
                        val pendingQuery = presenter.pendingQuery as String?
                        val filterArgument = state as String?
                        val pageArgument = host as String?
                        if (pendingQuery != null) {
                            val view = presenter.view as PickUpPointActivity
                            view.pickUpPoints?.clear()
                            view.adapter?.notifyDataSetChanged()
                            val query = presenter.pendingQuery as String?
                            presenter.loadPickUpPoints(presenter.page, query, pageArgument, filterArgument)
                            presenter.pendingQuery = null
                        } else if (presenter.page < body.totalPages!!.toInt()) {
                            presenter.loadPickUpPoints(++presenter.page, payload as String?, pageArgument, filterArgument)
                        }
                    } else {
                        val message = body?.message
                        (presenter.view as PickUpPointActivity).showError(message)
                    }
                } else {
                    (presenter.view as PickUpPointActivity).showError(null)
                }
            }
            else -> {
                val body = response?.body as ProductListV2Resp?
                val products: List<*>? = body?.products
                val cartState = host as SharedCartState
                // Each non-empty response adds one chip titled "<name>'s Cart", with the name
                // trimmed, or "Shared Cart" when the name is blank. Only the first chip is
                // selected automatically, at index 0.
                if (products != null && !products.isEmpty()) {
                    val ownerName = state as String?
                    val title = if (ownerName != null && !ownerName.isBlank()) {
                        ownerName.trim().toString() + "'s Cart"
                    } else {
                        "Shared Cart"
                    }
                    val chip = ChipItem(name = title, products = products)
                    val chips = cartState.chips as ArrayList<ChipItem>
                    chips.add(chip)
                    if (chips.size == 1) {
                        (listener as ChipSelectedAction).invoke(chip, 0)
                    }
                    val loadCallback = cartState.callback as WidgetLoadCallback?
                    (payload as ChipsUpdatedAction).invoke(chips, loadCallback)
                }
            }
        }
    }

    /**
     * Stored coordinates, when both are non-blank, are used directly. Otherwise the "features"
     * node is read before the location check.
     */
    override fun onSelect(kind: SelectionEvent) {
        val sheetHost = host as ProductSheetHost
        val checkLocation = J2.z_2(sheetHost, sheetHost, sheetHost)
        val lat = state as String?
        if (lat != null && !lat.isBlank()) {
            val lng = payload as String?
            if (lng != null && !lng.isBlank()) {
                com.bumptech.glide.d_2.setStoreId(lat)
                com.bumptech.glide.d_2.setPincode(lng)
                checkLocation.i(false)
                return
            }
        }
        val locationCallback = LocationResultCallback(checkLocation, 25)
        listener as FeatureRepository
        val featuresCallback = FeaturesCallback(1, sheetHost, locationCallback)
        RemoteStore.addListener(RemoteStore.getReference(true).child("features"), featuresCallback, 0)
    }

    override fun onDismiss() {
        val sheetHost = host as ProductSheetHost
        sheetHost.pendingRequest = null
        sheetHost.pendingAnchor = null
        val activity = sheetHost.activity
        val bundle = Bundle()
        bundle.putString("pageTitle", bundle.javaClass.simpleName)
        bundle.putString("comingFrom", "Custom_Dialog_Deny_Click")
        b_2.y(activity, null, null, "Notification_Permission_Deny", bundle, 102)
    }

    /**
     * An empty header is replaced by the default header for the context. Empty theming falls back
     * to the "#fafafa" background. Exceptions are swallowed so header problems never fail the
     * widget load.
     */
    fun bindHeader(widgetContext: WidgetContext?, categoryListData: CategoryListData, binding: CategoryListBinding) {
        val gson = com.google.gson.Gson()
        try {
            val headerValue = if (StringUtils.isEmptyHeader(categoryListData.header)) {
                WidgetBinder.defaultHeader(widgetContext)
            } else {
                gson.fromJson(gson.toJson(categoryListData.header), object : TypeToken<Header>() {}) as Header?
            }
            WidgetBinder.bindHeader(binding.header, headerValue, widgetContext, HeaderClickHandler(this, 0), false, 24)
            if (StringUtils.isEmptyTheming(categoryListData.widgetTheming)) {
                ImageUtils.applyTheme(binding.container, widgetContext, "#fafafa")
            } else {
                val theming = gson.fromJson(
                    gson.toJson(categoryListData.widgetTheming),
                    object : TypeToken<WidgetTheming>() {}
                ) as WidgetTheming?
                WidgetBinder.applyThemingWithBackground(
                    binding.backgroundImage,
                    binding.backgroundLayout,
                    theming,
                    true,
                    binding.animationView
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Kind 8 and the banner kind throw if initialize has not stored their binding yet.
     */
    override fun getView(): View? = when (kind) {
        6 -> (payload as FaqWidgetBinding?)?.root
        8 -> (listener as CategoryListBinding).root
        else -> (host as PricingBannerBinding?)!!.root
    }

    /**
     * Kind 8 ignores the data and uses HeaderClickHandler instead. The banner kind needs a
     * non-null listener, because the plain cast throws on null.
     */
    override fun bindData(data: Any?) {
        when (kind) {
            6 -> listener = data as DataClickListener?
            8 -> {
            }
            else -> state = data as DataClickListener
        }
    }

    /**
     * Kind 1 only hides the dialog; the other kind also reports onDismissed.
     */
    override fun onCancel(s: Int) {
        when (kind) {
            1 -> {
                (host as VolumeBar).dialog?.hide()
            }
            else -> {
                val panel = host as VolumeBar
                panel.dialog?.hide()
                (state as CancelOrderCallback).onDismissed()
            }
        }
    }

    /**
     * The pending request and anchor are cleared before addToCart runs.
     */
    override fun onDismissDialog() {
        val sheetHost = host as ProductSheetHost
        sheetHost.pendingRequest = null
        sheetHost.pendingAnchor = null
        sheetHost.addToCart(state as ProductSKU?, payload as (() -> Unit)?, listener as View?)
    }

    fun bindHeaderBlock(result: PricingBannerResp) {
        val header: Header? = if (StringUtils.isEmptyHeader(result.header)) {
            WidgetBinder.defaultHeader(listener as WidgetContext?)
        } else {
            val gson = com.google.gson.Gson()
            gson.fromJson(gson.toJson(result.header), object : TypeToken<Header>() {}) as Header?
        }
        val binding = host as PricingBannerBinding?
        if (binding != null) {
            val headerBinding = binding.header
            val widgetContext = listener as WidgetContext?
            val clickListener = state as DataClickListener?
                ?: throw UninitializedPropertyAccessException("lateinit property clickListener has not been initialized")
            WidgetBinder.bindHeader(headerBinding, header, widgetContext, clickListener, false, 24)
        }
    }

    /**
     * Every view id is required. missingId is updated before each lookup, so the exception names
     * the first view that was not found.
     */
    override fun initialize(context: Context?) {
        when (kind) {
            6 -> {
                val view = LayoutInflater.from(context).inflate(2131558730, null, false)
                var missingId = 2131362571
                val headerView = ResUtils.findChildViewById(view, 2131362571)
                if (headerView != null) {
                    val header = HeaderBinding.bind(headerView)
                    missingId = 2131362906
                    val backgroundImage = ResUtils.findChildViewById(view, 2131362906) as ImageView?
                    if (backgroundImage != null) {
                        missingId = 2131363303
                        if (ResUtils.findChildViewById(view, 2131363303) as LinearLayout? != null) {
                            missingId = 2131363541
                            val animationView = ResUtils.findChildViewById(view, 2131363541) as LottieAnimationView?
                            if (animationView != null) {
                                missingId = 2131364113
                                val container = ResUtils.findChildViewById(view, 2131364113) as RelativeLayout?
                                if (container != null) {
                                    val root = view as RelativeLayout
                                    missingId = 2131364200
                                    val recycler = ResUtils.findChildViewById(view, 2131364200) as RecyclerView?
                                    if (recycler != null) {
                                        payload = FaqWidgetBinding(
                                            root, header, backgroundImage, animationView, container, root, recycler, 13
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            8 -> {
                host = context
                listener = CategoryListBinding.inflate(LayoutInflater.from(context))
            }
            else -> {
                // With a null context nothing is inflated, and host stays null.
                if (context != null) {
                    val view = LayoutInflater.from(context).inflate(2131559115, null, false)
                    var missingId = 2131361919
                    val animationView = ResUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
                    if (animationView != null) {
                        missingId = 2131362571
                        val headerView = ResUtils.findChildViewById(view, 2131362571)
                        if (headerView != null) {
                            val header = HeaderBinding.bind(headerView)
                            val root = view as RelativeLayout
                            missingId = 2131363231
                            val bannerContainer = ResUtils.findChildViewById(view, 2131363231) as LinearLayout?
                            if (bannerContainer != null) {
                                missingId = 2131363942
                                val backgroundImage = ResUtils.findChildViewById(view, 2131363942) as ImageView?
                                if (backgroundImage != null) {
                                    missingId = 2131363943
                                    val backgroundLayout = ResUtils.findChildViewById(view, 2131363943) as LinearLayout?
                                    if (backgroundLayout != null) {
                                        host = PricingBannerBinding(
                                            root, animationView, header, root, bannerContainer,
                                            backgroundImage, backgroundLayout, 2
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
    }

    fun loadBannerImage(banner: BannersItem?, item: View, i: Int, rowCount: Int) {
        val imageLink = ResUtils.getBannerBaseUrl() + banner?.imagePath
        val bannerImage = item.findViewById<ProportionalImageView>(app.dynamicui.R.id.banner_img)
        val bannerRow = item.findViewById<LinearLayout>(app.dynamicui.R.id.row)
        val carouselIcon = item.findViewById<ImageView>(app.dynamicui.R.id.carousel_layout_icon)
        ImageUtils.loadBannerImage(
            item.context, imageLink, bannerImage, listener as WidgetContext?,
            i,
            rowCount,
            BannerShownCallback(bannerImage, bannerRow, 3),
            BannerErrorCallback(bannerImage, carouselIcon, bannerRow, 3)
        )
    }

    /**
     * An option is matched by value. When there is no match, indexOf gives -1 and nothing is
     * toggled. The apply button is enabled exactly when some option is checked afterwards, and
     * checked must be non-null.
     */
    fun onFilterValueChecked(value: SortFilterValuesModel?, checked: Boolean?) {
        val adapter = host as SortFilterOptionsModel?
        val selectedOption = adapter?.filterOptions?.firstOrNull { it.value == value?.value }
        val index = (adapter?.filterOptions as List<SortFilterValuesModel?>?)?.indexOf(selectedOption) ?: 0
        adapter?.filterOptions?.getOrNull(index)?.isChecked = checked
        val setSavedValue = adapter?.filterOptions?.firstOrNull { it.isChecked == true }
        val context = payload as Context?
        val binding = state as SortFilterBinding
        if (setSavedValue != null) {
            val textViewObj = binding.applyButton
            textViewObj.isEnabled = true
            textViewObj.setBackgroundResource(2131230905)
            textViewObj.setTextColor(androidx.core.content.ContextCompat.getColor(context!!, 2131100636))
        } else {
            val textViewObj = binding.applyButton
            textViewObj.isEnabled = false
            textViewObj.setBackgroundResource(2131230906)
            textViewObj.setTextColor(androidx.core.content.ContextCompat.getColor(context!!, 2131099868))
        }
        val filterEventBundle = Bundle()
        filterEventBundle.putString("searchTerm", listener as String?)
        filterEventBundle.putString("optionName", adapter?.filterName)
        filterEventBundle.putString("uniqueId", value?.name)
        filterEventBundle.putString("section", if (checked!!) "selected" else "unselected")
        filterEventBundle.putString("pageTitle", adapter?.filterName)
        b_2.y(context, null, null, "Facet_Value_Click", filterEventBundle, 102)
    }

    // Pushes the quantity changes made in the sheet to the cart, then reports completion
    fun syncPromoCart(context: Context?, onComplete: (Any?) -> Unit) {
        val promotions = payload as ArrayList<PromotionsObj>?
        val promoCount = promotions?.size ?: 0
        val current = payload as ArrayList<PromotionsObj>?
        current?.forEachIndexed { promoIndex, promotion ->
            val productCount = promotion.mappedProducts?.size ?: 0
            promotion.mappedProducts?.forEachIndexed { productIndex, product ->
                val firstProductSku = product?.getFirstProductSku()
                val addedQuantity = firstProductSku?.addedQuantity ?: 0
                val addedQuantityForPromo = firstProductSku?.addedQuantityForPromo ?: -1
                val skuData = SkuData()
                skuData.skuUniqueID = firstProductSku?.skuUniqueID
                skuData.price_SALE = firstProductSku?.priceSALE
                skuData.save_price = firstProductSku?.savePrice
                skuData.maxQuantity = firstProductSku?.maxQuantity.toString()
                if (addedQuantityForPromo != -1 && addedQuantity != addedQuantityForPromo) {
                    val cartHelper = listener as CartHelper?
                    cartHelper?.updateQuantity(
                        context,
                        -1,
                        skuData,
                        addedQuantity - addedQuantityForPromo,
                        PromoCartUpdateCallback(context, promoIndex, promoCount, productIndex, productCount, onComplete, this)
                    )
                } else if (promoIndex == promoCount - 1 && productIndex == productCount - 1) {
                    onComplete.invoke(payload as ArrayList<*>?)
                }
            }
        }
    }

    constructor(host: Any?, state: Any?, payload: Any?, listener: Any?, kind: Int) {
        this.kind = kind
        this.host = host
        this.state = state
        this.payload = payload
        this.listener = listener
    }

    constructor(presenter: PickUpPointPresenter, pageArgument: String?, filterArgument: String?, query: String?) {
        kind = 20
        listener = presenter
        host = pageArgument
        state = filterArgument
        payload = query
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                host = androidx.collection.ArrayMap<Any?, Any?>(0)
                state = SparseArray<Any?>()
                payload = androidx.collection.LongSparseArray<Any?>()
                listener = androidx.collection.ArrayMap<Any?, Any?>(0)
            }
            // Kind 18 call queues: state holds ready calls, and payload and listener hold running
            // calls.
            18 -> {
                state = ArrayDeque<Any?>()
                payload = ArrayDeque<Any?>()
                listener = ArrayDeque<Any?>()
            }
            else -> {
                // Default kind: state maps each node to its list of dependencies for
                // collectSorted.
                host = androidx.core.util.Pools.SimplePool<Any?>(10)
                state = androidx.collection.SimpleArrayMap<Any?, Any?>(0)
                payload = ArrayList<Any?>()
                listener = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 14: setBackground copies the bubble's padding onto the inflated container, so the text
     * sits inside the bubble.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                host = context
                val bubble = com.google.maps.android.ui.BubbleDrawable(context)
                val container = LayoutInflater.from(context).inflate(2131558513, null) as ViewGroup
                state = container
                val rotationLayout: View = container.getChildAt(0) as RotationLayout
                payload = rotationLayout
                listener = rotationLayout.findViewById<View>(2131361912) as TextView
                bubble.setColor(-1)
                setBackground(bubble)
                val textView = listener as TextView?
                textView?.setTextAppearance(context, 2132018436)
            }
        }
    }
}
