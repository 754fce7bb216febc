/*
 * Gson model of one payment error. @field puts each serialized name on the backing field, which
 * Gson reads, and metadata holds the nested payment and order ids.
 */
package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName

data class RazorPayError(
    @field:SerializedName("reason")
    var reason: String? = null,

    @field:SerializedName("code")
    var code: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("step")
    var step: String? = null,

    @field:SerializedName("source")
    var source: String? = null,

    @field:SerializedName("metadata")
    var metadata:RazorPayMetaData?=null
)
