/*
 * Bundles several unrelated callbacks into one class: the integer kind, fixed at construction,
 * picks the behaviour, and four untyped slots (host, state, payload, listener) are cast to
 * different types by each method. Kind 1 reacts to a slot-change reply and other kinds to a
 * cancel-order reply for a VolumeBar panel. Kind 20 feeds paged pick-up-point search results into
 * a PickUpPointPresenter and its activity, and kind 14 builds a map bubble view. The
 * install-referrer result, the promo bottom sheet and filter checkbox changes read the same slots
 * under their own casts, so whoever builds a holder must fill the slots with the types the
 * triggered method expects, or the cast throws ClassCastException.
 */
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
import app.callback.CartHelper
import app.cartevents.CartEventListener
import app.errors.AppUtils as CommonUtils
import app.pref.DialogListener
import app.pref.ViewHelper as ImageUtils
import app.pref.SharedPrefs
import app.ui.binding.FilterSheetBinding as SortFilterBinding
import app.dialogs.PromoSheetDismissListener
import app.errors.AppUtils as Dimens
import app.callbacks2.FaqAdapter
import address.DefaultValueProvider as ImageOption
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
import app.errors.AppUtils as ResUtils
import app.text.StringUtils
import app.sheetactions.PromoSheetCloseListener
import app.sheets.PromoSheetShowListener
import app.errors.AppUtils as UiUtils
import app.errors.AppUtils as ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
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
 * The three interfaces' methods all branch on kind, so a holder only answers correctly for the
 * kind and slot contents it was built with.
 */
