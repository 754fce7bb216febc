/*
 * Carries order-options widget data: lookup groups as OrderOptionsLookUpItem entries, plus the
 * order's id, payment status and delivery mode, each null when missing.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as JsonKey

data class OrderOptionsWidgetData(

	@field:JsonKey("lookUp")
	var lookUp: List<OrderOptionsLookUpItem>? = null,

	@field:JsonKey("paymentStatus")
	var paymentStatus: String? = null,

	@field:JsonKey("deliveryMode")
	var deliveryMode: String? = null,

	@field:JsonKey("orderId")
	var orderId: String? = null
)
