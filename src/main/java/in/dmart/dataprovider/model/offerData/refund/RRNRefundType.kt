package `in`.dmart.dataprovider.model.offerData.refund

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so it can be built without arguments.
 */
data class RRNRefundType(
    @field:b_2("type")
    var type: String? =null,
    @field:b_2("iconPath")
    var iconPath: String? =null,
)
