/*
 * Holds nullable text values for a delivery-mode selection screen, read from JSON by Gson through
 * the SerializedName annotation imported as JsonKey. The @field: target puts each key on the
 * backing field, where Gson's reflection looks for it.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every parameter defaults to null, so the class gets a no-argument constructor and any key
 * missing from the JSON leaves its property null. The tooltip-duration key is read with or without
 * a trailing space, but Gson writes it back with the space.
 */
data class SelectDeliveryModePage(

    @field:JsonKey("deliveryChargeToolTipDuration ", alternate = ["deliveryChargeToolTipDuration"])
    var deliveryChargeToolTipDuration: String? = null,

    @field:JsonKey("selectOneOfDeliveryMode")
    var selectOneOfDeliveryMode: String? = null,

    @field:JsonKey("clickForMoreDetails")
    var clickForMoreDetails: String? = null,

    @field:JsonKey("showLess")
    var showLess: String? = null,

    @field:JsonKey("taxAmount")
    var taxAmount: String? = null,

    @field:JsonKey("selfPickUpPoint")
    var selfPickUpPoint: String? = null,

    @field:JsonKey("ourRecommendation")
    var ourRecommendation: String? = null,

    @field:JsonKey("pickUPPointDescription")
    var pickUPPointDescription: String? = null,

    @field:JsonKey("homeDeliveryTopUpDescription")
    var homeDeliveryTopUpDescription: String? = null,

    @field:JsonKey("pickUpPointCharges")
    var pickUpPointCharges: String? = null,

    @field:JsonKey("homeDeliveryCharges")
    var homeDeliveryCharges: String? = null,

    @field:JsonKey("homeDelivery")
    var homeDelivery: String? = null,

    @field:JsonKey("homeDeliveryCaption")
    var homeDeliveryCaption: String? = null,

    @field:JsonKey("errorMessageForPUPOrderOnly")
    var errorMessageForPUPOrderOnly: String? = null,

    @field:JsonKey("errorMessageForHomeOrderOnly")
    var errorMessageForHomeOrderOnly: String? = null,

    @field:JsonKey("homeDeliveryTopUpChargeMessage")
    var homeDeliveryTopUpChargeMessage: String? = null,

    @field:JsonKey("pUPDeliveryChargeMessage")
    var pUPDeliveryChargeMessage: String? = null
)
