/*
 * Merges a widget's configured data with the latest API response for the screen that shows it.
 * Each populate method turns the incoming source into JSON with Gson and parses it back into the
 * data class for the widget's runtime type, which a `when` on `this` picks. It then overwrites
 * chosen fields from a cart, order confirmation, payment or slot selection response. Widgets that
 * match no branch, and any exception along the way, get the source back unchanged. The companion
 * helpers build per-method message text and prune payment sub-options for the V3 payment list.
 */
package app.widgets

import app.announcement.AnnouncementNoteWidget
import ui.backinstock.BackInStockWidget
import app.cart.widget2.CartV2Widget
import app.cart6.CartExceptionV2Widget
import app.cartalert.CartAlertWidget
import app.brirerio.BrireRioWidget
import app.checkout.slots.ShipModeWidget
import app.coupon.CouponWidget
import app.dynamic.DynamicWidgetActivity
import app.landenex.ui.LandeNexViewHolder
import app.homepage.quaretia2.QuaretiaWidget
import com.google.gson.Gson
import app.elvador.ElvaDorWidget
import app.orderoptions.OrderOptionsWidget
import app.orderstatus.OrderStatusWidget
import app.payment.PaymentListWidget
import app.payment.widget.PaymentListWidget as PaymentListWidgetV3Holder
import app.pricing.summary.CartPricingSummaryHolder
import app.pricing.summary.PricingSummaryWidget
import app.pricing.summary.PricingSummaryWidget2
import app.widget2.DynamicTextWidget
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.dataprovider.model.doc.AnnouncementNoteWidgetData
import `in`.dmart.dataprovider.model.doc.LandeNexWidgetData
import `in`.dmart.dataprovider.model.doc.OrderConfirmationAPIResponse
import `in`.dmart.dataprovider.model.doc.OrderOptionsWidgetData
import `in`.dmart.dataprovider.model.doc.OrderStatusWidgetData
import `in`.dmart.dataprovider.model.dppv2.DPPApiResponse
import `in`.dmart.dataprovider.model.dppv2.DPPPaymentMessages
import `in`.dmart.dataprovider.model.dppv2.DPPPaymentRelatedIssues
import `in`.dmart.dataprovider.model.dppv2.widgetdata.BannerOffersItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.DynamicTextWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentListV2WidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentListV3WidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.CallaRiaWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.TextOffersItem
import `in`.dmart.dataprovider.model.dvc.BackInStockWidgetData
import `in`.dmart.dataprovider.model.dvc.CartAlertWidgetData
import `in`.dmart.dataprovider.model.dvc.BrireRioWidgetData
import `in`.dmart.dataprovider.model.dvc.CartExceptionV2WidgetData
import `in`.dmart.dataprovider.model.dvc.CartPricingSummaryWidgetData
import `in`.dmart.dataprovider.model.dvc.CartV2WidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.elvaDorWidget.ElvaDorWidgetData
import `in`.dmart.dataprovider.model.slotSelection.SlotSelectionApiResponse
import `in`.dmart.dataprovider.model.slotSelection.widgetData.PricingSummaryWidgetData
import `in`.dmart.dataprovider.model.slotSelection.widgetData.ShipModesWidgetData

/**
 * Abstract base for widget holders: each subclass inherits all four populate methods, and the
 * `when(this)` checks in them pick the mapping from the subclass's runtime type, so one subclass
 * can be handled by several screens.
 */
abstract class WidgetDataMapper: QuaretiaWidget {

    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Activity reference exposed as a plain field; none of the mapping methods in this class read
     * it.
     */
    @JvmField
    var dataSource: DynamicWidgetActivity? = null
    /**
     * Final, so every subclass stores the context in this same field instead of overriding the
     * setter.
     */
    final override fun setWidgetContext(widgetContext: WidgetContext) {
        this.widgetContext = widgetContext
    }

