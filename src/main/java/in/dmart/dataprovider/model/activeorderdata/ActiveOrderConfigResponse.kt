/*
 * Holds the active-order configuration decoded by Gson from JSON: an enable flag, colours, texts
 * and icon sources for the track-order and order-id display, plus nested shipment UI, status
 * lookup, timeline and payment-failed models.
 */
package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName as JsonName

data class ActiveOrderConfigResponse(
    @field:JsonName("enable") val enable: String? = null,
    @field:JsonName("trackOrderBgColor") val trackOrderBgColor: String? = null,
    @field:JsonName("trackOrderStrokeColor") val trackOrderStrokeColor: String? = null,
    @field:JsonName("trackOrderIconUrl") val trackOrderIconUrl: String? = null,
    @field:JsonName("trackOrderIconLottie") var trackOrderIconLottie: String? = null,
    @field:JsonName("trackOrderText") val trackOrderText: String? = null,
    @field:JsonName("trackOrderTextColor") val trackOrderTextColor: String? = null,
    @field:JsonName("arrowIcon") val arrowIcon: String? = null,
    @field:JsonName("orderIdText") val orderIdText: String? = null,
    @field:JsonName("orderIdTextColor") val orderIdTextColor: String? = null,
    @field:JsonName("orderIdValueText") val orderIdValueText: String? = null,
    @field:JsonName("orderIdValueColor") val orderIdValueColor: String? = null,
    @field:JsonName("shipmentsUI") val shipmentsUI: ShipmentsUIModel? = null,
    @field:JsonName("activeOrderStatusLookup") val activeOrderStatusLookup: ArrayList<ActiveOrderStatusModel>? = null,
    @field:JsonName("activeOrderTimeline") val activeOrderTimeline: ArrayList<ActiveOrderTimelineModel>? = null,
    @field:JsonName("paymentFailed") val paymentFailed: PaymentFailedModel? = null
)
