/*
 * Routes the results of several API calls to screens and view models through one ApiCallback
 * class. The integer kind, fixed when the object is built, picks the branch in both onError and
 * onResponse, and that branch casts target to the type it needs. Kinds 1, 2, 5, 6 and 7 serve the
 * cart screen, pin code confirmation, logout, active orders on the home fragment and promotions.
 * Kind 20 and every other value go to the saved-cards screen. The busy flag is read in most
 * branches, each in its own way, so the caller must pair kind, target and busy to match.
 */
package app.callbacks3

import android.content.Context
import android.support.v4.media.session.AppViewHelpers
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.bumptech.glide.SharedAppState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.binding.LinearRowBinding as EmptySavedCardsBinding
import app.ui.binding.ShimmerLayoutBinding as ShimmerSavedCardsBinding
import app.ui.binding.containerLayout
import app.ui.binding.emptyLayout
import app.ui.binding.recyclerView
import app.ui.binding.shimmer
import app.errors.AppUtils
import app.home.HomePageFragment
import androidx.lifecycle.MutableLiveData
import app.home.OffersViewModel
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderResponse
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dataprovider.model.externalMessage.ManageSavedCardsColorsLookup
import `in`.dmart.dataprovider.model.managecards.CardsList
import `in`.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeResponse
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.managecards.SavedCardsActivity
import java.lang.reflect.Type
import network.ApiCallback
import app.ui.listeners.findStatusModel
import pincode.search.PinCodeViewModel
import app.pref.SharedPrefs
import app.banner4.PaymentFailedBanner
import app.banner4.PromoNudgeManager
import network.ApiResponse
import app.text.StringUtils
import app.errors.AppUtils as ToastUtils
import address.session.DmUiHelper

/**
 * Holds no request state of its own. Each callback reads kind, target and busy as they are when
 * the callback runs, and if the target's type does not match the kind, the cast throws at that
 * moment.
 */
class MultiCallback : ApiCallback {

    /**
     * Because kind is a var, changing it after the request is sent changes which branch the later
     * callback takes. Values not matched by a branch fall to the saved-cards else branch.
     */
    var kind: Int = 0
    /**
     * Kept untyped and cast inside each branch, so a null or wrongly typed target fails only when
     * a callback arrives.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Shared flag whose meaning depends on kind: caller option, re-entrancy guard, build state or default RTL
    var busy: Boolean = false

    /**
     * Delegates to the two-argument constructor first and then sets busy. The two-argument form
     * leaves busy false.
     */
    constructor(target: Any?, busy: Boolean, kind: Int) : this(target, kind) {
        this.busy = busy
    }