class DynamicHolder : CartEventListener, ApiCallback,
    RefreshListener {

    /**
     * Selects the branch in handleResponse, onError, onResponse and onErrorCode, and whether the
     * Context constructor builds the bubble (kind 14 only).
     */
    @JvmField
    val kind: Int

    /**
     * Holds the VolumeBar for order replies, the page argument for kind 20, the referrer client
     * for the install referrer, the current bottom sheet for promos, the SortFilterOptionsModel
     * for filters, and the Context for kind 14.
     */
    @JvmField
    var host: Any? = null

    /**
     * Holds the child order id for kind 1, the CancelOrderCallback for cancel replies, the filter
     * argument for kind 20, the SplashActivity for the referrer, the filter binding, and the
     * inflated container for kind 14, which setBackground also reads.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds the parent order id for kind 1, the child order id for cancel replies, the search
     * query for kind 20, the fallback lambda for the referrer, the copied promotions list, the
     * Context for filters, and the RotationLayout for kind 14.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Holds the SlotChangeCallback for kind 1, the parent order id for cancel replies, the
     * presenter for kind 20, the deep-link handler for the referrer, a CartHelper during promos,
     * the search term for filters, and the bubble TextView for kind 14.
     */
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

    /**
     * Alias that forwards to onInstallReferrerSetupFinished, so either name gets identical
     * handling.
     */
    fun onSetupFinished(responseCode: Int) = onInstallReferrerSetupFinished(responseCode)

    /**
     * Casts host to the referrer client, payload to a no-argument fallback, listener to a
     * one-argument deep-link handler and state to a SplashActivity. The handler gets a link only
     * when it is non-blank and supported. Every other path, including an exception thrown by the
     * handler itself, ends in the fallback, and the client is torn down afterwards.
     */
    fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Written before the response code is checked, so a failed setup is also recorded as
        // fetched.
        SharedPrefs.putBoolean("referralFetchedForInstall", true)
        val client = host as services.ReferrerClient
        val fallback = payload as () -> Any?
        if (responseCode == 0) {
            try {
                // Reads the install_referrer string from the returned details; a null at any step
                // leaves referrer null.
                var referrer: String? = client.getInstallReferrer()?.getString("install_referrer")
                try {
                    // A referrer that is not already an https link is treated as a query string,
                    // appended to a fixed base so Uri can extract its deep_link parameter. For
                    // example, "deep_link=abc&src=x" yields "abc", and a missing parameter leaves
                    // an empty link.
                    if (referrer == null || !referrer.startsWith("https://")) {
                        referrer = Uri.parse("https://example.com?$referrer").getQueryParameter("deep_link")
                        if (referrer == null) {
                            referrer = ""
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure is reported to Crashlytics and clears the link, which leads
                    // to the fallback below.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    referrer = ""
                }
                val link = referrer ?: ""
                // The support check needs the activity held in state; a blank link skips the check
                // and goes straight to the fallback.
                if (!link.isBlank() && app.core.AppHelpers.isDeepLinkSupported(state as SplashActivity, link)) {
                    (listener as (Any?) -> Any?).invoke(link)
                } else {
                    fallback.invoke()
                }
            } catch (e: Exception) {
                fallback.invoke()
            }
        } else {
            // Any non-zero code logs a DLinksInstallReferrerFailure event carrying the code as
            // uniqueId, then uses the fallback.
            val bundle = Bundle()
            bundle.putString("uniqueId", responseCode.toString())
            SharedHelpers.logEventWithMask(state as SplashActivity, null, null, "DLinksInstallReferrerFailure", bundle, 102)
            fallback.invoke()
        }
        // Teardown runs after either branch returns: it marks the client state as 3, unbinds, and
        // nulls the connection and service so the client holds no binding.
        client.state = 3
        val connection = client.serviceConnection
        // Because the connection is cleared after unbinding, a second teardown on the same client
        // skips unbindService.
        if (connection != null) {
            CommonUtils.logDebug("Unbinding from service.")
            client.context.unbindService(connection)
            client.serviceConnection = null
        }
        client.service = null
    }

    /**
     * Kind 1 handles a slot-change reply and every other kind a cancel reply. In kind 1, a null or
     * unsuccessful response only hides the panel's dialog.
     */
    override fun handleResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            1 -> {
                val panel = host as VolumeBar
                panel.dialog?.hide()
                if (response != null) {
                    if (response.httpResponse.isSuccessful) {
                        // For kind 1, state carries the child order id and payload the parent
                        // order id.
                        val childOrderId = state as String?
                        val isMyOrder = panel.isMyOrder
                        var message = ""
                        val parentOrderId = payload as String?
                        if (!StringUtils.isEmpty(childOrderId) && !StringUtils.isEmpty(parentOrderId)) {
                            if (isMyOrder) {
                                // The server-supplied message comes first; a missing or empty one
                                // falls back to a string resource, or to "" if no application
                                // context is available.
                                var template = CommonUtils.getOrderPageMessages()?.changeSlotParentOrderConfirmation
                                if (template == null || template.isEmpty()) {
                                    val appContext = com.bumptech.glide.SharedAppState.application
                                    template = if (appContext == null) "" else appContext.getString(2131952855)
                                }
                                // The template is non-null here because both branches above assign
                                // a value, and null ids are replaced with "".
                                message = template!!.replace("PARENTORDERID", parentOrderId ?: "")
                                    .replace("CHILDORDERID", childOrderId ?: "")
                            } else {
                                var template =
                                    CommonUtils.getOrderDetailPageMessages()?.changeSlotParentOrderConfirmation
                                if (template == null || template.isEmpty()) {
                                    val appContext = com.bumptech.glide.SharedAppState.application
                                    template = if (appContext == null) "" else appContext.getString(2131952808)
                                }
                                message = template!!.replace("PARENTORDERID", parentOrderId ?: "")
                                    .replace("CHILDORDERID", childOrderId ?: "")
                            }
                        } else {
                            // Without both ids a plain confirmation is used; the message stays
                            // empty when neither the config nor an application context supplies
                            // one.
                            if (isMyOrder) {
                                val confirmation = CommonUtils.getOrderPageMessages()?.changeSlotConfirmationMessage
                                if (confirmation == null || confirmation.isEmpty()) {
                                    val appContext = com.bumptech.glide.SharedAppState.application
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
                                    val appContext = com.bumptech.glide.SharedAppState.application
                                    if (appContext != null) {
                                        message = appContext.getString(2131952807)
                                    }
                                } else {
                                    message = confirmation
                                }
                            }
                        }
                        val updateMessage = listener as SlotChangeCallback
                        // A non-empty message is shown in an alert whose ConfirmActionListener is
                        // given the callback; an empty message skips the alert, logs
                        // Changeslot_Confirm and calls onConfirmed directly.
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
                                // screenClass tells the analytics event whether the panel is on
                                // the order list or the order detail page.
                                val agiliRequest = Bundle()
                                agiliRequest.putString(
                                    "screenClass",
                                    if (isMyOrder) "MyOrderClass" else "OrderDetailClass"
                                )
                                SharedHelpers.logEventWithMask(agiliResponse, null, null, "Changeslot_Confirm", agiliRequest, 102)
                            } catch (ex: Exception) {
                                // An analytics failure is only recorded, so onConfirmed below
                                // still runs.
                                FirebaseCrashlytics.getInstance().recordException(ex)
                            }
                            updateMessage.onConfirmed()
                        }
                    }
                }
            }
            else -> {
                // This branch reads neither the response nor requestCode: it always logs
                // Cancelorder_Confirm, hides the dialog, calls onCancelled and shows a toast.
                val panel = host as VolumeBar
                try {
                    val agiliResponse = panel.context as Context
                    val agiliRequest = Bundle()
                    agiliRequest.putString("screenClass", if (panel.isMyOrder) "MyOrderClass" else "OrderDetailClass")
                    SharedHelpers.logEventWithMask(agiliResponse, null, null, "Cancelorder_Confirm", agiliRequest, 102)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                // The dialog is hidden and onCancelled is called before the message is built, so
                // the toast follows the callback.
                panel.dialog?.hide()
                (state as CancelOrderCallback).onCancelled()
                // Here the slots swap roles compared with kind 1: payload carries the child order
                // id and listener the parent order id.
                val childOrderId = payload as String?
                val hasChildOrder = childOrderId != null && childOrderId.length > 0
                val isMyOrder = panel.isMyOrder
                // template stays null until a page config supplies one, so the empty check below
                // also covers a missing config.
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
                            val appContext = com.bumptech.glide.SharedAppState.application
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
                            val appContext = com.bumptech.glide.SharedAppState.application
                            template = if (appContext == null) "" else appContext.getString(2131952804)
                        }
                        message = template!!.replace("PARENTORDERID", parentOrderId ?: "")
                            .replace("CHILDORDERID", childOrderId ?: "")
                    }
                } else if (isMyOrder) {
                    // Without a child order, the config's orderCancelled text is used, falling
                    // back to a string resource.
                    val page = CommonUtils.getOrderPageMessages()
                    if (page != null) {
                        template = page.orderCancelled
                    }
                    if (template == null || template.isEmpty()) {
                        val appContext = com.bumptech.glide.SharedAppState.application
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
                        val appContext = com.bumptech.glide.SharedAppState.application
                        if (appContext != null) {
                            message = appContext.getString(2131952818)
                        }
                    } else {
                        message = template
                    }
                }
                // Shows the result as a toast with duration argument 0; the message is empty when
                // no source supplied one.
                ViewUtils.showToast(message, 0)
            }
        }
    }

    /**
     * Synchronized on this holder; it only reports a fallback read for the "addToCart" key with
     * the type name "Object".
     */
    @Synchronized
    override fun onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    /**
     * Requires state to be a ViewGroup. It copies the drawable's own padding onto the view so
     * content sits inside the drawable's insets; a drawable that reports no padding sets all four
     * sides to 0.
     */
    fun setBackground(drawable: Drawable) {
        val viewGroup = state as ViewGroup
        viewGroup.setBackgroundDrawable(drawable)
        val padding = Rect()
        drawable.getPadding(padding)
        viewGroup.setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    /**
     * Only kind 20 reacts. Clearing isLoading lets the presenter issue another request, and the
     * activity gets the error's message or null when there is none; other kinds ignore errors.
     */
    override fun onError(error: ErrorBody?, s1: Int) {
        when (kind) {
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

    /** The name the product card's offers link (DeepLinkPromoAction) opens the sheet by. */
    fun showOffersDialog(context: Context?, pageTitle: String?, promotions: List<*>?, isApplied: Boolean, fromCart: Boolean, onComplete: (Any?) -> Any?) =
        showPromoBottomSheet(context, pageTitle, promotions, isApplied, fromCart) { onComplete(it) }

    /**
     * Does nothing for a null context, an empty list, or when the sheet this holder last opened is
     * still showing. Otherwise it copies the promotions into payload, builds a new sheet into host
     * and shows it.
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
                // Opens the "addToCart" preferences once with mode 0 (private) and caches them for
                // later calls.
                if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                    val appContext = DmartApplication.appContext
                    com.bumptech.glide.SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", 0)
                }
                // Replaces whatever listener held with a CartHelper built from both preference
                // stores, with this holder passed in.
                listener = CartHelper.create(com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
                val items = ArrayList<Any?>()
                // payload points at the new list before it is filled, so the later read of payload
                // in this method sees the copy, not the caller's list.
                payload = items
                items.addAll(promotions!!)
                // Each call replaces host with a fresh dialog; the isShowing check above only ever
                // sees the previous one.
                host = com.google.android.material.bottomsheet.BottomSheetDialog(context, 2132017460)
                val view = LayoutInflater.from(context).inflate(2131558793, null, false)
                // missingId is set to each view's id just before that view is looked up. If any
                // lookup returns null, control falls out of the nesting to the throw below, which
                // names exactly the view that was missing.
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
                                    // This view must exist for the layout to bind, but it is not
                                    // used afterwards.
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
                                                    // The show and dismiss listeners are attached around
                                                    // a first show inside a try, so a failure to show
                                                    // does not stop the styling below.
                                                    val sheet = host as com.google.android.material.bottomsheet.BottomSheetDialog?
                                                    try {
                                                        sheet?.setOnShowListener(PromoSheetShowListener(this, context))
                                                        sheet?.show()
                                                        sheet?.setOnDismissListener(PromoSheetDismissListener())
                                                    } catch (e: Exception) {
                                                    }
                                                    // Default two-colour gradient, replaced by the
                                                    // config's gradientBg when one is set.
                                                    var gradient = "#fdfbf6,#ffe28f"
                                                    // Styling, list and buttons are set up only for
                                                    // applied offers; otherwise the sheet keeps the
                                                    // layout's defaults with no adapter or click
                                                    // listeners.
                                                    if (isApplied) {
                                                        // Reads the offers response cached in preferences; a
                                                        // missing entry leaves every field below on its
                                                        // literal default.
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
                                                        // Each colour and text falls back to a literal when
                                                        // either the config or that field is null.
                                                        val strokeColor = sheetConfig?.strokeColor ?: "#fbe6b0"
                                                        val titleTextColor = sheetConfig?.titleTextColor ?: "#373737"
                                                        val subtitleTextColor =
                                                            sheetConfig?.subtitleTextColor ?: "#373737"
                                                        headerView.background = ViewUtils.gradientDrawable(
                                                            context, gradient, strokeColor, 1, 12,
                                                            GradientDrawable.Orientation.TOP_BOTTOM
                                                        )
                                                        // The icon URL joins the image base URL with the
                                                        // config's path, or with "/ic_offer_circle.png" when
                                                        // there is none.
                                                        val iconUrl = ResUtils.getImageBaseUrl() +
                                                            (sheetConfig?.leftIconPath ?: "/ic_offer_circle.png")
                                                        ImageUtils.loadIcon(
                                                            ImageOption(9), ImageOption(9), context, offerIcon, iconUrl
                                                        )
                                                        titleView.text = sheetConfig?.titleText ?: "Offer(s) Applied"
                                                        // Color.parseColor throws IllegalArgumentException
                                                        // for a malformed colour string; catching it leaves
                                                        // the view's existing colour.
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
                                                        // Only promotions with a non-blank offer title are
                                                        // listed. For example, three promotions with one
                                                        // blank title give the adapter two rows.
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
                                                        // The adapter gets the filtered list, the
                                                        // applied-offer caption and a fixed argument of 23.
                                                        offersList.adapter =
                                                            AppliedOffersAdapter(titledPromotions, appliedOfferText, 23)
                                                        offersList.layoutManager = LinearLayoutManager(context)
                                                        // The action button's listener receives this holder,
                                                        // the context, onComplete and pageTitle; the close
                                                        // icon's listener receives this holder.
                                                        actionButton.setOnClickListener(
                                                            AppliedOffersClickListener(this, context, onComplete, pageTitle)
                                                        )
                                                        closeIcon.setOnClickListener(PromoSheetCloseListener(this, 0))
                                                        // In applied mode the offers layout is hidden,
                                                        // leaving the header and list visible.
                                                        ViewUtils.hide(offersLayout)
                                                    }
                                                    (host as com.google.android.material.bottomsheet.BottomSheetDialog?)?.show()
                                                    // Returning here skips the missing-view throw, which
                                                    // is reached only when a lookup returned null.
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
                // Turns the id of the first missing view into its resource name for the exception
                // message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }


    /**
     * Only kind 20 reacts. It clears isLoading first so later requests are allowed, then appends
     * each successful page to the activity's list, shows the list and hides the empty layout.
     */
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            20 -> {
                val presenter = listener as PickUpPointPresenter
                presenter.isLoading = false
                // An unsuccessful HTTP status shows a generic error with no message.
                if (response!!.httpResponse.isSuccessful) {
                    val body = response.body as PickUpPointsResponse?
                    val points = body?.listOfPickUpPoint
                    // Needs a body with at least one point; an empty or missing list goes to the
                    // pending-query or error branches below.
                    if (body != null && points != null && points.size >= 1) {
                        val listOfPickUpPoint: ArrayList<PickUpPoint>? = body.listOfPickUpPoint
                        val activity = presenter.view as PickUpPointActivity
                        val list = activity.pickUpPoints
                        if (list != null) {
                            // Points are appended, not replaced, so successive pages accumulate in
                            // the same list.
                            list.addAll(listOfPickUpPoint!!)
                        }
                        activity.adapter?.notifyDataSetChanged()
                        ViewUtils.show(activity.getBinding().recyclerView as RecyclerView)
                        ViewUtils.hide(activity.getBinding().emptyLayout as LinearLayout)
                        // A query typed while this request ran takes priority. The list is cleared
                        // and the search restarts at page 1 with that query, keeping the same page
                        // and filter arguments, and the pending query is cleared once the request
                        // is issued.
                        val pendingQuery = presenter.pendingQuery as String?
                        val filterArgument = state as String?
                        val pageArgument = host as String?
                        if (pendingQuery != null) {
                            val view = presenter.view as PickUpPointActivity
                            view.pickUpPoints?.clear()
                            view.adapter?.notifyDataSetChanged()
                            val query = presenter.pendingQuery as String?
                            presenter.loadPickUpPoints(1, query, pageArgument, filterArgument)
                            presenter.pendingQuery = null
                        } else if (presenter.page < body.totalPages!!.toInt()) {
                            // Otherwise the next page is fetched with the original query while
                            // pages remain. For example, with page 1 and totalPages 3, page
                            // becomes 2 and is requested; at page 3 no request is made.
                            presenter.loadPickUpPoints(++presenter.page, payload as String?, pageArgument, filterArgument)
                        }
                    } else if (presenter.pendingQuery != null) {
                        // A text typed while this search ran is searched instead of showing this
                        // search's miss.
                        presenter.loadPickUpPoints(1, presenter.pendingQuery as String?, host as String?, state as String?)
                        presenter.pendingQuery = null
                    } else {
                        // An empty result with nothing pending shows the body's message, or null
                        // if there was no body.
                        val message = body?.message
                        (presenter.view as PickUpPointActivity).showError(message)
                    }
                } else {
                    (presenter.view as PickUpPointActivity).showError(null)
                }
            }
        }
    }

    /**
     * Kind 1 only hides the dialog; other kinds also call onDismissed, in contrast to onCancelled
     * on a successful cancel reply.
     */
    override fun onErrorCode(s: Int) {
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
     * Alias that forwards to onFilterValueChecked unchanged.
     */
    fun onFilterSelected(value: SortFilterValuesModel?, checked: Boolean?) = onFilterValueChecked(value, checked)

    /**
     * Casts host to the option model, state to the filter binding, payload to a Context and
     * listener to the search term. It finds the option whose value matches and stores the new
     * checked flag; a value with no match changes nothing, because indexOf gives -1 and
     * getOrNull(-1) returns null.
     */
    fun onFilterValueChecked(value: SortFilterValuesModel?, checked: Boolean?) {
        val adapter = host as SortFilterOptionsModel?
        val selectedOption = adapter?.filterOptions?.firstOrNull { it.value == value?.value }
        val index = (adapter?.filterOptions as List<SortFilterValuesModel?>?)?.indexOf(selectedOption) ?: 0
        adapter?.filterOptions?.getOrNull(index)?.isChecked = checked
        val setSavedValue = adapter?.filterOptions?.firstOrNull { it.isChecked == true }
        val context = payload as Context?
        val binding = state as SortFilterBinding
        // The apply button is enabled while at least one option is checked. For example,
        // unchecking the only checked option disables it and switches its background and text
        // colour.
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
        // Logs Facet_Value_Click with the search term, the filter name (sent as both optionName
        // and pageTitle), the value's name as uniqueId, and selected or unselected from checked.
        val filterEventBundle = Bundle()
        filterEventBundle.putString("searchTerm", listener as String?)
        filterEventBundle.putString("optionName", adapter?.filterName)
        filterEventBundle.putString("uniqueId", value?.name)
        filterEventBundle.putString("section", if (checked!!) "selected" else "unselected")
        filterEventBundle.putString("pageTitle", adapter?.filterName)
        SharedHelpers.logEventWithMask(context, null, null, "Facet_Value_Click", filterEventBundle, 102)
    }


    /**
     * General constructor: stores all four slots as given, so the caller chooses what each slot
     * holds for the given kind.
     */
    constructor(host: Any?, state: Any?, payload: Any?, listener: Any?, kind: Int) {
        this.kind = kind
        this.host = host
        this.state = state
        this.payload = payload
        this.listener = listener
    }

    /**
     * Kind 20 constructor: the slots are arranged to match what onResponse reads, with the
     * presenter in listener, the page argument in host, the filter in state and the query in
     * payload.
     */
    constructor(presenter: PickUpPointPresenter, pageArgument: String?, filterArgument: String?, query: String?) {
        kind = 20
        listener = presenter
        host = pageArgument
        state = filterArgument
        payload = query
    }

    /**
     * Only kind 14 fills any slots; any other kind leaves all four null.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                host = context
                // The bubble is coloured with -1, the ARGB int for opaque white, and set as the
                // container's background.
                val bubble = com.google.maps.android.ui.BubbleDrawable(context)
                val container = LayoutInflater.from(context).inflate(2131558513, null) as ViewGroup
                // state must hold the container before setBackground runs, because setBackground
                // reads the container from state.
                state = container
                // The inflated container's first child must be a RotationLayout; the label
                // TextView is looked up inside it and kept in listener.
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
