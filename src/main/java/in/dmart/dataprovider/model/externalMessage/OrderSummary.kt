/*
 * Gson-mapped model of order-summary text or values, with every property a nullable String
 * defaulting to null, so a response missing any key still deserializes.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Amounts such as amountPayable stay strings and nothing here parses or checks them. Keys match
 * case-sensitively, so the JSON must send "CartValue" with a capital C for CartValue to be filled.
 */
data class OrderSummary(




	@field:JsonName("CartValue")
	var CartValue: String? = null,

	@field:JsonName("deliveryCharges")
	var deliveryCharges: String? = null,

	@field:JsonName("amountPayable")
	var amountPayable: String? = null,

	@field:JsonName("yourSaving")
	var yourSaving: String? = null,

	@field:JsonName("inclOfTaxes")
	var inclOfTaxes: String? = null,

	@field:JsonName("asInPrevOrder")
	var asInPrevOrder: String? = null,

	@field:JsonName("forPrevOrder")
	var forPrevOrder: String? = null,

	@field:JsonName("refundAdjustment")
	var refundAdjustment: String? = null,

	@field:JsonName("proceedToPayment")
	var proceedToPayment: String? = null,

	@field:JsonName("cartUpdateTitle")
	var cartUpdateTitle: String? = null,

	@field:JsonName("cartUpdateDesc")
	var cartUpdateDesc: String? = null
)
