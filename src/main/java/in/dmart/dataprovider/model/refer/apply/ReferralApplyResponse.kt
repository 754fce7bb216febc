/*
 * Gson-mapped result of applying a referral. The isReferralValid and addedToOfferSegment values
 * are Strings, not booleans, and sit beside a reason code and a display title and message.
 */
package `in`.dmart.dataprovider.model.refer.apply

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Because offerDetails is typed Any?, Gson fills it with generic maps, lists or primitives rather
 * than a typed model.
 */
data class ReferralApplyResponse(

    @JsonKey("isReferralValid")
    var isReferralValid: String? = null,

    @JsonKey("addedToOfferSegment")
    var addedToOfferSegment: String? = null,

    @JsonKey("reasonCode")
    var reasonCode: String? = null,

    @JsonKey("title")
    var title: String? = null,

    @JsonKey("message")
    var message: String? = null,

    // No default: callers always pass the offer details
    @JsonKey("offerDetails")
    var offerDetails: Any?
)
