/*
 * Holds a single refund entry that Gson fills from JSON, matching each JSON key to the field of
 * the same name.
 */
package `in`.dmart.dataprovider.model.refundstatus

import com.google.gson.annotations.SerializedName

/**
 * All nine fields are nullable strings that default to null, so a key missing from the response
 * leaves its field null, and amounts and dates stay as unparsed text.
 */
data class Refund(

    @SerializedName("refundAmount")
    var refundAmount: String? = null,

    @SerializedName("refundDate")
    var refundDate: String? = null,

    @SerializedName("refundStatus")
    var refundStatus: String? = null,

    @SerializedName("refundStatusText")
    var refundStatusText: String? = null,

    @SerializedName("rrnValue")
    var rrnValue: String? = null,

    @SerializedName("refundDateTime")
    var refundDateTime : String? =null,

    @SerializedName("refundType")
    var refundType : String? =null,

    @SerializedName("addedToText")
    var addedToText : String? =null,

    @SerializedName("subText")
    var subText : String? =null
)
