package `in`.dmart.dataprovider.model.refundstatus

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable text defaulting to null, so amounts and dates are never parsed here and
 * any field may be absent.
 */
data class Refund(

    @b_2("refundAmount")
    var refundAmount: String? = null,

    @b_2("refundDate")
    var refundDate: String? = null,

    @b_2("refundStatus")
    var refundStatus: String? = null,

    @b_2("refundStatusText")
    var refundStatusText: String? = null,

    @b_2("rrnValue")
    var rrnValue: String? = null,

    @b_2("refundDateTime")
    var refundDateTime : String? =null,

    @b_2("refundType")
    var refundType : String? =null,

    @b_2("addedToText")
    var addedToText : String? =null,

    @b_2("subText")
    var subText : String? =null
)
