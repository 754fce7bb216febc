/*
 * Routes callbacks from address, pincode, cart-sync, referral, save-for-later, widget and
 * filter-sheet flows through one object, and the kind fixed at construction picks the branch each
 * callback runs. Collaborators sit in three untyped slots (primary, secondary, tertiary), and each
 * branch casts them to what that kind expects: success and failure lambdas, a binding, a hosting
 * activity, a listener, a dialog or request data. Network replies come back through onResponse,
 * onError and handleError, which hand the body to the lambda or listener for the kind; for kind 23
 * they reconcile the stored cart with the add-to-cart reply. For widgets, initialize puts an
 * inflated binding into primary; loadData then keeps the widget data in tertiary and starts a
 * fetch with this holder as the callback, so initialize has to run first for a view to be
 * returned.
 */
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
import app.ui.binding.FilterSheetBinding as LayoutBinding
import app.callbacks5.SuccessCallback
import dvc.cart.BulkSaveCallback as CartRemovalHost
import app.callback.CartHelper as CartStore
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.gson.reflect.TypeToken
import content.Callback
import app.callbacks3.CartSyncManager
import com.google.android.exoplayer2.util.Assertions
import app.callbacks3.PinCodeListener
import app.errors.AppUtils as DisplayHelpers
import app.errors.AppUtils as UiHelpers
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
import android.app.Dialog as LoadingIndicator
import app.delegate.TaggedWrapper
import api.ApiManager as ApiClient
import requests.RequestCodes
import responses.ResponseListener
import network.ApiResponse
import app.base.BaseActivity
import screens.ReferralResultListener
import address.session.DmUiHelper as AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dynamic.SlotSelectionListener
import pincode.map.SuggestionViewUpdater as SuggestionAction
import app.home.widgets.WidgetTask as ResponseTask
import app.pref.DialogButton
import app.pref.DialogListener
import app.pref.ViewHelper as WidgetUtils
import app.errors.AppUtils as ViewHelpers
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import app.homepage.quaretia2.HeaderBannerViews as WidgetDecorator

/**
 * Callback holder shared by several screens; [kind] selects which behaviour each callback runs.
 */
