package app.dispatch

import app.ui.adapter.MultiViewAdapter
import address.listing.callbacks.SuggestionCallback
import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import network.ApiCallback
import app.ui.binding.AnimatedListBinding
import app.ui.binding.CardBinding
import app.ui.binding.LayoutBinding
import app.callbacks5.SuccessCallback
import cart.CartDialogHost
import dvc.cart.BulkSaveCallback as CartRemovalHost
import app.callback.CartHelper as CartStore
import checkout.SlotSelectionScreen
import clicks.CategoryClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.gson.reflect.TypeToken
import content.Callback
import app.callbacks3.CartSyncManager
import com.google.android.exoplayer2.util.Assertions
import app.callbacks3.PinCodeListener
import app.errors.AppUtils as DisplayHelpers
import app.errors.AppUtils as UiHelpers
import grid.GridSpacingDecoration
import grid.HeaderClickListener
import `in`.dmart.R
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.addtocart.model.CartObject
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addonorder.ValidateAddOnResponse
import `in`.dmart.dataprovider.model.address.DeleteAddressResp
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse
import `in`.dmart.dataprovider.model.address.v4.response.AddressByPlaceIdResponse
import `in`.dmart.dataprovider.model.address.v5.AddressByLatLngResponse
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dataprovider.model.addtocart.post.OrderItem_Post
import `in`.dmart.dataprovider.model.categories.CategoriesResponse
import `in`.dmart.dataprovider.model.categories.CategoryListItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.ReferralData
import `in`.dmart.dataprovider.model.homepage_nordetra.CategoriesGridV2WidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.featureeligibilitywidget.FeatureEligibilityWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.refer.apply.ReferralApplyResponse
import `in`.dmart.dataprovider.model.refer.validity.ReferralValidateResponse
import `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateBody
import `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateResponse
import `in`.dmart.dataprovider.model.slotSelection.checkoutReserve.CheckoutReserveResponse
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import com.google.gson.Gson
import media.CallbackHolder
import app.text.StringUtils
import progress.LoadingIndicator
import app.delegate.TaggedWrapper
import api.ApiManager as ApiClient
import requests.RequestCodes
import responses.ResponseListener
import network.ApiResponse
import app.base.BaseActivity
import screens.ReferralResultListener
import address.session.DmUiHelper as AppConfig
import sheets.BottomSheetDialog
import app.dynamic.SlotSelectionListener
import suggestions.SuggestionAction
import taps.ViewClickListener
import tasks.ResponseTask
import app.pref.DialogButton
import app.pref.DialogListener
import app.pref.ViewHelper as WidgetUtils
import app.errors.AppUtils as ViewHelpers
import widgets.DataClickListener
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import app.homepage.quaretia2.HeaderBannerViews as WidgetDecorator

/**
 * Callback holder shared by several screens; [kind] selects which behaviour each callback runs.
 */
