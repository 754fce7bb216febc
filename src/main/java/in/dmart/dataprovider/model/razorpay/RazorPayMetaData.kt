/*
 * Gson model that maps the snake_case payment_id and order_id keys onto camelCase properties.
 */
package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName

data class RazorPayMetaData (
    @field:SerializedName("payment_id")
    var paymentId: String? = null,
    @field:SerializedName("order_id")
    var orderId: String? = null
)