    /**
     * Fills cart-screen widgets from a CartResponse. A null cartResponse is allowed: every read is
     * null-safe, so the copied fields end up null and the showView flags are worked out from null
     * lists.
     */
    fun populateCartData(source: Any?, cartResponse: CartResponse?): Any? {
        // The JSON round trip yields a new typed object, so the field writes below do not touch
        // source. When source is null the text is "null", Gson parses that back to null, and the
        // first field write throws, so the catch returns the null source.
        val dataString = Gson().toJson(source)
        var responseText: Any? = source
        try{
            // `when` takes the first matching branch, so a widget that is both a listed type and
            // LandeNexViewHolder only gets the earlier branch. Widgets matching no branch
            // get source back unchanged.
            when(this) {
                is CartPricingSummaryHolder -> {
                    responseText = Gson().fromJson<CartPricingSummaryWidgetData>(dataString, object : TypeToken<CartPricingSummaryWidgetData?>() {})
                    responseText.cartValue = cartResponse?.cartValue
                    responseText.yourSavings = cartResponse?.yourSavings
                    // Null, not false, when the response or its flags list is null; true only if
                    // the flags hold the exact string addOn.
                    responseText.containsAddOn = cartResponse?.eligibleFlags?.contains("addOn")
                    responseText.isOfferApplicable = cartResponse?.isOfferApplicable
                }
                is CartExceptionV2Widget -> {
                    // Example for showView: products empty, backInStock null and cartDelta holding
                    // one entry gives true, and any product in the cart gives false.
                    responseText = Gson().fromJson<CartExceptionV2WidgetData>(dataString, object : TypeToken<CartExceptionV2WidgetData?>() {})
                    responseText.cartDelta = cartResponse?.cartDelta
                    responseText.orderId = cartResponse?.orderId
                    // Shown only when the cart has nothing but changed items
                    responseText.showView = cartResponse?.products.isNullOrEmpty()
                            && cartResponse?.backInStock.isNullOrEmpty()
                            && !cartResponse?.cartDelta.isNullOrEmpty()
                }
                is BackInStockWidget -> {
                    responseText = Gson().fromJson<BackInStockWidgetData>(dataString, object : TypeToken<BackInStockWidgetData?>() {})
                    responseText.backInStock = cartResponse?.backInStock
                    responseText.orderId = cartResponse?.orderId
                    // Example: products null or empty and backInStock holding one item gives true.
                    // A cart with any product, or with no back-in-stock items, gives false.
                    responseText.showView = cartResponse?.products.isNullOrEmpty() && !cartResponse?.backInStock.isNullOrEmpty()
                }
                is CartV2Widget -> {
                    responseText = Gson().fromJson<CartV2WidgetData>(dataString, object : TypeToken<CartV2WidgetData?>() {})
                    responseText.cartTotalItem = cartResponse?.cartTotalItem
                    // The response's lists are assigned by reference, so this widget data and
                    // cartResponse share the same products and freeProducts lists.
                    responseText.products = cartResponse?.products
                    responseText.freeProducts = cartResponse?.freeProducts
                    responseText.orderId = cartResponse?.orderId
                }
                is BrireRioWidget -> {
                    responseText = Gson().fromJson<BrireRioWidgetData>(dataString, object : TypeToken<BrireRioWidgetData?>() {})
                    responseText.eligibleFlags = cartResponse?.eligibleFlags
                    responseText.addonCartMaxThreshold = cartResponse?.addonCartMaxThreshold
                }
                is CartAlertWidget -> {
                    responseText = Gson().fromJson<CartAlertWidgetData>(dataString, object : TypeToken<CartAlertWidgetData?>() {})
                    responseText.alertMessage = cartResponse?.alertMessage
                }
                is LandeNexViewHolder -> {
                    responseText = Gson().fromJson<LandeNexWidgetData>(dataString, object : TypeToken<LandeNexWidgetData?>() {})
                    // Every populate method has this same LandeNexViewHolder branch, each taking
                    // eligibleFlags from its own response type.
                    responseText.eligibleFlags = cartResponse?.eligibleFlags
                }
            }
        } catch (e: Exception) {
            // On any failure the untouched source data is handed back
            responseText = source
        }
        // Either the typed copy with the response fields applied, or source itself.
        return responseText
    }

