package `in`.dmart.dataprovider.model.refundstatus

import com.google.gson.annotations.SerializedName as b_2

import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

import java.util.ArrayList

/**
 * Both lists default to null rather than empty, so callers must handle a missing list as well as
 * an empty one.
 */
data class RefundData(

    @b_2("discountAdjusted")
    var discountAdjusted : String? =null,

    @b_2("netRefundAmount")
    var netRefundAmount : String? =null,

    @b_2("refundAmount")
    var refundAmount : String? =null,

    @b_2("refundList")
    var refundList : ArrayList< Refund >? =null,

    @b_2("refundStatus")
    var refundStatus : String? =null,

    @b_2("refundStatusText")
    var refundStatusText : String? =null,

    @b_2("refundItems")
    var refundItems : ArrayList< PLPProductResp >? =null

)
