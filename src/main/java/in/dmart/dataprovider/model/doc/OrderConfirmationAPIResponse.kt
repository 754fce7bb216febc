/*
 * Holds the order confirmation response as Gson reads it. Each property maps by its @field JSON
 * key to a backing field, and promotions nest as a PromotionsResponseV2 object.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2

/**
 * Every property is nullable with a null default, so keys absent from the JSON stay null and the
 * class gets a no-argument constructor. Amounts, flags such as isPaymentProcessed and the weight
 * arrive as strings, so callers must parse them and handle null or non-numeric text.
 */
data class OrderConfirmationAPIResponse(

	@field:JsonKey("deliveryCharges")
	var deliveryCharges: String? = null,

	@field:JsonKey("savingAmount")
	var savingAmount: String? = null,

	@field:JsonKey("grandTotal")
	var grandTotal: String? = null,

	@field:JsonKey("orderId")
	var orderId: String? = null,

	@field:JsonKey("deliveryMode")
	var deliveryMode: String? = null,

	@field:JsonKey("orderStatus")
	var orderStatus: String? = null,

	@field:JsonKey("eligibleFlags")
	var eligibleFlags: List<String>? = null,

	@field:JsonKey("taxAmount")
	var taxAmount: String? = null,

	@field:JsonKey("cartTotalAmount")
	var cartTotalAmount: String? = null,

	@field:JsonKey("paymentStatus")
	var paymentStatus: String? = null,

	@field:JsonKey("paymentType")
	var paymentType: String? = null,

	@field:JsonKey("paymentMode")
	var paymentMode: String? = null,

	@field:JsonKey("oldDeliveryCharges")
	var oldDeliveryCharges: String? = null,

	@field:JsonKey("isDCWaiverEligible")
	var isDCWaiverEligible: String? = null,

	@field:JsonKey("isPaymentProcessed")
	var isPaymentProcessed: String? = null,

	@field:JsonKey("discountAmount")
	var discountAmount: String? = null,

	@field:JsonKey("discountAmountWithoutDC")
	var discountAmountWithoutDC: String? = null,

	@field:JsonKey("offersV2")
	var offersV2: PromotionsResponseV2? = null,

	@field:JsonKey("totalWeight")
	var totalWeight: String? = null,

	)