    /**
     * Fills order-confirmation widgets from an OrderConfirmationAPIResponse, using the same round
     * trip and fallback as populateCartData.
     */
    fun populateOrderData(source: Any?, orderResponse: OrderConfirmationAPIResponse?): Any? {
        val dataString = Gson().toJson(source)
        var responseText: Any? = source
        try{
            when(this) {
                is PricingSummaryWidget2 -> {
                    responseText = Gson().fromJson<PricingSummaryWidgetData>(dataString, object : TypeToken<PricingSummaryWidgetData?>() {})
                    responseText.cartValue = orderResponse?.cartTotalAmount
                    responseText.deliveryCharges = orderResponse?.deliveryCharges
                    // Always true here, whatever delivery charge the response holds.
                    responseText.showDeliveryCharges = true
                    responseText.taxAmount = orderResponse?.taxAmount
                    responseText.yourSavings = orderResponse?.savingAmount
                    responseText.priceSummary = orderResponse?.grandTotal
                    responseText.oldDeliveryCharges = orderResponse?.oldDeliveryCharges
                }
                is OrderStatusWidget -> {
                    responseText = Gson().fromJson<OrderStatusWidgetData>(dataString, object : TypeToken<OrderStatusWidgetData?>() {})
                    responseText.paymentStatus = orderResponse?.paymentStatus
                    responseText.orderId = orderResponse?.orderId
                    // The whole response object is attached along with the two fields copied out
                    // of it.
                    responseText.apiResponse = orderResponse
                }
                is OrderOptionsWidget -> {
                    responseText = Gson().fromJson<OrderOptionsWidgetData>(dataString, object : TypeToken<OrderOptionsWidgetData?>() {})
                    responseText.paymentStatus = orderResponse?.paymentStatus
                    responseText.deliveryMode = orderResponse?.deliveryMode
                    responseText.orderId = orderResponse?.orderId
                }
                is LandeNexViewHolder -> {
                    responseText = Gson().fromJson<LandeNexWidgetData>(dataString, object : TypeToken<LandeNexWidgetData?>() {})
                    responseText.eligibleFlags = orderResponse?.eligibleFlags
                }
                is AnnouncementNoteWidget -> {
                    responseText = Gson().fromJson<AnnouncementNoteWidgetData>(dataString, object : TypeToken<AnnouncementNoteWidgetData?>() {})
                    // Concatenates the two values as text. For example, deliveryMode HD and
                    // paymentType COD give "HDCOD". A null part turns into the text null, so a
                    // null deliveryMode with COD gives "nullCOD".
                    responseText.announceNoteType = (orderResponse?.deliveryMode).toString() + (orderResponse?.paymentType)
                    // A missing weight becomes an empty string instead of null.
                    responseText.totalWeight = orderResponse?.totalWeight ?: ""
                }
                is ElvaDorWidget -> {
                    responseText = Gson().fromJson<ElvaDorWidgetData>(dataString, object : TypeToken<ElvaDorWidgetData?>() {})
                    responseText.oldDeliveryCharges = orderResponse?.oldDeliveryCharges
                    responseText.deliveryCharges = orderResponse?.deliveryCharges
                    responseText.discountAmountWithoutDC = orderResponse?.discountAmountWithoutDC
                    responseText.savingAmount = orderResponse?.savingAmount
                    responseText.isDCWaiverEligible = orderResponse?.isDCWaiverEligible
                }
            }
        } catch (e: Exception) {
            responseText = source
        }
        return responseText
    }

