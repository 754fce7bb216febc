/*
 * Holds the checkout reserve reply as Gson maps it from JSON, with each field bound to its key
 * through the aliased SerializedName annotation; every property is nullable and defaults to null,
 * so a key missing from the reply stays null rather than failing.
 */
package `in`.dmart.dataprovider.model.slotSelection.checkoutReserve

import com.google.gson.annotations.SerializedName as JsonFieldName
import `in`.dmart.dataprovider.model.checkout.product.DeltaProductsItem

/**
 * Totals, flags and coordinates all arrive as String, so callers must parse them and handle null;
 * unallocated order items stay untyped as Any.
 */
data class CheckoutReserveResponse(

	@JsonFieldName("cartTotalAmount")
	var cartTotalAmount: String? = null,

	@JsonFieldName("cartTotalItems")
	var cartTotalItems: String? = null,

	@JsonFieldName("grandTotal")
	var grandTotal: String? = null,

	@JsonFieldName("hasCartDelta")
	var hasCartDelta: String? = null,

	@JsonFieldName("hasCartUpdated")
	var hasCartUpdated: String? = null,

	@JsonFieldName("orderId")
	var orderId: String? = null,

	@JsonFieldName("preferredStore")
	var preferredStore: String? = null,

	@JsonFieldName("preferredPIN")
	var preferredPIN: String? = null,

	@JsonFieldName("shipModeId")
	var shipModeId: String? = null,

	@JsonFieldName("unAllocatedOrderItems")
	var unAllocatedOrderItems: List<Any?>? = null,

	@JsonFieldName("deltaProducts")
	var deltaProducts: List<DeltaProductsItem>? = null,

	@JsonFieldName("formattedAddress")
	var formattedAddress: String? = null,

	@JsonFieldName("areaLocationId")
	var areaLocationId: String? = null,

	@JsonFieldName("lat")
	var lat: String? = null,

	@JsonFieldName("long")
	var long: String? = null,

	@JsonFieldName("preferredArea")
	var preferredArea: String? = null
)
