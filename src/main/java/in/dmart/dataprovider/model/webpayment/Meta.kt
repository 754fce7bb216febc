package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName as b_2

/**
 * status is a nullable Int, so a missing value is null, not zero.
 */
data class Meta(
    @b_2("type")
    var type: String? = null,
    @b_2("code")
    val code: String? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("status")
    val status: Int? = null
)