    /**
     * The widgetContext parameter hides the field set by setWidgetContext. Only the
     * DynamicTextWidget branch reads it, and only the V3 payment list uses modeSelected.
     */
    fun populatePaymentData(widgetContext: WidgetContext?,source: Any?, dppApiResponse: DPPApiResponse?, modeSelected: String?): Any? {
        val dataString = Gson().toJson(source)
        var responseText: Any? = source
        try{
            when(this) {
                is PricingSummaryWidget -> {
                    responseText = Gson().fromJson<PricingSummaryWidgetData>(dataString, object : TypeToken<PricingSummaryWidgetData?>() {})
                    responseText.cartValue = dppApiResponse?.cartTotalAmount
                    responseText.deliveryCharges = dppApiResponse?.deliveryCharges
                    responseText.showDeliveryCharges = true
                    responseText.taxAmount = dppApiResponse?.taxAmount
                    responseText.yourSavings = dppApiResponse?.savingAmount
                    responseText.dmartSavings = dppApiResponse?.dmartSavingAmount
                    responseText.priceSummary = dppApiResponse?.grandTotal
                    responseText.oldDeliveryCharges = dppApiResponse?.oldDeliveryCharges
                    responseText.isDCWaiverEligible = dppApiResponse?.isDCWaiverEligible
                    // Example: " 12.5 " is passed on as "12.5" with 0.0 as the default.
                    val discountAmountWithoutDC = dppApiResponse?.discountAmountWithoutDC
                    // A null or empty string gives 0.0. Otherwise the value is trimmed first, so
                    // an all-space string reaches SharedHelpers.toDoubleOrDefault as "".
                    responseText.discountAmountWithoutDC = if (!discountAmountWithoutDC.isNullOrEmpty()) SharedHelpers.toDoubleOrDefault(discountAmountWithoutDC.trim(), 0.0) else 0.0
                    responseText.cartTotalMRP = dppApiResponse?.cartTotalMRP
                    responseText.offersV2 = dppApiResponse?.offersV2
                }
                is PaymentListWidget -> {
                    // Rebuilds the configured method list. A configured method is kept only when
                    // the API lists a method with the same name, and its policy, enabled flag and
                    // info text then come from that API entry. For example, configured UPI and
                    // CARD with API UPI leave only UPI.
                    responseText = Gson().fromJson<PaymentListV2WidgetData>(dataString, object : TypeToken<PaymentListV2WidgetData?>() {})
                    val paymentMethods = arrayListOf<PaymentMethodWidgetData>()
                    // With no configured methods the result is an empty list, not null, because
                    // the empty list is assigned after the if.
                    if(responseText.paymentMethods != null){
                        responseText.paymentMethods?.forEach{
                                paymentMethod: PaymentMethodWidgetData ->
                            val methodDetail = dppApiResponse?.paymentMethods?.find { it?.payMethodName == paymentMethod.payMethodName  }
                            if(methodDetail != null){
                                // The parsed item itself is updated and added, so the kept entries
                                // keep any configured fields that are not overwritten here.
                                with(paymentMethod){
                                    payMethodName = methodDetail.payMethodName
                                    policyId = methodDetail.policyId
                                    isEnabled = methodDetail.isEnabled
                                    infoMsg = methodDetail.infoMsg
                                    paymentMethods.add(this)
                                }
                            }
                        }
                    }
                    responseText.paymentMethods = paymentMethods
                }
                is PaymentListWidgetV3Holder -> {

                    // Follows the V2 keep-only-matched rule, with one more drop: an option is left
                    // out when no sub-option passes filterSubOptions.
                    responseText = Gson().fromJson<PaymentListV3WidgetData>(dataString, object : TypeToken<PaymentListV3WidgetData?>() {})
                    val paymentOptions : ArrayList<PaymentOptionsItem> = arrayListOf()
                    val paymentOptionsWidgetData = responseText.paymentOptions
                    // The widget's own configured messages, merged below with the API's messages
                    // for each method.
                    val paymentMessagesWidgetData = responseText.paymentMessages
                    if(paymentOptionsWidgetData != null){
                        paymentOptionsWidgetData.forEach{
                                paymentMethod: PaymentOptionsItem? ->
                            val methodDetail = dppApiResponse?.paymentMethods?.find { it?.payMethodName?.isNullOrBlank() == false && it.payMethodName == paymentMethod?.payMethodName  }
                            if(methodDetail != null){
                                with(paymentMethod){
                                    // filterSubOptions changes the kept sub-options in place. When
                                    // the result is empty, the option's enabled flag, info text
                                    // and other fields are left as configured, but the option is
                                    // not added.
                                    val listOfSubOptions = filterSubOptions(paymentMethod?.paymentSubOptions)
                                    if(!listOfSubOptions.isEmpty()) {
                                        paymentMethod?.isEnabled = methodDetail.isEnabled
                                        paymentMethod?.infoMsg = methodDetail.infoMsg
                                        paymentMethod?.policyId = methodDetail.policyId
                                        paymentMethod?.paymentSubOptions = listOfSubOptions
                                        // Both texts are built for the matched method name: errors
                                        // come from the API's issues only, while info messages
                                        // come from the API first and then from the widget's own
                                        // list. Either text is empty when nothing matches.
                                        paymentMethod?.paymentErrorMessage = buildErrorMessage(methodDetail.payMethodName,dppApiResponse?.paymentRelatedIssues)
                                        paymentMethod?.paymentInfoMessage = buildPaymentMessage(dppApiResponse?.paymentMessages,paymentMessagesWidgetData,methodDetail.payMethodName)
                                        paymentOptions.add(this!!)
                                    }
                                }
                            }
                        }
                    }
                    responseText.paymentOptions = paymentOptions
                    // Copied as given, even when null.
                    responseText.shipModeSelected = modeSelected
                }
                is DynamicTextWidget -> {
                    responseText = Gson().fromJson<DynamicTextWidgetData>(dataString, object : TypeToken<DynamicTextWidgetData?>() {})
                    // Only the parameter's showWidget decides. For any other value, the typed copy
                    // is returned with its configured message.
                    if(widgetContext?.showWidget == "paymentRelatedIssues") {
                        var message = ""
                        // The message holds every issue's error text, separated by line breaks
                        message = dppApiResponse?.paymentRelatedIssues?.joinToString("<br>") {
                            it.errMessage ?: ""
                        } ?: ""
                        // Example: issues with texts "Declined" and null give "Declined<br>". trim
                        // removes only whitespace, so a trailing separator stays, and no issues at
                        // all give an empty message.
                        responseText.message = message.trim()
                    }
                }
                is LandeNexViewHolder -> {
                    responseText = Gson().fromJson<LandeNexWidgetData>(dataString, object : TypeToken<LandeNexWidgetData?>() {})
                    responseText.eligibleFlags = dppApiResponse?.eligibleFlags
                }
                is CouponWidget -> {
                    responseText = Gson().fromJson<CallaRiaWidgetData>(dataString, object : TypeToken<CallaRiaWidgetData?>() {})
                    // Null-safe chain: a missing offersV2 or appliedOffers leaves promoCodes null.
                    responseText.promoCodes = dppApiResponse?.offersV2?.appliedOffers?.promoCodes
                    responseText.isCustomerEligibleForCouponPromo = dppApiResponse?.isCustomerEligibleForCouponPromo
                    responseText.isPendingCart = dppApiResponse?.isPendingCart
                }
            }
        } catch (e: Exception) {
            responseText = source
        }
        return responseText
    }

