/*
 * Gson-mapped eligibility answer holding a referral id, a canCreateLink value kept as a String, a
 * reason code, and a display title and message.
 */
package `in`.dmart.dataprovider.model.refer.eligibility

import com.google.gson.annotations.SerializedName as JsonKey

data class ReferralEligibilityResponse(

    @JsonKey("referralId")
    var referralId: String? = null,

    @JsonKey("reasonCode")
    var reasonCode: String? = null,

    @JsonKey("canCreateLink")
    var canCreateLink: String? = null,

    @JsonKey("title")
    var title: String? = null,

    @JsonKey("message")
    var message: String? = null
)
