/*
 * Wraps one shipping address page read from the shippingAddressPage key, left null when absent.
 */
package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName as JsonField

data class SlotSelectionWidgetResponse(
    @JsonField("shippingAddressPage")
    var shippingAddressPage: ShippingAddressPage? = null
)
