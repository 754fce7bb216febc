/*
 * Holds a refund summary that Gson fills from JSON: the overall amounts and status as text, a list
 * of single Refund entries, and the refunded products as PLPProductResp items.
 */
package `in`.dmart.dataprovider.model.refundstatus

import com.google.gson.annotations.SerializedName

import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

import java.util.ArrayList

/**
 * Both lists are nullable java.util.ArrayList fields that default to null, so callers get null,
 * not an empty list, when a key is missing.
 */
data class RefundData(

    @SerializedName("discountAdjusted")
    var discountAdjusted : String? =null,

    @SerializedName("netRefundAmount")
    var netRefundAmount : String? =null,

    @SerializedName("refundAmount")
    var refundAmount : String? =null,

    @SerializedName("refundList")
    var refundList : ArrayList< Refund >? =null,

    @SerializedName("refundStatus")
    var refundStatus : String? =null,

    @SerializedName("refundStatusText")
    var refundStatusText : String? =null,

    @SerializedName("refundItems")
    var refundItems : ArrayList< PLPProductResp >? =null

)
