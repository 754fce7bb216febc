/*
 * Gson model for one entry in the add-on order list; every field is nullable and defaults to null,
 * so a key missing from the JSON leaves that field null.
 */
package `in`.dmart.dataprovider.model.addonorder

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Money values such as cartTotal, shippingCharges and orderTotal are kept as strings, so callers
 * must parse them before doing arithmetic.
 */
data class AddOnOrderOrderList(
	@field:JsonName("shipmodeId")
	var shipmodeId: String? = null,

	@field:JsonName("cartTotal")
	var cartTotal: String? = null,

	@field:JsonName("deliveryMode")
	var deliveryMode: String? = null,

	@field:JsonName("shippingCharges")
	var shippingCharges: String? = null,

	@field:JsonName("parentOrderId")
	var parentOrderId: String? = null,

	@field:JsonName("slotDay")
	var slotDay: String? = null,

	@field:JsonName("billingAddressId")
	var billingAddressId: String? = null,

	@field:JsonName("isBulkOrder")
	var isBulkOrder: Boolean? = null,

	@field:JsonName("addOnType")
	var addOnType: String? = null,

	@field:JsonName("orderTotal")
	var orderTotal: String? = null,

	@field:JsonName("paymentType")
	var paymentType: String? = null
)
