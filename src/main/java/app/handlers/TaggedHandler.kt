package app.handlers

import `in`.dmart.dataprovider.model.applinks.ContentData

import address.DefaultValueProvider as DismissAction
import app.dispatch.DynamicWidgetHolder as ResultCallback
import addons.AddOnAction
import address.listing.viewmodel.AddressListLoader as AddressViewModel
import address.CallbackPair
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import bindings.GreetingBinding
import bindings.WidgetBinding
import network.ApiCallback
import app.cart.SavedListFragment as CartAdapter
import app.cartevents.CartEventListener as CartRequestHandler
import app.cartevents.CartEventListener as OrderRequestHandler
import cart.callback.CartItemListener
import clickhandlers.IndexedClickListener
import clicks.ContextClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.errors.AppUtils as CommonUtils
import app.pref.DialogListener as DialogActionListener
import app.pref.DialogButton
import common.DialogButtonListener
import app.pref.SharedPrefs
import address.session.DmUiHelper as ConfigStore
import network.ApiCallback as ErrorHandler
import app.errors.AppUtils
import failurelisteners.FailureListenerAdapter
import app.errors.AppUtils as AppHelper
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.actionhub.ActionHubResponse
import `in`.dmart.dataprovider.model.applinks.AppLinksMetadata
import `in`.dmart.dataprovider.model.applinks.create.DeepLinkRequest
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.hamburger.GreetingWidgetModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeResponse
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.redirection.RedirectionDetails
import `in`.dmart.dataprovider.model.refer.eligibility.ReferralEligibilityResponse
import `in`.dmart.dataprovider.model.saveforlater.GetSaveForLaterData
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import `in`.dmart.dynamicui.brametix.BrameTixWidgetData
import `in`.dmart.ui.ProportionalImageView
import java.util.Locale
import linkcallbacks.FailureHandler
import linkcallbacks.SuccessHandler
import loaders.ImageLoadAction
import network.ApiResponse
import pincode.FeaturesCallback
import pinflow.PincodeController
import referral.LoaderToggle
import callbacks.ReferralLinkAction
import api.ApiManager as RemoteClient
import pincode.search.PinCodeViewModel as SearchViewModel
import slot.SlotClickListener as SlotSelectionListener
import app.ui.adapter.MultiViewAdapter as SlotSelectionHost
import app.bundle.Bundles
import app.text.StringUtils
import tasklisteners.SuccessListenerAdapter
import app.dispatch2.ActionRunner as DeferredAction
import utils.EncodingUtils
import app.errors.AppUtils as ViewExt
import app.homepage.quaretia2.QuaretiaWidget as DynamicWidget
import app.homepage.quaretia2.WidgetCallback
import app.homepage.quaretia2.QuaretiaDataListener as WidgetListener

