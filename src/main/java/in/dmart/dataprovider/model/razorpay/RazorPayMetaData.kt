package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName as b_2

/**
 * Property names are camelCase, while the annotation strings keep their snake_case spelling.
 */
data class RazorPayMetaData (
    @field:b_2("payment_id")
    var paymentId: String? = null,
    @field:b_2("order_id")
    var orderId: String? = null
)
