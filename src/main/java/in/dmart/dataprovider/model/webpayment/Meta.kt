/*
 * Holds a payment callback's meta block as decoded by Gson.
 */
package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName

/**
 * status is an Int, while the other fields are strings.
 */
data class Meta(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