    /**
     * Handles a failure for each kind. Some branches hide a progress dialog or clear a loading
     * flag before they report the error.
     */
    override fun onError(errorModel: ErrorBody?, status: Int) {
        when (kind) {
            1 -> {
                val act: BaseActivity = target as DynamicViewCartActivityKT
                act.hideProgressDialog()
                // The dialog is hidden first, so the error handling runs with the screen no longer
                // blocked.
                AppUtils.handleApiError(act, errorModel, status)
            }
            2 -> {
                val pinCodeViewModel = target as PinCodeViewModel
                // Loading is cleared before the error is published. The pair of body and status is
                // written into the MutableLiveData held as errorLiveData's value, not into
                // errorLiveData itself.
                pinCodeViewModel.getLoading().setValue(false)
                (pinCodeViewModel.errorLiveData.value as MutableLiveData<Any?>).setValue(Pair(errorModel, status))
            }
            5 -> { //logout
                val act = target as BaseActivity
                act.hideProgressDialog()
                // Status -3 shows the something-went-wrong text, -2 shows a dismiss snackbar, and
                // any other status shows the fixed logout-failure toast.
                if (status != -3) {
                    if (status != -2) {
                        ToastUtils.showToast(
                            "Not able to logout. Please try again.",
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        act.showDismissSnackbar()
                    }
                } else {
                    val commonErrorValidations = DmUiHelper.getCommonErrorsValidations()
                    var msg = commonErrorValidations?.somethingWentWrong
                    // Fallback order for the message: the remote validation text, then the string
                    // resource, then an empty string when no application context is available.
                    if (msg == null || StringUtils.contentLength(msg) == 0) {
                        val context = SharedAppState.application
                        msg = if (context == null) {
                            ""
                        } else {
                            context.getString(R.string.something_went_wrong)
                        }
                    }
                    ToastUtils.showToast(msg, Toast.LENGTH_SHORT)
                }
            }
            6 -> {
                val fragment = target as HomePageFragment
                // Offers are still loaded with true on error, so the home page fills without
                // active-order data.
                fragment.loadOffers(true)
            }
            7 -> {
            }
            else -> {
                val activity = target as SavedCardsActivity
                // The loader is switched using busy before either kind of error report.
                SavedCardsActivity.toggleLoader(activity, busy)
                // Status 0 gets only the generic toast. All other statuses go through AppUtils.
                if (status == 0) {
                    // Uses the same three-step message fallback as the logout branch: remote text,
                    // then string resource, then an empty string.
                    val validations = DmUiHelper.getCommonErrorsValidations()
                    var msg = validations?.somethingWentWrong
                    if (msg == null || StringUtils.contentLength(msg) == 0) {
                        val context = SharedAppState.application
                        msg = if (context == null) {
                            ""
                        } else {
                            context.getString(R.string.something_went_wrong)
                        }
                    }
                    ToastUtils.showToast(msg, Toast.LENGTH_SHORT)
                } else {
                    AppUtils.handleApiError(activity, errorModel, status, false, true)
                }
            }
        }
    }

    private fun handleError(errorModel: ErrorBody?, status: Int) {
    }

    /**
     * Handles a successful call for each kind. The body is cast to the response model that the
     * kind expects.
     */
    override fun onResponse(res: ApiResponse?, status: Int) {
        when (kind) {
            1 -> {
                val act = target as DynamicViewCartActivityKT
                var addToCartResponse: AddtoCart_Post? = null
                try {
                    // A body of another type throws here. The catch below swallows it, so
                    // refreshCart still runs.
                    addToCartResponse = res?.body as AddtoCart_Post?
                    if (addToCartResponse != null) {
                        // The token from the response is stored only when no token is held or the
                        // held token is blank. For example, a stored "" is replaced, while a
                        // stored "abc" is kept.
                        if (SharedAppState.getDmToken() != null) {
                            val dmToken = SharedAppState.getDmToken()
                            if (dmToken != null && dmToken.isBlank()) {
                                SharedPrefs.putString("dm_token", addToCartResponse.dm_token)
                            }
                        } else {
                            SharedPrefs.putString("dm_token", addToCartResponse.dm_token)
                        }
                    }
                    // Runs even when the response is null, so the stored order id is then written
                    // from a null value.
                    SharedPrefs.putString("guest_order_id", addToCartResponse?.orderId)
                } catch (e: Exception) {
                    // a failed token update does not stop the cart refresh
                }
                // The cart is refreshed after the token and order id writes, so the refresh sees
                // the updated prefs.
                act.refreshCart(
                    false,
                    busy
                )
            }
            2 -> {
                val pinCodeViewModel = target as PinCodeViewModel
                pinCodeViewModel.getLoading().setValue(false)
                // The boolean in the published pair is the inverse of busy: busy true sends false,
                // and busy false sends true.
                if (busy) {
                    //confirmLiveData
                    (pinCodeViewModel.confirmLiveData.value as MutableLiveData<Any?>).setValue(
                        Pair(
                            res?.body as ConfirmPinCodeResponse?,
                            false
                        )
                    )
                } else {
                    (pinCodeViewModel.confirmLiveData.value as MutableLiveData<Any?>).setValue(
                        Pair(
                            res?.body as ConfirmPinCodeResponse?,
                            true
                        )
                    )
                }
            }
            5 -> {
                val act = target as BaseActivity
                act.hideProgressDialog()

                val previousOffer = PromoNudgeManager.currentOffer

                // Promo state and the user session are cleared before any message is shown, so the
                // toast appears after logout has taken effect.
                PromoNudgeManager.clearState()
                act.clearUserSession()

                var sessionOutMsg = DmUiHelper.getSignOut()?.logoutThisDeviceMsg
                if (sessionOutMsg == null || StringUtils.contentLength(sessionOutMsg) == 0) {
                    val context = SharedAppState.application
                    sessionOutMsg = if (context == null) {
                        ""
                    } else {
                        context.getString(R.string.logout_this_device)
                    }
                }
                // The all-devices message falls back to its string resource and stays empty when
                // no application context exists.
                val allDevicesMsg = DmUiHelper.getSignOut()?.logoutAllDeviceMsg
                var logoutMsg = ""
                if (allDevicesMsg != null && StringUtils.contentLength(allDevicesMsg) != 0) {
                    logoutMsg = allDevicesMsg
                } else {
                    val context = SharedAppState.application
                    if (context != null) {
                        logoutMsg = context.getString(R.string.logout_all_device)
                    }
                }

                // busy picks the all-devices message. Otherwise the this-device message is shown.
                if (busy) {
                    ToastUtils.showToast(logoutMsg, Toast.LENGTH_LONG)
                } else {
                    ToastUtils.showToast(sessionOutMsg, Toast.LENGTH_LONG)
                }
            }
            6 -> {
                // Only the first order in orderList is examined. Its shipments are replaced by a
                // filtered copy before use.
                val data = res?.body as ActiveOrderResponse?
                val fragment = target as HomePageFragment
                // Create new filtered ArrayList
                val filteredShipments = ArrayList(
                    data?.orderList
                        ?.getOrNull(0)
                        ?.shipments
                        ?.filter {
                            // A shipment is kept only when its status has an entry in the
                            // fragment's activeOrderConfig. For example, three shipments with one
                            // unmatched status leave two.
                            findStatusModel(it.shipmentStatus, fragment.activeOrderConfig) != null
                        } ?: emptyList()
                )

                // Assign it back
                data?.orderList?.getOrNull(0)?.shipments = filteredShipments

                // Now safely use it
                val list = data?.orderList?.getOrNull(0)?.shipments

                // busy marks the first load, which decides whether offers are loaded from this
                // response.
                val isFirstLoad = busy
                // When no shipments survive, or there is no order, offers are loaded with true,
                // and only on the first load.
                if (list != null && list.isNotEmpty()) {
                    // The first order becomes the fragment's active order and also feeds the
                    // shared payment-failed banner below.
                    fragment.activeOrder = data?.orderList?.getOrNull(0)

                    val isFromPayment =
                        SharedHelpers.toBooleanOrDefault(fragment.activeOrder?.isPaymentFailed, false)
                    // The shared banner is created on demand. Its payment flag, order and config
                    // model are set before any binding.
                    if (SharedAppState.paymentFailedBanner == null) SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                    SharedAppState.paymentFailedBanner?.isFromPaymentFlow = isFromPayment

                    if (SharedAppState.paymentFailedBanner == null) SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                    SharedAppState.paymentFailedBanner?.activeOrder = fragment.activeOrder

                    if (SharedAppState.paymentFailedBanner == null) SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                    SharedAppState.paymentFailedBanner?.paymentFailedModel =
                        fragment.activeOrderConfig?.paymentFailed

                    // A payment-failed order binds the banner into the activity's base binding. On
                    // the first load, offers are then loaded with true.
                    if (isFromPayment) {
                        if (SharedAppState.paymentFailedBanner == null) SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                        SharedAppState.paymentFailedBanner?.bindBanner(fragment.baseActivity?.baseBinding)
                        if (isFirstLoad)
                            fragment.loadOffers(true)
                    } else {
                        if (isFirstLoad) {
                            // On the first load, loadOffers gets the negation of updateOffers'
                            // result. For example, updateOffers returning true gives
                            // loadOffers(false). Later loads only call updateOffers.
                            fragment.loadOffers(HomePageFragment.updateOffers(fragment, data, list).not())
                        } else {
                            HomePageFragment.updateOffers(fragment, data, list)
                        }
                    }
                } else if (isFirstLoad) fragment.loadOffers(true)
            }
            7 -> {
                val response = target as OffersViewModel
                // The promotions body is published together with busy, so observers receive the
                // flag alongside the data.
                response.promotions.setValue(Pair(res?.body as PromotionsResponseV2?, busy))
            }
            // The answer to a deleted card: the list is read again.
            20 -> (target as SavedCardsActivity).setLoading(false)
            else -> {
                val activity = target as SavedCardsActivity
                val showLoading = busy
                // busy both switches the loader here and, further down, decides whether the list
                // animates in.
                SavedCardsActivity.toggleLoader(activity, showLoading)
                val res = res?.body as CardsList?
                val binding = activity.binding
                val cardsList = res?.cards
                // The binding's fields are cast to their concrete layout types. A layout of
                // another type throws here before any view changes.
                val rootContainer = binding.containerLayout as LinearLayoutCompat
                val shimmerContainer = binding.shimmer as ShimmerSavedCardsBinding
                val emptyLayout = binding.emptyLayout as EmptySavedCardsBinding
                val shimmerInternal: ShimmerFrameLayout = shimmerContainer.shimmerSecond
                val emptyMsg: LinearLayout = emptyLayout.secondaryLayout
                // With cards present, the shimmer and empty message are hidden and the card
                // container is shown. The empty branch does the reverse.
                if (cardsList != null && !cardsList.isEmpty()) {
                    activity.refreshViews()
                    SharedHelpers.logEventWithMask(activity, null, null, "Saved_Cards_List_Populated", null, 118)
                    AppViewHelpers.setGone(shimmerInternal)
                    AppViewHelpers.setGone(emptyMsg)
                    AppViewHelpers.setVisible(rootContainer)
                    activity.refreshViews()

                    val manageSavedCards = DmUiHelper.getManageSavedCards()
                    var savedCardsColorCodes: List<ManageSavedCardsColorsLookup?>? =
                        manageSavedCards?.cardColorLookup
                    val second: Type =
                        object : TypeToken<List<ManageSavedCardsColorsLookup>>() {}.type
                    val temp = emptyList<ManageSavedCardsColorsLookup?>()
                    // The color lookup comes from remote config first. When that is missing, the
                    // string resource is parsed with Gson into the TypeToken type above, and a
                    // missing context or a parse failure gives an empty list.
                    if (savedCardsColorCodes == null) {
                        savedCardsColorCodes = try {
                            val context = SharedAppState.application
                            if (context != null) {
                                val json = context.getString(R.string.manage_save_card_color_lookup)
                                val parsed: List<ManageSavedCardsColorsLookup?> =
                                    Gson().fromJson(json, second)
                                parsed
                            } else {
                                temp
                            }
                        } catch (e: Exception) {
                            temp
                        }
                    }
                    val colorLookup: List<ManageSavedCardsColorsLookup?> = savedCardsColorCodes

                    try {
                        // colors repeat from the start once the lookup list runs out
                        val lastColorIndex = colorLookup.size - 1
                        // i walks the lookup and wraps to 0 after the last entry. For example, 2
                        // colors over 5 cards give indexes 0, 1, 0, 1, 0. An empty lookup makes
                        // the first access throw, which the catch absorbs.
                        var i = 0
                        for (card in cardsList) {
                            card?.bgColor = colorLookup[i]?.bgColor
                            card?.highlightColor = colorLookup[i]?.highlightColor

                            if (lastColorIndex == i) {
                                i = 0
                            } else {
                                i++
                            }
                        }
                    } catch (e: Exception) {
                        // cards keep their colors when the lookup cannot be applied
                    }
                    // The card list is cleared and the adapter notified before the new cards are
                    // added and notified again. The list is changed in place, so the adapter keeps
                    // the same list object.
                    val cards = activity.cards
                    cards.clear()
                    activity.mAdapter.notifyDataSetChanged()
                    cards.addAll(cardsList)
                    activity.mAdapter.notifyDataSetChanged()

                    // The layout animation is scheduled only when busy is true.
                    if (showLoading)
                        (binding.recyclerView as RecyclerView).scheduleLayoutAnimation()
                } else {
                    // An empty or null card list logs the empty event and shows the empty-state
                    // layout.
                    activity.refreshViews()
                    SharedHelpers.logEventWithMask(activity, null, null, "Saved_Cards_Empty_List", null, 118)
                    AppViewHelpers.setGone(shimmerInternal)
                    AppViewHelpers.setGone(rootContainer)
                    AppViewHelpers.setVisible(emptyMsg)

                    // The label shows the remote no-cards message when it is non-empty. Otherwise
                    // it shows the string resource, or stays empty when no context exists.
                    val noCardsMsg = DmUiHelper.getManageSavedCards()?.noCardsMsg
                    var savedCardsLoadingMsg = ""
                    if (noCardsMsg != null && StringUtils.contentLength(noCardsMsg) != 0) {
                        savedCardsLoadingMsg = noCardsMsg
                    } else {
                        val context = SharedAppState.application
                        if (context != null) {
                            savedCardsLoadingMsg = context.getString(R.string.no_cards_available)
                        }
                    }
                    emptyLayout.labelText.text = savedCardsLoadingMsg
                }
            }
        }
    }



}
