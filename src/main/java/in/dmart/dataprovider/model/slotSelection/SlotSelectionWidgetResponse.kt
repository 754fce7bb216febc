package `in`.dmart.dataprovider.model.slotSelection

import serialization.JsonField

/**
 * Wraps only shippingAddressPage, which stays null when that key is absent.
 */
data class SlotSelectionWidgetResponse(
    @JsonField("shippingAddressPage")
    var shippingAddressPage: ShippingAddressPage? = null
)
