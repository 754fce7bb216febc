/*
 * Holds a refund option's "type" and "iconPath" JSON fields, mapped by Gson; missing keys stay
 * null.
 */
package `in`.dmart.dataprovider.model.offerData.refund

import com.google.gson.annotations.SerializedName

data class RRNRefundType(
    @field:SerializedName("type")
    var type: String? =null,
    @field:SerializedName("iconPath")
    var iconPath: String? =null,
)