// Multi-purpose handler: [kind] selects what each callback does with [payload] and [state].
class TaggedHandler : DialogButtonListener, DialogActionListener, ApiCallback, DynamicWidget,
    CartItemListener, SlotSelectionListener {
    @JvmField
    val kind: Int
    @JvmField
    var payload: Any? = null
    @JvmField
    var state: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, payload: Any?, state: Any?) {
        this.kind = kind
        this.payload = payload
        this.state = state
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            else -> {
                this.state = null
                this.payload = context
            }
        }
    }

    private fun discard(e: Any?) {
    }

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        when (kind) {
            6 -> {
                payload = widgetContext
                return
            }

            else -> {
                val binding = payload as GreetingBinding?
                val context = binding?.root?.context ?: return
                val bgColor: CharSequence? = widgetContext?.bgColor
                if (bgColor != null && bgColor.length > 0) {
                    ((payload as GreetingBinding?)?.greetingContainer as LinearLayout?)
                        ?.setBackgroundColor(Color.parseColor(widgetContext?.bgColor))
                } else {
                    ((payload as GreetingBinding?)?.greetingContainer as LinearLayout?)
                        ?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                val params = LinearLayout.LayoutParams(-1, -2)
                val margins = AppHelper.widgetMargins(context, widgetContext)
                params.setMargins(
                    0,
                    (margins.first as Number).toFloat().toInt(),
                    0,
                    (margins.second as Number).toFloat().toInt()
                )
                val themeContext = (payload as GreetingBinding?)?.root?.context
                ConfigStore.applyTheme(themeContext, widgetContext?.setTheme, params)
                ((payload as GreetingBinding?)?.greetingContainer as LinearLayout?)?.layoutParams = params
                return
            }
        }
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        when (kind) {
            6 -> {
                val widgetData: BrameTixWidgetData
                val shareCount: Int
                var showTask: DeferredAction? = null
                try {
                    val binding = state as WidgetBinding?
                    val context = (binding?.root as LinearLayout?)?.context
                    if (data == null || context == null) {
                        (state as WidgetBinding?)?.let { ViewExt.hide(it.container as RelativeLayout) }
                        callback.onFailed()
                        return
                    }
                    data.toString()
                    val gson = Gson()
                    val parsed = gson.fromJson(gson.toJson(data), TypeToken.get(BrameTixWidgetData::class.java))
                    if (parsed == null) {
                        (state as WidgetBinding?)?.let { ViewExt.hide(it.container as RelativeLayout) }
                        callback.onFailed()
                        return
                    }
                    widgetData = parsed
                    (state as WidgetBinding?)?.let {
                        (it.container as RelativeLayout).setOnClickListener(ContextClickListener(context, 0))
                    }
                    shareCount = AppUtils.shareCount()
                    if (shareCount == -1) {
                        callback.onFailed()
                        return
                    }
                    if (AppHelper.isBrameTixEnabled != 1 && AppHelper.isBrameTixEnabled != 2) {
                        callback.onFailed()
                        return
                    }
                    if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData? != null &&
                        (SharedPrefs.getString("sharecartenable", "sharecartenable", null) == null ||
                            SharedPrefs.getString("sharecartenable", "sharecartenable", null) == "false")
                    ) {
                        (state as WidgetBinding?)?.let { ViewExt.hide(it.container as RelativeLayout) }
                        callback.onFailed()
                        return
                    }
                    applyLayoutMargins()
                    callback.onReady((state as WidgetBinding?)?.root as LinearLayout?)
                    val currentBinding = state as WidgetBinding?
                    if (currentBinding != null) {
                        showTask = DeferredAction(widgetData, context, currentBinding, 2)
                    }
                } catch (e: Exception) {
                    callback.onFailed()
                    return
                }
                try {
                    showTask?.invoke()
                } catch (e: Exception) {
                }

                try {
                    if (shareCount == 1) {
                        (state as WidgetBinding?)?.let {
                            val titleView = it.titleText as TextView
                            var titleText = widgetData.titletextSingleShare
                            if (titleText == null) {
                                titleText = ""
                            }
                            val userName = AppUtils.userName()
                            titleView.text = if (titleText.contains("#username", false)) {
                                titleText.replace("#username", userName ?: "")
                            } else {
                                titleText
                            }
                        }
                        (state as WidgetBinding?)?.let {
                            val titleView = it.titleText as TextView
                            val titleColor = widgetData.titleTextSingleShareColor
                            if (titleColor != null && titleColor.length > 0) {
                                try {
                                    titleView.setTextColor(Color.parseColor(titleColor))
                                } catch (e: Exception) {
                                    // invalid colour: the current text colour stays
                                }
                            } else {
                                titleView.setTextColor(ContextCompat.getColor(titleView.context, 2131100633))
                            }
                        }
                    } else {
                        (state as WidgetBinding?)?.let {
                            val titleView = it.titleText as TextView
                            var titleText = widgetData.titleTextMultipleShare
                            if (titleText == null) {
                                titleText = ""
                            }
                            val userName = AppUtils.userName()
                            if (titleText.contains("#username", false)) {
                                titleText = titleText.replace("#username", userName ?: "")
                            }
                            titleView.text = if (titleText.contains("#count", false)) {
                                titleText.replace("#count", (shareCount - 1).toString())
                            } else {
                                titleText
                            }
                        }
                        (state as WidgetBinding?)?.let {
                            val titleView = it.titleText as TextView
                            val titleColor = widgetData.titleTextMultipleShareColor
                            if (titleColor != null && titleColor.length > 0) {
                                try {
                                    titleView.setTextColor(Color.parseColor(titleColor))
                                } catch (e: Exception) {
                                    // invalid colour: the current text colour stays
                                }
                            } else {
                                titleView.setTextColor(ContextCompat.getColor(titleView.context, 2131100633))
                            }
                        }
                    }
                    (state as WidgetBinding?)?.let { ViewExt.show(it.container as RelativeLayout) }
                    return
                } catch (e: Exception) {
                }
                callback.onFailed()
                return
            }

            else -> {
                try {
                    if (data == null) {
                        callback.onFailed()
                    } else {
                        val model = Gson().fromJson(Gson().toJson(data), TypeToken.get(GreetingWidgetModel::class.java))
                        val context = (payload as GreetingBinding?)?.root?.context
                        if (model != null && context != null) {
                            var firstName = SharedPrefs.getString("firstname", "firstname", null)
                            if (CommonUtils.hasValue(firstName)) {
                                if (firstName != null && firstName.length != 0) {
                                    val initial = firstName.substring(0, 1)
                                    val locale = Locale.getDefault()
                                    val upperInitial = initial.uppercase(locale)
                                    val rest = firstName.substring(1)
                                    firstName = upperInitial + rest
                                }
                            } else {
                                firstName = context.getString(2131952322)
                            }
                            run header@{
                                if (CommonUtils.hasValue(model.headerText)) {
                                    val headerText = model.headerText
                                    if (headerText != null) {
                                        val placeholder = context.getString(2131952324)
                                        if (headerText.contains(placeholder, false)) {
                                            (payload as GreetingBinding?)?.let {
                                                val headerView = it.headerText as TextView
                                                val currentHeader = model.headerText
                                                val replaced = if (currentHeader != null) {
                                                    val name = context.getString(2131952324)
                                                    currentHeader.replace(name, firstName ?: "")
                                                } else {
                                                    null
                                                }
                                                headerView.text = replaced
                                            }
                                            return@header
                                        }
                                    }
                                    (payload as GreetingBinding?)?.let {
                                        (it.headerText as TextView).text = model.headerText
                                    }
                                }
                            }
                            if (CommonUtils.hasValue(model.headerFontColor)) {
                                (payload as GreetingBinding?)?.let {
                                    (it.headerText as TextView).setTextColor(Color.parseColor(model.headerFontColor))
                                }
                            }
                            bindDescription(model, context)
                            if (CommonUtils.hasValue(model.descriptionFontColor)) {
                                (payload as GreetingBinding?)?.let {
                                    (it.descriptionText as TextView).setTextColor(Color.parseColor(model.descriptionFontColor))
                                }
                                (payload as GreetingBinding?)?.let {
                                    (it.areaText as TextView).setTextColor(Color.parseColor(model.descriptionFontColor))
                                }
                                (payload as GreetingBinding?)?.let {
                                    (it.addressText as TextView).setTextColor(Color.parseColor(model.descriptionFontColor))
                                }
                            }
                            if (CommonUtils.hasValue(model.leftImagePath)) {
                                val url = AppUtils.imageBaseUrl() + model.leftImagePath
                                val binding = payload as GreetingBinding?
                                CommonUtils.loadImage(null, null, binding?.leftImage as ImageView?, url)
                            }
                            if (CommonUtils.hasValue(model.rightImagePath)) {
                                (payload as GreetingBinding?)?.let {
                                    (it.rightImage as ImageView).visibility = 0
                                }
                                val url = AppUtils.imageBaseUrl() + model.rightImagePath
                                val binding = payload as GreetingBinding?
                                val view = binding?.rightImage as ImageView?
                                CommonUtils.loadImage(DismissAction(9), ImageLoadAction(this, 11), view, url)
                            } else {
                                (payload as GreetingBinding?)?.let {
                                    (it.rightImage as ImageView).visibility = 8
                                }
                            }
                            val binding = payload as GreetingBinding?
                            callback.onReady(binding?.root)
                        } else {
                            callback.onFailed()
                        }
                    }
                } catch (e: Exception) {
                    callback.onFailed()
                }
                return
            }
        }
    }

    override fun onError(body: ErrorBody?, code: Int) {
        when (kind) {
            2 -> {
                (payload as (Boolean, ErrorBody?, Int) -> Unit)(true, body, code)
                return
            }

            3 -> {
                (state as (ErrorBody?, Int) -> Unit)(body, code)
                return
            }

            4 -> {
                (state as (ErrorBody?, Int) -> Unit)(body, code)
                return
            }

            13 -> {
                val context = payload as Context
                (context as BaseActivity).hideProgress()
                AppHelper.showApiError(context, body, code, false, 24)
                return
            }

            17 -> {
                (payload as PincodeController).hideLoader()
                return
            }

            18 -> {
                (state as ErrorHandler).onError(body, code)
                (payload as CartRequestHandler).onErrorCode(code)
                return
            }

            19 -> {
                (state as ErrorHandler).onError(body, code)
                (payload as OrderRequestHandler).onErrorCode(code)
                return
            }

            20 -> {
                (state as ErrorHandler).onError(body, code)
                (payload as CartRequestHandler).onErrorCode(code)
                return
            }

            27 -> {
                (payload as SearchViewModel).loadingState().postValue(false)
                return
            }

            28 -> {
                (state as () -> Unit)()
                return
            }

            else -> {
                ((payload as SearchViewModel).suggestionLoading.value as MutableLiveData<Any?>).postValue(false)
                return
            }
        }
    }

    override fun onButtonClick(button: app.pref.DialogAction?) {
        val host = payload as OrderDialogHost
        try {
            val context = host.context as Context
            val bundle = Bundle()
            bundle.putString("screenClass", "OrderDetailClass")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "AddItems_Click", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        if (button == app.pref.DialogAction.BUTTON_POSITIVE) {
            (state as AddOnAction?)?.start()
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                host.context as Context, null, null,
                if (host.fromOrderListing) "User_Opt_For_Add_On_From_OrderListing" else "User_Opt_For_Add_On_From_OrderDetail",
                null, 118
            )
        } else {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                host.context as Context, null, null,
                if (host.fromOrderListing) "User_Refused_For_Add_On_From_OrderListing" else "User_Refused_For_Add_On_From_OrderDetail",
                null, 118
            )
        }
    }

    override fun onCartItemChanged(items: CartItems?, count: Int, position: Int) {
        ((payload as Context) as BaseActivity).updateCartCount(count)
        (state as CartAdapter).refreshItem(position)
    }

    // The row was already refreshed in onCartItemChanged; nothing is left to do when the update ends.
    override fun onCartUpdated() {
    }

    override fun onResponse(response: ApiResponse?, code: Int) {
        when (kind) {
            2 -> {
                val result = response?.body as ProductListV2Resp?
                val products: Collection<*>? = result?.products
                if (products != null && !products.isEmpty()) {
                    (state as (ProductListV2Resp?) -> Unit)(result)
                } else {
                    (payload as (Boolean, ErrorBody?, Int) -> Unit)(false, null, 0)
                }
                return
            }

            3 -> {
                val result = response?.body as ActionHubResponse?
                val deliveredList: ArrayList<ActionHubOrderItem>? = result?.deliveredOrderList
                (payload as (ArrayList<ActionHubOrderItem>?) -> Unit)(deliveredList)
                return
            }

            4 -> {
                val saved = response?.body as GetSaveForLaterData?
                (payload as (GetSaveForLaterData?) -> Unit)(saved)
                return
            }

            13 -> {
                val context = payload as Context
                (context as BaseActivity).hideProgress()
                val responseData = response?.body as ReferralEligibilityResponse?
                val refId = responseData?.referralId
                val shouldCreate = responseData?.canCreateLink == "true"
                val sourceCode = state as String?
                if (shouldCreate && refId != null && !refId.isBlank()) {
                    val linkDetails = refId + "|" + sourceCode
                    val masterConfig = ConfigStore.linkMaster()
                    val referralEnabled = masterConfig?.appLinks?.isReferralEnabled
                    val sourceType = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, AppHelper.nonNull(referralEnabled))
                    if (context is BaseActivity && linkDetails.length != 0 && ViewExt.isOnline()) {
                        if (sourceType != 1) {
                            if (sourceType == 2) {
                                val referral = ConfigStore.referralData()
                                val ttl = com.google.android.play.core.appupdate.SharedHelpers.toLongOrDefault(
                                    AppHelper.textOrDefault(2131953132, referral?.dynamicLinkTTL),
                                    2592000000L
                                )
                                val loader = LoaderToggle(context, 1)
                                val onLinkCreated = ReferralLinkAction(context, 2, linkDetails)
                                val onLinkFailed = ReferralLinkAction(context, 3, linkDetails)
                                val expiry = System.currentTimeMillis() + ttl
                                val details = RedirectionDetails(
                                    "", "User Referral", "/userReferral/" + linkDetails, "User Referral",
                                    expiry.toString(), "User Referral", "/userReferral/" + linkDetails
                                )
                                val encoded = EncodingUtils.encode(Gson().toJson(details))
                                val deepLink = context.getString(2131953232) + context.getString(2131952337) +
                                    "deepLink/" + encoded
                                val expiryText = expiry.toString()
                                val contentData = ContentData()
                                val title = ConfigStore.referralData()?.socialMetaTagParameters?.title
                                val titleText = AppHelper.textOrDefault(2131953135, title)
                                val description = ConfigStore.referralData()?.socialMetaTagParameters?.description
                                val descriptionText = AppHelper.textOrDefault(2131953134, description)
                                val imageUrl = ConfigStore.referralData()?.socialMetaTagParameters?.imageUrl
                                val imageText = AppHelper.nonNull(imageUrl)
                                val metadata = AppLinksMetadata(imageText, descriptionText, titleText)
                                val request = DeepLinkRequest(expiryText, null, null, metadata, contentData, deepLink)
                                loader.invoke(true)
                                val successHandler = SuccessHandler(18, loader, onLinkCreated)
                                val failureHandler = FailureHandler(17, loader, onLinkFailed)
                                val linkCallback = CallbackPair(1, failureHandler, successHandler)
                                RemoteClient.enqueue(RemoteClient.service(true).generateDeepLink(request), linkCallback, 0)
                            }
                        } else {
                            val referral = ConfigStore.referralData()
                            val ttl = com.google.android.play.core.appupdate.SharedHelpers.toLongOrDefault(
                                AppHelper.textOrDefault(2131953132, referral?.dynamicLinkTTL),
                                2592000000L
                            )
                            val loader = LoaderToggle(context, 0)
                            val onLinkCreated = ReferralLinkAction(context, 0, linkDetails)
                            val onLinkFailed = ReferralLinkAction(context, 1, linkDetails)
                            val expiry = System.currentTimeMillis() + ttl
                            val details = RedirectionDetails(
                                "", "User Referral", "/userReferral/" + linkDetails, "User Referral",
                                expiry.toString(), "User Referral", "/userReferral/" + linkDetails
                            )
                            val encoded = EncodingUtils.encode(Gson().toJson(details))
                            val deepLink = context.getString(2131953232) + context.getString(2131952337) +
                                "deepLink/" + encoded
                            loader.invoke(true)
                            val task = Firebase.dynamicLinks.shortLinkAsync(1, ReferralLinkAction(context, deepLink))
                            val successHandler = SuccessHandler(15, loader, onLinkCreated)
                            task.addOnSuccessListener(SuccessListenerAdapter(successHandler, 2))
                                .addOnFailureListener(FailureListenerAdapter(9, loader, onLinkFailed))
                        }
                    }
                } else {
                    val title = responseData?.title
                    val message = responseData?.message
                    if (title != null && !title.isBlank() || message != null && !message.isBlank()) {
                        ConfigStore.showAlert(context, title, message, true, DismissAction(9))
                    } else {
                        var defaultErrorTitle = ConfigStore.referralData()?.defaultErrorTitle
                        if (defaultErrorTitle == null || StringUtils.textLength(defaultErrorTitle) == 0) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            defaultErrorTitle = if (appContext == null) {
                                ""
                            } else {
                                appContext.getString(2131953131)
                            }
                        }
                        ConfigStore.showAlert(context, defaultErrorTitle, null, true, DismissAction(9))
                    }
                    val bundle = Bundles.of("uniqueId", sourceCode)
                    bundle.putString("optionName", responseData?.reasonCode)
                    bundle.putString("title", responseData?.title)
                    bundle.putString("pageTitle", responseData?.message)
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        payload as Context, null, null, "Referral_Link_Cannot_Create", bundle, 102
                    )
                }
                return
            }

            17 -> {
                val controller = payload as PincodeController
                controller.hideLoader()
                val result = response?.body as ConfirmPinCodeResponse?
                val newPincode = result?.preferredPIN
                val newStoreId = result?.newStoreId

                com.bumptech.glide.SharedAppState.setPincode(newPincode)
                com.bumptech.glide.SharedAppState.setStoreId(newStoreId)

                val context = state as Context?
                if (context is BaseActivity) {
                    context.invalidateOptionsMenu()
                }

                if (newStoreId != result?.storeId) {
                    controller.multiFCPresenter.refresh(false)
                } else {
                    val host = controller.featureHost
                    if (host != null) {
                        val dialog = host.progressDialog
                        if (dialog != null && dialog.isShowing) {
                            host.progressDialog?.dismiss()
                        }
                        val featuresCallback = FeaturesCallback(host, 2)
                        RemoteClient.enqueue(RemoteClient.service(true).getConfigFeatures("features"), featuresCallback, 0)
                    }
                }
                return
            }

            18 -> {
                (payload as CartRequestHandler).handleResponse(response, code)
                return
            }

            19 -> {
                (payload as OrderRequestHandler).handleResponse(response, code)
                return
            }

            20 -> {
                (payload as CartRequestHandler).handleResponse(response, code)
                return
            }

            27 -> {
                val viewModel = payload as SearchViewModel
                viewModel.loadingState().postValue(false)
                val resultTask = DeferredAction(response, state as SearchResultItem?, viewModel, 9)
                try {
                    resultTask.invoke()
                } catch (e: Exception) {
                }
                return
            }

            28 -> {
                val onDetails = payload as (PinCodeDetailsResponse) -> Unit
                val onMissing = state as () -> Unit
                try {
                    val details = response?.body as PinCodeDetailsResponse?
                    if (details != null) {
                        onDetails(details)
                    } else {
                        onMissing()
                    }
                } catch (e: Exception) {
                }
                return
            }

            else -> {
                val viewModel = payload as SearchViewModel
                val resultTask = DeferredAction(response, viewModel, state as String?, 10)
                try {
                    resultTask.invoke()
                } catch (e: Exception) {
                }
                (viewModel.suggestionLoading.value as MutableLiveData<Any?>).postValue(false)
                return
            }
        }
    }

    override fun onDialogResult(action: DialogButton?) {
        when (kind) {
            1 -> {
                val host = payload as OrderDialogHost
                try {
                    val context = host.context as Context
                    val bundle = Bundle()
                    bundle.putString("screenClass", if (host.fromOrderListing) "MyOrderClass" else "OrderDetailClass")
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Changeslot_Confirm", bundle, 102)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                (state as SlotChangeAction).confirm()
                return
            }

            else -> {
                if (action == DialogButton.POSITIVE) {
                    val addressList = payload as AddressListingV5Activity
                    addressList.showProgress()
                    val viewModel = addressList.viewModel.value as AddressViewModel
                    val onDeleteAddressSuccess = addressList.onDeleteAddressSuccess
                    val onDeleteAddressError = addressList.onDeleteAddressError
                    val onFailure = addressList.onFailure
                    val deleteCallback = ResultCallback(onDeleteAddressError, onDeleteAddressSuccess, onFailure, 18)
                    RemoteClient.enqueue(RemoteClient.service(true).deleteAddress(state as String?), deleteCallback, 0)
                }
                return
            }
        }
    }

    fun bindDescription(model: GreetingWidgetModel, context: Context) {
        val descriptonText = model.descriptonText
        var fallbackArea = ""
        val formattedAddress = SharedPrefs.getString("DMART_PREF", "pinCodeFormattedAddressKey", "")
        if (descriptonText != null && !descriptonText.isBlank()) {
            var description: String? = null
            if (formattedAddress != null && !formattedAddress.isBlank()) {
                (payload as GreetingBinding?)?.let { ViewExt.hide(it.areaText as TextView) }
                var area = SharedPrefs.getString("pincodearea", "pincodearea", null)
                if (area == null || area.isBlank()) {
                    val msg = ConfigStore.commonMsg()
                    if (msg != null) {
                        description = msg.defaultPincodeArea
                    }
                    if (description != null && StringUtils.textLength(description) != 0) {
                        fallbackArea = description
                    } else {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        if (appContext != null) {
                            fallbackArea = appContext.getString(2131951975)
                        }
                    }
                    area = fallbackArea
                }
                val placeholder = context.getString(2131952323)
                val descriptionWithArea = descriptonText.replace(placeholder, area)
                (payload as GreetingBinding?)?.let { ViewExt.show(it.addressText as TextView) }
                (payload as GreetingBinding?)?.let { (it.addressText as TextView).text = formattedAddress }
                (payload as GreetingBinding?)?.let { (it.descriptionText as TextView).text = descriptionWithArea }
            } else {
                val placeholder = context.getString(2131952323)
                if (descriptonText.contains(placeholder, false)) {
                    (payload as GreetingBinding?)?.let { ViewExt.hide(it.addressText as TextView) }
                    var pincode = SharedPrefs.getString("pincode", "pincode", null)
                    val area: String?
                    if (pincode == null) {
                        pincode = AppHelper.defaultPincode
                        area = AppHelper.defaultPincodeArea
                    } else {
                        area = SharedPrefs.getString("pincodearea", "pincodearea", null)
                    }
                    val currentDescription = model.descriptonText
                    if (currentDescription != null) {
                        val pincodePlaceholder = context.getString(2131952323)
                        description = currentDescription.replace(pincodePlaceholder, pincode)
                    }
                    if (area != null && area.length > 0) {
                        description = StringUtils.concat(description, ", ")
                        (payload as GreetingBinding?)?.let { (it.areaText as TextView).visibility = 0 }
                        (payload as GreetingBinding?)?.let { (it.areaText as TextView).text = area }
                    } else {
                        (payload as GreetingBinding?)?.let { (it.areaText as TextView).visibility = 8 }
                    }
                    (payload as GreetingBinding?)?.let { (it.descriptionText as TextView).text = description }
                } else {
                    (payload as GreetingBinding?)?.let { (it.descriptionText as TextView).text = model.descriptonText }
                }
            }
        }
    }

    override fun getView(): View? {
        return when (kind) {
            6 -> {
                val binding = state as WidgetBinding?
                binding?.root as LinearLayout?
            }

            else -> {
                val holder = payload as GreetingBinding?
                holder!!.root
            }
        }
    }

    override fun bindData(listener: Any?) {
        when (kind) {
            6 -> {}

            else -> {
                state = listener as WidgetListener?
            }
        }
    }

    fun applyLayoutMargins() {
        val binding = state as WidgetBinding? ?: return
        val root = binding.root as LinearLayout? ?: return
        val context = root.context ?: return
        val model = payload as WidgetContext? ?: return

        val params = LinearLayout.LayoutParams(-1, -2)
        val margins = AppHelper.widgetMargins(context, model)
        params.setMargins(
            0,
            (margins.first as Number).toFloat().toInt(),
            0,
            (margins.second as Number).toFloat().toInt()
        )
        ConfigStore.applyTheme(context, (payload as WidgetContext?)?.setTheme, params)

        ((state as WidgetBinding?)?.container as RelativeLayout?)?.layoutParams = params
    }

    override fun initialize(context: Context?) {
        when (kind) {
            6 -> {
                val view = LayoutInflater.from(context).inflate(2131559119, null, false)
                var missingId = 2131361945
                val container = AppUtils.findChildView(view, 2131361945) as RelativeLayout?
                if (container != null) {
                    missingId = 2131362725
                    val image = AppUtils.findChildView<View>(view, 2131362725) as ProportionalImageView?
                    if (image != null) {
                        missingId = 2131364389
                        if (AppUtils.findChildView(view, 2131364389) as LinearLayout? != null) {
                            missingId = 2131365399
                            val titleView = AppUtils.findChildView(view, 2131365399) as TextView?
                            if (titleView != null) {
                                state = WidgetBinding(view as LinearLayout, container, image, titleView, 19)
                                ViewExt.hide(container)
                                return
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                var hidePincode: String? = null
                if (context != null) {
                    val view = LayoutInflater.from(context).inflate(2131559108, null, false)
                    var missingId = 2131362546
                    val bound = run bind@{
                        val pincodeLayout = AppUtils.findChildView(view, 2131362546) as RelativeLayout?
                            ?: return@bind false
                        missingId = 2131362749
                        val firstImage = AppUtils.findChildView(view, 2131362749) as ImageView?
                            ?: return@bind false
                        missingId = 2131362750
                        val secondImage = AppUtils.findChildView(view, 2131362750) as ImageView?
                            ?: return@bind false
                        missingId = 2131362751
                        val thirdImage = AppUtils.findChildView(view, 2131362751) as ImageView?
                            ?: return@bind false
                        missingId = 2131363199
                        val greetingLayout = AppUtils.findChildView(view, 2131363199) as LinearLayout?
                            ?: return@bind false
                        missingId = 2131363305
                        if (AppUtils.findChildView(view, 2131363305) as LinearLayout? == null) {
                            return@bind false
                        }
                        missingId = 2131364777
                        val firstText = AppUtils.findChildView(view, 2131364777) as TextView?
                            ?: return@bind false
                        missingId = 2131365166
                        val secondText = AppUtils.findChildView(view, 2131365166) as TextView?
                            ?: return@bind false
                        missingId = 2131365448
                        val thirdText = AppUtils.findChildView(view, 2131365448) as TextView?
                            ?: return@bind false
                        missingId = 2131365322
                        val fourthText = AppUtils.findChildView(view, 2131365322) as TextView?
                            ?: return@bind false
                        payload = GreetingBinding(
                            view as LinearLayout, pincodeLayout, firstImage, secondImage, thirdImage,
                            greetingLayout, firstText, secondText, thirdText, fourthText
                        )
                        true
                    }
                    if (!bound) {
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }

                val msg = ConfigStore.commonMsg()
                if (msg != null) {
                    hidePincode = msg.hidePinCodeFromHamburgerMenu
                }
                if (hidePincode == null || StringUtils.textLength(hidePincode) == 0) {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    hidePincode = if (appContext == null) {
                        ""
                    } else {
                        appContext.getString(2131951981)
                    }
                }
                if (hidePincode == "true") {
                    (payload as GreetingBinding?)?.let { (it.pincodeContainer as RelativeLayout).visibility = 8 }
                } else {
                    (payload as GreetingBinding?)?.let { (it.pincodeContainer as RelativeLayout).visibility = 0 }
                    (payload as GreetingBinding?)?.let {
                        (it.pincodeContainer as RelativeLayout).setOnClickListener(IndexedClickListener(15, context, this))
                    }
                }
                (payload as GreetingBinding?)?.let {
                    (it.iconImage as ImageView).setOnClickListener(ContextClickListener(context, 2))
                }
                return
            }
        }
    }

    fun release() {}

    override fun onSlotSelected(slot: TimeSlot?) {
        (payload as Shipment).updatedSelectedSlot = slot
        val host = state as SlotSelectionHost
        host.refreshSlots()
        (host.onSlotChanged as () -> Unit)()
    }

    companion object {
        /** The same as availableQuantity, as the remove-items summary calls it. */
        @JvmStatic
        fun remainingQuantity(sku: ProductSKU?): Int = availableQuantity(sku)

        // Ordered quantity minus the removed quantity; 0 when the quantity can't be read
        @JvmStatic
        fun availableQuantity(sku: ProductSKU?): Int {
            val quantity: Int
            try {
                val quantityText = sku?.quantity
                quantity = if (quantityText != null) Integer.parseInt(quantityText) else 0
            } catch (e: Exception) {
                return 0
            }
            var removed = 0
            try {
                val removedQuantity = sku?.removedquantity
                if (removedQuantity != null && removedQuantity.length > 0) {
                    val isPositive = try {
                        removedQuantity.toDouble() > 0.0
                    } catch (e: Exception) {
                        false
                    }
                    if (isPositive && sku != null) {
                        val removedText = sku.removedquantity
                        if (removedText != null) {
                            removed = Integer.parseInt(removedText)
                        }
                    }
                }
            } catch (e: Exception) {
                return quantity
            }
            return quantity - removed
        }
    }
}
