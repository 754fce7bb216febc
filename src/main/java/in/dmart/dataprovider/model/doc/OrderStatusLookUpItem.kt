/*
 * Gson-mapped record that pairs a lookUpType string with a PaymentStatus; a missing key leaves its
 * field null.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class OrderStatusLookUpItem(

    @field:SerializedName("lookUpType")
    var lookUpType: String? = null,

    @field:SerializedName("paymentStatus")
    var paymentStatus: PaymentStatus? = null

)
