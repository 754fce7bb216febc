/*
 * Models a cart response that Gson fills from JSON, binding each property to its key through the
 * aliased SerializedName annotation. The product lists all reuse PLPProductResp, so changes to
 * that type change how they parse.
 */
package `in`.dmart.dataprovider.model.cart

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Each property is a nullable var defaulting to null, so a missing key stays null; amounts and
 * flags like cartValue or isOfferApplicable arrive as strings for callers to parse.
 */
data class CartResponse(

    @field:JsonKey("alertMessage")
    var alertMessage: List<String>? = null,

    @field:JsonKey("totalPromoOrders")
    var totalPromoOrders: String? = null,

    @field:JsonKey("orderId")
    var orderId: String? = null,

    @field:JsonKey("cartDelta")
    var cartDelta: List<PLPProductResp>? = null,

    @field:JsonKey("backInStock")
    var backInStock: List<PLPProductResp>? = null,

    @field:JsonKey("freeProducts")
    var freeProducts: List<PLPProductResp>? = null,

    @field:JsonKey("cartTotalItem")
    var cartTotalItem: Int? = null,

    @field:JsonKey("eligibleFlags")
    var eligibleFlags: List<String>? = null,

    @field:JsonKey("cartValue")
    var cartValue: String? = null,

    @field:JsonKey("yourSavings")
    var yourSavings: String? = null,

    @field:JsonKey("orderMinThreshold")
    var orderMinThreshold: String? = null,

    @field:JsonKey("products")
    var products: List<PLPProductResp>? = null,

    @field:JsonKey("isDCWaiverEligible")
    var isDCWaiverEligible: String? = null,

    @field:JsonKey("addonCartMaxThreshold")
    var addonCartMaxThreshold: String? = null,

    @field:JsonKey("isOfferApplicable")
    var isOfferApplicable: String? = null
)
