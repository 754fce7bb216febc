package `in`.dmart.dataprovider.model.orderhistory

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so an empty body can be built; isreorder starts false.
 */
data class CancelReorderOrderBody(
    @b_2("orderId")
    var orderId: String? = null,
    @b_2("pincode")
    var pincode: String? = null,
    @b_2("fromOrderId")
    var fromOrderId: String? = null,
    @b_2("isreorder")
    var isreorder: Boolean = false,
)
