/*
 * Holds one shipping mode's fields for slot selection, filled by Gson from JSON keys named in the
 * annotations. Each value stays null when its key is absent, and flag-like fields such as
 * isEnabled, isServiceable and isHidden arrive as strings rather than booleans.
 */
package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName as SerializedField

data class ShipModeData (
     @field:SerializedField("type") var type: String? = null,
    @field:SerializedField("isEnabled") var isEnabled: String? = null,
    @field:SerializedField("shipModeId") var shipModeId: String? = null,
    @field:SerializedField("shipModeCode") var shipModeCode: String? = null,
    @field:SerializedField("shippingCharges") var shippingCharges: String? = null,
    @field:SerializedField("shippingPercentage") var shippingPercentage: String? = null,
    @field:SerializedField("shippingTotalCharges") var shippingTotalCharges: String? = null,
   @field:SerializedField("defaultShippingData") var defaultShippingData: DefaultShippingData? = null,
    @field:SerializedField("isServiceable") var isServiceable: String? = null,
    @field:SerializedField("disableReason") var disableReason: String? = null,
    @field:SerializedField("disableShippingData") var disableShippingData: DefaultShippingData? = null,
    @field:SerializedField("blockedReasons") var blockedReasons: ArrayList<String>? = null,
    @field:SerializedField("isHidden") var isHidden: String? = null,
    @field:SerializedField("showAlternate") var showAlternate: String? = null,
    @field:SerializedField("oldDeliveryCharges") var oldDeliveryCharges: String? = null,
    @field:SerializedField("isDCWaiverEligible") var isDCWaiverEligible: String? = null
)