class DynamicWidgetHolder : SlotSelectionListener, QuaretiaWidget, ApiCallback, DialogListener,
    SuccessCallback, Callback, app.callbacks5.ErrorCallback {

    /**
     * Read by every when in the class; it is never reassigned after construction, so one instance
     * keeps one behaviour for its whole life.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on the kind: the no-data lambda for kinds 15–18 and 20, the success
     * lambda for 19 and 22, the binding after initialize, the hosting BaseActivity for the
     * progress and finish callbacks, or the ReferralResultListener for referral replies.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Usually the success lambda or action, the widget context after setWidgetContext, the
     * referral source, or the order items that kind 23 sent.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Usually the error lambda, the CategoriesGridV2WidgetData after loadData, the referral code,
     * or the dialog or bottom sheet that close and dismissFilterSheet dismiss.
     */
    @JvmField
    var tertiary: Any? = null

    /** The sort-filter sheet's binding (SortFilterAction kinds 2 and 3); the show listener reads it as primary. */
    var filterCategoryViewBinding: Any?
        get() = primary
        set(value) { primary = value }

    /** Closes the sort-filter sheet (the clear-all and apply texts, ClickHandler kinds 26 and 27). */
    fun close() {
        (tertiary as android.app.Dialog?)?.dismiss()
    }

    /**
     * The flag is not stored; all three slots stay null until a setter or initialize fills them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The code goes into tertiary and the source into secondary, and onResponse passes tertiary
     * first to onResult, so the listener gets the code before the source.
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


    /**
     * The when has only an else branch, so every kind gets a bare placeholder object in primary;
     * initialize later replaces it with the inflated binding.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            else -> primary = Any()
        }
    }


    /**
     * Fixes the kind to 23, the cart-sync branch. The handle is notified through onStateChanged
     * once the reply has been applied, the list holds the OrderItem_Post entries that onError
     * reconciles, and the manager is kept in tertiary.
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


    /**
     * Both branches store the context in secondary, so it lands in the same slot for every kind.
     */
    override fun setWidgetContext(wContext: WidgetContext?) {
        when (kind) {
            6 -> secondary = wContext
            else -> secondary = wContext
        }
    }

    /**
     * Every kind runs the same path: coerce the data, remember it, then either start a fetch or
     * ask the listener to retry.
     */
    override fun loadData(data: Any?, listener: WidgetCallback) {
        when (kind) {
            else -> {
                try {
                    // Data of the right class is used as is; any other shape (a map parsed from
                    // JSON, for example) is serialised and read back as
                    // CategoriesGridV2WidgetData. Null turns into a null result, and the empty-URL
                    // check then routes that case to onRetry.
                    val cgData: CategoriesGridV2WidgetData? = if (data is CategoriesGridV2WidgetData) {
                        data
                    } else {
                        // Convert Any? back to JSON so it can be parsed
                        Gson().fromJson(
                            Gson().toJson(data),
                            object : TypeToken<CategoriesGridV2WidgetData>() {}
                        ) as CategoriesGridV2WidgetData?
                    }
                    // Kept in tertiary so the URL and the data can be read again after this call
                    // returns.
                    tertiary = cgData

                    // A fetch starts only for a non-empty URL; a null or empty one goes straight
                    // to onRetry, and no request is sent.
                    if (!cgData?.widgetUrl.isNullOrEmpty()) {
                        // Fetch widget data from URL
                        val widgetUrl = (tertiary as CategoriesGridV2WidgetData?)?.widgetUrl
                        // This holder is passed as the callback with request code 0, so the reply
                        // comes back to its own onResponse or onError, and the kind selects the
                        // branch there.
                        ApiClient.enqueue(ApiClient.service(true).populateDynamicPage(widgetUrl), this, 0)
                        // The view is handed over before the reply arrives. It is the root of the
                        // binding that initialize stored, and it is null if initialize has not
                        // run.
                        listener.onViewReady((primary as AnimatedListBinding?)?.root)
                    } else {
                        listener.onRetry()
                    }
                } catch (e: Exception) {
                    // A failure in the Gson round trip or the request setup is reported as a retry
                    // and is not rethrown.
                    listener.onRetry()
                }
            }
        }
    }



    /**
     * Most branches follow one pattern: cast the body to the kind's response type, call a
     * no-argument failure lambda when the body is null, and otherwise give the body to a success
     * lambda.
     */
    override fun onResponse(result: ApiResponse?, v4TrackerConnection: Int) {
        when (kind) {
            15, 16 -> {
                // Kinds 15 and 16 share one handler, and both expect an AddUserAddressResponse
                // body.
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
            // There are three outcomes: a null body calls tertiary, the same slot onError uses for
            // kind 19; a status equal to "success" in any letter case (for example "SUCCESS")
            // calls primary; and any other status, including null, calls secondary with the body.
            19 -> {
                val response = result?.body as AddressByPlaceIdResponse?
                if (response != null) {
                    val status = response.status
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
            // The result, the three actions and mode 2 are wrapped in a ResponseTask, and it is
            // run at once; any exception it throws is swallowed, so no failure callback fires
            // here.
            21 -> {
                val onSuccess = secondary as SuggestionAction?
                val onError = tertiary as SuggestionCallback?
                val action = primary as SuggestionAction?
                val task = ResponseTask(result, action, onSuccess, onError, 2)
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
            }
            // Only the exact string "true" counts as serviceable. "TRUE", null or a null body all
            // go to secondary, which receives the possibly null body.
            22 -> {
                val parsed = result?.body as PinCodeDetailsResponse?
                if (parsed?.isPincodeServiceable == "true") {
                    (primary as (PinCodeDetailsResponse?) -> Unit).invoke(parsed)
                } else {
                    (secondary as (PinCodeDetailsResponse?) -> Unit).invoke(parsed)
                }
            }
            // The sync is ended and the loader dismissed before the body is examined, so both
            // happen even when the body turns out to be null.
            23 -> {
                CartSyncManager.onSyncEnded()
                val loader: LoadingIndicator? = CartSyncManager.loader
                if (loader != null) {
                    loader.dismiss()
                }
                // result has to be non-null here; a null body leaves the run block early, so the
                // cart stays untouched and primary is not notified.
                val replyObject = result!!.body as AddtoCart_Post?
                run {
                    if (replyObject == null) return@run
                    // The reply's token is saved only when there is no stored token or the stored
                    // one is empty. For example, a stored value "" is replaced, and any non-empty
                    // stored token is kept.
                    if (ApiClient.getDmToken() != null) {
                        val dmToken = ApiClient.getDmToken()
                        if (dmToken != null && TextUtils.isEmpty(dmToken)) {
                            ApiClient.saveDmToken(replyObject.dm_token)
                        }
                    } else {
                        ApiClient.saveDmToken(replyObject.dm_token)
                    }
                    val orderId = replyObject.orderId
                    // The guest order id is written only when shared preferences are available;
                    // otherwise it is dropped without notice.
                    val preferences = ApiClient.sharedPrefs
                    if (preferences != null) {
                        val editor = preferences.edit()
                        editor.putString("guest_order_id", orderId)
                        editor.apply()
                    }
                    // The stored cart is loaded again for each reply item, so each pass sees the
                    // previous pass's save. Every pass clears the offline marker left by onError
                    // from all items. On a SKU match, status 400 removes the item; any other
                    // status clears the error and then copies the reply message, unless that
                    // message is the zero-quantity input message. For example, a reply item with
                    // status 400 for SKU X removes X from the cart.
                    for (item in replyObject.orderItem!!) {
                        val cartObject2: CartObject? = CartStore.loadCart()
                        if (cartObject2 != null) {
                            val iterator1 = cartObject2.getCartItemsList().iterator()
                            while (iterator1.hasNext()) {
                                val cartItems: CartItems = iterator1.next()
                                if (cartItems.getError() != null && cartItems.getError() == "NO INTERNET CONNECTION ERROR") {
                                    cartItems.setError(null)
                                }
                                if (cartItems.getSkuId() == item.productId) {
                                    cartItems.setError(null)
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
            // A referral counts as success only when both isReferralValid and addedToOfferSegment
            // are exactly "true", and only then is the last onResult argument false. Every other
            // outcome passes true.
            26 -> {
                val model = result?.body as ReferralApplyResponse?
                val title = model?.title
                val message = model?.message
                val isValid = model?.isReferralValid == "true"
                val listener = primary as ReferralResultListener
                if (isValid && model?.addedToOfferSegment == "true") {
                    listener.onResult(tertiary as String?, secondary as String?, title, message, false)
                } else if (title == null || title.isBlank()) {
                    // When both the title and the message are blank, the title falls back to the
                    // configured default error title, then to the string resource, and then to ""
                    // if there is no application. The message is sent as null, and the method
                    // returns.
                    if (message == null || message.isBlank()) {
                        var t: String? = null
                        val rd: ReferralData? = AppConfig.referralData()
                        if (rd != null) {
                            t = rd.defaultErrorTitle
                        }
                        if (t == null || StringUtils.trimmedLength(t) == 0) {
                            val ctx = com.bumptech.glide.SharedAppState.application
                            t = if (ctx == null) "" else ctx.getString(R.string.kycSuccess)
                        }
                        listener.onResult(tertiary as String?, secondary as String?, t, null, true)
                        return
                    }
                    // A blank title with a non-blank message passes the server values through
                    // unchanged, as the final else does.
                    listener.onResult(tertiary as String?, secondary as String?, title, message, true)
                } else {
                    listener.onResult(tertiary as String?, secondary as String?, title, message, true)
                }
            }
            else -> {
                // Every kind not listed above lands here and is treated as a referral validation
                // reply. It follows the kind-26 rules, except that isReferralValid alone decides
                // success.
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
                            val ctx = com.bumptech.glide.SharedAppState.application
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

    /**
     * Kinds not listed here ignore the error. Kinds 15–18, 20 and 22 hand the body and code to the
     * error lambda in tertiary. Kind 19 reuses the same no-argument lambda that onResponse calls
     * on a null body, and kind 21 runs the action stored in secondary.
     */
    override fun onError(data: ErrorBody?, v4TrackerConnection: Int) {
        when (kind) {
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
                // Code -5 with a metaObject present is sent as a local broadcast carrying the
                // error body. In this path the stored cart is left alone and primary is not
                // notified.
                if (v4TrackerConnection == -5) {
                    if (data != null && data.metaObject != null)
                        com.bumptech.glide.SharedAppState.application?.let { androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("a-t-c-error").putExtra("errorbody", data)) }
                } else {
                    // For each order item that was sent, the matching cart line is removed when
                    // the item's status is 400. Otherwise it is marked with the offline error
                    // string and flagged dirty; the next successful kind-23 reply clears that
                    // exact string.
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
                    // The save and the notification run whenever the code is not -5, including
                    // when there was no stored cart to update.
                    CartStore.saveCart(cartObjectOld)
                    (primary as TaggedWrapper?)?.onStateChanged(true)
                }
            }
            else -> return
        }
    }

    /**
     * Kind 10 hides the progress indicator on the host's activity and leaves the error display to
     * handleApiError, using primary as the Context. Every other kind first tells secondary false
     * and then passes the error to tertiary.
     */
    override fun handleError(data: ErrorBody?, v4TrackerConnection: Int) {
        when (kind) {
            10 -> {
                (tertiary as CartRemovalHost).activity.hideProgress()
                DisplayHelpers.handleApiError(
                    primary as Context?, data, v4TrackerConnection, false, 24
                )
            }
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
     * For kind 2 a null primary is skipped; other kinds require primary to be a BaseActivity.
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

    /**
     * Both branches do the same thing: primary has to be a BaseActivity, and its progress
     * indicator is shown.
     */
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

    /**
     * Hides the progress indicator that onStop showed, on the same BaseActivity in primary.
     */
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


    /**
     * Kind 10 sends an add-to-cart request that sets each listed product to quantity 0. Its reply
     * goes to a CallbackHolder of kind 8, wrapped in a ResponseListener of kind 10 and tagged with
     * a fresh request code. Every other kind just runs the lambda in primary.
     */
    override fun onAction() {
        when (kind) {
            10 -> {
                val action = CallbackHolder(8, tertiary as CartRemovalHost?, primary as Context?, false)
                val cartPostData = AddtoCart_Post()

                val plpProductRespList = secondary as ArrayList<PLPProductResp?>
                val orderItems = ArrayList<OrderItem_Post>(plpProductRespList.size)

                for (plpResp in plpProductRespList) {
                    val orderItem = OrderItem_Post()
                    orderItem.quantity = "0"
                    // Only the first SKU of each product is used. A null product or a null SKU
                    // list leaves productId null, and an empty list throws. For example, SKUs [A,
                    // B] give A's skuUniqueID.
                    val skuList = plpResp?.skusList as List<ProductSKU?>?
                    orderItem.productId = skuList?.get(0)?.skuUniqueID
                    orderItems.add(orderItem)
                }

                cartPostData.orderItem = orderItems

                val callback = ResponseListener(action, 10)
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


    /** Saving for later went through (AppUtils.submitSaveForLater): the kind's success step. */
    override fun onSaveSuccess() = onAction()

    /**
     * Unsaving goes through the same per-kind success step as saving.
     */
    override fun onUnsaveSuccess() = onAction()

    /** Saving for later failed: the kind's error step. */
    override fun onSaveFailure(e: ErrorBody?, httpStatus: Int) = handleError(e, httpStatus)

    /**
     * An unsave failure goes through the same per-kind error step as a save failure.
     */
    override fun onUnsaveFailure(e: ErrorBody?, httpStatus: Int) = handleError(e, httpStatus)

    /** The widget's view (the feature-eligibility card of kind 6, else the animated list). */
    override fun getView(): View? = getWidgetView()

    /**
     * For kind 6 the caller has to have put a CardBinding into primary; other kinds return the
     * list binding from initialize. Before any binding is set, the result is null.
     */
    override fun getWidgetView(): View? {
        return when (kind) {
            6 -> (primary as CardBinding?)?.root
            else -> (primary as AnimatedListBinding?)?.root
        }
    }

    /**
     * Every kind ignores the data passed in.
     */
    override fun bindData(obj: Any?) {
        when (kind) {
            else -> return
        }
    }

    /**
     * The when has no branches, so no kind does anything on checkout completion.
     */
    override fun onCheckoutComplete() {
        when (kind) {
        }
    }


    /**
     * Every kind inflates the animated list and stores it in primary, which replaces whatever a
     * constructor had put there, including the placeholder of the kind-only constructor.
     */
    override fun initialize(context: Context) {
        when (kind) {
            else -> {
                val localBinding: AnimatedListBinding = AnimatedListBinding.inflate(LayoutInflater.from(context))
                primary = localBinding
                return
            }
        }
    }


    /**
     * primary has to hold the filter-sheet binding. Any exception while hiding the keyboard, such
     * as a wrong type in primary, is swallowed, so the bottom sheet in tertiary is still
     * dismissed.
     */
    fun dismissFilterSheet() {
        try {
            val layoutBinding = primary as LayoutBinding
            val mContext: Context = (layoutBinding.rootLayout as RelativeLayout).context
            // The keyboard is hidden only when the root's context is an Activity with a focused
            // view, because the window token comes from that view.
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

    /** A tap on the filter list around its search box (app.base.ActionClickListener kind 4): the keyboard goes away. */
    fun openSortFilter() = UiHelpers.hideKeyBoard((primary as? LayoutBinding)?.rootLayout as? View)


}
