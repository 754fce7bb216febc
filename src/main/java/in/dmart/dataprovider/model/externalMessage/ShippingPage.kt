/*
 * Holds the text strings, named for a shipping page, that Gson reads from a JSON object, with each
 * key fixed by the aliased SerializedName annotation rather than by the Kotlin property name. Gson
 * matches keys exactly and case-sensitively, so irregular spellings such as homedeliverySlot,
 * hDSlotReservationMessage and noPUP must appear just as written in the incoming JSON.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor that Gson
 * can use. Any key missing from the JSON leaves its property null, and every reader has to handle
 * null. Because the properties are var, an instance can be changed after parsing.
 */
data class ShippingPage(
    @JsonKey("cartUpdateTitle")
    var cartUpdateTitle: String? = null,
    @JsonKey("cartUpdateDesc")
    var cartUpdateDesc: String? = null,
    @JsonKey("homeDeliveryAddress")
    var homeDeliveryAddress: String? = null,
    @JsonKey("homedeliverySlot")
    var homedeliverySlot: String? = null,
    @JsonKey("pickUpLocation")
    var pickUpLocation: String? = null,
    @JsonKey("pickupPointShipping")
    var pickupPointShipping: String? = null,
    @JsonKey("selectTimeSlot")
    var selectTimeSlot: String? = null,
    @JsonKey("pickupSlot")
    var pickupSlot: String? = null,
    @JsonKey("clickForMoreDetails")
    var clickForMoreDetails: String? = null,
    @JsonKey("showLess")
    var showLess: String? = null,
    @JsonKey("taxAmount")
    var taxAmount: String? = null,
    @JsonKey("selfPickUpPoint")
    var selfPickUpPoint: String? = null,
    @JsonKey("ourRecommendation")
    var ourRecommendation: String? = null,
    @JsonKey("pickUpPointCharges")
    var pickUpPointCharges: String? = null,
    @JsonKey("homeDelivery")
    var homeDelivery: String? = null,
    @JsonKey("homeDeliveryCaption")
    var homeDeliveryCaption: String? = null,
    @JsonKey("hDSlotReservationMessageTitle")
    var hDSlotReservationMessageTitle: String? = null,
    @JsonKey("hDSlotReservationMessage")
    var hDSlotReservationMessage: String? = null,
    @JsonKey("puPSlotReservationMessageTitle")
    var puPSlotReservationMessageTitle: String? = null,
    @JsonKey("puPSlotReservationMessage")
    var puPSlotReservationMessage: String? = null,
    @JsonKey("noPUP")
    var noPUP: String? = null,
    @JsonKey("curationMessage")
    var curationMessage: String? = null,
    @JsonKey("curationMessageForHomeDelivery")
    var curationMessageForHomeDelivery: String? = null,
    @JsonKey("selectDeliveryTimeSlot")
    var selectDeliveryTimeSlot: String? = null,
    @JsonKey("deliveryTimeSlotNotAvailable")
    var deliveryTimeSlotNotAvailable: String? = null,
    @JsonKey("noAddress")
    var noAddress: String? = null,
    @JsonKey("homeDeliveryCharges")
    var homeDeliveryCharges: String? = null,
    @JsonKey("slotsUnavailableMessage")
    var slotsUnavailableMessage: String? = null
)
