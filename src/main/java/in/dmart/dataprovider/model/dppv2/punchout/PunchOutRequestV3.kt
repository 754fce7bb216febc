package `in`.dmart.dataprovider.model.dppv2.punchout

import annotations.JsonName

/**
 * Wraps one RazorPayData under the key "razorPayData"; it may be null.
 */
data class PunchOutRequestV3(
    @JsonName(value="razorPayData") var razorPayData: RazorPayData?=null
)
