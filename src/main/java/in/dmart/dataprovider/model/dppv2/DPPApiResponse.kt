/*
 * Models a JSON payload that Gson fills by matching each @SerializedName key: cart totals,
 * charges, savings, tax, payment method lists, issues, messages, eligibility flags and a nested
 * promotions object. Its list fields hold the sibling model types and PromotionsResponseV2, so one
 * parse builds the whole object tree.
 */
package `in`.dmart.dataprovider.model.dppv2

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves that
 * field null, and Kotlin emits a no-argument constructor that Gson can use. Amounts and flag-named
 * fields such as isCartLocked arrive as String, so callers must parse them and handle null or
 * malformed text themselves.
 */
data class DPPApiResponse(
    @SerializedName("cartTotalAmount")
    var cartTotalAmount: String? = null,
    @SerializedName("deliveryCharges")
    var deliveryCharges: String? = null,
    @SerializedName("grandTotal")
    var grandTotal: String? = null,
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("paymentMethods")
    var paymentMethods: List<DPPPaymentMethod>? = null,
    @SerializedName("paymentRelatedIssues")
    var paymentRelatedIssues: List<DPPPaymentRelatedIssues>? = null,
    @SerializedName("paymentMessages")
    var paymentMessages: List<DPPPaymentMessages>? = null,
    @SerializedName("savingAmount")
    var savingAmount: String? = null,
    @SerializedName("dmartSavingAmount")
    var dmartSavingAmount: String? = null,
    @SerializedName("taxAmount")
    var taxAmount: String? = null,
    @SerializedName("oldDeliveryCharges")
    var oldDeliveryCharges: String? = null,
    @SerializedName("isDCWaiverEligible")
    var isDCWaiverEligible: String? = null,
    @SerializedName("discountAmount")
    var discountAmount: String? = null,
    @SerializedName("discountAmountWithoutDC")
    var discountAmountWithoutDC : String? = null,
    @SerializedName("cartTotalMRP")
    var cartTotalMRP : String? = null,
    @SerializedName("eligibleFlags")
    var eligibleFlags : List<String>? = null,
    @SerializedName("offersV2")
    var offersV2 : PromotionsResponseV2? = null,
    @SerializedName("isCustomerEligibleForCouponPromo")
    var isCustomerEligibleForCouponPromo : String? = null,
    @SerializedName("isPendingCart")
    var isPendingCart : String? = null,
    @SerializedName("addressId")
    var addressId : String? = null,
    @SerializedName("shipModeId")
    var shipModeId : String? = null,
    @SerializedName("isCartLocked")
    var isCartLocked : String? = null,
)
