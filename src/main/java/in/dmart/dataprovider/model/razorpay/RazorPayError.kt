package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName as b_2

data class RazorPayError(
    @field:b_2("reason")
    var reason: String? = null,

    @field:b_2("code")
    var code: String? = null,

    @field:b_2("description")
    var description: String? = null,

    @field:b_2("step")
    var step: String? = null,

    @field:b_2("source")
    var source: String? = null,

    @field:b_2("metadata")
    var metadata:RazorPayMetaData?=null
)