    companion object {
        @JvmStatic
        fun buildPaymentMessage(messages1: List<DPPPaymentMessages>?, messages2: List<DPPPaymentMessages>?, payMethodName: String?): String {
            var message = ""
            messages1?.forEach { if (it.payMethodName == payMethodName) message =  "$message ${ it.message ?: ""}\n"   }
            messages2?.forEach { if (it.payMethodName == payMethodName) message =  "$message ${ it.message ?: ""}\n"   }
            return message.trim()
        }

        @JvmStatic
        fun buildErrorMessage(payMethodName: String?, issues: List<DPPPaymentRelatedIssues>?): String {
            var errorMessage = ""
            issues?.forEach { if (it.payMethodName == payMethodName) errorMessage =  "$errorMessage ${ it.errMessage ?: ""}\n"   }
            return errorMessage.trim()
        }

        @JvmStatic
        fun filterSubOptions(paymentSubOptions: ArrayList<PaymentSubOptionsItem>?): ArrayList<PaymentSubOptionsItem> {
            val listOfSubOptions = arrayListOf<PaymentSubOptionsItem>()
            if(paymentSubOptions != null) {
                paymentSubOptions.forEach {
                    // Keep only sub-options whose minimum app version this build (1479) satisfies
                    if (1479 >= SharedHelpers.toIntOrDefault(0, it?.minAndroidVersion)) {
                        // Entries with any other offerCode, or null entries, are dropped from both
                        // lists. For example, text offers coded ALL, NEW and ALL keep the two ALL
                        // entries in their original order.
                        val textOffers = it?.textOffers
                        val offerBanners = it?.banners
                        val filteredTextOffers = arrayListOf<TextOffersItem>()
                        val filteredOfferBanners = arrayListOf<BannerOffersItem>()
                        val textAllOffers = arrayListOf<TextOffersItem>()
                        textOffers?.forEach { if(it?.offerCode == "ALL") textAllOffers.add(it)}
                        filteredTextOffers.addAll(textAllOffers)
                        val bannerAllOffers = arrayListOf<BannerOffersItem>()
                        offerBanners?.forEach { if(it?.offerCode == "ALL") bannerAllOffers.add(it) }
                        filteredOfferBanners.addAll(bannerAllOffers)
                        it?.textOffers = filteredTextOffers
                        it?.banners = filteredOfferBanners
                        listOfSubOptions.add(it)
                    }
                }
            }
            return listOfSubOptions
        }

    }

