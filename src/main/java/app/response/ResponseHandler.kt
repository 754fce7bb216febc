/*
 * Handles an API result for one call kind, picked by callType. Each success stores its body and
 * then tells the caller the request is done. An offer-data success may instead start an
 * eligibility request with a new handler, which reports completion itself. Errors store nothing
 * and only report completion.
 */
package app.response

import app.banner4.PromoNudgeManager
import network.ApiCallback
import app.callbacks3.ChipHolder
import app.externalmessage.ExternalMessageCache
import com.google.gson.Gson
import network.ApiResponse
import app.pref.SharedPrefs
import api.ApiManager
import com.bumptech.glide.ListingProductHelper
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.externalMessage.ExternalMessages
import `in`.dmart.dataprovider.model.hamburger.HamburgerResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.offerData.OfferDataResponse
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2

class ResponseHandler(val caller: ChipHolder, val callType: Int) :
    ApiCallback {
    override fun onError(errorBody: ErrorBody, callId: Int) {
        when (callType) {
            HAMBURGER_MENU -> caller.onRequestComplete()
            EXTERNAL_KEY -> caller.onRequestComplete()
            OFFER_DATA -> caller.onRequestComplete()
            else -> caller.onRequestComplete()
        }
    }

    override fun onResponse(apiResponse: ApiResponse?, callId: Int) {
        when (callType) {
            EXTERNAL_KEY -> {
                // The nullable cast turns a missing response into null, but a body of another type
                // would still throw ClassCastException.
                val externalMessages: ExternalMessages? = apiResponse?.body as ExternalMessages?
                ExternalMessageCache.saveExternalMessages(externalMessages)
                caller.onRequestComplete()
            }
            HAMBURGER_MENU -> {
                SharedPrefs.putObject(
                    apiResponse?.body as HamburgerResponse?,
                    "hamburger_menu"
                )
                caller.onRequestComplete()
            }
            OFFER_DATA -> {
                val offerDataResponse: OfferDataResponse? =
                    apiResponse?.body as OfferDataResponse?
                val item: OffersItem? = offerDataResponse?.offersItem
                // A user counts as a guest when no login data is stored under "logindata".
                val isGuestUser: Boolean = SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java
                ) == null
                // Shown promo ids are cleared before the new offer is set, so ids from an earlier
                // offer don't carry over.
                PromoNudgeManager.shownPromoIds.clear()
                PromoNudgeManager.currentOffer = item
                // The offer must be enabled, and the user must be signed in or the offer must
                // allow guests. For example, a guest with showForGuestUser "false" completes at
                // once. Both flags are compared with the string "true", so a null item never
                // passes.
                if ((!isGuestUser || "true" == item?.showForGuestUser) && "true" == item?.enableOffer) {
                    val offerDataUrl =
                        if (isGuestUser) "v1/promotions/eligibility" else "v1/secure/promotions/eligibility"
                    // The pincode stays null when no application instance exists.
                    var pincode: String? = null
                    if (DmartApplication.instance != null) {
                        pincode = SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                    }
                    PromoNudgeManager.clearState()
                    // Completion is handed on: the new handler's OFFER_DATA_ELIGIBILITY type falls
                    // to the else branch, which calls onRequestComplete when the eligibility
                    // result arrives.
                    ApiManager.fetchCategory(
                        offerDataUrl,
                        pincode,
                        ResponseHandler(caller, OFFER_DATA_ELIGIBILITY),
                        2
                    )
                } else {
                    caller.onRequestComplete()
                }
            }
            else -> {
                // Reached for OFFER_DATA_ELIGIBILITY and any unlisted callType, so the body is
                // read as promotions.
                val promotionsResponse: PromotionsResponseV2? =
                    apiResponse?.body as PromotionsResponseV2?
                PromoNudgeManager.updatePromotions(promotionsResponse)
                val browsingLevelPromotions: List<Any>? =
                    promotionsResponse?.eligiblePromotions?.browsingLevelPromotions
                try {
                    val jsonP = Gson()
                    // Gson writes the text "null" for a null list. A failure while saving or
                    // resetting the cache is swallowed, so the caller is still notified.
                    SharedPrefs.putString("keyBrowsingOffers", jsonP.toJson(browsingLevelPromotions))
                    ListingProductHelper.cachedBrowsingOffers = null
                } catch (ignored: Exception) {
                }
                caller.onRequestComplete()
            }
        }
    }

    companion object {
        /**
         * Values for callType; any other number is handled like OFFER_DATA_ELIGIBILITY.
         */
        private const val HAMBURGER_MENU = 0
        private const val EXTERNAL_KEY = 1
        private const val OFFER_DATA = 2
        private const val OFFER_DATA_ELIGIBILITY = 3
    }
}
