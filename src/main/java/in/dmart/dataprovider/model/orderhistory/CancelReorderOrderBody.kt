/*
 * Gson-mapped body holding order, pincode and source order identifiers plus a reorder flag.
 */
package `in`.dmart.dataprovider.model.orderhistory

import com.google.gson.annotations.SerializedName

/**
 * Unlike the nullable strings, isreorder defaults to false.
 */
data class CancelReorderOrderBody(
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("pincode")
    var pincode: String? = null,
    @SerializedName("fromOrderId")
    var fromOrderId: String? = null,
    @SerializedName("isreorder")
    var isreorder: Boolean = false,
)
