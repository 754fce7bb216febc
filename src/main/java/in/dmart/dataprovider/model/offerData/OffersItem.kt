/*
 * Holds one offer's display configuration as parsed from JSON by Gson, with each property bound to
 * the key named in its SerializedName annotation. It carries top-level offer styling, such as
 * colors, icon, text and tag, and then nests separate configuration objects for each screen the
 * offer can appear on, such as the cart, checkout, payment, order details, refund status and promo
 * pages. Toggle-like values such as enableOffer and showCloseBtn are typed as nullable strings
 * rather than booleans, so readers compare text rather than test a flag.
 */
package `in`.dmart.dataprovider.model.offerData

import com.google.gson.annotations.SerializedName

import `in`.dmart.dataprovider.model.offerData.cartpage.CartPage
import `in`.dmart.dataprovider.model.offerData.checkoutpage.CheckoutPage
import `in`.dmart.dataprovider.model.offerData.offerdialog.OfferDialog
import `in`.dmart.dataprovider.model.offerData.orderdetailspage.OrderDetailsPage
import `in`.dmart.dataprovider.model.offerData.paymentpage.OfferDataPaymentPage
import `in`.dmart.dataprovider.model.offerData.productoffers.PromoBrowsingStrip
import `in`.dmart.dataprovider.model.offerData.productoffers.PromoCartStrip
import `in`.dmart.dataprovider.model.offerData.productoffers.PromoProductBottomSheet
import `in`.dmart.dataprovider.model.offerData.promonudge.PromoNudge
import `in`.dmart.dataprovider.model.offerData.promopage.PromoPage
import `in`.dmart.dataprovider.model.offerData.refund.RefundStatusPage

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can build the object through it. A key missing from the JSON therefore keeps its default:
 * showForGuestUser stays "true" and every other field stays null. An explicit JSON null still
 * overwrites the default with null. Only showCloseBtn, bottomSheetBgColor, bottomSheetStrokeColor
 * and bannerImgPath are var and can be changed after parsing. promoProductBottomSheet and
 * promoAppliedProductBottomSheet share one type but are read from separate keys.
 */
data class OffersItem(
    @SerializedName("showForGuestUser")
    val showForGuestUser: String? = "true",

    @SerializedName("enableOffer")
    val enableOffer: String? = null,

    @SerializedName("showCloseBtn")
    var showCloseBtn: String? = null,

    @SerializedName("offerBgColor")
    val offerBgColor: String? = null,

    @SerializedName("offerStrokeColor")
    val offerStrokeColor: String? = null,

    @SerializedName("offerIconUrl")
    val offerIconUrl: String? = null,

    @SerializedName("offerText")
    val offerText: String? = null,

    @SerializedName("offerTextColor")
    val offerTextColor: String? = null,

    @SerializedName("offerTagType")
    val offerTagType: String? = null,

    @SerializedName("offerTagText")
    val offerTagText: String? = null,

    @SerializedName("offerTagTextColor")
    val offerTagTextColor: String? = null,

    @SerializedName("offerTagBgColor")
    val offerTagBgColor: String? = null,

    @SerializedName("bottomSheetBgColor")
    var bottomSheetBgColor: String? = null,

    @SerializedName("bottomSheetStrokeColor")
    var bottomSheetStrokeColor: String? = null,

    @SerializedName("bannerImgPath")
    var bannerImgPath: String? = null,

    @SerializedName("cartPage")
    val cartPage: CartPage? = null,

    @SerializedName("checkoutPage")
    val checkoutPage: CheckoutPage? = null,

    @SerializedName("paymentPage")
    val paymentPage: OfferDataPaymentPage? = null,

    @SerializedName("orderDetailsPage")
    val orderDetailsPage: OrderDetailsPage? = null,

    @SerializedName("offerDialog")
    val offerDialog: OfferDialog? = null,

    @SerializedName("appliedOfferBsText")
    val appliedOfferBsText: String? = null,

    @SerializedName("promoBrowsingStrip")
    val promoBrowsingStrip: PromoBrowsingStrip? = null,

    @SerializedName("promoCartStrip")
    val promoCartStrip: PromoCartStrip? = null,

    @SerializedName("promoProductBottomSheet")
    val promoProductBottomSheet: PromoProductBottomSheet? = null,

    @SerializedName("promoAppliedProductBottomSheet")
    val promoAppliedProductBottomSheet: PromoProductBottomSheet? = null,

    @SerializedName("refundStatusPage")
    val refundStatusPage: RefundStatusPage? = null,

    @SerializedName("promoPage")
    val promoPage: PromoPage? = null,

    @SerializedName("promoNudge")
    val promoNudge: PromoNudge? = null,

    @SerializedName("promoCouponsPage")
    val promoCouponsPage: PromoCouponsPage? = null
)
