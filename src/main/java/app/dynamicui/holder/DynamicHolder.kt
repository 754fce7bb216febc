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
import app.adapters.AppliedOffersAdapter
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
import app.dimens.Dimens
import app.callbacks2.FaqAdapter
import app.features.FeaturesCallback
import app.imageopts.ImageOption
import app.layout.LayoutUtils
import app.listeners.DeepLinkAction
import app.listeners.FallbackAction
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
import app.res.ResUtils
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
import `in`.dmart.dynamicui.DataClickListener
import `in`.dmart.dynamicui.QuaretiaWidget
import `in`.dmart.dynamicui.WidgetBinder
import `in`.dmart.dynamicui.WidgetLoadCallback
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
     * flag is not read. All slots start null, so a widget built this way needs createView,
     * setWidgetContext and bindData before loadData.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    private fun handleErrorSilently(body: ErrorBody?, requestCode: Int) {}

    private fun consume(value: Any?) {}

    /**
     * One wrapper per mode and one menu per menu builder are created and then reused from the
     * caches.
     */
    fun onCreateActionMode(mode: k.a_2, menuBuilder: l.k_2): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = state as r.j_2<Any?, Any?>
        var menu = menus.get(menuBuilder) as Menu?
        if (menu == null) {
            menu = l.z_2(listener as Context, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (host as ActionMode.Callback).onCreateActionMode(wrapper, menu)
    }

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
                // Kind 8 needs the context and binding stored by createView, so createView must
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
     * Each branch ends in exactly one call to onLoaded or onFailed. Any exception thrown while
     * binding is caught and reported as onFailed.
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
                            i.onFailed()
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
                    i.onLoaded((payload as FaqWidgetBinding?)?.root)
                } catch (e: Exception) {
                    i.onFailed()
                }
            }
            8 -> {
                try {
                    val gson = com.google.gson.Gson()
                    val data = gson.fromJson(gson.toJsonTree(url), CategoryListData::class.java) as CategoryListData?
                    payload = data
                    // Missing data or catArray skips the grid and header but still reports
                    // onLoaded with the root.
                    if (data != null && data.catArray != null) {
                        setupCategoryGrid(
                            (listener as CategoryListBinding).recyclerView,
                            payload as CategoryListData,
                            host as Context,
                            (state as WidgetContext).thresold
                        )
                        bindHeader(state as WidgetContext, payload as CategoryListData, listener as CategoryListBinding)
                    }
                    i.onLoaded((listener as CategoryListBinding).root)
                } catch (e: Exception) {
                    i.onFailed()
                }
            }
            else -> {
                try {
                    if (url == null) {
                        i.onFailed()
                    } else {
                        val response = com.google.gson.Gson().fromJson(
                            com.google.gson.Gson().toJson(url),
                            object : TypeToken<PricingBannerResp>() {}
                        ) as PricingBannerResp?
                        if (response?.banners == null) {
                            i.onFailed()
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
                                    // throws, and the outer catch turns that into onFailed.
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
                            i.onLoaded((host as PricingBannerBinding?)?.root)
                        }
                    }
                } catch (e: Exception) {
                    i.onFailed()
                }
            }
        }
    }

    /**
     * The fetched flag is saved first, so it is set whichever outcome follows.
     */
    fun onInstallReferrerSetupFinished(responseCode: Int) {
        SharedPrefs.putBoolean("referralFetchedForInstall", true)
        val client = host as J2.z_2
        val fallback = payload as FallbackAction
        // Code 0 reads the referrer. Any other code is passed on in a bundle under "uniqueId" and
        // takes the fallback.
        if (responseCode == 0) {
            try {
                var referrer: String? = ((client.j().b) as Bundle).getString("install_referrer")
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
                    (listener as DeepLinkAction).invoke(link)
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
        client.b = 3
        if (client.e as V0.a_2? != null) {
            CommonUtils.logDebug("Unbinding from service.")
            (client.c as Context).unbindService(client.e as V0.a_2)
            client.e = null
        }
        client.d = null
    }

    /**
     * Only the current record can be paused, and the flag c makes a second pause a no-op. Removing
     * the record's queued messages keeps the timeout from firing while paused.
     */
    fun pauseTimeout(callback: m3.d_2?) {
        synchronized(host!!) {
            if (isCurrent(callback)) {
                val record = payload as m3.h
                if (!record.c) {
                    record.c = true
                    (state as Handler).removeCallbacksAndMessages(record)
                }
            }
        }
    }

    /**
     * Promotes ready calls from state into the running deque in payload, under the lock. Promotion
     * stops as soon as payload holds 64 calls. A call whose counter b is already 5 or more stays
     * in state and is skipped, so later calls can still pass it. Each promoted call's counter is
     * raised here and lowered again in onAsyncCallFinished.
     */
    fun promoteAndExecute() {
        val emptyBytes = Za.b_2.a_3
        val executableCalls = ArrayList<cb.f_2>()
        synchronized(this) {
            val iterator = (state as ArrayDeque<cb.f_2>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                if ((payload as ArrayDeque<cb.f_2>).size >= 64) {
                    break
                }
                if (call.b.get() < 5) {
                    iterator.remove()
                    call.b.incrementAndGet()
                    executableCalls.add(call)
                    (payload as ArrayDeque<cb.f_2>).add(call)
                }
            }
            runningCallsCount()
        }
        // Calls are handed to the executor only after the lock is released, so executor work and
        // failure callbacks never run while holding this monitor.
        val size = executableCalls.size
        for (index in 0 until size) {
            val call = executableCalls[index]
            val service = executorService()
            val realCall = call.c
            val dispatcher = realCall.a.a
            val loopEmptyBytes = Za.b_2.a_3
            try {
                try {
                    service.execute(call)
                    continue
                } catch (e: RejectedExecutionException) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    realCall.j(ioException)
                    call.a.onFailure(realCall, ioException)
                }
            } catch (e: Throwable) {
                realCall.a.a.onAsyncCallFinished(call)
                throw e
            }
            realCall.a.a.onAsyncCallFinished(call)
        }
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

    /**
     * Resuming schedules a fresh full duration through startTimeout; the time already elapsed
     * before the pause is not subtracted.
     */
    fun restoreTimeout(callback: m3.d_2?) {
        synchronized(host!!) {
            if (isCurrent(callback)) {
                val record = payload as m3.h
                if (record.c) {
                    record.c = false
                    startTimeout(record)
                }
            }
        }
    }

    // Runs the init tasks at most once, guarded by the mutex and the completion signal
    suspend fun runOnceIfNeeded() {
        // The state test is done once without the mutex and again after taking it. A caller that
        // waited on the lock while another caller ran the tasks finds the state changed and does
        // not run them a second time.
        val completion = state as Oa.r_2
        if (Oa.i0_2.a.get(completion) !is Oa.X_2) {
            return
        }
        val mutex = host as Wa.d_2
        mutex.d()
        try {
            val pending = state as Oa.r_2
            if (Oa.i0_2.a.get(pending) is Oa.X_2) {
                runInitTasks()
                (state as Oa.r_2).N(Unit)
            }
        } finally {
            // The mutex is released even when runInitTasks throws. In that case the completion
            // signal is never given, so the next caller tries again.
            mutex.f(null)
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
     * Schedules the timeout for record on the shared handler. A duration of -2 never times out. A
     * duration of -1 becomes 1500 ms, and 0 or any other negative value becomes 2750 ms. Positive
     * values are used as milliseconds, so 4000 waits 4 s.
     */
    fun startTimeout(record: m3.h) {
        var duration = record.b
        if (duration == -2) {
            return
        }
        if (duration <= 0) {
            duration = if (duration == -1) 1500 else 2750
        }
        val handler = state as Handler
        // Any message already queued for this record is removed first, so at most one timeout per
        // record is pending.
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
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
     * The record queued in listener becomes the current one in payload. If its callback can no
     * longer be obtained, current is cleared again and no show message (what 0) is sent.
     */
    fun showNext() {
        val next = listener as m3.h?
        if (next != null) {
            payload = next
            listener = null
            val callback = next.a.get() as m3.d_2?
            if (callback != null) {
                val handler = m3.f_2.x
                handler.sendMessage(handler.obtainMessage(0, callback.a))
            } else {
                payload = null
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
            val currentSheet = host as S2.h?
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
                host = S2.h(context, 2132017460)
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
                                                    (host as S2.h?)?.setContentView(root)
                                                    val sheet = host as S2.h?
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
                                                    (host as S2.h?)?.show()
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

    /**
     * All four page actions are removed first, so no stale action survives a change of page,
     * adapter or orientation. Actions are added back only when there is an adapter with at least
     * one item and v is set on the pager.
     */
    fun updatePageActions() {
        val pager = listener as ViewPager2
        var backwardAction = android.R.id.accessibilityActionPageLeft
        P.V_2.o(pager, android.R.id.accessibilityActionPageLeft)
        P.V_2.j(pager, 0)
        P.V_2.o(pager, android.R.id.accessibilityActionPageRight)
        P.V_2.j(pager, 0)
        P.V_2.o(pager, android.R.id.accessibilityActionPageUp)
        P.V_2.j(pager, 0)
        P.V_2.o(pager, android.R.id.accessibilityActionPageDown)
        P.V_2.j(pager, 0)
        if (pager.adapter == null) {
            return
        }
        val itemCount = pager.adapter!!.b()
        if (itemCount == 0) {
            return
        }
        if (!pager.v) {
            return
        }
        val orientation = pager.orientation
        val backwardCommand = state as W9.d_2
        val forwardCommand = host as W5.b_2
        if (orientation == 0) {
            // Layout direction 1 is right-to-left; there the forward action becomes page-left and
            // the backward action page-right.
            val isRtl = pager.k.b.getLayoutDirection() == 1
            val forwardAction =
                if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            if (isRtl) {
                backwardAction = android.R.id.accessibilityActionPageRight
            }
            // Forward is offered only while d is below itemCount - 1, and backward only while d is
            // above 0. With 3 items, d = 0 gets only forward and d = 2 gets only backward.
            if (pager.d < itemCount - 1) {
                P.V_2.p(pager, Q.c_2(forwardAction), forwardCommand)
            }
            if (pager.d > 0) {
                P.V_2.p(pager, Q.c_2(backwardAction), backwardCommand)
            }
        } else {
            // A non-horizontal pager uses page-down for forward and page-up for backward, with the
            // same bounds.
            if (pager.d < itemCount - 1) {
                P.V_2.p(pager, Q.c_2(android.R.id.accessibilityActionPageDown), forwardCommand)
            }
            if (pager.d > 0) {
                P.V_2.p(pager, Q.c_2(android.R.id.accessibilityActionPageUp), backwardCommand)
            }
        }
    }

    /**
     * One live reference per key. A reference replaced here has its c set to null and is cleared.
     * Clearing keeps it from being enqueued, and a null c makes cleanupActiveReference stop before
     * releasing anything for it.
     */
    @Synchronized
    fun activate(key: b1.r_2, resource: b1.s_2) {
        val reference = b1.a_2(key, resource, payload as ReferenceQueue<Any>)
        val previous = (state as HashMap<Any?, Any?>).put(key, reference) as b1.a_2?
        if (previous != null) {
            previous.c = null
            previous.clear()
        }
    }

    /**
     * Works only while the record's callback can still be obtained. Its pending timeout is dropped
     * and a what-1 message carrying event as arg1 is posted. Returns false and posts nothing
     * otherwise.
     */
    fun cancelRecord(record: m3.h, event: Int): Boolean {
        val callback = record.a.get() as m3.d_2?
        if (callback != null) {
            (state as Handler).removeCallbacksAndMessages(record)
            val handler = m3.f_2.x
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.a))
            return true
        }
        return false
    }

    /**
     * The map entry is removed under the lock, but the release callback on listener runs after the
     * lock is dropped. A reference whose b is false, or whose c is null, is only removed from the
     * map.
     */
    fun cleanupActiveReference(reference: b1.a_2) {
        val resource: b1.z_2
        synchronized(this) {
            (state as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                return
            }
            resource = reference.c ?: return
        }
        val engineResource = b1.s_2(resource, true, false, reference.a, listener as b1.m_2)
        (listener as b1.m_2).f(reference.a, engineResource)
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
        val edges = (state as r.j_2<Any?, Any?>).get(node) as ArrayList<*>?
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

    suspend fun runInitTasks() {
        val tasks = payload as List<*>?
        val store = listener as V.O_2
        // A null or empty task list takes the direct g path instead of running tasks. Either way
        // the resulting state is published through h_2.
        val newState: V.c_2 = if (tasks == null || tasks.isEmpty()) {
            V.O_2.g(store, false) as V.c_2
        } else {
            store.h().b(V.l_2(store, this, null)) as V.c_2
        }
        (listener as V.O_2).h_2.z(newState)
    }

    @Synchronized
    fun executorService(): ExecutorService {
        // The pool is created once, on first use. It has 0 core threads, no upper bound and a 60
        // second keep-alive. Because of the SynchronousQueue, every execute hands off to an idle
        // thread or starts a new one and never queues. Concurrency is therefore bounded only by
        // the 64-call cap in promoteAndExecute.
        if (host as ThreadPoolExecutor? == null) {
            val name = Za.b_2.g + " Dispatcher"
            host = ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(),
                Za.a_2(name, false)
            )
        }
        return host as ThreadPoolExecutor
    }

    /**
     * Throws AssertionError when the call is not in the given deque, so finishing the same call
     * twice is caught rather than silently ignored. It then promotes, so the freed slot is filled
     * at once.
     */
    fun finished(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecute()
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
                if (response!!.a.e()) {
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

    fun onAsyncCallFinished(call: cb.f_2) {
        // The counter is lowered before finished runs, so the promotion triggered there already
        // sees the slot freed by this call.
        call.b.decrementAndGet()
        finished(payload as ArrayDeque<Any?>, call)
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
     * Modes are found by identity. A new wrapper is added for an unseen mode and is not removed
     * here.
     */
    fun getActionModeWrapper(mode: k.a_2): k.e_2 {
        val wrappers = payload as ArrayList<k.e_2?>
        val size = wrappers.size
        for (index in 0 until size) {
            val wrapper = wrappers[index]
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        val wrapper = k.e_2(listener as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * The lock on listener serialises lookups, so two callers asking for the same key get one
     * instance. A stored model of another class under the same key is replaced, and b is called on
     * the model it displaces.
     */
    fun <T : androidx.lifecycle.X_2> getViewModel(modelClass: KClass<T>, key: String): T {
        var viewModel: androidx.lifecycle.X_2?
        synchronized(listener as vb.a_2) {
            val store = host as androidx.lifecycle.b0_2
            viewModel = store.a.get(key) as androidx.lifecycle.X_2?
            if (modelClass.isInstance(viewModel)) {
                val factory = state as androidx.lifecycle.Z_2
                if (factory is androidx.lifecycle.V_2) {
                    val lifecycle: androidx.lifecycle.o? = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e
                        androidx.lifecycle.S_2.a(viewModel!!, registry!!, lifecycle)
                    }
                }
            } else {
                val extras = m0.c_2(payload as m0.b_2)
                // The key is added to the extras passed to the factory, so the created model can
                // read which key it was stored under.
                extras.a.put(androidx.lifecycle.a0_2.b, key)
                val factory = state as androidx.lifecycle.Z_2
                // Factory methods are tried from newest to oldest signature. An implementation
                // that lacks the newer method throws AbstractMethodError, and the next variant is
                // tried instead.
                viewModel = try {
                    factory.b(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.c(modelClass.java, extras)
                    } catch (e1: AbstractMethodError) {
                        factory.a(modelClass.java)
                    }
                }
                val previous = (host as androidx.lifecycle.b0_2).a.put(key, viewModel) as androidx.lifecycle.X_2?
                previous?.b()
            }
        }
        return viewModel as T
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
     * Kind 8 and the banner kind throw if createView has not stored their binding yet.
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
     * Compares by identity, so an equal but different callback object is not treated as current.
     */
    fun isCurrent(target: m3.d_2?): Boolean {
        val record = payload as m3.h?
        return record != null && target != null && record.a.get() === target
    }

    /**
     * Every view id is required. missingId is updated before each lookup, so the exception names
     * the first view that was not found.
     */
    override fun createView(context: Context?) {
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
     * The mode wrapper is reused, but the menu item is wrapped again on every click.
     */
    fun onActionItemClicked(mode: k.a_2, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menuItem = l.r_2(listener as Context, item as I.a_2)
        return (host as ActionMode.Callback).onActionItemClicked(wrapper, menuItem)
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

    /**
     * Kind 13: when the scope's context has a job under key Oa.w_2.b, a completion handler
     * wrapping onComplete is attached to it.
     */
    constructor(scope: Oa.x_2, onComplete: V.J_2, consumeMessage: V.L_2) {
        kind = 13
        host = scope
        state = consumeMessage
        payload = com.bumptech.glide.d_2.createChannel(Int.MAX_VALUE)
        listener = Q0.c_2(26)
        val job = scope.r().k(Oa.w_2.b) as Oa.a0_2?
        job?.y(V.U_2(0, onComplete, this))
    }

    constructor(presenter: PickUpPointPresenter, pageArgument: String?, filterArgument: String?, query: String?) {
        kind = 20
        listener = presenter
        host = pageArgument
        state = filterArgument
        payload = query
    }

    /**
     * Kind 26: listener is a fresh object used only as the lock in getViewModel.
     */
    constructor(store: androidx.lifecycle.b0_2, factory: androidx.lifecycle.Z_2, defaultExtras: m0.b_2) {
        kind = 26
        host = store
        state = factory
        payload = defaultExtras
        listener = vb.a_2()
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                host = r.e_2<Any?, Any?>(0)
                state = SparseArray<Any?>()
                payload = r.g_2<Any?>()
                listener = r.e_2<Any?, Any?>(0)
            }
            // Kind 18 call queues: state holds ready calls, and payload and listener hold running
            // calls.
            18 -> {
                state = ArrayDeque<Any?>()
                payload = ArrayDeque<Any?>()
                listener = ArrayDeque<Any?>()
            }
            22 -> {
                // Kind 22: a task using this holder is started on the single-thread executor
                // during construction, so state and payload must be set before execute is called.
                val executor = Executors.newSingleThreadExecutor(M.m_2(1))
                state = HashMap<Any?, Any?>()
                payload = ReferenceQueue<Any?>()
                host = executor
                executor.execute(A4.f_2(this, 16))
            }
            // Kind 27: host is a plain lock object for pause and restore, and the handler runs on
            // the main looper.
            27 -> {
                host = Any()
                state = Handler(Looper.getMainLooper(), m1.f_2(this, 1))
            }
            else -> {
                // Default kind: state maps each node to its list of dependencies for
                // collectSorted.
                host = O.c_2<Any?>(10)
                state = r.j_2<Any?, Any?>(0)
                payload = ArrayList<Any?>()
                listener = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 5: copies the builder into a platform Notification.Builder. On API 26 and up, the
     * builder is created with builder.q as the channel id.
     */
    constructor(builder: C.w_2) {
        kind = 5
        ArrayList<Any?>()
        listener = Bundle()
        payload = builder
        val appContext = builder.a
        host = appContext
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 26) {
            state = C.z_2.a(appContext, builder.q)
        } else {
            state = Notification.Builder(builder.a)
        }
        val notification = builder.s
        (state as Notification.Builder).setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0)
            .setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0)
            .setDefaults(notification.defaults)
            .setContentTitle(builder.e)
            .setContentText(builder.f)
            .setContentInfo(null)
            .setContentIntent(builder.g)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 0x80) != 0)
            .setNumber(builder.i)
            .setProgress(0, 0, false)
        if (sdkInt < 23) {
            val largeIcon: IconCompat? = builder.h
            (state as Notification.Builder).setLargeIcon(largeIcon?.c())
        } else {
            val largeIcon: IconCompat? = builder.h
            C.b_2.f(state as Notification.Builder, largeIcon?.h(appContext))
        }
        (state as Notification.Builder).setSubText(null).setUsesChronometer(false).setPriority(builder.j)
        for (action in builder.b as ArrayList<C.q_2>) {
            val apiLevel = Build.VERSION.SDK_INT
            // An action with no icon but a non-zero icon resource gets its icon built once and
            // stored back on the action, so later passes reuse it.
            if (action.b == null) {
                val iconRes = action.e
                if (iconRes != 0) {
                    action.b = IconCompat.b(iconRes)
                }
            }
            val icon: IconCompat? = action.b
            val intent = action.g
            val title = action.f
            val actionBuilder: Notification.Action.Builder = if (apiLevel >= 23) {
                C.b_2.a(icon?.h(null), title, intent)
            } else {
                Notification.Action.Builder(icon?.d() ?: 0, title, intent)
            }
            val actionExtras = action.a
            val extras = if (actionExtras != null) Bundle(actionExtras) else Bundle()
            val allowGeneratedReplies = action.c
            // The generated-replies and shows-user-interface values are written into the extras on
            // every API level, so they are readable even where the builder has no setter for them.
            extras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            if (apiLevel >= 24) {
                C.y_2.b(actionBuilder, allowGeneratedReplies)
            }
            extras.putInt("android.support.action.semanticAction", 0)
            if (apiLevel >= 28) {
                C.A_2.a(actionBuilder)
            }
            if (apiLevel >= 29) {
                C.i_2.e(actionBuilder)
            }
            if (apiLevel >= 31) {
                C.B_2.a(actionBuilder)
            }
            extras.putBoolean("android.support.action.showsUserInterface", action.d)
            actionBuilder.addExtras(extras)
            val built = actionBuilder.build()
            (state as Notification.Builder).addAction(built)
        }
        val builderExtras = builder.n
        if (builderExtras != null) {
            (listener as Bundle).putAll(builderExtras)
        }
        val apiLevel = Build.VERSION.SDK_INT
        (state as Notification.Builder).setShowWhen(builder.k)
        (state as Notification.Builder).setLocalOnly(builder.m)
        (state as Notification.Builder).setGroup(null)
        (state as Notification.Builder).setSortKey(null)
        (state as Notification.Builder).setGroupSummary(false)
        (state as Notification.Builder).setCategory(null)
        (state as Notification.Builder).setColor(builder.o)
        (state as Notification.Builder).setVisibility(builder.p)
        (state as Notification.Builder).setPublicVersion(null)
        (state as Notification.Builder).setSound(notification.sound, notification.audioAttributes)
        var people = builder.t as ArrayList<String>?
        val persons = builder.c as ArrayList<*>?
        if (apiLevel < 28) {
            val resolved: ArrayList<String>?
            if (persons == null) {
                resolved = null
            } else {
                val size = persons.size
                resolved = ArrayList(size)
                val iterator = persons.iterator()
                if (iterator.hasNext()) {
                    throw s0.a_2.k(iterator)
                }
            }
            // Resolved persons are placed before any existing people entries in the merged list.
            if (resolved != null) {
                if (people == null) {
                    people = resolved
                } else {
                    val size = resolved.size
                    val merged = r.f_2<String>(people.size + size)
                    merged.addAll(resolved)
                    merged.addAll(people)
                    people = ArrayList(merged)
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            for (person in people) {
                (state as Notification.Builder).addPerson(person)
            }
        }
        // Invisible actions are stored as bundles keyed "0", "1" and so on under
        // "invisible_actions". They are written both into builder.n and into a separate copy kept
        // in listener. The two outer bundles are distinct objects but share the same actions
        // bundle.
        val invisibleActions = builder.d as ArrayList<C.q_2>
        if (invisibleActions.size > 0) {
            if (builder.n == null) {
                builder.n = Bundle()
            }
            var carExtensions = builder.n!!.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (index in 0 until invisibleActions.size) {
                val key = Integer.toString(index)
                val action = invisibleActions[index]
                val actionBundle = Bundle()
                if (action.b == null) {
                    val iconRes = action.e
                    if (iconRes != 0) {
                        action.b = IconCompat.b(iconRes)
                    }
                }
                val icon: IconCompat? = action.b
                actionBundle.putInt("icon", icon?.d() ?: 0)
                actionBundle.putCharSequence("title", action.f)
                actionBundle.putParcelable("actionIntent", action.g)
                val actionExtras = action.a
                val extras = if (actionExtras != null) Bundle(actionExtras) else Bundle()
                extras.putBoolean("android.support.allowGeneratedReplies", action.c)
                actionBundle.putBundle("extras", extras)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.d)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (builder.n == null) {
                builder.n = Bundle()
            }
            builder.n!!.putBundle("android.car.EXTENSIONS", carExtensions)
            (listener as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        val finalLevel = Build.VERSION.SDK_INT
        if (finalLevel >= 24) {
            (state as Notification.Builder).setExtras(builder.n)
            C.y_2.c(state as Notification.Builder)
        }
        if (finalLevel >= 26) {
            C.z_2.c(state as Notification.Builder)
            C.z_2.e(state as Notification.Builder)
            C.z_2.f(state as Notification.Builder)
            C.z_2.g(state as Notification.Builder)
            C.z_2.d(state as Notification.Builder)
            // When a channel id is set, per-notification sound, defaults, lights and vibration are
            // cleared, because on API 26 and up the channel controls them.
            if (!TextUtils.isEmpty(builder.q)) {
                (state as Notification.Builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (finalLevel >= 28) {
            val iterator = persons!!.iterator()
            if (iterator.hasNext()) {
                throw s0.a_2.k(iterator)
            }
        }
        if (finalLevel >= 29) {
            C.i_2.c(state as Notification.Builder, builder.r)
            C.i_2.d(state as Notification.Builder)
        }
    }

    constructor(typeface: Typeface, metadataList: e0.b_2) {
        kind = 23
        listener = typeface
        host = metadataList
        payload = d0.q_2(1024)
        val listOffset = metadataList.a(6)
        val charCount: Int
        // A field offset of 0 means the list is absent, and the count is then taken as 0.
        if (listOffset != 0) {
            val start = listOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(start) + start
            charCount = (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            charCount = 0
        }
        state = CharArray(charCount * 2)
        val countOffset = metadataList.a(6)
        val itemCount: Int
        if (countOffset != 0) {
            val start = countOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(start) + start
            itemCount = (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            itemCount = 0
        }
        for (index in 0 until itemCount) {
            val item = d0.t_2(this, index)
            val metadata: P.I_2 = item.c()
            val idOffset = metadata.a(4)
            val codepoint = if (idOffset != 0) (metadata.d as ByteBuffer).getInt(idOffset + metadata.a) else 0
            Character.toChars(codepoint, state as CharArray, index * 2)
            // Each item must have a length of at least 1; the check throws with "invalid metadata
            // codepoint length" otherwise.
            O.e_2.b(item.b() > 0, "invalid metadata codepoint length")
            val last = item.b() - 1
            (payload as d0.q_2).a(item, 0, last)
        }
    }

    /**
     * Kind 25: payload keeps one action-mode wrapper per mode, and state keeps one menu per menu
     * builder.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 25
        listener = context
        host = callback
        payload = ArrayList<Any?>()
        state = r.j_2<Any?, Any?>(0)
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
                val bubble = W3.a_2(context)
                val container = LayoutInflater.from(context).inflate(2131558513, null) as ViewGroup
                state = container
                val rotationLayout: View = container.getChildAt(0) as RotationLayout
                payload = rotationLayout
                listener = rotationLayout.findViewById<View>(2131361912) as TextView
                bubble.c = -1
                setBackground(bubble)
                val textView = listener as TextView?
                textView?.setTextAppearance(context, 2132018436)
            }
            else -> {
                host = context
                state = P1.g_2.c
                listener = P1.O_2.a
            }
        }
    }

    constructor(store: V.O_2, initTasks: List<*>) {
        kind = 12
        listener = store
        host = Wa.e_2.a()
        state = Oa.z_2.a()
        // The task list is copied, so later changes to the caller's list do not affect which tasks
        // run.
        payload = initTasks.toList()
    }

    /**
     * Kind 21: both page commands are bound to this holder and are registered by
     * updatePageActions.
     */
    constructor(pager: ViewPager2) {
        kind = 21
        listener = pager
        host = W5.b_2(this, 11)
        state = W9.d_2(this, 10)
    }

    companion object {
        @JvmField
        var sharedInstance: DynamicHolder? = null

        /**
         * Created on first call as a kind 27 holder and reused afterwards.
         */
        @JvmStatic
        fun getInstance(): DynamicHolder {
            if (sharedInstance == null) {
                sharedInstance = DynamicHolder(27)
            }
            return sharedInstance!!
        }
    }
}
