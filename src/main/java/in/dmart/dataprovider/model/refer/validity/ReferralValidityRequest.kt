/*
 * Gson-mapped request body sending a referral id and an offer code for validation, both nullable.
 */
package `in`.dmart.dataprovider.model.refer.validity

import com.google.gson.annotations.SerializedName as JsonKey

data class ReferralValidityRequest(

    @JsonKey("referralId")
    var referralId: String ? = null,

    @JsonKey("offerCode")
    var offerCode: String ? = null
)
