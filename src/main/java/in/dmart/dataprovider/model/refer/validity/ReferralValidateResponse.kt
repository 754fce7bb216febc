/*
 * Gson-mapped validation answer with a String isReferralValid value, a reason code and a display
 * title and message, each defaulting to null.
 */
package `in`.dmart.dataprovider.model.refer.validity

import com.google.gson.annotations.SerializedName as JsonKey

data class ReferralValidateResponse(

    @JsonKey("isReferralValid")
    var isReferralValid: String? = null,

    @JsonKey("title")
    var title: String? = null,

    @JsonKey("reasonCode")
    var reasonCode: String? = null,

    @JsonKey("message")
    var message: String? = null
)