    /**
     * Fills checkout slot-selection widgets from a SlotSelectionApiResponse. networkInterceptor is
     * only handed to SharedHelpers.widgetsAtPosition, and parentOrderId and addOnEligible are
     * copied as given.
     */
    fun populateSlotData(source: Any?, slotAPIResponse: SlotSelectionApiResponse?,networkInterceptor :ArrayList<HomePageDataWidgets?>?, parentOrderId: String?, addOnEligible: Boolean?): Any?{
        val dataString = Gson().toJson(source)
        var responseText: Any? = source
        try{
            when(this) {
                is PricingSummaryWidget2 -> {
                    responseText = Gson().fromJson<PricingSummaryWidgetData>(dataString, object : TypeToken<PricingSummaryWidgetData?>() {})
                    responseText.cartValue = slotAPIResponse?.cartTotalAmount
                    // Each HD field repeats find and takes the first ship mode whose type is
                    // exactly HD. With no such mode, all four HD-derived fields are null.
                    responseText.shippingCharges = slotAPIResponse?.shipModes?.find { it.type == "HD" }?.shippingCharges
                    responseText.shippingPercentage = slotAPIResponse?.shipModes?.find { it.type == "HD" }?.shippingPercentage

                    responseText.showDeliveryCharges = true
                    responseText.taxAmount = slotAPIResponse?.taxAmount
                    responseText.yourSavings = slotAPIResponse?.savingAmount
                    responseText.dmartSavings = slotAPIResponse?.dmartSavingAmount
                    responseText.priceSummary = slotAPIResponse?.cartTotalAmount
                    responseText.oldDeliveryCharges =  slotAPIResponse?.shipModes?.find { it.type == "HD" }?.oldDeliveryCharges
                    responseText.isDCWaiverEligible =   slotAPIResponse?.shipModes?.find { it.type == "HD" }?.isDCWaiverEligible
                    // Always set to Checkout by this method, while populateOrderData, which
                    // handles the same widget type, leaves it as parsed.
                    responseText.comingFrom = "Checkout"
                    responseText.isAddOnEligible = addOnEligible
                    val discountAmountWithoutDC = slotAPIResponse?.discountAmountWithoutDC
                    responseText.discountAmountWithoutDC = if (!discountAmountWithoutDC.isNullOrEmpty()) SharedHelpers.toDoubleOrDefault(discountAmountWithoutDC.trim(), 0.0) else 0.0
                }
                is ShipModeWidget -> {
                    responseText = Gson().fromJson<ShipModesWidgetData>(dataString, object : TypeToken<ShipModesWidgetData?>() {})
                    responseText.orderId = slotAPIResponse?.orderId
                    responseText.selectedShipMode = slotAPIResponse?.lastOrderShipMode
                    responseText.shipModes = slotAPIResponse?.shipModes
                    responseText.parentOrderId = parentOrderId
                    responseText.isAddOnEligible = addOnEligible
                    // The full response is attached along with the fields copied from it, as in
                    // the order-status branch.
                    responseText.apiResponse = slotAPIResponse
                    // Four lookups over the same widget list, one per position key: ADDRESSHD,
                    // ADDRESSPUP, SLOTHD and SLOTPUP.
                    responseText.addressHdWidgets = SharedHelpers.widgetsAtPosition("ADDRESSHD", networkInterceptor)
                    responseText.addressPupWidgets = SharedHelpers.widgetsAtPosition("ADDRESSPUP", networkInterceptor)
                    responseText.slotHdWidgets = SharedHelpers.widgetsAtPosition("SLOTHD", networkInterceptor)
                    responseText.slotPupWidgets = SharedHelpers.widgetsAtPosition("SLOTPUP", networkInterceptor)
                }
                is LandeNexViewHolder -> {
                    responseText = Gson().fromJson<LandeNexWidgetData>(dataString, object : TypeToken<LandeNexWidgetData?>() {})
                    responseText.eligibleFlags = slotAPIResponse?.eligibleFlags
                }
            }
        } catch (e: Exception) {
            responseText = source
        }
        // Either the typed copy with the slot response applied, or source itself after a failure
        // or an unmatched widget type.
        return responseText
    }
}
