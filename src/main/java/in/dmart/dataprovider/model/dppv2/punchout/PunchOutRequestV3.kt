/*
 * Punch-out request that wraps Razorpay payment results under one key.
 */
package `in`.dmart.dataprovider.model.dppv2.punchout

import com.google.gson.annotations.SerializedName as JsonName

data class PunchOutRequestV3(
    @JsonName(value="razorPayData") var razorPayData: RazorPayData?=null
)