class DynamicWidgetHolder : SlotSelectionListener, QuaretiaWidget, ApiCallback, DialogListener,
    SuccessCallback, Callback {

    /**
     * Fixed at construction. Every override switches on it, so the same three slots hold different
     * types depending on the kind.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slots whose meaning depends on kind. A cast in a method fails if the slot holds
     * another kind's value.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The order differs from the parameters: the code goes to tertiary and the source to
     * secondary. onResult receives tertiary first, then secondary.
     */
    constructor(listener: ReferralResultListener?, referralCode: String?, referralSource: String?, kind: Int) {
        this.kind = kind
        this.primary = listener
        this.tertiary = referralCode
        this.secondary = referralSource
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }


    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            else -> primary = Any()
        }
    }


    /**
     * Kind 23 stores the arguments in a different order: handle in primary, the posted items in
     * secondary and the manager in tertiary.
     */
    constructor(manager: CartSyncManager?, handle: TaggedWrapper?, callback: ArrayList<*>?) {
        kind = 23
        this.primary = handle
        this.secondary = callback
        this.tertiary = manager
    }


    private fun ignore(value: Any?) {}

    private fun ignoreError(body: ErrorBody?, code: Int) {}

    private fun ignoreFailure(body: ErrorBody?, code: Int) {}


    override fun setWidgetContext(wContext: WidgetContext?) {
        when (kind) {
            6 -> secondary = wContext
            else -> secondary = wContext
        }
    }

    override fun loadData(data: Any?, listener: WidgetCallback) {
        when (kind) {
            6 -> {
                try {
                    // Data that is not already the typed model is serialised back to JSON and
                    // parsed into it. This lets a generic map from the widget payload be turned
                    // into the model.
                    val eligibilityData: FeatureEligibilityWidgetData? = if (data is FeatureEligibilityWidgetData) {
                        data
                    } else {
                        // Convert Any? back to JSON so it can be parsed
                        Gson().fromJson(
                            Gson().toJson(data),
                            object : TypeToken<FeatureEligibilityWidgetData>() {}
                        ) as FeatureEligibilityWidgetData?
                    }

                    // Eligibility is the string "true". Null data or any other value hides the
                    // container and shadow, and onViewReady is not called.
                    if (eligibilityData != null && eligibilityData.isEligible == "true") {
                        val cardBinding = primary as CardBinding?
                        cardBinding?.container?.let { UiHelpers.show(it) }
                        cardBinding?.shadowLayout?.let { UiHelpers.show(it) }
                        cardBinding?.sectionBackground?.let { UiHelpers.show(it) }
                        cardBinding?.detailsBackground?.let { UiHelpers.show(it) }

                        // Apply layout params
                        applyLayoutParams()

                        // Apply theme
                        val bgView = (primary as CardBinding?)?.container
                        WidgetUtils.applyTheme(bgView, secondary as WidgetContext?, null)

                        // Bind data to views
                        bindEligibilityViews(primary as CardBinding?, eligibilityData)

                        // Reported ready only after showing the views, setting margins, theming
                        // and binding the data.
                        listener.onViewReady((primary as CardBinding?)?.root)
                    } else {
                        (primary as CardBinding?)?.container?.let { UiHelpers.hide(it) }
                        (primary as CardBinding?)?.shadowLayout?.let { UiHelpers.hide(it) }
                    }
                } catch (e: Exception) {
                    // A parse failure, a failed cast, or an invalid color in Color.parseColor
                    // during binding all end in onRetry instead of propagating.
                    listener.onRetry()
                }
            }
            else -> {
                try {
                    val cgData: CategoriesGridV2WidgetData? = if (data is CategoriesGridV2WidgetData) {
                        data
                    } else {
                        // Convert Any? back to JSON so it can be parsed
                        Gson().fromJson(
                            Gson().toJson(data),
                            object : TypeToken<CategoriesGridV2WidgetData>() {}
                        ) as CategoriesGridV2WidgetData?
                    }
                    // Kept so onDataLoaded can read the header and theming after the fetch
                    // returns.
                    tertiary = cgData

                    if (!cgData?.widgetUrl.isNullOrEmpty()) {
                        // Fetch widget data from URL
                        val widgetUrl = (tertiary as CategoriesGridV2WidgetData?)?.widgetUrl
                        // The response returns to onDataLoaded with request code 0, the only code
                        // the grid branch handles there.
                        ApiClient.enqueue(ApiClient.service(true).populateDynamicPage(widgetUrl), this, 0)
                        // The view is reported ready before the fetch completes. The grid is
                        // filled when the response arrives, or hidden when the list is empty or
                        // the request fails.
                        listener.onViewReady((primary as AnimatedListBinding?)?.root)
                    } else {
                        listener.onRetry()
                    }
                } catch (e: Exception) {
                    listener.onRetry()
                }
            }
        }
    }

    fun applyLayoutParams() {
        // Does nothing until initialize has stored a binding that has a context.
        val context = (primary as CardBinding?)?.root?.context ?: return
        val widgetContext = secondary as WidgetContext?
        val origLayoutParams = LinearLayout.LayoutParams(-1, -2)
        // The first value becomes the top margin and the second the bottom margin. Both are
        // truncated to whole pixels.
        val widgetMargin: Pair<Float, Float> = DisplayHelpers.getVerticalMargins(context, widgetContext)
        origLayoutParams.setMargins(
            0,
            (widgetMargin.first as Number).toFloat().toInt(),
            0,
            (widgetMargin.second as Number).toFloat().toInt()
        )
        // Theme margins are applied after the base margins, so they act on the same params object.
        AppConfig.applyThemeMargins(context, (secondary as WidgetContext?)?.setTheme, origLayoutParams)
        (primary as CardBinding?)?.container?.layoutParams = origLayoutParams
    }

    /**
     * Returns without binding when there is no binding or context. After this line d0 is non-null.
     */
    fun bindEligibilityViews(d0: CardBinding?, data: FeatureEligibilityWidgetData) {
        d0?.root?.context ?: return

        // Bind title
        if (WidgetUtils.hasText(data.titleText)) {
            UiHelpers.show(d0.titleTextView)
            // A title of exactly three words is split before the last word. "Get Free Delivery"
            // becomes "Get Free" on one line and "Delivery" on the next. Other word counts are
            // shown unchanged.
            val parts = data.titleText?.split(" ")
            if (parts != null && parts.size == 3) {
                d0.titleTextView.text = "${parts[0]} ${parts[1]}${System.getProperty("line.separator")}${parts[2]}"
            } else {
                d0.titleTextView.text = data.titleText
            }
        } else {
            UiHelpers.hide(d0.titleTextView)
        }

        // Bind subtitle
        if (WidgetUtils.hasText(data.subText)) {
            UiHelpers.show(d0.subTextView)
            d0.subTextView.text = data.subText
        } else {
            UiHelpers.hide(d0.subTextView)
        }

        // Bind bottom text
        if (WidgetUtils.hasText(data.bottomText)) {
            UiHelpers.show(d0.bottomTextView)
            d0.bottomTextView.text = data.bottomText
        } else {
            UiHelpers.hide(d0.bottomTextView)
        }

        // Bind background color
        val hex = if (WidgetUtils.hasText(data.sectionBgColor)) {
            d0.sectionBackground.setBackgroundColor(Color.parseColor(data.sectionBgColor))
            data.sectionBgColor
        } else null

        // Set shadows, curves, and bg
        WidgetUtils.applyShadowAndCurves(
            d0.sectionBackground,
            com.google.android.play.core.appupdate.b_2.D((secondary as WidgetContext?)?.topShadow, false),
            com.google.android.play.core.appupdate.b_2.D((secondary as WidgetContext?)?.bottomShadow, false),
            false,
            com.google.android.play.core.appupdate.b_2.D((secondary as WidgetContext?)?.topCurve, false),
            false,
            com.google.android.play.core.appupdate.b_2.D((secondary as WidgetContext?)?.bottomCurve, false),
            hex
        )

        // Bind icon
        if (WidgetUtils.hasText(data.iconUrl)) {
            WidgetUtils.loadImage(
                null, null, d0.icon,
                StringUtils.newBuilder(d0.icon).append(ViewHelpers.imageBaseUrl()).append(data.iconUrl).toString()
            )
        } else {
            UiHelpers.hide(d0.icon)
        }

        // Set click listener
        d0.container.tag = data
        d0.container.setOnClickListener(ViewClickListener(this, 6))
    }

    override fun onResponse(result: ApiResponse?, v4TrackerConnection: Int) {
        when (kind) {
            7 -> {
                if (v4TrackerConnection == 0) {
                    val response = result?.body as CategoriesResponse?
                    val cdata = response?.categoryList
                    if (cdata.isNullOrEmpty()) {
                        hideContainer()
                    } else {
                        // Setup grid
                        run {
                            val binding = (primary as AnimatedListBinding?) ?: return@run
                            val widgetContext = secondary as WidgetContext?
                            val thresoldString = widgetContext?.thresold
                            val context = binding.root?.context ?: return@run
                            var thresoldInt = 0
                            if (thresoldString != null) {
                                try {
                                    thresoldInt = thresoldString.toInt()
                                } catch (e: Exception) {
                                    thresoldInt = 0
                                }
                            }
                            val finalList = ArrayList<CategoryListItem>()
                            // Examples: threshold 6 with 10 categories shows the first 6.
                            // Threshold 12 with 10 shows all 10. Threshold 0 or a negative value
                            // shows all of them.
                            var count = thresoldInt
                            if (cdata.size < thresoldInt) {
                                count = cdata.size
                            } else if (thresoldInt == 0) {
                                count = cdata.size
                            }
                            if (count > 0) {
                                for ((i, item) in cdata.withIndex()) {
                                    if (i >= count) break
                                    finalList.add(item)
                                }
                            } else {
                                finalList.addAll(cdata)
                            }
                            val adapter = MultiViewAdapter(
                                finalList,
                                CategoryClickListener(this, 4),
                                3
                            )
                            // Three columns, matching the span count passed to the adapter.
                            val gridLayoutManager = GridLayoutManager(context, 3)
                            val recyclerView: RecyclerView = binding.recyclerView
                            recyclerView.layoutManager = gridLayoutManager
                            recyclerView.isNestedScrollingEnabled = false
                            recyclerView.adapter = adapter
                            // The spacing decoration is added only once. Without this check,
                            // reloading into the same RecyclerView would stack the spacing on
                            // every load.
                            if (recyclerView.itemDecorationCount == 0) {
                                val margin = context.resources.getDimensionPixelSize(R.dimen._5dp)
                                recyclerView.addItemDecoration(GridSpacingDecoration(margin, 0))
                            }
                            UiHelpers.show(binding.categoriesGridParentLayout)
                        }

                        // Setup header
                        run {
                            val cardContext = secondary as WidgetContext?
                            val widgetData = tertiary as CategoriesGridV2WidgetData?
                            val binding = (primary as AnimatedListBinding?) ?: return@run
                            val context = binding.root?.context ?: return@run
                            WidgetDecorator.bindHeaderView(
                                binding.headerLayout,
                                widgetData?.header, cardContext,
                                HeaderClickListener(this, context, 0), false
                            )
                        }

                        // Apply layout params & theme
                        run {
                            val binding = (primary as AnimatedListBinding?) ?: return@run
                            val cardContext = secondary as WidgetContext?
                            val context = binding.root?.context ?: return@run
                            val params = LinearLayout.LayoutParams(-1, -2)
                            val margins: Pair<Float, Float> = DisplayHelpers.getVerticalMargins(context, cardContext)
                            params.setMargins(
                                0,
                                (margins.first as Number).toFloat().toInt(),
                                0,
                                (margins.second as Number).toFloat().toInt()
                            )
                            AppConfig.applyThemeMargins(context, cardContext?.setTheme, params)
                            binding.categoriesGridParentLayout.layoutParams = params
                            val widgetData = tertiary as CategoriesGridV2WidgetData?
                            val theming: WidgetTheming? = widgetData?.widgetTheming
                            val lottieView: LottieAnimationView = binding.lottieView
                            WidgetDecorator.applyThemeRounded(binding.themeLayout, binding.themeBackground, theming, lottieView)
                        }
                    }
                }
            }
            // Kinds 15 and 16: a null body calls the no-argument primary, and a non-null body
            // calls secondary with it. Failures go to tertiary through onRequestFailed.
            15, 16 -> {
                val response = result?.body as AddUserAddressResponse?
                if (response == null) {
                    (primary as () -> Unit).invoke()
                } else {
                    (secondary as (AddUserAddressResponse) -> Unit).invoke(response)
                }
            }
            17 -> {
                val response = result?.body as AddressList?
                if (response == null) {
                    (primary as () -> Unit).invoke()
                } else {
                    (secondary as (AddressList) -> Unit).invoke(response)
                }
            }
            18 -> {
                val response = result?.body as DeleteAddressResp?
                if (response == null) {
                    (primary as () -> Unit).invoke()
                } else {
                    (secondary as (DeleteAddressResp) -> Unit).invoke(response)
                }
            }
            // Kind 19 uses three slots. A case-insensitive "success" status goes to primary, any
            // other status to secondary, and a null body to tertiary, which failures also use.
            19 -> {
                val response = result?.body as AddressByPlaceIdResponse?
                if (response != null) {
                    val status = response.getStatus()
                    if (status != null && status.equals("success", ignoreCase = true)) {
                        (primary as (AddressByPlaceIdResponse) -> Unit).invoke(response)
                    } else {
                        (secondary as (AddressByPlaceIdResponse) -> Unit).invoke(response)
                    }
                } else {
                    (tertiary as () -> Unit).invoke()
                }
            }
            20 -> {
                val response = result?.body as AddressByLatLngResponse?
                if (response == null) {
                    (primary as () -> Unit).invoke()
                } else {
                    (secondary as (AddressByLatLngResponse) -> Unit).invoke(response)
                }
            }
            21 -> {
                val onSuccess = secondary as SuggestionAction?
                val onError = tertiary as SuggestionCallback?
                val action = primary as SuggestionAction?
                val task = ResponseTask(result, action, onSuccess, onError, 2)
                // Any exception from the task is caught and dropped here.
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
            }
            // Only the string "true" counts as serviceable. A null body goes to secondary as null.
            22 -> {
                val parsed = result?.body as PinCodeDetailsResponse?
                if (parsed?.isPincodeServiceable() == "true") {
                    (primary as (PinCodeDetailsResponse?) -> Unit).invoke(parsed)
                } else {
                    (secondary as (PinCodeDetailsResponse?) -> Unit).invoke(parsed)
                }
            }
            // The sync flag and loader are reset before the body is read. Both therefore happen
            // even when the reply body is null, or when a null result throws at the next step.
            23 -> {
                CartSyncManager.onSyncEnded()
                val loader: LoadingIndicator? = CartSyncManager.loader
                if (loader != null) {
                    loader.dismiss()
                }
                val replyObject = result!!.body as AddtoCart_Post?
                run {
                    if (replyObject == null) return@run
                    // The token from the reply is stored only when no token exists or the stored
                    // one is empty. An existing non-empty token is kept.
                    if (ApiClient.getDmToken() != null) {
                        val dmToken = ApiClient.getDmToken()
                        if (dmToken != null && TextUtils.isEmpty(dmToken)) {
                            ApiClient.saveDmToken(replyObject.dm_token)
                        }
                    } else {
                        ApiClient.saveDmToken(replyObject.dm_token)
                    }
                    val orderId = replyObject.orderId
                    val preferences = ApiClient.sharedPrefs
                    if (preferences != null) {
                        val editor = preferences.edit()
                        editor.putString("guest_order_id", orderId)
                        editor.apply()
                    }
                    // A null orderItem list throws here. The cart is loaded and saved again for
                    // each returned item, so each pass sees the changes made by the previous one.
                    for (item in replyObject.orderItem!!) {
                        val cartObject2: CartObject? = CartStore.loadCart()
                        if (cartObject2 != null) {
                            val iterator1 = cartObject2.getCartItemsList().iterator()
                            while (iterator1.hasNext()) {
                                val cartItems: CartItems = iterator1.next()
                                // The offline error text is cleared from every cart item on each
                                // pass, whether or not its SKU matches.
                                if (cartItems.getError() != null && cartItems.getError() == "NO INTERNET CONNECTION ERROR") {
                                    cartItems.setError(null)
                                }
                                if (cartItems.getSkuId() == item.productId) {
                                    cartItems.setError(null)
                                    // Status 400 removes the item from the cart. Any other status
                                    // shows the item's message, except the quantity-0.0 input
                                    // message, which leaves the error cleared.
                                    if (item.status != 400) {
                                        val message = item.message
                                        if (message != null &&
                                            !message.contains("There is a problem with the input \"quantity: 0.0\".")
                                        ) {
                                            cartItems.setError(item.message)
                                        }
                                    } else {
                                        iterator1.remove()
                                    }
                                }
                            }
                            CartStore.saveCart(cartObject2)
                        }
                    }
                    (primary as TaggedWrapper?)?.onStateChanged(true)
                }
            }
            // Success needs a valid referral that was also added to the offer segment. The last
            // onResult argument is false only on that path.
            26 -> {
                val model = result?.body as ReferralApplyResponse?
                val title = model?.title
                val message = model?.message
                val isValid = model?.isReferralValid == "true"
                val listener = primary as ReferralResultListener
                if (isValid && model?.addedToOfferSegment == "true") {
                    listener.onResult(tertiary as String?, secondary as String?, title, message, false)
                } else if (title == null || title.isBlank()) {
                    // When both title and message are blank, the fallback title is the configured
                    // default error title, then the string resource, then "" when no context
                    // exists. The message is passed as null.
                    if (message == null || message.isBlank()) {
                        var t: String? = null
                        val rd: ReferralData? = AppConfig.referralData()
                        if (rd != null) {
                            t = rd.defaultErrorTitle
                        }
                        if (t == null || StringUtils.trimmedLength(t) == 0) {
                            val ctx = com.bumptech.glide.d_2.g_3
                            t = if (ctx == null) "" else ctx.getString(R.string.kycSuccess)
                        }
                        listener.onResult(tertiary as String?, secondary as String?, t, null, true)
                        return
                    }
                    listener.onResult(tertiary as String?, secondary as String?, title, message, true)
                } else {
                    listener.onResult(tertiary as String?, secondary as String?, title, message, true)
                }
            }
            else -> {
                // Validation succeeds on a valid referral alone; the offer-segment check is not
                // needed here.
                val responseModel = result?.body as ReferralValidateResponse?
                val title = responseModel?.title
                val message = responseModel?.message
                val isValid = responseModel?.isReferralValid == "true"
                val listener = primary as ReferralResultListener
                if (isValid) {
                    listener.onResult(tertiary as String?, secondary as String?, title, message, false)
                } else if (title == null || title.isBlank()) {
                    if (message == null || message.isBlank()) {
                        var t: String? = null
                        val rd: ReferralData? = AppConfig.referralData()
                        if (rd != null) {
                            t = rd.defaultErrorTitle
                        }
                        if (t == null || StringUtils.trimmedLength(t) == 0) {
                            val ctx = com.bumptech.glide.d_2.g_3
                            t = if (ctx == null) "" else ctx.getString(R.string.kycSuccess)
                        }
                        listener.onResult(tertiary as String?, secondary as String?, t, null, true)
                        return
                    }
                    listener.onResult(tertiary as String?, secondary as String?, title, message, true)
                } else {
                    listener.onResult(tertiary as String?, secondary as String?, title, message, true)
                }
            }
        }
    }

    override fun onError(data: ErrorBody?, v4TrackerConnection: Int) {
        when (kind) {
            7 -> {
                hideContainer()
            }
            // These kinds pass the error body and request code to the failure lambda in tertiary.
            15, 16, 17, 18 -> (tertiary as (ErrorBody?, Int) -> Unit).invoke(data, v4TrackerConnection)
            19 -> (tertiary as () -> Unit).invoke()
            20, 22 -> (tertiary as (ErrorBody?, Int) -> Unit).invoke(data, v4TrackerConnection)
            21 -> (secondary as SuggestionAction).invoke()
            23 -> {
                CartSyncManager.onSyncEnded()
                val loader: LoadingIndicator? = CartSyncManager.loader
                if (loader != null) {
                    loader.dismiss()
                }
                // Request code -5 leaves the stored cart untouched and does not refresh the
                // wrapper.
                if (v4TrackerConnection == -5) {
                    if (data != null && data.metaObject != null)
                        Intent("a-t-c-error").putExtra("errorbody", data)
                } else {
                    // For each posted item, status 400 removes it. Other statuses mark it with the
                    // offline error text and set it dirty. A later successful sync clears that
                    // text in onDataLoaded.
                    val cartObjectOld: CartObject? = CartStore.loadCart()
                    if (cartObjectOld != null && cartObjectOld.getCartItemsList() != null) {
                        for (c in secondary as ArrayList<OrderItem_Post>) {
                            val iterator = cartObjectOld.getCartItemsList().iterator()
                            while (iterator.hasNext()) {
                                val item: CartItems = iterator.next()
                                if (item.getSkuId() == c.productId) {
                                    if (c.status == 400) {
                                        iterator.remove()
                                    } else {
                                        item.setError("NO INTERNET CONNECTION ERROR")
                                        item.setDirty(true)
                                    }
                                }
                            }
                        }
                    }
                    CartStore.saveCart(cartObjectOld)
                    (primary as TaggedWrapper?)?.onStateChanged(true)
                }
            }
            else -> return
        }
    }

    override fun handleError(data: ErrorBody?, v4TrackerConnection: Int) {
        when (kind) {
            // Hides progress on the host before showing the error with the context held in
            // primary.
            10 -> {
                (tertiary as CartRemovalHost).activity.hideProgress()
                DisplayHelpers.handleApiError(
                    primary as Context?, data, v4TrackerConnection, false, 24
                )
            }
            // The progress lambda in secondary receives false before the error lambda runs.
            11 -> {
                val localBoolean = false
                (secondary as (Boolean) -> Unit).invoke(localBoolean)
                (tertiary as (ErrorBody?, Int) -> Unit).invoke(data, v4TrackerConnection)
            }
            else -> {
                val localBoolean = false
                (secondary as (Boolean) -> Unit).invoke(localBoolean)
                (tertiary as (ErrorBody?, Int) -> Unit).invoke(data, v4TrackerConnection)
            }
        }
    }

    /**
     * Only kind 2 tolerates a null activity. Other kinds throw on the cast when primary is null.
     */
    override fun finishHost() {
        when (kind) {
            2 -> {
                (primary as BaseActivity?)?.finish()
            }
            else -> {
                (primary as BaseActivity).finish()
            }
        }
    }


    override fun onRelease() {
    }

    override fun onStop() {
        when (kind) {
            2 -> {
                (primary as BaseActivity).showProgress()
            }
            else -> {
                (primary as BaseActivity).showProgress()
            }
        }
    }

    override fun onViewDetached() {
        when (kind) {
            2 -> {
                (primary as BaseActivity).hideProgress()
            }
            else -> {
                (primary as BaseActivity).hideProgress()
            }
        }
    }


    override fun onAction() {
        when (kind) {
            // Posts quantity "0" for each product, keyed by its first SKU id. A product with an
            // empty SKU list throws, and a null product posts a null id.
            10 -> {
                val action = CallbackHolder(8, tertiary as CartRemovalHost?, primary as Context?, false)
                val cartPostData = AddtoCart_Post()

                val plpProductRespList = secondary as ArrayList<PLPProductResp?>
                val orderItems = ArrayList<OrderItem_Post>(plpProductRespList.size)

                for (plpResp in plpProductRespList) {
                    val orderItem = OrderItem_Post()
                    orderItem.quantity = "0"
                    val skuList = plpResp?.skusList as List<ProductSKU?>?
                    orderItem.productId = skuList?.get(0)?.getSkuUniqueID()
                    orderItems.add(orderItem)
                }

                cartPostData.orderItem = orderItems

                val callback = ResponseListener(action, 10)
                // A fresh request code is used for every removal call.
                val requestCode = RequestCodes.next()
                ApiClient.enqueue(ApiClient.service(true).addToCart(cartPostData, "summary"), callback, requestCode)
            }
            11 -> {
                (primary as () -> Unit).invoke()
            }
            else -> {
                (primary as () -> Unit).invoke()
            }
        }
    }


    override fun getWidgetView(): View? {
        return when (kind) {
            6 -> (primary as CardBinding?)?.root
            else -> (primary as AnimatedListBinding?)?.root
        }
    }

    override fun bindData(obj: Any?) {
        when (kind) {
            // Kind 6 keeps the click listener in tertiary; other kinds ignore the call.
            6 -> tertiary = obj as DataClickListener
            else -> return
        }
    }

    override fun onCheckoutComplete() {
        when (kind) {
            // Kind 2 shows progress, hides the message, and posts a migrate request with the
            // stored order and ship mode. The response goes to the fragment under request code 12.
            2 -> {
                (primary as BaseActivity).showProgress()
                val fragment = secondary as SlotSelectionScreen
                val binding = fragment.binding
                if (binding != null) {
                    (binding.messageView as TextView).visibility = View.GONE
                }
                val resp = tertiary as CheckoutMigrateResponse
                val body = CheckoutMigrateBody(
                    orderId = resp.orderId,
                    migrateSource = fragment.migrateSource,
                    destShipModeId = resp.getShipModeId()
                )

                ApiClient.enqueue(
                    ApiClient.service(
                        true
                    ).migrateCheckout(body),
                    fragment,
                    12
                )
            }
            else -> {
                // Other kinds continue checkout with the reserved order id.
                val orderId = (tertiary as CheckoutReserveResponse).orderId
                (secondary as SlotSelectionScreen).proceedToCheckout(primary as Context?, orderId)
            }
        }
    }


    /**
     * The id variable tracks the view currently being looked up. The exception message then names
     * the first missing view; if ctaBg is absent, for example, it names ctaBg.
     */
    override fun initialize(context: Context) {
        when (kind) {
            6 -> {
                val localWidget: View = LayoutInflater.from(context).inflate(R.layout.voice_call_widget_layout, null, false)
                var id: Int = R.id.accountMainBg
                val accountMainBg = ViewHelpers.findChild(localWidget, R.id.accountMainBg) as ImageView?
                if (accountMainBg != null) {
                    // The inflated root must be a LinearLayout, or this cast fails. It is passed
                    // twice to CardBinding.
                    val rootLayout = localWidget as LinearLayout
                    id = R.id.al_main_shadow
                    val alMainShadow = ViewHelpers.findChild(localWidget, R.id.al_main_shadow) as LinearLayout?
                    if (alMainShadow != null) {
                        id = R.id.ctaBg
                        val ctaBg = ViewHelpers.findChild(localWidget, R.id.ctaBg) as RelativeLayout?
                        if (ctaBg != null) {
                            id = R.id.detailsBg
                            val detailsBg = ViewHelpers.findChild(localWidget, R.id.detailsBg) as RelativeLayout?
                            if (detailsBg != null) {
                                id = R.id.eligibilitySubTitle
                                val eligibilitySubTitle = ViewHelpers.findChild(localWidget, R.id.eligibilitySubTitle) as TextView?
                                if (eligibilitySubTitle != null) {
                                    id = R.id.eligibilityTitle
                                    val eligibilityTitle = ViewHelpers.findChild(localWidget, R.id.eligibilityTitle) as TextView?
                                    if (eligibilityTitle != null) {
                                        id = R.id.get_now_btn
                                        val getNowBtn = ViewHelpers.findChild(localWidget, R.id.get_now_btn) as TextView?
                                        if (getNowBtn != null) {
                                            val localCardBinding = CardBinding(
                                                rootLayout,
                                                accountMainBg,
                                                rootLayout,
                                                alMainShadow,
                                                ctaBg,
                                                detailsBg,
                                                eligibilitySubTitle,
                                                eligibilityTitle,
                                                getNowBtn,
                                                0
                                            )
                                            primary = localCardBinding
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName: String = localWidget.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                val localBinding: AnimatedListBinding = AnimatedListBinding.inflate(LayoutInflater.from(context))
                primary = localBinding
                return
            }
        }
    }

    /**
     * Does nothing until a grid binding has been inflated.
     */
    fun hideContainer() {
        val binding = primary as AnimatedListBinding?
        if (binding != null) {
            val linearLayout = binding.categoriesGridParentLayout
            if (linearLayout != null) {
                UiHelpers.hide(linearLayout)
            }
        }
    }

    /**
     * Keyboard hiding is best-effort: any failure is ignored, and the sheet is dismissed either
     * way.
     */
    fun dismissFilterSheet() {
        try {
            val layoutBinding = primary as LayoutBinding
            val mContext: Context = (layoutBinding.rootLayout as RelativeLayout).context
            if (mContext is Activity) {
                val activity = mContext
                val view = activity.currentFocus
                if (view != null) {
                    val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    val imm = if (inputManager is InputMethodManager) inputManager else null
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        } catch (ignored: Exception) {
        }
        (tertiary as BottomSheetDialog?)?.dismiss()
    }

    /**
     * The preferred store is compared with the current store before it is overwritten. Both
     * branches then save the same store, PIN and response. Only the follow-up differs: the same
     * store refreshes the cart host, and a different store reloads the pincode listener.
     */
    override fun onDialogResult(button: DialogButton?) {
        val currentStore = com.bumptech.glide.d_2.getStoreId()
        val response: ValidateAddOnResponse = (primary as ValidateAddOnResponse)
        if (response.preferredStore == currentStore) {
            com.bumptech.glide.d_2.setStoreId(response.preferredStore)
            com.bumptech.glide.d_2.setPincode(response.preferredPIN)
            UiHelpers.saveAddOnResponse(response)
            (tertiary as CartDialogHost).activity.refreshCart()
        } else {
            com.bumptech.glide.d_2.setStoreId(response.preferredStore)
            com.bumptech.glide.d_2.setPincode(response.preferredPIN)
            UiHelpers.saveAddOnResponse(response)
            (secondary as PinCodeListener).reload(false)
        }
    }

}
