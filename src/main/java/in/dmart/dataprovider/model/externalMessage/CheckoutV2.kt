/*
 * Carries two checkout switches from JSON as nullable strings rather than booleans, so callers
 * must compare text.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class CheckoutV2(
    @field:JsonKey("isCheckoutV2Enabled")
    var isCheckoutV2Enabled:String?=null,
    @field:JsonKey("sendSlotFirebaseEvents")
    var sendSlotFirebaseEvents:String?=null

)
