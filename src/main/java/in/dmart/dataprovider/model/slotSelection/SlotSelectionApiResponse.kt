/*
 * Holds a slot selection reply as Gson reads it: each JsonField annotation names the JSON key
 * mapped onto the property beside it, covering order totals, tax, discounts, ship modes,
 * promotions and eligibility flags.
 */
package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName as JsonField
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2

/**
 * Every property is nullable with a null default, so a key missing from the JSON stays null; money
 * amounts are kept as strings, not numbers.
 */
data class SlotSelectionApiResponse(
    @JsonField("orderId")
    var orderId: String? = null,
    @JsonField("cartTotalAmount")
    var cartTotalAmount: String? = null,
    @JsonField("savingAmount")
    var savingAmount: String? = null,
    @JsonField("dmartSavingAmount")
    var dmartSavingAmount: String? = null,
    @JsonField("grandTotal")
    var grandTotal: String? = null,
    @JsonField("lastOrderShipMode")
    var lastOrderShipMode: String? = null,
    @JsonField("taxAmount")
    var taxAmount: String? = null,
    @JsonField("shipModes")
    var shipModes: List<ShipModeData>? = null,
    @JsonField("offersV2")
    var offersV2: PromotionsResponseV2? = null,
    @JsonField("discountAmount")
    var discountAmount: String? = null,
    @JsonField("discountAmountWithoutDC")
    var discountAmountWithoutDC: String? = null,
    @JsonField("eligibleFlags")
    var eligibleFlags: List<String>? = null
)
