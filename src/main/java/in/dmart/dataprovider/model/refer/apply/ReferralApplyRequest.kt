/*
 * Gson-mapped request body pairing a referral id with an offer code, both nullable.
 */
package `in`.dmart.dataprovider.model.refer.apply

import com.google.gson.annotations.SerializedName as JsonKey

data class ReferralApplyRequest(
    @JsonKey("referralId")
    var referralId: String ? = null,

    @JsonKey("offerCode")
    var offerCode: String? = null

)
